/*
 * Reads project records from the projets table of the diatag database and scans a project's dico
 * folder on disk. The three query methods each open their own connection, run one statement and
 * then close the connection; on an SQL error they print a message and return what they had so far
 * (the list, or 0). The two folder scans list the entries of the dico directory: one keeps entries
 * that have a dictionary file, the other keeps sub-directories. contientProjet and
 * contientssProjet build on these lookups to test a name by exact, case-sensitive match.
 */
package pkg2;

import java.io.File;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

public class DBListeCorpus {

    String classe = "DBListeCorpus";

    public static ArrayList<String> recherche_projet() {

        String classe = "DBListeCorpus";
        ArrayList<String> liste = new ArrayList<String>();
        String select = "SELECT proj_nom from projets";
        Connection con = Connection1.getConnection1(Config.base_diatag);

        try {
            Statement instruction = con.createStatement();

            ResultSet r = instruction.executeQuery(select);
            // Every proj_nom is added in result order; duplicates are kept as they are.
            while (r.next()) {
                liste.add(r.getString("proj_nom"));
            }
            if (r != null) {
                r.close();
            }
            if (instruction != null) {
                instruction.close();
            }
        } catch (SQLException se) {
            System.out.println(classe + " : recherche_projet : pb recherche dans base donnees\n"
                    + select);
        }
        // This block sits after the catch, so the connection is closed even when the query threw.
        try {
            if (con != null) {
                con.close();
            }
        } catch (SQLException se) {
            System.out.println(classe + "DBRechercheProjet : recherche_projet : pb fermeture connexion base donnees");
        }


        return liste;
    }

    public static int recherche_etat_projet(String projet) {
        int resultat = 0;
        String select = "SELECT proj_etat from projets where proj_nom=?";
        Connection con = Connection1.getConnection1(Config.base_diatag);

        try {
            PreparedStatement instruction = con.prepareStatement(select);
            instruction.setString(1, projet);

            ResultSet r = instruction.executeQuery();
            // If several rows share the name, the last one read wins; if none matches, 0 is
            // returned.
            while (r.next()) {
                resultat = r.getInt("proj_etat");
            }
            if (r != null) {
                r.close();
            }
            if (instruction != null) {
                instruction.close();
            }
        } catch (SQLException se) {
            System.out.println("DBListeCorpus : recherche_etat_projet ici  : pb recherche dans base donnees\n"
                    + select);
        }
        try {
            if (con != null) {
                con.close();
            }
        } catch (SQLException se) {
            System.out.println("DBRechercheProjet : recherche_projet : pb fermeture connexion base donnees");
        }


        return resultat;
    }

    public static int recherche_type_Date(String projet) {
        int resultat = 0;
        String select = "SELECT proj_type_date from projets where proj_nom=?";
        Connection con = Connection1.getConnection1(Config.base_diatag);

        try {
            PreparedStatement instruction = con.prepareStatement(select);
            instruction.setString(1, projet);

            ResultSet r = instruction.executeQuery();
            // proj_type_date is read as an int; insererDiatag in DBInsertSegmentation stores it as
            // the string form of an int.
            while (r.next()) {
                resultat = r.getInt("proj_type_date");
            }
            if (r != null) {
                r.close();
            }
            if (instruction != null) {
                instruction.close();
            }
        } catch (SQLException se) {
            System.out.println("DBListeCorpus : recherche_type_date_projet : pb recherche dans base donnees\n"
                    + select + "\n " + se);
        }
        try {
            if (con != null) {
                con.close();
            }
        } catch (SQLException se) {
            System.out.println("DBRechercheProjet : recherche_projet : pb fermeture connexion base donnees");
        }


        return resultat;
    }

    /**
     * A sub-project is a directory entry of the project's dico folder that has a dictionary file
     * at getFichierDico(projet, name, 0, 0).
     */
    public static ArrayList<String> rechercheSousProjet(String projet) {
        File f = new File(Config_fichier.getRepProjet(projet) + "/dico");
        ArrayList<String> listeXML = new ArrayList<String>();


        // File.list() returns null when the folder cannot be read, so both checks are needed
        // before looping.
        if (f.isDirectory()) {
            String[] list = f.list();
            if (list != null) {
                for (int i = 0; i < list.length; i++) {

                    // Each entry name is turned into a dictionary path; only entries whose path is
                    // an existing regular file are kept.
                    String fichier = Config_fichier.getFichierDico(projet, list[i], 0, 0);
                    File fichierxml = new File(fichier);
                    if (fichierxml.isFile()) {
                        listeXML.add(list[i]);
                    }
                }
            }
        }

        return listeXML;

    }

    /**
     * Keeps every sub-directory of dico without looking inside, so it can return names that
     * rechercheSousProjet leaves out.
     */
    public static ArrayList<String> rechercheDico(String projet) {

        String racine = Config_fichier.getRepProjet(projet) + "/dico";
        File f = new File(racine);
        ArrayList<String> listeXML = new ArrayList<String>();
        if (f.isDirectory()) {
            String[] list = f.list();
            if (list != null) {
                for (int i = 0; i < list.length; i++) {
                    File fichier = new File(racine + "/" + list[i]);
                    if (fichier.isDirectory()) {
                        listeXML.add(list[i]);
                    }
                }
            }
        }
        return listeXML;
    }

    public static boolean contientProjet(String projetCourant) {
        // Runs a full database query on each call.
        ArrayList liste = DBListeCorpus.recherche_projet();
        if (liste.contains(projetCourant)) {
            return true;
        }
        return false;
    }

    public static boolean contientssProjet(String projet, String ssProjet) {
        // Checks the folder on disk, not the database.
        ArrayList<String> list = DBListeCorpus.rechercheSousProjet(projet);
        if (list.contains(ssProjet)) {
            return true;
        }
        return false;
    }
}
