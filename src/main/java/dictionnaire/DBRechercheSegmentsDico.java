package dictionnaire;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;

import pkg2.Config;
import pkg2.Connection1;
import pkg2.Segment_text;

/**
 * Permet de réaliser la recherche des segments de textes dans les articles.
 * 
 * On enregistre les segments dans un fichier XML.
 * 
 * 
 */
public class DBRechercheSegmentsDico {

	StringBuilder sbErreur = new StringBuilder();

	String classe = "DBRechercheSegments"; // pour l'affichage des erreurs

	HashMap<String, Segment_text> listeSegments = new HashMap<String, Segment_text>();

	int nb = 0;

	/**
	 * lance la segmentation et enregistre les résultats.
	 * 
	 * 
	 */
	public void execute(ArrayList<String> articlesASegmenter, String projetCourant,
			String[] nom_nv_fichier) {
		// Fills listeSegments; the two XML files are written from it after sorting, even when the
		// search failed and it stayed empty.
		rechercher(articlesASegmenter, projetCourant);// recherche des segments
		TrieInitial tri = new TrieInitial();
		tri.trie(listeSegments);

		// Only the first file fills a spinner list, here with words because typeTri is 0; the
		// second passes null, so nothing is collected.
		EnregistreXML xMLSegmentation = new EnregistreXML(tri.getIterator0(), nom_nv_fichier[0],
				articlesASegmenter, new ArrayList<String>(), 0);
		xMLSegmentation.enregistrer();
		sbErreur.append(xMLSegmentation.getMessageErreur());

		xMLSegmentation = new EnregistreXML(tri.getIterator1(), nom_nv_fichier[1], articlesASegmenter,
				null, 0);
		xMLSegmentation.enregistrer();
		sbErreur.append(xMLSegmentation.getMessageErreur());

	}

	/**
	 * Trims the error text to 2000 characters in place, so later calls also see the shortened
	 * buffer.
	 */
	public StringBuilder getErreur() {
		if (sbErreur.length() > 2000)
			sbErreur.delete(2000, sbErreur.length());
		return sbErreur;
	}

	/**
	 * recherche les occurrences des segments de textes dans les articles
	 * sélectionnés
	 * 
	 * 
	 */
	public void rechercher(ArrayList<String> articlesASegmenter, String projetCourant) {
		Statement statement;
		Connection con = Connection1.getConnection1(projetCourant);

		try {
			statement = con.createStatement();

			// on compte le nombre de request à effectuer
			int nb_article_seg = articlesASegmenter.size();
			// Example with 2500 articles and a limit of 1000: 2 full requests plus 1 for the 500
			// left, so 3.
			int nb_article_modulo = (nb_article_seg % Config.MAX_CONDITION_REQUETE);
			int nb_max_req = Config.MAX_CONDITION_REQUETE;
			int nb_requete = nb_article_seg / nb_max_req;
			if ((nb_article_modulo % (nb_max_req)) > 0)
				nb_requete++;

			for (int i = 0; i < nb_requete; i++) {
				String sql = requete(articlesASegmenter, nb_max_req, i);
				ResultSet result = statement.executeQuery(sql);

				while (result.next()) {
					String uta_mot = result.getString(1);

					// Underscores become hyphens, so two strings that differ only there merge into
					// one segment.
					uta_mot = Connection1.remplace(uta_mot);
					if (uta_mot.indexOf('_') > -1)
						uta_mot = uta_mot.replace('_', '-');

					// Column "c" is the per-string count from GROUP BY; the same string can come
					// back from several requests, and ajout_resultat adds those counts together.
					int type = result.getInt("uta_t_cle");
					int count = result.getInt("c");

					// on ajoute l'UTA dans une collection simple
					ajout_resultat(uta_mot, type, count);
				}
			}
		} catch (SQLException s) {
			sbErreur
					.append("ERREUR : " + classe + " : pb de recherche dans la base des uta \n"
							+ s.getMessage());
		} finally {

			try {
				if (con != null)
					con.close();
			} catch (SQLException sqle) {
				sbErreur.append("Erreur : La connexion de Mysql ne se ferme pas .\n ( " + classe
						+ "creerDiatag)");
			}
		}
	}

	/**
	 * construit la requete SQL d'une tranche d'articles afin de répartir le
	 * nombre de conditions dans plusieurs requêtes.
	 * 
	 * 
	 */
	public String requete(ArrayList<String> articlesASegmenter, int nbcoup, int intervalle) {
		// Slice number intervalle covers indexes [nbcoup*intervalle, nbcoup*(intervalle+1)), cut
		// at the list size. Example with nbcoup 1000 and intervalle 2: 2000 to 2999.
		int debut = nbcoup * intervalle;
		int fin = (nbcoup) * (intervalle + 1);
		if (fin > articlesASegmenter.size())
			fin = articlesASegmenter.size();
		String sql = "SELECT SQL_BIG_RESULT uta_chaine, uta_t_cle, count(*) c from uta ";
		for (int i = debut; i < fin; i++) {
			if (i > debut)
				sql += " OR ";
			else
				sql += "where (";
			// échappement des caractères spéciaux de la clé
			sql += "arti_cle='" + articlesASegmenter.get(i).replace("\\", "\\\\").replace("'", "''") + "'";
		}
		// If the slice is empty, no "where (" is written and the closing ")" leaves the SQL
		// malformed.
		sql += " ) AND (uta_t_cle<>'15' and uta_t_cle <>'2' and uta_t_cle<>'3' and uta_t_cle<>'4' ) group by uta_chaine";

		return sql;
	}

	/**
	 * ajoute un segment de texte dans la collection
	 * 
	 * 
	 */
	private void ajout_resultat(String mot, int type, int count) {
		// listeSegments contient tous les segments de texte
		if (listeSegments.containsKey(mot)) {
			Segment_text seg = listeSegments.get(mot);
			if (seg.getType() != type)
				System.out.println("erreur de type " + mot + " // " + type + " // " + seg.getType());
			else {
				int nv_quantite = (listeSegments.get(mot).getQuantite() + count);
				listeSegments.get(mot).setQuantite(nv_quantite);
			}
		} else {
			listeSegments.put(mot, new Segment_text(count, type));
		}
	}

	public static void main(String[] args) {

	}
}
