/*
 * Writes index data into one project's database: a named index list, entries in that list,
 * concordance contexts bulk-loaded from a file, and collocations tied to an index entry and to
 * concordance rows. Each method gets its own connection for the project name from
 * Connection1.getConnection1 and closes it in a finally block, so the methods share no connection
 * and need no call order beyond the rows they reference. Failures are not thrown; they are
 * appended to sbErreur and reported through the return value, false or -1.
 */
package index;

import base.LoadData;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import pkg2.Connection1;

public class DBInsertIndex
{
 /**
  * Class name put in front of the error messages appended to sbErreur.
  */
 String classe = DBInsertIndex.class.getName();
 /**
  * Error text gathered across every call on this instance; nothing here clears it, so a caller
  * reads it after one or more calls, as main does.
  */
 StringBuilder sbErreur =  new StringBuilder();
  // renvoie vrai si a reussi a inserer  le nom de la liste
  public boolean insererNomListe(String projetCourant, String nom_liste, boolean chercheMinMaj, boolean  chercheAccent)
  {
   // Stays true unless the insert or the close throws.
   boolean resultat=true;
   // Both flags are stored as 0 or 1; for example, chercheMinMaj true and chercheAccent false give
   // the row (NULL, nom_liste, 1, 0).
   int minmaj=0;
   if (chercheMinMaj) minmaj=1;
   int accent=0;
   if (chercheAccent) accent=1;
      Connection con = Connection1.getConnection1(projetCourant);

        try
        {
            String sql = "";
            // NULL is passed for the key column, leaving its value to the database.
            String sql_projet = "INSERT INTO  `liste_index` (`liste_ind_cle`, `liste_ind_nom`, `liste_ind_casse`, `liste_ind_accent`) "
            + "VALUES (NULL, ?, ?, ?);";
            PreparedStatement statement = con.prepareStatement(sql_projet);
            statement.setString(1, nom_liste);
            statement.setInt(2, minmaj);
            statement.setInt(3, accent);
            statement.execute();

        }
        catch (SQLException sqle)
        {
            sbErreur.append("\nERREUR : " + classe + " : insertion du nom de la liste\n" + sqle);
            resultat=false;
        }
        finally
        {
            try
            {
                // If the close fails, the result becomes false even when the insert succeeded.
                con.close();
            }
            catch (SQLException sqle)
            {
                sbErreur.append("\nErreur : " + classe + "insererNomListe : La connexion \u00e0 Mysql ne se ferme pas .\n" + sqle);
                resultat=false;
            }
        }
      return resultat;
  }

   /**
    * Inserts one entry named ch_index into the list whose key is rep_index_int, returning true
    * unless the insert or the close throws.
    */
   public boolean insererIndex(String projetCourant, int rep_index_int, String ch_index)
  {
   boolean resultat=true;
   Connection con = Connection1.getConnection1(projetCourant);
        try
        {
            String sql = "";
            String sql_projet = "INSERT INTO `index` ( `ind_cle` ,`liste_ind_cle` ,`ind_nom` ) "
            + "VALUES (NULL , ?, ?);";
            PreparedStatement statement = con.prepareStatement(sql_projet);
            statement.setInt(1, rep_index_int);
            statement.setString(2, ch_index);
            statement.execute();

        }
        catch (SQLException sqle)
        {
            sbErreur.append("\nERREUR : " + classe + " : insertion du nom de la liste\n" + sqle);
            resultat=false;
        }
        finally
        {
            try
            {
                con.close();
            }
            catch (SQLException sqle)
            {
                sbErreur.append("\nErreur : " + classe + "insererNomListe : La connexion \u00e0 Mysql ne se ferme pas .\n" + sqle);
                resultat=false;
            }
        }
      return resultat;
  }

  public boolean  insererContexte(String projetCourant, String fichier)
  {
  // The regex matches a single backslash, so a path such as C:\a\b.txt becomes C:/a/b.txt before
  // it is handed to LoadData.
  fichier = fichier.replaceAll("\\\\", "/");
  // Builds the load command for the concordance table from the file, passing ~ and newline as
  // separators.
  String chaine = LoadData.getLoadData(fichier, projetCourant , "concordance", "~", "\n", "");
  int execute = LoadData.execute(chaine, projetCourant);
  // Only a negative count from LoadData.execute counts as failure; zero or more is success.
  if (execute<0) return false;
  return true;
  }

  /**
   * Returns the key of the collocation named chaine for index entry ch_index_int, creating the row
   * if it is absent, or -1 on an SQL error.
   */
  public int insererCollocation(String projetCourant, String chaine, int ch_index_int)
  {
    // Trimming first makes "  utile " and "utile" resolve to the same row in both the lookup and
    // the insert.
    chaine=chaine.trim(); int result=0;
    Connection con = Connection1.getConnection1(projetCourant);

    try
        {
            //Recherche si coll_nom et ind_cle déjà existe
            String sql = "SELECT coll_cle from collocation WHERE coll_nom=? and ind_cle =?";
            PreparedStatement statement = con.prepareStatement(sql);
            statement.setString(1, chaine);
            statement.setInt(2, ch_index_int);
            ResultSet r = statement.executeQuery();
            // -1 means not found; if several rows match, the loop keeps the key of the last row
            // read.
            int cle_trouve=-1;
            while (r.next())  cle_trouve= r.getInt("coll_cle");
            if (cle_trouve>-1) result=cle_trouve;
            else
            {
            sql = "INSERT INTO `collocation` (`coll_cle` ,`ind_cle` ,`coll_nom` ) "
             + " VALUES (NULL , ?, ?);";
             PreparedStatement insertion = con.prepareStatement(sql);
             insertion.setInt(1, ch_index_int);
             insertion.setString(2, chaine);
             insertion.execute();
            // recuperer le p-index de la collocation cree
             sql = "SELECT coll_cle from collocation WHERE coll_nom=? and ind_cle=? limit 1";
             PreparedStatement recherche = con.prepareStatement(sql);
             recherche.setString(1, chaine);
             recherche.setInt(2, ch_index_int);
             r = recherche.executeQuery();
              while (r.next())  result=r.getInt("coll_cle");
            }

        }
        catch (SQLException sqle)
        {
            sbErreur.append("\nERREUR : " + classe + " : insertion d'une nouvelle collocation\n" + sqle);
            result=-1;
        }
        finally
        {
            try
            {
                con.close();
            }
            catch (SQLException sqle)
            {
                sbErreur.append("\nErreur : " + classe + "insererCollocation : La connexion \u00e0 Mysql ne se ferme pas .\n" + sqle);
                // Returning here replaces any key already found, so a close failure always yields
                // -1.
                return -1;
            }
        }
        return result;
  }

   /**
    * Removes the collocation named coll for index entry ch_index_int, returning false if it does
    * not exist or if an SQL error occurs.
    */
   public boolean supprimerCollocation (String projetCourant,   String coll, int ch_index_int)
   {
   boolean result=true;
    Connection con = Connection1.getConnection1(projetCourant);
    // Stays -1 unless the lookup finds a row; with duplicates, the last key read wins.
    int coll_cle=-1;
    try
        {
            // recherche l'index de la collocation dans la table collocation
            String sql = "SELECT coll_cle FROM `collocation` WHERE `coll_nom`=? and ind_cle=?";
            PreparedStatement recherche = con.prepareStatement(sql);
            recherche.setString(1, coll);
            recherche.setInt(2, ch_index_int);
            ResultSet r = recherche.executeQuery();
             while (r.next())  coll_cle=  r.getInt("coll_cle");
            Statement statement = con.createStatement();
            // s'il y coll_cle dans la table collocation on update concordance et on supprime la collocation dans collocation
            if (coll_cle!= -1)
            {
                // remet le coll_cle dans les concordance à 0 (cad pas de collocation)
            sql = "UPDATE concordance SET coll_cle=0 WHERE ind_cle ='"+ch_index_int+"' and coll_cle='" + coll_cle + "'";
             // Concordance rows are reset to 0 before the delete, so none still points at the
             // removed key.
             statement.execute(sql);
                // détruit l'entrée dans collocation
            sql = "DELETE FROM collocation WHERE ind_cle ='"+ch_index_int+"' and coll_cle='" + coll_cle + "'";
             statement.execute(sql);
            }
           else  {result=false;
           }

        }
        catch (SQLException sqle)
        {
            sbErreur.append("\nERREUR : " + classe + " : suppression des collocations \n" + sqle);
            System.out.println("\nERREUR : " + classe + " : suppression des collocations \n" + sqle);
            result=false;
        }
        finally
        {
            try
            {
                con.close();
            }
            catch (SQLException sqle)
            {
                sbErreur.append("\nErreur : " + classe + "suppression des collocations : La connexion \u00e0 Mysql ne se ferme pas .\n" + sqle);
                result=false;
            }
        }
   return result;
   }

  /**
   * Sets the collocation of concordance row con_cle to the collocation named for index entry
   * ch_index_int, returning true when the update was issued.
   */
  public boolean majCollDansContexte(String projetCourant, int con_cle, String collocation, int ch_index_int)
  {
  int result=-1;
  Connection con = Connection1.getConnection1(projetCourant);

      try
        {
            Statement statement = con.createStatement();
            String sql = "";
            // Config.COLLOCATION_RIEN maps to key 0, the same "no collocation" value that
            // supprimerCollocation writes, so the row is cleared without a lookup.
            if (collocation.equals(Config.COLLOCATION_RIEN)) result=0;
            else
            {
            sql = "SELECT coll_cle from collocation WHERE coll_nom=? and ind_cle =?";
            PreparedStatement recherche = con.prepareStatement(sql);
            recherche.setString(1, collocation);
            recherche.setInt(2, ch_index_int);
            ResultSet r = recherche.executeQuery();
            while (r.next())  result= r.getInt("coll_cle");
            }
            // si oui, maj le contexte
            if (result>-1)
            {
            // LIMIT 1 caps the update at a single row for con_cle.
            sql = "UPDATE `concordance` SET `coll_cle` = '" + result + "' WHERE `concordance`.`con_cle` ="+con_cle+" LIMIT 1";
            statement.execute(sql);
            }
         }
        catch (SQLException sqle)
        {
            sbErreur.append("\nERREUR : " + classe + " : maj de la collocation d'une concordance\n" + sqle);
            result=-1;
        }
        finally
        {
            try
            {
                con.close();
            }
            catch (SQLException sqle)
            {
                sbErreur.append("\nErreur : " + classe + "maj de la collocation d'une concordance : La connexion \u00e0 Mysql ne se ferme pas .\n" + sqle);
                result=-1;
            }
        }
         if (result>-1) return true;
         else return false;
}

  
  /**
   * Runs insererContexte for one project and load file, then prints the errors collected.
   */
  public static void main(String[] args)
{
    DBInsertIndex d = new DBInsertIndex();
    String ch = "utile";
    d.insererContexte("fourrier_index_1", "C:/Documents and Settings/Utilisateur/Mes documents/NetBeansProjects/ictena_concordance/PROJETS/fourrier_index_1/index/fausse_industrie/load.txt");
     System.out.println("sb "+ d.sbErreur.toString());
}
}
