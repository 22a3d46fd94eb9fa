package couple;

import pkg2.Config_fichier;

public class Fichiers_uplet extends Config_fichier{

    /**
     * Retourne le pathname du rep_uplet du projet passé en paramètre
     *
     * @param projet
     * @param rep_upplet
     * @param liste_upl_nom
     * @return chemin du répertoire
     */
    public static String getRepUpplet(String projet, String rep_upplet,String liste_upl_nom) {
        return "./PROJETS/" + projet + "/" + rep_upplet + "/" + liste_upl_nom;
    }

    /**
     * Retourne le pathname du rep_uplet du projet passé en paramètre + le
     * fichier fichier
     *
     * @param projet
     * @param rep_upplet
     * @param liste_upl_nom
     * @param fichier
     * @return
     */
    public  static String getFichierUpplet(String projet, String rep_upplet,String liste_upl_nom, String fichier) {
        return getRepUpplet(projet, rep_upplet,liste_upl_nom) + "/" + fichier;
    }
    /**
     * Récupère le nom étendu du fichier 
     * @param base_fichier
     * @param i
     * @return 
     */
    public static String nomFichier(String base_fichier,int i) {
        return base_fichier+"_"+i+".txt";
    }
    
    public static String repResultat(String projetCourant,String rep_stocks,String liste_upl_nom,String load_base){
        return getRepUpplet(projetCourant,rep_stocks,liste_upl_nom)+"/"+load_base;
    }

    public static void main(String[] args) {
        System.out.println("ok");
    }

}
