/*
 * Loads a SQL dump into a named database by running the mysql command-line client, and reads the
 * data type of the articles date column from INFORMATION_SCHEMA. The project name given at
 * construction is the target of both. restore also overwrites the stored file path with the
 * absolute path of the file it receives.
 */
package base;

import java.io.File;
import java.io.IOException;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class DBImporter {
    
    String nv_projet;
    String fichier_sauvegarde_sql;
    
    
    public DBImporter(String nv_projet, String fichier_sauvegarde_sql) {
        this.nv_projet = nv_projet;
        this.fichier_sauvegarde_sql = fichier_sauvegarde_sql;
    }
    
    /**
     * Returns true only if a connection to the base_test database opens and then closes without
     * error.
     */
    public boolean verif_bd() { // verifier présence base de donnees
    
        Connection con = Connection1.getConnection1(BaseDiatag.base_test);
        
        if (con == null)
            return false;
        try {con.close(); return true;}
        catch (SQLException sqle) { return false; }
    }
    
    
    public boolean restore(File fichier_sql) {
        
        fichier_sauvegarde_sql = fichier_sql.getAbsolutePath();
        boolean restore = true;
        String user = BaseDiatag.user;
        String password = BaseDiatag.mdp;
        // This command line is only printed, with the password masked. The process below is
        // started from its own argument list.
        String connect = "mysql -u "+user+" -p"+password+" --default-character-set="+BaseDiatag.CHARACTER_CHAMP+" "+
                               nv_projet  +" < \""+fichier_sauvegarde_sql+"\"";
        // le mot de passe n'est pas affiché
        System.out.println(" connect "+ connect.replace(" -p"+password, " -p****") );
     // le client mysql lit le dump sur son entree standard ; on attend qu'il ait fini et son
     // code de retour dit si la restauration a reussi
     try {
          // le mot de passe passe par l'environnement du client (MYSQL_PWD), pas par sa ligne de commande
          ProcessBuilder pb = new ProcessBuilder("mysql", "-u", user,
                  "--default-character-set="+BaseDiatag.CHARACTER_CHAMP, "--database="+nv_projet);
          // The mysql client reads MYSQL_PWD from its environment, so the password is not among
          // the process arguments.
          pb.environment().put("MYSQL_PWD", password);
          // The dump file becomes the client's standard input, and the client's output and errors
          // go to this program's console.
          pb.redirectInput(new File(fichier_sauvegarde_sql));
          pb.redirectOutput(ProcessBuilder.Redirect.INHERIT);
          pb.redirectError(ProcessBuilder.Redirect.INHERIT);
          Process process = pb.start();
          try {
                // Blocks until the client exits. Only exit code 0 counts as a successful restore.
                restore = (process.waitFor() == 0);
          }
          catch (InterruptedException ie) { System.out.println("interruption"); return false;}
          
        return restore;
        }
        catch (IOException ex) { String message = "Impossible de restaurer le dump"+ex.getMessage(); 
                                // If the client cannot be started, for example when mysql is not
                                // on the PATH, this returns false.
                                System.out.println(" exectpoin "+ex.getMessage()); return false;}
		 
    }
    
    
    public String rechercheTypeDate() {
        
        String result = "";
        String sql = "SELECT DATA_TYPE FROM COLUMNS where TABLE_NAME='articles' and COLUMN_NAME= 'arti_date' and TABLE_SCHEMA='"+nv_projet+"'";
        
        Connection con = Connection1.getConnection1(BaseDiatag.INFORMATION_SCHEMA);
        if (con == null) {
            return result;
        }
        
        try {
            Statement instruction = con.createStatement();
            ResultSet r =       instruction.executeQuery(sql);
            // With several rows the last one wins. With no rows, or on any SQLException, the empty
            // string is returned.
            while (r.next()) { result = r.getString("DATA_TYPE"); }
            
            if (r != null)
                r.close();
            if (instruction != null)
                instruction.close();
        }
        catch (SQLException se) {}
        
        try {
            if (con != null)
                con.close();
        }
        catch (SQLException se) {}
        
        
        return result;
        
    }
    
    
    public static void main (String args[] ) {
    
        String nv_projet = "fablesa";
        String fichier_sauvegarde_sql = "C:\\Documents and Settings\\utilisateur\\Mes documents\\NetBeansProjects\\ictena_concordance\\PROJETS\\fables\\exporter\\f.sql";
        
        DBImporter dbi = new DBImporter(nv_projet, fichier_sauvegarde_sql);
        
        dbi.rechercheTypeDate();
        
    }
    
    
}
