package couple;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JOptionPane;
import javax.swing.SpinnerListModel;
import javax.swing.SpinnerModel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import pkg2.Ictena;

/**
 * Swing listener that loads the n-tuples of one chosen tuple list and opens a JIFAfficheCouple
 * window for them; also usable directly after a list is created.
 */
public class ActionChangerUplets implements ActionListener {
	private static final Logger log = LoggerFactory
			.getLogger(ActionChangerUplets.class);
	public Ictena ictena;
	public int l_upl_cle; // pour transmettre la clé du uplet au JIF
	
	// contenu strictement le séparateur dans base
	String separateur_m_nat = "";
	SpinnerModel modelSpinner; // à transmettre à la fenetre graphique
	DBRechercheUplet dbru;
	String l_upl_nom = ""; //pour le nom du type de uplet choisi 

	/**
	 * Lancé lors de la création des uplets
	 * 
	 * @param ictena
	 * @param l_upl_cle
	 * @param l_upl_nom
	 */
	public ActionChangerUplets(Ictena ictena, int l_upl_cle,String l_upl_nom) {
		this.ictena = ictena;
		// separateur_m_nat is still the empty string here, since its initializer runs before the
		// constructor body, so dbru always receives "".
		this.dbru = new DBRechercheUplet(this.ictena.projetCourant,
				separateur_m_nat);
		this.l_upl_cle = l_upl_cle;
		this.l_upl_nom = l_upl_nom;
		
		// Runs the search immediately, so this constructor opens the display window as a side
		// effect.
		changerUplets();
	}

	/**
	 * 
	 * appelé lors du click ou du changement dans la liste déroulante des
	 * uplets On recherche les uplets de n dimensions
	 * 
	 * @param ictena
	 */
	public ActionChangerUplets(Ictena ictena) {
		this.ictena = ictena;
		this.dbru = new DBRechercheUplet(this.ictena.projetCourant,
				separateur_m_nat);
	}

	/**
	 * appelée lors du choix d'une nouvelle dimension dans la liste déroulante
	 * 
	 * nom du nouveau uplet choisi
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		// on recherche la clé lié au nom du uplet choisi
		this.l_upl_nom = e.getActionCommand();
		log.debug("changement d'uplet ok {}", this.l_upl_nom);
		// A key of -1 means the lookup failed; the user is warned and no window is opened.
		this.l_upl_cle = dbru.getL_upl_cle(this.l_upl_nom);
		if (l_upl_cle == -1) {
			JOptionPane.showMessageDialog(ictena.desktopPane,
					"La recherche dans la base a échoué", "RECHERCHE DES N-UPLETS",
					JOptionPane.ERROR_MESSAGE);
			return;
		}
		changerUplets();
	}

	private void changerUplets() {

		// dbru existe aprés l'apel du contructeur
		this.dbru.l_upl_cle = l_upl_cle;

		/*
		 * Recherche des caractéristiques de la liste de uplets et construction
		 * de la sérialisation
		 */
		StringBuilder sb_CaractLUpl = new StringBuilder();
		sb_CaractLUpl.append(dbru.rechercheCaractLUpl());
		log.trace("changerUplets() // {}", sb_CaractLUpl.toString());

		/* Recherche et affichage des uplets éligibles */
		ArrayList<String> liste = this.dbru.rechercheEligible();
		// Null and empty are both treated as failure; the current window is left open in that
		// case.
		if (liste == null || liste.isEmpty()) {
			JOptionPane
					.showMessageDialog(
							ictena.desktopPane,
							"Nous n'avons trouvé aucun élément entrant dans un n-uplet",
							"RECHERCHE DES N-UPLETS", JOptionPane.ERROR_MESSAGE);
			return;
		}
		// The sentinel "++++" becomes the first spinner value, ahead of every eligible tuple.
		liste.add(0, "++++");
		modelSpinner = new SpinnerListModel(liste);

		log.debug("changerUplets : la fenetre va s'ouvrir.");
		// The previous internal frame is closed before the new one is added, so only one result
		// window is shown.
		ictena.desktopPane.fermerJif();
		JIFAfficheCouple jifac = new JIFAfficheCouple(ictena, l_upl_cle,
				l_upl_nom, modelSpinner, sb_CaractLUpl);
		ictena.desktopPane.add(jifac);
		jifac.setVisible(true);

	}

}
