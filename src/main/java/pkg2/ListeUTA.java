/*
 * Wraps a list of UTA objects. addUTA skips null, and getUTA reads by position.
 */
package pkg2;

import Metier.UTA;

import java.util.ArrayList;

public class ListeUTA {

        private ArrayList<UTA> listeUTA ;
        

   public ListeUTA(){
       listeUTA=new ArrayList<UTA>();
   }
    public void addUTA(UTA mot){
       
       if(mot != null)
           listeUTA.add(mot);
   }
    
   public ArrayList<UTA> getListeMotCle(){
       
       if(listeUTA != null)
           return listeUTA ;
       else
           return new ArrayList<UTA>();
       
   }
   
   
   
   public int taille(){
       return listeUTA.size();
   }
   
   /**
    * An index outside 0 to taille()-1 makes get throw; a null slot yields a new empty UTA instead
    * of null.
    */
   public UTA getUTA(int i){
       if(listeUTA.get(i) != null)
           return listeUTA.get(i) ;
       else
           return new UTA();
       
   }

}
