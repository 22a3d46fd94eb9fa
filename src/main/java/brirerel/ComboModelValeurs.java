package brirerel;

import java.util.ArrayList;

import javax.swing.DefaultComboBoxModel;

/**
 * Les noms des valeurs d'un modèle de phénomène, pour la liste déroulante de JPSaisie
 */
public class ComboModelValeurs extends DefaultComboBoxModel<String> {

	public ComboModelValeurs(ArrayList<Valeur> valeurs) {
		for (Valeur v : valeurs) {
			addElement(v.getVale_nom());
		}
	}
}
