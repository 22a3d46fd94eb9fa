/*
 * Public static, non-final settings shared by the index code: transfer file names, header labels,
 * and size and count limits.
 */
package index;

/**
 * constantes
 */
public class Config {
    //fichiers de transfert
    public static String fichier_index_simple="index_simple.txt";
    public static String fichier_index_general="index_general.txt";
    public static String fichier_index_quantite="index_quantite.txt";
    
    public static String sensible_casse="SENSIBLE A LA CASSE : ";
    public static String sensible_accent="SENSIBLE AUX ACCENTS : ";
    /**
     * Columns are separated by the euro sign U+20AC. The first header ends with a separator and
     * the second begins with one.
     */
    public static String entete_tableau="N° ARTICLE"+"\u20ac"+"DATE"+"\u20ac"
    +"SOURCE"+"\u20ac" ; 
    public static String fin_entete_tableau="\u20ac"+"TITRE"+"\u20ac"+"CONCORDANCE"+"\u20ac"+
            "INDEX"+"\u20ac"+"CONCORDANCE";    
    public static String index= "INDEX : ";
    public static String nb_concordance= "NOMBRES DE CONCORDANCES : ";
    public static String limite_index="**************************";
    
    /**
     * Two separate fields share this line.
     */
    public static int limite_requete_sql=10000;    public static int nb_enr_fichier=1000; //pour le fichier

    
    
    public static int TAILLE_MAX_NOM_LISTE=50;
    public static int TAILLE_MAX_INDEX=50;
    public static int TAILLE_MAX_CONTEXTE=150;
    public static int TAILLE_MAX_COLLOCATION=50;
    
    /**
     * This value is an underscore wrapped in double quotes.
     */
    public static String COLLOCATION_RIEN="\"_\"";
    public static String COLLOCATION_TOUTES="+++";

}
