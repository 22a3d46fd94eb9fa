/*
 * Inspects the articles table of one project database. getSources uses DESCRIBE to check whether
 * the column named by Config.SOURCE_NOM exists, then collects the source of each article, putting
 * Config.NC in place of an empty or unreadable value; the TreeSet sorts the names and keeps each
 * once. getBalises reads the column metadata of articles, returns the upper-cased names of the
 * columns after the mandatory ones, except title and source, and also sets typeDate from the type
 * of column NB_OBLIGATOIRE_ARTICLE. getTypeDate is therefore only meaningful after getBalises.
 * Errors are gathered in sbErreur.
 */
package pkg2;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.TreeSet;

public class DBRechercheMeta {

    String classe = "DBRechercheMeta";
    StringBuilder sbErreur = new StringBuilder();
    // pour la recherche
    String projetCourant;
    /**
     * Stays 0 until getBalises recognises the date column's type.
     */
    int typeDate = 0;
    String source = Config.SOURCE_NOM;
    String nc = Config.NC;

    public DBRechercheMeta(String projetCourant) {
        this.projetCourant = projetCourant;
    }

    public TreeSet<String> getSources() {
        TreeSet<String> resultat = new TreeSet<String>();
        Connection con = Connection1.getConnection1(projetCourant);
        try // execution requete
        {
            Statement statement = con.createStatement();
            String sql = "DESCRIBE articles" ;
            ResultSet result = statement.executeQuery(sql.toString());
            boolean flag = false;
            while (result.next()) {
                // The first column of DESCRIBE output is the field name.
                String champ = result.getString(1);
                if (champ.equals(source)) {
                    flag = true;
                }
            }
            if (flag) {
                sql = "SELECT source, arti_cle from articles ";
                result = statement.executeQuery(sql.toString());
                while (result.next()) {// on recherche le nom des differentes sources

                    String source_nom = "";
                    try {// source prmi les champs
                        // A failed lookup of this column falls back to Config.NC rather than
                        // aborting the loop.
                        source_nom = result.getString(Config.SOURCE_NOM);

                    } catch (SQLException sqle) {
                        source_nom = Config.NC;
                    }
                    if (source_nom == null || source_nom.equals("")) {
                        source_nom = Config.NC;
                    }
                    // pas de source
                    resultat.add(source_nom);
                }
            } else {
                // Without the source column, the set holds only the NC marker.
                resultat.add(nc);
            }
        } // try
        catch (SQLException s) {
            sbErreur.append("ERREUR : ").append(classe).append(" : pb de recherche du nom des sources\n").append(s.getMessage());
        } finally {
            try {
                con.close();

            } catch (SQLException sqle) {
                sbErreur.append("Erreur : La connexion de Mysql ne se ferme pas .\n ( ").append(classe).append(")");
            }

        }

        return resultat;
    }

    public static void main(String arg[]) {
        DBRechercheMeta db = new DBRechercheMeta("az");
        ArrayList<String> balises = db.getBalises();

        for (String b : balises) {
            System.out.println("balises " + b);
        }

        TreeSet<String> sources = db.getSources();
        for (String b : sources) {
            System.out.println("source " + b);
        }

    }

    public ArrayList<String> getBalises() {
        ArrayList<String> balises = new ArrayList<String>();
        Connection con = Connection1.getConnection1(projetCourant);
        try // execution requete
        {
            Statement statement = con.createStatement();
            // Only the column metadata is used, and it does not depend on whether a row matches.
            String sql = "SELECT * FROM articles WHERE arti_cle='1'";
            ResultSet result = statement.executeQuery(sql.toString());
            ResultSetMetaData rsmd = result.getMetaData();

            // JDBC columns are numbered from 1, so with 5 mandatory columns and 8 in total,
            // columns 6, 7 and 8 are examined.
            for (int i = Config.NB_OBLIGATOIRE_ARTICLE + 1; i < rsmd.getColumnCount() + 1; i++) {
                String nom_colonne = rsmd.getColumnName(i);

                // le titre et la source ne font pas partie des balises
                if (!nom_colonne.equals(Config.TITRE_CHAMP) && !nom_colonne.equals(Config.SOURCE_NOM)) {
                    balises.add(rsmd.getColumnName(i).toUpperCase());
                }
            }


            // The date column is taken to be the last mandatory one. DATE maps to DATE_TYPE_DATE
            // and VARCHAR to DATE_TYPE_STRING; any other type leaves typeDate unchanged and adds
            // an error.
            int type = rsmd.getColumnType(Config.NB_OBLIGATOIRE_ARTICLE);

                if (type == Types.DATE) {
                    typeDate = Config.DATE_TYPE_DATE;
                } else {
                    if (type == Types.VARCHAR) {
                        typeDate = Config.DATE_TYPE_STRING;
                    } else {
                        sbErreur.append("\nERREUR : ").append(classe).append(" le type de colonne arti_date n'est pas correct");
                    }
                }
           

        }// try
        catch (SQLException s) {
            sbErreur.append("\nERREUR : ").append(classe).append(" : pb de recherche dans la base des noms des colonnes des tablese\n").append(s.getMessage());
        } finally {
            try {
                con.close();
            } catch (SQLException sqle) {
                sbErreur.append("\nErreur " + classe + ": La connexion de Mysql ne se ferme pas .\n ( " + classe + ")");
            }

        }

        return balises;

    }

    /**
     * Returns the value set by the latest getBalises call, or 0.
     */
    public int getTypeDate() {
        return typeDate;
    }

    public StringBuilder getErreur() {
        // The buffer is cut in place, so text past 2000 characters is dropped permanently.
        if (sbErreur.length() > 2000) {
            sbErreur.delete(2000, sbErreur.length());
        }
        return sbErreur;
    }
}
