/*
 * Builds an SQL string ending in the placeholder "WHERE AND( )", replaces it with a single space
 * and prints the result.
 */
package pkg2;

public class NewClass {
    
    public static void main(String ar[]){
        
        String remplace = "WHERE AND( )" ;
        String nouveu = " " ;
        
         String sql_chaine = "SELECT distinct a.arti_cle FROM  articles a " +
                     remplace ;
         String trouve = "";
         
         if(sql_chaine.endsWith(remplace)){
            // replace swaps every occurrence, not only the trailing one; if the string did not end
            // with the placeholder, trouve stays empty.
            trouve = sql_chaine.replace(remplace,nouveu);
        }
        System.out.println("ciane "+trouve);
    }
    
}
