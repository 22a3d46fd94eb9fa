package base;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Statement;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * classe utilisée pour créer LOAD DATA.
 */
public class LoadData {

    private static final Logger log = LoggerFactory.getLogger(LoadData.class);


    /**
     * retourne une requête sql en vue d’une insertion de donnée dans une table.
     * utlise un fichier de chaque table pour réaliser l’insertion de texte.
     *
     * @param fichier le fichier par lequel il faudrait charger les données,.
     * @param base1 la base de données.
     * @param table la table.
     * @param fin_champs le delimiteur reprenant la fin d’un champs.
     * @param fin_ligne le délimiteur reprenant la fin d’une ligne.
     * @param enclosed le délimiteur de champs textuels.
     * @return la requête.
     */
    public static String getLoadData(String fichier,
            String base1,
            String table,
            String fin_champs,
            String fin_ligne,
            String enclosed) {

        String sql = "LOAD DATA LOCAL INFILE " + "'" + fichier + "'"
                + " INTO TABLE  " + base1 + "." + table
                + " CHARACTER SET utf8 "
                + " FIELDS TERMINATED BY '" + fin_champs + "' ";

        if (!enclosed.equals("")) {
            sql += " ENCLOSED BY '" + enclosed + "'";
        }
        
        sql += " lines terminated by '" + fin_ligne + "'"+
         " ignore 0 lines ";
        return sql;

    }

    /**
     * Transformer un tableau en enregistremewnt.
     *
     * @param tab : tableau de chaine de caracteres
     * @param fin_champ : délimeiteur
     * @param enclosed caractère de délimitation du champ (optionnel, sinon "")
     * @param fin_ligne
     * @return tab[0]:délimiteur:tab[1]:....:délimiteur:fin_ligne
     */
    public static String creerEnregistrement(String[] tab, String fin_champ,
            String enclosed, String fin_ligne) {
        String result = "";
        for (String t : tab) {
            result = result + enclosed + t + enclosed + fin_champ;

        }
        result = result + fin_ligne;
        return result;
    }

    /**
     * créer une chaine de caractère correspond à avec les chanmps séparés par
     * fin_champ.
     *
     * @param tab
     * @param fin_champ
     * @return une chaine de caractères.
     */
    public static String creerEnregistrement2(String[] tab, String fin_champ) {
        String result = "(";
        for (int i = 0; i < tab.length; i++) {
            String t = tab[i];
            result = result + "'" + t.replace("\\", "\\\\").replace("'", "\\'") + "'";
            int taille = tab.length - 1;
            if (i < taille) {
                result += fin_champ;
            }
        }
        result = result + ")";
        return result;

    }

    /**
     * exécute la requête.
     *
     * @param sb une requête au format stringbuilder
     * @param base1 la base sur laquelle exécuter la requête.
     * @return 0 si pas d'erreur, -1 sinon.
     */
    public static int execute(StringBuilder sb, String base1) {
        String sql_projet = sb.toString();
        return (execute(sql_projet, base1));
    }

    public static int execute(String chaine, String base1) {
        int result = 0;
        Connection con = Connection1.getConnection1(base1);
        if (con == null) {
            return -1;
        }
        try {
            Statement statement = con.createStatement();

            String sql_projet = chaine;

            statement.execute(sql_projet);
         
            SQLWarning warnings = statement.getWarnings();
            //quand pas d'erreur le warnings est null
            warnings = statement.getWarnings();
            if (warnings != null) {
                System.out.println("message warm " +warnings.getMessage());
                      
            }
           

        } catch (SQLException sqle) {
            result = -1;
            log.trace("execute : erreur sql {}", sqle);
          
        } finally {
            try {
                con.close();
            } catch (SQLException sqle) {
                result = -1;
                log.error("execute : erreur sql {}", sqle);
               
            }
            
        }
        return result;
    }

    /**
     * @param args the command line arguments
     */
    public static void main(String[] args) {
        System.out.println(LoadData.getLoadData("nom_fichier", "base", "table",
                "*", "\n", "#"));

        String[] tab = {"champ1", "champ2", "champ3"};
        LoadData.creerEnregistrement(tab, "*", "#", "\n");
        System.out.println(LoadData.creerEnregistrement(tab, "*", "#", "\n"));
    }
}
