package pkg2;

import Utiles.Journalisation;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Restores a project database from an SQL dump by piping the file into the mysql command-line
 * client.
 */
public class DBImporter {

    String nv_projet;// nom de  l'ancienprojet qu'il faut recrer
    // au donnera a ce nouveau projet le nom de l'ancien
    String fichier_sauvegarde_sql;// creation par le dump ou sauvegarde d'un autre projet
    // ce fichier va servir  a (RE)CREER  un projet "Nouveau_projet"

    public DBImporter(String nv_projet, String fichier_sauvegarde_sql) {
        this.nv_projet = nv_projet;
        this.fichier_sauvegarde_sql = fichier_sauvegarde_sql;
    }

    /**
     * True only when a connection to Config.base_test can be opened and then closed without error.
     */
    public boolean verif_bd() {
        Connection con = Connection1.getConnection1(Config.base_test);
        if (con == null) {
            return false;
        } else {
            try {
                con.close();
                return true;
            } catch (SQLException sqle) {
                return false;
            }
        }
    }

    public boolean restore(File fichier_sql) {
        // The file argument replaces the dump path given to the constructor, so the constructor
        // value is only a default.
        this.fichier_sauvegarde_sql = fichier_sql.getAbsolutePath();
        boolean restore = true;

        String user = Connection1.user_root;
        String password = Connection1.mdp_root;
        // The password goes through the MYSQL_PWD environment variable of the client, not its
        // command line, where other local users could read it.
        ProcessBuilder connect = new ProcessBuilder("mysql", "-u", user, "--default-character-set=utf8", nv_projet);
        connect.environment().put("MYSQL_PWD", password);
        connect.redirectInput(new File(fichier_sauvegarde_sql));

        // on lance le client mysql en lui passant le dump sur son entree standard, et on attend
        // qu'il ait fini : son code de retour dit si la restauration a reussi
        connect.redirectOutput(ProcessBuilder.Redirect.INHERIT);
        connect.redirectError(ProcessBuilder.Redirect.INHERIT);
        try {
            Process process = connect.start();
            try {
                restore = (process.waitFor() == 0);
            } catch (InterruptedException ie) {
                System.out.println("interruption" + ie.getMessage());
                return false;
            }

            return restore;
        } catch (IOException ex) {

            System.out.println(" exectpoin " + ex.getMessage());

            return false;
        }
    }

    /**
     * Reads the column type of articles.arti_date for this project from INFORMATION_SCHEMA;
     * returns "" when the column is absent or the query fails.
     */
    public String rechercheTypeDate() {
        String sql = "SELECT DATA_TYPE s FROM COLUMNS where "
                + "TABLE_NAME='articles' and COLUMN_NAME= 'arti_date' and TABLE_SCHEMA=?";
        String result = "";
        Connection con = Connection1.getConnection1("INFORMATION_SCHEMA");
        if (con == null) {
            return result;
        }

        try {
            PreparedStatement instruction = con.prepareStatement(sql);
            instruction.setString(1, nv_projet);
            ResultSet r = instruction.executeQuery();

            // With several rows, the last one wins.
            while (r.next()) {
                result = r.getString("s");
            }

            if (r != null) {
                r.close();
            }
            if (instruction != null) {
                instruction.close();
            }
        } catch (SQLException se) {
            Journalisation.getInstance("sql").severe(se.getMessage());
        }
        try {
            if (con != null) {
                con.close();
            }
        } catch (SQLException se) {
            // A failed close overwrites any type already read.
            result = "erreur fermeture ";
            Journalisation.getInstance("sql").severe(se.getMessage());
        }
        return result;
    }

    public static void main(String[] args) {
        String nv_projet = "fablesa";
        String fichier_sauvegarde_sql = "C:\\Documents and Settings\\Utilisateur\\Mes documents\\NetBeansProjects\\ictena_concordance\\PROJETS\\fables\\exporter\\f.sql";
        DBImporter dbi = new DBImporter(nv_projet, fichier_sauvegarde_sql);
        dbi.rechercheTypeDate();
    }
}
