/*
 * Builds file-system paths for a project under the relative folder ./PROJETS/, which is resolved
 * against the working directory. Only getRepSource creates anything. The other getters return a
 * path and at most print a message when it is missing.
 */
package pkg2;

import java.io.File;

public class Config_fichier
{
   
    static String EXPORTER="/exporter";
    static String EXPORTER_SEUL="exporter";
    private  String erreur = "";
    static private String message = "Config_fichier :: ";
    public static final String REPERTOIRE_PROJETS="./PROJETS/";
    public static final String NOM_REPERTOIRE_PROJETS="PROJETS/";
    public static final String SEGMENTATION = "/segmentation";
    public static final String INDEX = "/index";
    public static final String SOURCE = "/source";
    
    //renvoie le repertoire source d'un projet donne, cree s'il n'existe pas
 
    public static String getRepSource(String projet)
    {
        // Example: projet "p1" gives "./PROJETS/p1/source". mkdirs also creates ./PROJETS/p1 when
        // it is missing, and a failure is not reported.
        String resultat =REPERTOIRE_PROJETS + projet + SOURCE;
        File f = new File(resultat);
        if (!f.isDirectory())
            f.mkdirs();
        return resultat;
    }
    
    

    static public String getRepProjet(String projet)
    {
        // Does not create the folder; a missing one only prints a message.
        String resultat =REPERTOIRE_PROJETS + projet;
        File f = new File(resultat);
        if (!f.isDirectory())
        {
            System.out.println(message + "getRepProjet() :: " + projet + resultat);
        }
        return resultat;
    }

    static public String getFichierSource(String projet)
    {
        // Yields the same path as getRepSource and prints a message when no regular file exists
        // there.
        String resultat = getRepProjet(projet) + SOURCE;
        File f = new File(resultat);
        if (!f.isFile())
        {
            System.out.println(message + "getFichierSource() :: " + projet + resultat);
        }
        return resultat;

    }
    
    static public String getRepDico(String projet,String sous_projet)
    {
        String resultat = REPERTOIRE_PROJETS + projet+ "/dico/" + sous_projet;
        File f=new File(resultat);
        f.isDirectory();
        return resultat;
    }

    static public String getFichierDico(String projet,String sous_projet, int tri, int casse)
    {
        // Example: projet "p", sous_projet "s", tri 1 and casse 0 give
        // "./PROJETS/p/dico/s/segmentation_1_0.xml"; nothing is created.
        String resultat =getRepDico(projet,sous_projet) +SEGMENTATION+ "_" + tri + "_" + casse + ".xml";
        File f=new File(resultat);
        f.isDirectory();
        return resultat;
    }
    
    static  public String getRepIndexSource(String projet, String nom){
       // Unlike the other paths, this one lacks the "./" prefix and is returned in absolute form,
       // resolved against the current working directory.
       File rep1 = new File(NOM_REPERTOIRE_PROJETS+ projet + "/" + INDEX+ "/" + nom);
        return rep1.getAbsolutePath();
    }
    
    static public String getRepIndex( String projet){
         return REPERTOIRE_PROJETS + projet  + INDEX;
     }
    
    static public String getRepExporter( String projet){
         return REPERTOIRE_PROJETS + projet  + EXPORTER;
     }
    public String getErreur()
    {
        return erreur;
    }

    public Config_fichier() {
        erreur = "";
    }
    
    public static void main(String args[]){
        System.out.println(getRepExporter("jkldjq"));
    }
    
}
