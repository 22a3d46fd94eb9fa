/*
 * Creates a corpus database and its tables. creerBase runs CREATE DATABASE through a temporary
 * stored procedure on the server's mysql database. creerTableProjet loads a bundled SQL dump into
 * the project database through DBImporter. creerTableArticle builds a CREATE TABLE for articles
 * from a column list and runs it the same way. Each returns 0 on success and -1 on failure, and
 * errors are logged rather than thrown.
 */
package base;

import java.io.File;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DBCreerBase {
    
    String base_test = BaseDiatag.base_test;
    String base_diatag = BaseDiatag.BASE_DIATAG;

	private final Logger log = LoggerFactory.getLogger(DBCreerBase.class);
    
    
     /**
      * The database is created with CHARACTER_SET, meaning utf8 with utf8_bin collation. Because
      * of IF NOT EXISTS, calling this again on an existing name returns 0 without changing
      * anything.
      */
     public int creerBase(String base1) {
      
         Connection con = Connection1.getConnection1(base_test);
         if (con == null) {
             return -1;
         }

         try {
             Statement statement = con.createStatement();
             // Dropping first lets a procedure left by an earlier call be replaced instead of
             // making the CREATE fail.
             statement.executeUpdate("DROP PROCEDURE IF EXISTS creerDiatag");
             statement.executeUpdate("CREATE PROCEDURE creerDiatag()\nBEGIN \n"+
                     "CREATE DATABASE IF NOT EXISTS " + base1 + " "+BaseDiatag.CHARACTER_SET+";\n" +  
                    "END\n");
             String sql = "{call creerDiatag()}";
             CallableStatement call = con.prepareCall(sql);
             call.execute();
             // The procedure is dropped again after the call, so none stays behind after a
             // successful run.
             statement.executeUpdate("DROP PROCEDURE IF EXISTS creerDiatag");
             return 0;
         }

         catch (SQLException sqlex) {
             log.error("creerBase() : {}", sqlex);
             return -1;
         } 
         finally {
             try {
                 con.close();
             } 
             catch (SQLException sqlex2) {
             log.warn("creerBase() : {}", sqlex2);
             }
       }
        
    }


    /**
     * Crée la table projet pour un nouveau corpus et initalise ses multiples champs
     * par les valeurs de base du fichier qui correspond
     *
     * @param nomProjet
     */
    public int  creerTableProjet(String nomProjet) {
        // The relative path resolves against the working directory, so the program must run from
        // the folder that holds DONNEES_SQL.
        File fichier_restore = new File("DONNEES_SQL/table_projet/sauvegarde.sql");

        if (!fichier_restore.isFile()) {
            log.error("creerBaseProjet() : le fichier {} n'est pas trouvé", "DONNEES_SQL/table_projet/sauvegarde.sql");
            return -1;
        }

         // The dump is loaded into the database named nomProjet, which must already exist for the
         // mysql client to select it.
         DBImporter dbi = new DBImporter (nomProjet, "DONNEES_SQL/table_projet/sauvegarde.sql");
         if (!dbi.restore(fichier_restore))
         {
            log.error("creerBaseProjet() : erreur importation du fichier {}", "DONNEES_SQL/table_projet/sauvegarde.sql");
            return -1;
         }
        return 0;
    }


    /**
     * Crée la table article ( base des textes de diatag ) pour un nouveau corpus
     *
     * @param nomProjet
     * @param typeDate 0 pour un champ de type DATE, sinon VARCHAR
     * @param colonnesIctena
     */
    public int creerTableArticle(String nomProjet, int typeDate, ArrayList<String> colonnesIctena) {

        String type_date = "";

        // typeDate 0 gives a DATE column, and any other value gives VARCHAR(250). Both are NOT
        // NULL.
        if (typeDate == 0)
            type_date = " DATE NOT NULL,\n";
        else
            type_date = " VARCHAR(250) NOT NULL, \n" ;

        Connection con = Connection1.getConnection1(nomProjet);
        if (con == null) {
            return -1;
        }

        try {
            Statement statement = con.createStatement();

            statement.executeUpdate("DROP PROCEDURE IF EXISTS creerProjet");
           // on se base sur le squelette de table articles ( sans les champs de date et autres )

            String sql_article = "CREATE TABLE IF NOT EXISTS articles (\n "+
                    "arti_cle INTEGER UNSIGNED NOT NULL,\n "+
                    "fich_cle INTEGER UNSIGNED NOT NULL\n";

            if(colonnesIctena != null && colonnesIctena.size() > 0) {
                for (int i =0 ; i  < colonnesIctena.size() ; i++ ) {
                    String critere = colonnesIctena.get(i);
                    if ( critere != null && critere.length() > 0) {
                        // Each entry loses its first character. The entry at index 0 only triggers
                        // the date column, named DATE_CHAMP whatever its text, and later entries
                        // become nullable VARCHAR columns.
                        critere = critere.substring(1);
                        if (i == 0 )
                            sql_article +=   ", "+ pkg2.Config.DATE_CHAMP + type_date;
                        else
                        {
                            // Example: an entry whose stripped text equals TITRE_NOM is written
                            // under the column name TITRE_CHAMP instead.
                            if (critere.equals(pkg2.Config.TITRE_NOM))
                                critere = pkg2.Config.TITRE_CHAMP;
                            sql_article += critere+ " VARCHAR("+ segmentation.ressources.Config.MAX_TAILLE_RUBRIQUE+") NULL, \n" ;
                        }
                    }
                }

            }

            // The key on arti_cle and the index on fich_cle close the statement. The table uses
            // InnoDB with utf8 and utf8_bin collation.
            sql_article +=  " PRIMARY KEY(arti_cle),\n" +
                            " INDEX articles_FKIndex1(fich_cle)\n)\n" +
                            " ENGINE=InnoDB DEFAULT CHARSET=utf8 COLLATE=utf8_bin ;\n" ;

            statement.executeUpdate("CREATE PROCEDURE creerProjet()\nBEGIN\n" +   sql_article +
                                    "END\n");

//On appelle la procédure stockée

            String sql = "{call creerProjet()}";
            CallableStatement call = con.prepareCall(sql);
            call.execute();
            statement.executeUpdate("DROP PROCEDURE IF EXISTS creerProjet");

        }

        catch (SQLException s) {
            log.error("Les tables de la base de données du projet ne sont pas créées." + "\nDBCreerBase // creerBaseProjet"+ s.getMessage());
             return -1;
        }

        finally {
            try {
                con.close();
            } catch (SQLException se) {
                log.error("La connexion n'est pas fermée.\nDBCreerBase // creerBaseProjet");
                // A return in finally replaces the earlier result, so a failed close yields -1
                // even after the table was created.
                return -1;
            }
        }
        return 0;
    }
    

	public static void main (String[] args){
	}

}
