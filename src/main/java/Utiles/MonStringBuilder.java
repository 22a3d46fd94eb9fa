package Utiles;

import base.LoadData;

/** Utiles pour une chaine StringBuilder
 */
public class MonStringBuilder {
    
    // Ajoute au StringBuilder l'enregistrement cree a partir du tableau,
    // precede de debut si le StringBuilder est vide, sinon d'une virgule
    public static StringBuilder remplir_sb(String debut, StringBuilder s, String[] tab) {
        // A null builder is replaced by a new one, so callers must use the returned builder.
        if (s == null) {
            s = new StringBuilder () ;
        }
        if (s.length() == 0) {
            // The prefix is written only once, before the first record; later records are
            // separated by commas.
            s.append(debut) ;
        }else {
            s.append(",") ;
        }
        s.append(LoadData.creerEnregistrement2(tab, ",")) ;
        return s ;
    }
}
