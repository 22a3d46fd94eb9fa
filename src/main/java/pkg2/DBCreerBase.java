/*
 * Creates, fills and drops the MySQL databases of a project. Each SQL script is wrapped in a
 * temporary stored procedure that is created, called and then dropped. Every method opens its own
 * connection through Connection1 by database name and closes it in finally. creerBase works
 * through base_test. The table builders work inside the project database. Deletion goes through
 * base_diatag, whose projets table lists the projects. Errors are appended to sbErreur, or to
 * Ictena.erreurs in executerProcedure, and are not rethrown.
 */
package pkg2;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;

import brirerel.DBInsertValeurs;
import brirerel.DBRechercheValeurs;

public class DBCreerBase {
    public static String TABLE_BASE_INDISPENSABLES[] = {"articles","fichiers",
        "uta","uta_analyse","uta_type"};
    /**
     * Error log shared with the caller. Only the StringBuffer constructor sets it, and getErreur
     * and the error paths append to it.
     */
    StringBuffer sbErreur;
    String classe = "DBCreerBase ";
    String base_diatag = Config.base_diatag;
    String base_test  =Config.base_test;
    String repertoire = Config.base_repertoire;
    /**
     * Every CREATE TABLE sits between these two strings. IF NOT EXISTS means a rerun leaves
     * existing tables as they are. The suffix sets InnoDB, utf8 with binary collation, and ends
     * with ";\n" so that several statements can share one procedure body.
     */
    String creerTableDebut="CREATE TABLE IF NOT EXISTS ";
    String creerTableFin=" ENGINE=InnoDB DEFAULT CHARSET=utf8 COLLATE=utf8_bin ;\n"; 
    
    String champ = "";
    public DBCreerBase(StringBuffer sbErreur) { this.sbErreur = sbErreur;}
    public DBCreerBase() {}
    public StringBuffer getErreur() {
        // Cuts the buffer in place to its first 2000 characters, so the oldest messages are the
        // ones kept.
        if(sbErreur.length() >2000)sbErreur.delete(2000,sbErreur.length());
        return sbErreur;
    }
    /*
    * Nom de base entre accents graves pour le SQL.
    */
    private static String identifiant(String nom) {
        // Doubles any backtick inside the name before wrapping it, e.g. my`db becomes `my``db`, so
        // the name stays one identifier.
        return "`" + nom.replace("`", "``") + "`";
    }
    /*
    * On crée (ou recrée) la base du projet.
    */
    public boolean creerBase(String nomProjet) {
        // The project database does not exist yet, so the procedure is created in base_test.
        Connection con=Connection1.getConnection1(base_test);
        try {
            System.out.println("connexion marche");
            Statement statement = con.createStatement() ;
            // Dropped first because CREATE PROCEDURE fails when the name already exists.
            statement.executeUpdate("DROP PROCEDURE IF EXISTS creerProjet");
            // The DROP before the CREATE means an existing database of that name is deleted, so
            // the project always starts empty. The procedure creerProjet is left in base_test
            // afterwards.
            statement.executeUpdate("CREATE PROCEDURE creerProjet()\n"+
                "BEGIN\n"+       
                "DROP DATABASE IF EXISTS "+identifiant(nomProjet)+" ;\n"+                
                "CREATE DATABASE IF NOT EXISTS "+identifiant(nomProjet)+" ;\n"+
                "END\n");
            String sql = "{call creerProjet()}";
            CallableStatement call = con.prepareCall(sql) ;
            call.execute() ;
        }
        catch (SQLException s) {
            sbErreur.append("La base de donn\u00e9es du projet n'est pas cr\u00e9\u00e9e.\n"+classe+" // creerBaseProjet\n"+s.getMessage());
            return false;
        } 
        finally {
            try { con.close();} 
            catch (SQLException se) {
                sbErreur.append("La connexion n'est pas ferm\u00e9e.\n"+classe+" // creerBaseProjet\n"+se.getMessage());
                // A return in finally replaces whatever the try or catch returned, so a close
                // error always yields true.
                return true;
            }
        }
        return true;
    }
    
    /**
     * Runs any script as the body of a procedure named by the procedure argument inside
     * projetCourant. Both the name and the script go into the SQL as they are. The final drop runs
     * only when the call succeeds. SQL errors are written with the whole script into
     * Ictena.erreurs, and the caller gets no signal of them.
     */
    public void executerProcedure(String projetCourant,String procedure,StringBuilder script){
        Connection con=Connection1.getConnection1(projetCourant);
        try{    
            Statement statement;
            statement = con.createStatement() ;
            statement.executeUpdate("DROP PROCEDURE IF EXISTS "+procedure);
            statement.executeUpdate("CREATE PROCEDURE "+procedure+"()\n"+
                "BEGIN\n "+
                script.toString()+ " \n"+
                "END\n");
            String sql = "{call "+procedure+"()}";
            CallableStatement call = con.prepareCall(sql);
            call.execute();
            statement.executeUpdate("DROP PROCEDURE IF EXISTS "+procedure);
        }
        catch(SQLException se){
            Ictena.erreurs.append(classe+"//executerProcedure"+" \n "+se+"\n"+script.toString());
             
        }finally {
            try { con.close();} 
                catch (SQLException se) {
                sbErreur.append(classe+"//executerProcedure"+"//La connexion n'est pas ferm\ufffde.\n");
                    }
                }
        
    }
    /*
    * création des tables des phénomènes du projets PRojetCourant
    */
    public void creerTablesBrirerel(String projetCourant) { 
        String procedure="creerTablesPhenomenes";
        StringBuilder script = new StringBuilder();
        script.append(creerTableDebut + " brirerel ("+
            " phen_cle INT NOT NULL AUTO_INCREMENT,"+
            " phen_nom VARCHAR(255) NULL,"+
            " PRIMARY KEY(phen_cle)"+
            ") "+creerTableFin);
         script.append(creerTableDebut+" ligne_brirerel ("+
            " lp_cle INT NOT NULL AUTO_INCREMENT,"+
            " phen_cle INT NOT NULL DEFAULT 0,"+
            " vale_cle INT NOT NULL DEFAULT 0,"+
            " lp_co_texte TEXT NULL,"+
            " lp_commentaires TEXT NULL,"+
            " arti_cle INT NOT NULL DEFAULT 0,"+
            " PRIMARY KEY(lp_cle),"+
            " INDEX ligne_brirerel_FKIndex2(phen_cle),"+
            " INDEX ligne_brirerel_FKIndex3(vale_cle)"+
            ") "+creerTableFin);
        script.append(creerTableDebut+" mot_cle_brirerel("+
            " mcp_cle INT NOT NULL AUTO_INCREMENT,"+
            " phen_cle  INT NOT NULL,"+
            " mcp_mot VARCHAR(255) NULL,"+
            " mcp_minmaj tinyint(1) NOT NULL DEFAULT 1,"+
            " mcp_accent tinyint(1) NOT NULL DEFAULT 1,"+
            " PRIMARY KEY(mcp_cle),"+
            " INDEX mots_cle_brirerel_FKIndex1(phen_cle)"+
            ") "+creerTableFin);
        script.append(creerTableDebut+"  valeur("+
            " vale_cle INT NOT NULL AUTO_INCREMENT,"+
            " vale_nom VARCHAR(255) NULL,"+
            " phen_cle INT ,"+
            " PRIMARY KEY(vale_cle)"+
            ") "+creerTableFin);
        executerProcedure(projetCourant,procedure,script);
        DBRechercheValeurs dbrv=new DBRechercheValeurs();
        // Adds the default value "A choisir" only when the lookup for 0 returns an empty list, so
        // running this again does not insert it twice.
        if(dbrv.rechercheValeurs(projetCourant, 0).size()==0) {
            DBInsertValeurs dbiv=new DBInsertValeurs();
            dbiv.insertValeurs(projetCourant, 0, "A choisir");
        }
    }
    /* Création des tables liees à l'index
    * liste_index : mémorise les listes d'index (un document à une liste d'index
     
    *
    * index : mémorise les index des listes
    * une liste est rattachée à un document
    *concordances : mémorise les concordances
    */
    public void creerTablesIndex(String projetCourant) {
        String procedure="creerTablesIndex";
        StringBuilder script=new StringBuilder();
        script.append(creerTableDebut+"\n"+
            " `liste_index` (\n"+
            "`liste_ind_cle` INT NOT NULL AUTO_INCREMENT PRIMARY KEY COMMENT 'cl\u00e9 primaire',\n"+
            "`liste_ind_nom` VARCHAR( "+index.Config.TAILLE_MAX_NOM_LISTE+" ) NOT NULL COMMENT 'liste de la liste d''index',\n"+
            "`liste_ind_casse` BOOL NOT NULL COMMENT 'vrai si sensible_casse',\n"+
            "`liste_ind_accent` BOOL NOT NULL COMMENT 'vrai si senisble aux accents' ,"+
            "UNIQUE (`liste_ind_nom` )"+
            "\n)"
            +creerTableFin);
        script.append(creerTableDebut+
            "\n`index` ("+
            "\n`ind_cle` INT NOT NULL AUTO_INCREMENT PRIMARY KEY COMMENT 'cl\ufffd primaire',"+
            "\n`liste_ind_cle` INT NOT NULL COMMENT 'clé secondaire',"+
            "\n`ind_nom` VARCHAR( "+index.Config.TAILLE_MAX_INDEX+" ) NOT NULL "+
            "\n)"
            +creerTableFin);
        script.append(creerTableDebut+"\n `concordance` ("+
            "\n`con_cle` INT NOT NULL AUTO_INCREMENT PRIMARY KEY COMMENT 'cl\ufffd primaire',"+
            "\n`ind_cle` INT NOT NULL COMMENT 'cl\ufffd secondaire : cle de l''index',"+
            "\n`uta_cle` INT NOT NULL COMMENT 'cl\ufffd de l''uta',"+
            "\n`arti_cle` INT NOT NULL COMMENT 'cl\ufffd de l''article',"+
            "\n`con_avant` VARCHAR( "+index.Config.TAILLE_MAX_CONTEXTE+" ) NOT NULL COMMENT 'contexte pr\ufffdc\ufffddent',"+
            "\n`con_chaine` VARCHAR( "+index.Config.TAILLE_MAX_INDEX+") NOT NULL COMMENT 'contexte : sensible \ufffd la casse et aux accents',"+
            "\n`con_apres` VARCHAR ("+index.Config.TAILLE_MAX_CONTEXTE+") NOT NULL COMMENT 'contexte suivant',"+
            "\n`coll_cle` INT NOT NULL COMMENT 'collocation'"+
            "\n)"
             +creerTableFin);
        // Each concordance row points to a collocation through coll_cle, and each collocation
        // points to an index entry through ind_cle.
        script.append(creerTableDebut+" \n`collocation` ( "+
            "\n`coll_cle` INT NOT NULL AUTO_INCREMENT PRIMARY KEY ,"+
            "\n`ind_cle` INT NOT NULL , "+
            "\n`coll_nom` VARCHAR("+index.Config.TAILLE_MAX_CONTEXTE+") "+
            "\n) "+creerTableFin);
        executerProcedure(projetCourant,procedure,script);
        }
 
    /**
     * Turns autocommit off, drops the project database through a procedure, deletes the matching
     * projets row, then commits. In MySQL a DROP DATABASE commits on its own, so only the row
     * deletion depends on the commit. The finally block turns autocommit back on before closing
     * the connection.
     */
    public void supprimerBaseProjet(String projetCourant) {
        Connection con = Connection1.getConnection1(base_diatag);
        try {
            con.getAutoCommit() ;
            con.setAutoCommit(false) ;
            Statement statement = con.createStatement() ;
            statement.executeUpdate("DROP PROCEDURE IF EXISTS suppProjet");
            statement.executeUpdate("CREATE PROCEDURE suppProjet()\n"+
                "BEGIN\n"+       
                "DROP DATABASE IF EXISTS "+identifiant(projetCourant)+";\n"+
                "COMMIT; \n"+
                "END\n");
            String sql = "{call suppProjet()}";
            CallableStatement call = con.prepareCall(sql) ;
            call.execute() ;
            // The project name is bound as a parameter here, while the DROP quotes it with
            // identifiant.
            PreparedStatement suppression = con.prepareStatement("DELETE FROM projets WHERE proj_nom=?");
            suppression.setString(1, projetCourant);
            suppression.executeUpdate();
            con.commit();
            statement.executeUpdate("DROP PROCEDURE IF EXISTS suppProjet");
        }
        catch (SQLException s) {sbErreur.append("\nERREUR "+classe+" : La base de donn\ufffdes ne sont pas supprim\ufffdes.\n"+s.getMessage());}
        finally { 
            try { con.setAutoCommit(true);con.close();} 
            catch (SQLException se) {sbErreur.append("La connexion n'est pas ferm\ufffde.\n"+classe+" // supprimerBaseProjet");}
        }
    }
    /**
     * Suppression sans controle de suppression dans la table projets 
     */
    public boolean supprimerBaseProjetSimple(String projetCourant) {
        Connection con = Connection1.getConnection1(base_diatag);
        try {
            con.getAutoCommit() ;
            con.setAutoCommit(false) ;
            Statement statement = con.createStatement() ;
            statement.executeUpdate("DROP PROCEDURE IF EXISTS suppProjet");
            statement.executeUpdate("CREATE PROCEDURE suppProjet()\n"+
                "BEGIN\n"+       
                "DROP DATABASE IF EXISTS "+identifiant(projetCourant)+";\n"+
                "COMMIT; \n"+
                "END\n");
            String sql = "{call suppProjet()}";
            CallableStatement call = con.prepareCall(sql) ;
            call.execute() ;
            statement.executeUpdate("DROP PROCEDURE IF EXISTS suppProjet");
        }
        catch (SQLException s) {
            return false; 
        }
        finally { 
            try { con.setAutoCommit(true);con.close();} 
            catch (SQLException se) {sbErreur.append("La connexion n'est pas ferm\ufffde.\n"+classe+" // supprimerBaseProjet");}
        }
        return true;
    } 
    
    /**
     * Drops the base_diatag database itself through a connection to base_test. Here base_diatag
     * goes into the SQL as it is, without identifiant.
     */
    public void suppDiatag() {
        Connection con = Connection1.getConnection1(base_test);
        try {
            con.getAutoCommit() ;
            con.setAutoCommit(false) ;
            Statement statement = con.createStatement() ;
            statement.executeUpdate("DROP PROCEDURE IF EXISTS suppProjet");
            statement.executeUpdate("CREATE PROCEDURE suppProjet()\n"+
                "BEGIN\n"+       
                "DROP DATABASE IF EXISTS "+base_diatag+";\n"+
                "COMMIT; \n"+
                "END\n");
            String sql = "{call suppProjet()}";
            CallableStatement call = con.prepareCall(sql) ;
            call.execute() ;
            statement.executeUpdate("DROP PROCEDURE IF EXISTS suppProjet");
        }
        catch (SQLException s) {
            sbErreur.append("\nERREUR "+classe+" : La base de donn\ufffdes Diatag  n'est pas supprim\ufffde.\n"+s.getMessage());
        }
        finally { 
            try { con.setAutoCommit(true);con.close();} 
            catch (SQLException se) {sbErreur.append("La connexion n'est pas ferm\ufffde.\n"+classe+" // supprimerBaseProjet");}
        }
    }
/**
 * methode de test
 */
    public static void main(String[] args) {
        // Builds the index tables in a fixed project database, then prints Ictena.erreurs, where
        // executerProcedure logs its failures.
        StringBuffer sb=new StringBuffer();
        DBCreerBase dbi=new DBCreerBase(sb);
            dbi.creerTablesIndex("fourier_contexte");
            System.out.println("ca marche");
            System.out.println("erreurs"+Ictena.erreurs.toString());
    }
}
