package index;

import Utiles.Compteur_page;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

import pkg2.Connection1;

/**
 * Table des co-textes d'un index : une ligne par concordance (con_cle, uta_cle, arti_cle, co-texte
 * avant, occurence, co-texte après, collocation), rangées à plat dans data comme dans
 * couple.TableModel_phr. Seule la collocation (colonne 6) est modifiable ; elle est enregistrée
 * dans la base.
 */
public class MyTableModel extends AbstractTableModel {

    static final int COLONNE_COLLOCATION = 6;

    Vector data;
    Vector columnNames;
    public String orderby = "con_cle";
    public String collocation_affiche = Config.COLLOCATION_TOUTES;
    public Compteur_page compteur_liste_contexte = new Compteur_page(0, 0);
    public int ch_index_int = 0;
    String projetCourant;
    boolean sensibleCasse = false;
    boolean sensibleAccent = false;
    // dernière ligne dont la collocation a été enregistrée, pour ajoutValueAuto
    int derniere_ligne = -1;

    public MyTableModel(Vector data, Vector columnNames) {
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
        return (String) columnNames.get(col);
    }

    @Override
    public Object getValueAt(int row, int col) {
        return data.get(row * getColumnCount() + col);
    }

    @Override
    public boolean isCellEditable(int row, int col) {
        return col == COLONNE_COLLOCATION;
    }

    /**
     * la collocation choisie est enregistrée dans la concordance de la ligne
     */
    @Override
    public void setValueAt(Object value, int row, int col) {
        if (col != COLONNE_COLLOCATION || value == null) {
            return;
        }
        int con_cle = Integer.parseInt((String) getValueAt(row, 0));
        if (new DBInsertIndex().majCollDansContexte(projetCourant, con_cle, (String) value, ch_index_int)) {
            data.set(row * getColumnCount() + col, value);
            derniere_ligne = row;
            fireTableCellUpdated(row, col);
        }
    }

    /**
     * recherche l'index de la liste, le nombre de ses co-textes et la casse et les accents de la
     * liste, puis affiche la première page
     *
     * @return false si aucun co-texte n'est trouvé
     */
    public boolean setData(String projetCourant, String ch_index, String rep_index) {
        this.projetCourant = projetCourant;
        ArrayList<Integer> nb_cle = new DBRechercheIndex().rechercheNBcle(projetCourant, ch_index, rep_index,
                collocation_affiche);
        if (nb_cle.size() < 3) {
            data.clear();
            fireTableDataChanged();
            return false;
        }
        ch_index_int = nb_cle.get(2);
        compteur_liste_contexte.setTotal(nb_cle.get(0));
        rechercheCasseAccent(rep_index);
        return setData();
    }

    /**
     * affiche la page courante des co-textes de l'index
     *
     * @return false si la page est vide
     */
    public boolean setData() {
        data.clear();
        derniere_ligne = -1;
        data.addAll(new DBRechercheIndex().recherche_contexte(projetCourant, ch_index_int,
                compteur_liste_contexte.getDebut(), 0, orderby, collocation_affiche));
        fireTableDataChanged();
        return data.size() > 0;
    }

    /**
     * les lignes de la collocation supprimée n'en ont plus
     */
    public void majApresSuppCollocation(String collocation) {
        for (int i = COLONNE_COLLOCATION; i < data.size(); i += getColumnCount()) {
            if (collocation.equals(data.get(i))) {
                data.set(i, Config.COLLOCATION_RIEN);
            }
        }
        fireTableDataChanged();
    }

    /**
     * copie la dernière collocation enregistrée sur la ligne suivante
     */
    public void ajoutValueAuto() {
        if (derniere_ligne >= 0 && derniere_ligne + 1 < getRowCount()) {
            setValueAt(getValueAt(derniere_ligne, COLONNE_COLLOCATION), derniere_ligne + 1, COLONNE_COLLOCATION);
        }
    }

    public boolean getSensibleCasse() {
        return sensibleCasse;
    }

    public boolean getSensibleAccent() {
        return sensibleAccent;
    }

    private void rechercheCasseAccent(String rep_index) {
        Connection con = Connection1.getConnection1(projetCourant);
        try {
            PreparedStatement ps = con.prepareStatement(
                    "SELECT liste_ind_casse, liste_ind_accent FROM liste_index WHERE liste_ind_nom = ?");
            ps.setString(1, rep_index);
            ResultSet r = ps.executeQuery();
            while (r.next()) {
                sensibleCasse = r.getBoolean("liste_ind_casse");
                sensibleAccent = r.getBoolean("liste_ind_accent");
            }
            r.close();
            ps.close();
        } catch (SQLException se) {
            System.out.println("MyTableModel : casse et accents de la liste " + rep_index + "\n" + se);
        } finally {
            try {
                con.close();
            } catch (SQLException se) {
            }
        }
    }
}
