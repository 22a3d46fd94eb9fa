/*
 * Builds the list of search keywords, creating the list on first use. setListeMotCle splits a
 * string on whitespace and appends one MotsCles per token, with count 0 and a colour taken in turn
 * from Config.COULEURSMOTSCLES.
 */
package pkg2;

import java.util.ArrayList;
import java.util.StringTokenizer;

public class ListeMotsCles {

    private ArrayList<MotsCles> listeMotsCles;

    public void setListeMotCle(String mot_cle_chaine){
        
        if(listeMotsCles == null)
            listeMotsCles =  new ArrayList<MotsCles>() ;

         StringTokenizer token_mot_cle = new StringTokenizer(mot_cle_chaine);

        String mot_cle;
        
        String [] couleurs=Config.COULEURSMOTSCLES;
        
        int compteurMot=0, num_couleur;
        
        while (token_mot_cle.hasMoreTokens()) {
                mot_cle = token_mot_cle.nextToken();

                // Colours cycle by token position, e.g. with 3 colours, tokens 0 to 4 get colours
                // 0, 1, 2, 0, 1. compteurMot restarts at 0 on each call, so a later call reuses
                // the first colours.
                num_couleur=compteurMot% couleurs.length;

                MotsCles mot=new MotsCles(mot_cle,0,couleurs[num_couleur]);

                listeMotsCles.add(mot);
                compteurMot++;
        }
    }
    
   public void addListeMotCle(MotsCles mot){
       if(listeMotsCles == null)
            listeMotsCles =  new ArrayList<MotsCles>() ;
       
       if(mot != null)
           listeMotsCles.add(mot);
   }
    
   /**
    * Returns the live list; when none exists yet, it returns a new empty list that is not kept.
    */
   public ArrayList<MotsCles> getListeMotCle(){
       
       if(listeMotsCles != null)
           return listeMotsCles ;
       else
           return new ArrayList<MotsCles>();
       
   }

}
