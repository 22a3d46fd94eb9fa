package base;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

public class Connection1 {
public StringBuffer sbErreur ;

  public static int sql_empan = 1000;
  public static String mdp_root = BaseDiatag.mdp;
    public static String user_root = BaseDiatag.user;
    public static String INFORMATION_SCHEMA = "INFORMATION_SCHEMA";

public Connection1(StringBuffer sbErreur)
  {   
	this.sbErreur=sbErreur;    
  }
 public static void essai (){
 }
public StringBuffer getSbErreur()
  {
	return sbErreur;
  }

  /**
  * Methode chargée de fournir une reference de connection a la base de donnees
  */
    public static Connection  getConnection1(String baseDonnees)
	{
    Connection con = null;
	try 
      	{
            String driver = "com.mysql.jdbc.Driver";
            String mdp = mdp_root;
            String user = user_root;

            String url = "jdbc:mysql://localhost/" + baseDonnees;
            Class.forName(driver).newInstance(); // Ouvre le pilote si besoin
            con = DriverManager.getConnection( url, user, mdp);
	}
      	catch (ClassNotFoundException e)
		{
        System.out.println("Connection1 : classe introuvable "+e);
        }
      	catch (SQLException ex)        	
		{
          System.out.println("Connection1 : connexion impossible"+ex);
        }
        catch (Exception e)
         {
           System.out.println("Connection1 : probleme de driver"+e);
       }
	 return con;
  }




    /**
     * renvoie la chaine passée en paramètres sans la modifier
     * @param chaine
     * @return
     */
     public static String addSlashes(String chaine)
  {
           return chaine;

    }
     /**
     * remplace les ' par des \' pour l'insertion MYSQL
     * @param valeur
     * @return
     */
     public static String addSlashes2(String valeur)    {

       if (valeur != null && valeur.length() > 0)	{
		valeur = valeur.replace("'","\\'");
          }
       return valeur;
     }

     /**
**
 * retire les slashes de la chaine passée en paramètres
 * @param chaine
 * @return
 */

    public static String suppSlashes(String chaine){
        //Si la chaine a des antislaches , on les retire
        if (chaine != null && chaine.length() > 0)
        {
            chaine = chaine.replace("'", "'");
            chaine = chaine.replace("\\\"", "\"");
            chaine = chaine.replace("\\\\", "\\");
        }
        return chaine;
    }


/**
**
**
**
* ajoute les anti _slashes à la chaine correspondant au motif passé en paramètres pour une requete de type like
* @param chaine
* @return
*/


  public static String addSlashesLike(String chaine)
  {
   // Ajout des anti slashes sur le motif recherché pour les requetes like

    if (chaine != null && chaine.length()>0)
          {
            // ajout des antislaches
            chaine = addSlashes(chaine);
            chaine = chaine.replace("%", "\\%");
            chaine = chaine.replace("_", "\\_");
          }
    // fin de l'ajout des antislaches
    
   return chaine;

  }

    /**
    * remplace les caractères spéciaux mal décodés (œ, Œ, €) par leurs caractères UTF8 pour mySql
    * @param chaine
    * @return
    */
   public static String remplace (String chaine) {
        // remplacer les œ et les Œ qui ne sont pas reconnus tels quels
        chaine = chaine.replace('\u009c', '\u0153'); //œ
        chaine = chaine.replace('\u008c', '\u0152'); //Œ
         // remplacer les € car €, n'est pas reconnu
        chaine = chaine.replace('\u0080', '\u20ac'); //€
        return chaine;
    }
   public static String remplaceinverse (String chaine) {
        // remplacer les œ et les Œ qui ne sont pas reconnus tels quels
        chaine = chaine.replace('\u0153', '\u009c'); //œ
        chaine = chaine.replace( '\u0152','\u008c'); //Œ
         // remplacer les € car €, n'est pas reconnu

        chaine = chaine.replace('\u20ac','\u0080'); //€
        return chaine;
    }


 public static void main(String args[])
 {
     System.out.println("je passe "+ addSlashes ("aujourd'hui\\slashes\""));
     String chaine = "aujourd'hui";
     System.out.println("chaine "+ addSlashes2(chaine));
 }

}
