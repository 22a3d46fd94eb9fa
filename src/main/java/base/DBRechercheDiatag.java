/*
 * Reads the values of the nom column from one table of the diatag base and keeps a running error
 * log. getListe appends to erreur on failure instead of throwing. getErreur returns that same
 * builder cut to 2000 characters, so messages build up across calls until read.
 */
package base;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

/**
 * recherche informations base diatag.
 *
 */
public class DBRechercheDiatag {

    StringBuilder erreur = new StringBuilder();

    /**
     * getter erreur.
     *
     * @return les messages d'erreur.
     */
    public StringBuilder getErreur() {
        // Truncation changes the stored builder: with 2500 characters, delete(2000, 2500) keeps
        // the first 2000, and the last 500 are lost for good.
        if (erreur.length() > 2000) {
            erreur.delete(2000, erreur.length());
        }
        return erreur;
    }

    /**
     * connnaitre les lignes d'une table.
     *
     * @param nom nom de la table
     * @return tableau de chaines de caractères
     */
    public ArrayList<String> getListe(String nom) {

        ArrayList<String> liste = new ArrayList<>();
        // The table name is put into the query as given, so it must name a table of the diatag
        // base that has a nom column.
        String select = "SELECT * from " + nom;
        Connection con = Connection1.getConnection1(BaseDiatag.BASE_DIATAG);
        if (con == null) {
            erreur.append("DBRechercheDiatag : getListe : pas de connexion a la base donnees\n");
            // An empty list, not null, signals a missing connection; callers must read getErreur
            // to tell it from an empty table.
            return liste;
        }

        try {
            Statement instruction = con.createStatement();

            ResultSet r = instruction.executeQuery(select);
            while (r.next()) {
                // Each value is trimmed, and rows added before a failure stay in the returned
                // list.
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
            erreur.append("requete "+select);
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
     * parogramme de test.
     *
     * @param args
     */
    public static void main(String[] args) {
        DBRechercheDiatag d = new DBRechercheDiatag();
        d.getListe("postclit");
    }
}
