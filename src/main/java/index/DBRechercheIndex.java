/*
 * Read-only lookups over a project's index tables: the index lists, the indexes of a list, their
 * numeric keys, concordance rows with their collocations, collocation names, and an export of
 * concordances to a file. Each query method opens its own connection through
 * Connection1.getConnection1 for the given project, runs its query or queries, and closes the
 * connection before returning a plain collection, a key or a flag. Query errors are not thrown.
 * Most are appended to the shared sbErreur buffer; those of rechercheNBcle and
 * sauvegardeCollocation are printed instead, and the method returns what it had gathered, -1 or
 * false. The keys chain together: rechercheNumListe gives a list key, rechercheNumIndex turns it
 * and a name into an index key, and that index key drives recherche_contexte, rechercheCollocation
 * and sauvegardeCollocation.
 */
package index;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Vector;

import pkg2.Config_mise_en_page;
import pkg2.Connection1;

/**
 * cette classe rassemble toutes les recherches d'index 
 */

public class DBRechercheIndex {

    /**
     * Prefixed to the connection-close error messages appended to sbErreur.
     */
    String classe = Class.class.getName();
    /**
     * Error text accumulates over every call on this instance and is never cleared here.
     * ListeCollocation.remplirListe treats any non-empty content as a failure, so errors from
     * earlier calls on a reused instance count too.
     */
    StringBuilder sbErreur = new StringBuilder();
    
    /**
     * Returns the names of all index lists in alphabetical order, each passed through
     * Connection1.remplace. On an SQL error the names read so far are returned and the error is
     * logged in sbErreur.
     */
    public ArrayList<String> rechercheListeIndex(String projetCourant) {
        ArrayList<String> liste = new ArrayList<String>();
        Connection con = Connection1.getConnection1(projetCourant);
        String sql = "SELECT `liste_ind_nom`  FROM `liste_index`   ORDER BY `liste_ind_nom` ";

        try {
            Statement instruction = con.createStatement();
            ResultSet r = instruction.executeQuery(sql);
            while (r.next()) {
                String chaine = Connection1.remplace(r.getString("liste_ind_nom"));
                liste.add(chaine);
            }
            if (r != null) {
                r.close();
            }
            if (instruction != null) {
                instruction.close();
            }
            
        } catch (SQLException se) {
                sbErreur.append(" : pb recherche dans base donnees\n" + sql + "\n" + se);
            }
           
        // The close sits in its own try, so the connection is still released after a failed query.
        try {
            if (con != null) {
                con.close();
            }
        } catch (SQLException se) {
            sbErreur.append(classe + " : recherche_projet : pb fermeture connexion base donnSees");

        }

        return liste;
    }

    /**
     * Returns the sorted names of the indexes that belong to the list named rep_index, joining
     * index to liste_index on the list key. An unknown list name gives an empty list.
     */
    public ArrayList<String> rechercheIndex(String projetCourant, String rep_index) {
        ArrayList<String> liste = new ArrayList<String>();
        Connection con = Connection1.getConnection1(projetCourant);
        String sql = "SELECT ind_nom FROM `index` i , liste_index l where l.liste_ind_cle = i.liste_ind_cle and liste_ind_nom = ? order by ind_nom";

        try {
            PreparedStatement instruction = con.prepareStatement(sql);
            instruction.setString(1, rep_index);
            ResultSet r = instruction.executeQuery();
            while (r.next()) {
                String chaine = Connection1.remplace(r.getString("ind_nom"));
                liste.add(chaine);
            }
            if (r != null) {
                r.close();
            }
            if (instruction != null) {
                instruction.close();
            }
            
        } catch (SQLException se) {
                sbErreur.append(" : pb recherche dans base donnees\n" + sql + "\n" + se);
            }
           
        try {
            if (con != null) {
                con.close();
            }
        } catch (SQLException se) {
            sbErreur.append(classe + " : recherche_projet : pb fermeture connexion base donnSees");

        }

        return liste;
    }

    /**
     * Gives -1 when no list has that name. If several rows share the name, the last one read wins,
     * because each row overwrites resultat.
     */
    public int rechercheNumListe(String projetCourant, String liste) {
        int resultat = -1;
        Connection con = Connection1.getConnection1(projetCourant);
        String sql = "SELECT `liste_ind_cle`  FROM `liste_index`  WHERE `liste_ind_nom` = ?";

        try {
            PreparedStatement instruction = con.prepareStatement(sql);
            instruction.setString(1, liste);
            ResultSet r = instruction.executeQuery();
            while (r.next()) {
                resultat = r.getInt("liste_ind_cle");
            }
            if (r != null) {
                r.close();
            }
            if (instruction != null) {
                instruction.close();
            }

        } catch (SQLException se) {
                sbErreur.append(" : pb recherche dans base donnees\n" + sql + "\n" + se);
            }
           
        try {
            if (con != null) {
                con.close();
            }
        } catch (SQLException se) {
            sbErreur.append(classe + " : recherche_projet : pb fermeture connexion base donnees");

        }

        return resultat;
    }

    /**
     * Returns the key of index ch_index inside list rep_index_int, for example the key from
     * rechercheNumListe, or -1 when it is absent. Only the index name is bound as a parameter; the
     * int list key is written into the SQL text.
     */
    public int rechercheNumIndex(String projetCourant, int rep_index_int, String ch_index) {
        int resultat = -1;
        
        Connection con = Connection1.getConnection1(projetCourant);
        String sql = "SELECT `ind_cle`  FROM `index`  WHERE `ind_nom` = ?" + " and liste_ind_cle='" + rep_index_int + "'";
        
        try {
            PreparedStatement instruction = con.prepareStatement(sql);
            instruction.setString(1, ch_index);
            ResultSet r = instruction.executeQuery();
            while (r.next()) {
                resultat = r.getInt("ind_cle");
            }
            if (r != null) {
                r.close();
            }
            if (instruction != null) {
                instruction.close();
            }
            
        } catch (SQLException se) {
                sbErreur.append(" : pb recherche dans base donnees\n" + sql + "\n" + se);
            }
            
        try {
            if (con != null) {
                con.close();
            }
        } catch (SQLException se) {
            sbErreur.append(classe + " : recherche_projet : pb fermeture connexion base donnees");

        }

        return resultat;
    }

    /**
     * Fetches one page of concordance rows for index key index1 and flattens them into v, seven
     * strings per row: con_cle, uta_cle, arti_cle, the three context strings and the collocation
     * name. Row k therefore sits at positions 7k to 7k+6, so two rows give size 14 and the second
     * row's collocation is v.get(13).
     */
    public Vector<String> recherche_contexte(String projetCourant, int index1, int debut, int ecart, String orderby, String collocation_affiche) {
        Vector<String> v = new Vector<String>();
        Connection con = Connection1.getConnection1(projetCourant);
        // The left join keeps concordances that have no collocation; their coll_nom comes back
        // null.
        String sql = "SELECT con_cle, uta_cle, arti_cle, con_avant, con_chaine, con_apres, cn.coll_cle,coll_nom \n FROM `concordance` cn left join collocation cl on cn.coll_cle=cl.coll_cle \n where cn.ind_cle='" + index1 + "'";
        // A null or empty collocation_affiche, or COLLOCATION_TOUTES, adds no filter.
        // COLLOCATION_RIEN keeps only rows without a collocation. Any other value keeps the rows
        // whose collocation name matches it after Connection1.addSlashes2.
        if (collocation_affiche != null && collocation_affiche.length() > 0) {
            if (collocation_affiche.equals(Config.COLLOCATION_RIEN)) {
                sql = sql + "\n AND cl.coll_nom IS NULL";
            } else if (!collocation_affiche.equals(Config.COLLOCATION_TOUTES) && !collocation_affiche.equals("")) {
                collocation_affiche = Connection1.addSlashes2(collocation_affiche);
                sql = sql + "\n AND cl.coll_nom='" + collocation_affiche + "' ";
            }
        }
        if (orderby != null && orderby.length() > 0) {
            // Sorting on reverse(con_avant) orders left contexts by their last characters, that is
            // by the text right before the keyword: 'un chat' ('tahc nu') sorts before 'le rat'
            // ('tar el').
            if( orderby.equals("con_avant"))sql = sql + "\n ORDER BY reverse(" + orderby+")";
            else sql = sql + "\n ORDER BY " + orderby;
        }
        // MySQL LIMIT offset, count: debut rows are skipped and at most
        // Config_mise_en_page.nb_ligne_segments rows are returned, so debut 40 starts at the 41st
        // row.
        sql = sql + "\n limit " + debut + " , " + Config_mise_en_page.nb_ligne_segments;
        try {
            Statement instruction = con.createStatement();
            ResultSet r = instruction.executeQuery(sql);
            while (r.next()) {
                v.add(String.valueOf(r.getInt("con_cle")));
                v.add(String.valueOf(r.getInt("uta_cle")));
                v.add(String.valueOf(r.getInt("arti_cle")));
                v.add(Connection1.suppSlashes(r.getString("con_avant")));
                v.add(Connection1.suppSlashes(r.getString("con_chaine")));
                v.add(Connection1.suppSlashes(r.getString("con_apres")));
                // A null name from the left join is replaced by COLLOCATION_RIEN, so every row
                // still adds exactly seven entries.
                if (r.getString("coll_nom") == null) {
                    v.add(Config.COLLOCATION_RIEN);
                } else {
                    v.add(Connection1.suppSlashes(r.getString("coll_nom")));
                }
            }
            if (r != null) {
                r.close();
            }
            if (instruction != null) {
                instruction.close();
            }
        } catch (SQLException se) {
            sbErreur.append(" : pb recherche dans base donnees\n" + sql + "\n" + se);
        }
        try {
            if (con != null) {
                con.close();
            }
        } catch (SQLException se) {
            sbErreur.append(classe + " : pb fermeture connexion base donnees");

        }

        return v;
    }
   
    /*
     * renvoie le nombre de concordances de l'index courant
     * le numero de sa liste d'index 
     * le numero de son index 
     */
    public ArrayList<Integer> rechercheNBcle(String projetCourant, String ch_index, String rep_index,String collocation_affiche) {
        // Stays empty when the list name and index name match no row, or when a query fails before
        // the three adds.
        ArrayList<Integer> liste = new ArrayList<Integer>();
        int ind_cle = -1;
        int liste_ind_cle = -1;
        int nb_concordance = -1;
        Connection con = Connection1.getConnection1(projetCourant);
        String sql = "SELECT i.liste_ind_cle, i.ind_cle  FROM `index` i, liste_index l  WHERE l.liste_ind_cle = i.liste_ind_cle  AND liste_ind_nom = ?"
                + " AND ind_nom = ?";

        try {
            // Created up front and reused for the count query after the prepared lookup is closed.
            Statement instruction = con.createStatement();
            PreparedStatement recherche = con.prepareStatement(sql);
            recherche.setString(1, rep_index);
            recherche.setString(2, ch_index);
            ResultSet r = recherche.executeQuery();
            // If several rows match, the keys of the last one are kept.
            while (r.next()) {
                liste_ind_cle = r.getInt("liste_ind_cle");
                ind_cle = r.getInt("ind_cle");
            }
            recherche.close();
            // Both resources are closed here, since this return skips the closing code below.
            if (ind_cle == -1 || liste_ind_cle == -1) {
                instruction.close();
                con.close();
                return liste;
            }
           
            // The index key is an int read from the first query, so it is written straight into
            // the count SQL.
            sql = " SELECT count( * ) c  FROM concordance cn  LEFT JOIN (collocation cl)  ON ( cn.coll_cle = cl.coll_cle ) WHERE cn.ind_cle="+ind_cle;
            if (collocation_affiche != null && collocation_affiche.length() > 0) {
            // With COLLOCATION_RIEN only concordances whose coll_cle is 0 are counted. Any other
            // non-empty value except COLLOCATION_TOUTES filters on coll_nom.
            if (collocation_affiche.equals(Config.COLLOCATION_RIEN)) {
                sql = sql + "\n AND cn.coll_cle=0 ";
            } else if (!collocation_affiche.equals(Config.COLLOCATION_TOUTES) && !collocation_affiche.equals("")) {
                collocation_affiche = Connection1.addSlashes2(collocation_affiche);
                sql = sql + "\n AND cl.coll_nom='" + collocation_affiche + "' ";
            }}
            r = instruction.executeQuery(sql);
            while (r.next()) {
                nb_concordance = r.getInt("c");
            }
            // The count keeps -1 only if no row comes back. COUNT(*) returns one row, so 0 matches
            // are reported as 0.
            liste.add(nb_concordance);
            liste.add(liste_ind_cle);
            liste.add(ind_cle);
            
            if (r != null) {
                r.close();
            }
            if (instruction != null) {
                instruction.close();
            }

        } catch (SQLException se) {

            System.out.println(" : pb recherche dans base donnees\n" + sql + "\n" + se);
        }

        try {
            if (con != null) {
                con.close();
            }
        } catch (SQLException se) {
            sbErreur.append(classe + " : recherche_projet : pb fermeture connexion base donnees");
        }
        return liste;
    }
/*
 * appel ListeCollocation
 */
    public ArrayList<String> rechercheCollocation(String projetCourant, int ch_index_int) {
        // The result alternates key and name, [cle1, nom1, cle2, nom2, ...], sorted by name.
        // ListeCollocation relies on this layout: it reads names at odd positions and removes each
        // name together with the key just before it.
        ArrayList<String> liste = new ArrayList<String>();

        String sql = "SELECT c1.coll_cle, c1.coll_nom  FROM collocation c1 WHERE c1.ind_cle='" + ch_index_int + "' order by coll_nom ";

        Connection con = Connection1.getConnection1(projetCourant);
        try {
            Statement instruction = con.createStatement();
            ResultSet r = instruction.executeQuery(sql);
            while (r.next()) {

                liste.add(String.valueOf(r.getInt("coll_cle")));

                liste.add(r.getString("coll_nom"));
            }
            if (r != null) {
                r.close();
            }
            if (instruction != null) {
                instruction.close();
            }

        } catch (SQLException se) {
            sbErreur.append(" : pb recherche dans base donnees\n" + sql + "\n" + se);
        }

        try {
            if (con != null) {
                con.close();
            }
        } catch (SQLException se) {
            sbErreur.append(classe + " : recherche_projet : pb fermeture connexion base donnees");
        }

        return liste;
    }

    /**
     * Writes the concordances of index index1 to fichier with MySQL SELECT ... INTO OUTFILE,
     * filtered and ordered as in recherche_contexte but without paging. Each row goes on one line
     * with fields separated by '~', the separator LireFichierIndex splits on. The database server
     * writes the file on its own host and refuses a path that already exists; that refusal
     * surfaces here as false.
     */
    public boolean sauvegardeCollocation(String fichier, String projetCourant,
             int index1,  String orderby, String collocation_affiche) {
        boolean result = true;
        String sql = "select arti_cle, con_avant, `con_chaine`, con_apres, coll_nom\n"
                + " into outfile '" + fichier + "' "
                + "\n fields terminated by '" + '~' + "' "
                + "\n FROM `concordance` cn left join collocation cl on cn.coll_cle=cl.coll_cle "
                + "\n where cn.ind_cle='" + index1 + "'";
        if (collocation_affiche != null && collocation_affiche.length() > 0) {
            if (collocation_affiche.equals(Config.COLLOCATION_RIEN)) {
                sql = sql + "\n AND cl.coll_nom IS NULL";
            } else if (!collocation_affiche.equals(Config.COLLOCATION_TOUTES) && !collocation_affiche.equals("")) {
                collocation_affiche = Connection1.addSlashes2(collocation_affiche);
                sql = sql + "\n AND cl.coll_nom='" + collocation_affiche + "' ";
            }
        }
        if (orderby != null && orderby.length() > 0) {
            if( orderby.equals("con_avant"))sql = sql + "\n ORDER BY reverse(" + orderby+")";
            else sql = sql + "\n ORDER BY " + orderby;
        }
        
        Connection con = Connection1.getConnection1(projetCourant);
        try {
            Statement instruction = con.createStatement();
            // The rows go to the file, so no ResultSet is read.
            instruction.execute(sql);
            
            if (instruction != null) {
                instruction.close();
            }
        } catch (SQLException se) {
            System.out.println("pb de chargement dans le fichier " + fichier + "\n " + sql);
            result = false;
        }

        try {
            if (con != null) {
                con.close();
            }
        } catch (SQLException se) {
            sbErreur.append(classe + " : pb fermeture connexion base donnees");
        }

        return result;
    }

    /**
     * Manual run: the first page of concordances for index key 3 of project essai3, left contexts
     * ordered by their end, only rows without a collocation; the result is discarded.
     */
    public static void main(String[] arg) {
        DBRechercheIndex r = new DBRechercheIndex();
       String projet = "essai3";
       
       r.recherche_contexte(projet, 3, 0, 20,"con_avant",Config.COLLOCATION_RIEN);

    }
}
