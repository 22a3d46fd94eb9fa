/*
 * Holds the segmenter's shared constants: encoding names, input format tags, counter indices, UTA
 * type codes, action codes and table names. Three helpers sit beside them: getType_Uta turns a
 * UTA_ code into its name, esttypeManquant sorts UTA_ codes into two groups, and getListe copies a
 * String array into an ArrayList.
 */
package segmentation.ressources;

import java.util.ArrayList;

public class Config_segmenter {
    public static final String ENCODAGE_UTF8 = "UTF-8";
    public static final String ENCODAGE_ANSI = "ANSI";
    public static final String ENCODAGE_ISO_15 = "ISO-8859-15";
    public static final String ENCODAGE_ISO_1 = "ISO-8859-1";

    public static final String FORMAT_HTML = "html";
    public static final String FORMAT_TXT = "txt";
    public static final String FORMAT_TXT_BALISES = "txt_balises";
    public static final String FORMAT_TXT_ICTENA = "txt_ictena";
    public static final String FORMAT_XML = "xml";


    public static final int PARTIE_TITRE = 0;
    public static final int PARTIE_TEXTE = 1;

    /**
     * The COMPTE_ values run 0 to 17 with no gaps or repeats, so an array indexed by them needs 18
     * slots. TAILLE_CHAINE below is not part of this sequence.
     */
    public static final int COMPTE_LETTRES=0;
    public static final int COMPTE_CHIFFRERS=1;
    public static final int COMPTE_MATH_PUR=2;
    public static final int COMPTE_MATH_PONCTUATION=3;
    public static final int COMPTE_TIRET=4;
    public static final int COMPTE_APOSTROPHE=5;
    public static final int COMPTE_POINT=6;
    public static final int COMPTE_DEUX_POINTS=7;
    public static final int COMPTE_SLASH=8;
    public static final int COMPTE_AROBASE=9;
    public static final int COMPTE_COMMENTAIRE = 10;
    public static final int COMPTE_NON_ISO = 11;
    public static final int COMPTE_VIRGULE = 12;
    public static final int COMPTE_NUMERO = 13;
    public static final int COMPTE_PARENTHESE_OUVRANTE = 14;
    public static final int COMPTE_PARENTHESE_FERMANTE = 15;
    public static final int COMPTE_ETOILE = 16;
    public static final int COMPTE_INDICE = 17;
    public static final int TAILLE_CHAINE = 250;
    public static final String HTML_BR = "br";

    /**
     * The UTA_ codes run 0 to 19 and are all distinct. The switch in getType_Uta needs them to
     * stay compile-time constants with no repeated value, or it no longer compiles.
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
    public static final int UTA_ABREVIATION = 13;
    public static final int UTA_DATE = 14;
    public static final int UTA_COMMENTAIRE = 15;
    public static final int UTA_NOMBRE = 16;
    public static final int UTA_NUMERO = 17;
    public static final int UTA_ETOILE = 18;
    public static final int UTA_HTML = 19;

    public static final int NUMERO_ENCADRANT = -2;


    public static final int ACTION_SEGMENTATION = 0;
    public static final int ACTION_RECHERCHE_DICO = 1;


    /**
     * This is the same char as the initial value of ClassesCaracteres.espace_secable, but final
     * here.
     */
    public static final char caractere_espace = ' ';

    /**
     * Returns the name of a UTA_ code. Any value outside 0..19 gives an empty string.
     */
    public final static String getType_Uta(int type_uta) {
        // The case labels are the constants themselves, so renumbering a UTA_ code keeps its name
        // mapping correct.
        String resultat = "";
        switch(type_uta){
            case UTA_MOT_COMM_MAJ: resultat = "UTA_MOT_COMM_MAJ";break;
            case UTA_MOT_COMM_MIN: resultat = "UTA_MOT_COMM_MIN";break;
            case UTA_ESPACE: resultat = "UTA_ESPACE";break;
            case UTA_TAB: resultat = "UTA_TAB";break;
            case UTA_FIN_LIGNE: resultat = "UTA_FIN_LIGNE";break;
            case UTA_NON_IDENTIFIE: resultat = "UTA_NON_IDENTIFIE";break;
            case UTA_PONCTUATION: resultat = "UTA_PONCTUATION";break;
            case UTA_SIGLE: resultat = "UTA_SIGLE";break;
            case UTA_MAIL: resultat = "UTA_MAIL";break;
            case UTA_URL: resultat = "UTA_URL";break;
            case UTA_MATH: resultat = "UTA_MATH";break;
            case UTA_NON_ISO: resultat = "UTA_NON_ISO";break;
            case UTA_MOT_SPECIAL: resultat = "UTA_MOT_SPECIAL";break;
            case UTA_ABREVIATION: resultat = "UTA_ABREVIATION";break;
            case UTA_DATE: resultat = "UTA_DATE";break;
            case UTA_COMMENTAIRE: resultat = "UTA_COMMENTAIRE";break;
            case UTA_NOMBRE: resultat = "UTA_NOMBRE";break;
            case UTA_NUMERO: resultat = "UTA_NUMERO";break;
            case UTA_ETOILE: resultat = "UTA_ETOILE";break;
            case UTA_HTML: resultat = "UTA_HTML";break;
        }
        return resultat;
    }

    /**
     * Returns false for the 13 listed codes and true otherwise. That means true for
     * UTA_MOT_COMM_MAJ, UTA_MOT_COMM_MIN, UTA_NON_IDENTIFIE, UTA_SIGLE, UTA_NON_ISO,
     * UTA_MOT_SPECIAL and UTA_ETOILE, and for any value outside 0..19, such as -1.
     */
    public static boolean esttypeManquant(int type_uta) {
        if(type_uta==UTA_ESPACE || type_uta==UTA_TAB ||
           type_uta==UTA_FIN_LIGNE|| type_uta==UTA_PONCTUATION ||
           type_uta==UTA_MAIL|| type_uta==UTA_URL ||
           type_uta==UTA_MATH|| type_uta==UTA_ABREVIATION ||
           type_uta==UTA_DATE|| type_uta==UTA_COMMENTAIRE ||
           type_uta==UTA_NOMBRE|| type_uta==UTA_NUMERO ||
           type_uta==UTA_HTML
            ) return false;
        return true;
    }

    /**
     * final fixes only the array reference. Any caller can still reassign its three elements, and
     * getListe copies whatever they hold at the moment it is called.
     */
    public static final String[] listeUnites = {"euros/T","euros/ha","euros/kWh"};

    /**
     * Copies the elements in order into a new list, so adding to or removing from the result
     * leaves the array unchanged. An empty array gives an empty list, and a null array throws
     * NullPointerException.
     */
    public static ArrayList<String> getListe(String[] liste){
        ArrayList<String> resultat = new ArrayList<String>();
        for (int i=0;i<liste.length;i++){
            resultat.add(liste[i]);
        }
        return resultat;
    }


    /**
     * Four names at indices 0 to 3. As with listeUnites, final does not stop the elements from
     * being reassigned.
     */
    public static final String TABLE_PROJET[] = {
                                        "fichiers",
                                        "articles",
                                        "balises",
                                        "uta"
                                        };

    public static final int NUM_TEMP_UTA = 3;
}
