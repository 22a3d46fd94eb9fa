/*
 * Reads the values of one phenomenon model from table valeur, ordered by key. Passing phen_cle 0
 * selects the values common to every model.
 */
package brirerel;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import pkg2.Connection1;
import pkg2.Ictena;

public class DBRechercheValeurs {

	String classe = "DBRechercheValeurs";

	/**
	 * @return les valeurs du modèle phen_cle (0 : les valeurs communes à tous les modèles)
	 */
	public ArrayList<Valeur> rechercheValeurs(String projetCourant, int phen_cle) {
		ArrayList<Valeur> liste = new ArrayList<Valeur>();
		// Because rows are ordered by key, the first entry has the lowest key; ActionCreerBrirerel
		// takes valeurs.get(0) as the default value for new lines.
		String select = "SELECT vale_cle, vale_nom from valeur where phen_cle=? order by vale_cle";
		Connection con = Connection1.getConnection1(projetCourant);
		try {
			PreparedStatement instruction = con.prepareStatement(select);
			instruction.setInt(1, phen_cle);
			ResultSet r = instruction.executeQuery();
			while (r.next()) {
				liste.add(new Valeur(r.getInt("vale_cle"), r.getString("vale_nom")));
			}
			r.close();
			instruction.close();
		} catch (SQLException se) {
			// On an SQL error the rows read so far are still returned, possibly none, and the
			// message is recorded.
			Ictena.erreurs.append(classe + " // rechercheValeurs " + se + "\n");
		} finally {
			// The connection is closed on every path.
			try {
				con.close();
			} catch (SQLException se) {
				Ictena.erreurs.append(classe + " // rechercheValeurs // fermeture de connection // " + se);
			}
		}
		return liste;
	}
}
