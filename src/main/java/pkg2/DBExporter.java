/*
 * Exports a project database as one .sql file per table. execute calls rechercheTables, which
 * fills liste_tables from SHOW TABLES. It then calls enregistrerTables for each table; that method
 * runs mysqldump and copies its standard output into the file. The first failure stops the run and
 * returns false, and files written before it stay on disk.
 */
package pkg2;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

public class DBExporter{
    String projet;
    String repertoire;
    ArrayList<String> liste_tables;
    public DBExporter(String projet,String repertoire) {
        this.projet=projet;
        this.repertoire=repertoire;
        liste_tables=new ArrayList<String>();
    }
    /**
     * repertoire is joined straight onto the table name, so it must end with a separator. For
     * example, "C:/ictena/" and table articles give "C:/ictena/articles.sql". liste_tables is
     * never cleared, so a second call exports every table again.
     */
    public boolean execute() {
        if(!rechercheTables()) return false;
        if(liste_tables!=null) {
            if(liste_tables.size()>0) {
                for(String table :liste_tables) {
                    String fichier=repertoire+table+".sql";
                    if(!enregistrerTables(table,fichier)) return false;
                }
            }
        }
        
        
        return true;
    }
    public boolean rechercheTables() {
        // A test connection to base_test is opened and closed first. A null connection or a close
        // error returns false before the project is read.
        Connection con=Connection1.getConnection1(Config.base_test);
        if(con==null) return false;
        try {
            con.close();
        }
        catch(SQLException sqle)
        {
            System.out.println("rechercheTables() : la connection ne se fait pas");
            return false;
        }
        con=Connection1.getConnection1(projet);
        if(con==null) return false;
        Statement statement;
        String sql = "SHOW TABLES";
        ResultSet result;
        try {
            statement = con.createStatement();
            result = statement.executeQuery(sql);
            // Column 1 of each SHOW TABLES row holds the table name.
            while (result.next()) {
          String table =
            result.getString(1);
          // rajouter les tables à la liste des tables disponibles.
          liste_tables.add(table);
        }
        }
        catch(SQLException s) {
        System.out.println("recherchesTables() // erreur fermeture\n"+sql);
        return false;
        }
        finally { 
            try { if(con!=null) con.close();} 
            catch (SQLException sqle) {
                System.out.println("recherchesTables() // erreur fermeture");
            }
        }
    return true;
    }
    /**
     * Only the dump's standard output is read, line by line, and each line is written to the file
     * followed by "\n". Standard error is not read.
     */
    public boolean enregistrerTables(String table,String fichier){
        String path="./lib/";
    // Runs the mysqldump found under ./lib, relative to the working directory, with the root
    // login. The password goes through the MYSQL_PWD environment variable, not the command line.
    String[] commande = {path+"mysqldump",
            "-u" + Connection1.user_root,
            "--default-character-set=utf8",
            "--skip-comments",
            "--opt",
             projet,
             table};
     File test = new File(fichier);
    FileWriter fw=null;
    try {
         // When the file cannot be opened, fw stays null. The first write then throws, and the
         // general catch turns that into false.
         fw = new FileWriter(test);
        }
    catch(IOException ex) {
     System.out.println(" le fichier " +fichier + "n'est pas trouv\u00e9");
    }
          try{
                      // lancer le backup
            ProcessBuilder pb = new ProcessBuilder(commande);
            pb.environment().put("MYSQL_PWD", Connection1.mdp_root);
            Process child = pb.start();
            InputStream in = child.getInputStream();
            InputStreamReader xx = new InputStreamReader(in);
            BufferedReader reader = new BufferedReader(xx);
            String line = "";
            try {
                    while ((line = reader.readLine()) != null) {
                        fw.write(line + "\n");
                    }
            } 
            finally {
                reader.close();
            }
                    if(xx!=null)xx.close();
                    if(in!=null)in.close();
                    if(fw!=null)fw.close();
          }
            catch(Exception e)
            {
                System.out.println("e"+e+"\n commande \n "+path+"mysqldump "+projet+" "+table);
            return false;
            }
       
        return true;
        }

public static void main(String[] args)
{ 
   
// Exports database essai1 into a fixed directory; the path ends with a slash, as execute needs.
DBExporter dbe = new DBExporter("essai1","C:/ictena/");  
  dbe.execute(); 

}
	
}
