/*
 * Finds the lowercased word strings of the uta table that have no entry in the diatag1.dico
 * dictionary, writes them to manquant.txt in the project folder, and loads them back into
 * recherche_dico with zero dictionary keys. The constructor runs the whole chain through
 * recherche1, which creates and calls a stored procedure built in sb, reads the groups into
 * listeManquant, removes those matched in the dictionary, then calls creerFichierManquant and a
 * bulk load. Failures are not thrown but appended to Ictena.erreurs, and a non-empty error text
 * stops the final load.
 */
package Manquant;

import Metier.UTA;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import pkg2.Config_fichier;
import pkg2.Connection1;
import pkg2.Ictena;

public class DBBaseMqt {
    /**
     * Prefix put before every message this class appends to Ictena.erreurs.
     */
    String classe = "DBRechercheTsMqt";
    String projetCourant;
    int ordre;
    ArrayList<String> liste = new ArrayList<String>();
    ArrayList<UTA> utas = new ArrayList<UTA>();
    String rep_projet = "";
    StringBuilder sb = new StringBuilder();
    /**
     * Maps each uta_groupe key to its lowercased string; recherche1 fills it from all groups and
     * then removes the ones found in the dictionary, so only the missing ones reach the file.
     */
    HashMap<Integer, String> listeManquant = new HashMap<Integer, String>();
    String nom_fichier;
    
    
    /**
     * All the work happens here: once the constructor returns, the tables, the file and any error
     * messages already exist; max_uta is only stored in ordre.
     */
    public DBBaseMqt(String nom, int max_uta) {
        projetCourant = nom;
        ordre = max_uta;
        rep_projet = Config_fichier.getRepProjet(projetCourant);
        nom_fichier = rep_projet + "/" + "manquant.txt";
        
        recherche1();
    }
    /**
     * Appends the procedure text to sb without clearing it, so it relies on being called once per
     * instance before sb is sent; the whole body goes to the server in one executeUpdate, so no
     * client delimiter is needed.
     */
    private void creerProc1() {
        sb.append("CREATE PROCEDURE creerDiatag1()\n");
        sb.append("BEGIN \n");
        // Each run empties uta_analyse and drops and recreates uta_groupe, recherche_dico and
        // dico_t, so their earlier content is lost.
        sb.append("delete from uta_analyse;\n");
        sb.append("drop table if exists uta_groupe;\n");
        sb.append("CREATE TABLE IF NOT EXISTS `uta_groupe` (");
        sb.append(" `cle` int(10) NOT NULL auto_increment,");
        sb.append("`uta_min` varchar(255) character set latin1 collate latin1_general_cs NOT NULL, ");
        sb.append("`nb` int(10) NOT NULL, ");
        sb.append("PRIMARY KEY  (`cle`)");
        sb.append(") ENGINE=InnoDB  DEFAULT CHARSET=latin1 AUTO_INCREMENT=0 ;\n");
        sb.append("drop table if exists recherche_dico;\n");
        sb.append("CREATE TABLE IF NOT EXISTS `recherche_dico` (");
        sb.append("`cle` int(10) NOT NULL auto_increment,");
        sb.append("`uta_min` varchar(255)  character set latin1 collate latin1_general_cs NOT NULL default 'defaut',");
        sb.append("`g_cle` int(10) NOT NULL,");
        sb.append("`dico_cle` int(10) NOT NULL default '0',");
        sb.append("`dico_t_cle` INT( 10 ) NOT NULL DEFAULT '0', ");
        sb.append("PRIMARY KEY  (`cle`)");
        sb.append(") ENGINE=InnoDB  DEFAULT CHARSET=latin1 AUTO_INCREMENT=0 ;\n");
        sb.append("drop table if exists dico_t;\n");
        sb.append("CREATE TABLE IF NOT EXISTS `dico_t` (");
        sb.append("`dico_cle` int(10) NOT NULL auto_increment,");
        sb.append("`dico_chaine` varchar(255) collate latin1_general_cs NOT NULL,");
        sb.append("`dico_taille_lemmatisation` tinyint(2) NOT NULL default '0',");
        sb.append("`dico_caractere_lemmatisation` varchar(30) collate latin1_general_cs NOT NULL,");
        sb.append("`dico_lemme` varchar(255) collate latin1_general_cs NOT NULL, ");
        sb.append("`dico_genre` enum('','m','f','x') collate latin1_general_cs NOT NULL, ");
        sb.append("`dico_nombre` enum('','s','p','x') collate latin1_general_cs NOT NULL,");
        sb.append("`dico_personne` enum('0','1','2','3','4','5','6','7','8','9','') collate latin1_general_cs NOT NULL, ");
        sb.append("`dico_temps` enum('','a','b','c','d','e','f','g','h','i','j','k','l','n','o','p','q','r','t','x','y') collate latin1_general_cs NOT NULL,");
        sb.append("`dico_modele` tinyint(3) NOT NULL default '0',");
        sb.append("`dico_langue` tinyint(3) NOT NULL default '0',");
        sb.append("`dico_type` tinyint(3) NOT NULL default '0', ");
        sb.append("`dico_projet` int(10) NOT NULL,");
        sb.append("`dico_date` date NOT NULL,");
        sb.append("`type_manquant_cle` tinyint(3) not null default '0',");
        sb.append("PRIMARY KEY  (`dico_cle`),");
        sb.append("KEY `dico_chaine` (`dico_chaine`(10))");
        sb.append(") ENGINE=InnoDB  DEFAULT CHARSET=latin1 COLLATE=latin1_general_cs;\n");
        // Groups type 0 and 1 rows by lowercased text, so "Le" and "le" form one group with nb 2;
        // the bare "and uta_cle" keeps only rows whose uta_cle is non-zero and not null.
        sb.append("insert into uta_groupe (uta_min,nb) select lower(uta_chaine) , count(*) nb  from uta where (uta_t_cle=0 or uta_t_cle=1) and uta_cle group by lower(uta_chaine);\n");
        // A group matching several dictionary entries gives several rows here, one per dico_cle,
        // all sharing the same g_cle.
        sb.append("insert into recherche_dico (uta_min,dico_cle,g_cle) select uta_min, dico_cle,u.cle  from diatag1.dico d, uta_groupe u where u.uta_min=d.dico_chaine and u.cle;\n");
        sb.append("END\n");
    }
    /**
     * Rewrites manquant.txt from listeManquant, one line per missing group; an empty map gives an
     * empty file.
     */
    private void creerFichierManquant() {
        try {
            File repertoire = new File(rep_projet);
            if (!repertoire.isDirectory()) {
                // mkdir creates only the last folder level, so the parent of rep_projet must
                // already exist.
                repertoire.mkdir();
            }
            String nom_fichier = rep_projet+"/manquant.txt";
            File fichier = new File(nom_fichier);
            if (fichier.exists()) {
                fichier.delete();
            }
            try {
                fichier.createNewFile();
            } catch (IOException ioe) {
                Ictena.erreurs.append("\nERREUR : " + classe + "le fichier temp  n'est pas cree \n " + ioe);
                return ;
            }
            FileWriter fileWriter = new FileWriter(fichier);
            // The separator is written before every line except the first, so the file has no
            // trailing newline.
            int compteur = 0; 
            for (Iterator i = listeManquant.keySet().iterator(); i.hasNext();) {
                if (compteur>0) fileWriter.append("\n");
                int num_manquant = (Integer) i.next();
                // A group with key 7 and text "xyz" becomes the line xyz~7~0~0, matching the
                // uta_min, g_cle, dico_cle, dico_t_cle columns of the later load; order follows
                // HashMap iteration, not key order.
                fileWriter.append(listeManquant.get(num_manquant)+"~"+num_manquant+"~"+"0"+"~"+"0");
                compteur++;
                              
            }
            fileWriter.close();
        } catch (IOException ioe1) {
            Ictena.erreurs.append("\nERREUR : " + classe + "le filewriter  n'est pas cree \n " + ioe1);
            return ;
        }
    
    
    }
    /**
     * Runs the search in three steps on one connection: procedure creation and call, collection of
     * the missing groups, then writing the file and loading it into recherche_dico.
     */
    private void recherche1() {
        long duree=0;
        long debut_duree = System.currentTimeMillis() / 1000;
        Connection con = Connection1.getConnection1(projetCourant);
        try {
            Statement instruction = con.createStatement();
            try {
                //lancer la procédure
                con.setAutoCommit(false);
                // Dropping first lets CREATE PROCEDURE succeed even if an earlier run left the
                // procedure behind; the second drop after the call removes it again.
                instruction.executeUpdate("DROP PROCEDURE IF EXISTS creerDiatag1");
                creerProc1();
                instruction.executeUpdate(sb.toString());
                String sql = "{call creerDiatag1()}";
                CallableStatement call = con.prepareCall(sql);
                call.execute();
                instruction.executeUpdate("DROP PROCEDURE IF EXISTS creerDiatag1");
                duree = System.currentTimeMillis() / 1000 - debut_duree;
            } catch (SQLException se1) {
                Ictena.erreurs.append(classe + " : pb de cr\ufffdation de tables ou de recherche dans le dictionnaire \n" + se1);
                return;
            }
            ResultSet r;
            try {
                String sql = "select uta_min, cle from uta_groupe ;";
                
                r = instruction.executeQuery(sql);
                // All groups are loaded first, whether or not they have a dictionary match.
                while (r.next()) {
                    listeManquant.put(r.getInt("cle"), r.getString("uta_min"));
                }
                
                // on ne garde que les groupes absents du dictionnaire
                sql = "select g_cle from recherche_dico group by g_cle order by g_cle;";
                // group by g_cle gives each matched group once; removing a key already absent does
                // nothing, so a group matched twice is still removed cleanly.
                r = instruction.executeQuery(sql);
                while (r.next()) {
                    listeManquant.remove(r.getInt("g_cle"));
                }
                duree = System.currentTimeMillis() / 1000 - debut_duree;
            } catch (SQLException se2) {
                Ictena.erreurs.append(classe + " : pb de recherche des manquants \n" + se2 + "\n");
                return;
            }
            
            creerFichierManquant();
            duree = System.currentTimeMillis() / 1000 - debut_duree;
            
            // Any text in Ictena.erreurs, such as a file error from creerFichierManquant, skips
            // the load.
            if (Ictena.erreurs.length()>0) return ;
            try {
                // LOCAL makes the client read the file at nom_fichier and send it; fields split on
                // ~ and lines on a newline, matching the format written by creerFichierManquant.
                String sql = "LOAD DATA LOCAL INFILE '" + nom_fichier + "'" +
                                        " INTO TABLE  recherche_dico" +
                                        "  FIELDS TERMINATED BY '" + "~" + "'" +
                                        " lines terminated by '" + "\n"  + "' " +
                                        " (uta_min ,g_cle, dico_cle, dico_t_cle)";
                instruction.execute(sql);
                // Commits the loaded rows; if the load fails, the error is recorded and no commit
                // happens.
                con.commit();
                duree = System.currentTimeMillis() / 1000 - debut_duree;
            } catch (SQLException se3) {
                Ictena.erreurs.append(classe + " : pb de chargement des manquants dans la base \n" + se3);
                
            }
            if (r != null) {
                r.close();
            }
            if (instruction != null) {
                instruction.close();
            }
        } catch (SQLException se5) {
            Ictena.erreurs.append(classe + " : pb connexion base donnees\n" + se5);                 
        }
        // A failure while closing is recorded in Ictena.erreurs rather than thrown.
        try {
            if (con != null)
                con.close();
        } catch (SQLException se) {
            Ictena.erreurs.append(classe + " : pb fermeture connexion base donnees" + se);
        }
        
    }
    
    /**
     * Runs the whole search for one fixed project with max_uta 0 and prints whatever errors were
     * collected.
     */
    public static void main(String[] args) {
        String base = "pttcomtois";
        DBBaseMqt db = new DBBaseMqt(base, 0);
        System.out.println("erreurs " + Ictena.erreurs.toString());

    }

}
