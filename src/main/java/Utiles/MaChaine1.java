package Utiles;

import pkg2.Config;

public class MaChaine1 {

    // indicateur respecter la casse et les accents
    public static final int SENSIBLES = 0;
    // ne pas respecter la casse et les accents
    public static final int INSENSIBLES = 1;
    // respecter les accents et ne pas respecter la casse
    public static final int S_ACCENT_I_CASSE = 2;
    /**
     * Met une chaine modifiée
     *
     * @param line la chaine originelle
     * @param chercheMinMaj true si la casse est respectée
     * @param chercheAccent true si les accents sont respectés
     * @return une chaines modifiée
     */
    public static String changeCasseAccent(String line, boolean chercheMinMaj, boolean chercheAccent) {
        if (line == null || line.length() == 0) {
            return line;
        }
        if (chercheMinMaj == false) {
            line = line.toLowerCase();
        }
        if (chercheAccent == false) {
            line = Config.remplaceAccentMaj(line);
        }
        return line;
    }

    /**
     * Met une chaine modifiée
     * @param s chaine en entrée
     * @param casse_accent respect de la casse et des accents
     * @return une chaines modifiée
     */
    public static String getChaineModifie(String s, int casse_accent) {

        // Any value other than INSENSIBLES or S_ACCENT_I_CASSE leaves the string unchanged.
        if (casse_accent == INSENSIBLES) {
            s = s.toLowerCase();
            s = Config.remplaceAccentMaj(s);
        } else if (casse_accent == S_ACCENT_I_CASSE) {
            s = s.toLowerCase();

        }
    return s;
    }

    /**
     * Construit l'expression SQL du champ rendue sensible ou non à la casse
     * et aux accents
     * @param chaine chaine recherchée
     * @param casse_accent respect de la casse et des accents
     * @param champ_sql nom du champ
     * @return l'expression SQL du champ
     */
    public static String getChangeSQL(String chaine, int casse_accent, String champ_sql) {
        String chaine_sql="";
      // The insensitive case uses a MySQL-style collation to ignore accents; champ_sql is
      // concatenated as written into the SQL text.
      if (casse_accent == INSENSIBLES)
            chaine_sql=" lower("+champ_sql+")"+" collate latin1_german1_ci ";
      else if (casse_accent == S_ACCENT_I_CASSE)
            chaine_sql=" lower("+champ_sql+")";
        else
            chaine_sql=" "+champ_sql+" ";


    return chaine_sql;
    }
    /**
        * test si la chaine ne contient que des chiffres
        * @param chaine la chaine à tester
        * @return boolean si la chaine ne contient que des chiffres
        */
       public static boolean estNombre(String chaine) {
           boolean est_num_page = true;
           // length is called before the null test, so a null argument throws.
           int taille = chaine.length();
           if (chaine != null && taille > 0) {
               for (int i = 0; i < taille; i++) {
                   if (chaine.charAt(i) < '0' || chaine.charAt(i) > '9') {
                       return false;
                   }
               }
           }
           return est_num_page;
       }

/*
    * suppose qu'il y a n entrées/sorties
    * le modèle entoure un mot et y aussi un modele avant et après
    */
    public static String extraire_mots_cles(String chaine,String modele){
        String resultat="";
        String[] tab=chaine.split(modele);
        int debut=1;
        // commence au premier élément si la chaine débute par le modèle
        if(chaine.startsWith(modele))
            debut=0;
        for(int i=0;i<tab.length;i++){
                if(i==debut){
                    resultat=resultat+tab[i]+" ";
                    debut=debut+2;
                }
        }
    return resultat.trim();
    }

    public static void main                    ( String[] args ) {
        
        System.out.println(extraire_mots_cles("dfqfdqf/*/mot1/*/jkdjqkjf/*/mot2/*/dqsfqs/*/mot2/*/", "[/*/]"))                  ;
    }
}
