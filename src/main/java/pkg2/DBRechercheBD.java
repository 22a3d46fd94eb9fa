package pkg2;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

// effectue une recherche dans les tables
public class DBRechercheBD {

    String classe = "BDRechercheBD";
    StringBuilder sbErreur = new StringBuilder();
    boolean resultat;

    // true si la connexion a la base est possible
    public boolean rechercheConBase(String base) {
        // mais il faut que la cnnexion soit oaccessible
        Connection con = Connection1.getConnection1(base);
        // A null connection means the base cannot be reached.
        if (con == null) {
            return false;
        }
        try {
            if (con != null) {
                con.close();
            }
        } catch (SQLException sqle) {
            sbErreur.append("Erreur : La connexion de Mysql ne se ferme pas .\n " + classe);
        }
        return true;

    }

    // true si les tables existent et sont non vides
    public boolean recherche(String projetCourant) {

        int i = 0; // compteur

        Connection con = Connection1.getConnection1(Config.base_test);
        if (con == null) {
            return false;
        } else {
            try {
                con.close();
            } catch (SQLException sqle) {
                sbErreur.append("Erreur : La connexion de Mysql ne se ferme pas .\n " + classe);
            }
        }

        con = Connection1.getConnection1(projetCourant);

        if (con == null) {
            return false;
        } else {


            try {
                Statement statement = con.createStatement();
                String[] table = Config_segmenter.TABLE_PROJET;


                for (i = 0; i < table.length; i++) {
                    // toutes les tables doivent exister et etre non vides

                    String sql = "SELECT COUNT(*) c from " + table[i] + ";";
                    ResultSet result = statement.executeQuery(sql);
                    int count = 0;
                    while (result.next()) {
                        count = result.getInt("c");
                    }
                    // Returns at the first empty table; the remaining tables are not checked.
                    if (count == 0) {
                        return false;
                        // la table n'existe pas
                        // ou elle est vide
                    }
                }//for

                return true;
            } catch (SQLException s) {
                System.out.println("sql " + s);
                return false;
            } finally {
                try {
                    if (con != null) {
                        con.close();
                    }
                } catch (SQLException sqle) {
                    sbErreur.append("Erreur : La connexion de Mysql ne se ferme pas .\n" + classe);
                }
            }
        } // la base existe

    }// recherche
}// DBRechercheBD
