/*
 * Opens an internal window for editing one phenomenon model, chosen by the name that arrives as
 * the action command. actionPerformed looks up the model key and loads the model's values, article
 * keys and keywords. It then builds a top bar and a scrolling column of JPSaisie panels, and shows
 * the frame on the desktop. afficherLignes rebuilds the panels for the selected article.
 * sauvegarder empties that article's stored lines and reloads them from the panels through
 * ActionCreerBrirerel. ajouterValeur inserts a new value and spreads it to the panels. Database
 * helpers report into the shared Ictena.erreurs buffer, which each step clears before use and
 * after reporting.
 */
package brirerel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

import pkg2.Ictena;

/**
 * Ouvre le modèle de phénomène choisi dans le menu BRIREREL (la commande est le nom du modèle) : ses
 * articles, une ligne par occurrence de l'article choisi, ses valeurs.
 */
public class ActionChangerBrirerel implements ActionListener {

	Ictena ictena;
	/**
	 * Set by actionPerformed and read by the other three methods, so those methods only work after
	 * a model has been opened.
	 */
	int phen_cle;
	/**
	 * The same list object is handed to every JPSaisie and is appended to by ajouterValeur, so
	 * panels built later also receive the new values.
	 */
	ArrayList<Valeur> valeurs;
	JComboBox jCBArticles;
	JPanel jPLignes = new JPanel();
	/**
	 * The panels currently shown, in display order; sauvegarder writes exactly one line per entry,
	 * so this list must stay in step with jPLignes.
	 */
	ArrayList<JPSaisie> saisies = new ArrayList<JPSaisie>();

	public ActionChangerBrirerel(Ictena ictena) {
		this.ictena = ictena;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		String phen_nom = e.getActionCommand();
		// Clears earlier messages so that the dialog shown once the frame is open reports only
		// this opening's lookups.
		Ictena.erreurs.delete(0, Ictena.erreurs.length());
		phen_cle = new DBRechercheBrirerel().recherche_cle_brirerel(ictena.projetCourant, phen_nom);
		DBRechercheModelBrirerel dbrmb = new DBRechercheModelBrirerel();
		dbrmb.recherche(ictena.projetCourant, phen_cle);
		valeurs = dbrmb.getValeurs();
		// The combo items are article keys; afficherLignes and sauvegarder cast the selected item
		// to Integer.
		jCBArticles = new JComboBox(dbrmb.getModelArticles());
		jCBArticles.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				afficherLignes();
			}
		});
		JButton jBSauvegarder = new JButton("SAUVEGARDER");
		jBSauvegarder.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				sauvegarder();
			}
		});
		// Declared final so the anonymous listener below can read and clear it.
		final JTextField jTFValeur = new JTextField(15);
		JButton jBValeur = new JButton("NOUVELLE VALEUR");
		jBValeur.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// Text is trimmed, and ajouterValeur ignores an empty result; the field is cleared
				// in every case.
				ajouterValeur(jTFValeur.getText().trim());
				jTFValeur.setText("");
			}
		});
		JPanel jPHaut = new JPanel(new FlowLayout(FlowLayout.LEFT));
		jPHaut.add(new JLabel("Mots clés : " + dbrmb.getMotsCles().getMot() + "    Article :"));
		jPHaut.add(jCBArticles);
		jPHaut.add(jBSauvegarder);
		jPHaut.add(jTFValeur);
		jPHaut.add(jBValeur);
		jPLignes.setLayout(new BoxLayout(jPLignes, BoxLayout.Y_AXIS));

		JInternalFrame jif = new JInternalFrame("PHENOMENE : " + phen_nom, true, true, true, true);
		jif.getContentPane().add(jPHaut, BorderLayout.NORTH);
		jif.getContentPane().add(new JScrollPane(jPLignes), BorderLayout.CENTER);
		jif.setSize(1000, 600);
		ictena.desktopPane.fermerJif();
		ictena.desktopPane.add(jif);
		jif.setVisible(true);
		// Errors are reported only after the frame is visible, so the dialog has the frame as its
		// parent.
		if (Ictena.erreurs.length() > 0) {
			JOptionPane.showMessageDialog(jif, Ictena.erreurs.toString(), "ERREURS", JOptionPane.ERROR_MESSAGE);
			Ictena.erreurs.delete(0, Ictena.erreurs.length());
		}
		// Fills the panel for whatever article the combo holds selected; with no selection the
		// column is simply left empty.
		afficherLignes();
	}

	/**
	 * une saisie par ligne de l'article choisi
	 */
	void afficherLignes() {
		// Panels and the saisies list are cleared together so that saving never writes rows that
		// are no longer displayed.
		jPLignes.removeAll();
		saisies.clear();
		Object arti_cle = jCBArticles.getSelectedItem();
		if (arti_cle != null) {
			// Each LigneBrirerel becomes one panel, pre-filled with its co-text, comments and
			// current value name.
			for (LigneBrirerel l : new DBRechercheLigneBrirerel().recherche(ictena.projetCourant, phen_cle,
					(Integer) arti_cle)) {
				JPSaisie saisie = new JPSaisie(l.getCoTexte(), l.getCommentaires(), l.getValeur().getVale_nom(),
						valeurs);
				saisie.setPreferredSize(new Dimension(950, 180));
				// The height is capped at 180 but the width is unbounded, so the vertical
				// BoxLayout stretches each panel sideways only.
				saisie.setMaximumSize(new Dimension(Short.MAX_VALUE, 180));
				saisies.add(saisie);
				jPLignes.add(saisie);
			}
		}
		// revalidate and repaint are required after removeAll and add on a container that is
		// already shown.
		jPLignes.revalidate();
		jPLignes.repaint();
	}

	/**
	 * remplace les lignes de l'article choisi par celles qui sont affichées
	 */
	void sauvegarder() {
		Object arti_cle = jCBArticles.getSelectedItem();
		if (arti_cle == null) {
			return;
		}
		Ictena.erreurs.delete(0, Ictena.erreurs.length());
		// This is a full replacement: the stored lines for this model and article go first. With
		// no panels the buffer stays empty, enregistrerLignes returns at once, and the article
		// ends up with no lines.
		new DBInsertBrirerel(ictena.projetCourant).vider(phen_cle, (Integer) arti_cle);
		StringBuilder sb = new StringBuilder();
		for (JPSaisie s : saisies) {
			// For example, model 3, value 7 and article 12 give "3~7~co-text~comments~12" followed
			// by a newline.
			sb.append(ActionCreerBrirerel.ligne(phen_cle, s.getVale_cle(), s.getCo_texte(), s.getCommentaires(),
					arti_cle.toString()));
		}
		ActionCreerBrirerel.enregistrerLignes(ictena.projetCourant, sb);
		if (Ictena.erreurs.length() > 0) {
			JOptionPane.showMessageDialog(jPLignes, Ictena.erreurs.toString(), "ERREURS", JOptionPane.ERROR_MESSAGE);
			Ictena.erreurs.delete(0, Ictena.erreurs.length());
		} else {
			JOptionPane.showMessageDialog(jPLignes, "Les lignes de l'article " + arti_cle + " sont enregistrées.");
		}
	}

	/**
	 * ajoute une valeur au modèle et aux listes des lignes affichées
	 */
	void ajouterValeur(String vale_nom) {
		if (vale_nom.length() == 0) {
			return;
		}
		// A returned key of 0 means the insert failed, with the reason already in Ictena.erreurs.
		int vale_cle = new DBInsertValeurs().insertValeurs(ictena.projetCourant, phen_cle, vale_nom);
		if (vale_cle == 0) {
			JOptionPane.showMessageDialog(jPLignes, Ictena.erreurs.toString(), "ERREURS", JOptionPane.ERROR_MESSAGE);
			Ictena.erreurs.delete(0, Ictena.erreurs.length());
			return;
		}
		valeurs.add(new Valeur(vale_cle, vale_nom));
		// Only the combo models of the existing panels need the name; panels built later get it
		// through valeurs.
		for (JPSaisie s : saisies) {
			s.mCValeurs.addElement(vale_nom);
		}
	}
}
