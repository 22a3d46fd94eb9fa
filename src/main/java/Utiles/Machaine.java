package Utiles;

import java.util.ArrayList;
import java.util.Arrays;

import segmentation.ressources.ClassesCaracteres;

/** Manipulations sur des chaines */
public class Machaine {

    // Convertit une chaine delimitee en une liste (methode statique)
    public static ArrayList<String> chaineToList(String chaine, String delimiter) {
        // Null or empty input gives null rather than an empty list, so callers must check for
        // null.
        if ((chaine == null) || (chaine.length() == 0)) {
            return null ;
        }
        // The delimiter is a regular expression, so characters such as "." or "|" must be escaped;
        // trailing empty fields are dropped by split.
        String[] tab = chaine.split(delimiter);
        ArrayList<String> liste = new ArrayList<> ();
        if ((tab == null) || (tab.length <= 0)) {
            return liste ;
        }
        liste.addAll(Arrays.asList(tab));
        return liste ;
    }
    // Teste si une chaine ne contient que des lettres minuscules ou majuscules (pas d'espace ni de caractere accentue),
    // des chiffres ou des '_', sans commencer par un chiffre.
    public static boolean estLettresChiffres (String chaine) {
        // Null or empty is rejected before the first character is read, so charAt(0) cannot fail.
        if ((chaine == null) || (chaine.length() == 0)) {
            return false ;
        }
        char premier = chaine.charAt(0) ;
        if ((premier >= '0') && (premier <= '9')) {
            // le premier caractere ne doit pas etre un chiffre
            return false ;
        }
        boolean resultat = true ;
        if (chaine != null) {
            for (int i = 0; i < chaine.length(); i++) {
                char caractere = chaine.charAt(i);
                // Only ASCII ranges are accepted, so accented letters and spaces make the result
                // false.
                if (((caractere >= 'a') && (caractere <= 'z'))
                        || ((caractere >= '0') && (caractere <= '9'))
                        || ((caractere >= 'A') && (caractere <= 'Z'))
                        || (caractere == '_')) {
                    resultat = true;
                } else {
                    resultat = false;
                    break;
                }
            }               
        }
        return resultat;
    }

    // Teste si la chaine commence par une lettre minuscule et ne contient
    // que des lettres minuscules, des chiffres ou des '_'
   public static boolean estLettresMinChiffres (String chaine) {
        // Null and the empty string both give true, unlike estLettresChiffres which rejects them.
        boolean resultat = true ;
        if (chaine != null) {
            for (int i = 0; i < chaine.length(); i++) {
                char caractere = chaine.charAt(i);
                if (((caractere >= 'a') && (caractere <= 'z'))
                        || ((caractere >= '0') && (caractere <= '9'))
                        || (caractere == '_')) {
                    resultat = true;
                } else {
                    return false;
                }
            }       
             // le premier caractere doit etre une lettre minuscule
                if (chaine.length() > 0) {
                    char premierCaractere = chaine.charAt(0);
                    if (!((premierCaractere >= 'a') && (premierCaractere <= 'z'))) {
                        return false;
                    }
                }
        }
        return resultat;
    }
    
    // traitement des caracteres accentues
    // representation des caracteres accentues en unicode hexadecimal
    public static String[] lettreMoteurAnc =
        { "\u00C0","\u00C7","\u00C8","\u00C9","\u00CA","\u00CB",
          "\u00CE","\u00CF","\u00DA","\u00DC","\u00DB","\u00D9",
          "\u00E2","\u00E0","\u00E7","\u00E8","\u00E9","\u00EA",
          "\u00EB","\u00EE","\u00EF","\u00F9","\u00FC","\u00FB",
          "\u00F4" };
    public static String[] lettreMoteurNouv =
        { "A","C","E","E","E","E","I","I","U","U","U","U",
          "a","a","c","e","e","e","e","i","i","u","u","u", "o" };         
    
    // Remplace les lettres accentuees par des lettres non accentuees   
    public static String remplaceAccentMaj(String s){
        // Throws NullPointerException on null input, since replace is called on s.
        int lettre ;
        for (lettre = 0; lettre < lettreMoteurAnc.length; lettre++) {
          s = s.replace(lettreMoteurAnc[lettre], lettreMoteurNouv[lettre]);
        }
        return s ;
      }  
    
    
    // Met les lettres de la chaine en minuscules sans accent et remplace par '_'
    // tout caractere autre que lettre, chiffre, '_' ou '*'
  public static String setLettresChiffres(String chaine) {
        if ((chaine == null) || (chaine.length() == 0)) {
            return null ;
        }
        chaine = remplaceAccentMaj(chaine);
        chaine = chaine.toLowerCase() ;
        for (int i = 0; i < chaine.length(); i++) {
            char charAt = chaine.charAt(i);
            if ((charAt >= '0' && charAt <= '9') || (charAt == '*')
                    || (charAt >= 'a' && charAt <= 'z') || charAt == '_') {
                continue;
            }
            // Replaces every occurrence of this character at once; the string length never
            // changes, so the index stays valid.
            chaine = chaine.replace(charAt, '_');
        }
        return chaine;
    }
    
    // Teste si une chaine se convertit en un entier, avec gestion d'exception (methode statique)
    public static boolean estNombre(String chaine) {
        boolean result = true;
        // essaie de convertir le texte en nombre.
        try {
            // Only the int range is accepted: "2147483648" or "1.5" gives false; null also gives
            // false, since Integer.valueOf reports it as NumberFormatException.
            Integer.valueOf(chaine).intValue();
        }catch (NumberFormatException nfe) {
            result = false;
        }
        return result;
    }
    
    // Verifie si une chaine est l'un des elements d'une autre, decoupee selon le separateur
    public static boolean estContenu(String texte_long, String aChercher, String separateur) {
        if ((texte_long == null) || (texte_long.length() == 0)) {
            return false ;
        }
        if ((aChercher == null) || (aChercher.length() == 0)) {
            return false ;
        }
        // The separator is a regular expression; elements must match exactly, with no trimming or
        // case folding.
        String[] tab = texte_long.split(separateur);
        for (int i = 0; i < tab.length; i++) {
            if (aChercher.equals(tab[i])) {
                return true;
            } 
        }
        return false;
    }
    
    // Elimine les blancs encadrant la chaine
    public static String nettoie(String ligne) {
        if ((ligne == null) || (ligne.length() == 0)) {
            return null ;
        }
        // A string of only blanks becomes empty after trim and so also returns null.
        ligne = trim(ligne) ;
        if ((ligne == null) || (ligne.length() == 0)) {
            return null ;
        }
        return ligne ;
    }
    
    // Cherche une sous-chaine unique. Renvoie - 1 si non trouve, - 2 si trouve plus d'une fois, - 3 si parametre null
    public static int chercheChaineUnique(String chaine, String recherche) {
        if ((chaine == null) || (recherche == null)) {
            return -3 ;
        }
        int nb = 0 ;
        int index = chaine.indexOf(recherche) ;
        int index_anc = 0 ;
        while (index > -1) {
            nb ++ ;
            // Advances one past the match start, so overlapping matches are counted: "aaa"
            // searched for "aa" gives 2.
            chaine = chaine.substring(index+1) ;
            index_anc = index ;
            index = chaine.indexOf(recherche) ;
        }
        if (nb > 1) {
            return -2 ;
        }
         if (nb == 0) {
            return -1;
        }
        // Returns the position from the single match, which is then relative to the whole string
        // because the loop ran only once.
        return index_anc ;
    }
    
    // Elimine les blancs encadrant une chaine. Cet utilitaire doit etre implemente a cause de la presence d'espaces insecables en debut de chaine
    public static String trim(String chaine) {
         if (chaine == null) {
            return null ;
        }
        // Character 160 is the non-breaking space, which String.trim does not remove because it is
        // above the space code.
        String espace = String.valueOf((char) 160) ;
        chaine = chaine.trim() ;
        // Alternates both kinds of stripping, so mixes like normal, non-breaking, then normal
        // spaces are all removed from the start.
        while (chaine.startsWith(espace) && (chaine != null) && (chaine.length() > 0)) {
            chaine = chaine.substring(1) ;
            if ((chaine != null) && (chaine.length() > 0)) {
                chaine = chaine.trim() ;
            }
        }
        while (chaine.endsWith(espace) && (chaine != null) && (chaine.length() > 0)) {
            chaine = chaine.substring(0, chaine.length() - 1) ;
            if ((chaine != null) && (chaine.length() > 0)) {
                chaine = chaine.trim() ;
            }
        }
        return chaine ;
    }
    
    // Remplace les espaces doubles ou triples par des espaces simples
    public static String reduitEspace(String chaine) {
        String espace = String.valueOf(ClassesCaracteres.espace_secable) ;
        // replaceAll takes a regular expression built from the separator character; repeating
        // until no pair remains turns any run, not only two or three, into one.
        while ((chaine != null) && (chaine.length() > 0) && (chaine.indexOf(espace + espace) > -1)) {
             chaine = chaine.replaceAll(espace + espace, espace) ;   
        }
        return chaine ;
    }
    
    // renvoie une sous-chaine de taille donnee.
    public static String substing(String chaine, int taille) {
        if (chaine == null) {
            return null ;
        }
        if (chaine.length() == 0) {
            return "" ;
        }
        // A negative size would make substring throw; a size at or beyond the length returns the
        // string unchanged.
        if (chaine.length() > taille) {
            chaine = chaine.substring(0, taille) ;
        }
        return chaine ;
    }
    
    // Compte le nombre de sauts de lignes dans une chaine
    public static int recherchesautLigne(String chaine) {
        // Returns -1 for null or empty, so 0 means a non-empty string without line breaks.
        if ((chaine == null) || (chaine.length() == 0)) {
            return -1 ;
        }
        int index_r = 0 ;
        int index_nl = 0 ;
        int index_retenu = 1 ;
        int compteur = 0 ;
        while (index_retenu > -1) {
            index_r = chaine.indexOf("\r") ;
            index_nl = chaine.indexOf("\n") ;
            // Taking the larger index skips past both characters of a "\r\n" pair, so "a\r\nb"
            // counts 1; a lone "\r" or "\n" also counts 1.
            index_retenu = Math.max(index_r, index_nl) ;
            if (index_retenu > -1) {
                chaine = chaine.substring(index_retenu + 1) ;
                compteur ++ ;
            }
        }
        return compteur ;
    }
    
   // pour faire seulement des verifs dans le main
  public static void main(String[] args) {
    System.out.println(setLettresChiffres("/@'123él_é:;,-"+"phPI"+"U{_*"));
    // resultat obtenu : ___123el_e____phpiu__*
 }

}
