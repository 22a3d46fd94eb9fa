/*
 * Reads a file one line at a time through the inherited Lire loop and, for each line, normalises
 * case and accents with MaChaine1 according to the flags of the JPTypeRecherche. It then stores
 * the trimmed result in the shared TreeSet, so duplicate lines collapse and the set stays sorted.
 */
package pkg2;

import Utiles.MaChaine1;

import java.util.TreeSet;

public class LireFichierLigne extends LireFichier_old {
    
    JPTypeRecherche type ;
    
    public LireFichierLigne(String nomFichier, TreeSet<String> tree,JPTypeRecherche jpTypeRecherche){
        
        super() ;
        this.nomFichier = nomFichier ;
        this.tree =tree ;
        // type must be assigned before Lire runs, because traiter_ligne reads its flags for every
        // line.
        this.type = jpTypeRecherche ;
        
        // The whole file is read before the constructor returns.
        Lire() ;
    }
  
    public LireFichierLigne(String fichier_liste_index) {
      
        throw new UnsupportedOperationException("Not yet implemented");
    }
    
    public void traiter_ligne(){
        
        String maLigne;
        //on change la casse et les accents
        maLigne = MaChaine1.changeCasseAccent(this.line,type.chercheMinMaj,
                type.chercheAccent);
        
        // With no set, each line is still normalised but then dropped.
        if(tree!=null)
               tree.add(maLigne.trim());
        
        
    }
  
   
        public static void main(String[] args) {
        }
    
}
