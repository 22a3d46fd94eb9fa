/*
 * Internal window that collects the parameters of a new n-tuple list: name, span, minimum and
 * maximum dimension, minimum word length, minimum tuple and word frequencies, case and accent
 * mode, and words to exclude. valider checks the name's format and length, its uniqueness among
 * the existing list names, and the order of the two dimensions. On failure it shows an error
 * dialog and returns; otherwise it parses the excluded words, maps the case choice to a MaChaine1
 * constant and constructs ActionCreationUplets with this window. ANNULER only disposes the window.
 */
package couple;

import Utiles.MaChaine1;

import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;

import pkg2.Config;
import pkg2.Config_mise_en_page;
import pkg2.JIFRecherche;
import pkg2.XGridBag;

/**
 * Fenêtre de saisie des paramètres d'une nouvelle liste de n-uplets
 */
public class JIFSaisieParametre extends JInternalFrame {

	public JIFRecherche jifr;
	// taille du champ l_upl_nom de liste_uplet
	static final int TAILLE_NOM = 50;
	// ordre des choix : valeurs de MaChaine1
	static final String[] CASSE_ACCENT = { "Sensible à la casse et aux accents",
			"Insensible à la casse et aux accents", "Insensible à la casse, sensible aux accents" };

	/**
	 * Existing lists; only their names, the map values, are checked for duplicates.
	 */
	HashMap<Integer, String> listes;
	JTextField jTFNom = new JTextField(20);
	/**
	 * The spinner models bound each value; for example, span runs from 2 to 100 and starts at 10.
	 */
	JSpinner jSEmpan = new JSpinner(new SpinnerNumberModel(10, 2, 100, 1));
	JSpinner jSDimMin = new JSpinner(new SpinnerNumberModel(2, 2, 20, 1));
	/**
	 * Each dimension spinner is bounded on its own, so nothing here prevents min above max;
	 * valider rejects that case.
	 */
	JSpinner jSDimMax = new JSpinner(new SpinnerNumberModel(3, 2, 20, 1));
	JSpinner jSTailleMinMot = new JSpinner(new SpinnerNumberModel(2, 0, 50, 1));
	JSpinner jSFrequenceUplet = new JSpinner(new SpinnerNumberModel(2, 1, 100000, 1));
	JSpinner jSFrequenceMot = new JSpinner(new SpinnerNumberModel(1, 1, 100000, 1));
	JComboBox<String> jCBCasseAccent = new JComboBox<String>(CASSE_ACCENT);
	JList<String> jLNonEligibles;

	public JIFSaisieParametre(JIFRecherche jifr, HashMap<Integer, String> listes, ArrayList<String> frequents) {
		super("Paramètres des n-uplets", true, true, true, true);
		this.jifr = jifr;
		this.listes = listes;
		// Entries are expected in the form "rank : word (n)", which valider cuts back to the word.
		jLNonEligibles = new JList<String>(frequents.toArray(new String[0]));

		JPanel panel = (JPanel) getContentPane();
		panel.setLayout(new GridBagLayout());
		XGridBag g = new XGridBag(panel);
		// Must keep the same length and order as champs below, since label i and field i are added
		// by the same index.
		String[] libelles = { "Nom de la liste", "Empan (nombre de mots)", "Dimension minimale",
				"Dimension maximale", "Taille minimale des mots", "Fréquence minimale des n-uplets",
				"Fréquence minimale des mots", "Casse et accents" };
		java.awt.Component[] champs = { jTFNom, jSEmpan, jSDimMin, jSDimMax, jSTailleMinMot, jSFrequenceUplet,
				jSFrequenceMot, jCBCasseAccent };
		for (int i = 0; i < champs.length; i++) {
			g.add(new JLabel(libelles[i]), Config_mise_en_page.titleStyle, i, 0);
			g.add(champs[i], Config_mise_en_page.buttomStyle, i, 1);
		}
		g.add(new JLabel("Mots non éligibles (choix multiple)"), Config_mise_en_page.titleStyle, 0, 2);
		JScrollPane scroll = new JScrollPane(jLNonEligibles);
		Config_mise_en_page.setHeigth(scroll, 300);
		Config_mise_en_page.setWidth(scroll, 250);
		g.add(scroll, Config_mise_en_page.buttomStyle, 1, 2, 8, 1);

		JButton jBValider = new JButton("VALIDER");
		jBValider.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				valider();
			}
		});
		JButton jBAnnuler = new JButton("ANNULER");
		jBAnnuler.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				dispose();
			}
		});
		g.add(jBValider, Config_mise_en_page.buttomStyle, 9, 0);
		g.add(jBAnnuler, Config_mise_en_page.buttomStyle, 9, 1);
		pack();
	}

	/**
	 * contrôle la saisie puis lance la création des n-uplets
	 */
	void valider() {
		String nom = jTFNom.getText().trim();
		int dim_min = (Integer) jSDimMin.getValue();
		int dim_max = (Integer) jSDimMax.getValue();
		String erreur = "";
		// Length is measured after trimming and compared with TAILLE_NOM, the size of the
		// l_upl_nom column.
		if (!Config.estLettresChiffres(nom) || nom.length() > TAILLE_NOM) {
			erreur = "Le nom ne contient que des lettres non accentuées, des chiffres et _ (" + TAILLE_NOM
					+ " caractères au plus) et ne commence pas par un chiffre.";
		} else if (listes.containsValue(nom)) {
			erreur = "La liste " + nom + " existe déjà.";
		} else if (dim_min > dim_max) {
			erreur = "La dimension minimale dépasse la dimension maximale.";
		}
		if (erreur.length() > 0) {
			JOptionPane.showMessageDialog(this, erreur, "ERREURS", JOptionPane.ERROR_MESSAGE);
			return;
		}
		ArrayList<String> non_eligibles = new ArrayList<String>();
		for (String s : jLNonEligibles.getSelectedValuesList()) {
			// "rang : mot (n)"
			non_eligibles.add(s.substring(s.indexOf(" : ") + 3, s.lastIndexOf(" (")));
		}
		// The combo index picks a constant from this array, so its order must match CASSE_ACCENT;
		// reordering one requires reordering the other.
		int casse_accent = new int[] { MaChaine1.SENSIBLES, MaChaine1.INSENSIBLES,
				MaChaine1.S_ACCENT_I_CASSE }[jCBCasseAccent.getSelectedIndex()];
		// Note the argument order: dim_max is passed before dim_min.
		new ActionCreationUplets(this, nom, (Integer) jSEmpan.getValue(), dim_max, dim_min,
				(Integer) jSTailleMinMot.getValue(), non_eligibles, (Integer) jSFrequenceUplet.getValue(),
				(Integer) jSFrequenceMot.getValue(), casse_accent);
	}
}
