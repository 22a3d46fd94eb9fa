package couple;

import Utiles.Repertoire;

import base.BaseDiatag;
import base.LoadData;

import java.io.File;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import pkg2.Connection1;

public class DBInsererUplet {

    String projetCourant;
    String fin_create_table = " ENGINE = InnoDB " + BaseDiatag.CHARACTER_SET + ";\n";
    String nomTransaction = "insererUplet";
    Logger log = LoggerFactory.getLogger(this.getClass().getName());

    public DBInsererUplet(String projetCourant) {
        this.projetCourant = projetCourant;
    }

    /**
     * Creation de la transaction
     *
     * @param enr_liste_uplet, valeurs de l'enregistrement liste_uplet
     * @param liste_uplet_nom, nom de la liste
     * @return l_upl_cle de la liste insérée, sinon -1
     */
    public int creerTransaction(String enr_liste_uplet, String liste_uplet_nom) {
        int retour = -1;
        Connection con = Connection1.getConnection1(projetCourant);
        log.trace("transaction-1");
        String transaction = creerTableListeInsert(enr_liste_uplet).toString();
        log.trace("transaction0");
        try {
            Statement statement = con.createStatement();
            log.trace("transaction1");
            statement.executeUpdate("DROP PROCEDURE IF EXISTS " + nomTransaction);
            log.trace("transaction2");
            String sql = "{call insererUplet()}";
            statement.executeUpdate(transaction);
            log.trace("transaction3");
            //Usage d'un Callable Statement
            CallableStatement call = con.prepareCall(sql);
            log.trace("transaction4");
            call.execute();
            log.trace("transaction5");
            statement.executeUpdate("DROP PROCEDURE IF EXISTS " + nomTransaction);
            log.trace("transaction6");
            String sql_select = "select l_upl_cle from liste_uplet where l_upl_nom = ?";
            PreparedStatement ps = con.prepareStatement(sql_select);
            ps.setString(1, liste_uplet_nom);
            ResultSet rs = ps.executeQuery();
            while (rs.next()) {
                retour = rs.getInt("l_upl_cle");
            }
            rs.close();
            ps.close();
            call.close();
        } catch (SQLException sqlex1) {
            log.error(DBInsererUplet.class.getName() + " // creerTransaction() // " + sqlex1.getMessage());
            log.error("creerTransaction(), {}", transaction);
        } finally {
            try {
                con.close();
            } catch (SQLException sqlex2) {
                // rien
            }
        }
        return retour;
    }

    /**
     * Décrit le creation d'une table_liste passé en paramètres :
     *
     * @param enr_liste_uplet, valeurs de l'enregistrement à insérer
     * @return
     */
    public StringBuilder creerTableListeInsert(String enr_liste_uplet) {
        StringBuilder sb = new StringBuilder();
        String s_chaine = "CREATE PROCEDURE " + nomTransaction + "() \n" + "BEGIN \n";
        sb.append(s_chaine);
        s_chaine = "INSERT INTO `liste_uplet` (`l_upl_nom` ,`l_upl_empan` ,"
                + "`l_upl_dim_min` , l_upl_dim_max, \n"
                + "`l_upl_taille_min_mot` ,`l_upl_fqc_uplet_eligible` ,"
                + "`l_upl_fqc_mot_eligible`, `l_upl_exclus` ,`l_upl_casse_accent` \n"
                + ") VALUES ( \n"
                + enr_liste_uplet + ");\n";
        sb.append(s_chaine);
        sb.append("END\n");
        log.trace("creerTableListeInsert() // {} ", sb.toString());

        return sb;
    }

    /**
     * Décrit les 5 tables issu de l'upplet passé en paramètres :
     *
     * @param l_upl_cle, index de la liste en base
     * @return
     */
    public StringBuilder creerTables(int l_upl_cle) {
        StringBuilder sb = new StringBuilder();
        String s_chaine = "CREATE PROCEDURE " + nomTransaction + "() \n" + "BEGIN \n";
        sb.append(s_chaine);
        s_chaine = " CREATE TABLE IF NOT EXISTS  `uta_eligible_" + l_upl_cle
                + "` ( \n"
                + "`uta_pour_uplet_cle` INT(8) NULL , \n"
                + "`uta_pour_uplet_chaine` VARCHAR( 50 ) NULL ,  \n"
                + "PRIMARY KEY ( `uta_pour_uplet_cle` ))  \n";
        sb.append(s_chaine);
        sb.append(fin_create_table);
        s_chaine = "CREATE TABLE `uta_uplet_" + l_upl_cle + "`  \n"
                + "(`uta_cle` INT(8) NOT NULL, \n"
                + "`upl_cle` INT(8) NOT NULL)\n";
        sb.append(s_chaine);
        sb.append(fin_create_table);
        s_chaine = "CREATE TABLE IF NOT EXISTS `uplet_" + l_upl_cle + "` "
                + "( \n"
                + "`upl_cle` INT( 8 ) NOT NULL , \n"
                + "`upl_quantite` INT( 8 ) NOT NULL , \n"
                + "`liste_uta_el_cle` VARCHAR( 50 ) NOT NULL , \n"
                + "`liste_uta_el_chaine` VARCHAR( 250 ) NOT NULL , \n"
                + " PRIMARY KEY ( `upl_cle` )) \n";
        sb.append(s_chaine);
        sb.append(fin_create_table);
        s_chaine = "CREATE TABLE IF NOT EXISTS `emplacement_" + l_upl_cle
                + "` ( \n"
                + "`empl_cle` INT( 8 ) NOT NULL , \n"
                + "`phr_cle` INT( 8 ) NOT NULL , \n"
                + "`liste_uta_cle` VARCHAR( 50 ) NOT NULL , \n"
                + "`upl_cle` INT( 8 ) NOT NULL , \n"
                + " PRIMARY KEY ( `empl_cle` )) \n";
        sb.append(s_chaine);
        sb.append(fin_create_table);
        s_chaine = "CREATE TABLE IF NOT EXISTS `phrase_" + l_upl_cle + "` "
                + "( \n"
                + "`phr_cle` INT( 8 ) NOT NULL , \n"
                + "`phr_debut` INT( 10 ) NOT NULL , \n"
                + "`phr_fin` INT( 10 ) NOT NULL , \n"
                + " PRIMARY KEY ( `phr_cle` )  \n"
                + ") ";
        sb.append(s_chaine);
        sb.append(fin_create_table);
        sb.append("END\n");
        log.trace("creerTables() : {} ", sb.toString());

        return sb;
    }

    /**
     * Creation et execution de la transaction. Retourne le nombre de lignes de
     * phrase_l_upl_cle si ok sinon -1
     *
     * @param l_upl_cle
     * @return
     */
    public int creerTransaction2(int l_upl_cle) {
        int retour = -1;
        Connection con = Connection1.getConnection1(projetCourant);
        try {
            Statement statement = con.createStatement();
            //on efface la transaction si elle existe
            statement.executeUpdate("DROP PROCEDURE IF EXISTS " + nomTransaction);
            // on creer la transaction
            String transaction = creerTables(l_upl_cle).toString();
            String sql = "{call " + nomTransaction + "()}";
            statement.executeUpdate(transaction);
            //Usage d'un Callable Statement
            CallableStatement call = con.prepareCall(sql);
            call.execute();
            statement.executeUpdate("DROP PROCEDURE IF EXISTS " + nomTransaction);
            call.close();
            // vérification que la table phrase existe et qu'elle est alimentée
            String sql_select = "select count(*) c from phrase_" + l_upl_cle + ";";
            ResultSet rs = statement.executeQuery(sql_select);
            while (rs.next()) {
                retour = rs.getInt("c");
            }
            rs.close();
        } catch (SQLException sqlex1) {
            log.error(" // creerTransaction2()  // {} ", sqlex1.getMessage());
        } finally {
            try {
                con.close();
            } catch (SQLException sqlex2) {
                // rien
            }
        }
        return retour;
    }

    /**
     * cf Alimenter la table uta_eligible
     *
     * @param l_upl_cle, index de la liste dans la liste_upplet
     * @param fichier_uta_eligible, nom du fichier UTA eligibles
     * @param uplet, nom du fichier Uplet
     * @param emplacement, nom du fichier Emplacement
     * @param uta_uplet, nom du fichier UTA-Uplet
     * @param phrase, nom du fichier Phrase
     * @param flag_phrase
     * @return 0 si ok, sinon -1
     */
    public int creerTransaction3(int l_upl_cle, String fichier_uta_eligible,
            String uplet, String emplacement, String uta_uplet,
            String phrase, int flag_phrase) {
        int retour = 0;
        Connection con = Connection1.getConnection1(projetCourant);
        try {
            Statement statement = con.createStatement();

            int execute;
            // initialisation
            String[] tables = {"uta_eligible", "uplet", "uta_uplet", "emplacement", "phrase"};
            String[] fichiers = {fichier_uta_eligible, uplet, uta_uplet, emplacement, phrase};

            // chemins absolus avec des '/' comme séparateurs, puis chargement
            for (int i = 0; i < tables.length; i++) {
                tables[i] += "_" + l_upl_cle;
                fichiers[i] = new File(fichiers[i]).getAbsolutePath();
                fichiers[i] = fichiers[i].replaceAll("\\\\", "/");

                String sql = LoadData.getLoadData(fichiers[i], projetCourant, tables[i], "/", "\n", "");
                execute = LoadData.execute(sql, projetCourant);
                if (execute < 0) {
                    log.error("creeTransaction() :{}", sql);
                    return -1;
                }
            }

            //creation des indexs sur les cles upl_cle pour emplacement 
            String sql = "ALTER TABLE `emplacement_" + l_upl_cle + "` ADD INDEX `index_emplacement_upl_cle` "
                    + " (`upl_cle`)";
            statement.execute(sql);
            //creation des indexs sur les cles phr_cle pour emplacement 
            sql = "ALTER TABLE emplacement_" + l_upl_cle + " ADD INDEX index_emplacement_phr_cle "
                    + " (phr_cle)";
            statement.execute(sql);
            // creation d'index sur qtt et liste_uta_el_chaine 
            // si on rerecupere les uplets pour une phrase
            sql = "ALTER TABLE uplet_" + l_upl_cle + " ADD INDEX index_uplet_qtt_chaine "
                    + " (upl_quantite,liste_uta_el_chaine)";
            statement.execute(sql);
            // creation d'index sur liste_uta_el_chaine et qtt
            // si on cherche un uplet
            sql = "ALTER TABLE uplet_" + l_upl_cle + " ADD INDEX index_uplet_chaine_qtt "
                    + " (liste_uta_el_chaine,upl_quantite)";
            statement.execute(sql);
            sql = "ALTER TABLE uta_uplet_" + l_upl_cle + " ADD INDEX index_uta_uplet_uta_cle "
                    + " (uta_cle)";
            statement.execute(sql);

            sql = "ALTER TABLE uta_uplet_" + l_upl_cle + " ADD INDEX index_uta_uplet_upl_cle "
                    + " (upl_cle)";
            statement.execute(sql);

        } catch (SQLException sqlex1) {
            log.error(" // creerTransaction3 {} // ", sqlex1.getMessage());
            retour = -1;
        } finally {
            try {
                con.close();
            } catch (SQLException sqlex2) {
                // rien
            }
        }

        return retour;
    }

    /**
     * Construction sous forme StringBuilder d'une procédure vide
     * (BEGIN ... END) ; les paramètres ne sont pas utilisés
     *
     * @param l_upl_cle
     * @param fichier_uta_eligible
     * @param uplet
     * @param emplacement
     * @param phrase
     * @param flag_phrase
     * @return
     */
    public StringBuilder remplirTables(int l_upl_cle, String fichier_uta_eligible,
            String uplet, String emplacement,
            String phrase, int flag_phrase) {
        StringBuilder sb = new StringBuilder();
        String s_chaine = "CREATE PROCEDURE " + nomTransaction + "() \n" + "BEGIN \n";
        sb.append(s_chaine);
        sb.append("END\n");
        return sb;
    }

    public boolean effaceTout(String liste_upl_nom) {
        boolean result = true;
        //on efface le répertoire précédemment créé 
        String nom_rep = Fichiers_uplet.getRepUpplet(projetCourant, "uplets", liste_upl_nom);

        if (Repertoire.effaceRep(nom_rep)) {
            File r = new File(nom_rep);
            if (r.isDirectory()) {
                if (!r.delete()) {
                    result = false;
                }
            }
        } else {
            result = false;
        }
        // on efface les informations de base        
        if (!effaceBase(liste_upl_nom)) {
            result = false;
        }
        return result;
    }

    public boolean effaceBase(String liste_upl_nom) {
        boolean result = true;
        Connection con = Connection1.getConnection1(projetCourant);
        try {
            Statement statement = con.createStatement();
            //on efface la transaction si elle existe
            statement.executeUpdate("DROP PROCEDURE IF EXISTS " + nomTransaction);
            // recherche de la cle
            int l_upl_cle = 0;
            String sql = "select l_upl_cle from liste_uplet where l_upl_nom = ?";
            log.trace("effaceBase()" + sql);
            PreparedStatement ps = con.prepareStatement(sql);
            ps.setString(1, liste_upl_nom);
            ResultSet rs = ps.executeQuery();
            while (rs.next()) {
                l_upl_cle = rs.getInt("l_upl_cle");
            }
            rs.close();
            ps.close();
            // on efface les entrées de liste_uplet
            sql = "delete from liste_uplet where l_upl_cle='" + l_upl_cle + "'";
            log.trace("effaceBase()" + sql);
            statement.executeUpdate(sql);

            String[] table = {"phrase", "emplacement", "uplet", "uta_eligible", "uta_uplet"};
            // on efface toutes les tables de la liste
            for (String t : table) {
                sql = "drop table IF EXISTS " + t + "_" + l_upl_cle;
                log.trace("effaceBase()" + sql);
                statement.execute(sql);
            }

        } catch (SQLException sqlex1) {
            log.error(DBInsererUplet.class.getName() + " // effaceTout() // " + sqlex1.getMessage());
            result = false;
        } finally {
            try {
                con.close();
            } catch (SQLException sqlex2) {
                // rien
            }
        }
        return result;
    }

    public static void main(String[] args) {
       DBInsererUplet dbiu = new DBInsererUplet("fables");
       dbiu.effaceTout("PHRASE");
    }

}
