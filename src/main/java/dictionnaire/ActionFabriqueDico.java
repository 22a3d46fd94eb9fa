/*
 * Creates a dictionary from a given list of articles. execute asks for a name until it is valid or
 * the dialog is cancelled, creates the dictionary directory, has DBRechercheSegmentsDico work on
 * the articles with two file paths, then reads the first file into a JIFDicoModele and shows it in
 * a new JIFDico at position 0. The getters return what execute left, so both are null if the
 * naming dialog was cancelled.
 */
package dictionnaire;

import java.awt.Cursor;
import java.beans.PropertyVetoException;
import java.io.File;
import java.util.ArrayList;

import javax.swing.JOptionPane;

import pkg2.Config;
import pkg2.Config_fichier;
import pkg2.DBListeCorpus;
import pkg2.Ictena;

public class ActionFabriqueDico {
	
	ArrayList<String> articlesASegmenter;
	JIFDicoModele jif_dico_modele;
	String nomDico;
	String nom_projet;
	Ictena ictena;
	
	public ActionFabriqueDico(Ictena ictena, ArrayList<String> articlesASegmenter) {
		
		this.ictena = ictena;
		this.articlesASegmenter = articlesASegmenter;
		// Captured once, so a later change of the current project does not affect this action.
		this.nom_projet = ictena.projetCourant;
		
	}
	
	public void execute(){
		
		String nv_repertoire;
		String fichier_dico_dossiers[];
		
		DBRechercheSegmentsDico dbrs;
		
		// nom du dictionnaire		
		nomDico = JOptionPane.showInputDialog(ictena.desktopPane, "Nom de votre dictionnaire",
				"Dictionnaire ", JOptionPane.QUESTION_MESSAGE); 
		
		if (nomDico == null) return;

		// A name is accepted only when estLettresChiffres passes, it has at most 30 characters,
		// the project has no sub-project of that name and it is not empty; e.g. a 31-character
		// name prompts again, and Cancel leaves with nomDico null.
		while (true) {

			// Vérification des caractères acceptables du nom du dictionnaire
			if (Config.estLettresChiffres(nomDico)
					&& nomDico.length() <= 30
					&& DBListeCorpus.contientssProjet(nom_projet, nomDico) == false
					&& !nomDico.equals("")) {
				
				break;
			}

			nomDico = JOptionPane.showInputDialog(ictena.desktopPane,
					"ERREURS : \n "
							+ "- Seules les lettres non accentuées, les chiffres et _ sont autorisés.\n"
							+ " - Nombre de caractères inférieurs à 30\n"
							+ " - Ce nom existe déjà \n - Merci de saisir le nom du dictionnaire à nouveau.", "Dictionnaire",
					JOptionPane.QUESTION_MESSAGE);

			if (nomDico == null) return;
		}

		// création du répertoire segment dans le dossier segmentation du projetCourant
		// si non créé encore
		nv_repertoire = Config_fichier.getRepDico(nom_projet, nomDico);
		
		File f = new File(nv_repertoire);				
		
		// If the directory already exists, a dialog is shown and execution goes on using it.
		if (!f.isDirectory()){
			
			f.mkdir();			
			
		} else {
			
			JOptionPane.showInputDialog(ictena.desktopPane,
					"ERREURS : \n le répertoire "+nomDico+" n'est pas créé.",
					JOptionPane.QUESTION_MESSAGE);
			
		}
		
		// Both paths use the same project and name, differing only in the last argument; the first
		// one backs the model.
		fichier_dico_dossiers = new String[]
				{Config_fichier.getFichierDico(nom_projet, nomDico, 0, 0),
				Config_fichier.getFichierDico(nom_projet, nomDico, 0, 1)};
		
		// lancement du curseur en attente
		ictena.desktopPane.setCursor(new Cursor(Cursor.WAIT_CURSOR));		
		// initialisation			
		jif_dico_modele = new JIFDicoModele(fichier_dico_dossiers[0]);
		
		jif_dico_modele.nomDico = nomDico;
		jif_dico_modele.listeArticle=articlesASegmenter;
		
		// recherche et concatenation des textes des articles dans le fichier segmentation
		dbrs = new DBRechercheSegmentsDico();
		dbrs.execute(articlesASegmenter, nom_projet,fichier_dico_dossiers);

		// à terminé la segmentation on arrête le curseur en attente
		if(dbrs.getErreur().length() > 0){

			ictena.desktopPane.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			JOptionPane.showInputDialog(ictena.desktopPane,
					"ERREURS : \n pb de base de données "+dbrs.getErreur().toString(),
					JOptionPane.QUESTION_MESSAGE);

			return ;
		}

		// lecture du fichier de segmentation
		jif_dico_modele.lireFichier(true);
		ictena.jMBGeneral.majJMSegmentation();

		ictena.desktopPane.fermerJif();
		
		JIFDico jif = new JIFDico(ictena, jif_dico_modele, 0);
		
		ictena.desktopPane.add(jif); 		
		
		try {
			jif.setSelected(true);
		} catch (PropertyVetoException e) {}

		jif.initialise();
		jif.majSpinner();
		jif.majDonnees(0);
			
		// redonne l'apparence par défaut au curseur de la souris
		ictena.desktopPane.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	}
	
	

	
	public JIFDicoModele getJif_dico_modele (){
		
		return jif_dico_modele;
	}
	
	public String getNomDictionnaire (){
		
		return nomDico;
	}	
	
	
}
