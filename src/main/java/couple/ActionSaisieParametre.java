/*
 * Opens the parameter-entry window for an n-uplet search as soon as it is constructed. It stops
 * with an error dialog when no article is selected. Otherwise it asks the project database for the
 * 200 most frequent units and passes them, with the names of the existing uplet lists, to a
 * JIFSaisieParametre added to the desktop.
 */
package couple;

import java.util.ArrayList;

import javax.swing.JOptionPane;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import pkg2.JIFRecherche;

public class ActionSaisieParametre {
	private static final Logger log = LoggerFactory
			.getLogger(ActionSaisieParametre.class);
	private JIFRecherche jifr;
	int resultat = 0;

	public ActionSaisieParametre(JIFRecherche jifr) {
		this.jifr = jifr;
		log.trace("entrée constructeur");
		execute();
	}

	private void execute() {
		if (jifr.articlesASegmenter.isEmpty()) {
			JOptionPane
					.showMessageDialog(
							jifr,
							"Sélectionnez les articles \n sur lesquels vous ferez votre recherche.",
							"SELECTION D'ARTICLES", JOptionPane.ERROR_MESSAGE);
			return;
		}
		DBRechercheUplet dbru = new DBRechercheUplet(jifr.ictena.projetCourant);
		// A null or empty result stops here with an error, so the window never opens without
		// frequent words to offer.
		ArrayList<String> liste = dbru.rechercheUtaPlusFrequente(200);
		if (liste == null || liste.isEmpty()) {

			JOptionPane.showMessageDialog(jifr,
					"Erreur de recherche des occurences les plus fréquentes",
					"RECHERCHE ", JOptionPane.ERROR_MESSAGE);
			return;

		}
		log.debug("liste des mots les plus fréquents {}", liste.toString());

		JIFSaisieParametre jifsp = new JIFSaisieParametre(jifr,
				dbru.getListeNomUplet(), liste);
		jifr.ictena.desktopPane.add(jifsp);
		jifsp.setVisible(true);

	}
}
