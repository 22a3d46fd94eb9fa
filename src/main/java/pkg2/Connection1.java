/*
 * Opens JDBC connections to a MySQL database on localhost and offers static string helpers for
 * escaping and unescaping quotes, escaping LIKE wildcards and swapping a few characters.
 * Connection credentials come from static fields filled from the environment, and getConnection1
 * reports failure by returning null, so callers must check the result.
 */
package pkg2;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

public class Connection1 {

    
    public StringBuffer sbErreur;
    public static int sql_empan = 1000;
    // réglages ICTENA_MDP et ICTENA_UTILISATEUR de l'environnement, root par défaut
    public static String mdp_root=System.getenv().getOrDefault("ICTENA_MDP", "root");
    public static String user_root=System.getenv().getOrDefault("ICTENA_UTILISATEUR", "root");
    public static String exe_mysqldump="c:\\Program Files\\MYSQL\\MYSQL Server 5.1\\bin\\mysqldump.exe";
    public static String INFORMATION_SCHEMA = "INFORMATION_SCHEMA";
    
    public Connection1(StringBuffer sbErreur) {
        
        this.sbErreur=sbErreur;
    
    }
    
    
    public static void essai(){
    }
    public StringBuffer getSbErreur() {
        return sbErreur;
    }
    
    public static Connection getConnection1(String baseDonnees) {

        String driver;
        String url;
        String mdp;
        String user;
        Connection con=null;

        try {
            driver = "com.mysql.jdbc.Driver";
            mdp=mdp_root;
            user=user_root;
            url = "jdbc:mysql://localhost/"+baseDonnees;

            // Loading the driver class lets DriverManager find it for the URL. If the class is
            // absent, the first catch runs.
            Class.forName(driver).newInstance();
            con = DriverManager.getConnection(url, user, mdp);
        } catch (ClassNotFoundException e) {
            System.out.println("Connection1 : classe introuvable " + e);
        } catch (SQLException ex) {
            System.out.println("Connection1 : connexion impossible" + ex);
        }  catch (Exception e) {
            System.out.println("Connection1 : probleme de driver" + e);
        }

        return con;
    }

    public static String addSlashes(String chaine){
        
        return chaine;
    }
    public static String addSlashes2(String valeur){
    
     // Null and empty strings are returned unchanged. Otherwise each single quote gets a
     // backslash, so aujourd'hui becomes aujourd\'hui.
     if( valeur!=null && valeur.length()>0){
         valeur=valeur.replace("'", "\\'");
     }
     return valeur;
    } 
    public static String suppSlashes(String chaine){

        if (chaine != null && chaine.length() > 0) {
            // For example l\'a becomes l'a, and a doubled backslash collapses to one.
            chaine = chaine.replace("\\'", "'");
            chaine = chaine.replace("\\\"", "\"");
            chaine = chaine.replace("\\\\", "\\");
        }
        return chaine;
    }
    
    public static String addSlashesLike(String chaine){

        if (chaine !=null&&chaine.length()>0){
            chaine=addSlashes(chaine);
            // Escapes the LIKE wildcards, so 50%_x becomes 50\%\_x.
            chaine=chaine.replace("%", "\\%");
            chaine=chaine.replace("_", "\\_");        
        }
         return chaine;
    }
    
    public static String remplace(String chaine) {
	
        // Maps three characters to three others. remplaceinverse applies the reverse mapping.
        chaine = chaine.replace('\u009c','\u0153');
	chaine = chaine.replace('\u008c','\u0152');
	chaine = chaine.replace('\u0080','\u20ac');
                
		return chaine;
	}

     public static String remplaceinverse(String chaine) {
	
        chaine = chaine.replace('\u0153','\u009c');
	chaine = chaine.replace('\u0152','\u008c');
	chaine = chaine.replace('\u20ac','\u0080');
	
        return chaine;
	}
    
     /**
      * Prints sample outputs of addSlashes and addSlashes2.
      */
     public static void main(String[] args){
        
    
        System.out.println("je passe "+Connection1.addSlashes("aujourd'hui\\slashes\""));
        String chaine="aujourd'hui";
        System.out.println("chaine "+Connection1.addSlashes2(chaine));
    
     
     }
    
        
    
}
