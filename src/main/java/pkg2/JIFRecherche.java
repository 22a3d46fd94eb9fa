/*
 * Drives a project search window. The constructor reads the project's sources, tags and date type,
 * then builds three panels: a criteria panel with one list per criterion and a keyword field, a
 * results table, and a status pane. actionPerformed dispatches on button commands. A first search
 * fills articles through DBRechercheArticle and narrows the criterion lists; a second search keeps
 * in articles_2 the articles that match cells clicked in the table. Other commands save marked
 * rows, or pass the shown articles or this frame to the dictionary, index, n-uplet and BRIREREL
 * actions. The table shows articles_2 when it is non-empty, otherwise articles.
 */
package pkg2;

import Utiles.Comparateur.CompCellule;

import couple.ActionSaisieParametre;

import dictionnaire.ActionFabriqueDico;

import index.ActionCreerIndex;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.StringTokenizer;
import java.util.TreeSet;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;

import brirerel.ActionCreerBrirerel;

	public class JIFRecherche extends JInternalFrame implements ActionListener,ListSelectionListener,MouseListener	{
		
		public Ictena ictena;
		/**
		 * Errors reported while reading the project metadata; a non-empty value makes
		 * getInternalFrame show a dialog once the frame is built.
		 */
		public StringBuilder sbErreur = new StringBuilder();
		XGridBag g;
		public int largeurEcran,hauteurEcran,inset,hauteur;
		private int hauteur_fichiers,hauteur_criteres,hauteur_etat;
		public Criteres criteres;
		private String mots_cles;
		/**
		 * Sorted, duplicate-free source names, copied into the first criterion list by majSources.
		 */
		private TreeSet<String>listeSources;
		/**
		 * Tag names of the project; they decide the criteria built in getPanneauRecherche and the
		 * column width from getLargeurColonne.
		 */
		public ArrayList<String> listeBalises;
		public int typeDate ;
		/**
		 * Result of the last first-level search; DBRechercheArticle fills it, and every second
		 * search filters from it.
		 */
		public Articles articles ;
		/**
		 * Subset of articles kept by the second search; while non-empty it is the set shown in the
		 * table and handed to other actions.
		 */
		private  Articles articles_2 ;
		/**
		 * Articles handed to the dictionary and BRIREREL actions; majPanneauFichiers replaces it
		 * with the list of whichever set it draws.
		 */
		public ArrayList<String>articlesASegmenter=new ArrayList<String>();
		private JLabel [] label_criteres;
		
		/**
		 * Indexed like criteres: entry i is the list for criterion i, and it stays null for the
		 * TEXTE criterion, which uses tFMotsCles instead.
		 */
		public JList [] tabListe;
		private JScrollPane [] tabScroll;
		
		public JTextField tFMotsCles;
		private JButton bouton_recherche,bouton_annuler,bouton_concordance,bouton_uplet;
		
		private JTextField  textEtat;
		public JTextField  textefichierXML;
		public JPTypeRecherche jpTypeRecherche;
		
		/**
		 * Models behind tabListe, one per criterion, including an unused one for TEXTE.
		 */
		private DefaultListModel [] tabListeModele;	
		
		private JTable table_fichier;
		private DefaultTableModel tableModel;
		private JButton bouton_taille_fichiers;
		/**
		 * Initial row count given to the result table model.
		 */
		int nb_fichiers_affiches=0;
		private JScrollPane scrollPane;
		private  JButton bouton_recherche_2;
		private JButton bouton_explorateur_2;
		private  JButton bouton_segmenter;
		private  JButton bouton_brirerel;
		private JTextField text_nb_article;
		/**
		 * Cells clicked in criterion columns of the table, used by majArticles2 as filter values;
		 * cleared whenever the rows are redrawn.
		 */
		private ArrayList choix_2=new ArrayList( );
		/**
		 * Column index used to sort the shown articles; set by a double click on the table header.
		 */
		private int typeTri=0;
		/**
		 * Cells of the last column marked for saving, ordered by CompCellule; majFichiersTable
		 * writes one line per entry.
		 */
		private TreeSet choix_enr_table=new TreeSet(new CompCellule());
		/**
		 * HTML status pane showing the values of the last search.
		 */
		private JTextPane criteres_recherche;
		
		public ProgressBarDemo progressBar=new ProgressBarDemo();
	
	public JIFRecherche(Ictena ictena){
		this.ictena=ictena;
	
		listeBalises=new ArrayList<String>();
		listeSources=new TreeSet<String>();
		articles=new Articles(1);
		articles_2=new Articles();	
		
		largeurEcran=Config_mise_en_page.getLargeurEcran();
		hauteurEcran=Config_mise_en_page.getHauteurEcran();
		inset=2;
		
		// Lists and table share what is left of the screen height after 200 pixels: a 1000-pixel
		// screen gives each (1000-200)/2 = 400.
		hauteur_criteres=(hauteurEcran-200)/2;
		hauteur_fichiers=hauteur_criteres;
		hauteur=8;
		hauteur_etat=20;
		
		
		// Must run before getInternalFrame, because the criteria, column widths and source list
		// are all built from the data it loads.
		getListeSourcesBalises();
		getInternalFrame();
	}
	
	/**
	 * Replaces the sources, tags, date type and error buffer with fresh values read from the
	 * current project's metadata.
	 */
	public void getListeSourcesBalises(){
		
		DBRechercheMeta dbrm=new DBRechercheMeta(ictena.projetCourant);
		listeSources=dbrm.getSources();
		listeBalises=dbrm.getBalises();
		typeDate=dbrm.getTypeDate();
		sbErreur=dbrm.getErreur();
			
	}
	
	/**
	 * Lays out the three panels in a GridBagLayout through XGridBag, then fills the source list
	 * and shows the project name. A failure in any panel is only printed, so the later steps still
	 * run.
	 */
	public void getInternalFrame(){
		JPanel panel3 = (JPanel)this.getContentPane();
		GridBagLayout layout = new GridBagLayout();
		panel3.setLayout(layout);
		g = new XGridBag(panel3);
		
		this.setSize(Config_mise_en_page.getLargeurEcran()-5,Config_mise_en_page.getHauteurEcran()-80);
		this.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
		this.setLocation(0,0);
		this.setVisible(true);
		this.setClosable(true);
		this.setTitle("RECHERCHE : "+ictena.projetCourant);
		try{
		getPanneauRecherche();
		getPanneauFichiers();
		getPanneauEtat();
		}catch(Exception ex){
			System.out.println("les panneaux de recherche , fichiers et etats ne sont pas crées");
		}
	
		if(listeSources.size()>0){
			majSources();
			textefichierXML.setText(ictena.projetCourant);
		}
		
		// Afterwards the desktop holds only this frame; every other internal frame is removed.
		ictena.desktopPane.removeAll();
		ictena.desktopPane.add(this);
		
		// The error is shown after the frame is added, so the window stays open behind the dialog.
		if(sbErreur.length()>0){
			JOptionPane.showConfirmDialog(this,"Erreur de recherche des metadonnées du projet \r\n"+sbErreur.toString());
			return ;
		}
		
		
	}

	/**
	 * Sets a wait cursor, then runs the branch named by the command; the cursor is reset at the
	 * end and before most dialogs.
	 */
	public void actionPerformed(ActionEvent e) {
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		if ("RECHERCHER".equals(e.getActionCommand())){
			
			if(ictena.projetCourant==null){
				setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR)); 
				JOptionPane.showMessageDialog(this,"Merci de sélectionner un projet dans le menu \"xml\"", "Attention", JOptionPane.WARNING_MESSAGE);
				return;
			}
			
			// The first list is taken as the source list, and at least one source must be chosen.
			if(tabListe[0].getSelectedIndices().length==0){
				setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR)); 
				
				JOptionPane.showMessageDialog(this,"Merci de choisir une source.","Attention",JOptionPane.WARNING_MESSAGE);
				return;
			}
			// A search that is case-sensitive but ignores accents is refused before any query
			// runs.
			if((!jpTypeRecherche.chercheAccent) && (jpTypeRecherche.chercheMinMaj)){
				setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR)); 
				JOptionPane.showMessageDialog(this,"Nous ne sommes pas en mesure d'effectuer une recherche sur des \n mot-clés sensibles à la casse et insensibles aux accents.","Attention",JOptionPane.WARNING_MESSAGE);
				return;
			}
			
			try{
					
					majCriteres();
				
				}catch(Exception ex){
					System.out.println("main : actionPerformed : majCritere");
				}
			
			// articles is passed in and filled by the query; criteres carries the contents that
			// majCriteres has just set.
			DBRechercheArticle dbrm=new DBRechercheArticle(ictena.projetCourant, listeBalises,criteres,articles,jpTypeRecherche.chercheAccent,jpTypeRecherche.chercheMinMaj,jpTypeRecherche.chercheAnd,typeDate);
			
				dbrm.executer_requete();
				
								
				
				
			
			// On a query error the dialog ends the branch, and the table and lists keep their
			// previous content.
			if(dbrm.getErreur().length()>0){
				JOptionPane.showMessageDialog(this,dbrm.getErreur(),"Attention",JOptionPane.WARNING_MESSAGE);
				return;
				}
			else{
			try{	
				// On success the criterion lists are narrowed to the selected values. The keywords
				// are kept in mots_cles for previews and BRIREREL, and then the field is cleared.
				majPanneauRecherche();
				mots_cles=tFMotsCles.getText();
				tFMotsCles.setText("");
				}catch(Exception ex){
					System.out.println("main : actionPerformed : majPanneauRecherche");
				}
				
				try{	
		             tableModel.fireTableDataChanged();
					// Redraws the table, sorted by the column chosen last.
					majPanneauFichiers(typeTri);
					
			
					}catch(Exception ex){
							System.out.println("main : actionPerformed : majPanneauFichiers");
						}
				 
				}    
			
			
		}else if("ANNULER".equals(e.getActionCommand())) {
			
			
			// Empties every criterion list except the source list, and the keyword field, then
			// clears results and selections.
			annulerCriteres();
 			annuler();

					
		}else if("RECHERCHER_2".equals(e.getActionCommand())) {
			
			// Filters articles into articles_2 from the clicked cells, then turns this button into
			// a reset labelled REINITIALISER.
			majArticles2();
			bouton_recherche_2.setActionCommand("RETOUR_2");
			bouton_recherche_2.setText("REINITIALISER");
			majPanneauFichiers(typeTri);
			
       }else if("RETOUR_2".equals(e.getActionCommand())) {
    	   
 			// Emptying articles_2 makes majPanneauFichiers fall back to the full first-search
 			// result.
 			choix_2.clear();
 			choix_enr_table.clear();
 			articles_2.getTree().clear();
 			majPanneauFichiers(typeTri);
 			bouton_recherche_2.setActionCommand("RECHERCHER_2");
 			bouton_recherche_2.setText("RECHERCHER");	
					
			
			
		}else if("EXPLORATEUR_2".equals(e.getActionCommand())) {
			// Saves the rows marked in the last column to a file the user chooses.
			choix_2.clear();
			majFichiersTable();
			
		}else if("SEGMENTER".equals(e.getActionCommand())) {
			// The list is the one set by the last table redraw, so it holds the articles currently
			// shown.
			if(articlesASegmenter==null ||articlesASegmenter.isEmpty() ){
				JOptionPane.showMessageDialog( this, "Merci de choisir des articles à segmenter");
				setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR)); 
			}else{
			ActionFabriqueDico fabrique=new ActionFabriqueDico(ictena,articlesASegmenter);
			fabrique.execute();
			}
			
			
		}else if("BRIREREL".equals(e.getActionCommand())) {
			// The shared error buffer is emptied first, so that its length reveals only errors
			// from the table creation and insertion below.
			ictena.erreurs.delete(0,ictena.erreurs.length());
			if(articlesASegmenter==null ||(articlesASegmenter.size()==0) ){
				JOptionPane.showMessageDialog( this, "Merci de choisir des articles.");
				setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR)); 
			}else {
				DBCreerBase dbcb=new DBCreerBase(new StringBuffer());
				dbcb.creerTablesBrirerel(ictena.projetCourant);
				if(ictena.erreurs.length()>0){
					setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR)); 
					JOptionPane.showMessageDialog( this, ictena.erreurs.toString(),"Les tables n'existent pas ",JOptionPane.INFORMATION_MESSAGE);
					ictena.erreurs.delete(0,ictena.erreurs.length());
				}else{
				// An empty or cancelled name stops the branch with no action.
				String phen_nom=new MonJOptionPane().formulaireNomBrirerel(this);
				if(phen_nom==null||(phen_nom.length()==0)){
					setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR)); 
				}else{
					ActionCreerBrirerel acp=new ActionCreerBrirerel(phen_nom);
					 // the articles on screen: the filtered ones, if the second search kept some
					 acp.insertionTables(articles_2.size()>0?articles_2:articles,mots_cles,ictena.projetCourant,ictena.nb_mot_zoom,jpTypeRecherche.chercheMinMaj,jpTypeRecherche.chercheAccent);
					 if(ictena.erreurs.length()>0){
						 setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR)); 
							JOptionPane.showMessageDialog( this, ictena.erreurs.toString(),"erreur ",JOptionPane.INFORMATION_MESSAGE);
							ictena.erreurs.delete(0,ictena.erreurs.length());
					 }else{
					JOptionPane.showMessageDialog( this, "Votre nouveau modéle de phénomène a été créé avec succès","modèle phénomène",JOptionPane.INFORMATION_MESSAGE);
					// On success the BRIREREL menu is refreshed through majMenu.
					ictena.jMBGeneral.jMBrirerel.majMenu();
					 }
				}
				}
			}
		}else if("INDEX-CONCORDANCE".equals(e.getActionCommand())){
			
			// As for BRIREREL, stale errors are cleared before the index tables are created;
			// ActionCreerIndex then receives this frame.
			if(ictena.erreurs.length()>0){
					ictena.erreurs.delete(0,ictena.erreurs.length());
			}
					
						
				DBCreerBase dbcb=new DBCreerBase(new StringBuffer());
				 dbcb.creerTablesIndex(ictena.projetCourant);
				if(ictena.erreurs.length()>0){
					setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR)); 
					JOptionPane.showMessageDialog( this, ictena.erreurs.toString(),"Les tables n'existent pas ",JOptionPane.INFORMATION_MESSAGE);
					ictena.erreurs.delete(0,ictena.erreurs.length());
				}else{
					
					ActionCreerIndex aci=new ActionCreerIndex(this);
					
				}
		}else if("N-UPLETS".equals(e.getActionCommand())){
			
			if(ictena.erreurs.length()>0){
				ictena.erreurs.delete(0,ictena.erreurs.length());
		}
				
					
			 // ActionSaisieParametre receives this frame; nothing else happens in this branch.
			 new ActionSaisieParametre(this);
			
	}
		
		
		setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR)); 
	}

	/**
	 * Starts at index 1, so the source list, filled once from the metadata, survives a cancel.
	 */
	private void annulerCriteres() {
		for(int i=1;i<criteres.taille();i++){
			
			tabListeModele[i].removeAllElements();
			}
		
			if(tFMotsCles!=null){
				tFMotsCles.setText("");
			}
			
		
	}
	
	/**
	 * Resets both article sets, the segment list, both cell selections, the second-search button
	 * and the status pane. Any exception is only printed, so the count field still shows zero
	 * afterwards.
	 */
	public void annuler() {

		try{
		  if(tableModel!=null){
	             tableModel.fireTableDataChanged();
	             tableModel.getDataVector().clear();
				}
		  if(articles_2!=null){
			  articles_2.getTree().clear();
			  }
		
		  if(articles !=null){
			  
			  articles.getTree().clear();
		  }
		  if(articlesASegmenter!=null){
		  	articlesASegmenter.clear();
		  }
		  if(choix_2!=null){
			  choix_2.clear();
		  }
		  if(choix_enr_table!=null){
			  choix_enr_table.clear();
		  }
		  
				bouton_recherche_2.setActionCommand("RECHERCHER_2");
				bouton_recherche_2.setText("RECHERCHER");
		if(criteres_recherche!=null){	
			criteres_recherche.setText("");
			}
			}catch(Exception ex1){
			System.out.println("main : actionPerformed : action d'annuler"+ex1);
		}
			
			String text="Nombre d'articles : 0";
			 text_nb_article.setText(text);
		
		
	}

	public void mouseExited(MouseEvent event) {			}
	public void mouseEntered(MouseEvent event) {		}
	public void mouseReleased(MouseEvent event) {		}
	public void mousePressed(MouseEvent event) {		}
	/**
	 * Only double clicks re-sort, and this listener is added only to the table header. For
	 * example, a double click on the third column sets typeTri to 2 and redraws the table.
	 */
	public void mouseClicked(MouseEvent event) {
		
		if(event.getClickCount()<2) return;			
		typeTri=table_fichier.columnAtPoint(event.getPoint());
		majPanneauFichiers(typeTri);
	
	}

	/**
	 * Refills the first list from listeSources in its sorted order; a null set leaves the list
	 * empty.
	 */
	public void majSources(){
		
	
		tabListeModele[0].clear();
				
		if(listeSources!=null){
			for(String source:listeSources){
	        			tabListeModele[0].addElement(source);
			}
		}
	}
	
	/**
	 * Appends to the chosen file one line per marked row, followed by a separator line that closes
	 * the batch.
	 */
	public void majFichiersTable(){
		
		if(choix_enr_table==null){
			JOptionPane.showMessageDialog(this,"Merci de sélectionner les articles à enregistrer", "Attention", JOptionPane.WARNING_MESSAGE);
		}else if(choix_enr_table.size()==0){
			JOptionPane.showMessageDialog(this,"Merci de sélectionner les articles à enregistrer", "Attention", JOptionPane.WARNING_MESSAGE);
		}else{   
		
		JFileChooserSauvegarde jfcs=new JFileChooserSauvegarde(ictena.frame);
		String fichierResultat=jfcs.getFichierResultat();
		
		// An empty path from the chooser writes nothing.
		if(fichierResultat.length()>0){
		
		try{
		    // The true flag opens the file in append mode, so each save is added after earlier
		    // ones.
		    FileWriter fw = new FileWriter(fichierResultat,true);
		    BufferedWriter output = new BufferedWriter(fw);
		    
		   
				Iterator iterator=choix_enr_table.iterator();	
				while (iterator.hasNext()){
					Cellule c=(Cellule)iterator.next();
					int ligne=c.getLigne();
					
						String enr="";
				// The last column, holding Enr ... or Selectionner, is left out, and each value
				// loses the * marker left by choix_2 clicks. For example, cells 12, Le Monde and
				// *2001 give "12 * Le Monde * 2001 * ".
				for(int colonne=0;colonne<tableModel .getColumnCount()-1;colonne++){
					
						String value=(String)tableModel.getValueAt(ligne,colonne);
						value=value.replace("*","");
						value=value.trim();
						enr+=value+" * ";
				}
				// The newline is written before each record, so every batch begins with a line
				// break.
				output.newLine();
				output.write(enr);
			
				}
				output.newLine();
				output.write("/*************************/");
				
			 output.flush();
			 output.close();
				}
				catch(IOException ioe){
				System.out.println("majFichierResultat : ecriture du résultat dans un fichier : "+ioe);
			}
				
		}
		}
	}
	
	
	public void valueChanged(ListSelectionEvent e) 	{}

	public void majCriteres(){
		String affiche_critere="";
		// Builds each criterion's content from its widget: list criteria (SOURCE, DATE, RUBRIQUE,
		// TITRE) take the selected values, TEXTE the keyword text, which is added even when empty. The same
		// text is gathered for the status pane.
		for(int i=0;i<criteres.taille();i++){
			Critere critere=criteres.getCriteres().get(i);
			int typeCritere=critere.getType();
			Object[] resultats;
			// A TreeSet sorts the values and drops duplicates. The criterion's content is replaced
			// even when nothing is selected, so a previous selection never carries over.
			TreeSet cont=new TreeSet();
			switch(typeCritere){
			case Config.RUBRIQUE:
			case Config.SOURCE: 
				try{
					
					if(tabListe[i].getSelectedIndices().length>0){
						resultats=tabListe[i].getSelectedValues();
		
						for (int j=0;j<resultats.length;j++){
						String resultat=(String)resultats[j];
						
						cont.add(resultat);
						// The status text joins the values as "a - b - ", with a trailing
						// separator.
						affiche_critere+=resultat+" - ";
						}
					}
				}catch(Exception ex){
					System.out.println("main majCriteres type de critere"+typeCritere+ex);
				}
			break;
			case Config.DATE: 
				try{
					
					if(tabListe[i].getSelectedIndices().length>0){
						resultats=tabListe[i].getSelectedValues();
		
						for (int j=0;j<resultats.length;j++){
						String resultat=(String)resultats[j];
						
						cont.add(resultat);
						affiche_critere+=resultat+" - ";
						}
					}
				}catch(Exception ex){
					System.out.println("main majCriteres type de critere"+typeCritere+ex);
				}
			break;
			
			 case Config.TITRE: 
			 	try{
			 		
			 		if(tabListe[i].getSelectedIndices().length>0){
			 			resultats=tabListe[i].getSelectedValues();
		
			 			for (int j=0;j<resultats.length;j++){
			 			String resultat=(String)resultats[j];
			 			
			 			cont.add(resultat);
			 			affiche_critere+=resultat+" - ";
			 			}
			 		}
			 	}catch(Exception ex){
			 		System.out.println("main majCriteres type de critere"+typeCritere+ex);
			 	}
			break;
			
			case Config.TEXTE: 
				try{
			
					String contenu=tFMotsCles.getText();
					cont.add(contenu);
					affiche_critere+=contenu+" - ";
					
				}catch(Exception ex){
					System.out.println("main majCriteres config texte"+typeCritere+ex);
				}
			break;
			default: System.out.println("erreur de type de Criteres");
			}
		
		
			try{
					criteres.getCriteres().get(i).setContenu(cont);
			}catch(Exception ex){
				System.out.println(" main : majcriteres"+ex);
			}
			
		}
		try{
		criteres_recherche.setText(affiche_critere);
		}catch(Exception ex){
			System.out.println("main majCriteres maj criteres_recherche"+ex);
		}
									
	}
	
	
	private void majPanneauRecherche(){
		try{
		for(int i=0;i<criteres.taille();i++){
			Critere critere=criteres.getCriteres().get(i);
			int typeCritere=critere.getType();
			TreeSet cont=(TreeSet)critere.getContenu();
			
			// A criterion with nothing selected has its list emptied; for list types DATE, RUBRIQUE and TITRE
			// the list is reloaded with only the selected values, so later searches can only
			// narrow them.
			if( cont.isEmpty()){
				tabListeModele[i].removeAllElements();
				
			}
			else{
			
				// SOURCE is not handled here. Because RECHERCHER demands a source selection, that
				// list is never emptied and keeps every source.
				switch(typeCritere){
				
				//AFFECTE LES BALISES DANS LES LISTES DES CHAMPS DE RECHERCHE
				case Config.DATE: 
				case Config.RUBRIQUE:
				case Config.TITRE:	tabListeModele[i].removeAllElements();
						Iterator iterator=cont.iterator();
						int compteurentree=0;
						while (iterator.hasNext() ){
							compteurentree++;
							tabListeModele[i].addElement(iterator.next());
						}
							
						break;
		
				default: 
					break;
				}
				
			}
		}	
	}catch(Exception ex){
		System.out.println("main majPanneauRecherche erreur");
	}
				
		
	}

	
	
	private void majPanneauFichiers(int typeTri){
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			// The rows are drawn again, so cells chosen on the old rows no longer apply.
			choix_2.clear();
			choix_enr_table.clear();
		
			// The filtered set takes precedence while it is non-empty, and the list later passed
			// to SEGMENTER and BRIREREL follows whichever set is drawn.
			if(articles_2.size()>0){
				articles_2.trier(typeTri,listeBalises);
	
	
				majTableModel(articles_2);
			
				String text="Nombre d'articles : "+articles_2.size();
				
				text_nb_article.setText(text);
				articlesASegmenter.clear();
				articlesASegmenter=articles_2.getArticlesASegmenter();
			}
		
			else if(articles .size()>0){
				articles .trier(typeTri,listeBalises);
			
			majTableModel(articles);
			
			text_nb_article.setText("Nombres de document(s) : "+articles.size());
			articlesASegmenter.clear();
			articlesASegmenter=articles.getArticlesASegmenter();
		}else {
			
			// When neither set has articles, the table is emptied and a dialog reports that there
			// are no results.
			tableModel.getDataVector().clear();
			JOptionPane.showMessageDialog(this, "Il n'y a pas de resultats ","Attention", JOptionPane.WARNING_MESSAGE);
			text_nb_article.setText("Nombre de document(s) : 0");
		}
		
		setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		
	}
		
	/**
	 * Adds one row per article, in the set's iteration order: id, journal and date, then rubrics,
	 * title and the "Enr ..." marker. With 5 criteria, nbCriteres is 6 and the row array has 8
	 * cells. The loop then runs only for i=2: the rubric of criterion 2 goes into cell 3, the
	 * title into cell 4 and the marker into cell 5.
	 */
	private void majTableModel( Articles articles) {
		
		// The parameter shadows the field, so this draws whichever set the caller passes in.
		if(tableModel!=null) tableModel.getDataVector().clear();
		
		Iterator iterator_article=articles.getTree().iterator();
		while (iterator_article.hasNext() ) {
			Article a=((Article)iterator_article.next());
		
			int nbCriteres=criteres.getCriteres().size()+1;
			String [] resultat=new String[nbCriteres+2];
			resultat[0]=a.getId();
			resultat[1]=a.getJournal();
			resultat[2]=a.getDateString();

			int compteur=2;
			for(int i=2;i<nbCriteres-3;i++){
			
				compteur++;
				
		
				String balise=criteres.getCriteres().get(i-1).getNom();
				resultat[compteur]=a.getRubrique(criteres.getCriteres().get(i).getNom());
			}
			resultat[compteur+1]=a.getTitre();
			resultat[compteur+2]="Enr ...";
			tableModel.addRow(resultat);
			
		}
		
		
	}
		
	/**
	 * elle permet de choisir les éléments de l'arbre à afficher suivant la sélection
	 */
	private void majArticles2(){
		// tableau[k] collects the filter values chosen in table column k.
		ArrayList []tableau=new ArrayList[tableModel.getColumnCount()];
		for(int i=0;i<tableModel.getColumnCount();i++){
			tableau[i]=new ArrayList();
			}
		
		for(int i=0;i<choix_2.size();i++){
			Cellule c=(Cellule)choix_2.get(i);
			 String valeurCellule=(String)tableModel.getValueAt(c.getLigne(),c.getColonne());
			 valeurCellule=valeurCellule.replace("*","");
			 valeurCellule=valeurCellule.trim();
			// Dates in column 2 are compared whole; other cells are split on Config.SEPARATION, so
			// each token can match on its own.
			if(c.getColonne()==2){
				 valeurCellule=valeurCellule.trim();
			tableau[c.getColonne()].add(valeurCellule);
			}else{
			StringTokenizer t=new StringTokenizer(valeurCellule,Config.SEPARATION);
			while(t.hasMoreTokens()){
				String mot=t.nextToken();
				mot=mot.trim();
				
				tableau[c.getColonne()].add(mot);
				
			}
			}
		}
		
		// Always filters the full first-search result, never the previous articles_2.
		articles_2.getTree().clear();
		if(articles.size()>0){
		Iterator iterator_article=articles.getTree().iterator();
		while (iterator_article.hasNext() ) {
			Article a=((Article)iterator_article.next());
		
			
			
			// Columns are combined with OR: an article is kept if its journal, its date, a rubric
			// token or its title is among the chosen values.
			if( tableau[1].contains(a.getJournal())){
				   articles_2.getTree().add(a);
			}else if( tableau[2].contains(a.getDateString())){
				articles_2.getTree().add(a);
			}else{
			
				int nbCriteres=criteres.getCriteres().size();

				int compteur=2;
				// With 5 criteria this loop runs for i=2 only, checking column 3, and the title is
				// then checked against column 4. These are the same cells majTableModel fills.
				for(int i=2;i<nbCriteres-2;i++){
					compteur++;
			
					String balise=criteres.getCriteres().get(i-1).getNom();
					
					String rubArticle=a.getRubrique(criteres.getCriteres().get(i).getNom());
				
					StringTokenizer tArticle=new StringTokenizer(rubArticle,Config.SEPARATION);
					while(tArticle.hasMoreTokens()){
						String mot=tArticle.nextToken();
						mot=mot.trim();
						if(tableau[compteur].contains(mot)){
							articles_2.getTree().add(a);
						}
					}
				
					}
					
					if(tableau[compteur+1].contains(a.getTitre().trim())){
						articles_2.getTree().add(a);
					}
				
			}
			
			
		}
		}
		// The selected cells have now been used up; majPanneauFichiers clears them again when it
		// redraws.
		choix_2.clear();
 	
		
	}
	
	private void getPanneauRecherche( ) {
		// Every per-criterion array is sized from criteres, so index i refers to the same
		// criterion in all of them.
		criteres=new Criteres(listeBalises);
		
		int nb_ligne=6;
		tabListe=new JList[criteres.taille()];
		tabScroll=new JScrollPane[criteres.taille()];
		tabListeModele=new DefaultListModel[criteres.taille()];
		label_criteres=new JLabel[criteres.taille()];
		
		int largeur=getLargeurColonne();
		
		for (int i=0;i<criteres.taille();i++) {
			Critere  critere=criteres.getCriteres().get(i);
			
			int type=critere.getType();
			
			// TEXTE is the keyword criterion: it gets a text field and the search-option panel
			// instead of a list.
			if(type!=Config.TEXTE)label_criteres[i]=new JLabel(critere.getNom()); 
			else label_criteres[i]=new JLabel("MOT(S)-CLE(S)"); 	
			label_criteres[i] .setForeground(Color.BLUE);
			Config_mise_en_page.setWidth(label_criteres[i] ,largeur );
			g.add(label_criteres[i] ,Config_mise_en_page.titleDecale,1,i,1,1);
			tabListeModele[i]= new DefaultListModel<Object>();
						
			if(type!=Config.TEXTE){
			tabListe[i]=new JList( tabListeModele[i]);
			tabListe[i].setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
			tabListe[i].setName(critere.getNom());
			tabListe[i].setFont(new Font(tabListe[i].getFont().getFontName(),Font.PLAIN,10));
			tabListe[i].setVisibleRowCount(nb_ligne);
			// This frame listens for selections, but its valueChanged is empty; selections are
			// read only when RECHERCHER runs majCriteres.
			tabListe[i].addListSelectionListener(this);
			tabScroll[i] = new JScrollPane(tabListe[i]);
			Config_mise_en_page.setWidth(tabScroll[i] ,largeur);
			Config_mise_en_page.setHeigth(tabScroll[i] ,hauteur_criteres);
			g.add(tabScroll[i],Config_mise_en_page.titleStyle,2,i,hauteur+1,1);
			}else{
			tFMotsCles=new JTextField();
			tFMotsCles.addActionListener(this);
			tFMotsCles.setFont(new Font("Arial",Font.PLAIN,10));
			Config_mise_en_page.setWidth(tFMotsCles,getLargeurColonne()) ;
			g.add(tFMotsCles ,Config_mise_en_page.titleStyle,2,i,1,1);
			
			jpTypeRecherche=new JPTypeRecherche();
			g.add(jpTypeRecherche, Config_mise_en_page.buttomStyle,3,criteres.taille()-1,1,1);
			
			
			}
			}
		
		
		bouton_recherche=new JButton("RECHERCHER");
		bouton_recherche.setActionCommand("RECHERCHER");
		bouton_recherche.addActionListener(this);
		g.add(bouton_recherche,Config_mise_en_page.buttomStyle,4,criteres.taille()-1,1,1);
		
		bouton_annuler=new JButton("ANNULER");
		bouton_annuler.setActionCommand("ANNULER");
		bouton_annuler.addActionListener(this);
		g.add(bouton_annuler,Config_mise_en_page.buttomStyle,5,criteres.taille()-1,1,1);
		
		JSeparator jSeparator1 = new JSeparator();
		jSeparator1.setBackground(new Color(51, 51, 51));
		g.add(jSeparator1,Config_mise_en_page.titleStyle, 6, criteres.taille()-1,1,1);
		
		JLabel jlNomProjet =new JLabel("CORPUS");
		jlNomProjet  .setForeground(Color.BLUE);
		g.add(jlNomProjet,Config_mise_en_page.buttomStyle,7,criteres.taille()-1,1,1);	
		textefichierXML=new JTextField(ictena.projetCourant);
		g.add(textefichierXML,Config_mise_en_page.buttomStyle,8,criteres.taille()-1,1,1);	
		
		JSeparator jSeparator2 = new JSeparator();
		jSeparator2.setBackground(new Color(51, 51, 51));
		g.add(jSeparator2,Config_mise_en_page.titleStyle, 9, criteres.taille()-1,1,1);
	}
	

	private void getPanneauFichiers() {
		int nbCriteres=criteres.getCriteres().size();
		int nbColonnes=nbCriteres+1;
		String [] columnNames=new String[nbColonnes];
		int []largeurColonne=new int[nbColonnes];
		columnNames[0]="N°";
		largeurColonne[0]=30;
		
		// 700 pixels are split evenly between the criterion columns, so 5 criteria give 140 each.
		int largeur=700/nbCriteres;
		for(int i=0;i<nbCriteres;i++){
			columnNames[i+1]=criteres.getCriteres().get(i).getNom();
			largeurColonne[i+1]=largeur;
		}
		
		// This last slot first receives the last criterion's name and is then relabelled. With 5
		// criteria the headers are N°, criteria 0 to 3, then "Enr ...".
		columnNames[nbCriteres]="Enr ...";
		largeurColonne[nbCriteres]=20;
		
		for(int i=0;i<columnNames.length;i++){
		}
		// No cell can be edited by the user; clicks are handled in changeSelection instead.
		tableModel= new DefaultTableModel(columnNames,nb_fichiers_affiches){
			 public boolean isCellEditable(int row,int col){
				 return false;
			 }
		 };
		 table_fichier= new JTable(tableModel){
			/*
			 * ouvre l'aperçu de l'article (colonne N°), marque la ligne à enregistrer (dernière colonne)
			 * ou ajoute la cellule à choix_2, tableau des cellules utilisées pour filtrer les articles
			 */
			public void changeSelection(int r,int c,boolean toggle, boolean extend) {
				    super.changeSelection(r,c,toggle, extend);
	        
					if(r>-1){
						if(c==0) { 
						
	        				String num_article=(String)table_fichier.getValueAt(r, 0);
	        				getPanneauApercu(num_article);
	        				
	        		    }else if(c==criteres.getCriteres().size()) { 
	        		    	 Cellule cellule=new Cellule(r,c);
	 							// choix_enr_table is ordered by CompCellule, so a cell that
	 							// compares equal to one already held is not added again.
	 							choix_enr_table.add(cellule);
	 							tableModel.setValueAt("Selectionner",r,c);
	        				}
	        		    else{ 	
		        				// The * prefix marks the chosen cell on screen. Clicking the same
		        				// cell again adds it twice to choix_2 and adds another star; all
		        				// stars are stripped before use.
		        				choix_2.add(new Cellule(r,c));    
		        				String ancien=(String)tableModel.getValueAt(r,c);
		        				tableModel.setValueAt("*"+ancien,r,c);
		        			}
	        		}
	       }
	
		 };
		 table_fichier.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		 table_fichier.setFont(new Font(table_fichier.getFont().getFontName(),Font.PLAIN,10));
		 table_fichier.setCellSelectionEnabled(true);
		 table_fichier.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
		
		// Largeur préférée de chaque colonne
		TableColumn column = null;
		for(int i=0;i<columnNames.length;i++){
			column = table_fichier.getColumnModel().getColumn(i);
			column.setPreferredWidth(largeurColonne[i]);
		}
		
		scrollPane = new JScrollPane(table_fichier);
		Config_mise_en_page.setHeigth(scrollPane ,hauteur_fichiers);
		g.add(scrollPane,Config_mise_en_page.titleStyle,hauteur+4,0,hauteur,criteres.taille()-1);
		
		JTableHeader header =table_fichier.getTableHeader();
		// Only header clicks reach mouseClicked, where a double click sets the sort column.
		header.addMouseListener(this);
		
		
		bouton_recherche_2=new JButton("RECHERCHER");
		bouton_recherche_2.setActionCommand("RECHERCHER_2");
		bouton_recherche_2.addActionListener(this);
		g.add(bouton_recherche_2,Config_mise_en_page.buttomStyle,hauteur+4,criteres.taille()-1,1,1);
		
		bouton_explorateur_2=new JButton("SAUVEGARDER");
		bouton_explorateur_2.setActionCommand("EXPLORATEUR_2");
		bouton_explorateur_2.addActionListener(this);
		g.add(bouton_explorateur_2,Config_mise_en_page.buttomStyle,hauteur+5,criteres.taille()-1,1,1);
		
		text_nb_article=new JTextField("Nombre de document(s) : 0");
		g.add(text_nb_article,Config_mise_en_page.titleStyle,hauteur+6,criteres.taille()-1,1,1);
		
		bouton_segmenter=new JButton("DICTIONNAIRE");
		bouton_segmenter.setActionCommand("SEGMENTER");
		bouton_segmenter.addActionListener(this);
		g.add(bouton_segmenter,Config_mise_en_page.buttomStyle,hauteur+7,criteres.taille()-1,1,1);
		
		bouton_concordance=new JButton("CO-TEXTES / COLLOCATIONS");
		bouton_concordance.setActionCommand("INDEX-CONCORDANCE");
		bouton_concordance.addActionListener(this);
		g.add(bouton_concordance,Config_mise_en_page.buttomStyle,hauteur+8,criteres.taille()-1,1,1);
		
		 // The same field is reused for the N-UPLETS button once the concordance button has been
		 // placed.
		 bouton_concordance=new JButton("N-UPLETS");
		bouton_concordance.setActionCommand("N-UPLETS");
		bouton_concordance.addActionListener(this);
		g.add(bouton_concordance,Config_mise_en_page.buttomStyle,hauteur+9,criteres.taille()-1,1,1);
		
		bouton_brirerel=new JButton("BRIREREL");
		bouton_brirerel.setActionCommand("BRIREREL");
		bouton_brirerel.addActionListener(this);
		g.add(bouton_brirerel,Config_mise_en_page.buttomStyle,hauteur+10,criteres.taille()-1,1,1);
		
		JSeparator jSeparator2 = new JSeparator();
		jSeparator2.setBackground(new Color(51, 51, 51));
		g.add(jSeparator2,Config_mise_en_page.titleStyle, 2*hauteur+6, 0,1, criteres.taille());
		
	}
	
	/**
	 * Looks the id up in articles, which also contains every article kept in articles_2. The text
	 * is opened with the last search's keywords and case and accent options; with no match, a new
	 * Article is passed on instead.
	 */
	public void getPanneauApercu(String num_article){
		Iterator iterator=articles.getTree().iterator();
		Article article_apercu=new Article();
		while(iterator.hasNext()){
			Article article=(Article)iterator.next();
			 if(num_article.equals(article.getId()) ){
				 article_apercu=article; 
				 break;
			 }	
		}
		if( article_apercu!=null){
			
			ActionRechercheTexteArticle actionRTA=new ActionRechercheTexteArticle(ictena,article_apercu,mots_cles,jpTypeRecherche.chercheMinMaj,jpTypeRecherche.chercheAccent);
					
		}
			
	}
	
	private void getPanneauEtat() {
		JLabel label_fichiers=new JLabel("Etat de la recherche");
		g.add(label_fichiers,Config_mise_en_page.titleStyle,2*hauteur+5,0,1,2);
				
			criteres_recherche = new JTextPane();
			// With the HTML content type, the status text set by majCriteres is rendered as HTML.
			criteres_recherche.setContentType("text/html");
			criteres_recherche.setEditable(false);
		    criteres_recherche.setText("Aucune recherche en cours");
			JScrollPane paneScrollPane = new JScrollPane(criteres_recherche);
		    paneScrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		   
		    Config_mise_en_page.setHeigth(paneScrollPane, hauteur_etat);
		    
		    g.add(paneScrollPane,Config_mise_en_page.titleStyle,2*hauteur+6,0,1,criteres.taille()-1);
	}
	
	/**
	 * Splits the screen width minus 60 pixels into tags+4 columns: 1300 pixels and 6 tags give
	 * 1240/10 = 124. With no tag list, the width is divided by 4.
	 */
	public int getLargeurColonne(){
		int nbColonne;
		if(listeBalises!=null){
			int nbBalise=listeBalises.size();
			nbColonne=nbBalise+4;
			return (Config_mise_en_page.getLargeurEcran()-60)/nbColonne;
		}
		return (Config_mise_en_page.getLargeurEcran()-60)/4;
		
		
	}

}
