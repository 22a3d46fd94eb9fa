package brirerel;

import Utiles.Fichiers.Config_fichier;
import Utiles.Fichiers.Fichiers;

import java.io.File;
import java.util.ArrayList;

import pkg2.ActionRechercheZoom;
import pkg2.Article;
import pkg2.Articles;
import pkg2.DBRechercheTexteArticle;
import pkg2.Ictena;
import pkg2.ListeMotsCles;
import pkg2.Zoom;

/**
 * Crée un modèle de phénomène : le modèle, ses mots clés et une ligne par occurrence des mots clés
 * dans les articles trouvés. Les erreurs sont notées dans Ictena.erreurs.
 */
public class ActionCreerBrirerel {

	String phen_nom;

	public ActionCreerBrirerel(String phen_nom) {
		this.phen_nom = phen_nom;
	}

	public void insertionTables(Articles articles, String mots_cles, String projetCourant, int nb_mot_zoom,
			boolean minMaj, boolean accent) {
		DBInsertBrirerel dbib = new DBInsertBrirerel(projetCourant);
		int phen_cle = dbib.insertNvBrirerel(phen_nom, mots_cles, minMaj ? 1 : 0, accent ? 1 : 0);
		ArrayList<Valeur> valeurs = new DBRechercheValeurs().rechercheValeurs(projetCourant, 0);
		if (phen_cle == 0 || valeurs.isEmpty()) {
			Ictena.erreurs.append("ActionCreerBrirerel // le modèle " + phen_nom + " n'est pas créé\n");
			return;
		}
		ListeMotsCles listeMotsCles = new ListeMotsCles();
		listeMotsCles.setListeMotCle(mots_cles);
		StringBuilder sb = new StringBuilder();
		for (Object o : articles.getTree()) {
			Article article = (Article) o;
			DBRechercheTexteArticle dbrta = new DBRechercheTexteArticle(article, listeMotsCles, projetCourant,
					minMaj, accent);
			ActionRechercheZoom arz = new ActionRechercheZoom(article, dbrta.rechercheBaseMotsCles(listeMotsCles),
					dbrta.rechercheBaseToutesUta(), nb_mot_zoom);
			for (Zoom zoom : arz.getZooms()) {
				String co_texte = (zoom.getAvant() == null ? "" : zoom.getAvant()) + " "
						+ zoom.getMotTrouveCouleur() + " " + (zoom.getApres() == null ? "" : zoom.getApres());
				sb.append(ligne(phen_cle, valeurs.get(0).getVale_cle(), co_texte, "", article.getId()));
			}
		}
		enregistrerLignes(projetCourant, sb);
	}

	/**
	 * @return la ligne de ligne_brirerel à charger : phen_cle~vale_cle~co-texte~commentaires~arti_cle
	 */
	static String ligne(int phen_cle, int vale_cle, String co_texte, String commentaires, String arti_cle) {
		return phen_cle + "~" + vale_cle + "~" + champ(co_texte) + "~" + champ(commentaires) + "~" + arti_cle
				+ "\n";
	}

	// les textes sont du html : le séparateur devient une entité, les fins de ligne des espaces
	private static String champ(String texte) {
		return texte.replace("\\", "\\\\").replace("~", "&#126;").replace("\r", " ").replace("\n", " ");
	}

	/**
	 * charge les lignes dans ligne_brirerel par un fichier temporaire
	 */
	static void enregistrerLignes(String projetCourant, StringBuilder sb) {
		if (sb.length() == 0) {
			return;
		}
		File fichier = new File(Config_fichier.getRepSourceTemp(projetCourant) + "/ligne_brirerel.txt");
		fichier.delete();
		if (!Fichiers.sauvegardeFichier(sb, fichier.getPath())) {
			Ictena.erreurs.append("ActionCreerBrirerel // le fichier " + fichier + " n'est pas enregistré\n");
			return;
		}
		new DBInsertBrirerel(projetCourant).insertFichier(fichier.getAbsolutePath(), "ligne_brirerel");
		fichier.delete();
	}
}
