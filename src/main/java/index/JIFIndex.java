/*
 * Provides an internal frame where the user picks a word from a paged index list, views its
 * contexts in a paged table, and manages the collocations attached to that word. The constructor
 * takes an IndexController, which supplies the project, the word list, the initial table data and
 * rep_index. It builds the table model, then the widgets, then fills the first page of words
 * through maj_index. Selecting a word runs jLIndexValueChanged, which reloads MyTableModel through
 * setData and refills three collocation combo models from ListeCollocation. Header clicks, the
 * filter combo and the paging buttons all reload the model from ch_index and the model's own
 * orderby, collocation_affiche and page counter. Adding or deleting a collocation updates all
 * three combo models together.
 */
package index;

import Utiles.Compteur_page;
import Utiles.MaChaine1;
import Utiles.mise_en_page.CenterTableCellRenderer;
import Utiles.mise_en_page.MonFileChooser;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.print.PrinterException;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.DefaultListModel;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SpinnerListModel;
import javax.swing.SwingConstants;
import javax.swing.event.InternalFrameEvent;
import javax.swing.event.InternalFrameListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;

import pkg2.ActionRechercheTexteArticle;
import pkg2.Article;
import pkg2.Config_mise_en_page;
import pkg2.JIFApercu;
import pkg2.JIFRecherche;

/**
 * The frame is its own ActionListener only for the ok button beside the spinner, and its own
 * TableModelListener once a word with rows is loaded. Its ListSelectionListener and MouseListener
 * methods are not what drive the list, header or table, which all use anonymous listeners created
 * in the constructor and initComponents.
 */
public class JIFIndex extends JInternalFrame implements ActionListener, 
        ListSelectionListener,TableModelListener, MouseListener{

    /**
     * Returns the controller passed to the constructor; it is final, so a subclass cannot swap in
     * another controller through this getter.
     */
    public final IndexController getController() {
        return controller;
    }

    /**
     * Precondition: controller.liste must hold at least one word, because get(0) below throws
     * IndexOutOfBoundsException on an empty list, and SpinnerListModel.setList also rejects an
     * empty list.
     */
    public JIFIndex(IndexController controller) {

        this.controller = controller;
        // The maximum size is the screen size less 80 pixels of height, which matches the
        // preferred size set in initComponents, so pack cannot grow the frame past it.
        setMaximumSize(new Dimension(Config_mise_en_page.getLargeurEcran(), Config_mise_en_page.getHauteurEcran() - 80));
        String projet = controller.ictena.projetCourant;

        String index1 = controller.liste.get(0);
        ArrayList<String> liste = controller.liste;
        // Page counter over controller.liste; maj_index reads its getDebut and getFin to decide
        // which slice of the list is copied into jLMIndex.
        compteur_liste_index = new Compteur_page(0,  liste.size());
        compteur_liste_index.setTotal(liste.size());

        // Seven columns: 0 and 1 have empty headings and are collapsed below, 2 is the row number,
        // 3 the left context, 4 the occurrence, 5 the right context, 6 the collocation.
        // jHeaderMouseClicked and jTable1MouseClicked rely on these positions, so inserting or
        // reordering a column changes which sort key or action a click gets.
        Vector columnNames = new Vector();
        columnNames.add("");
        columnNames.add("");
        columnNames.add("N°");
        columnNames.add("Tri à gauche");
        columnNames.add("Occurence");
        columnNames.add("Tri à droite");
        columnNames.add("Collocation");

        // The model must exist before initComponents, because initComponents passes jTModel to
        // jTable1.setModel, and JTable rejects a null model with IllegalArgumentException.
        jTModel = new MyTableModel(controller.dataTable, columnNames);

        // Every widget is created inside initComponents, so the column and header settings that
        // follow must come after this call.
        initComponents();

        //Champ caché
        jTable1.getColumnModel().getColumn(0).setMaxWidth(0);
        jTable1.getColumnModel().getColumn(0).setMinWidth(0);
        jTable1.getColumnModel().getColumn(0).setPreferredWidth(0);

        // Columns 1 and 0 get zero minimum, maximum and preferred widths, so the model still
        // carries their values while nothing is drawn for them.
        jTable1.getColumnModel().getColumn(1).setMaxWidth(0);
        jTable1.getColumnModel().getColumn(1).setMinWidth(0);
        jTable1.getColumnModel().getColumn(1).setPreferredWidth(0);

        // The number column is capped at 40 pixels. Column 3 gets the DROIT renderer and columns
        // 2, 4, 5 and 6 get the GAUCHE renderer.
        jTable1.getColumnModel().getColumn(2).setMaxWidth(40);
        jTable1.getColumnModel().getColumn(2).setCellRenderer(new CenterTableCellRenderer(CenterTableCellRenderer.GAUCHE));
        jTable1.getColumnModel().getColumn(3).setCellRenderer(new CenterTableCellRenderer(CenterTableCellRenderer.DROIT));
        jTable1.getColumnModel().getColumn(4).setCellRenderer(new CenterTableCellRenderer(CenterTableCellRenderer.GAUCHE));
        jTable1.getColumnModel().getColumn(5).setCellRenderer(new CenterTableCellRenderer(CenterTableCellRenderer.GAUCHE));
        jTable1.getColumnModel().getColumn(6).setCellRenderer(new CenterTableCellRenderer(CenterTableCellRenderer.GAUCHE));

        // Cells in the collocation column are edited through the jCBTab combo, whose model jCBMTab
        // is refilled for each word in jLIndexValueChanged. The choices offered are therefore the
        // current word's collocations plus COLLOCATION_RIEN.
        TableColumn colcoll = jTable1.getColumnModel().getColumn(6);
        colcoll.setCellEditor(new DefaultCellEditor(jCBTab));

        // Only a completed click on the header does anything: it goes to jHeaderMouseClicked,
        // which changes the sort key and reloads the table. Press, release, enter and exit are
        // ignored.
        JTableHeader header = jTable1.getTableHeader();
        header.setBackground(new Color(255, 204, 102));
        header.addMouseListener(new java.awt.event.MouseListener() {

            public void mouseClicked(java.awt.event.MouseEvent e) {
                jHeaderMouseClicked(e);
            }

            public void mousePressed(java.awt.event.MouseEvent e) {
            }

            public void mouseReleased(java.awt.event.MouseEvent e) {
            }

            public void mouseEntered(java.awt.event.MouseEvent e) {
            }

            public void mouseExited(java.awt.event.MouseEvent e) {
            }
        });

        // The spinner steps through the same word list that the paged JList shows. The ok button
        // handler reads the spinner value back as a String and looks it up in this list.
        spinnerModel.setList(controller.liste);

        // The first page must be in jLMIndex before the preselection below, because indexOf only
        // searches the rows currently held by the list model.
        maj_index();

        // Preselects the index the controller arrived with, once the list holds it. A successful
        // selection goes through jLIndexValueChanged, which loads the table and the collocation
        // combos.
        jLIndex.setSelectedIndex(jLMIndex.indexOf(controller.ch_index));

        //listeners
        jButton1.addActionListener(this);
        
        // Closing the frame goes through formInternalFrameClosing, which is wired in
        // initComponents.
        this.setClosable(true);

    }

    /**
     * Builds every widget, wires each to its private handler and lays out five panels with
     * GroupLayout. jPanel3 holds the INDEX label, spinner, ok button and word list, with jPanel6
     * below it for word paging. On the right, jPanel5 holds the collocation controls and the
     * table, above jPanel1 (save, print) and jPanel2 (context paging). It relies on the field
     * initializers having already created jLMIndex, spinnerModel and the combo models, and on the
     * constructor having set jTModel.
     */
    private void initComponents() {

        jPanel3 = new JPanel();
        jScrollPane1 = new JScrollPane();
        jLIndex = new JList<>();
        jSIndex = new JSpinner();
        jButton1 = new JButton();
        jLabel4 = new JLabel();
        jPanel5 = new JPanel();
        copier_collocation_bas = new JButton();
        jTFAjoutColl = new JTextField();
        jBAjoutColl = new JButton();
        jBSuppColl = new JButton();
        jCBSuppColl = new JComboBox<>();
        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        jLabel3 = new JLabel();
        jScrollPane2 = new JScrollPane();
        jTable1 = new JTable();
        jLabel5 = new JLabel();
        jCBAffColl1 = new JComboBox<>();
        jPanel6 = new JPanel();
        jBAvanceIndex = new JButton();
        jBDebutIndex = new JButton();
        jBReculeIndex = new JButton();
        jBTermineIndex = new JButton();
        jTIndex = new JTextField();
        jPanel1 = new JPanel();
        jBImpr = new JButton();
        jBEnr = new JButton();
        jPanel2 = new JPanel();
        jBAvanceContexte = new JButton();
        jBDebutContexte = new JButton();
        jTConcordance = new JTextField();
        jBReculeContexte = new JButton();
        jBtermineContexte = new JButton();

        setBackground(new Color(255, 255, 204));
        setBorder(BorderFactory.createCompoundBorder());
        setResizable(true);
        setTitle("CO-TEXTES  / COLLOCATIONS");
        // The preferred size equals the maximum size set in the constructor, so the final pack
        // opens the frame at nearly full screen size.
        setPreferredSize(new Dimension(Config_mise_en_page.getLargeurEcran(), Config_mise_en_page.getHauteurEcran() - 80));
        // Of the internal frame events, only closed and closing are forwarded; the other five
        // callbacks are empty.
        addInternalFrameListener(new InternalFrameListener() {

            public void internalFrameIconified(InternalFrameEvent evt) {
            }

            public void internalFrameDeiconified(InternalFrameEvent evt) {
            }

            public void internalFrameDeactivated(InternalFrameEvent evt) {
            }

            public void internalFrameActivated(InternalFrameEvent evt) {
            }

            public void internalFrameClosed(InternalFrameEvent evt) {
                formInternalFrameClosed(evt);
            }

            public void internalFrameClosing(InternalFrameEvent evt) {
                formInternalFrameClosing(evt);
            }

            public void internalFrameOpened(InternalFrameEvent evt) {
            }
        });

        jPanel3.setBackground(new Color(255, 255, 204));
        jPanel3.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));

        // The list shows only the current page of words held in jLMIndex. Every selection change,
        // adjusting or not, reaches jLIndexValueChanged, which itself skips adjusting events.
        jLIndex.setBackground(new Color(255, 255, 204));
        jLIndex.setModel(jLMIndex);
        jLIndex.setToolTipText("liste des index");
        jLIndex.setSelectionBackground(new Color(255, 204, 102));
        jLIndex.setVisibleRowCount(50);
        jLIndex.addListSelectionListener(new ListSelectionListener() {

            public void valueChanged(ListSelectionEvent evt) {
                jLIndexValueChanged(evt);
            }
        });
        jScrollPane1.setViewportView(jLIndex);

        // spinnerModel is still empty at this point; the constructor gives it controller.liste
        // after initComponents returns.
        jSIndex.setModel(spinnerModel);
        jSIndex.setToolTipText("saisir ou accéder à un index, puis cliquer sur ok ");

        jButton1.setBackground(new Color(204, 255, 255));
        jButton1.setText("ok");
        jButton1.setToolTipText("validation du choix d'index");

        jLabel4.setText("INDEX");

        // In jPanel3, the label sits above a row made of the 118-pixel spinner and the ok button,
        // and the word list fills the remaining height from a 548-pixel default.
        GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        jPanel3Layout.setHorizontalGroup(
                jPanel3Layout.createParallelGroup(Alignment.LEADING)
                        .addGroup(jPanel3Layout.createSequentialGroup()
                                .addGroup(jPanel3Layout.createParallelGroup(Alignment.LEADING)
                                        .addComponent(jLabel4)
                                        .addGroup(jPanel3Layout.createSequentialGroup()
                                                .addComponent(jSIndex, GroupLayout.PREFERRED_SIZE, 118, GroupLayout.PREFERRED_SIZE)
                                                .addPreferredGap(ComponentPlacement.RELATED)
                                                .addComponent(jButton1)))
                                .addContainerGap(74, Short.MAX_VALUE))
                        .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 241, Short.MAX_VALUE)
        );
        jPanel3Layout.setVerticalGroup(
                jPanel3Layout.createParallelGroup(Alignment.LEADING)
                        .addGroup(jPanel3Layout.createSequentialGroup()
                                .addComponent(jLabel4)
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addGroup(jPanel3Layout.createParallelGroup(Alignment.BASELINE)
                                        .addComponent(jSIndex, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(jButton1, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(ComponentPlacement.UNRELATED)
                                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 548, Short.MAX_VALUE))
        );

        jPanel5.setBackground(new Color(255, 255, 204));
        jPanel5.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));

        // This button copies a collocation down one row by delegating entirely to
        // jTModel.ajoutValueAuto; the frame adds no check of its own.
        copier_collocation_bas.setBackground(new Color(204, 255, 204));
        copier_collocation_bas.setIcon(new ImageIcon(getClass().getResource("/images/application_put.png"))); // NOI18N
        copier_collocation_bas.setToolTipText("Copie la dernière collocation enregistrée sur la ligne suivante.");
        copier_collocation_bas.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                copier_collocation_basActionPerformed(evt);
            }
        });

        jTFAjoutColl.setBackground(new Color(255, 204, 255));
        jTFAjoutColl.setForeground(new Color(51, 51, 51));
        jTFAjoutColl.setToolTipText("ajout d'une collocation à la liste");

        // The add button hands the text typed in jTFAjoutColl to ajouter_Coll, which validates it
        // and asks for confirmation before storing it.
        jBAjoutColl.setBackground(new Color(255, 204, 255));
        jBAjoutColl.setForeground(new Color(51, 51, 51));
        jBAjoutColl.setText("ok");
        jBAjoutColl.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jBAjoutCollActionPerformed(evt);
            }
        });

        // The delete button acts on whatever is selected in jCBSuppColl. That combo lists only
        // real collocations, so the two special entries cannot be chosen for deletion.
        jBSuppColl.setBackground(new Color(255, 204, 255));
        jBSuppColl.setForeground(new Color(51, 51, 51));
        jBSuppColl.setText("ok");
        jBSuppColl.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jBSuppCollActionPerformed(evt);
            }
        });

        jCBSuppColl.setBackground(new Color(255, 204, 255));
        jCBSuppColl.setForeground(new Color(51, 51, 51));
        jCBSuppColl.setModel(jCBMSuppColl);

        jLabel1.setText("Ajouter une collocation");

        jLabel2.setText("Supprimer une collocation");

        jLabel3.setText("Copier une collocation ");

        // Table clicks go to jTable1MouseClicked: a click in column 2 opens the text of that row's
        // article, and a click in column 6 prints the cell value to standard output.
        jTable1.setModel(jTModel);
        jTable1.addMouseListener(new MouseAdapter() {

            public void mouseClicked(MouseEvent evt) {
                jTable1MouseClicked(evt);
            }
        });
        jScrollPane2.setViewportView(jTable1);

        jLabel5.setText("Trier par collocation");

        // The filter combo is editable, so typed text can become the selected item. Filtering
        // happens in the item listener; the action listener's handler is empty.
        jCBAffColl1.setBackground(new Color(204, 204, 255));
        jCBAffColl1.setEditable(true);
        jCBAffColl1.setModel(jCBMAffColl);
        jCBAffColl1.setToolTipText("Affichage par collocation");
        jCBAffColl1.addItemListener(new ItemListener() {

            public void itemStateChanged(ItemEvent evt) {
                jCBAffColl1ItemStateChanged(evt);
            }
        });
        jCBAffColl1.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jCBAffColl1ActionPerformed(evt);
            }
        });

        // In jPanel5, the add and delete groups, the copy button and the filter combo share one
        // top row, and the table's scroll pane takes the rest, growing from a 939 by 551 pixel
        // default.
        GroupLayout jPanel5Layout = new GroupLayout(jPanel5);
        jPanel5.setLayout(jPanel5Layout);
        jPanel5Layout.setHorizontalGroup(
                jPanel5Layout.createParallelGroup(Alignment.LEADING)
                        .addGroup(jPanel5Layout.createSequentialGroup()
                                .addGroup(jPanel5Layout.createParallelGroup(Alignment.LEADING)
                                        .addGroup(jPanel5Layout.createSequentialGroup()
                                                .addGroup(jPanel5Layout.createParallelGroup(Alignment.LEADING)
                                                        .addComponent(jLabel1)
                                                        .addGroup(jPanel5Layout.createSequentialGroup()
                                                                .addComponent(jTFAjoutColl, GroupLayout.PREFERRED_SIZE, 98, GroupLayout.PREFERRED_SIZE)
                                                                .addPreferredGap(ComponentPlacement.RELATED)
                                                                .addComponent(jBAjoutColl)))
                                                .addGap(68, 68, 68)
                                                .addGroup(jPanel5Layout.createParallelGroup(Alignment.LEADING)
                                                        .addComponent(jLabel2, GroupLayout.PREFERRED_SIZE, 133, GroupLayout.PREFERRED_SIZE)
                                                        .addGroup(jPanel5Layout.createSequentialGroup()
                                                                .addComponent(jCBSuppColl, GroupLayout.PREFERRED_SIZE, 95, GroupLayout.PREFERRED_SIZE)
                                                                .addPreferredGap(ComponentPlacement.RELATED)
                                                                .addComponent(jBSuppColl)))
                                                .addPreferredGap(ComponentPlacement.UNRELATED)
                                                .addGroup(jPanel5Layout.createParallelGroup(Alignment.LEADING)
                                                        .addComponent(jLabel3)
                                                        .addComponent(copier_collocation_bas))
                                                .addPreferredGap(ComponentPlacement.RELATED)
                                                .addGroup(jPanel5Layout.createParallelGroup(Alignment.LEADING)
                                                        .addComponent(jLabel5)
                                                        .addComponent(jCBAffColl1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                                        .addComponent(jScrollPane2, GroupLayout.DEFAULT_SIZE, 939, Short.MAX_VALUE))
                                .addContainerGap())
        );
        jPanel5Layout.setVerticalGroup(
                jPanel5Layout.createParallelGroup(Alignment.LEADING)
                        .addGroup(jPanel5Layout.createSequentialGroup()
                                .addGroup(jPanel5Layout.createParallelGroup(Alignment.LEADING)
                                        .addGroup(jPanel5Layout.createSequentialGroup()
                                                .addGroup(jPanel5Layout.createParallelGroup(Alignment.BASELINE)
                                                        .addComponent(jLabel1)
                                                        .addComponent(jLabel2))
                                                .addPreferredGap(ComponentPlacement.RELATED)
                                                .addGroup(jPanel5Layout.createParallelGroup(Alignment.BASELINE)
                                                        .addComponent(jTFAjoutColl, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                        .addComponent(jBAjoutColl)
                                                        .addComponent(jCBSuppColl, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                        .addComponent(jBSuppColl)))
                                        .addGroup(jPanel5Layout.createSequentialGroup()
                                                .addGroup(jPanel5Layout.createParallelGroup(Alignment.BASELINE)
                                                        .addComponent(jLabel3)
                                                        .addComponent(jLabel5))
                                                .addPreferredGap(ComponentPlacement.RELATED)
                                                .addGroup(jPanel5Layout.createParallelGroup(Alignment.LEADING, false)
                                                        .addComponent(jCBAffColl1)
                                                        .addComponent(copier_collocation_bas, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))))
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addComponent(jScrollPane2, GroupLayout.DEFAULT_SIZE, 551, Short.MAX_VALUE))
        );

        // This gives the add field, both ok buttons and both combos one common height, so the top
        // row lines up.
        jPanel5Layout.linkSize(SwingConstants.VERTICAL, new Component[]{jBAjoutColl, jBSuppColl, jCBAffColl1, jCBSuppColl, jTFAjoutColl});

        jPanel6.setBackground(new Color(255, 255, 204));

        // Each word paging button uses the same colour for foreground and background; only its
        // icon marks it.
        jBAvanceIndex.setBackground(new Color(204, 255, 255));
        jBAvanceIndex.setForeground(new Color(204, 255, 255));
        jBAvanceIndex.setIcon(new ImageIcon(getClass().getResource("/images/suivant.gif"))); // NOI18N
        jBAvanceIndex.setToolTipText("page suivante des index");
        jBAvanceIndex.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jBAvanceIndexActionPerformed(evt);
            }
        });

        jBDebutIndex.setBackground(new Color(204, 255, 255));
        jBDebutIndex.setForeground(new Color(204, 255, 255));
        jBDebutIndex.setIcon(new ImageIcon(getClass().getResource("/images/debut.gif"))); // NOI18N
        jBDebutIndex.setToolTipText("debut de la liste des index");
        jBDebutIndex.setMargin(new Insets(2, 2, 2, 2));
        jBDebutIndex.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jBDebutIndexActionPerformed(evt);
            }
        });

        jBReculeIndex.setBackground(new Color(204, 255, 255));
        jBReculeIndex.setForeground(new Color(204, 255, 255));
        jBReculeIndex.setIcon(new ImageIcon(getClass().getResource("/images/precedent.gif"))); // NOI18N
        jBReculeIndex.setToolTipText("page précédente des index");
        jBReculeIndex.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jBReculeIndexActionPerformed(evt);
            }
        });

        jBTermineIndex.setBackground(new Color(204, 255, 255));
        jBTermineIndex.setForeground(new Color(204, 255, 255));
        jBTermineIndex.setIcon(new ImageIcon(getClass().getResource("/images/fin.gif"))); // NOI18N
        jBTermineIndex.setToolTipText("dernière page des index");
        jBTermineIndex.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jBTermineIndexActionPerformed(evt);
            }
        });

        // Shows the word-page counter text produced by compteur_liste_index.affiche_compteur().
        // Pressing Enter here reaches jTIndexActionPerformed, which is empty, so typing a page
        // number does not jump to it.
        jTIndex.setBackground(new Color(204, 255, 255));
        jTIndex.setForeground(new Color(51, 51, 51));
        jTIndex.setHorizontalAlignment(SwingConstants.CENTER);
        jTIndex.setToolTipText("numéro de page des index / nombre total de pages des index");
        jTIndex.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jTIndexActionPerformed(evt);
            }
        });

        GroupLayout jPanel6Layout = new GroupLayout(jPanel6);
        jPanel6.setLayout(jPanel6Layout);
        jPanel6Layout.setHorizontalGroup(
                jPanel6Layout.createParallelGroup(Alignment.LEADING)
                        .addGroup(jPanel6Layout.createSequentialGroup()
                                .addGap(2, 2, 2)
                                .addComponent(jBDebutIndex, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addComponent(jBReculeIndex, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addComponent(jTIndex, GroupLayout.PREFERRED_SIZE, 84, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addComponent(jBAvanceIndex, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addComponent(jBTermineIndex, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE)
                                .addContainerGap(37, Short.MAX_VALUE))
        );

        // The four word paging buttons are linked horizontally, so each takes the largest of their
        // preferred widths, overriding the 19 to 24 pixel sizes given above.
        jPanel6Layout.linkSize(SwingConstants.HORIZONTAL, new Component[]{jBAvanceIndex, jBDebutIndex, jBReculeIndex, jBTermineIndex});

        jPanel6Layout.setVerticalGroup(
                jPanel6Layout.createParallelGroup(Alignment.LEADING)
                        .addGroup(Alignment.TRAILING, jPanel6Layout.createSequentialGroup()
                                .addGroup(jPanel6Layout.createParallelGroup(Alignment.TRAILING)
                                        .addComponent(jTIndex, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 25, Short.MAX_VALUE)
                                        .addComponent(jBReculeIndex, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 25, Short.MAX_VALUE)
                                        .addComponent(jBDebutIndex, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(jBTermineIndex, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(jBAvanceIndex, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
                                .addContainerGap())
        );
        // This also links the heights of the four paging buttons and the page field, so the row
        // stays even despite the 20 and 25 pixel sizes above.
        jPanel6Layout.linkSize(SwingConstants.VERTICAL, new Component[]{jBAvanceIndex, jBDebutIndex, jBReculeIndex, jBTermineIndex, jTIndex});

        jPanel1.setBackground(new Color(255, 255, 204));

        // The print button prints the table as shown, scaled to the page width; see
        // jBImprActionPerformed.
        jBImpr.setBackground(new Color(255, 153, 153));
        jBImpr.setIcon(new ImageIcon(getClass().getResource("/images/printer.png"))); // NOI18N
        jBImpr.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jBImprActionPerformed(evt);
            }
        });

        // The save button writes the current word's collocations to a text file chosen by the
        // user; see jBEnrActionPerformed.
        jBEnr.setBackground(new Color(255, 153, 153));
        jBEnr.setForeground(new Color(51, 51, 51));
        jBEnr.setIcon(new ImageIcon(getClass().getResource("/images/save.png"))); // NOI18N
        jBEnr.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jBEnrActionPerformed(evt);
            }
        });

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
                jPanel1Layout.createParallelGroup(Alignment.LEADING)
                        .addGroup(jPanel1Layout.createSequentialGroup()
                                .addComponent(jBEnr)
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addComponent(jBImpr)
                                .addContainerGap(24, Short.MAX_VALUE))
        );

        jPanel1Layout.linkSize(SwingConstants.HORIZONTAL, new Component[]{jBEnr, jBImpr});

        jPanel1Layout.setVerticalGroup(
                jPanel1Layout.createParallelGroup(Alignment.LEADING)
                        .addGroup(jPanel1Layout.createSequentialGroup()
                                .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                                        .addComponent(jBEnr)
                                        .addComponent(jBImpr))
                                .addContainerGap(17, Short.MAX_VALUE))
        );

        jPanel1Layout.linkSize(SwingConstants.VERTICAL, new Component[]{jBEnr, jBImpr});

        jPanel2.setBackground(new Color(255, 255, 204));

        // These four buttons move jTModel.compteur_liste_contexte and then reload the visible rows
        // through maj_contexte, unlike the word paging buttons, which only touch
        // compteur_liste_index.
        jBAvanceContexte.setBackground(new Color(204, 204, 255));
        jBAvanceContexte.setForeground(new Color(204, 204, 255));
        jBAvanceContexte.setIcon(new ImageIcon(getClass().getResource("/images/suivant.gif"))); // NOI18N
        jBAvanceContexte.setToolTipText("page suivante du tableau");
        jBAvanceContexte.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jBAvanceContexteActionPerformed(evt);
            }
        });

        jBDebutContexte.setBackground(new Color(204, 204, 255));
        jBDebutContexte.setForeground(new Color(204, 204, 255));
        jBDebutContexte.setIcon(new ImageIcon(getClass().getResource("/images/debut.gif"))); // NOI18N
        jBDebutContexte.setToolTipText("première page du tableau ");
        jBDebutContexte.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jBDebutContexteActionPerformed(evt);
            }
        });

        // Shows the context-page counter text. Like jTIndex, its Enter handler is empty.
        jTConcordance.setBackground(new Color(204, 204, 255));
        jTConcordance.setForeground(new Color(51, 51, 51));
        jTConcordance.setHorizontalAlignment(SwingConstants.CENTER);
        jTConcordance.setToolTipText("numéro de la page / nombre total de pages");
        jTConcordance.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jTConcordanceActionPerformed(evt);
            }
        });

        jBReculeContexte.setBackground(new Color(204, 204, 255));
        jBReculeContexte.setForeground(new Color(204, 204, 255));
        jBReculeContexte.setIcon(new ImageIcon(getClass().getResource("/images/precedent.gif"))); // NOI18N
        jBReculeContexte.setToolTipText("page précédente du tableau");
        jBReculeContexte.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jBReculeContexteActionPerformed(evt);
            }
        });

        jBtermineContexte.setBackground(new Color(204, 204, 255));
        jBtermineContexte.setForeground(new Color(204, 204, 255));
        jBtermineContexte.setIcon(new ImageIcon(getClass().getResource("/images/fin.gif"))); // NOI18N
        jBtermineContexte.setToolTipText("dernière page du tableau");
        jBtermineContexte.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jBtermineContexteActionPerformed(evt);
            }
        });

        // The 135-pixel leading gap pushes the context paging controls to the right of the save
        // and print buttons in the bottom row.
        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
                jPanel2Layout.createParallelGroup(Alignment.LEADING)
                        .addGroup(jPanel2Layout.createSequentialGroup()
                                .addGap(135, 135, 135)
                                .addComponent(jBDebutContexte)
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addComponent(jBReculeContexte)
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addComponent(jTConcordance, GroupLayout.PREFERRED_SIZE, 71, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addComponent(jBAvanceContexte)
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addComponent(jBtermineContexte)
                                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        jPanel2Layout.linkSize(SwingConstants.HORIZONTAL, new Component[]{jBAvanceContexte, jBDebutContexte, jBReculeContexte, jBtermineContexte});

        jPanel2Layout.setVerticalGroup(
                jPanel2Layout.createParallelGroup(Alignment.LEADING)
                        .addGroup(jPanel2Layout.createSequentialGroup()
                                .addGroup(jPanel2Layout.createParallelGroup(Alignment.LEADING)
                                        .addComponent(jBDebutContexte, GroupLayout.DEFAULT_SIZE, 23, Short.MAX_VALUE)
                                        .addComponent(jBReculeContexte, GroupLayout.DEFAULT_SIZE, 23, Short.MAX_VALUE)
                                        .addComponent(jTConcordance, GroupLayout.DEFAULT_SIZE, 23, Short.MAX_VALUE)
                                        .addComponent(jBAvanceContexte, GroupLayout.DEFAULT_SIZE, 23, Short.MAX_VALUE)
                                        .addComponent(jBtermineContexte))
                                .addContainerGap())
        );

        jPanel2Layout.linkSize(SwingConstants.VERTICAL, new Component[]{jBAvanceContexte, jBDebutContexte, jBReculeContexte, jBtermineContexte, jTConcordance});

        // Layout of the content pane: the left column stacks jPanel3 over jPanel6 at a shared
        // width, and the right column stacks jPanel5 over jPanel1 and jPanel2 side by side, with a
        // 16-pixel gap between them.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(layout.createParallelGroup(Alignment.LEADING, false)
                                        .addComponent(jPanel6, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addComponent(jPanel3, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                                        .addGroup(layout.createSequentialGroup()
                                                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                .addGap(16, 16, 16)
                                                .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                        .addComponent(jPanel5, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                .addContainerGap())
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                                        .addComponent(jPanel5, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addComponent(jPanel3, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                                        .addComponent(jPanel6, GroupLayout.PREFERRED_SIZE, 26, GroupLayout.PREFERRED_SIZE)
                                        .addGroup(layout.createParallelGroup(Alignment.LEADING, false)
                                                .addComponent(jPanel1, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE))))
        );

        // pack sizes the frame from the preferred size set above and from the layout.
        pack();
    }

    /**
     * Holds only the current page of controller.liste, so its row indices are relative to the
     * page. For example, row 0 is controller.liste.get(compteur_liste_index.getDebut()).
     */
    private DefaultListModel jLMIndex = new DefaultListModel();
    /**
     * Model of the filter combo. For each loaded word it contains COLLOCATION_RIEN, then
     * COLLOCATION_TOUTES, then that word's collocations.
     */
    private JComboBoxColl jCBMAffColl = new JComboBoxColl();
    /**
     * Model of the delete combo. It holds only the loaded word's collocations, without either
     * special entry.
     */
    private JComboBoxColl jCBMSuppColl = new JComboBoxColl();
    /**
     * Model behind the collocation cell editor. It holds COLLOCATION_RIEN followed by the word's
     * collocations, and stays empty when the word has no rows.
     */
    private JComboBoxColl jCBMTab = new JComboBoxColl();
    private JComboBox jCBTab = new JComboBox(jCBMTab);
    /**
     * Spinner model over controller.liste, whose list is set in the constructor. Its String values
     * are matched against the list in actionPerformed.
     */
    private SpinnerListModel spinnerModel = new SpinnerListModel();
    /**
     * Table model for the contexts. Besides the rows, it carries the state this frame reads and
     * writes: orderby, collocation_affiche, ch_index_int and the context page counter.
     */
    private MyTableModel jTModel;
    IndexController controller = null;
    /**
     * The word currently loaded in the table. It stays empty until a list selection loads one, and
     * the sort and filter handlers reuse it to reload.
     */
    String ch_index = "";
    private Compteur_page compteur_liste_index;
    /**
     * Set to 0 while jCBMAffColl is refilled in jLIndexValueChanged, and back to 1 afterwards.
     */
    private int jCBAffCollFlag = 1;
    /**
     * Flipped between 1 and 0 at the end of every jLIndexValueChanged call, including calls for
     * adjusting events, but not on the early returns inside the loop.
     */
    private int jLIndexFlag = 1;
    /**
     * Collocations of the loaded word. remplirListe refills it per word, and ajouter_Coll checks
     * new values against it for duplicates and length before inserting.
     */
    ListeCollocation liste_collocation = new ListeCollocation();

    /**
     * Maps the clicked column to a sort key and reloads the current word. Columns 0, 1 and 4, and
     * a click outside any column (-1), leave orderby unchanged, yet the data is still reloaded.
     * For example, a click on "Tri à droite" (column 5) sets "con_apres" before setData runs.
     */
    private void jHeaderMouseClicked(MouseEvent e) {

        int typeTri = jTable1.columnAtPoint(e.getPoint());

        if (typeTri == 2) {
            jTModel.orderby = "arti_cle";
        } else if (typeTri == 3) {
            jTModel.orderby = "con_avant";
        } else if (typeTri == 5) {
            jTModel.orderby = "con_apres";
        } else if (typeTri == 6) {
            jTModel.orderby = "coll_nom";
        }

        // Reloads with the new sort key and the filter kept in jTModel.collocation_affiche. A
        // false result means no rows were found; the title and page field then keep their previous
        // text.
        boolean result = jTModel.setData(controller.ictena.projetCourant, ch_index, controller.rep_index);

        if (result == false) {
            JOptionPane.showMessageDialog(this, "Nous n'avons trouvé aucun index pour l'occurence " + ch_index);
        } else {
            // The title takes the form project > rep_index > word > (total rows), for example "p >
            // r > maison > (12)" when the counter's total is 12.
            setTitle(controller.ictena.projetCourant + " > " + controller.rep_index + " > " + ch_index + " > (" + jTModel.compteur_liste_contexte.getTotal() + ")");
            jTConcordance.setText(jTModel.compteur_liste_contexte.affiche_compteur());
        }
    }

    /**
     * Skips adjusting events, so a mouse drag loads data only once the selection settles. For each
     * selected row, choisi is taken from the first selected row that is not 0 (row 0 itself only
     * while nothing else has set it), and the word at that page-relative row is loaded. The method
     * then clears and rebuilds the three combo models and registers this frame on the model.
     */
    private void jLIndexValueChanged(ListSelectionEvent evt) {

        if (evt.getValueIsAdjusting()) {
        } else {



            int choisi = 0;
            for (int int_select : this.jLIndex.getSelectedIndices()) {
                // All three combo models are emptied on every pass, so collocations of the
                // previous word never stay listed. They also stay empty if the early return for a
                // missing word is taken.
                jCBMAffColl.removeAllElements();
                jCBMSuppColl.removeAllElements();
                jCBMTab.removeAllElements();
                if (choisi == 0) {
                    choisi = int_select;
                }

                // choisi is an index into jLMIndex, meaning the current page, not into
                // controller.liste.
                ch_index = (String) jLMIndex.getElementAt(choisi);
                // Each newly chosen word starts unfiltered. The filter must be reset before
                // setData, which reads collocation_affiche.
                jTModel.collocation_affiche = Config.COLLOCATION_TOUTES;

                boolean result = jTModel.setData(controller.ictena.projetCourant, ch_index, controller.rep_index);

                /**
                 * ***************************************************************************************
                 * *** Vous n'avez aucun index, consultez le lexique. ****
                 */
                if (result == false) {
                    // On failure the title shows a count of 0, and the method returns before any
                    // combo is refilled or the listener is registered.
                    JOptionPane.showMessageDialog(this, "Nous n'avons trouvé aucun index pour l'occurence " + ch_index);
                    setTitle(controller.ictena.projetCourant + " > " + controller.rep_index + " > " + ch_index + " > (0)");
                    return;
                }

                setTitle(controller.ictena.projetCourant + " > " + controller.rep_index + " > " + ch_index + " > (" + jTModel.compteur_liste_contexte.getTotal() + ")");
                jTConcordance.setText(jTModel.compteur_liste_contexte.affiche_compteur());


                /**
                 * ******************************************************************************************
                 * *** Combobox avec/sans collocation *****
                 */
                liste_collocation.remplirListe(controller.ictena.projetCourant, jTModel.ch_index_int);

                // Fill order: COLLOCATION_RIEN, then COLLOCATION_TOUTES, then the word's
                // collocations taken from liste_collocation. remplirListe above runs after setData
                // and keys on jTModel.ch_index_int as that call left it. Selecting
                // COLLOCATION_TOUTES matches the filter value set before the reload.
                jCBAffCollFlag = 0;
                jCBMAffColl.addElement(Config.COLLOCATION_RIEN);
                jCBMAffColl.addElement(Config.COLLOCATION_TOUTES);
                jCBMAffColl.remplir(liste_collocation);
                jCBMAffColl.setSelectedItem(Config.COLLOCATION_TOUTES);
                jCBAffCollFlag = 1;

                //Combobox suppression
                jCBMSuppColl.remplir(liste_collocation);

                // With no rows there is nothing to edit, so jCBMTab stays empty and the listener
                // registration below is skipped.
                int taille_tab_coll = jTModel.getRowCount();
                if (taille_tab_coll == 0) {
                    return;
                }
                // The cell editor offers COLLOCATION_RIEN but not COLLOCATION_TOUTES, because a
                // single row can carry no collocation but cannot carry all of them.
                jCBMTab.addElement(Config.COLLOCATION_RIEN);
                jCBMTab.remplir(liste_collocation);

                // This registers the frame for table model events each time a word with rows is
                // loaded; tableChanged is empty.
                jTModel.addTableModelListener(this);
            }

        }
        if (jLIndexFlag == 1) {
            jLIndexFlag = 0;
        } else {
            jLIndexFlag = 1;
        }

    }

    /**
     * Receives the table model events registered in jLIndexValueChanged; its body is empty, so
     * edits made in the table trigger nothing here.
     */
    public void tableChanged(TableModelEvent e) {
    }

    private void formInternalFrameClosed(InternalFrameEvent evt) {
    }

    /**
     * Builds a JIFRecherche from controller.ictena when the frame is closing. The reference is not
     * kept, so whatever that object does happens inside its own constructor.
     */
    private void formInternalFrameClosing(InternalFrameEvent evt) {
        JIFRecherche jif_rechercher = new JIFRecherche(controller.ictena);
    }

    /**
     * termine moves the word counter to its last page. maj_index then refills the list, and the
     * spinner is set to the page's first word, so the spinner and list show the same page.
     */
    private void jBTermineIndexActionPerformed(ActionEvent evt) {
        compteur_liste_index.termine();
        maj_index();
        jSIndex.setValue(controller.liste.get(compteur_liste_index.getDebut()));
    }

    private void jTIndexActionPerformed(ActionEvent evt) {
    }

    /**
     * Moves the context counter to its last page; maj_context reloads the rows and the page field,
     * after first checking that a word is loaded.
     */
    private void jBtermineContexteActionPerformed(ActionEvent evt) {
        jTModel.compteur_liste_contexte.termine();
        maj_contexte();
    }

    private void jTConcordanceActionPerformed(ActionEvent evt) {
    }

    /**
     * Same sequence as the other word paging handlers: move the counter, refill the list, and
     * point the spinner at the first word of the new page.
     */
    private void jBDebutIndexActionPerformed(ActionEvent evt) {
        compteur_liste_index.commence();
        maj_index();
        jSIndex.setValue(controller.liste.get(compteur_liste_index.getDebut()));

    }

    /**
     * recule steps the word counter back one page. Any bound at the first page is kept by
     * Compteur_page, not here.
     */
    private void jBReculeIndexActionPerformed(ActionEvent evt) {
        compteur_liste_index.recule();
        maj_index();
        jSIndex.setValue(controller.liste.get(compteur_liste_index.getDebut()));
    }

    /**
     * avance steps the word counter forward one page. The spinner then shows
     * controller.liste.get(getDebut()) for the new page.
     */
    private void jBAvanceIndexActionPerformed(ActionEvent evt) {
        compteur_liste_index.avance();
        maj_index();
        jSIndex.setValue(controller.liste.get(compteur_liste_index.getDebut()));

    }

    /**
     * Next page of contexts. The counter moves before maj_contexte, because the reload reads the
     * counter's new position through the model.
     */
    private void jBAvanceContexteActionPerformed(ActionEvent evt) {
        jTModel.compteur_liste_contexte.avance();
        maj_contexte();
    }

    private void jBDebutContexteActionPerformed(ActionEvent evt) {
        jTModel.compteur_liste_contexte.commence();
        maj_contexte();
    }

    private void jBReculeContexteActionPerformed(ActionEvent evt) {
        jTModel.compteur_liste_contexte.recule();
        maj_contexte();
    }

    /**
     * JComboBox sends DESELECTED for the old item and then SELECTED for the new one. By the time
     * DESELECTED arrives, getSelectedItem already returns the new item, so acting on DESELECTED
     * alone reloads once per change. For example, switching from COLLOCATION_TOUTES to
     * COLLOCATION_RIEN sets the filter to COLLOCATION_RIEN and reloads with it.
     */
    private void jCBAffColl1ItemStateChanged(ItemEvent evt) {
        if (evt.getStateChange() == ItemEvent.DESELECTED) {

            String collocation_affiche = (String) jCBAffColl1.getSelectedItem();

            jTModel.collocation_affiche = collocation_affiche;
            // The sort key is kept and only the filter changes. A false result leaves the title
            // and page field untouched and names the filter in the message.
            boolean result = jTModel.setData(controller.ictena.projetCourant, ch_index, controller.rep_index);

            if (result == false) {
                JOptionPane.showMessageDialog(this, "Nous n'avons trouvé aucun index pour l'occurence " + ch_index + " ayant la collocation " + collocation_affiche);
            } else {
                setTitle(controller.ictena.projetCourant + " > " + controller.rep_index + " > " + ch_index + " > (" + jTModel.compteur_liste_contexte.getTotal() + ")");
                jTConcordance.setText(jTModel.compteur_liste_contexte.affiche_compteur());
            }
        }
    }

    private void jCBAffColl1ActionPerformed(ActionEvent evt) {
    }

    /**
     * The input field is cleared after every attempt, whether it was rejected, declined or stored.
     */
    private void jBAjoutCollActionPerformed(ActionEvent evt) {
        ajouter_Coll(jTFAjoutColl.getText());
        jTFAjoutColl.setText("");
    }

    /**
     * Asks for confirmation, then deletes the selected collocation for the loaded word, keyed by
     * project, collocation name and jTModel.ch_index_int. On success it removes the name from all
     * three combo models and lets the table model update its rows through majApresSuppCollocation.
     * The No and closed-dialog answers change nothing.
     */
    private void jBSuppCollActionPerformed(ActionEvent evt) {

        int result = JOptionPane.showConfirmDialog(this, "Voulez-vous vraiment supprimer cette collocation '" + jCBMSuppColl.getSelectedItem() + " '?", "SUPPRESSION D'UNE COLLOCATION", JOptionPane.YES_NO_OPTION);

        switch (result) {
            case JOptionPane.YES_OPTION:
            case JOptionPane.CANCEL_OPTION:
                boolean result_supp = liste_collocation.supprimerValeur(controller.ictena.projetCourant, (String) jCBMSuppColl.getSelectedItem(), jTModel.ch_index_int);
                if (result_supp == false) {
                    JOptionPane.showMessageDialog(this, "Votre collocation '" + jCBMSuppColl.getSelectedItem() + "' n'a pas été supprimé.", "SUPPRESSION D'UNE COLLOCATION", JOptionPane.ERROR_MESSAGE);

                } else {
                    // The name is read before removing it from the three models, since removing it
                    // from jCBMSuppColl changes that combo's selection.
                    String asupprimer = (String) jCBMSuppColl.getSelectedItem();
                    jCBMAffColl.removeElement(asupprimer);
                    jCBMTab.removeElement(asupprimer);
                    jCBMSuppColl.removeElement(asupprimer);
                    jTModel.majApresSuppCollocation(asupprimer);
                }

                break;
            case JOptionPane.NO_OPTION:
                break;
            case JOptionPane.CLOSED_OPTION:
                break;
        }
    }

    /**
     * Delegates entirely to the table model; the frame checks nothing first.
     */
    private void copier_collocation_basActionPerformed(ActionEvent evt) {
        jTModel.ajoutValueAuto();
    }

    /**
     * A ch_index_int of 0 is taken to mean no word is loaded, and saving stops. The file is
     * written with the model's current orderby and collocation_affiche, so it follows the table's
     * sort and filter. A return of -1 from getFichierTxt ends the method without saving.
     */
    private void jBEnrActionPerformed(ActionEvent evt) {
        if (jTModel.ch_index_int == 0) {
            JOptionPane.showMessageDialog(this, "Choisissez un index.");
            return;
        }
        MonFileChooser mfc = new MonFileChooser(controller.ictena.frame);
        if (mfc.getFichierTxt() == -1) {
            return;
        }

        String chemin = mfc.getCheminFichier();

        DBRechercheIndex dbii = new DBRechercheIndex();
        boolean resultat = dbii.sauvegardeCollocation(chemin, controller.ictena.projetCourant, jTModel.ch_index_int, jTModel.orderby, jTModel.collocation_affiche);

        if (resultat == false) {
            JOptionPane.showMessageDialog(this, "Votre sauvegarde n'est pas effectuée.");
        } else {
            JOptionPane.showMessageDialog(this, "Votre sauvegarde est réussie.");
        }


    }

    /**
     * Printing needs at least one row. FIT_WIDTH scales the table down to the page width, and
     * columns 0 and 1 take no space because their width is zero. A PrinterException is only
     * written to standard output, without any dialog.
     */
    private void jBImprActionPerformed(ActionEvent evt) {
        if (jTModel == null || jTModel.getRowCount() == 0) {
            JOptionPane.showMessageDialog(this, "Choisissez un index");
            return;

        }
        try {
            jTable1.print(JTable.PrintMode.FIT_WIDTH);
        } catch (PrinterException pe) {
            System.out.println("erreur " + pe);
        }
    }

    /**
     * Only clicks in columns 2 and 6 do anything. In column 2, the cell must be numeric per
     * MaChaine1.estNombre; the value becomes an Article id, and a text search opens for it with
     * the model's case and accent settings. Every JIFApercu frame is then moved to the top at half
     * the screen width, for example x = 640 on a 1280-pixel screen.
     */
    private void jTable1MouseClicked(MouseEvent evt) {
        Point p = evt.getPoint();
        int colonne = jTable1.columnAtPoint(p);
        int ligne = jTable1.rowAtPoint(p);
        if (colonne == 2) {
            String num_article = (String) jTModel.getValueAt(ligne, colonne);
            if (MaChaine1.estNombre(num_article) == false) {
                return;
            }
            Article a_vu = new Article();
            a_vu.setId(num_article);
            ActionRechercheTexteArticle actionrecherche = new ActionRechercheTexteArticle(controller.ictena, a_vu, ch_index, jTModel.getSensibleCasse(), jTModel.getSensibleAccent());

            JInternalFrame[] jif = controller.ictena.desktopPane.getAllFrames();
            for (int i = 0; i < jif.length; i++) {
                if (jif[i] instanceof JIFApercu) {
                    jif[i].setLocation((Config_mise_en_page.getLargeurEcran() / 2), 0);
                }

            }
        } else if (colonne == 6) {
            // A click in the collocation column only writes the cell value to standard output;
            // editing that cell goes through the jCBTab editor.
            System.out.println(jTModel.getValueAt(ligne, colonne));
        }
    }

    /**
     * Reloads the rows for the context counter's current page with the no-argument setData. The
     * row-count guard means a three-argument setData must already have filled the table for some
     * word.
     */
    private void maj_contexte() {
        if (jTModel == null || jTModel.getRowCount() == 0) {
            JOptionPane.showMessageDialog(this, "Choisissez un index");
            return;

        }

        boolean result = jTModel.setData();
        if (result == false) {
            JOptionPane.showMessageDialog(this, "Nous n'avons trouvé aucun contexte");
            return;
        }
        jTConcordance.setText(jTModel.compteur_liste_contexte.affiche_compteur());
    }

    /**
     * Copies the counter's window of controller.liste into jLMIndex. getFin is inclusive, hence
     * the + 1. For example, if getDebut is 50 and getFin is 99, fin becomes 100 and words 50 to 99
     * fill list rows 0 to 49. The model is cleared first, so no word from the previous page
     * remains.
     */
    private void maj_index() {

        int debut = compteur_liste_index.getDebut();
        int fin = compteur_liste_index.getFin() + 1;
        int compteur = 0;

        jLMIndex.clear();

        for (int i = debut; i < fin; i++) {
            jLMIndex.add(compteur, controller.liste.get(i));
            compteur++;
        }
        jTIndex.setText(compteur_liste_index.affiche_compteur());
    }

    /**
     * Rejects duplicates of liste_collocation and values failing estValeurCorrrecte, then asks for
     * confirmation. On Yes it stores the value for the loaded word, keyed by project and
     * ch_index_int. A stored value is added to all three combo models, so filtering, deleting and
     * cell editing see it without reloading the word. A failed insert returns with the combos
     * unchanged.
     */
    private void ajouter_Coll(String newSelection) {
        if (liste_collocation.contient(newSelection) == true) {
            JOptionPane.showMessageDialog(this, "Votre liste contient déjà cette valeur.");
            return;
        }
        if (liste_collocation.estValeurCorrrecte(newSelection) == false) {
            JOptionPane.showMessageDialog(this, "Cette valeur est trop longue.");
            return;
        }

        int result = JOptionPane.showConfirmDialog(this, "Voulez-vous insérer cette nouvelle collocation '" + newSelection + " '?", "SAISIE D'UNE NOUVELLE COLLOCATION", JOptionPane.YES_NO_OPTION);
        switch (result) {
            case JOptionPane.YES_OPTION:
            case JOptionPane.CANCEL_OPTION:
                boolean result_insert = liste_collocation.ajouterValeur(controller.ictena.projetCourant, newSelection, jTModel.ch_index_int);
                if (result_insert == false) {
                    JOptionPane.showMessageDialog(this, "Votre nouvelle nouvelle collocation n'a pas été enregistrée.");
                    return;
                }
                jCBMAffColl.addElement(newSelection);
                jCBMSuppColl.addElement(newSelection);
                jCBMTab.addElement(newSelection);
                break;
            case JOptionPane.NO_OPTION:
            case JOptionPane.CLOSED_OPTION:
                jTFAjoutColl.setText("");
                break;
        }
    }

    /**
     * Handles the ok button beside the spinner. It finds the spinner's word in controller.liste,
     * falling back to position 0 when it is absent, and turns that position into a page with
     * integer division. For example, with 50 words per segment, position 123 gives page 2, which
     * covers words 100 to 149. setSelectedValue then selects and scrolls to the word on the
     * refilled page, and that selection loads its contexts through jLIndexValueChanged.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        String valeur = (String) jSIndex.getValue();
        int rang = 0;
        for (int i = 0; i < controller.liste.size(); i++) {
            if (valeur.equals(controller.liste.get(i))) {
                rang = i;
                break;
            }
        }



        compteur_liste_index.setNb_clic(rang / Config_mise_en_page.nb_ligne_segments);
        maj_index();
        jLIndex.setSelectedValue(valeur, true);

    }

    /**
     * Empty; the word list reports to its own anonymous listener, which calls jLIndexValueChanged.
     */
    public void valueChanged(ListSelectionEvent e) {
    }

    /**
     * These widget fields stay null until initComponents creates them, so handlers can only run
     * after the constructor has called it.
     */
    private JButton copier_collocation_bas;
    private JButton jBAjoutColl;
    private JButton jBAvanceContexte;
    private JButton jBAvanceIndex;
    private JButton jBDebutContexte;
    private JButton jBDebutIndex;
    private JButton jBEnr;
    private JButton jBImpr;
    private JButton jBReculeContexte;
    private JButton jBReculeIndex;
    private JButton jBSuppColl;
    private JButton jBTermineIndex;
    private JButton jBtermineContexte;
    private JButton jButton1;
    private JComboBox jCBAffColl1;
    private JComboBox jCBSuppColl;
    private JList jLIndex;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel5;
    private JPanel jPanel6;
    private JSpinner jSIndex;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JTextField jTConcordance;
    private JTextField jTFAjoutColl;
    private JTextField jTIndex;
    private JTable jTable1;

    /**
     * These five MouseListener methods throw UnsupportedOperationException on every call. The
     * header and the table are served by the anonymous listeners created in the constructor and
     * initComponents instead.
     */
    public void mouseClicked(MouseEvent e) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public void mousePressed(MouseEvent e) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public void mouseReleased(MouseEvent e) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public void mouseEntered(MouseEvent e) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public void mouseExited(MouseEvent e) {
        throw new UnsupportedOperationException("Not supported yet.");
    }
}
