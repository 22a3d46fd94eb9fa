/*
 * Shows a dictionary's segments (word, count, type) as a paged, read-only three-column table in an
 * internal frame, with a row of controls for saving, jumping to a spinner value, paging forward
 * and back, setting rows per page, switching case mode and showing help. affiche must run first:
 * initialise builds the table and controls, majSpinner fills the spinner from the model's
 * listeSpinner, and majDonnees(0) fills the first page. Every page change goes through majDonnees,
 * which keeps num_ligne1 in range through calcule_premiere_derniere_ligne and copies that slice of
 * the model's segment list into tMSegments. A header double click or a case switch changes the
 * model's sort or case field and calls trier, which re-sorts the model, rebuilds the spinner and
 * returns to the first page.
 */
package dictionnaire;

import java.awt.Cursor;
import java.awt.Font;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SpinnerListModel;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;

import pkg2.ActionSauvegardeSegmentation;
import pkg2.Config_mise_en_page;
import pkg2.Config_segmenter;
import pkg2.Ictena;
import pkg2.JFileChooserSauvegarde;
import pkg2.Segment_text;
import pkg2.XGridBag;

/**
 * Interface juste permettant d'afficher un tableau de "segments/uta" en colonne. Le nombre
 *   de lignes est modifiable en jouant sur la valeur de nb_ligne_segments..
 * 
 * Modifiable aussi en passant par un JSpinner 
 * le tableau n'est affiché que pour cette IHM
 *
 */
public class JIFDico extends JInternalFrame implements ActionListener, MouseListener{
     int position = 0;
     /**
      * Static counter shared by every JIFDico; each constructor puts it in the title and name and
      * then increments it, so frames opened in one run get distinct numbers.
      */
     private static int nomJif;
     /**
      * Computed once in the constructor and reused by getTableauSegments to size the scroll pane.
      */
     int hauteur_jif=0;			//hauteur en px de la fenêtre
     /**
      * One third of the screen width less 5 px; it sizes the frame and the columns, and its
      * multiple sets the frame's x position.
      */
     int largeur = 0;               //largeur
     XGridBag gSegmentation;               //grille d'affichage optimisé
     JPanel panel;
   
     JTable jTSegments;
     
     /**
      * Replaced in getTableauSegments before initialise adds it to the grid; only when dicoModele
      * is null does this empty pane get added.
      */
     JScrollPane scrollPaneTableau = new javax.swing.JScrollPane();
     /**
      * Always holds nb_ligne_segments rows; each page refresh reuses it rather than building a new
      * model.
      */
     DefaultTableModel tMSegments ;       // model de la table des segments courant
     JSpinner spinner;                    // permet de choisir facilement le segment à alocaliser dans le tableau
     SpinnerListModel spinnerModel;       // objet de gestion du model pour le spinner
    
     JTextField jTFOccurenceTotal ;     //affiche le nombres d'ocurences total
     JTextField jTFOccurenceDiff ;      //affiche le nombre d'occurence différentes
     JButton jBSauvegarder ;            //sauvegarde les segments dans un fichier choisi

     JButton jBrafraichir ;             //met à jour le tableau dans son format actuel
     JButton jBAvancer ;                //charge les n'+1 prochains segments
     JButton jBReculer ;                //charge les n'-1 précédents segments
     JTextField jtf_nb_ligne;	
     JButton jBCasse;
     JButton jBAide;
    
     
     JIFDicoModele dicoModele;		// le model de données
     
     
     Ictena ictena;
     int action;
     /**
      * The button's current label holds the case state: changeCasse compares against these two
      * strings to know which mode is active.
      */
     String titreCassePlus = "Casse PLUS ";
     String titreCasseMoins = "Casse MOINS ";
     
     /**
      * Index in the model's segment list of the segment shown in table row 0; set by majDonnees
      * and recherche_ligne_spinner and clamped by calcule_premiere_derniere_ligne.
      */
     int num_ligne1;	//numero de la première ligne affichée


    /**
     *  Construit la fenêtre interne et sa grille d'affichage.
     * @param ictena
     * @param dicomodele
     * @param openFrameCount
     */

    public JIFDico(Ictena ictena,JIFDicoModele dicomodele, int openFrameCount){
    	// Title is the frame counter, the dictionary name and the current project; the flags make
    	// the frame resizable, closable, not maximizable and iconifiable.
    	super(JIFDico.nomJif+ "  > " + dicomodele.getNomDico()+" > "+ ictena.projetCourant, true, true, false, true);
    	
        // Example: a 1285 px wide screen gives (1285 - 5) / 3 = 426 px per frame.
        largeur = (Config_mise_en_page.getLargeurEcran() - 5) / 3;
        int hauteur_icone= (int) getMinimumSize().getHeight();
        int hauteur_ecran = Config_mise_en_page.getHauteurEcran();
      	int hauteur_titre = (int) ictena.frame.getMinimumSize().getHeight();
      	int hauteur_menu = (int) ictena.jMBGeneral.getSize().getHeight();
      	
        // Height is the screen height less the main frame's minimum height, twice this frame's own
        // minimum height and the menu bar height.
        hauteur_jif=hauteur_ecran-hauteur_titre-hauteur_icone*2-hauteur_menu;
      	setSize(largeur, hauteur_jif);
        setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
        setVisible(true);
        // Places frames side by side: with largeur 426, counts 0, 1 and 2 put them at x = 0, 426
        // and 852.
        setLocation(largeur*openFrameCount,0);
        setName(String.valueOf(JIFDico.nomJif));
        openFrameCount++;
        JIFDico.nomJif++;
        
        // build panel
        panel = (JPanel) getContentPane();
        // All controls are placed through gSegmentation over this content pane, so initialise only
        // works after the constructor has built it.
        GridBagLayout layout = new GridBagLayout();
        panel.setLayout(layout);
        gSegmentation = new XGridBag(panel); // construction de la "grille d'affichage"
        
        this.ictena = ictena;
        this.dicoModele = dicomodele;
        action = 0;
        num_ligne1 = 0;
    }
    
    /**
     * Puts the table on grid row 0 across 13 columns and the controls on row 1 in columns 0 to 11.
     */
    public void initialise(){
	//Initialisation des composants 
	//tableau des segments
         
	   getTableauSegments();    
       gSegmentation.add(scrollPaneTableau, Config_mise_en_page.titleStyle, 0, 0, 13,1);        
        
        //ligne bouton
        jTFOccurenceDiff = new JTextField();
        jTFOccurenceTotal = new JTextField();
        // Both counters are set only here, so they show the values from the time initialise ran,
        // not from later re-sorts.
        jTFOccurenceTotal.setText("Tot. occ. : " + dicoModele.getNbOccurences());
        jTFOccurenceDiff.setText("Occ. dif. : " + dicoModele.getListeSegment().size());
        gSegmentation.add(jTFOccurenceDiff, Config_mise_en_page.titleStyle, 0, 1, 1, 1);
        gSegmentation.add(jTFOccurenceTotal, Config_mise_en_page.titleStyle, 1, 1, 1, 1); 
        
        jBSauvegarder = new JButton("SAUVEGARDER");                        
        gSegmentation.add(jBSauvegarder, Config_mise_en_page.titleStyle, 2, 1, 1, 1);         
        jBSauvegarder.addActionListener(new ActionListener() {
     	 
             public void actionPerformed(ActionEvent e) {
            	 // The save runs on the event thread, so the wait cursor stays until
            	 // recherche_fichier_sauvegarde returns.
            	 panel.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            	 recherche_fichier_sauvegarde();
            	 panel.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
             } });
        
        
       
        
        // The spinner is created without its list; majSpinner supplies it, which is why affiche
        // calls majSpinner after initialise.
        construitSpinner();  
        gSegmentation.add(spinner, Config_mise_en_page.titleStyle, 3, 1, 1, 1);
        
        jBrafraichir = new JButton("Rafraichir");
        jBrafraichir.addActionListener(new ActionListener() {
        	 
            public void actionPerformed(ActionEvent e) {
           	 	   // Action 2 jumps to the first segment matching the spinner's current value.
           	 	   majDonnees(2);
            } });
        gSegmentation.add(jBrafraichir, Config_mise_en_page.titleStyle, 4, 1, 1, 1);
        
        jBAvancer = new JButton("Avancer");
        jBAvancer.addActionListener(new ActionListener() {
        	 
            public void actionPerformed(ActionEvent e) {
           	 	   majDonnees(3);
            } });
        gSegmentation.add(jBAvancer, Config_mise_en_page.titleStyle, 5, 1, 1, 1);
        
        jBReculer = new JButton("Reculer");
        jBReculer.addActionListener(new ActionListener() {
        	 
            public void actionPerformed(ActionEvent e) {
           	 	   majDonnees(4);
            } });
      
        gSegmentation.add(jBReculer, Config_mise_en_page.titleStyle, 6, 1, 1, 1);
        
        
        JLabel jl_nb_ligne = new JLabel("Nb. lignes");
        gSegmentation.add(jl_nb_ligne, Config_mise_en_page.titleStyle, 7, 1, 1, 1);
        jtf_nb_ligne = new JTextField();
        // majDonnees rewrites this field on each refresh, so an entry that was not applied is
        // replaced by the row count in force.
        jtf_nb_ligne.setText(String.valueOf(Config_mise_en_page.nb_ligne_segments));        
        gSegmentation.add(jtf_nb_ligne, Config_mise_en_page.titleStyle, 8, 1, 1, 1);
        
        JButton jb_nb_ligne = new JButton("OK");
        gSegmentation.add(jb_nb_ligne, Config_mise_en_page.titleStyle, 9, 1, 1, 1);
        // Unlike the other buttons, this one is routed through the frame's own actionPerformed by
        // its action command.
        jb_nb_ligne.setActionCommand("NB_LIGNE");
        jb_nb_ligne.addActionListener(this);
        
        
        jBCasse = new JButton(titreCassePlus);
        gSegmentation.add(jBCasse, Config_mise_en_page.titleStyle, 10, 1, 1, 1);
        jBCasse.addActionListener(new ActionListener() {        	 
            public void actionPerformed(ActionEvent e) {
           	 	   changeCasse();
            } });
        
        jBAide = new JButton("AIDE");
        gSegmentation.add(jBAide, Config_mise_en_page.titleStyle, 11, 1, 1, 1);
        jBAide.addActionListener(new ActionListener() {        	 
            public void actionPerformed(ActionEvent e) {
           	 	   aide();
            } });
       
    }
    
    /**
     * Shows a fixed help text on the two case modes; it reads no state.
     */
    public void aide(){
    	 System.out.println("passe");
    	 JOptionPane.showMessageDialog(panel,"CASSE PLUS : \r\n"
    	 		+ "\t - Toutes les UTA sont affichées en respectant la casse et les accents \r\n"
    	 		+ "CASSE MOINS : \r\n"
    	 		+ "\t - Les UTA sont regroupées en éliminant la casse et tous les accents sauf les circonflexes.\r\n"
    	 		+ "\t - Par contre \"a\" est distinct de \"à\" , il en est de même pour \"ou\" et \"où\".\r\n"
    	 		+ "\t - Les UTA \"j'/t'/m'/s'/quoiqu'/jusqu'/lorsqu'/puisqu'\" sont regroupées avec leurs homologues sans apostrophe.\r\n"
    	 		+ "\t - \"Jusques\" est regroupé avec \"jusque\"", "AIDE", JOptionPane.INFORMATION_MESSAGE);
     	
    	 return ;
     }
    
    
    /**
     * Builds the table model, the table and the header listener. Example widths with largeur 426:
     * 426/11 = 38 (integer division first), so columns get 114, 38 and 114 px. A null model
     * returns before tMSegments is built, and majDonnees then stops at its null check.
     */
    private void getTableauSegments() {
    	
        // colonne du tableau:
   	 
        String[] columnNames = new String[3];
        int[] largeurColonne = new int[3];
        columnNames[0] = "Occurences";
        columnNames[1] = "Nb.";
        columnNames[2] = "Type";
        largeurColonne[0] = largeur /11*3 ;
        largeurColonne[1] = largeur /11;
        largeurColonne[2] = largeur /11*3;

        // TABLEAU
        if (dicoModele == null) {
       	 
       	 	System.out.println("ereur liste segment vides");
       	 	return;
        }
       
        
        // Starts with nb_ligne_segments empty rows; majDonnees resets the count each refresh so
        // the table keeps a fixed height.
        tMSegments =  new DefaultTableModel(columnNames , Config_mise_en_page.nb_ligne_segments){
          // pour empècher la modification du contenu du tableau
       	public boolean isCellEditable(int row, int col){
       		return false;
          }
        };
        
          jTSegments = new JTable(tMSegments) {
          // Runs on every selection change, mouse or keyboard, and starts an article search with
          // the word in column 0 of the selected row.
          public void changeSelection(int r, int c, boolean toggle, boolean extend){
               super.changeSelection(r, c, toggle, extend);/* selected!  */
               String uta_chaine= (String) tMSegments.getValueAt(r,0);
               
               String uta_type = (String) tMSegments.getValueAt(r, 2);
               rechercheArticleSegment(uta_chaine,uta_type);      //se produit lorsque on selectionne une ou plusieurs lignes de  l'arbre
          }
         };
        jTSegments.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        jTSegments.setFont(new Font(jTSegments.getFont().getFontName(), Font.PLAIN, 10));
        jTSegments.setCellSelectionEnabled(true); 
        // With AUTO_RESIZE_ALL_COLUMNS the preferred widths act as proportions fitted to the
        // viewport width.
        jTSegments.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
        
        TableColumn colonne = null;
          for (int i = 0; i < columnNames.length; i++) {
              colonne = jTSegments.getColumnModel().getColumn(i);
              colonne.setPreferredWidth(largeurColonne[i]);
        }
        
          scrollPaneTableau = new JScrollPane(jTSegments);       
          // Subtracts the main frame's minimum height again from the frame height to leave room
          // for the control row.
          Config_mise_en_page.setHeigth(scrollPaneTableau,hauteur_jif-(int)ictena.frame.getMinimumSize().getHeight());
          // Example: 114 + 38 + 114 + 40 = 306 px, the 40 px being a margin over the column
          // widths.
          Config_mise_en_page.setWidth(scrollPaneTableau,largeurColonne[0]+largeurColonne[1]+largeurColonne[2]+40);
        
          JTableHeader header = jTSegments.getTableHeader();
          header.addMouseListener(new MouseListener() {

          	public void mouseExited(MouseEvent event)
              {
              }
              
          	public void mouseEntered(MouseEvent event)
              {
              }
              
              public void mouseReleased(MouseEvent event)
              {
              }
              
              public void mousePressed(MouseEvent event)
              {
              }    
              
              public void mouseClicked(MouseEvent event)
              {
            	  // A double click sorts by the clicked column: index 0, 1 and 2 match typeTri's
            	  // word, count and type. The table is emptied first so stale rows are not shown
            	  // while the model re-sorts.
            	  if (event.getClickCount() >= 2){
             			int nvtypeTri = jTSegments.columnAtPoint(event.getPoint());
	                 	tMSegments.getDataVector().clear();
	                 	tMSegments.fireTableDataChanged(); 
	                 	dicoModele.setTypeTri(nvtypeTri);  // on redéfini la propriété typetri de la table des segments
	                 	trier();
            	  }
              }
          });
    }

    /**
     * Gives the spinner's text field 8 columns and right alignment when its editor exposes one.
     */
    private void construitSpinner() {

    	spinner = new JSpinner();    	
    	
    	// rendre le format sexy:
    	JFormattedTextField ftf = rendSpinnerEditable(spinner);
        if (ftf != null) {
            ftf.setColumns(8);
            ftf.setHorizontalAlignment(JTextField.RIGHT);
        }
    }
    
    /**
     * Returns the editor's text field only for a DefaultEditor; otherwise it logs and returns
     * null, which construitSpinner checks.
     */
    public JFormattedTextField rendSpinnerEditable(JSpinner spinner ) {
       	
  	 	JComponent editor = spinner.getEditor();
        if (editor instanceof JSpinner.DefaultEditor) {
            return ((JSpinner.DefaultEditor)editor).getTextField();
        } else {
            System.err.println("Unexpected editor type: "
                                + spinner.getEditor().getClass()
                                + " isn't a descendant of DefaultEditor");
            return null;
        }
    }

    public void majSpinner(){
    	       
        // listeSpinner holds words, distinct counts or distinct type labels depending on typeTri;
        // an empty list makes SpinnerListModel throw IllegalArgumentException.
        spinnerModel = new SpinnerListModel(dicoModele.listeSpinner);
        spinner.setModel(spinnerModel);
    } 

    
    /**
     * CHERCHE UNE LIGNE AVEC LE MOT CLE "VALEUR" DANS LE SPINNER
     * 
     * @param valeur
     */

    private void recherche_ligne_spinner(String valeur){    //trouver la valeur sur les listes du spinner
     	
         // Linear scan stopping at the first match; the compared field follows typeTri so it
         // matches what the spinner lists. Example: sorted by count, value "12" selects the first
         // segment with quantity 12. No match leaves num_ligne1, and so the page, unchanged.
         for (int i=0;i<dicoModele.getListeSegment().size() ; i++){
	         if ( (dicoModele.typeTri==0 && dicoModele.getListeSegment().get(i).getMot().equals(valeur))    //mot cle
	         || (dicoModele.typeTri==1 && String.valueOf(dicoModele.getListeSegment().get(i).getQuantite()).equals(valeur))  //nb occurence
	         || (dicoModele.typeTri==2 && Config_segmenter.getType_Uta(dicoModele.getListeSegment().get(i).getType()).equals(valeur))     //type
	         )	{
	               num_ligne1=i;
	      		   return;
	       
	         }  
         }
    }

    /**
     * An empty file name from the chooser skips the save.
     */
    private void recherche_fichier_sauvegarde() {
        // JFileChooser résultat 
        JFileChooserSauvegarde sauvegarde;
        sauvegarde = new JFileChooserSauvegarde(ictena.frame);
        String fichier = sauvegarde.getFichierResultat();
        if (fichier.length()>0) {
        		new ActionSauvegardeSegmentation(dicoModele,fichier); 
        }
    }
    
    /**
     * Order matters: the model must re-sort and rebuild listeSpinner before majSpinner reads it,
     * and the spinner must be current before the first page is shown.
     */
    private void trier(){

	    scrollPaneTableau.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
	    dicoModele.trier();    	
     	majSpinner();
     	majDonnees(1);
     	scrollPaneTableau.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
     }
        
   
   /**
    *  Met à jour les données du tableau jtable à partir de la liste des segments.
    * 
    *  - action : 0 ou 1 = première page, 2 = page de la valeur du spinner,
    *    3 = page suivante, 4 = page précédente
    */


    public void majDonnees(int action){
   	 
   		jtf_nb_ligne.setText(String.valueOf(Config_mise_en_page.nb_ligne_segments));
	 	if (tMSegments == null) {
	   		System.out.println("JInternalFrameSegmentation :: majTableauSegments // tableModel null");
	   		return;
	 	}
     
	 	// Clearing then resetting the row count leaves blank rows where a short last page has
	 	// fewer segments.
	 	tMSegments.getDataVector().clear();
	 	tMSegments.setRowCount(Config_mise_en_page.nb_ligne_segments);
         
        
        int compteur_ligne=0;
	 	int num_ligne_derniere = 0;
	 	
	 	// 0 and 1 both restart at the first segment.
	 	if ( action==0 || action==1 ){ 
	 		num_ligne1 = 0;               	 // au démarrage on est à la ligne 0
	 	}
	 	
	 	else if (action==2 && spinner.getModel().getValue() instanceof String ){   // va chercher la première page comportant le préfixe spécifié
		   	String valeur = (String) spinner.getModel().getValue();
		   	recherche_ligne_spinner(valeur);
		   	
		}
	 	
	 	else if (action == 3 ) // on avance a la page 1 + la dernière page affichée
	 	{ 
	 		// May run past the end of the list; calcule_premiere_derniere_ligne pulls it back.
	 		num_ligne1 = num_ligne1 + Config_mise_en_page.nb_ligne_segments; 				// on avance à la page suivante
	 	}	
	 	
	 	else if (action == 4 ) // on recule a la page 1 - la dernière page affichée
	 	{ 
	 		// May go negative; calcule_premiere_derniere_ligne raises it to 0.
	 		num_ligne1 = num_ligne1 - Config_mise_en_page.nb_ligne_segments; 	 			// on recule à la page précédente
	 	}
	 	
	 	
	 	num_ligne_derniere = calcule_premiere_derniere_ligne(dicoModele.getListeSegment().size());	 	
	 	// Copies segments num_ligne1 up to (but not including) the end index into table rows from
	 	// 0.
	 	for (int i=num_ligne1;i < num_ligne_derniere ; i++ ){
	 		 majTMSegment(compteur_ligne, dicoModele.getListeSegment().get(i));
        	 compteur_ligne++;
        }
    }
    
    /**
     * Clamps num_ligne1 and returns the exclusive end index. Example with page size 10: 25
     * segments and num_ligne1 20 gives 20 > 15, so start 15, end 25, and the last page is always
     * full; 4 segments give start -6 raised to 0 and end 10 lowered to 4.
     */
    public int calcule_premiere_derniere_ligne(int taille_arbre){

        int num_ligne_derniere = 0;    
        
        if (num_ligne1> taille_arbre - Config_mise_en_page.nb_ligne_segments )
        {
       	 num_ligne1 = taille_arbre - Config_mise_en_page.nb_ligne_segments; 
        }

        if (num_ligne1<0) num_ligne1=0;    //tjs si le nb de mots{taille_arbre} est < nb_ligne
        
        num_ligne_derniere = num_ligne1 + Config_mise_en_page.nb_ligne_segments;
       
        if (num_ligne_derniere > taille_arbre ){ 
        
       	 num_ligne_derniere = taille_arbre;
            
        }
        
        return num_ligne_derniere;
    }
     
    public void majTMSegment(int compteur_ligne, Segment_text seg){
   	 
        tMSegments.setValueAt(seg.getMot(), compteur_ligne, 0);
  		tMSegments.setValueAt(seg.getQuantite(), compteur_ligne, 1);
  		// Column 2 shows the type label from Config_segmenter rather than the numeric code, the
  		// same label recherche_ligne_spinner compares against.
  		tMSegments.setValueAt(Config_segmenter.getType_Uta(seg.getType()), compteur_ligne, 2);
        
    }
    
    public void rechercheArticleSegment(String uta_chaine, String uta_type){
   	 
   	 	// The search gets the model's article id list, the selected word and, on the next line,
   	 	// the current case mode.
   	 	ActionRechercheSegmentArticle arsa = new ActionRechercheSegmentArticle(ictena,dicoModele.listeArticle, uta_chaine,0,0);
   	 	arsa.initialise(dicoModele.typeCasse);
    }

    @Override
	public void actionPerformed(ActionEvent e) {
    	if ("NB_LIGNE".equals(e.getActionCommand()) ){
    		String nb = jtf_nb_ligne.getText();
    		// Text that is not a number throws NumberFormatException and the row count stays the
    		// same, as it does for zero or a negative value.
    		int nb_int=Integer.valueOf(nb);
    		// nb_ligne_segments is a static of Config_mise_en_page, so a new value also applies to
    		// other frames on their next refresh.
    		if(nb_int>0) Config_mise_en_page.nb_ligne_segments=nb_int;
    		// Returns to the first page with the new page size.
    		majDonnees(1);
    	}
 	}
    
    /**
     * Toggles between the modes by label, sets the model's typeCasse (0 keeps case, 1 ignores it),
     * then re-sorts, which makes the model read or build the file for that case mode.
     */
    private void changeCasse(){
    	 if (jBCasse.getText().equals(titreCassePlus)){
	   		jBCasse.setText(titreCasseMoins);
	   		dicoModele.typeCasse=1;
	   	 }
	   	 else {
	   		 jBCasse.setText(titreCassePlus);
	   		 dicoModele.typeCasse=0;
	   	 }
   	 trier();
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



    /**
     * Required call order after construction: build the components, fill the spinner, then show
     * the first page.
     */
    void affiche() {
    	initialise();
    	majSpinner();
    	majDonnees(0);
	}
}
