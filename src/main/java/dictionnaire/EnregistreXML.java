package dictionnaire;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Iterator;

import pkg2.Config;
import pkg2.Config_segmenter;
import pkg2.Segment_text;
import pkg2.XMLDocument;

/**
 * Permet de sauvegarder dans un fichier XML les articles segmentés.
 * 
 * 
 */

public class EnregistreXML extends XMLDocument {

	private StringBuffer messageErreur = new StringBuffer();

	Iterator<Segment_text> iterator;

	public String fichier;

	ArrayList<String> listeArticle;

	/**
	 * When non-null, this list is filled as a side effect of enregistrer and is read back by the
	 * caller.
	 */
	ArrayList<String> listeSpinner; // valeurs du spinner, remplies selon le
									// type de tri

	int typeTri;

	public String fichier_ressources = "dico.properties";

	// liste des elides
	String[] tab_elide;

	String[] tab_elide_c;

	// liste des lettres qui ne doivent pas être remplacees

	String[] tab_nepasremplacer;

	// tableau sur une seule ligne des lettres à remplacer

	String[] tab_lettresaremplacer;

	// liste des lettres à remplacees

	String[] tab_remplacelettres;

	// liste des élisions qui ont une correspondance dans la liste normale des
	// éléments
	Integer[] tab_elide_num;

	// liste des élisions qui ont une correspondance dans la liste normale des
	// éléments
	Integer[] tab_elide_c_num;

	/**
	 * constructeur de la classe permettant d'enregistrer le document dans un
	 * fichier sous le format XML. Comme tous les documents XML, il requiert des
	 * données encadrées par des balises commençant par < et finissant par >.
	 * 
	 * 
	 */
	public EnregistreXML(Iterator<Segment_text> iterator, String fichier,
			ArrayList<String> listeArticle, ArrayList<String> listeSpinner, int typeTri) {
		this.iterator = iterator;
		this.fichier = fichier;
		this.listeArticle = listeArticle;
		this.listeSpinner = listeSpinner;
		this.typeTri = typeTri;
	}

	public StringBuffer getMessageErreur() {
		return messageErreur;
	}

	/**
	 * Sauvegarde les articles sous la forme d'un fichier XML.
	 * 
	 * 
	 */
	public void enregistrer() {
		// The declared encoding must match Config.charset, which is also the writer's charset
		// below.
		String entete = "<?xml version=\"1.0\" encoding=\"" + Config.charset + "\"?>"
				+ "\n<ROOT><SEGMENTS>\n";
		String finSegmentDebArticle = "</SEGMENTS>\n<ARTICLES>\n";
		String finfichier = "</ARTICLES>\n</ROOT>\n";

		File fichier_objet = new File(fichier);
		File fichier_objet_parent = fichier_objet.getParentFile();
		// getParentFile returns null for a bare file name, which lies in the working directory.
		if (fichier_objet_parent != null && fichier_objet_parent.isDirectory() == false) {
			if (fichier_objet_parent.mkdirs() == false) { // on crée le
															// répertoire
															// nécessaire
				messageErreur.append("Le répertoire ").append(fichier_objet_parent.getPath()).append(
						" n'est pas crée");
				return;
			}
		}
		BufferedWriter buffer;
		try {
			// Once opened, the writer is closed only on the success path; an IOException while
			// writing leaves it open.
			buffer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(fichier),
					Config.charset));

			// entête du document
			buffer.append(entete);

			// on enregistre la liste des segments
			while (iterator.hasNext()) {

				// on affiche le segment
				Segment_text seg = iterator.next();

				String mot = seg.getMot();

				// on remplace les caractères spéciaux XML
				mot = calculeMot(mot);

				buffer.append(calculeSegment(mot, String.valueOf(seg.getQuantite()), String.valueOf(seg
						.getType())));
				
				//on met à jour le spinner
				majSpinner(seg);
			}

			buffer.append(finSegmentDebArticle);

			// on enregistre la liste des articles associés
			for (int i = 0; i < listeArticle.size(); i++) {
				String article = calculeArticle(listeArticle.get(i));
				buffer.append(article);
			}

			// fin du document
			buffer.append(finfichier);

			buffer.close();
		} catch (IOException ioe) {
			messageErreur.append("XMLSegmentation : enregistrer / erreur creation du fichier").append(
					ioe.getMessage());
		}
	}
	
	/**
	 * met à jour le spinner en fonction du type
	 * 
	 * 
	 */
	private void majSpinner(Segment_text seg) {
		// typeTri 0 adds every word, duplicates included; 1 and 2 add each quantity or type label
		// only once.
		if (listeSpinner != null){ //si on demande le remplissage du spinner
		 // 0 : mot, 1 : quantité, 2 : type
		 if (typeTri == 0)
				listeSpinner.add(seg.getMot());
			else if ((typeTri == 1) && (listeSpinner.contains(String.valueOf(seg
					.getQuantite())) == false)){
					listeSpinner.add(String.valueOf(seg.getQuantite()));}
					
				else if( (typeTri == 2) && (listeSpinner.contains(Config_segmenter.getType_Uta(seg
						.getType())) == false)){	
						listeSpinner.add(Config_segmenter.getType_Uta(seg.getType()));
			
	
			}
		}
	}

	/**
	 * remplace les caractères spéciaux afin que le fichiers soit au format XML.
	 * 
	 * 
	 */
	private String calculeMot(String mot) {
		// The ampersand must be escaped first or the entities added below would be escaped again;
		// this replacement also puts a space in front of it.
		mot = mot.replace("&", " &#38;");
		mot = mot.replace("<", "&#60;");
		mot = mot.replace(">", "&#62;");
		// Non-breaking space (160) becomes a plain space.
		mot = mot.replace((char) 160, ' ');
		mot = mot.replace("'", "&apos;");
		mot = mot.replace("\"", "&quot;");

		return mot;
	}

	/**
	 * fabrique le segment au format XML.
	 * 
	 * 
	 */
	private String calculeSegment(String mot, String qtt, String type) {
		// Attributes use single quotes, which is why calculeMot escapes apostrophes.
		return "<SEGMENT  mot='" + mot + "'" + " quantite='" + qtt + "'" + " type='" + type
				+ "'></SEGMENT>\n";
	}

	/**
	 * fabrique l'article au format XML.
	 * 
	 * 
	 */
	private String calculeArticle(String id) {

		// The article id is written without escaping, unlike words.
		return "<ARTICLE  id='" + id + "'" + "></ARTICLE>\n";
	}

}
