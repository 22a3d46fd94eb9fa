/*
 * Reads and formats data about word n-uplets stored in a per-project database with MySQL-style
 * SQL, for one tuple list identified by l_upl_cle. It describes a list's settings, finds eligible
 * words and their keys, counts and pages tuples, lists the sentence locations of a tuple, and
 * rebuilds one location as text with context before and after the tuple. Each query method opens
 * its own connection with Connection1.getConnection1(projetCourant) and closes it afterwards. Most
 * per-list table names end with l_upl_cle, so that key must be set through a constructor before
 * those methods are called. Some results come back through the fields listeUplet and
 * listeEmplacement, which rechercheUplets and recherchePhrase clear and refill on each call.
 */
package couple;

import Utiles.MaChaine1;
import base.BaseDiatag;
import pkg2.Config_segmenter;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import pkg2.Config;
import pkg2.Config_mise_en_page;
import pkg2.Connection1;

public class DBRechercheUplet {

    /**
     * Project name handed to Connection1 each time a method opens a connection.
     */
    String projetCourant;
    String separateur_m_nat;
    /**
     * Flat list refilled by rechercheUplets with three entries per tuple, in this order: key,
     * element string, quantity.
     */
    Vector<String> listeUplet = new Vector<String>();// pour stocker un upplet
    /**
     * Refilled by recherchePhrase with one Emplacement per location of the requested tuple.
     */
    public ArrayList<Emplacement> listeEmplacement = new ArrayList<Emplacement>();
    /**
     * Primary key of a row in liste_uplet and suffix of the per-list tables uta_eligible_, uplet_,
     * uta_uplet_, emplacement_ and phrase_. It stays 0 when the constructor used does not set it.
     */
    int l_upl_cle = 0;
    Uplet uplet_courant = new Uplet();
    Emplacement emplacement_courant = new Emplacement();
    /**
     * Static, but assigned again in every constructor, so all instances share the logger created
     * most recently.
     */
    private static Logger log;
    /**
     * Set to the caller's vector by rechercheUplPourUnMotCle, which appends rows to it.
     */
    Vector<String> vector_upl; //information comptlémentaire sur un n-uplet
    /**
     * rechercheUTA only checks this for null: when it is null, no Phrase is added to the caller's
     * list.
     */
    Vector<String> vector_phr; // liste des phrases 

    /**
     * Sets the project and the list key, but leaves vector_phr null, so rechercheUTA called on
     * such an instance builds no Phrase.
     */
    public DBRechercheUplet(String projetCourant, String separateur_m_nat, int l_upl_cle) {
        log = LoggerFactory.getLogger(this.getClass().getName());
        this.projetCourant = projetCourant;
        this.l_upl_cle = l_upl_cle;
    }

    /**
     * Only constructor that sets vector_phr, which rechercheUTA needs to be non-null before it
     * appends a Phrase to its output list.
     */
    public DBRechercheUplet(String projetCourant, String separateur_m_nat, int l_upl_cle, Vector<String> data) {
        log = LoggerFactory.getLogger(this.getClass().getName());
        this.projetCourant = projetCourant;
        this.l_upl_cle = l_upl_cle;
        this.vector_phr = data;
        this.separateur_m_nat = separateur_m_nat;
    }

    /**
     * l_upl_cle stays 0 here, which suits methods that do not use it, such as getListeNomUplet,
     * getL_upl_cle, rechercheUtaPlusFrequente and recherche_liste_UTA.
     */
    public DBRechercheUplet(String projetCourant, String separateur_m_nat) {
        log = LoggerFactory.getLogger(this.getClass().getName());
        this.projetCourant = projetCourant;
        this.separateur_m_nat = separateur_m_nat;
    }

    /**
     * Leaves both l_upl_cle at 0 and separateur_m_nat null.
     */
    public DBRechercheUplet(String projetCourant) {
        this.projetCourant = projetCourant;
        log = LoggerFactory.getLogger(this.getClass().getName());
    }

    /**
     * va récupérer des caractéristique propre à un N-uplet
     *
     * @return la description, ou null en cas d'erreur sql
     */
    public StringBuilder rechercheCaractLUpl() {
        // Builds a multi-line French description of the settings row of liste_uplet for l_upl_cle.
        // If no row matches, the builder stays empty and is returned empty.
        StringBuilder sb = new StringBuilder(); // sb pour stocker le résultat
        Connection con = Connection1.getConnection1(projetCourant);
        try {
            Statement statement = con.createStatement();
            String sql = "SELECT `l_upl_nom` , `l_upl_empan` , `l_upl_dim_min` , `l_upl_dim_max` , `l_upl_taille_min_mot` , `l_upl_fqc_uplet_eligible` , `l_upl_fqc_mot_eligible` , `l_upl_exclus`, `l_upl_casse_accent`  FROM `liste_uplet`  WHERE l_upl_cle =" + this.l_upl_cle;
            log.trace("rechercheCaractLUpl() : {}", sql);
            ResultSet rs = statement.executeQuery(sql);
            // l_upl_cle is the primary key of liste_uplet (see the table created in
            // getListeNomUplet), so this loop runs at most once.
            while (rs.next()) {
                sb.append(rs.getString("l_upl_nom") + "\r\n");
                sb.append("\t" + "- Recherche sur un empan de " + rs.getInt("l_upl_empan") + " mots \r\n ");
                sb.append("\t" + "- N-uplets de  " + rs.getInt("l_upl_dim_min") + " à " + rs.getInt("l_upl_dim_max") + " éléments \r\n");
                sb.append("\t" + "- N-uplets présents au moins " + rs.getInt("l_upl_fqc_uplet_eligible") + " fois \r\n ");
                int casse_accent = rs.getInt("l_upl_casse_accent");
                // MaChaine1 supplies the two named modes. Any other stored value gets the mixed
                // wording, and a SQL NULL reads as 0 through getInt, so it lands in whichever
                // branch matches 0.
                if (casse_accent == MaChaine1.SENSIBLES) {
                    sb.append("Recherche sensible à la casse et aux accents");
                } else if (casse_accent == MaChaine1.INSENSIBLES) {
                    sb.append("Recherche insensible à la casse et aux accents");
                } else {
                    sb.append("Recherche insensible à la casse, mais sensible aux accents");
                }
                sb.append("\r\n");
                sb.append("\t" + "- Mots exclus : \r\n"
                        + "   - ayant une taille inférieure à " + rs.getInt("l_upl_taille_min_mot") + "\r\n");
                sb.append("   - présents moins de " + rs.getInt("l_upl_fqc_mot_eligible") + " fois dans le corpus \r\n");
                sb.append("   - et les mots suivants\r\n");
                String exclus = rs.getString("l_upl_exclus");
                if (exclus != null) {
                    if (exclus.length() > 0) {
                        // Excluded words are stored separated by '/'. Only words longer than the
                        // minimum word size are printed. Each one is followed by " , ", except
                        // every tenth, which is followed by a line break and a new dash.
                        String[] tab = exclus.split("/");
                        int compteur = 1;
                        sb.append("      - ");
                        for (String s : tab) {
                            if (s.length() > rs.getInt("l_upl_taille_min_mot")) {
                                sb.append(s);
                                if (compteur % 10 != 0) {
                                    sb.append(" , ");
                                } else {
                                    sb.append(" \r\n"
                                            + "      - ");
                                }
                                compteur++;
                            }
                        }
                    }
                }
            }
            rs.close();
            statement.close();
        } catch (SQLException sqlex) {
            log.error("rechercheCaractLUpl() \n" + sqlex.getMessage());
            // A null builder tells the caller that the query failed; it is returned unchanged
            // below.
            sb = null;
        } finally {
            try {
                con.close();
            } catch (SQLException sqlex) {
            }
        }
        if (sb == null) {
            return null;
        }
        // retire le dernier tiret laissé en fin de liste
        int dernier = sb.toString().length() - 2;
        if (dernier >= 0 && sb.charAt(dernier) == '-') {
            sb.delete(dernier, sb.length());
        }
        return sb;
    }

    /**
     * Returns the eligible-word key whose stored string equals mot in this list's uta_eligible_
     * table. It returns 0 when no row matches, the last row read when several match, and -1 on a
     * SQL error. The word is bound as a parameter; only the table suffix is concatenated.
     */
    public int rechercheUplPourUnMot(String mot) {
        int resultat = 0;
        Connection con = Connection1.getConnection1(projetCourant);
        try {
            String sql = "SELECT `uta_pour_uplet_cle` FROM `uta_eligible_" + this.l_upl_cle + "` ";
            sql += "WHERE `uta_pour_uplet_chaine`= ?";
            PreparedStatement statement = con.prepareStatement(sql);
            statement.setString(1, mot);
            ResultSet rs = statement.executeQuery();
            while (rs.next()) {
                resultat = rs.getInt("uta_pour_uplet_cle");
            }
            log.trace("requtete recherche uta_el_cle : {}", sql);
            rs.close();
            statement.close();
        } catch (SQLException sqlex) {
            log.error("getListeNomUplet \n" + sqlex.getMessage());
            resultat = -1;
        } finally {
            try {
                con.close();
            } catch (SQLException sqlex) {
            }
        }
        return resultat;
    }

    public int rechercheNBUplPourUnMot(int uta_cle) {
        int resultat = 0;
        Connection con = Connection1.getConnection1(projetCourant);
        try {
            Statement statement = con.createStatement();
            String sql;
            // With a word key, this counts the tuple links of that word in uta_uplet_. Otherwise
            // it takes max(upl_cle) of uplet_ as the total, which equals the row count only when
            // keys run from 1 with no gaps. On an empty table, max returns NULL, which getInt
            // reads as 0.
            if (uta_cle > 0) {
                sql = "SELECT count(upl_cle) c  FROM `uta_uplet_" + this.l_upl_cle + "` ";
                sql += " WHERE `uta_cle`= '" + uta_cle + "'";
            } else {
                sql = "SELECT max(upl_cle) c  FROM `uplet_" + this.l_upl_cle + "` ";
            }
            log.trace("requtete recherche nb uplets  : {}", sql);
            ResultSet rs = statement.executeQuery(sql);
            while (rs.next()) {
                resultat = rs.getInt("c");
                System.out.println("passe ");
            }
            rs.close();
            statement.close();
        } catch (SQLException sqlex) {
            log.error("rechercheNBUplPourUnMot \n" + sqlex.getMessage());
            // -1 marks a SQL error and is distinct from the 0 returned for "none found".
            resultat = -1;
        } finally {
            try {
                con.close();
            } catch (SQLException sqlex) {
            }
        }
        return resultat;
    }

    /**
     * recherhce les upl contenant un mot
     *
     * @param uta_el_cle
     * @return
     */
    public int rechercheUplPourUnMotCle(int uta_el_cle, Vector<String> vector_upl, String order, int debut) {
        // The caller's vector is kept in the field and appended to, never cleared, so any entries
        // already in it stay in front of the new rows.
        this.vector_upl = vector_upl;

        int resultat = 0;
        Connection con = Connection1.getConnection1(projetCourant);
        try {
            Statement statement = con.createStatement();
            String sql = "";
            // A positive word key joins the tuples to the word-link table and groups by tuple, so
            // a tuple that contains the word twice is listed once. Otherwise every tuple of the
            // list is read.
            if (uta_el_cle > 0) {
                sql = "SELECT  u.upl_cle c, liste_uta_el_chaine, upl_quantite \n"
                        + " FROM  uta_uplet_" + this.l_upl_cle + " uu, \n"
                        + " uplet_" + this.l_upl_cle + " u where \n"
                        + " uu.upl_cle = u.upl_cle \n";
                sql += " and uu.uta_cle = '" + uta_el_cle + "' \n";
                sql += " group by uu.upl_cle";
            } else {
                sql = "SELECT  upl_cle c, liste_uta_el_chaine, upl_quantite \n FROM  uplet_" + this.l_upl_cle + " ";
            }
            // order is inserted as raw SQL text, and the page spans rows debut onward for
            // Config_mise_en_page.nb_ligne_segments rows. For example, debut 40 with a page size
            // of 20 returns the 41st to the 60th rows.
            sql += " order by " + order + " limit " + debut + " , " + Config_mise_en_page.nb_ligne_segments;
            System.out.println("sql " + sql);
            log.debug("rechercheUplPourUnMotCle() : \n {}", sql);
            ResultSet rs = statement.executeQuery(sql);
            while (rs.next()) {
                // Three entries per row (key, element string, quantity), so the vector grows by
                // three times the returned count.
                vector_upl.add(String.valueOf(rs.getInt("c")));
                vector_upl.add(rs.getString("liste_uta_el_chaine"));
                vector_upl.add(String.valueOf(rs.getInt("upl_quantite")));
                resultat++;
            }
            rs.close();
            statement.close();
        } catch (SQLException sqlex) {
            log.warn("rechercheUplPourUnMotCle() : \n " + sqlex.getMessage());
            // On a SQL error, rows added before the failure stay in the vector, but the method
            // returns -1.
            resultat = -1;
        } finally {
            try {
                con.close();
            } catch (SQLException sqlex) {
            }
        }
        log.debug("rechercheUplPourUnMotCle : vector {}", vector_upl);

        return resultat;
    }

    /**
     * va rechercher les nom des fichier n-uplet que l'on a préalablement
     * constitué
     *
     * @return
     */
    public HashMap<Integer, String> getListeNomUplet() {
        // Creates liste_uplet if it is missing, so the first call on a new project returns an
        // empty map instead of failing. It maps each list key to its name. On a SQL error it logs
        // and returns whatever was collected, possibly an empty map, never null.
        HashMap<Integer, String> resultat = new HashMap<Integer, String>();
        Connection con = Connection1.getConnection1(projetCourant);
        try {
            Statement statement = con.createStatement();
            StringBuilder sb = new StringBuilder();
            sb.append("CREATE TABLE IF NOT EXISTS `liste_uplet` \n"
                    + " (`l_upl_cle` INT NOT NULL AUTO_INCREMENT PRIMARY KEY COMMENT 'cle de liste des uplets',\n"
                    + " `l_upl_nom` CHAR(50) NOT NULL, \n"
                    + "`l_upl_empan` INT(2) NOT NULL DEFAULT '10' COMMENT 'nombre de mots surlequel on recherche un uplet',\n"
                    + " `l_upl_dim_min` INT(2) NOT NULL DEFAULT '3' COMMENT 'nombre minimum d''elements dans un uplet', \n"
                    + " `l_upl_dim_max` INT(2) NOT NULL DEFAULT '3' COMMENT 'nombre macimum d''elements dans un uplet', \n"
                    + "`l_upl_taille_min_mot` INT(1) NOT NULL DEFAULT '2' COMMENT 'nombre de lettres minimun d''un mot pour qu''l soit eligible',\n"
                    + " `l_upl_fqc_uplet_eligible` INT(3) NOT NULL DEFAULT '1' COMMENT 'on retient un uplet s''il est present plus de n fois ',\n"
                    + " `l_upl_fqc_mot_eligible` INT NOT NULL DEFAULT '1' COMMENT 'on retient un mot s''il est présent plus de n fois', \n"
                    + " `l_upl_exclus` TEXT NOT NULL, \n"
                    + " `l_upl_casse_accent`  INT(2) )\n"
                    + " ENGINE = InnoDB "
                    + "CHARACTER SET " + BaseDiatag.CHARACTER_CHAMP + " \n"
                    + " COLLATE " + BaseDiatag.COLLATION_CHAMP + " COMMENT = 'liste des uplets que l''on a formés';\n");
            statement.execute(sb.toString());
            // The ORDER BY on the name does not survive, because a HashMap does not keep insertion
            // order.
            String sql = "select l_upl_cle, l_upl_nom from  liste_uplet order by l_upl_nom ";
            ResultSet rs = statement.executeQuery(sql);
            while (rs.next()) {
                resultat.put(rs.getInt("l_upl_cle"), rs.getString("l_upl_nom"));
            }
            rs.close();
            statement.close();
        } catch (SQLException sqlex) {
            log.error("getListeNomUplet \n" + sqlex.getMessage());
        } finally {
            try {
                con.close();
            } catch (SQLException sqlex) {
            }
        }
        return resultat;
    }

    /**
     * récupére l'indice de la clé
     *
     * @param l_upl_nom
     * @return
     */
    public int getL_upl_cle(String l_upl_nom) {
        // -1 means either that no list has this name or that a SQL error occurred. If several rows
        // share the name, the last one read wins. The name is bound as a parameter.
        int resultat = -1;
        Connection con = Connection1.getConnection1(projetCourant);
        try {
            String sql = "select l_upl_cle from  liste_uplet where l_upl_nom=?";
            PreparedStatement statement = con.prepareStatement(sql);
            statement.setString(1, l_upl_nom);
            log.trace("getL_upl_cle() {}: ", sql);
            ResultSet rs = statement.executeQuery();
            while (rs.next()) {
                resultat = rs.getInt("l_upl_cle");
                log.trace("getL_upl_cle() {}: ", rs.getInt("l_upl_cle"));
            }
            rs.close();
            statement.close();
        } catch (SQLException sqlex) {
            log.error("getL_upl_cle \n" + sqlex.getMessage());
            resultat = -1;
        } finally {
            try {
                con.close();
            } catch (SQLException sqlex) {
            }
        }
        return resultat;
    }

    /**
     * on récupére la liste des uta eligible (mots utrtilisé dans les
     * n-uplets)par rapport à un l_upl_cle donné
     *
     * @return
     */
    public ArrayList<String> rechercheEligible() {
        int resultat = 0;
        // Returns the eligible-word strings of this list, sorted by the database. On a SQL error
        // it returns the words read so far, possibly none.
        ArrayList<String> liste = new ArrayList<String>();
        Connection con = Connection1.getConnection1(projetCourant);
        try {
            Statement statement = con.createStatement();
            String sql = "select uta_pour_uplet_chaine, uta_pour_uplet_cle from  uta_eligible_" + this.l_upl_cle
                    + " order by uta_pour_uplet_chaine";
            ResultSet rs = statement.executeQuery(sql);
            while (rs.next()) {
                liste.add(rs.getString("uta_pour_uplet_chaine"));
                log.trace("element du spinnerModel {}", rs.getString("uta_pour_uplet_chaine"));
            }
            rs.close();
            statement.close();
        } catch (SQLException sqlex) {
            log.error("rechercheElligible() \n" + sqlex.getMessage());
            resultat = -1;
        } finally {
            try {
                con.close();
            } catch (SQLException sqlex) {
            }
        }

        return liste;
    }

    /**
     * ecriture du code sql pour rechercher des n-uplets
     *
     * @param pointeur_sql
     * @param empan_sql
     * @param order_by
     * @return
     */
    public int rechercheUplets(int pointeur_sql, int empan_sql, String order_by) {
        // Clearing first makes each call replace the previous page instead of adding to it.
        if (listeUplet.size() > 0) {
            listeUplet.clear();
        }
        int resultat = 0;
        Connection con = Connection1.getConnection1(projetCourant);
        try {
            Statement statement = con.createStatement();
            // order_by is inserted as raw SQL text. pointeur_sql is the row offset and empan_sql
            // the page size: 0 and 50 give the first 50 tuples, so up to 150 entries in
            // listeUplet.
            String sql = "select upl_cle, upl_quantite, liste_uta_el_chaine   from uplet_" + this.l_upl_cle
                    + " order by " + order_by + " limit " + pointeur_sql + " , " + empan_sql;
            log.debug(sql);
            ResultSet rs = statement.executeQuery(sql);
            while (rs.next()) {
                uplet_courant = new Uplet();
                listeUplet.add(String.valueOf(rs.getInt("upl_cle")));
                listeUplet.add(rs.getString("liste_uta_el_chaine"));
                listeUplet.add(String.valueOf(rs.getInt("upl_quantite")));
                resultat++;
            }
            rs.close();
            statement.close();
        } catch (SQLException sqlex) {
            log.error(DBRechercheUplet.class.getName() + " // recherche_uplet()  // erreur sql \n"
                    + "" + sqlex.getMessage());
            // -1 signals a SQL error; listeUplet may still hold the rows read before the failure.
            resultat = -1;
        } finally {
            try {
                con.close();
            } catch (SQLException sqlex) {

            }
        }
        return resultat;
    }

    /**
     * Returns the nb most frequent strings among units of type 0 or 1 in uta, each formatted as
     * rank, string and count, with the rank starting at 1. For example, a string seen 120 times in
     * first place gives "1 : de (120)". This method does not use l_upl_cle.
     */
    public ArrayList<String> rechercheUtaPlusFrequente(int nb) {
        ArrayList<String> liste = new ArrayList<String>();
        int resultat = 1;
        Connection con = Connection1.getConnection1(projetCourant);
        try {
            Statement statement = con.createStatement();
            String sql_debut = "select uta_chaine, count(*) c from uta where (uta_t_cle=0 or uta_t_cle=1) ";
            String sql_fin = " group by uta_chaine  order by count(uta_chaine) desc limit 0," + nb;
            String sql = sql_debut + sql_fin;
            ResultSet rs = statement.executeQuery(sql);
            while (rs.next()) {
                liste.add(resultat + " : " + rs.getString("uta_chaine") + " (" + rs.getInt("c") + ")");
                resultat++;
            }
            rs.close();
            statement.close();
        } catch (SQLException sqlex) {
            log.error(DBRechercheUplet.class.getName() + " // recherche_uplet()  // erreur sql \n"
                    + "" + sqlex.getMessage());
            resultat = -1;
        } finally {
            try {
                con.close();
            } catch (SQLException sqlex) {
            }
        }
        return liste;
    }

    /**
     * récupere les nbUplets
     *
     * @return
     */
    public int rechercheNbChoisi() {
        log.error("faire la recheche du nb de uplets contenant une chaine choisi ou tous ");
        return 10;
    }

    /**
     * on total de phrase dans le corpus assignée à un upl_cle
     *
     * @param upl_cle
     * @return
     */
    public int rechercheTotalPhrase(int upl_cle) {
        // Counts the rows of this list's emplacement_ table that belong to tuple upl_cle, that is,
        // how many sentences hold it. It returns 0 when there are none and -1 on a SQL error.
        int resultat = 0;
        Connection con = Connection1.getConnection1(projetCourant);
        try {
            Statement statement = con.createStatement();
            String sql = "SELECT count(*) c  from  emplacement_" + this.l_upl_cle
                    + " where  upl_cle='" + upl_cle + "'";
            log.debug(sql);
            ResultSet rs = statement.executeQuery(sql);
            while (rs.next()) {
                resultat = rs.getInt("c");
            }
            rs.close();
            statement.close();
        } catch (SQLException sqlex) {
            log.warn(DBRechercheUplet.class.getName() + " // recherche_uplet()  // erreur sql \n"
                    + "" + sqlex.getMessage());
            resultat = -1;
        } finally {
            try {
                con.close();
            } catch (SQLException sqlex) {

            }
        }
        return resultat;
    }

    /**
     * ecrit le sql pour rechercher des phrases présentant un uplet
     *
     * @param upl_cle
     * @return le nombre d'emplacements trouvés, -1 en cas d'erreur
     */
    public int recherchePhrase(int upl_cle) {
        // Cleared so the list holds only the locations of the tuple asked for in this call.
        if (listeEmplacement.size() > 0) {
            listeEmplacement.clear();
        }

        int resultat = 0;
        Connection con = Connection1.getConnection1(projetCourant);
        try {
            Statement statement = con.createStatement();
            // Joins each location to its sentence to get the unit-key range phr_debut to phr_fin.
            // That range and liste_uta_cle correspond to the parameters that rechercheUTA takes.
            String sql = "SELECT liste_uta_cle, e.phr_cle, phr_debut, phr_fin from  emplacement_" + this.l_upl_cle
                    + " e ,phrase_" + this.l_upl_cle + " p "
                    + " where e.phr_cle=p.phr_cle "
                    + " and e.upl_cle='" + upl_cle + "' "
                    + " order by phr_cle";
            log.debug(sql);
            ResultSet rs = statement.executeQuery(sql);
            while (rs.next()) {
                emplacement_courant = new Emplacement();
                emplacement_courant.setListe_uta_cle(rs.getString("liste_uta_cle"));
                emplacement_courant.setPhr_deb(rs.getInt("phr_debut"));
                emplacement_courant.setPhr_fin(rs.getInt("phr_fin"));
                listeEmplacement.add(emplacement_courant);
                resultat++;
            }
            rs.close();
            statement.close();
        } catch (SQLException sqlex) {
            log.warn(DBRechercheUplet.class.getName() + " // recherche_uplet()  // erreur sql \n"
                    + "" + sqlex.getMessage());
            resultat = -1;
        } finally {
            try {
                con.close();
            } catch (SQLException sqlex) {

            }
        }
        return resultat;
    }

    /**
     * recherche les uta répondant à chacune des conditions données
     *
     * @return
     */
    public HashMap<Integer, UTACouple> recherche_liste_UTA(ArrayList<StringBuilder> liste_sb) {
        // Each StringBuilder is a raw WHERE condition. Every condition runs as its own query on
        // its own connection. Results are merged by uta_cle, so a unit matched by several
        // conditions appears once, holding the data of the last match.
        HashMap<Integer, UTACouple> liste_uta = new HashMap<Integer, UTACouple>();
        String debut_sql = "SELECT arti_cle , uta_cle, uta_chaine, uta_t_cle , uta_espace  from uta where ";

        String fin_sql = " order by uta_cle";
        String sql = "";
        for (StringBuilder sb : liste_sb) {
            sql = debut_sql + sb.toString() + fin_sql;
            try {
                Connection con = Connection1.getConnection1(projetCourant);
                Statement statement = con.createStatement();
                ResultSet rs = statement.executeQuery(sql);
                while (rs.next()) {
                    UTACouple uta_courante = new UTACouple();
                    int uta_cle = rs.getInt("uta_cle");
                    String uta_chaine = rs.getString("uta_chaine");
                    uta_courante.setCle(uta_cle);
                    uta_courante.setChaine(uta_chaine);
                    uta_courante.setType(rs.getInt("uta_t_cle"));
                    uta_courante.setEspace(rs.getInt("uta_espace"));
                    uta_courante.setArti_cle(rs.getInt("arti_cle"));
                    liste_uta.put(uta_cle, uta_courante);
                }
                if (rs != null) {
                    rs.close();
                }
                if (statement != null) {
                    statement.close();
                }
                if (con != null) {
                    con.close();
                }
            } catch (SQLException sqlex) {
                // A failing condition is logged and skipped; the loop goes on with the remaining
                // conditions.
                log.error("recherche_liste_UTA()  // erreur sql \n"
                        + "" + sqlex.getMessage());
                System.out.println(" sql erreur " + sqlex.getMessage());
            }
        }
        return liste_uta;
    }

    /**
     * construit la phrase (cotexte avant, n-uplet, cotexte après) située
     * entre phr_deb et phr_fin
     *
     * @param phr_deb
     * @param phr_fin
     * @param liste_uta_cle
     * @param phr_order
     * @param liste_phrase
     * @return
     */
    public int rechercheUTA(int phr_deb, int phr_fin, String liste_uta_cle, int phr_order,
            ArrayList<Phrase> liste_phrase) {
        String cotexte_avant = "";
        String chaine = "";
        String cotexte_apres = "";
        int pointeur_apres = 0;
        int resultat = 0;
        // Config.NB_MOTS_ZOOM sets how far the context reaches before the tuple, and it is reused
        // as the word limit after the tuple.
        int taille_empan_avant = Config.NB_MOTS_ZOOM;
        ArrayList<Integer> liste_uta_cle_dans_uplet = new ArrayList<Integer>();
        // Below 2, the method returns -1 before any parsing or query.
        if (taille_empan_avant < 2) {
            return -1;
        }
        log.trace("taille empan " + taille_empan_avant);
        log.trace("liste_uta_cle {}", liste_uta_cle);
        log.trace("separateour {}", separateur_m_nat);
        // liste_uta_cle is a comma-separated list of unit keys. A non-numeric entry is logged and
        // left out of the key list, but it still counts in tab.length, which is used below.
        String[] tab = liste_uta_cle.split(",");
        for (String s : tab) {
            try {
                liste_uta_cle_dans_uplet.add(Integer.valueOf(s));
            } catch (NumberFormatException nfe) {
                resultat = -1;
                log.error("rechecheuta() // erreur nb dans la liste_uta_cle" + s);
            }
        }
        log.trace("rechercheUTA() // liste des uta_cle du n-upplet // {}", liste_uta_cle_dans_uplet.toString());
        int taille_uta_cle_nb = liste_uta_cle_dans_uplet.size();
        // With no usable key, the method returns 0 without opening a connection.
        if (taille_uta_cle_nb == 0) {
            return 0;
        }

        ArrayList<UTACouple> liste_mot = new ArrayList<UTACouple>();
        ArrayList<UTACouple> liste_uta = new ArrayList<UTACouple>();
        UTACouple uta_courante = new UTACouple();
        Connection con = Connection1.getConnection1(projetCourant);
        try {
            Statement statement = con.createStatement();
            // Reads every unit whose key lies between phr_deb and phr_fin, both included, in key
            // order. The context logic below treats that order as text order.
            String sql = "SELECT arti_cle , uta_cle, uta_chaine, uta_t_cle , uta_espace from uta where uta_cle>='"
                    + phr_deb + "' "
                    + "and uta_cle<='" + phr_fin + "' "
                    + "order by uta_cle";
            log.debug(sql);
            ResultSet rs = statement.executeQuery(sql);
            while (rs.next()) {
                uta_courante = new UTACouple();
                int uta_cle = rs.getInt("uta_cle");

                String uta_chaine = rs.getString("uta_chaine");

                uta_courante.setCle(uta_cle);
                uta_courante.setChaine(rs.getString("uta_chaine"));
                uta_courante.setType(rs.getInt("uta_t_cle"));
                uta_courante.setEspace(rs.getInt("uta_espace"));

                uta_courante.setArti_cle(rs.getInt("arti_cle"));

                // le type 19 est ignoré
                if (uta_courante.getType() == Config_segmenter.UTA_HTML) {
                    continue;
                } // l'uta_courante fait partie de l'uplet
                // resultat counts the tuple members met so far, so its value tells the branches
                // below whether the current unit lies before, inside or after the tuple.
                if (liste_uta_cle_dans_uplet.contains(uta_cle)) {
                    resultat++;
                    // si c'est la premier mot de l'uplet, j'intiralise la phrase
                    if (resultat == 1) {

                        // On the first member, only the last taille_empan_avant units seen before
                        // it are kept. For example, with a limit of 5 and 8 earlier units, units 4
                        // to 8 remain. Every unit whose key is at least that of unit 4 then goes
                        // into cotexte_avant, with its trailing spaces.
                        while (liste_mot.size() > taille_empan_avant) {
                            liste_mot.remove(0);
                        }
                        if (liste_mot.size() > 0) {
                            int cle_mini = liste_mot.get(0).getCle();
                            for (UTACouple uc : liste_uta) {
                                if (uc.getCle() >= cle_mini) {
                                    cotexte_avant += uc.getChaine() + getNbEspace(uc.getEspace());
                                }
                            }
                        }
                    }

                    chaine = chaine + "/*/" + uta_courante.getChaine() + "/*/" + getNbEspace(uta_courante.getEspace());
                } else {
                    // Before the first member, units are only collected as possible left context.
                    // Between members, they go into the tuple text unmarked. After the last
                    // member, they go into cotexte_apres until the limit is reached, and later
                    // units are dropped.
                    if (resultat == 0) {
                        liste_mot.add(uta_courante);
                        liste_uta.add(uta_courante);
                        continue;
                    } else if (resultat > 0 && resultat < tab.length) {
                        // dans l'uplet                      
                        chaine = chaine + uta_courante.getChaine() + getNbEspace(uta_courante.getEspace());
                    } else if (resultat == tab.length && pointeur_apres < taille_empan_avant) {
                        //juste après l'uplet
                        cotexte_apres = cotexte_apres + uta_courante.getChaine() + getNbEspace(uta_courante.getEspace());
                        // Only units for which estChaine() is true count toward the right-context
                        // limit; other units are still appended but do not use it up.
                        if (uta_courante.estChaine()) {
                            pointeur_apres++;
                        }
                    } else {
                        // trop loin
                    }
                }

            }
            // The article key comes from the last unit read, or from the initial empty UTACouple
            // when the range held no unit.
            int arti_cle = uta_courante.getArti_cle();
            if (this.vector_phr != null) {
                // The Phrase is added even when no tuple member was found in the range, in which
                // case its tuple text is empty.
                Phrase p = new Phrase(liste_uta_cle, arti_cle, cotexte_avant, chaine, cotexte_apres);
                liste_phrase.add(p);
            }

            rs.close();
            statement.close();
        } // fin try
        catch (SQLException sqlex) {
            log.error("recherche_UTA()  // erreur sql \n" + sqlex.getMessage());
            resultat = -1;
        } finally {
            try {
                if (con != null) {
                    con.close();
                }
            } catch (SQLException sqlex) {
            }
        }
        return resultat;
    }

    /**
     * exporte les concordances dans un fichier
     *
     * @param fichier
     * @param projetCourant
     * @param upl_cle
     * @return
     */
    public boolean sauvegardeUplets(String fichier, String projetCourant, int upl_cle) {
        // Writes concordance rows, joined to their collocation name, into a file through SELECT
        // ... INTO OUTFILE, with fields separated by '~'. That statement writes on the database
        // server's file system, and MySQL refuses to overwrite an existing file. It returns false
        // on a SQL error.
        boolean result = true;
        String sql;
        sql = "select arti_cle, con_avant, `con_chaine`, con_apres, coll_nom"
                + "\n into outfile '" + fichier + "' "
                + "\n fields terminated by '" + "~" + "' "
                + "\n FROM `concordance` cn left join collocation cl on cn.coll_cle=cl.coll_cle ";
        // Opens the connection with the projetCourant parameter, which hides the field of the same
        // name.
        Connection con = Connection1.getConnection1(projetCourant);
        try {
            Statement instruction = con.createStatement();
            instruction.execute(sql);
            if (instruction != null) {
                instruction.close();
            }
        } catch (SQLException se) {
            log.error("sauvegardeUplets() : erreur sql {}", sql);
            result = false;
        }
        try {
            if (con != null) {
                con.close();
            }
        } catch (SQLException se) {
            log.error("sauvegardeUplets() : erreur fermeture sql {}", sql);
        }
        return result;
    }

    /**
     * Returns nb spaces, used to rebuild the spacing recorded after a unit. For example, 3 gives "
     * ", and 0 or a negative value gives "".
     */
    public String getNbEspace(int nb) {
        String chaine_espace = "";
        while (nb > 0) {
            chaine_espace += " ";
            nb--;
        }
        return chaine_espace;
    }

    /**
     * Manual run against project "essai3" and list 2. The description is built and then discarded,
     * so only the logs show the outcome.
     */
    public static void main(String[] args) {
        Vector<String> data = new Vector<String>();
        DBRechercheUplet dbru = new DBRechercheUplet("essai3", ",", 2);
        dbru.rechercheCaractLUpl();

    }
}
