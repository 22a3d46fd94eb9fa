/*
 * Reads the nom column of every row of a diatag table named by the caller, trimming each value.
 * Failures are recorded in the erreur buffer instead of being thrown, and an empty list comes back
 * when no connection is available.
 */
package pkg2;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

public class DBRechercheDiatag {

    StringBuilder erreur = new StringBuilder();

    public StringBuilder getErreur() {
        // Trims the buffer in place to its first 2000 characters, so anything beyond is lost for
        // good.
        if (erreur.length() > 2000) {
            erreur.delete(2000, erreur.length());
        }
        return erreur;
    }

    public ArrayList<String> getListe(String nom) {

        ArrayList<String> liste = new ArrayList<String>();
        String select = "SELECT * from " + nom;
        Connection con = Connection1.getConnection1(Config.base_diatag);
        if (con == null) {
            erreur.append("DBRechercheDiatag : getListe : pas de connexion a la base donnees\n");
            return liste;
        }

        try {
            java.sql.Statement instruction = con.createStatement();

            ResultSet r = instruction.executeQuery(select);
            while (r.next()) {
                // The table must have a column called nom.
                liste.add(r.getString("nom").trim());
            }
            if (r != null) {
                r.close();
            }
            if (instruction != null) {
                instruction.close();
            }
        } catch (SQLException se) {
            erreur.append("DBRechercheDiatag : getListe : pb recherche dans base donnees\n");
            erreur.append("requete " + select);
        }
        try {
            if (con != null) {
                con.close();
            }
        } catch (SQLException se) {
            erreur.append("DBRechercheDiatag : getListe : pb fermeture connexion base donnees");
        }

        return liste;

    }

    /**
     * Reads the postclit table and discards the result.
     */
    public static void main(String[] arg) {
        DBRechercheDiatag d = new DBRechercheDiatag();
        d.getListe("postclit");
    }
}
