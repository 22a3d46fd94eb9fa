/*
 * Swing input panel with two HTML text panes (co-text and comments) beside a combo box of Valeur
 * names, each under a coloured label. The constructors store the starting texts and the list, wrap
 * the list in a ComboModelValeurs and pick the name to preselect, and only then call
 * initComponents, which reads all of that to build and lay out the widgets. Callers read the
 * edited HTML back through getCo_texte and getCommentaires. getVale_cle turns the selected name
 * back into its integer key by searching the same list.
 */
package brirerel;

import java.awt.Dimension;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.LayoutStyle;

public class JPSaisie extends JPanel
{
    /**
     * These start empty so that the list-only constructor, which never sets them, still passes an
     * empty string to setText in initComponents.
     */
    String lp_co_texte = "";
    String lp_commentaires = "";
    String vale_nom;
    ComboModelValeurs mCValeurs;
    /**
     * Kept next to the combo model because getVale_cle searches this list, not the model, to map a
     * name back to a key.
     */
    ArrayList<Valeur> valeurs;

    /**
     * Every field is set before initComponents because that method reads all of them to fill the
     * panes and preselect the combo entry.
     */
    public JPSaisie(String lp_co_texte, String lp_commentaires, String vale_nom, ArrayList<Valeur> valeurs)
    {
        this.lp_co_texte = lp_co_texte;
        this.lp_commentaires = lp_commentaires;
        this.vale_nom = vale_nom;
        mCValeurs = new ComboModelValeurs(valeurs);
        this.valeurs = valeurs;
        initComponents();
    }
    /**
     * Both texts keep their empty defaults, and the preselected name is the model's element at
     * index 0.
     */
    public JPSaisie(ArrayList<Valeur> valeurs)
    {
        mCValeurs = new ComboModelValeurs(valeurs);
        this.valeurs = valeurs;
        this.vale_nom=mCValeurs.getElementAt(0);
        initComponents();
    }
    public String getCo_texte()
    {
        return jTCo_texte.getText();

    }
    public String getCommentaires()
    {
        return jTCommentaires.getText();
    }
    /**
     * Scans valeurs in order and returns the key of the first entry whose name equals the selected
     * item. With entries (3,"a") and (7,"b") and "b" selected, the result is 7.
     */
    public int getVale_cle()
    {
        // Stays 0 when valeurs is null, when nothing is selected or when no name matches, so 0
        // also serves as the "not found" result.
        int resultat=0;
        String index = (String)jCBValeurs.getSelectedItem();
        if (valeurs != null)
        {
            for (int i=0; i<valeurs.size(); i++)
            {
                if (valeurs.get(i).getVale_nom().equals(index))
                {
                    return valeurs.get(i).getVale_cle();
                }
            }
        }
        else
        {
            System.out.println("valeurs nulles");
        }
        return resultat;

    }

    /**
     * Creates the widgets, styles them, then builds one GroupLayout: a header row of three labels
     * above a row holding the two scrolled panes and the combo box.
     */
    private void initComponents()
    {
        jCBValeurs = new JComboBox<String>();
        jScrollPane1 = new JScrollPane();
        jTCo_texte = new JTextPane();
        jScrollPane2 = new JScrollPane();
        jTCommentaires = new JTextPane();
        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        jLabel3 = new JLabel();

        setBackground(new java.awt.Color(255, 255, 255));
        setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
        setForeground(new java.awt.Color(51, 0, 204));
        setAutoscrolls(true);
        // Key events are passed on to formKeyPressed and formKeyReleased, whose bodies are empty.
        addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt)
            {
                formKeyPressed(evt);
            }
            @Override
            public void keyReleased(KeyEvent evt)
            {
                formKeyReleased(evt);
            }
        });

        // The model has to be installed before setSelectedItem so the preselected name is looked
        // up in this list.
        jCBValeurs.setModel(mCValeurs);
        jCBValeurs.setSelectedItem(vale_nom);


        jScrollPane1.setBackground(new java.awt.Color(255, 255, 255));
        jScrollPane1.setAutoscrolls(true);

        // The content type is set before setText so the stored string is read as HTML markup, not
        // plain text.
        jTCo_texte.setContentType("text/html");

        jTCo_texte.setText(lp_co_texte);
        jTCo_texte.setMinimumSize(new Dimension(10, 20));
        // The 0x0 preferred size does not decide the panel size, because the layout gives each
        // scroll pane its own preferred size (334 wide, 169 high); the 10x20 minimum is what
        // DEFAULT_SIZE uses as the lower bound.
        jTCo_texte.setPreferredSize(new Dimension(0, 0));
        jScrollPane1.setViewportView(jTCo_texte);


        jScrollPane2.setBackground(new java.awt.Color(255, 255, 255));

        jTCommentaires.setContentType("text/html");
        jTCommentaires.setText(lp_commentaires);
        jTCommentaires.setDragEnabled(true);
        jTCommentaires.setMinimumSize(new Dimension(10, 20));
        jTCommentaires.setPreferredSize(new Dimension(0, 0));
        jScrollPane2.setViewportView(jTCommentaires);


        jLabel1.setForeground(new java.awt.Color(0, 70, 213));

        jLabel1.setText("Co_texte");

        jLabel2.setForeground(new java.awt.Color(0, 70, 213));

        jLabel2.setText("Commentaires");

        jLabel3.setForeground(new java.awt.Color(0, 70, 213));

        jLabel3.setText("Valeurs");

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // Three columns side by side, each a parallel group of a label and its field. The fixed
        // gaps after the labels (295, 260, 55) keep each label column about as wide as the field
        // below it. The scroll panes and the combo can grow up to Short.MAX_VALUE.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 334, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED))
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jLabel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addGap(295, 295, 295)))
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jScrollPane2, GroupLayout.DEFAULT_SIZE, 334, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED))
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jLabel2, GroupLayout.DEFAULT_SIZE, 80, Short.MAX_VALUE)
                        .addGap(260, 260, 260)))
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jLabel3, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addGap(55, 55, 55))
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jCBValeurs, 0, 80, Short.MAX_VALUE)
                        .addContainerGap()))));
        // The labels share a baseline on the first row. On the second row the scroll panes stretch
        // vertically, while the combo is held at its preferred height.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jLabel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jLabel3, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 169, Short.MAX_VALUE)
                    .addComponent(jScrollPane2, GroupLayout.DEFAULT_SIZE, 169, Short.MAX_VALUE)
                    .addComponent(jCBValeurs, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap()));
    }
    /**
     * Raw JComboBox; getVale_cle casts its selected item to String, matching the names the model
     * supplies.
     */
    private JComboBox jCBValeurs;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
     private JTextPane jTCo_texte;
    private JTextPane jTCommentaires;


    private void formKeyPressed(KeyEvent evt)
    {
    }

     private void formKeyReleased(KeyEvent evt)
     {
    }
}
