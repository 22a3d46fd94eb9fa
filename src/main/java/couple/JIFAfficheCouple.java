/*
 * Shows the n-uplets of one list, with a phrase count for each, in a paged table on the left, and
 * the co-texts of the chosen n-uplet in a paged table on the right. The word comes from the
 * spinner and is submitted with OK, which fills the left model through setData. A click on a left
 * row parses that row's hidden key into upl_cle and loads the right model. A click on an article
 * number in the right table opens that article. Header clicks change upl_order or phr_order and
 * reload from the first page. The save buttons write text files, each headed by the shared
 * search-parameter builder.
 */
package couple;

import Utiles.Fichiers.Fichiers;
import Utiles.MaChaine1;
import Utiles.mise_en_page.MonFileChooser;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.print.PrinterException;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SpinnerModel;
import javax.swing.SwingConstants;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.InternalFrameEvent;
import javax.swing.event.InternalFrameListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.JTableHeader;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import pkg2.ActionRechercheTexteArticle;
import pkg2.Article;
import pkg2.Config_mise_en_page;
import pkg2.Ictena;
import pkg2.JIFApercu;

/**
 * The frame declares ActionListener, ListSelectionListener, TableModelListener and MouseListener,
 * but every event in the shown code arrives through anonymous listeners created in the constructor
 * and in initComponents. Those listeners forward to the private handler methods below, which read
 * and update the shared fields upl_cle, upl_order and phr_order and the two table models.
 */
public class JIFAfficheCouple extends JInternalFrame implements ActionListener, ListSelectionListener, TableModelListener, MouseListener {

    /**
     * Supplied by the caller and installed on jSpinner1. jButton1ActionPerformed casts the
     * spinner's current value to String, so the model must hold String values.
     */
    SpinnerModel modelSpinner;
    /**
     * Model of the left table. Its rows are fetched by setData, and its compteur_upl tracks the
     * current page. Its uta_el_cle is checked before paging; a value of 0 triggers a message
     * asking for a word.
     */
    TableModelL_upl tM_upl;
    /**
     * Model of the right table. Its data vector is flat, five cells per row, and
     * jBSauvegarderActionPerformed reads it in that layout. Its compteur_phr is set from the
     * phrase count of the clicked n-uplet.
     */
    TableModel_phr tM_phr;
    /**
     * Key of the n-uplet list shown in this frame. It is passed unchanged to every setData call
     * and to DBRechercheUplet.
     */
    int l_upl_cle;
    /**
     * Key of the n-uplet whose co-texts are shown. It is 0 from the constructor until a left-row
     * click parses a key. jBSauvegarderActionPerformed refuses to save while it is 0 or negative.
     */
    int upl_cle;
    /**
     * Used only in the frame title, after the project name and ">>".
     */
    String l_upl_nom;
    /**
     * Shared application object. It supplies projetCourant for every query, frame as the owner of
     * the file choosers, and desktopPane, whose JIFApercu frames are repositioned after an article
     * is opened.
     */
    Ictena ictena;
    /**
     * Passed as-is to every n-uplet and co-text query and to DBRechercheUplet. No method in this
     * class changes it.
     */
    String separateur_m_nat = ",";
    private final static Logger log = LoggerFactory.getLogger(TableModelL_upl.class);
    /**
     * Order text for the n-uplet queries, made of column names with "desc". The quantitative
     * order, largest count first, is the default. jH_uplet_MouseClicked swaps it for the
     * alphabetical order, and every later page fetch uses the new value.
     */
    String upl_order = " upl_quantite desc,liste_uta_el_chaine ";
    /**
     * Co-text order code given to tM_phr.setData and tM_phr.trier. jh_phr_MouseClicked sets it to
     * 1 or 3, matching the index of the header column clicked.
     */
    int phr_order = 1;
    String modele = "[/*/]"; // a utiliser avec MaChaine1.extraire_mots_cles(mc, modele)
    /**
     * These two flags, together with the next one, are passed to ActionRechercheTexteArticle when
     * an article is opened. No code in this class assigns either of them.
     */
    boolean chercheMinMaj = false;
    boolean chercheAccent = false;
    /**
     * paramètres de la recherche, affichés par le bouton "Paramètres" et écrits en tête des sauvegardes
     */
    StringBuilder sb_CaractLUpl;

    /**
     * Crée une nouvelle JIFAfficheCouple
     *
     * @param ictena
     * @param l_upl_cle
     * @param l_upl_nom
     * @param modelSpinner
     * @param sb_CaractLUpl
     *
     *
     */
    public JIFAfficheCouple(Ictena ictena, int l_upl_cle, String l_upl_nom, SpinnerModel modelSpinner, StringBuilder sb_CaractLUpl) {
        // Width is the full screen width and height is the screen height minus 80. initComponents
        // sets the same value as minimum and preferred size, so the frame opens at exactly this
        // size.
        this.setMaximumSize(new Dimension(Config_mise_en_page.getLargeurEcran(), Config_mise_en_page.getHauteurEcran() - 80));
        // These fields are set before the models and initComponents run, because initComponents
        // reads ictena and l_upl_nom for the title and installs modelSpinner on the spinner.
        this.l_upl_cle = l_upl_cle;
        this.l_upl_nom = l_upl_nom;
        this.upl_cle = 0;
        this.ictena = ictena;
        this.sb_CaractLUpl = sb_CaractLUpl;
        this.modelSpinner = modelSpinner;

        // Three columns: a hidden key in column 0, the n-uplet text, and its phrase count in
        // column 2. jTUpletMouseClicked reads columns 0 and 2 by index, so the column order must
        // stay as it is.
        Vector<String> columnNames_upl = new Vector();
        columnNames_upl.add("");
        columnNames_upl.add("N-UPLETS");
        columnNames_upl.add("Nb PHRASES");
        Vector<String> data_upl = new Vector();
        // The model starts empty. It is filled only when OK, a paging button or a header click
        // calls setData.
        tM_upl = new TableModelL_upl(data_upl, columnNames_upl);

        // This assignment writes a static value shared with the rest of the application. Opening
        // this frame therefore resets the row count to 5000 for every other window, and both help
        // dialogs display this number.
        Config_mise_en_page.nb_ligne_segments = 5000;

        // Five columns. Column 1 holds the article number, which jt_phrMouseClicked opens. Column
        // 3 holds the n-uplet text, used as keywords when opening an article. The save routine
        // relies on this column count when it walks the flat data vector.
        Vector<String> columnNames_phr = new Vector();
        columnNames_phr.add("");
        columnNames_phr.add("N° Article");
        columnNames_phr.add("Co-texte avant");
        columnNames_phr.add("N-UPLETS");
        columnNames_phr.add("Co-texte après");
        Vector<String> data_phr = new Vector();
        tM_phr = new TableModel_phr(data_phr, columnNames_phr);

        // Must run after both models exist, because the tables receive tM_upl and tM_phr through
        // setModel inside initComponents.
        this.initComponents();

        // The column still carries the n-uplet key that jTUpletMouseClicked reads through
        // getValueAt(ligne, 0). Only its width is zeroed; removing the column from the model would
        // break that lookup.
        this.jTUplet.getColumnModel().getColumn(0).setMaxWidth(0); //la colonne zero ne s'affiche pas
        this.jTUplet.getColumnModel().getColumn(0).setMinWidth(0); //la colonne zero ne s'affiche pas
        this.jTUplet.getColumnModel().getColumn(0).setPreferredWidth(0); //la colonne zero ne s'affiche pas
        this.jTUplet.getColumnModel().getColumn(2).setMaxWidth(40); //la colonne 2 s'affiche en taille maximale 40

        // A click on the header of the left table is forwarded to jH_uplet_MouseClicked, which
        // picks the sort order from the column under the pointer. The other four mouse events are
        // ignored.
        JTableHeader h_uplet = jTUplet.getTableHeader();
        h_uplet.setBackground(new Color(204, 255, 204));
        h_uplet.addMouseListener(new MouseListener() {
            @Override
            public void mouseClicked(MouseEvent e) {
                jH_uplet_MouseClicked(e);
            }

            @Override
            public void mousePressed(MouseEvent e) {
            }

            @Override
            public void mouseReleased(MouseEvent e) {
            }

            @Override
            public void mouseEntered(MouseEvent e) {
            }

            @Override
            public void mouseExited(MouseEvent e) {
            }

        });

        // The hidden first co-text cell is skipped when saving. jBSauvegarderActionPerformed
        // writes a blank line in its place to separate rows.
        this.jt_phr.getColumnModel().getColumn(0).setMaxWidth(0);//la colonne zero ne s'affiche pas
        this.jt_phr.getColumnModel().getColumn(0).setMinWidth(0);//la colonne zero ne s'affiche pas
        this.jt_phr.getColumnModel().getColumn(0).setPreferredWidth(0);//la colonne zero ne s'affiche pas
        this.jt_phr.getColumnModel().getColumn(1).setMaxWidth(40);//la colonne 1 s'affiche en taille maximale 40

        // A click on the co-text header is forwarded to jh_phr_MouseClicked. Only the columns for
        // article number (1) and n-uplet (3) change the order.
        JTableHeader h_phr = jt_phr.getTableHeader();
        h_phr.setBackground(new Color(204, 204, 255));
        h_phr.addMouseListener(new MouseListener() {

            @Override
            public void mouseClicked(MouseEvent e) {
                jh_phr_MouseClicked(e);
            }

            @Override
            public void mousePressed(MouseEvent e) {

            }

            @Override
            public void mouseReleased(MouseEvent e) {
            }

            @Override
            public void mouseEntered(MouseEvent e) {
            }

            @Override
            public void mouseExited(MouseEvent e) {
            }
        });
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        // Builds the whole form: the left panel (spinner, OK, save-all, help, the n-uplet table,
        // the paging bar) and the right panel (zoom, help, the co-text table, print, save,
        // parameters, the paging bar). Every button is wired through an anonymous listener to a
        // private handler.
        jPanel2 = new JPanel();
        jPGauche = new JPanel();
        jPanel3 = new JPanel();
        jBFinUplets = new JButton();
        jTFUplets = new JTextField();
        jBSuivantUplets = new JButton();
        jBPrecedentUplets = new JButton();
        jBDebutUpl = new JButton();
        jScrollPane1 = new JScrollPane();
        jTUplet = new JTable();
        jSpinner1 = new JSpinner();
        jButton1 = new JButton();
        jBEnrTousUplets = new JButton();
        jButton3 = new JButton();
        jPDroit = new JPanel();
        jScrollPane2 = new JScrollPane();
        jt_phr = new JTable();
        jButton2 = new JButton();
        jButton4 = new JButton();
        jPanel4 = new JPanel();
        jBPrecedentPhr = new JButton();
        jBTerminePhr = new JButton();
        jTPhr = new JTextField();
        jBDebutPhr = new JButton();
        jBAvancePhr = new JButton();
        jBEnrPhrase = new JButton();
        jBSauvegarder = new JButton();
        jBParam = new JButton();

        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 100, Short.MAX_VALUE)
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 100, Short.MAX_VALUE)
        );

        setBackground(new Color(255, 255, 255));
        setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
        setClosable(true);
        setIconifiable(true);
        setMaximizable(true);
        setResizable(true);
        // The title shows the current project and this list's name, separated by ">>". Both values
        // must be set before this method runs.
        setTitle(ictena.projetCourant +">>" +this.l_upl_nom );
        setAutoscrolls(true);
        // Minimum and preferred size match the maximum set in the constructor, so resizing cannot
        // make the frame larger or smaller than the screen-based size.
        setMinimumSize(new Dimension(Config_mise_en_page.getLargeurEcran(), Config_mise_en_page.getHauteurEcran() - 80));
        setPreferredSize(new Dimension(Config_mise_en_page.getLargeurEcran(), Config_mise_en_page.getHauteurEcran() - 80));
        // Only iconify, deiconify and activate are forwarded, and their handlers below are empty,
        // so frame events have no effect on the data.
        addInternalFrameListener(new InternalFrameListener() {
            @Override
            public void internalFrameIconified(InternalFrameEvent evt) {
                formInternalFrameIconified(evt);
            }

            @Override
            public void internalFrameDeiconified(InternalFrameEvent evt) {
                formInternalFrameDeiconified(evt);
            }

            @Override
            public void internalFrameDeactivated(InternalFrameEvent evt) {
            }

            @Override
            public void internalFrameActivated(InternalFrameEvent evt) {
                formInternalFrameActivated(evt);
            }

            @Override
            public void internalFrameClosed(InternalFrameEvent evt) {
            }

            @Override
            public void internalFrameClosing(InternalFrameEvent evt) {
            }

            @Override
            public void internalFrameOpened(InternalFrameEvent evt) {
            }
        });

        jPGauche.setBackground(new Color(255, 255, 255));
        jPGauche.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1), "N-UPLETS", TitledBorder.CENTER, TitledBorder.ABOVE_TOP, new Font("Tahoma", Font.BOLD, 11), new Color(204, 255, 204)));

        jPanel3.setBackground(new Color(255, 255, 255));

        jBFinUplets.setBackground(new Color(204, 255, 204));
        jBFinUplets.setIcon(new ImageIcon(getClass().getResource("/images/fin.gif"))); // NOI18N
        jBFinUplets.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jBFinUpletsActionPerformed(evt);
            }
        });

        jTFUplets.setBackground(new Color(204, 255, 204));

        jBSuivantUplets.setBackground(new Color(204, 255, 204));
        jBSuivantUplets.setIcon(new ImageIcon(getClass().getResource("/images/suivant.gif"))); // NOI18N
        jBSuivantUplets.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jBSuivantUpletsActionPerformed(evt);
            }
        });

        jBPrecedentUplets.setBackground(new Color(204, 255, 204));
        jBPrecedentUplets.setIcon(new ImageIcon(getClass().getResource("/images/precedent.gif"))); // NOI18N
        jBPrecedentUplets.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jBPrecedentUpletsActionPerformed(evt);
            }
        });

        jBDebutUpl.setBackground(new Color(204, 255, 204));
        jBDebutUpl.setIcon(new ImageIcon(getClass().getResource("/images/debut.gif"))); // NOI18N
        jBDebutUpl.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jBDebutUplActionPerformed(evt);
            }
        });

        GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        jPanel3Layout.setHorizontalGroup(
            jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jBDebutUpl)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jBPrecedentUplets)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jTFUplets, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jBSuivantUplets)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jBFinUplets)
                .addContainerGap(24, Short.MAX_VALUE))
        );
        jPanel3Layout.setVerticalGroup(
            jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jBPrecedentUplets, GroupLayout.DEFAULT_SIZE, 20, Short.MAX_VALUE)
            .addComponent(jTFUplets)
            .addComponent(jBSuivantUplets, GroupLayout.DEFAULT_SIZE, 20, Short.MAX_VALUE)
            .addComponent(jBFinUplets, GroupLayout.DEFAULT_SIZE, 20, Short.MAX_VALUE)
            .addComponent(jBDebutUpl, GroupLayout.DEFAULT_SIZE, 20, Short.MAX_VALUE)
        );

        // Forces the paging buttons and the counter field to the same height, so the counter text
        // lines up with the arrows.
        jPanel3Layout.linkSize(SwingConstants.VERTICAL, new Component[] {jBPrecedentUplets, jBSuivantUplets, jTFUplets});

        jScrollPane1.setBackground(new Color(255, 255, 255));
        jScrollPane1.setBorder(new LineBorder(new Color(0, 153, 153), 1, true));

        jTUplet.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        // Cell selection and dragging let the user select an n-uplet cell and drag its text out.
        // Row clicks are still handled by the mouse listener below.
        jTUplet.setModel(tM_upl);
        jTUplet.setCellSelectionEnabled(true);
        jTUplet.setDragEnabled(true);
        // A click anywhere in a row loads that row's co-texts through jTUpletMouseClicked.
        jTUplet.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                jTUpletMouseClicked(evt);
            }
        });
        jScrollPane1.setViewportView(jTUplet);

        // The spinner model is the caller's object, so any change made elsewhere to that model
        // shows up here. Spinner changes load nothing by themselves; the word is read only when OK
        // is pressed.
        jSpinner1.setModel(modelSpinner);
        jSpinner1.addChangeListener(new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent evt) {
                jSpinner1StateChanged(evt);
            }
        });
        jSpinner1.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                jSpinner1FocusLost(evt);
            }
        });

        jButton1.setBackground(new Color(204, 255, 204));
        jButton1.setText("OK");
        // OK runs the n-uplet search for the spinner's word. The help text also tells the user to
        // press it again after changing the number of displayed lines.
        jButton1.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        jBEnrTousUplets.setBackground(new Color(204, 255, 204));
        jBEnrTousUplets.setIcon(new ImageIcon(getClass().getResource("/images/save.png"))); // NOI18N
        // Writes every n-uplet with its phrase count to a file chosen by the user, independent of
        // the page shown.
        jBEnrTousUplets.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jBEnrTousUpletsActionPerformed(evt);
            }
        });

        jButton3.setBackground(new Color(204, 255, 204));
        jButton3.setText("?");
        jButton3.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jButton3ActionPerformed(evt);
            }
        });

        GroupLayout jPGaucheLayout = new GroupLayout(jPGauche);
        jPGauche.setLayout(jPGaucheLayout);
        jPGaucheLayout.setHorizontalGroup(
            jPGaucheLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPGaucheLayout.createSequentialGroup()
                .addGroup(jPGaucheLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jPanel3, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(jPGaucheLayout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                        .addComponent(jScrollPane1, GroupLayout.Alignment.LEADING, 0, 0, Short.MAX_VALUE)
                        .addGroup(GroupLayout.Alignment.LEADING, jPGaucheLayout.createSequentialGroup()
                            .addContainerGap()
                            .addComponent(jSpinner1, GroupLayout.PREFERRED_SIZE, 127, GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(jButton1)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(jBEnrTousUplets)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(jButton3, GroupLayout.PREFERRED_SIZE, 45, GroupLayout.PREFERRED_SIZE))))
                .addContainerGap())
        );
        jPGaucheLayout.setVerticalGroup(
            jPGaucheLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPGaucheLayout.createSequentialGroup()
                .addGroup(jPGaucheLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(jBEnrTousUplets)
                    .addGroup(jPGaucheLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(jSpinner1, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jButton1, GroupLayout.PREFERRED_SIZE, 27, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jButton3, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 200, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        );

        // Keeps the spinner and the three buttons beside it at one height.
        jPGaucheLayout.linkSize(SwingConstants.VERTICAL, new Component[] {jBEnrTousUplets, jButton1, jButton3, jSpinner1});

        jPDroit.setBackground(new Color(255, 255, 255));
        jPDroit.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1), "CO-TEXTES", TitledBorder.CENTER, TitledBorder.ABOVE_TOP, new Font("Tahoma", Font.BOLD, 11), new Color(204, 204, 255)));

        jScrollPane2.setBackground(new Color(255, 255, 255));
        jScrollPane2.setBorder(BorderFactory.createLineBorder(new Color(51, 0, 153)));

        jt_phr.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        jt_phr.setModel(tM_phr);
        jt_phr.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                jt_phrMouseClicked(evt);
            }
        });
        jScrollPane2.setViewportView(jt_phr);

        jButton2.setBackground(new Color(204, 204, 255));
        // The magnifier toggles the left panel, letting the co-text table take the full width.
        jButton2.setIcon(new ImageIcon(getClass().getResource("/images/loupe_plus.jpg"))); // NOI18N
        jButton2.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });

        jButton4.setBackground(new Color(204, 204, 255));
        jButton4.setText("?");
        jButton4.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jButton4ActionPerformed(evt);
            }
        });

        jPanel4.setBackground(new Color(255, 255, 255));

        jBPrecedentPhr.setBackground(new Color(204, 204, 255));
        // This button shows the start icon and jumps to the first co-text page. jBDebutPhr below
        // shows the previous icon and steps back one page.
        jBPrecedentPhr.setIcon(new ImageIcon(getClass().getResource("/images/debut.gif"))); // NOI18N
        jBPrecedentPhr.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jBPrecedentPhrActionPerformed(evt);
            }
        });

        jBTerminePhr.setBackground(new Color(204, 204, 255));
        jBTerminePhr.setIcon(new ImageIcon(getClass().getResource("/images/fin.gif"))); // NOI18N
        jBTerminePhr.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jBTerminePhrActionPerformed(evt);
            }
        });

        jTPhr.setBackground(new Color(204, 204, 255));
        // Pressing Enter in the co-text counter field calls an empty handler, so typing a page
        // number there does nothing.
        jTPhr.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jTPhrActionPerformed(evt);
            }
        });

        jBDebutPhr.setBackground(new Color(204, 204, 255));
        jBDebutPhr.setIcon(new ImageIcon(getClass().getResource("/images/precedent.gif"))); // NOI18N
        jBDebutPhr.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jBDebutPhrActionPerformed(evt);
            }
        });

        jBAvancePhr.setBackground(new Color(204, 204, 255));
        jBAvancePhr.setIcon(new ImageIcon(getClass().getResource("/images/suivant.gif"))); // NOI18N
        jBAvancePhr.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jBAvancePhrActionPerformed(evt);
            }
        });

        GroupLayout jPanel4Layout = new GroupLayout(jPanel4);
        jPanel4.setLayout(jPanel4Layout);
        jPanel4Layout.setHorizontalGroup(
            jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, jPanel4Layout.createSequentialGroup()
                .addComponent(jBPrecedentPhr, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jBDebutPhr)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jTPhr, GroupLayout.PREFERRED_SIZE, 75, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jBAvancePhr)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jBTerminePhr))
        );

        // Gives the previous and next co-text arrows the same width.
        jPanel4Layout.linkSize(SwingConstants.HORIZONTAL, new Component[] {jBAvancePhr, jBDebutPhr});

        jPanel4Layout.setVerticalGroup(
            jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, jPanel4Layout.createSequentialGroup()
                .addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                    .addComponent(jBPrecedentPhr, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 20, Short.MAX_VALUE)
                    .addComponent(jBDebutPhr, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 20, Short.MAX_VALUE)
                    .addComponent(jTPhr, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 20, Short.MAX_VALUE)
                    .addComponent(jBTerminePhr, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 20, Short.MAX_VALUE)
                    .addComponent(jBAvancePhr, GroupLayout.DEFAULT_SIZE, 20, Short.MAX_VALUE))
                .addContainerGap())
        );

        jBEnrPhrase.setBackground(new Color(246, 243, 207));
        // This button prints the co-text table as currently displayed. jBSauvegarder writes the
        // same rows to a text file.
        jBEnrPhrase.setIcon(new ImageIcon(getClass().getResource("/images/printer.png"))); // NOI18N
        jBEnrPhrase.setBorder(BorderFactory.createLineBorder(new Color(153, 153, 255)));
        jBEnrPhrase.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jBEnrPhraseActionPerformed(evt);
            }
        });

        jBSauvegarder.setBackground(new Color(246, 243, 207));
        jBSauvegarder.setIcon(new ImageIcon(getClass().getResource("/images/save.png"))); // NOI18N
        jBSauvegarder.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jBSauvegarderActionPerformed(evt);
            }
        });

        jBParam.setBackground(new Color(246, 243, 207));
        jBParam.setText("Paramètres");
        jBParam.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jBParamActionPerformed(evt);
            }
        });

        GroupLayout jPDroitLayout = new GroupLayout(jPDroit);
        jPDroit.setLayout(jPDroitLayout);
        jPDroitLayout.setHorizontalGroup(
            jPDroitLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPDroitLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPDroitLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jScrollPane2, GroupLayout.DEFAULT_SIZE, 462, Short.MAX_VALUE)
                    .addGroup(jPDroitLayout.createSequentialGroup()
                        .addComponent(jButton4)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 382, Short.MAX_VALUE)
                        .addComponent(jButton2))
                    .addGroup(jPDroitLayout.createSequentialGroup()
                        .addComponent(jBEnrPhrase, GroupLayout.PREFERRED_SIZE, 51, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jBSauvegarder, GroupLayout.PREFERRED_SIZE, 51, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jBParam)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(jPanel4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))))
        );
        jPDroitLayout.setVerticalGroup(
            jPDroitLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPDroitLayout.createSequentialGroup()
                .addGroup(jPDroitLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(jButton2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jButton4, GroupLayout.PREFERRED_SIZE, 22, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jScrollPane2, GroupLayout.DEFAULT_SIZE, 357, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPDroitLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addGroup(jPDroitLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                        .addComponent(jBSauvegarder, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(jBEnrPhrase, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addComponent(jPanel4, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jBParam)))
        );

        jPDroitLayout.linkSize(SwingConstants.VERTICAL, new Component[] {jBEnrPhrase, jBParam, jBSauvegarder});

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // The left panel keeps its preferred width and the right panel absorbs the remaining
        // width. When the left panel is hidden, GroupLayout drops it and the right panel fills the
        // frame.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addComponent(jPGauche, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPDroit, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jPGauche, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(jPDroit, GroupLayout.DEFAULT_SIZE, 281, Short.MAX_VALUE)
        );

        // Sizes the frame from the layout. The preferred size set above means the frame opens at
        // screen width by screen height minus 80.
        pack();
    }

    private void jSpinner1FocusLost(FocusEvent evt) {
    }

    private void jSpinner1StateChanged(ChangeEvent evt) {
    }

    /**
     * liste des N-uplets contenant le mot choisi.
     *
     * @param evt
     *
     */
    private void jButton1ActionPerformed(ActionEvent evt) {
        long debut = System.currentTimeMillis();
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        // The cast requires the spinner model to hold String values; any other value type would
        // throw ClassCastException here.
        String uta_el_chaine = (String) jSpinner1.getValue();
        // Sets the co-text counter total to zero, because the n-uplet list is being replaced and
        // no n-uplet is selected yet. The rows already shown in the co-text table are not cleared
        // here.
        this.tM_phr.compteur_phr.setTotal(0);//mise à zero des phrases du bas
        // The five-argument setData is the only n-uplet call that carries the word. It returns -1
        // on failure and 0 when nothing matched; any other value is treated as success.
        int result = this.tM_upl.setData(ictena.projetCourant, separateur_m_nat, l_upl_cle, uta_el_chaine, this.upl_order);
        if (result == -1) {
            JOptionPane.showMessageDialog(this, "Erreur de recherche des uplets", "ERREURS", JOptionPane.ERROR_MESSAGE);
            this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        } else if (result == 0) {
            JOptionPane.showMessageDialog(this, "Nous n'avons trouvé aucun uplets", "RESULTATS", JOptionPane.INFORMATION_MESSAGE);
            this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        } 
            // Runs whatever the result, so after a failed or empty search the counter shows the
            // model's current state.
            this.jTFUplets.setText(tM_upl.compteur_upl.affiche_compteur());
         
        long duree = ((System.currentTimeMillis() - debut) / 1000);
        this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    /**
     * Va au début des n-uplets
     *
     * @param evt
     *
     */
    private void jBDebutUplActionPerformed(ActionEvent evt) {
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        // A key of 0 in the model means no word has been chosen yet. The message is informative
        // only: the counter reset and reload below run in either case.
        if (this.tM_upl.uta_el_cle == 0) {
            JOptionPane.showMessageDialog(this, "Merci de choisir le mot qui entrera dans tous vos n-upltes.", "ERREURS", JOptionPane.ERROR_MESSAGE);
            setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }
        // The counter moves to the first page before the fetch, so setData reads the page that the
        // counter now designates.
        tM_upl.compteur_upl.commence();
        // The four-argument setData carries no word, only the project, separator, list key and
        // current upl_order. The page therefore follows the search last run by OK.
        int result = this.tM_upl.setData(ictena.projetCourant, separateur_m_nat, l_upl_cle,this.upl_order);
        if (result == -1) {
            JOptionPane.showMessageDialog(this, "Erreur de recherche des uplets", "ERREURS", JOptionPane.ERROR_MESSAGE);
            setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        } else if (result == 0) {
            JOptionPane.showMessageDialog(this, "Nous n'avons trouvé aucun uplets", "RESULTATS", JOptionPane.INFORMATION_MESSAGE);
            setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }
        jTFUplets.setText(this.tM_upl.compteur_upl.affiche_compteur());
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    /**
     * Remonte d'une page de n-uplets.
     *
     * @param evt
     *
     */
    private void jBPrecedentUpletsActionPerformed(ActionEvent evt) {
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        if (this.tM_upl.uta_el_cle == 0) {
            JOptionPane.showMessageDialog(this, "Merci de choisir le mot qui entrera dans tous vos n-uplets.", "ERREURS", JOptionPane.ERROR_MESSAGE);
            setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }
        // Steps the counter back one page; the fetch below then loads that page. The counter's
        // behaviour on page one is not shown here.
        tM_upl.compteur_upl.recule();
        int result = this.tM_upl.setData(ictena.projetCourant, separateur_m_nat, l_upl_cle, this.upl_order);
        if (result == -1) {
            JOptionPane.showMessageDialog(this, "Erreur de recherche des uplets", "ERREURS", JOptionPane.ERROR_MESSAGE);
            setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        } else if (result == 0) {
            JOptionPane.showMessageDialog(this, "Nous n'avons trouvé aucun uplets", "RESULTATS", JOptionPane.INFORMATION_MESSAGE);
            setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }
            jTFUplets.setText(tM_upl.compteur_upl.affiche_compteur());
        
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    /**
     * Avance d'une page de n-uplets.
     *
     * @param evt
     *
     */
    private void jBSuivantUpletsActionPerformed(ActionEvent evt) {
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        if (this.tM_upl.uta_el_cle == 0) {
            JOptionPane.showMessageDialog(this, "Merci de choisir le mot qui entrera dans tous vos n-uplets.", "ERREURS", JOptionPane.ERROR_MESSAGE);
            setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }
        // Steps the counter forward one page before the fetch, using the order last chosen in the
        // header.
        tM_upl.compteur_upl.avance();
        int result = this.tM_upl.setData(ictena.projetCourant, separateur_m_nat, l_upl_cle, this.upl_order);
        if (result == -1) {
            JOptionPane.showMessageDialog(this, "Erreur de recherche des uplets", "ERREURS", JOptionPane.ERROR_MESSAGE);
            setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        } else if (result == 0) {
            JOptionPane.showMessageDialog(this, "Nous n'avons trouvé aucun uplets", "RESULTATS", JOptionPane.INFORMATION_MESSAGE);
            setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }
        jTFUplets.setText(tM_upl.compteur_upl.affiche_compteur());
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    /**
     * Va à la fin.
     *
     * @param evt
     *
     */
    private void jBFinUpletsActionPerformed(ActionEvent evt) {
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        // Unlike the other three paging handlers, this one does not reset the cursor inside the
        // check. The cursor is still restored at the end of the method.
        if (tM_upl.uta_el_cle == 0) {
            JOptionPane.showMessageDialog(this, "Merci de choisir le mot qui entrera dans tous vos n-upltes.", "ERREURS", JOptionPane.ERROR_MESSAGE);
        }
        // Moves the counter to the last page; the total used for this comes from the model's
        // previous fetch.
        tM_upl.compteur_upl.termine();
        int result = tM_upl.setData(ictena.projetCourant, separateur_m_nat, l_upl_cle, this.upl_order);
        if (result == -1) {
            JOptionPane.showMessageDialog(this, "Erreur de recherche des uplets", "ERREURS", JOptionPane.ERROR_MESSAGE);
            setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        } else if (result == 0) {
            JOptionPane.showMessageDialog(this, "Nous n'avons trouvé aucun uplets", "RESULTATS", JOptionPane.INFORMATION_MESSAGE);
            setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        } 
            jTFUplets.setText(tM_upl.compteur_upl.affiche_compteur());
        
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    private void jTPhrActionPerformed(ActionEvent evt) {
    }

    /**
     * Recule d'une page de co-textes.
     *
     * @param evt
     *
     */
    private void jBDebutPhrActionPerformed(ActionEvent evt) {
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        // Steps the co-text counter back one page. trier then reloads the rows for that page in
        // the current phr_order.
        tM_phr.compteur_phr.recule();
        // trier reports success as a boolean, unlike setData's -1/0 codes. There is no separate
        // "nothing found" message for co-texts while paging.
        boolean result = tM_phr.trier(this.phr_order);
        if (!result) {
            JOptionPane.showMessageDialog(this, "Erreur de recherche des co-textes", "ERREURS", JOptionPane.ERROR_MESSAGE);
            setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }
        jTPhr.setText(tM_phr.compteur_phr.affiche_compteur());
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        // This trace line, and the same line in the other three co-text paging handlers, logs the
        // selected n-uplet key under the label of the row-click handler.
        log.trace("jtUpletMouseClicked() upl_cle :   {}", upl_cle);
    }

    /**
     * Va au début des co-textes.
     *
     * @param evt
     *
     */
    private void jBPrecedentPhrActionPerformed(ActionEvent evt) {
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        // Resets the co-text counter to the first page.
        tM_phr.compteur_phr.commence();
        boolean result = tM_phr.trier(this.phr_order);
        if (!result) {
            JOptionPane.showMessageDialog(this, "Erreur de recherche des co-textes", "ERREURS", JOptionPane.ERROR_MESSAGE);
            setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }
        jTPhr.setText(tM_phr.compteur_phr.affiche_compteur());
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        log.trace("jtUpletMouseClicked() upl_cle :   {}", upl_cle);
    }

    /**
     * Avance d'une page de co-textes.
     *
     * @param evt
     *
     */
    private void jBAvancePhrActionPerformed(ActionEvent evt) {
        // The counter moves before the wait cursor is set; the order has no effect on the result.
        tM_phr.compteur_phr.avance();
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        boolean result = tM_phr.trier(this.phr_order);
        if (!result) {
            JOptionPane.showMessageDialog(this, "Erreur de recherche des co-textes", "ERREURS", JOptionPane.ERROR_MESSAGE);
            setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }
        jTPhr.setText(tM_phr.compteur_phr.affiche_compteur());
        log.trace("jtUpletMouseClicked() upl_cle :   {}", upl_cle);
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    /**
     * Va à la fin des co-textes.
     *
     * @param evt
     *
     */
    private void jBTerminePhrActionPerformed(ActionEvent evt) {
        // Moves the co-text counter to the last page, based on the total set when the n-uplet row
        // was clicked.
        tM_phr.compteur_phr.termine();
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        boolean result = tM_phr.trier(phr_order);
        if (!result) {
            JOptionPane.showMessageDialog(this, "Erreur de recherche des co-textes", "ERREURS", JOptionPane.ERROR_MESSAGE);
            setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }
        jTPhr.setText(tM_phr.compteur_phr.affiche_compteur());
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        log.trace("jtUpletMouseClicked() upl_cle :   {}", upl_cle);
    }

    /**
     * A partir du clic sur un numéro d'article. Les articles se superposent.
     *
     * @param evt
     *
     */
    private void jt_phrMouseClicked(MouseEvent evt) {
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        Point p = evt.getPoint();
        int ligne = jt_phr.rowAtPoint(p);
        int colonne = jt_phr.columnAtPoint(p);
        // Only a click in the article-number column opens an article; clicks in any other column
        // just restore the cursor.
        if (colonne == 1) {
            String num_article = (String) tM_phr.getValueAt(ligne, colonne);
            // Column 3 holds the n-uplet text of the same row. It is turned into keywords with the
            // modele pattern and passed to the article search.
            String mots_cles = (String) tM_phr.getValueAt(ligne, 3);
            log.trace("jt_phrMouseClicked() // numero article {} // mots_cles {}", num_article, mots_cles);
          // reconnaitre a un article
            if (MaChaine1.estNombre(num_article)) {                    
                     Article a_vu = new Article();
                      //num_article contient un seul article
                     a_vu.setId(num_article);
                      //récupère l'article complet
                     new ActionRechercheTexteArticle(ictena, a_vu, MaChaine1.extraire_mots_cles(mots_cles, modele), chercheMinMaj, chercheAccent);
                    log.trace("jt_phrMouseClicked() //ActionRechercheTexteArticle finie");
                  // ramene les articles en haut et à droite
                  JInternalFrame[] jif = ictena.desktopPane.getAllFrames();
                  for (int i = 0; i < jif.length; i++) {
                      if (jif[i] instanceof JIFApercu) {
                          // The frame's left edge goes to half the screen width at the top. For
                          // example, on a 1920-pixel-wide screen each JIFApercu moves to x = 960,
                          // y = 0.
                          jif[i].setLocation(Config_mise_en_page.getLargeurEcran() / 2, 0);
                      }
                  } 
            }
        }
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    /**
     * clic dans le tableau et récupére le numero de l'upluet
     *
     * @param evt
     *
     */
    private void jTUpletMouseClicked(MouseEvent evt) {
        long debut = System.currentTimeMillis();
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));        
        Point p = evt.getPoint();
        // The column under the pointer is computed but not used, so a click in any column of a row
        // selects that row.
        jTUplet.columnAtPoint(p);
        int ligne = jTUplet.rowAtPoint(p);
        //attention le numero d'uplet n'est pas celui de l'affichege car order by
        String valeur = (String) this.tM_upl.getValueAt(ligne, 0);
        // Column 2 holds the phrase count shown beside the n-uplet. It becomes the co-text pager's
        // total.
        String valeur_total = (String) this.tM_upl.getValueAt(ligne, 2);
        int total = 0;
        // Both values are parsed before any field changes. If either parse fails, including on a
        // null cell, which Integer.parseInt rejects with NumberFormatException, upl_cle keeps its
        // previous value and nothing is reloaded.
        try {
            total = Integer.parseInt(valeur_total);
            this.upl_cle = Integer.parseInt(valeur);

        } catch (NumberFormatException nfe) {
            log.warn("jTUpletMouseClicked() // NumberFormatException");
            setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            return;
        }
        // The total is set before the fetch, so the co-text counter already knows how many phrases
        // the n-uplet has when setData pages through them.
        this.tM_phr.compteur_phr.setTotal(total);
        // Loads the co-texts for the clicked n-uplet in the current phr_order. Like the n-uplet
        // fetch, this returns -1 on failure and 0 when nothing is found.
        int result = this.tM_phr.setData(ictena.projetCourant, separateur_m_nat, l_upl_cle, upl_cle, this.phr_order);
        if (result == -1) {
            JOptionPane.showMessageDialog(this, "Erreur de recherche des co-textes", "ERREURS", JOptionPane.ERROR_MESSAGE);
            setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        } else if (result == 0) {
            JOptionPane.showMessageDialog(this, "Nous n'avons trouvé aucun co-textes", "RESULTATS", JOptionPane.INFORMATION_MESSAGE);
            setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        } 
            jTPhr.setText(tM_phr.compteur_phr.affiche_compteur());
        
        log.trace("jtUpletMouseClicked() upl_cle :   {}", upl_cle);
        long duree = ((System.currentTimeMillis() - debut) / 1000);
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    /**
     * Imprime le tableau des co-textes.
     *
     * @param evt
     *
     */
    private void jBEnrPhraseActionPerformed(ActionEvent evt) {
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        // An empty co-text table means no n-uplet has been clicked yet, or the last one had no
        // co-texts. Nothing is printed in that case.
        if (this.tM_phr == null || this.tM_phr.getRowCount() == 0) {
            JOptionPane.showMessageDialog(this, "Choisissez un index");
            setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            return;
        }
        try {
            // FIT_WIDTH scales the table down so every column fits across the page. This overload
            // shows the print dialog first.
            jt_phr.print(JTable.PrintMode.FIT_WIDTH);
        } catch (PrinterException pe) {
            System.out.println("erreur " + pe);
            setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    /**
     * Sauvegarde dans un fichier texte les co-textes du n-uplet choisi.
     *
     * @param evt
     *
     */
    private void jBSauvegarderActionPerformed(ActionEvent evt) {
        //vérifier si un upleT est choisi
        if (this.upl_cle <= 0){
            JOptionPane.showMessageDialog(this, "Choisissez un n-uplet.");
         return;
        }
        MonFileChooser mfc = new MonFileChooser(ictena.frame);
        // A return of -1 means no file was chosen, for example when the dialog was cancelled.
        if (mfc.getFichierTxt() == -1) {
            JOptionPane.showMessageDialog(this, "Votre fichier n'est pas choisi.");
            return;
        }
        String chemin = mfc.getCheminFichier();
        StringBuilder sb = new StringBuilder();
        
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        // The file starts with the search parameters held in the builder shared with the caller,
        // followed by a banner of asterisks.
        sb.append(this.sb_CaractLUpl.toString());
        sb.append("****************\r\n*****\r\n****************\r\n");

        //	tM_phr ::::: String[] columnNames = {"", "N° Article", "Co-texte avant", "N-UPLETS", "Co-texte après"};
        int compteur = 0;
        // The model's data vector is read directly. It is flat, so cell i belongs to column i %
        // nb_colonne.
        Vector<String> vector_phr = tM_phr.data;
        int nb_colonne = tM_phr.getColumnCount();
        for (String s : vector_phr) {
            // With five columns, a row ["7","42","avant ","mot","après"] writes a blank line, then
            // "42 : avant motaprès". The hidden key is replaced by the line break, and the co-text
            // cells are joined with no separator.
            int coup = compteur % nb_colonne;
            //N° Article
            if (coup == 1) {
                s += " : ";
                sb.append(s);
            } //Au début de chaque ligne du tableau, sauter deux lignes
            else if (coup == 0) {
                sb.append("\r\n\r\n");
            } else if (coup >= 2) {
                sb.append(s);
            }
            compteur++;
        }

        log.trace("jBSauvegarderActionPerformed()() sb avant sauvegarde {} ", sb.toString());
        // Fichiers.sauvegardeFichier returns false on failure. The method then stops with an error
        // message and leaves the file in whatever state that call left it.
        if (!Fichiers.sauvegardeFichier(sb, chemin)) {
            JOptionPane.showMessageDialog(this, "Les données n'ont pas été sauvegardées correctement.", "Sauvegarde", JOptionPane.ERROR_MESSAGE);
            log.error(" jBSauvegarderActionPerformed() // erreur de sauvegarde des fichiers");
            setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            return;
        }
        // Empties the local builder after a successful write; the shared sb_CaractLUpl is not
        // changed.
        sb.delete(0, sb.length());
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        JOptionPane.showMessageDialog(this, "Votre sauvegarde est terminée. ", "Sauvegarde", JOptionPane.INFORMATION_MESSAGE);
    }

    /**
     * Affiche les paramètres de la recherche.
     *
     * @param evt
     *
     */
    private void jBParamActionPerformed(ActionEvent evt) {
        // Shows the same parameter text that both save routines write at the top of their files.
        JOptionPane.showMessageDialog(this, this.sb_CaractLUpl.toString(), "Paramètres de la recherche.", JOptionPane.INFORMATION_MESSAGE);
    }

    private void jButton2ActionPerformed(ActionEvent evt) {
        // Flips the left panel's visibility. With the panel hidden, the layout gives its width to
        // the co-text panel.
        boolean affichePanneau = jPGauche.isVisible();
        if (!affichePanneau) {
            affichePanneau = true;
        } else {
            affichePanneau = false;
        }
        jPGauche.setVisible(affichePanneau);
    }

    private void formInternalFrameActivated(InternalFrameEvent evt) {
    }

    private void formInternalFrameDeiconified(InternalFrameEvent evt) {

    }

    private void formInternalFrameIconified(InternalFrameEvent evt) {

    }

    /**
     * Sauvegarde la liste des n-uplets et de leur nombre de phrases.
     *
     * @param evt
     *
     */
    private void jBEnrTousUpletsActionPerformed(ActionEvent evt) {
        // récupérer le nom du fichier en veyllant à ce que le nom soit correct
        MonFileChooser mfc = new MonFileChooser(ictena.frame);
        //si on ne choisit pas de fichier
        if (mfc.getFichierTxt() == -1) {
            JOptionPane.showMessageDialog(this, "Votre fichier n'est pas choisi.");
            return;
        }
        // récupérer le chemin du fichier
        String chemin = mfc.getCheminFichier();
        // set pour éviter que l'utilisateur clique partout
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        StringBuilder sb = new StringBuilder();
        //inscrire les paramètres de recherche en tête du fichier
        sb.append(this.sb_CaractLUpl.toString());
        sb.append("****************\r\n*****\r\n****************\r\n");
        int compteur = 0;
        // A separate search object is built for this save, so the save does not depend on the page
        // or order shown in the left table.
        DBRechercheUplet dbru = new DBRechercheUplet(ictena.projetCourant, separateur_m_nat, l_upl_cle);
        int debut = 0;
        int compteur_enr_uplet = 0;
        int empan = 1;
        // With debut at 0 and empan at 1, the body runs once. After that pass debut becomes 1, the
        // debut == 0 test fails, and the loop ends after a single fetch and a single write.
        while (debut == 0 && !(compteur_enr_uplet >= empan)) {
            Vector<String> data = new Vector();
            compteur_enr_uplet = 0;
            // The -2 key is passed as-is to the search. The order is fixed to quantitative
            // whatever upl_order holds, and debut gives the starting offset.
            dbru.rechercheUplPourUnMotCle(-2, data, " upl_quantite desc,liste_uta_el_chaine ", debut);
            debut += empan;
            log.trace("taille donnees " + data.size());
            Iterator<String> it = data.iterator();
            while (it.hasNext()) {
                //retourne l'ensembles des champs
                String donnee = it.next();
                // Each n-uplet occupies three cells: key, text, count. Index 0 mod 3 is skipped.
                // For example, ["12","a,b","7"] writes "a,b//7" and a newline.
                if (compteur_enr_uplet % 3 == 1) {
                    sb.append(donnee);
                } else if (compteur_enr_uplet % 3 == 2) {
                    sb.append("//");
                    sb.append(donnee);
                    sb.append("\n");
                }
                compteur_enr_uplet++;
            }
            // The file is written after each fetch. With the single pass above, it is written
            // once, with the parameter header and all lines.
            if (!Fichiers.sauvegardeFichier(sb, chemin)) {
                JOptionPane.showMessageDialog(this, "Les données n'ont pas été sauvegardes correctement.", "Sauvegarde", JOptionPane.ERROR_MESSAGE);
                log.error(" jBEnrTousUpletsActionPerformed() // erreur de sauvegarde des fichiers");
                setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                return;
            }
            // Empties the builder so that a further pass, if there were one, would not write the
            // same lines again.
            sb.delete(0, sb.length());
        }
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        JOptionPane.showMessageDialog(this, "Votre sauvegarde est terminée. ", "Sauvegarde", JOptionPane.INFORMATION_MESSAGE);
    }

    private void jButton3ActionPerformed(ActionEvent evt) {
        // Help for the n-uplet side. The line count shown is read from the shared static each
        // time, so it reflects any change made through the display menu.
        JOptionPane.showMessageDialog(this,
                " LE TABLEAU CI-DESSOUS " + "\n"
                + "\t\t - présente des listes de n-uplets ainsi que le nombre des phrases où ils se trouvent" + "\n"
                + "\t\t - on s'y déplace à l'aide des flèches figurant sous ce tableau." + "\n"
                + "\n"
                + "RECHERCHE DE TOUS LES N-UPLETS " + "\n"
                + "\t\t - Afficher '++++' dans la zone texte de la liste déroulante puis cliquer sur le bouton \"ok\" " + "\n"
                + "\n"
                + "RECHERCHE D'UN MOT DANS UN N-UPLETS :" + "\n"
                + "\t\t - Saisir ce mot dans le champ texte ou le rechercher à l'aide des flèches dans la liste déroulante." + "\n"
                + "\n"
                + "ORDRE D'AFFICHAGE DES RESULTATS : " + "\n"
                + "\t\t - en cliquant sur l'entête du tableau \"N-UPLETS\" , l'ordre sera alphabétique" + "\n"
                + "\t\t - pour revenir à un ordre quantitatif, cliquer sur l'entête du tableau \"Nb Phrases\"" + "\n"
                + "\n"
                + "AFFICHAGE DE " + Config_mise_en_page.nb_ligne_segments + " LIGNES DANS LES TABLEAUX" + "\n"
                + "\t\t - Augmenter ce nombre à l'aide du menu AFFICHAGE > Nombre de lignes affichées," + "\n"
                + " puis réactualiser en cliquant sur le bouton \"OK\"" + "\n"
                + "\n"
                + "AFFICHAGE DES CO-TEXTES" + "\n"
                + "\t\t - en cliquant simplement sur un n-uplet" + "\n"
                + "\n"
                + "SAUVEGARDE " + "\n"
                + "\t\t - de la liste complète des n-uplets et du nombre de phrases dans lesquelles ils sont présents à l'aide du bouton \"enregistrer\"" + "\n"
                + "\n",
                "AIDE", JOptionPane.INFORMATION_MESSAGE);
    }

    private void jButton4ActionPerformed(ActionEvent evt) {
        // Help for the co-text side, covering ordering, the line limit, saving and printing, the
        // magnifier and column resizing.
        JOptionPane.showMessageDialog(this,
                " LE TABLEAU CI-DESSOUS " + "\n"
                + "\t\t - présente les listes des co-textes du n-uplet sélectionné." + "\n"
                + "\t\t - on s'y déplace à l'aide des flèches figurant sous ce tableau." + "\n"
                + "\n"
                + "ORDRE D'AFFICHAGE DES RESULTATS : " + "\n"
                + "\t\t - en cliquant sur l'entête du tableau \"n-uplets\" , nous aurons un ordre alphabétique" + "\n"
                + "\t\t - pour revenir à l'ordre des articles, cliquer sur l'entête du tableau \"N° Articles\"" + "\n"
                + "\n"
                + "AFFICHAGE DE " + Config_mise_en_page.nb_ligne_segments + " LIGNES DANS LES TABLEAUX" + "\n"
                + "\t\t - Augmenter ce nombre à l'aide du menu AFFICHAGE > Nombre de lignes affichées," + "\n"
                + " puis réactualiser en choissant un nouvel n-uplet." + "\n"
                + "\n"
                + "SAUVEGARDE / IMPRESSION  :" + "\n"
                + "\t\t - de la liste complète des co-textes du n-uplet sélectionné à l'aide du bouton \"Enregistrer / Imprimer\"" + "\n"
                + "\n"
                + "AGRANDISSEMENT DU TABLEAU :" + "\n"
                + "\t\t - cliquer sur la loupe en haut à gauche. Un deuxième clic redonne ses dimensions initiales au tableau." + "\n"
                + "\n"
                + "AGRANDISSEMENT DES COLONNES " + "\n"
                + "\t\t - par simple glissement à l'aide de la souris comme dans un tableau excel" + "\n"
                + "\n"
                + "BOUTON \"PARAMETRES\" :" + "\n" + "\t\t - liste des paramètres de recherche des n-uplets",
                "AIDE", JOptionPane.INFORMATION_MESSAGE);
    }

    /**
     * Sorts the n-uplet list according to the header column clicked. It is called from the header
     * listener set up in the constructor.
     */
    public void jH_uplet_MouseClicked(MouseEvent e) {
        //mettre en sablier
       this.jTUplet.getTableHeader().setBackground(new Color(0, 102, 102));
       setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
       // The clicked column picks the order: 1 for the n-uplet text, 2 for the phrase count.
       int typeTri = this.jTUplet.columnAtPoint(e.getPoint());
        switch (typeTri) {
            case 1:{//tri alphabétique
               this.upl_order = " liste_uta_el_chaine,upl_quantite desc ";
                    break;
            }
            case 2:{//tri quantitatif
               this.upl_order = " upl_quantite desc ,liste_uta_el_chaine ";
                    break;
            }
            // Clicks on the hidden key column, or outside any column, leave upl_order unchanged
            // and reload nothing.
            default: {
                return;
            }
        }
        // Sorting always restarts from the first page, because the old page position means nothing
        // under a new order.
        tM_upl.compteur_upl.commence();//mise à zero des compteurs haut
        // Reuses the four-argument fetch, so the list stays tied to the last word searched while
        // only the order changes.
        int result = this.tM_upl.setData(ictena.projetCourant, separateur_m_nat, l_upl_cle, upl_order);
        if (result == -1) {
            JOptionPane.showMessageDialog(this, "Erreur de recherche des uplets", "ERREURS", JOptionPane.ERROR_MESSAGE);
            setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        } else if (result == 0) {
            JOptionPane.showMessageDialog(this, "Nous n'avons trouvé aucun uplets", "RESULTATS", JOptionPane.INFORMATION_MESSAGE);
            setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        } 
            jTFUplets.setText(tM_upl.compteur_upl.affiche_compteur());
       setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
       this.jTUplet.getTableHeader().setBackground(new Color(204, 255, 204));
    }

    /**
     * tri des co-textes par numéro d'article ou par n-uplet, selon l'en-tête cliqué.
     *
     * @param e
     *
     */
    public void jh_phr_MouseClicked(MouseEvent e) {
        // remise à jour de l'en tete de la table des co-textes
        int typeTri = this.jt_phr.columnAtPoint(e.getPoint());
        // Only columns 1 and 3 change the order. Any other column returns before the cursor or
        // header colour is touched.
        switch (typeTri) {
            case 1:{//tri par numéro d'article
               this.phr_order = 1;
                  break;
            }
            case 3:{//tri alphabétique des n-uplets
                this.phr_order = 3;
                  break;
            }
            default: {
                return;
            }
        }
     //timer
        long debut = System.currentTimeMillis();    
     //etre en attente
        this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        //recharge le tableau
        jt_phr.getTableHeader().setBackground(new Color(51, 0, 153));
        // Resets to the first page, so that trier reloads the start of the list in the new order.
        tM_phr.compteur_phr.commence();
        boolean result = tM_phr.trier(phr_order);
        if (!result) {
            JOptionPane.showMessageDialog(this, "Erreur de recherche des co-textes", "ERREURS", JOptionPane.ERROR_MESSAGE);
            setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        } 
        long duree = ((System.currentTimeMillis() - debut) / 1000);
        jTPhr.setText(tM_phr.compteur_phr.affiche_compteur());
        // reprendre le curseur normal
        this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        jt_phr.getTableHeader().setBackground(new Color(204, 204, 255));
    }

    /**
     * None of these overrides is reached by the frame's own events, because no listener in the
     * shown code is registered as this frame. Each of them throws UnsupportedOperationException if
     * called.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void valueChanged(ListSelectionEvent e) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void tableChanged(TableModelEvent e) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void mousePressed(MouseEvent e) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void mouseEntered(MouseEvent e) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void mouseExited(MouseEvent e) {
        throw new UnsupportedOperationException("Not supported yet.");
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JButton jBAvancePhr;
    private JButton jBDebutPhr;
    private JButton jBDebutUpl;
    private JButton jBEnrPhrase;
    private JButton jBEnrTousUplets;
    private JButton jBFinUplets;
    private JButton jBParam;
    private JButton jBPrecedentPhr;
    private JButton jBPrecedentUplets;
    private JButton jBSauvegarder;
    private JButton jBSuivantUplets;
    private JButton jBTerminePhr;
    private JButton jButton1;
    private JButton jButton2;
    private JButton jButton3;
    private JButton jButton4;
    private JPanel jPDroit;
    private JPanel jPGauche;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    /**
     * Word chooser for the n-uplet search. Its value is read only when OK is pressed.
     */
    private JSpinner jSpinner1;
    /**
     * Shows the n-uplet page counter as text from compteur_upl.affiche_compteur after every fetch.
     */
    private JTextField jTFUplets;
    /**
     * Shows the co-text page counter text. Its Enter-key handler is empty, so the field is
     * display-only in practice.
     */
    private JTextField jTPhr;
    /**
     * Left table of n-uplets backed by tM_upl. Column 0 is zero-width and holds the key.
     */
    private JTable jTUplet;
    /**
     * Right table of co-texts backed by tM_phr. Its column 1 cells open articles when clicked.
     */
    private JTable jt_phr;
    // End of variables declaration//GEN-END:variables

}
