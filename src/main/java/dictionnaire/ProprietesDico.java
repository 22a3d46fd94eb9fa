/*
 * Loads slash-separated lists from a properties resource and answers lookups on them.
 * getProperties must run first, since every other method reads the arrays it fills, and they stay
 * null until then. tab_elide and tab_elide_c are matched by index, and so are
 * tab_lettresaremplacer and tab_remplacelettres.
 */
package dictionnaire;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Properties;

public class ProprietesDico {
    public String fichier_ressources = "dico.properties";
    String[] tab_elide;
    String[] tab_elide_c;
    String[] tab_nepasremplacer;
    String[] tab_lettresaremplacer;
    String[] tab_remplacelettres;
    String[] tab_lettrescirconflexe;

    /**
     * 
     * @throws java.io.IOException
     */
   public void getProperties() throws IOException{
       String elide_s;
       String elide_c_s;
       
       Properties p=new Properties();
       // The relative name is resolved against this class's package.
       InputStream is= this.getClass().getResourceAsStream(fichier_ressources);
       p.load(is);
       
       elide_s=p.getProperty("elide");
       elide_c_s=p.getProperty("elide_c");
       
       // A missing key makes getProperty return null, so the split call throws
       // NullPointerException.
       tab_elide=elide_s.split("/");
       tab_elide_c=elide_c_s.split("/");
       
       tab_nepasremplacer=p.getProperty("nepasremplacer").split("/");
       tab_lettresaremplacer=p.getProperty("lettresaremplacer").split("/");
       tab_remplacelettres=p.getProperty("remplacelettres").split("/");
       
       tab_lettrescirconflexe=p.getProperty("lettrescirconflexe").split("/");
       
       
       // A length mismatch between the matched arrays is only printed, and loading carries on.
       if (tab_elide.length!=tab_elide_c.length || tab_lettresaremplacer.length!=tab_remplacelettres.length){
           System.out.println("erreur dans fichiers de properties");
       }
   }
       
  
   public boolean contientLettresCirconflexe(String chaine){
       String lettre;
       for (int i=0;i<tab_lettrescirconflexe.length;i++){
           lettre=tab_lettrescirconflexe[i];
           // indexOf matches substrings, so an entry may be longer than one letter.
           if (chaine.indexOf(lettre)>-1){
               return true;
           }
       }
       return false;
   }
   
   
   public boolean estRemplacable(String mot){
       // Equality is exact and case-sensitive.
       for (String s:tab_nepasremplacer){
           if (mot.equals(s)){return false;}
       }
       return true;
   }
   
   public String remplaceAccent(String mot){
       for (int i=0;i<tab_lettresaremplacer.length;i++){
           // replaceAll reads each entry as a regular expression, and the pairs apply in array
           // order, so a later pair sees the output of earlier ones.
           mot=mot.replaceAll(tab_lettresaremplacer[i],tab_remplacelettres[i]);
       }
       return mot;
   }
   
   public ArrayList<String> listeElide(String mot){
       ArrayList<String> liste=new ArrayList<String>();
       for (int i=0;i<tab_elide_c.length;i++){
           if (tab_elide_c[i].equals(mot)){
               liste.add(tab_elide[i]);
           }
       }
       return liste;
   }
   
   /**
    * For a word matching entries x and y, the result is "mot x y". With no match, trim drops the
    * trailing space and returns mot unchanged.
    */
   public String listeElideChaine(String mot){
       String result=mot+" ";
       for (int i=0;i<tab_elide_c.length;i++){
           if (tab_elide_c[i].equals(mot)){
               result+=  tab_elide[i]+" ";
           }
       }
       //si on a trouve des formes elidees, la chaine sera de la forme
       //mot elide1 elide2 ...
       //sinon on rendra mot
       if (result!=null && result.length()>0){
           result=result.trim();
       }
       return result;
   }
}
