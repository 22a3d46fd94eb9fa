/*
 * Constants shared by text segmentation: indices into per-category counters, case and action
 * modes, string delimiters, and the unit-type codes UTA_*. getType_Uta turns a unit code into its
 * name for display, and getListe turns a constant array into a mutable list.
 */
package pkg2;

import java.util.ArrayList;

public class Config_segmenter {
	
    /**
     * Counter indices 0 to 17. They do not match the ClassesCaracteres type codes: COMPTE_POINT is
     * 6, while ClassesCaracteres.POINT is 14.
     */
    public static final int COMPTE_LETTRES=0;
    public static final int COMPTE_CHIFFRERS =1;
    public static final int COMPTE_MATH_PUR =2;
    public static final int COMPTE_MATH_PONCTUATION =3;
    public static final int COMPTE_TIRET =4;
    public static final int COMPTE_APOSTROPHE =5;
    public static final int COMPTE_POINT =6;
    public static final int COMPTE_DEUX_POINTS =7;
    public static final int COMPTE_SLASH =8;
    public static final int COMPTE_AROBASE =9;
    public static final int COMPTE_COMMENTAIRE=10;
    public static final int COMPTE_NON_ISO=11;
    public static final int COMPTE_VIRGULE=12;
    public static final int COMPTE_NUMERO=13;
    public static final int COMPTE_PARENTHESE_OUVRANTE=14;
    public static final int COMPTE_PARENTHESE_FERMANTE=15;
    public static final int COMPTE_ETOILE=16;
    public static final int COMPTE_INDICE=17;
    
   
    public final static int CASSE_PLUS = 0;
    public final static int CASSE_MOINS = 1;
    public final static int TAILLE_CHAINE = 250;
    public final static String ENCODAGE = "UNICODE";
    /**
     * ClassesCaracteres.remplaceCaractereNonIso turns "~" into a space, so cleaned text never
     * collides with DELIMITER.
     */
    public final static String DELIMITER = "~",DELIMITER_RUBRIQUE="/";
    public final static String DELIMITER_LIGNE = "\n";
    public final static String DELIMITER_LIGNE_CHARRIOT = "\r\n";
    public static final String HTML_BR="br";
   

 
    /**
     * Unit codes run from 0 to 19 with no gaps or repeats, and getType_Uta has a case for each.
     */
    public static final int UTA_MOT_COMM_MAJ = 0;
    public static final int UTA_MOT_COMM_MIN = 1;
    public static final int UTA_ESPACE = 2;

    public static final int UTA_TAB = 3;

    public static final int UTA_FIN_LIGNE = 4;
    public static final int UTA_NON_IDENTIFIE = 5;
    public static final int UTA_PONCTUATION = 6;
    public static final int UTA_SIGLE = 7;
    public static final int UTA_MAIL = 8;
    public static final int UTA_URL = 9;
    public static final int UTA_MATH = 10;
    public static final int UTA_NON_ISO = 11;
    public static final int UTA_MOT_SPECIAL = 12;
    public final static int UTA_ABREVIATION=13;
    public final static int UTA_DATE=14;
    public final static int UTA_COMMENTAIRE=15;
    public final static int UTA_NOMBRE=16;
    public final static int UTA_NUMERO=17;
    public final static int UTA_ETOILE=18;
    public static final int UTA_HTML=19;

    /**
     * Being negative, it can never equal any of the UTA codes above.
     */
    public static final int NUMERO_ENCADRANT = -2;
    public static final int ACTION_SEGMENTATION=0;
    public static final int ACTION_RECHERCHE_DICO=1;
    public final static char caractere_espace=' ';
	
	
     static public final String getType_Uta(int type)
    {
        String resultat = "";
        // Every UTA_* is a compile-time constant, so each can serve as a case label. A value
        // outside 0-19 matches no case and returns the empty string: getType_Uta(7) gives
        // "UTA_SIGLE", getType_Uta(42) gives "".
        switch(type)
        {
            case UTA_MOT_COMM_MAJ:
                resultat = "UTA_MOT_COMM_MAJ";
                break;

            case UTA_MOT_COMM_MIN:
                resultat = "UTA_MOT_COMM_MIN";
                break;
            case UTA_ESPACE:
                resultat = "UTA_ESPACE";
                break;

            case UTA_TAB:
                resultat = "UTA_TAB";
                break;

            case UTA_FIN_LIGNE:
                resultat = "UTA_FIN_LIGNE";
                break;
            case UTA_NON_IDENTIFIE:
                resultat = "UTA_NON_IDENTIFIE";
                break;
            case UTA_PONCTUATION:
                resultat = "UTA_PONCTUATION";
                break;
            case UTA_MAIL:
                resultat = "UTA_MAIL";
                break;
            case UTA_URL:
                resultat = "UTA_URL";
                break;
            case UTA_SIGLE:
                resultat = "UTA_SIGLE";
                break;
            case UTA_MATH:
                resultat = "UTA_MATH";
                break;
            case UTA_NON_ISO:
                resultat = "UTA_NON_ISO";
                break;
           case UTA_MOT_SPECIAL:
                resultat = "UTA_MOT_SPECIAL";
                break;
            case UTA_ABREVIATION:
                resultat = "UTA_ABREVIATION";
                break;
            case UTA_DATE:
                resultat = "UTA_DATE";
                break;            
            case UTA_COMMENTAIRE:
                resultat = "UTA_COMMENTAIRE";
                break;            
            case UTA_NOMBRE:
                resultat = "UTA_NOMBRE";
                break;            
            case UTA_NUMERO:
                resultat = "UTA_NUMERO";
                break;
              case UTA_ETOILE:
                resultat = "UTA_ETOILE";
                break;
            case UTA_HTML:
                resultat = "UTA_HTM";
                break;
        }
        return resultat;
    }
         

public final static String[] listeUnites={"euros/T","euros/ha","euros/kWh"};
    
public final static String []TABLE_PROJET={"sources","fichiers","articles","uta"}; // les tables d'un projet : sources, fichiers, articles, utas

public static ArrayList<String> getListe(String [] liste){
    // Copies the references in order into a new, modifiable ArrayList, so adding to the result
    // leaves the source array unchanged. A null array throws NullPointerException.
    ArrayList<String> resultat=new ArrayList<String>();
    for(int i=0;i<liste.length;i++)
        resultat.add(liste[i]);
    return resultat;
    
}
}
