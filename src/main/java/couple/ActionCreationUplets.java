package couple;

import java.awt.Cursor;
import java.util.ArrayList;

import javax.swing.JOptionPane;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/*
 * Il s'agit d'un action et pas d'un listener
 * de ce fait 
 *  - les listes d'articles est déjà intialisé
 * - on instancie directement le processus de création des uplets
 * de ce fait on a une <code>JIFSaisieParametre jifs </code>
 * 
 */
public class ActionCreationUplets {
	/**
	 * Runs the whole tuple creation synchronously in the constructor, with a wait cursor on the
	 * entry window.
	 */
	private static final Logger log = LoggerFactory
			.getLogger(ActionCreationUplets.class);

	public ActionCreationUplets(JIFSaisieParametre jifs, String liste_upl_nom,
			int empan_recherche_uplet, int dim_max_uplet, int dim_min_uplet,
			int taille_min_mot, ArrayList<String> liste_non_eligibles,
			int frequence_uplet_eligible, int frequence_chaine_eligible,
			int casse_accent) {

		long debut = System.currentTimeMillis();

		jifs.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

		DBCreationUplet dbcu = new DBCreationUplet(
				jifs.jifr.ictena.projetCourant, jifs.jifr.articlesASegmenter);
		// On failure, the blocking word is reported only when dbcu set its key above 0.
		if (!dbcu.execute(liste_upl_nom, empan_recherche_uplet, dim_max_uplet, dim_min_uplet,
				taille_min_mot, liste_non_eligibles, frequence_uplet_eligible,
				frequence_chaine_eligible, casse_accent)) {
			jifs.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			JOptionPane.showMessageDialog(jifs,
					"La création de votre liste de n-uplets a échoué.",
					"Recherche de n-uplets", JOptionPane.ERROR_MESSAGE);
			/* analyse sur la raison de l'échec */
			if (dbcu.uta_el_cle_bloquante > 0) {
				JOptionPane
						.showMessageDialog(jifs,
								"Le mot \"" + dbcu.uta_el_chaine_bloquante
										+ "\" est trop fréquent pour être pris en compte.",
								"Recherche de n-uplets",
								JOptionPane.ERROR_MESSAGE);
			}
			/*
			 * en cas d'échec, on supprime tout
			 */
			DBInsererUplet dbiu = new DBInsererUplet(
					jifs.jifr.ictena.projetCourant);
			// Partial data from the failed run is removed by list name; a failed cleanup is only
			// reported to the user.
			if (!dbiu.effaceTout(liste_upl_nom)) { // on supprime les seules
													// données enregistrées dans
													// la base
				// que l'on vient de créer
				JOptionPane
						.showMessageDialog(jifs,
								"Toutes les données concernant cette recherche de n-uplets ne sont pas effacées.");
			} // fin succés effacage automatique
			jifs.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		} // fin problème

		else {
			// Integer division truncates, so any run under one minute reports 0 minute(s).
			long duree = (System.currentTimeMillis() - debut) / 60000;
			jifs.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			JOptionPane.showMessageDialog(jifs, "Votre recherche a abouti en "
					+ duree + " minute(s).", "Recherche de n-uplets",
					JOptionPane.ERROR_MESSAGE);
			jifs.jifr.ictena.jMBGeneral.majJMUplets();
			// on lance le processus qui va permettre de rechercher les couples
			new ActionChangerUplets(jifs.jifr.ictena, dbcu.getL_upl_cle(),
					dbcu.liste_upl_nom);

		}// fin de succés recherche

	}// fin du processus complet
}
