package Utiles;

/** Contient des methodes essentielles sur les tableaux
 */
public class MonTableau {
    
    String[] tab ;
    
    public MonTableau(String[] tab) {
        super() ;
        this.tab = tab ;
    }
    
    // Verifie si la chaine recherche est incluse dans le tableau tab.
    public boolean contient(String recherche) {
       // A null or empty array contains nothing.
       if ((tab == null) || (tab.length <= 0)) {
           return false ;
       } 
       for (String t : tab) {
           // Throws NullPointerException if the array holds a null element; the search itself may
           // be null and just never matches.
           if (t.equals(recherche)) {
               return true ;
           }
       }
       return false ;
    }
}
