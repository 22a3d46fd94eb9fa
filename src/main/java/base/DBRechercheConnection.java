/*
 * Checks whether the server reached through the BaseDiatag.base_test connection answers, and
 * whether it holds a given database. Both methods open a fresh connection and run SHOW DATABASES.
 * When the query succeeds, they close the result set, the statement and the connection. Any
 * failure ends as false, including a null connection or a null name.
 */
package base;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class DBRechercheConnection {
    String classe = "BDRechercheBD";
    StringBuilder sbErreur = new StringBuilder();//variable qui garder les erreurs
    boolean resultat;

    /**
     * cherche s'il y a  une base de connexion
     * @return true si la base exiqte,
     */
    public boolean rechercheConBase() {

        String select = "show databases;";
        // Stays false unless the query returns at least one row.
        boolean trouve = false;

        try{
          
        System.out.println("select " + BaseDiatag.base_test);
        // A null connection is not tested here. The call on it at createStatement throws
        // NullPointerException, which only the outer catch of Exception handles, giving false.
        Connection con = Connection1.getConnection1(BaseDiatag.base_test);

            try {

                Statement instruction = con.createStatement();

                ResultSet r = instruction.executeQuery(select);

                while (r.next()) {
                    // Any row is enough: true means the server answered and listed at least one
                    // database, whatever its name.
                    trouve = true;

                }
                if (r != null) {
                    r.close();
                }
                if (instruction != null) {
                    instruction.close();
                }

            } catch (SQLException se) {
                trouve = false;
                System.out.println("DBRechercheConnection :rechercheConBase()  : pb recherche dans base donnees\n" + select + "\n " + se);
            }

            // Closing sits in its own try, so a failed close is only printed and the result found
            // above is still returned.
            try {
                if (con != null) {
                    con.close();
                }
            } catch (SQLException se) {
                System.out.println("DBRechercheConnection : rechercheConBase() : pb fermeture connexion base donnees");
            }

            return trouve;
        }  catch (Exception sqle) {          
            trouve = false;
                return trouve;
        }

    }
    
    /**
     * cherche s'il y a  une base de connexion
     * @param base1 la base à rechercher
     * @return true si la base exiqte,
     */
    public boolean rechercheConBase(String base1) {

        String select = "show databases ;";
        boolean trouve = false;

        try{
          
        // Uses the same connection as the no-argument version; the searched base is only compared
        // by name, never connected to.
        Connection con = Connection1.getConnection1(BaseDiatag.base_test);
            try {

            Statement instruction = con.createStatement();
                System.out.println("statement ok");
            ResultSet r = instruction.executeQuery(select);
                System.out.println("resultat set ");

            while (r.next()) {
                String base_t  = r.getString(1);
                System.out.println("bqe " + base_t);
                // The comparison is exact and case-sensitive, and the loop stops at the first
                // match. A null base1 throws here and ends as false in the outer catch.
                if (base1.equals(base_t)){
                    trouve = true;
                    break;
                }

            }
            if (r != null) {
                r.close();
            }
            if (instruction != null) {
                instruction.close();
            }

            } catch (SQLException se) {
                trouve = false;
                System.out.println("DBRechercheConnection :rechercheConBase()  : pb recherche dans base donnees\n" + select + "\n " + se);
            }

            try {
                if (con != null) {
                    con.close();
                }
            } catch (SQLException se) {
                System.out.println("DBRechercheConnection : rechercheConBase() : pb fermeture connexion base donnees");
            }

            return trouve;
        }  catch (Exception sqle) {          
            trouve = false;
                return trouve;
        }

    }


}
