package couple;

import Utiles.Compteur_page;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;

/**
 * Table des n-uplets d'une liste : une ligne par n-uplet (upl_cle, n-uplet, nombre de phrases),
 * rangées à plat dans data comme dans TableModel_phr.
 */
public class TableModelL_upl extends AbstractTableModel {

	Vector<String> data;
	Vector<String> columnNames;
	public Compteur_page compteur_upl = new Compteur_page(0, 0);
	// uta éligible choisie, -2 pour tous les n-uplets, 0 tant qu'aucun mot n'est choisi
	public int uta_el_cle = 0;

	public TableModelL_upl(Vector<String> data, Vector<String> columnNames) {
		this.data = data;
		this.columnNames = columnNames;
	}

	@Override
	public int getColumnCount() {
		return columnNames.size();
	}

	@Override
	public int getRowCount() {
		return data.size() / getColumnCount();
	}

	@Override
	public String getColumnName(int col) {
		return columnNames.get(col);
	}

	@Override
	public Object getValueAt(int row, int col) {
		return data.elementAt(row * getColumnCount() + col);
	}

	/**
	 * recherche les n-uplets contenant le mot (tous les n-uplets pour un mot qui n'est pas éligible,
	 * comme "++++") et affiche la première page
	 *
	 * @return le nombre de n-uplets affichés, -1 en cas d'erreur
	 */
	public int setData(String projetCourant, String separateur_m_nat, int l_upl_cle, String uta_el_chaine,
			String order) {
		DBRechercheUplet dbru = new DBRechercheUplet(projetCourant, separateur_m_nat, l_upl_cle);
		int cle = dbru.rechercheUplPourUnMot(uta_el_chaine);
		uta_el_cle = cle == 0 ? -2 : cle;
		int total = cle < 0 ? -1 : dbru.rechercheNBUplPourUnMot(uta_el_cle);
		if (total < 0) {
			uta_el_cle = 0;
			return -1;
		}
		compteur_upl.setTotal(total);
		return setData(projetCourant, separateur_m_nat, l_upl_cle, order);
	}

	/**
	 * affiche la page courante des n-uplets du mot déjà choisi
	 *
	 * @return le nombre de n-uplets affichés, -1 en cas d'erreur
	 */
	public int setData(String projetCourant, String separateur_m_nat, int l_upl_cle, String order) {
		data.clear();
		int resultat = new DBRechercheUplet(projetCourant, separateur_m_nat, l_upl_cle)
				.rechercheUplPourUnMotCle(uta_el_cle, data, order, compteur_upl.getDebut());
		if (resultat < 0) {
			data.clear();
		}
		fireTableDataChanged();
		return resultat;
	}
}
