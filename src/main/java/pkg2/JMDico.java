package pkg2;

import dictionnaire.ActionChangerDictionnaire;

import java.util.ArrayList;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

/**Classe qui gère les fonctions inhérentes à la segmentation.
 * 
 */
public class JMDico extends JMenu {

    /**liste des éléments de ce menu*/
    ArrayList<JMenuItem> jMIListeSegmentation;
    /**liste d'éléments servant à établir la liste globale*/
    ArrayList<String> listeSegmentation;
    Ictena ictena;

    public JMDico(Ictena ictena) {
        this.ictena = ictena;
        setText("DICTIONNAIRE");
        jMIListeSegmentation = new ArrayList<JMenuItem>();
        majMenuSegmentation();
    }

    /**Ajoute au menu les dictionnaires du projet courant*/
    public void majMenuSegmentation() {
/**va chercher la liste des dictionnaires du projet courant
 */
        listeSegmentation = DBListeCorpus.rechercheDico(ictena.projetCourant);

        if (listeSegmentation != null && listeSegmentation.size() > 0) {
            for (int i = 0; i < listeSegmentation.size(); i++) {
                String nom = listeSegmentation.get(i);
                // The items are inserted at index i into a list that is never cleared. A second
                // call moves the older items to later positions, and the menu, which is not
                // emptied, shows them twice.
                jMIListeSegmentation.add(i, new JMenuItem(nom));
                // écouteur pour CHOISIR LA SEGMENTATION CHOISIE
                jMIListeSegmentation.get(i).addActionListener(new ActionChangerDictionnaire(ictena));

                add(jMIListeSegmentation.get(i));

            }
        }
    }

    public ArrayList<JMenuItem> getJMIListeSegmentation() {
        return jMIListeSegmentation;
    }
}
