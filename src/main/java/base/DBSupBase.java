package base;

import Utiles.Fichiers.Config_fichier;
import Utiles.Fichiers.Fichier;

import java.io.File;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * classe qui permet la suppression d'une base propre à un projet/
 *
 *
 */
public class DBSupBase {

    String base_diatag = BaseDiatag.BASE_DIATAG;
    String base_test = BaseDiatag.base_test;

    //gestion des logs
    private final Logger log = LoggerFactory.getLogger(DBSupBase.class);

    /**
     * nom de base entre accents graves pour la requête.
     *
     * @param nom nom de la base
     * @return le nom entre accents graves
     */
    private static String identifiant(String nom) {
        return "`" + nom.replace("`", "``") + "`";
    }

    /**
     * suppression de la base du projet et de sa ligne dans la table projets
     * de la base diatag.
     *
     * @param projetCourant nom du projet
     * @return 0 si pas d'erreur, -1 sinon.
     */
    public int supprimerBaseProjet(String projetCourant) {
        
        Connection con = Connection1.getConnection1(BaseDiatag.BASE_DIATAG);
        if (con == null) {
            return -1;
        }
                
        try {
            con.getAutoCommit();
            con.setAutoCommit(false);
            Statement statement = con.createStatement();

            statement.executeUpdate("DROP PROCEDURE IF EXISTS suppProjet");
            statement.executeUpdate("CREATE PROCEDURE suppProjet(IN nomProjet TEXT)\n"
                    + "BEGIN\n"
                    + "DROP DATABASE IF EXISTS " + identifiant(projetCourant) + ";\n"
                    + "DELETE FROM projets WHERE proj_nom=nomProjet; \n"
                    + "COMMIT; \n"
                    + "END\n");

            String sql = "{call suppProjet(?)}";
            //appel procedure
            CallableStatement call = con.prepareCall(sql);
            call.setString(1, projetCourant);

            call.execute();
            statement.executeUpdate("DROP PROCEDURE IF EXISTS suppProjet");

        } catch (SQLException s) {

            log.error("supprimerBaseProjet() : {}", s);
            return -1;

        } finally {
            try {
                con.setAutoCommit(true);
                con.close();

            } catch (SQLException se) {
                log.warn("supprimerBaseProjet() : {}", se);
            }
        }
        return 0;
    }

     public boolean supprimerBaseProjetComplet(String projetCourant){
                Connection con = Connection1.getConnection1(base_diatag);
                if (con == null) {
                    return false;
                }
     
        try {
            con.getAutoCommit();
            con.setAutoCommit(false);
            Statement statement = con.createStatement();

            statement.executeUpdate("DROP PROCEDURE IF EXISTS suppProjet");
            statement.executeUpdate("CREATE PROCEDURE suppProjet()\n"
                    + "BEGIN\n"
                    + "DROP DATABASE IF EXISTS " + identifiant(projetCourant) + ";\n"
                    + "COMMIT; \n"
                    + "END\n");

            String sql = "{call suppProjet()}";
            //appel procedure
            CallableStatement call = con.prepareCall(sql);

            call.execute();

            statement.executeUpdate("DROP PROCEDURE IF EXISTS suppProjet");


        } catch (SQLException s) {

            log.error("supprimerBaseProjetSimple() : {}", s);
            return false;

        } finally {
            try {
                con.setAutoCommit(true);
                con.close();

            } catch (SQLException se) {
                log.warn("supprimerBaseProjetSimple() : {}", se);
            }
        }
     return true;
    }
    
    
    
    
    /**
     * supprimer la base générale de diatag.
     *
     * @return 0 si pas d'erreur, -1 sinon.
     */
    public int suppDiatag() {
        Connection con = Connection1.getConnection1(base_test);
        if (con == null) {
            return -1;
        }
        try {
            con.getAutoCommit();
            con.setAutoCommit(false);
            Statement statement = con.createStatement();

            statement.executeUpdate("DROP PROCEDURE IF EXISTS suppProjet");
            statement.executeUpdate("CREATE PROCEDURE suppProjet()\n"
                    + "BEGIN\n"
                    + "DROP DATABASE IF EXISTS " + base_diatag + ";\n"
                    + "COMMIT; \n"
                    + "END\n");

            String sql = "{call suppProjet()}";
            //appel procedure
            CallableStatement call = con.prepareCall(sql);

            call.execute();
            statement.executeUpdate("DROP PROCEDURE IF EXISTS suppProjet");


        } catch (SQLException s) {

            log.error("suppDiatag() : {}", s);
            return -1;

        } finally {
            try {
                con.setAutoCommit(true);
                con.close();

            } catch (SQLException se) {
                log.warn("suppDiatag() : {}", se);
            }
        }
        return 0;
    }
    
    /**
     * suppresion d'un projet.
     *
     * @param projet nom du projet à supprimer.
     * @return 0 si pas d'erreur, -1 sinon.
     */
    public int supprimeProjet(String projet) {
        int result = 0;
        
        //supprimer le répertoire projet.
        String rep_projet = Config_fichier.getRepProjet(projet);
        File repertoireProjet = new File(rep_projet);
        if (repertoireProjet.isDirectory()) {
            //on le supprime
            if (!Fichier.deleteDirectory(repertoireProjet)) {
                result = -1;
                log.trace("supprimeprojet(): Merci de supprimer le répertoire : {}", repertoireProjet);
            }
            
        }
        
        //suppression dans base connexion et dans la table projet de la base de la base diatag de la table du projet.
        if (supprimerBaseProjet(projet) < 0) {
            log.trace("supprimeprojet() le projet n'est pas supprimé dans la table projet de la base diatag.");
            result = -1;
        }
        //supression base du projet
        if (!supprimerBaseProjetComplet(projet)) {
             log.trace("supprimeprojet() la base du projet n'est pas supprimé.");
             result = -1;
        }
        return result;
        
    }
    
    /**
     * Programme de test
     *
     * @param args
     */
    public static void main(String[] args) {
        System.out.println("passe");
        DBSupBase d = new DBSupBase();
        d.supprimeProjet("az");
                
        
       
    }

}
