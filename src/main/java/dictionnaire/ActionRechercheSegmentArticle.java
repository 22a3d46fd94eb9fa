package dictionnaire;

import java.awt.Cursor;
import java.util.ArrayList;

import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.table.DefaultTableModel;

import pkg2.Article;
import pkg2.Config_mise_en_page;
import pkg2.DBRechercheMeta;
import pkg2.DBRechercheSegmentArticle;
import pkg2.DBRechercheTexteArticle;
import pkg2.Ictena;

public class ActionRechercheSegmentArticle {
	
	Ictena ictena;
	String uta_chaine;
	ArrayList<String> listeArticles_string;
	int typeCasse;
	int curseur_debut;
	int sens;
	ArrayList <Article> liste_articles;
	ArrayList <String> listeBalises;	
	int typeDate; 
	long debut = 0;
	
	public ActionRechercheSegmentArticle(Ictena ictena, ArrayList<String> listeArticlesString, String uta_chaine, int curseur_debut, int sens ){
		
		this.ictena = ictena;
		this.uta_chaine = uta_chaine;
		this.curseur_debut = curseur_debut;
		this.sens = sens;
		
		// debut du comptage du temps 
		debut = System.currentTimeMillis()/1000;
		//Enregistre la liste des articles afin d'effectuer une recherche dans ceux ci 
		this.listeArticles_string = listeArticlesString;			
	}
	
	public void initialise(int casse){
		
		this.typeCasse = casse;
		
		//recherche des articles
		DBRechercheSegmentArticle dbra = new DBRechercheSegmentArticle();
		
		// After an error, a non-empty result list is still displayed.
		liste_articles = dbra.rechercher(casse, uta_chaine, listeArticles_string, ictena.projetCourant);
		// en cas derreur
		if(dbra.getErreur().length()>0){
			
			// message dans une jdialog
			JOptionPane.showConfirmDialog(ictena.desktopPane, "La recherche n'a pas abouti \n "+dbra.getErreur().toString());
			ictena.desktopPane.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			
			
		}
		// Assumes rechercher returns a list even on error; null would throw here.
		if(liste_articles.isEmpty()){
		JOptionPane.showConfirmDialog(ictena.desktopPane, "il n'y a pas de résultats. \n "+dbra.getErreur().toString());
		ictena.desktopPane.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			
		}
		else{
			
			// recherche des méta données si les articles ont été trouvées
			// créer une instance de la classe 
			DBRechercheMeta dbtm = new DBRechercheMeta(ictena.projetCourant);
			listeBalises = dbtm.getBalises();
			typeDate = dbtm.getTypeDate();
			
			afficher();
			
		}
		
		ictena.desktopPane.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}
	/**
	 * Permet de naviguer entre les pages avec deux clic suivant et précédent. 
	 * Dans un premier tour, la liste des articles a été préparée,
	 * on ne prépare que le curseurdebut
	 */
	public ActionRechercheSegmentArticle(Ictena ictena, String uta_chaine, int curseur_debut, int sens, ArrayList <String> listeBalises, int typeDate, ArrayList <Article> liste_articles, int typeCasse ){
		
		this.ictena = ictena;
		this.typeCasse = typeCasse;
		this.uta_chaine = uta_chaine;
		this.curseur_debut = curseur_debut;
		this.sens = sens;
		
		
		// debut du comptage du temps 
		debut = System.currentTimeMillis()/1000;
				
		this.listeBalises = listeBalises;
		this.liste_articles = liste_articles;
		this.typeDate =  typeDate;	
		
		ictena.desktopPane.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		afficher();
		
		ictena.desktopPane.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}
	
	
	/**
	 * sens > 0 moves one page forward, sens < 0 one page back and 0 resets to the first page; e.g.
	 * with 20 lines per page and debut 20, forward gives the rows from 40 up to 60, capped by the
	 * list size.
	 */
	public void afficher(){
			
		int curseur_fin = 0;
		
		if(sens>0){
			
			curseur_debut = curseur_debut + Config_mise_en_page.nb_ligne_segments;
						
			curseur_fin = Config_mise_en_page.nb_ligne_segments + curseur_debut;
			
		}
		else if (sens<0){
			
			curseur_fin = curseur_debut;						
			curseur_debut = curseur_fin - Config_mise_en_page.nb_ligne_segments;
		}		
		
		// gestion du curseur fin et debut
		if(sens==0){
			
			curseur_debut = 0;					
			curseur_fin = Config_mise_en_page.nb_ligne_segments;					
		}
		
		
		if(curseur_fin > liste_articles.size()) curseur_fin = liste_articles.size();
								
		if(curseur_debut < 0) curseur_debut=0;				
		
		// pour construire le tableau d'article
		String[] entetes = {"N°","Métadonnées","Nb."};
		
		// The model always has a full page of rows, so on a short last page the remaining rows
		// stay blank.
		DefaultTableModel tM = new DefaultTableModel(entetes,Config_mise_en_page.nb_ligne_segments); 
					
		int compte_ligne = 0;
		
		for(int i = curseur_debut;i<curseur_fin;i++){										
			
			Article a = liste_articles.get(i);
			
			// Metadata is loaded article by article, only for the rows on the page.
			DBRechercheTexteArticle dbrta = new DBRechercheTexteArticle(a, ictena.projetCourant);
			dbrta.rechercheMeta(a,listeBalises,typeDate);
			
			tM.setValueAt(a.getId(), compte_ligne, 0);
			tM.setValueAt(a.getJournal()+" - "+a.getDateString()+" - "+a.getRubriquesStringTiret(), compte_ligne, 1);
			
			tM.setValueAt(a.getNb(), compte_ligne, 2);			
			compte_ligne++;
		}
		
		// fermeture des fenêtres autres que les dictionnaires
		JInternalFrame [] jif = ictena.desktopPane.getAllFrames();		
	
		// Every frame except the dictionaries is disposed before the article list is opened.
		for(int i = 0; i < jif.length;i++){
			
			if(!(jif[i] instanceof JIFDico)) {
	
				jif[i].dispose();
			}
		}
						
		JIFArticlesDUnSegment jifsa = new JIFArticlesDUnSegment(uta_chaine, typeCasse, ictena,listeBalises, typeDate,liste_articles);
				
		jifsa.majDonnees(tM, curseur_debut, uta_chaine);				
				
		// fin du comptage du temps de recherche des articles
		long duree = (System.currentTimeMillis()/1000-debut);
		
		jifsa.toFront();
		
	}
	
	
}
