/*
 * Classifies single characters into categories for text segmentation, and cleans raw lines before
 * they are classified. remplaceCaractereNonIso folds typographic variants and a few HTML entities
 * into plain characters, and rechercheBR cuts a line at [br]-style tags. Each est* predicate tests
 * one small set of characters. getType and getSType chain those predicates in one fixed order, so
 * a character gets the first category that matches. Everything is static and keeps no state.
 */
package pkg2;

public class ClassesCaracteres {

    /**
     * Steps run in order over the whole string, each one working on the previous result. A null
     * line throws NullPointerException at the first replace, and every call prints "remplace " to
     * standard output.
     */
    public static String remplaceCaractereNonIso(String line) {
        System.out.println("remplace ");
        line = line.replace((char) 160, ' '); // espace insecable
        line = line.replace((char) 8216, '\''); // apostrophes
        line = line.replace((char) 8217, '\'');
        line = line.replace((char) 180, '\'');
        // replaceAll takes a regex, but these entity texts contain no metacharacters, so they
        // match literally; &quot; becomes a single quote, not a double one.
        line = line.replaceAll("&apos;", "'");
        line = line.replaceAll("&quot;", "'");
        line = line.replace((char) 8211, '-');
        line = line.replace((char) 95, '-');
        line = line.replace((char) 8212, '-');
        line = line.replace((char) 173, '-');
        line = line.replace((char) 8221, '\"');
        line = line.replace((char) 8220, '\"');
        // Each match becomes the three-character string "...", so the result can be longer than
        // the input.
        line = line.replaceAll(Character.toString((char) 8230), "...");
        line = line.replace((char) 92, '[');
        // Tildes become spaces, so a cleaned line never contains Config_segmenter.DELIMITER, which
        // is "~".
        line = line.replaceAll("~", " ");
        // Runs last, so "&amp;apos;" yields "&apos;" and is not turned into an apostrophe.
        line = line.replaceAll("&amp;", "&");
        return line;
    }

    /**
     * Returns null for a null or empty line, so callers must check the result. The pattern matches
     * "[br", "[BR" or "[Br", then any run of spaces and slashes, then "]"; "[bR]" does not match.
     * Example: "a[br]b[BR /]c" gives {"a", "b", "c"}. split drops trailing empty pieces, so
     * "a[br]" gives {"a"}, but a tag at the very start yields a leading empty string.
     */
    public static String[] rechercheBR(String line) {
        if ((line != null) && (line.length() != 0)) {
            String modele = "(\\[br|\\[BR|\\[Br)[ /]*\\]";
            String tab[] = line.split(modele);
            return tab;
        }
        return null;
    }

    /**
     * Newline and carriage return are not separators here; they match no predicate, so getType
     * returns NON_ISO for them.
     */
    public static boolean estSeparateur(char caractere) {
        if ((caractere == ' ') || (caractere == (char) 160) || (caractere == '\t')) {
            return true;
        }
        return false;
    }

    /**
     * Codes 174 and 169 count as letters although they belong to neither case set, so getType
     * returns LETTRE for them.
     */
    public static boolean estLettre(char caractere) {
        if (estLettreMinuscule(caractere)) {
            return true;
        }
        if(estLettreMajuscule(caractere))
            return true;
        if((caractere==(char)174)||(caractere==(char)169))
            return true;
      
        return false;
    }
    

    /**
     * 65-90 is ASCII A-Z. The whole block 192-222 is accepted, and codes 140, 128, 338 and 8364
     * are added one by one.
     */
    public static boolean estLettreMajuscule(char caractere) {
        if (((caractere >= 65) && (caractere <= 90))
                 || ((caractere >= 192) && (caractere <= 222))
                 || (caractere==(char)140)
                 || (caractere==(char)128)
                 || (caractere==(char)338)
                 || (caractere==(char)8364)){
            return true;
        }
        return false;
    }
    

    public static boolean estIndice(char caractere) {
        boolean resultat = (caractere == 178) || (caractere == 179) || (caractere == 185);
        return resultat;
    }

    /**
     * 97-122 is ASCII a-z. Code 247 is left out between the two upper blocks and is caught by
     * estSigneMath instead.
     */
    public static boolean estLettreMinuscule(char caractere) {
        if (((caractere >= 97)&&(caractere <= 122))
                || ((caractere >= 223)&&(caractere<=246))
                || ((caractere >= 248)&&(caractere <= 255))
                ||(caractere==(char)339)) {
            return true;
        }
        return false;
    }

    static public boolean estChiffre(char caractere) {
        if((caractere>=48)&&(caractere<=57))        
            return true;
        
        return false;
    }

    /**
     * '-' is classified by estTiret and '*' by estEtoile, not here.
     */
    public static boolean estSigneMath(char caractere) {
        boolean resultat;
        if ((caractere == '+') || (caractere == '=') || (caractere == 177) || (caractere == 247)) {
            resultat = true;
        } else {
            resultat = false;
        }
        return resultat;
    }

    public static boolean estEtoile(char caractere) {
        if (caractere == '*') {
            return true;
        }
        return false;
    }

    public static boolean estPonctuationSeparateur(char caractere) {
        boolean resultat;
        if (estPonctuation(caractere) || (estSeparateur(caractere))) {
            resultat = true;
        } else {
            resultat = false;
        }
        return resultat;
    }

    /**
     * '.', ',' and ':' have their own predicates. '?' is also accepted by estApostrophe, but
     * getType and getSType test this first, so there '?' is always PONCTUATION.
     */
    public static boolean estPonctuation(char caractere) {
        boolean resultat;
        if ((caractere == '!') || (caractere == '\"') || (caractere == ';')
                 || (caractere == '?') || (caractere == 187) || (caractere == 171)
                 || (caractere == 161)) {
            resultat = true;
        } else {
            resultat = false;
        }
        return resultat;
    }

    public static boolean estMotSpecial(char caractere) {
        return (caractere == '$'
                 || (caractere == '%')
                 || (caractere == 163) // £
                 || (caractere == '&')
                 || (caractere == 167));  // §
    }

    /**
     * Opening and closing forms share one category here; estOuvrant is the test that picks out
     * '(', '[' and '{'.
     */
    public static boolean estPonctuationSigneMath(char caractere) {
        boolean resultat;
        if ((estParentheseOuvrante(caractere)) || (estParentheseFermante(caractere)) || (caractere == '[')
                 || (caractere == ']') || (caractere == '{') || (caractere == '}') || (caractere == '(')
                 || (caractere == ')') || (caractere == '<') || (caractere == '>')) {
            resultat = true;
        } else {
            resultat = false;
        }
        return resultat;

    }

    public static boolean estOuvrant(char caractere) {
        boolean resultat;
        if (estParentheseOuvrante(caractere) || (caractere == '[') || (caractere == '{')) {
            resultat = true;
        } else {
            resultat = false;
        }
        return resultat;
    }

    public static boolean estParentheseOuvrante(char caractere) {
        if (caractere == '(') {
            return true;
        }
        return false;
    }

    public static boolean estParentheseFermante(char caractere) {
        if (caractere == ')') {
            return true;
        }
        return false;
    }

    public static boolean estVirgule(char caractere) {
        boolean resultat;
        if (caractere == ',') {
            resultat = true;
        } else {
            resultat = false;
        }
        return resultat;
    }

    public static boolean estPoint(char caractere) {

        boolean resultat;
        if (caractere == '.') {
            resultat = true;
        } else {
            resultat = false;
        }
        return resultat;
    }

    public static boolean estTiret(char caractere) {

        boolean resultat;
        if (caractere == '-') {
            resultat = true;
        } else {
            resultat = false;
        }
        return resultat;
    }

    public static boolean estSlash(char caractere) {

        boolean resultat;
        if (caractere == '/' || (caractere == '\\')) {
            resultat = true;
        } else {
            resultat = false;
        }
        return resultat;
    }

    public static boolean estDeuxPoints(char caractere) {
        boolean resultat;
        if (caractere == ':') {
            resultat = true;
        } else {
            resultat = false;
        }
        return resultat;
    }

    public static boolean estArobase(char caractere) {
        if (caractere == '@') {
            return true;
        }
        return false;
    }

    public static boolean estApostrophe(char caractere) {
        boolean resultat;
        // Codes 180 and 8217 also pass, though remplaceCaractereNonIso turns both into '\'' on the
        // lines it has cleaned.
        if (caractere == '\'' || (caractere == 180) || (caractere == 8217) || (caractere == '?')) {
            resultat = true;
        } else {
            resultat = false;
        }
        return resultat;
    }

    public static boolean estNumero(char caractere) {
        boolean resultat;
        if ((caractere == (char) 176)) {
            resultat = true;
        } else {
            resultat = false;
        }
        return resultat;
    }
    /**
     * Category codes 0 to 19 returned by getType; getSType gives a letter for the same categories.
     */
    public static int SEPARATEUR=0;
    public static int PONCTUATION=1;
    public static int MOTSPECIAL=2;
    public static int LETTRE=3;
    public static int CHIFFRE=4;
    public static int INDICE=5;
    public static int MATH=6;
    public static int BALISEO=7;
    public static int BALISEF=8;
    public static int PONCTMATH=9;
    public static int TIRET=10;
    public static int APOSTROPHE=11;
    public static int AROBASE=12;
    public static int DEUX_POINTS=13;
    public static int POINT=14;
    public static int SLASH=15;
    public static int VIRGULE=16;
    public static int ETOILE=17;
    public static int NUMERO=18;
    public static int NON_ISO=19;
    
    static public int getType(char caractere) {

        // The order of the tests settles overlaps, because the first matching predicate wins: '?'
        // is PONCTUATION and never APOSTROPHE. Examples: 'a' gives LETTRE (3), '7' gives CHIFFRE
        // (4), '.' gives POINT (14) and '\n' gives NON_ISO (19). Any change to this order or to a
        // category must be mirrored in getSType.
        if (estSeparateur(caractere)) {
            return SEPARATEUR;
        }
        if (estPonctuation(caractere)) {
            return PONCTUATION;
        }
        if(estMotSpecial(caractere))
            return MOTSPECIAL;
        if (estLettre(caractere)) {
            return LETTRE;
        }
        if (estChiffre(caractere)) {
            return CHIFFRE;
        }
        if (estIndice(caractere)) {
            return INDICE;
        }

        if (estSigneMath(caractere)) {
            return MATH;
        }

        if (estPonctuationSigneMath(caractere)) {
            return PONCTMATH;
        }
        
        if (estTiret(caractere)) {
            return TIRET;
        }
      
        if(estApostrophe(caractere))
            return APOSTROPHE;
        
        
        if(estPoint(caractere))
            return(POINT);
                
        if(estArobase(caractere))
            return AROBASE;
        
         if(estDeuxPoints(caractere))
            return DEUX_POINTS;
                
        if(estSlash(caractere))
            return SLASH;        
                
        if(estVirgule(caractere))
            return  VIRGULE;
        
        if(estNumero(caractere))
            return NUMERO;        
        if(estEtoile(caractere))
            return ETOILE;
        return NON_ISO;
    }

    /**
     *
     * @param caractere
     * @return un String d'une lettre minuscule correspondant a un code-type
     */
    static public String getSType(char caractere) {
        // Uses the same test order as getType, with one letter per category: s, p, z, l, c, i, m,
        // h, t, a, w, b, d, y, v, n, e, and x when nothing matches. For example, '.' gives "w"
        // where getType gives POINT.
        if (estSeparateur(caractere)) {
            return "s";
        }
        if (estPonctuation(caractere)) {
            return "p";
        }
        if(estMotSpecial(caractere))
            return "z";
        if (estLettre(caractere)) {
            return "l";
        }
        if (estChiffre(caractere)) {
            return "c";
        }
        if (estIndice(caractere)) {
            return "i";
        }

        if (estSigneMath(caractere)) {
            return "m";
        }

        if (estPonctuationSigneMath(caractere)) {
            return "h";
        }
        
        if (estTiret(caractere)) {
            return "t";
        }
      
        if(estApostrophe(caractere))
            return "a";
        
        
        if(estPoint(caractere))
            return("w");
                
        if(estArobase(caractere))
            return "b";
        
        if(estDeuxPoints(caractere))
            return "d";
                
        if(estSlash(caractere))
            return "y";        
                
        if(estVirgule(caractere))
            return  "v";
        
        if(estNumero(caractere))
            return "n";  
        if(estEtoile(caractere))
            return "e";
        return "x"; // non identifie
    }

    /**
     * vrai si la chaine ne contient que des minuscules, des chiffres ou '_'
     * @param chaine
     * @return 
     */
    public static boolean estMinChiffres(String chaine) {
        // Lowercase here means estLettreMinuscule, so its accented ranges and code 339 pass too,
        // unlike Config.estLettresMinChiffres, which allows ASCII only. The empty string returns
        // true; null throws NullPointerException.
        for (int i = 0; i < chaine.length(); i++) {
            char caractere = chaine.charAt(i);
            if (!estLettreMinuscule(caractere) && !estChiffre(caractere) && caractere != '_') {
                return false;
            }
        }
        return true;
    }

  
    /**
     * Splits a sample line at its [BR] tag and prints each piece. [b] and [/i] are not break tags,
     * so they stay in the text.
     */
    public static void main(String[] args) {
        String line = "en recourant \ufffd un d\ufffdplacement de [b] force qui [/i] pourrait faire[BR]  supposer que ces hallucin\ufffds sont pris au s\ufffdrieux, alors que tout le monde se contente de rire. kljjflj";
        String tab[]=rechercheBR(line);
        for (String s : tab) {
            System.out.println("s " + s);
        }
    }
}
