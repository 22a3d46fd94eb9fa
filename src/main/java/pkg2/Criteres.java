/*
 * Holds the ordered list of selection criteria, each a Critere with a name, a Config kind and a
 * TreeSet of chosen string values. The constructor fixes the order: source, date, one criterion
 * per tag name, then title and text. Callers find a criterion by name with getCritere, fill or
 * read its set, empty every set with annule_critere, and print all of them except the last with
 * affiche_Criteres.
 */
package pkg2;

import Utiles.Comparateur.CompDate;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Properties;
import java.util.TreeSet;

public class Criteres {
    private ArrayList<Critere> criteres;
    private String lstJournaux[];
    
    /**
     * Shared by every instance and given to the date criterion's TreeSet, so that set orders its
     * values with this comparator rather than by plain string order.
     */
    static final Comparator ORDRE_DATE = new CompDate();
    
    /*
     * on initialise avec les critères 
     */
    private String source = "SOURCE";
    private String date = "DATE";
    private String titre = "TITRE";
    private String texte = "TEXTE";
    
   public Criteres(ArrayList<String> balises) {
        this.criteres = new ArrayList<>();
        
        /*
           à ce stade, on pense que le contenu doit être trié sous format de String
        */
        criteres.add(new Critere(source,Config.SOURCE,new TreeSet<String>()));
        // Only the date set gets a comparator; every other set sorts its strings in natural order.
        criteres.add(new Critere(date,Config.DATE,new TreeSet<String>(ORDRE_DATE)));
        /*
        *on ajoute les balises
        */
        if(balises!=null) {
            // A null or empty tag list adds nothing, which leaves four criteria. Each tag becomes
            // a RUBRIQUE criterion, in list order, between date and title. A repeated tag name
            // gives two criteria, and getCritere only ever returns the first of them.
            if(balises.size()>0) {
                for(int i=0;i<balises.size();i++) {
                    String nombalise=balises.get(i);
                    criteres.add(new Critere(nombalise,Config.RUBRIQUE,new TreeSet<String>())); 
                }
            }
        }
         criteres.add(new Critere(titre,Config.TITRE,new TreeSet<String>()));
        criteres.add(new Critere(texte,Config.TEXTE,new TreeSet<String>()));
     
    }
    
  
   /**
    * Maps the fixed positions 0 to 3 to the base names. Any other index returns a message string
    * instead of throwing.
    */
   public String getNomCriteres(int i) {
       if(i==0) return source ;
       if(i==1) return date;
       if(i==2) return titre;
       if(i==3) return texte;
       return "erreur dans getNomCritere";
   }
   
    /**
     * Takes the Config.NB_RUBRIQUES_FACULTATIVES constant away from the current number of
     * criteria.
     */
    public int getNombrefacultatif() {
        int nb=criteres.size();
        return nb - Config.NB_RUBRIQUES_FACULTATIVES;
    }
    /**
     * Linear search on the exact name, where the first match wins. When no name matches, or the
     * loop throws, it returns a new empty criterion named "erreur" of kind Config.DATE instead of
     * null.
     */
    public Critere getCritere(String nom) {
        try {
            for(int i=0;i<criteres.size();i++) {
                Critere c = criteres.get(i);
                if(c.getNom().equals(nom)) return c;
            }
        }catch (Exception e) {System.out.println("Erreur : Criteres.java // getCritere");}
        return new Critere("erreur",Config.DATE,new TreeSet<String>()); 
    }
/*
 * raz des critères 
 */
   
    public void annule_critere() {
    try {
        // Empties each value set in place, so the Critere objects and their order stay as the
        // constructor built them.
        for(int i=0;i<criteres.size();i++) {
            criteres.get(i).getContenu().clear();
            }
        }catch (Exception e) {System.out.println("Erreur : Criteres.java // getCritere");}
        }
    /**
     * Returns the internal list itself, so a caller that adds or removes items changes this
     * object.
     */
    public ArrayList<Critere> getCriteres() {
        return criteres;
    }
    
    public int taille() {
        return this.getCriteres().size();
    }
    /*
    rend sous forme de chaîne de caractère les critères
    */
   public StringBuilder affiche_Criteres() {
       StringBuilder sb =new StringBuilder();
       sb.append("CRITERES DE SELECTION\r\n");
       ArrayList<Critere> liste_critere=this.getCriteres();
        for(int i=0;i<liste_critere.size();i++) {
            // The last criterion, which is text as the constructor builds the list, is skipped.
            // For example, a source set {"A","B"} adds "\r\nSOURCE : A ; B ; ".
            if(i==liste_critere.size()-1 ) {
                //on ne fait rien
               }
            else {
           Critere c=liste_critere.get(i);
            sb.append("\r\n"+c.getNom()+" : ");
            TreeSet<String> tree=c.getContenu();
            Iterator it=tree.iterator();
            while(it.hasNext()) {
                String chaine_contenu_critere=(String)it.next();
                sb.append(chaine_contenu_critere+" ; ");
            }
        }          
        }
       return sb;
   }
   
   /**
    * Prints a test string, then each JVM system property as "key // value".
    */
   public static void main(String[] args) {
       System.out.println("ééé");
   Properties p=System.getProperties();
      Enumeration dd=p.propertyNames();
      while(dd.hasMoreElements()) {
          String key=(String)dd.nextElement(); String valeur=p.getProperty(key);
          System.out.println(key+" // "+valeur);
      }
    
   }
         
}
