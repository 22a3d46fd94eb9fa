package pkg2;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public class JPTypeRecherche extends JPanel implements ItemListener{

    JCheckBox jcbMinMaj;    //sensibilité à la casse
    JCheckBox jcbAccent;    //sensibilité aux accents
    JRadioButton jrbAnd;    //et: chercher tous les mots
    JRadioButton jrbOr;     //ou: chercher au moins 1 mot
    /**
     * The three flags match the initial state of the controls below; they must stay in step with
     * the setSelected calls.
     */
    public boolean chercheAccent = true; //recherche sensible aux accents
    public boolean chercheMinMaj = true; //recherche sensible à la casse
    public boolean chercheAnd = true;   //vérifie que radio button "et" est sélectionné

    public JPTypeRecherche() {
        super(new BorderLayout());
        //CHECKBOX AVEC ECOUTEUR
        jcbMinMaj = new JCheckBox("Sensible à la casse");
        jcbMinMaj.setSelected(chercheMinMaj);
        jcbAccent = new JCheckBox("Sensible aux accents");
        jcbAccent.setSelected(chercheAccent);
//radio button avec écouteur
        jrbAnd = new JRadioButton("Et");
        jrbAnd.setSelected(true);
        jrbOr = new JRadioButton("Ou");
        jrbOr.setSelected(false);

        //create listener
        jcbMinMaj.addItemListener(this);
        jcbAccent.addItemListener(this);
        jrbOr.addItemListener(this);
        jrbAnd.addItemListener(this);

        //que 1 radio button cliquable
        ButtonGroup group = new ButtonGroup();
        group.add(jrbAnd);
        group.add(jrbOr);

        //layout panneau pour la sélection de la recherche sensible aux accents etc
        JPanel checkPanel = new JPanel(new GridLayout(0, 1));
        checkPanel.add(jcbMinMaj);
        checkPanel.add(jcbAccent);

        JPanel radioPanel = new JPanel(new GridLayout(1, 0));
        radioPanel.add(jrbAnd);
        radioPanel.add(jrbOr);

        JPanel total = new JPanel(new GridLayout(0,1));
        total.add(checkPanel);
        total.add(radioPanel);
        
        add(total, BorderLayout.BEFORE_LINE_BEGINS);
    }

    public void itemStateChanged(ItemEvent e)
    {
        // The same listener serves all four buttons; the source decides which flag changes.
        Object source = e.getItemSelectable();  //return the object where the action took place
        if (source == jcbAccent)
        {
            // Each item event flips the flag instead of reading isSelected(). It stays correct
            // only because every click produces exactly one event; setting the box from code
            // without firing an event would invert the flag.
            if (chercheAccent)
            {
                chercheAccent = false;
            }
            else
            {
                chercheAccent = true;
            }
        }
        else if (source == jcbMinMaj)
        {
            if(chercheMinMaj)
            {
                chercheMinMaj = false;
            }
            else
            {
                chercheMinMaj = true;
            }
        }
        else if (source == jrbAnd)
        {
            chercheAnd = true;
        }
        else if (source == jrbOr)
        {
            // Set on any event from "Ou", including its deselection.
            chercheAnd = false;
        }
    }
}
