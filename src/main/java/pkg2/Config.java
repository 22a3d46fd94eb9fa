/*
 * Shared settings for article rubriques, database names and size limits, plus name checks and an
 * accent-folding helper. The database fields are copied from BaseDiatag when the class
 * initializes. estLettresChiffres and estLettresMinChiffres validate names one character at a
 * time. remplaceAccentMaj walks two parallel arrays.
 */
package pkg2;

import base.BaseDiatag;

public class Config
{
    public final static String DEB_RUBRIQUE="*";
    public static String NC = "*nc*";
    public static String SOURCE_NOM = "source";
    public static String DATE_NOM = "date";
    public static String TITRE_NOM = "titre";
    public static String TEXTE_NOM = "texte";
    // les mêmes précédées par le caractère *
    public static String SOURCE_ETOILE = "*source";
    public static String DATE_ETOILE = "*date";
    public static String TITRE_ETOILE = "*titre";
    /**
     * Unlike the other *_ETOILE values, this one is not "*" plus TEXTE_NOM; it reads
     * "*texte-article".
     */
    public static String TEXTE_ETOILE = "*texte-article";
    // nom des champs rubrique d'une table 
    public static String DATE_CHAMP = "arti_date", TITRE_CHAMP = "arti_titre";
    public static String SEPARATEUR_RUBRIQUE = ":";
    /**
     * Spaces on both sides let this clause be concatenated straight into SQL text.
     */
    public static String collation = " collate utf8_general_ci ";
    public static String charset = "UTF-8";
    /**
     * These fields take BaseDiatag's values once, at class initialization; later assignments to
     * BaseDiatag fields are not seen here.
     */
    public static String base_diatag = BaseDiatag.BASE_DIATAG;
    public static String base_test = BaseDiatag.base_test;
    public static String base_repertoire=BaseDiatag.base_repertoire;

    public static final int ETAT_PROJET_SEGMENTE = 1;

      // les types de dates en java 
    public final static int DATE_TYPE_DATE=0;
    public final static int DATE_TYPE_STRING=1;
    
    public static String SEPARATION = "/";
    static public int NB_OBLIGATOIRE_ARTICLE = 3;
    public static int NB_RUBRIQUES_FACULTATIVES=8;
    public static int TAILLE_METADONNEES_BASE=20;
    
    public static int TAILLE_MAXI_NOM_PROJ=7;
    public static int MAX_CONDITION_REQUETE = BaseDiatag.MAX_CONDITION_REQUETE;
    public static int NB_MOTS_ZOOM=15;
    public static int MAX_TAILLE_RUBRIQUE=250;

    /**
     * Accepts a non-empty string of ASCII letters, digits and underscores that does not start with
     * a digit; null or empty gives false. Examples: "Nom_1" passes, "1nom" fails, and "éléphant"
     * fails because é is outside the ASCII ranges.
     */
    public static boolean estLettresChiffres(String chaine)
    {       
        if((chaine != null)&&(chaine.length() != 0)){
        char premier = chaine.charAt(0);
        if(premier >= '0' && premier <= '9')
            return false;
            boolean resultat = true;
        if(chaine != null){            
            for(int i = 0; i < chaine.length(); i++)
            {
                char caractere = chaine.charAt(i);
                if((caractere >= 'a') && (caractere <= 'z') || (caractere >= '0') 
                        && (caractere <= '9') || (caractere >= 'A') && (caractere <= 'Z')
                        || (caractere == '_'))
                {
                    resultat = true;
                } else
                {
                    return false;
                }
            }
        }
        return resultat;
        }
        return false;
    }
    
    /**
     * Allows ASCII lowercase, digits and underscore only, and the first character must be a
     * lowercase letter, so "a_1" passes while "_a" and "1a" fail. Unlike estLettresChiffres, null
     * and the empty string return true.
     */
    public static boolean estLettresMinChiffres(String chaine)
    {
        boolean resultat = true;
        if(chaine != null)
        {
            for(int i = 0; i < chaine.length(); i++)
            {
                char caractere = chaine.charAt(i);
                if((caractere >= 'a') && (caractere <= 'z') || (caractere >= '0') && (caractere <= '9') || (caractere == '_'))
                    resultat = true;
                else
                    return false;
            }

            if(chaine.length() > 0)
            {
                char premierCaractere = chaine.charAt(0);
                if(premierCaractere < 'a' || premierCaractere > 'z')
                    return false;
            }
        }
        return resultat;
    }
  
   /**
    * Must stay index-aligned with lettreMoteurNouv and be no longer than it, because
    * remplaceAccentMaj indexes both arrays with this array's length.
    */
   public static String[] lettreMoteurAnc={"À", "Á", "Â", "Ã", "Ä",  "Ç", 
    "È", "É", "Ê", "Ë", "Î", "Ï", "Ñ", "Ó", "Ô", "Ú", "Ü", "Û", "Ù",
    "â", "à", "á", "ä", "ç", "è", "é", "ê", "ë", "î", "ï", "ì", "í", "ñ",
    "ò", "ó", "ô", "ö", "ù", "ú", "ü", "û", "ß"};
    
     public static String[] lettreMoteurNouv={"A","A","A","A","A","C",
      "E","E","E","E","I","I","N","O","O","U","U","U","U",
      "a","a","a","a","c","e","e","e","e","i","i","i","i","n",
      "o","o","o","o","u","u","u","u","ss"};
     /**
      * remplace les caractères rangés dans lettreMoteurAnc par ceux de même indice ds lettreMoteurNouv
      * @param s
      * @return 
      */
     public static String remplaceAccentMaj(String s){
          // Replacements run in array order over the whole string, and lowercase accents are
          // folded too despite the method name. "ß" becomes "ss", so the result can be longer;
          // "Élan" gives "Elan". A null string throws NullPointerException.
          for(int lettre=0;lettre<lettreMoteurAnc.length;lettre++){
             s=s.replace(lettreMoteurAnc[lettre],lettreMoteurNouv[lettre]);
         }
         return s;
     }
     
    public static void main(String[] args)
    {
        String chaine="éléphant";
       // Prints "no", because é fails estLettresChiffres.
       if(estLettresChiffres(chaine))
       System.out.println("ok");
       else
           System.out.println("no");
    }

 public final static int LEXI=0;   
// identification de la rubrique: non, source, date, titre, texte
 public final static int   SOURCE=0; 
 public final static int  DATE=1;
 public final static int   AUTEUR=2; 
 public final static int   RUBRIQUE=3;
 public final static int  TITRE=4;
 public final static int   TEXTE=5; 
 public final static int   ENCART=6;
 public final static int   LONGUEUR=7;
 public final static int   PASSER=8;  // passer a la rubrique suivante
 public final static int AUCUN=9;
 
 /**
  * ARTICLE and ENR_FICHIER share the value 11, and LEXI, SOURCE and HTML are all 0, so constants
  * from different groups cannot be told apart by value.
  */
 public final static int   NUMERO=10;
 public final static int   ARTICLE=11;
 public final static int   ENR_FICHIER=11;
 
 public final static int   HTML=0; 
 public final static int   TXT=1; 
 
 
 public static final String []COULEURSMOTSCLES={"red","blue","green","gray","cyan"};
    
}
