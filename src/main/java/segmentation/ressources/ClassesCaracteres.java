/*
 * Classifies single characters into a fixed set of classes and rewrites raw lines before they are
 * split into units. Each estXxx predicate tests a char against a fixed set. getType and getSType
 * run those predicates in one fixed order, so the first match decides the class, returned as an
 * int code or a one-letter tag. remplaceCaractereNonIso, remplaceTabSautLgne and remplaceEspace
 * map a set of code points onto the plainer chars the predicates know, and remove line breaks.
 * Most members are static, but getNb_espace and getCode need an instance.
 */
package segmentation.ressources;

public class ClassesCaracteres {
    /**
     * getNb_espace counts leading copies of this char. The field is public static and not final,
     * so reassigning it changes that count for every caller.
     */
    public static char espace_secable = ' ';
    /**
     * estSeparateur and remplaceEspace test code 160 literally rather than through this field, so
     * changing the field affects neither of them.
     */
    public static char espace_insecable = (char) 160;
    
    /**
     * Runs a fixed chain of replacements, each working on the previous step's output, and returns
     * the result. It prints the line to standard output before and after. A null line fails at the
     * first replace call.
     */
    public static String remplaceCaractereNonIso(String line) {
        System.out.println("line debut " + line);
        // Every code in the next group becomes char 39, the ASCII apostrophe, so later tests only
        // have to handle '\''.
        char apostrophe = 39;
        line = line.replace((char) 8216, apostrophe);
        line = line.replace((char) 8217, apostrophe);
        line = line.replace((char) 146, apostrophe);
        line = line.replace((char) 180, apostrophe);
        line = line.replace((char) 8217, apostrophe);
        line = line.replace((char) 8217, apostrophe);

        // These codes and the underscore all become '-'. So '_', which getType would class as
        // NON_ISO, ends up as TIRET after this step.
        line = line.replace((char) 8211, '-');
        line = line.replace('_', '-');
        line = line.replace((char) 8212, '-');
        line = line.replace((char) 173, '-');

        // Both codes become '"'. estPonctuation lists both codes as well, so they class as
        // PONCTUATION either way.
        line = line.replace((char) 8221, '\"');
        line = line.replace((char) 8220, '\"');

        // replaceAll takes a regex. This single char has no regex meaning, so it is matched
        // literally. Each occurrence expands to three dots, which makes the line two chars longer.
        line = line.replaceAll(Character.toString((char)8230), "...");

        // delimiter and enclosed are used as regex patterns, not as literal text, so any
        // metacharacters they contain keep their regex meaning.
        line = line.replaceAll(base.Config.delimiter, " ");
        line = line.replaceAll(base.Config.enclosed, " ");
        
        // The Java literal holds two backslashes, which is a regex that matches one backslash.
        // After this step, estSlash can only meet '/' on a line rewritten here.
        line = line.replaceAll("\\\\", " ");

        System.out.println("finin " + line);
        return line;
    }

    /**
     * Deletes carriage returns, line feeds and tabs outright rather than turning them into spaces,
     * so "a\tb" becomes "ab". Each pattern is a single control char, which the regex engine
     * matches literally. Example from main: "body>> \r\nj'aimerais. " becomes "body>> j'aimerais.
     * ".
     */
    public static String remplaceTabSautLgne(String chaine) {
        String replace[] = new String [] {"\r","\n","\t"};
        for(String r : replace){
        	chaine = chaine.replaceAll(r, "");
        }
    	return chaine;
    }

    /**
     * Only code 160 is mapped to a space. Tabs and line breaks are left as they are.
     */
    public static String remplaceEspace(String chaine) {
    	return chaine.replace((char) 160, ' ');
    }
    
    /**
     * Counts ordinary spaces at the start by stripping one char at a time until another char
     * appears. "  ab" gives 2, and "" or null gives 0. A leading tab or code 160 stops the count
     * at once.
     */
    public int getNb_espace(String chaine){
    	int nb_espace = 0;
        if(chaine != null){
    		while (chaine.length()>0 && chaine.startsWith(String.valueOf(espace_secable))){
                chaine = chaine.substring(1);
                nb_espace++;
            }
        }
    	return nb_espace;
    }
    
    /**
     * Returns the numeric value of the first char of a fixed word, 'a'. The result is therefore
     * always 97, whatever the instance.
     */
    public int getCode(){
    	String mot = "aléphant";
    	int charCode = mot.charAt(0);
    	return charCode;
    }
    
    /**
     * Splits the line at markers written [br, [BR or [Br, followed by any run of spaces and
     * slashes, then ]. Example: "a[br /]b[BR]c" gives {"a","b","c"}. A mixed case such as [bR is
     * not matched and stays in the text. Null or empty input gives null, not an empty array.
     * String.split drops trailing empty pieces, so "a[br]" gives {"a"}.
     */
    public static String[] rechercheBR(String line){
        if(line == null || line.length() == 0) return null;
    	String modele = "(\\[br|\\[BR|\\[Br)[ /]*\\]";
    	String tab[]=line.split(modele);
    	return tab;
    }

    /**
     * Line breaks are not separators, so getType returns NON_ISO for '\n' and '\r'.
     */
    public static boolean estSeparateur(char caractere) {
        if (caractere == ' ' || caractere == (char) 160 || caractere == '\t')
        {
            return true;
        }
        return false;
    }

    /**
     * Besides the lowercase and uppercase sets, ® and © also count as letters.
     */
    public static boolean estLettre(char caractere) {
        if (estLettreMinuscule(caractere) || estLettreMajuscule(caractere) ||
            caractere == '®' || caractere == '©') {
            return true;
        }
        return false;
    }

    public static boolean estLettreMajuscule(char caractere) {
        // Uppercase means A–Z, the range 192–222, the euro sign and code 338. The euro sign
        // therefore classes as LETTRE, not MOTSPECIAL.
        if ((caractere >= 'A' && caractere <= 'Z') || (caractere >= 192 && caractere <= 222) || caractere == '€' || caractere == 338) {
            return true;
        }
        return false;
    }

    public static boolean estIndice(char caractere) {
        // Only these three codes count. getType tests them after letters and digits.
        if (caractere == 178 || caractere == 179 || caractere == 185) {
            return true;
        }
        return false;
    }

    public static boolean estLettreMinuscule(char caractere) {
        // Lowercase spans a–z, 223–246, 248–255 and code 339. Code 247 falls outside these ranges
        // and is caught by estSigneMath instead.
        if ((caractere >= 'a' && caractere <= 'z') || (caractere >= 223 && caractere <= 246) || (caractere >= 248 && caractere <= 255) || caractere == 339) {
            return true;
        }
        return false;
    }

    public static boolean estChiffre(char caractere) {
        if (caractere >= '0' && caractere <= '9') {
            return true;
        }
        return false;
    }

    public static boolean estSigneMath(char caractere) {
        // '-' is not in this set; it gets its own class through estTiret.
        if (caractere == '+' || caractere == '=' || caractere == (char) 177 || caractere == (char) 247) {
            return true;
        }
        return false;
    }
    
    public static boolean estEtoile(char caractere) {
        if (caractere == '*') {
            return true;
        }
        return false;
    }

    /**
     * getType does not call this. It is true for anything estPonctuation or estSeparateur accepts.
     */
    public static boolean estPonctuationSeparateur(char caractere) {
        if (estPonctuation(caractere) || estSeparateur(caractere)) {
            return true;
        }
        return false;
    }

    public static boolean estPonctuation(char caractere) {
        // Only these nine chars count. '.', ',' and ':' have their own predicates and classes.
        if (caractere == '!' || caractere == '\"' || caractere == ';' || caractere == '?' || caractere == (char) 187 || caractere == (char) 171 || caractere == (char) 8220 || caractere == (char) 8221 || caractere == (char) 161) {
            return true;
        }
        return false;
    }

    public static boolean estMotSpecial(char caractere) {
        // Code 163 sits with $, %, & and §, and all five class as MOTSPECIAL.
        if (caractere == '$' || caractere == '%' || caractere == 163 || caractere == '&' || caractere == '§') {
            return true;
        }
        return false;
    }

    public static boolean estPonctuationSigneMath(char caractere) {
        // Accepts the three bracket pairs plus '<' and '>'. Opening and closing forms get the same
        // PONCTMATH class.
        if (estParentheseOuvrante(caractere) || estParentheseFermante(caractere) || caractere == '[' || caractere == ']' || caractere == '{' || caractere == '}' || caractere == '(' || caractere == ')' || caractere == '<' || caractere == '>' ) {
            return true;
        }
        return false;
    }

    public static boolean estOuvrant(char caractere) {
        // Accepts opening forms only, and not '<'. getType does not use this test.
        if (estParentheseOuvrante(caractere) || caractere == '[' || caractere == '{') {
            return true;
        }
        return false;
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
        if (caractere == ',') {
            return true;
        }
        return false;
    }

    public static boolean estPoint(char caractere) {
        if (caractere == '.') {
            return true;
        }
        return false;
    }

    public static boolean estTiret(char caractere) {
        if ( caractere == '-')
        {
            return true;
        }
        return false;
    }

    public static boolean estSlash(char caractere) {
        // Both slash directions share one class.
        if (caractere == '/' || caractere == '\\')
        {
            return true;
        }
        return false;
    }

    public static boolean estDeuxPoints(char caractere) {
        if (caractere == ':') {
            return true;
        }
        return false;
    }

    public static boolean estArobase(char caractere) {
        if (caractere == '@') {
            return true;
        }
        return false;
    }

    public static boolean estApostrophe(char caractere) {
        if (caractere == '‘' || caractere == '´' || caractere == '\'' || caractere == '’') {
            return true;
        }
        return false;
    }

    public static boolean estNumero(char caractere) {
        if (caractere == '°') {
            return true;
        }
        return false;
    }
    
    
    /**
     * These are the class codes getType returns, 0 to 19. They are public static but not final, so
     * they are not compile-time constants and cannot be used as switch case labels.
     */
    public static int SEPARATEUR = 0;
    public static int PONCTUATION = 1;
    public static int MOTSPECIAL = 2;
    public static int LETTRE = 3;
    public static int CHIFFRE = 4;
    public static int INDICE = 5;
    public static int MATH = 6;
    public static int BALISEO = 7;
    public static int BALISEF = 8;
    public static int PONCTMATH = 9;
    public static int TIRET = 10;
    public static int APOSTROPHE = 11;
    public static int AROBASE = 12;
    public static int DEUX_POINTS = 13;
    public static int POINT = 14;
    public static int SLASH = 15;
    public static int VIRGULE = 16;
    public static int ETOILE = 17;
    public static int NUMERO = 18;
    public static int NON_ISO = 19;

    /**
     * Returns the code of the first predicate that matches; a char matched by none gives NON_ISO.
     * Examples: 'A' gives LETTRE, '5' gives CHIFFRE, '(' gives PONCTMATH, and '_' or '\n' give
     * NON_ISO. getSType repeats this order, so a change here needs the same change there.
     */
    public static int getType(char caractere) {
            if (estSeparateur(caractere)) {
                return SEPARATEUR;
            }
            if (estPonctuation(caractere)) {
                return PONCTUATION;
            }
            if (estMotSpecial(caractere)) {
                return MOTSPECIAL;
            }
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
            if (estApostrophe(caractere)) {
                return APOSTROPHE;
            }
            if (estPoint(caractere)) {
                return POINT;
            }
            if (estArobase(caractere)) {
                return AROBASE;
            }
            if (estDeuxPoints(caractere)) {
                return DEUX_POINTS;
            }
            if (estSlash(caractere)) {
                return SLASH;
            }
            if (estVirgule(caractere)) {
                return VIRGULE;
            }
            if (estNumero(caractere)) {
                return NUMERO;
            }
            if (estEtoile(caractere)) {
                return ETOILE;
            }
            return NON_ISO;
    }

    /**
     * Follows getType's order but returns a one-letter tag: s, p, z, l, c, i, m, h, t, a, w, b, d,
     * y, v, n, e, and x when nothing matches. For example, '.' gives "w" and '/' gives "y".
     */
    public static String getSType(char caractere) {
            if (estSeparateur(caractere)) {
                return "s";
            }
            if (estPonctuation(caractere)) {
                return "p";
            }
            if (estMotSpecial(caractere)) {
                return "z";
            }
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
            if (estApostrophe(caractere)) {
                return "a";
            }
            if (estPoint(caractere)) {
                return "w";
            }
            if (estArobase(caractere)) {
                return "b";
            }
            if (estDeuxPoints(caractere)) {
                return "d";
            }
            if (estSlash(caractere)) {
                return "y";
            }
            if (estVirgule(caractere)) {
                return "v";
            }
            if (estNumero(caractere)) {
                return "n";
            }
            if (estEtoile(caractere)) {
                return "e";
            }
            return "x";
    }

   /**
    * True when every char is a lowercase letter as estLettreMinuscule defines it, a digit or '_'.
    * "abc_12" gives true and "Abc" gives false. The empty string gives true, and null throws
    * NullPointerException at length().
    */
   public static boolean estMinChiffres(String chaine) {
	    for(int i=0;i<chaine.length();i++){
                char caractere=chaine.charAt(i);
		if(!estLettreMinuscule(caractere) && !estChiffre(caractere) && caractere!='_'){
			return false;
                }
		
	}
	return true;
    }



    /**
     * Demo entry point: prints a sample containing a CR LF pair, then the same text after
     * remplaceTabSautLgne has removed the pair.
     */
    public static void main(String args[]){
    	String chaine = "body>> \r\nj'aimerais. ";
    	System.out.println("chaine "+chaine);
    	System.out.println(remplaceTabSautLgne(chaine));
    	
    	
    }
}
