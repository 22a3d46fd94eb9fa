package base;

/**
 * Rassemble des méthodes traitant les chaines de caractères
 *
 */
public class Chaine_base {


/**
**
 * renvoie la chaine passée en paramètres sans la modifier
 * @param chaine
 * @return
 */
    
    public static String addSlashes(String chaine)
    {
        return chaine;
  }


/**
**
 * retire les slashes de la chaine passée en paramètres
 * @param chaine
 * @return
 */

    public static String suppSlashes(String chaine)
    {
        //Si la chaine a des antislaches , on les retire
        if (chaine != null && chaine.length() > 0)
        {
            chaine = chaine.replace("'", "'");
            chaine = chaine.replace("\\\"", "\"");
            chaine = chaine.replace("\\\\", "\\");

        }
        return chaine;
    }


/**
**
**
**
* ajoute les anti _slashes à la chaine correspondant au motif passé en paramètres pour une requete de type like
* @param chaine
* @return
*/


  public static String addSlashesLike(String chaine)
  {
   // Ajout des anti slashes sur le motif recherché pour les requetes like

    if (chaine != null && chaine.length()>0)
          {
            // ajout des antislaches
            chaine = addSlashes(chaine);
            chaine = chaine.replace("%", "\\%");
            chaine = chaine.replace("_", "\\_");
          }
    // fin de l'ajout des antislaches
    
   return chaine;

  }

   /**
    * remplace les caractères spéciaux mal décodés (œ, Œ, €) par leurs caractères UTF8 pour mySql
    * @param chaine
    * @return
    */
   public static String remplace (String chaine) {
        // remplacer les œ et les Œ qui ne sont pas reconnus tels quels
        chaine = chaine.replace('\u009c', '\u0153'); //œ
        chaine = chaine.replace('\u008c', '\u0152'); //Œ
         // remplacer les € car €, n'est pas reconnu
        chaine = chaine.replace('\u0080', '\u20ac'); //€
        return chaine;
    }
   public static String remplaceinverse (String chaine) {
        // remplacer les œ et les Œ qui ne sont pas reconnus tels quels
        chaine = chaine.replace('\u0153', '\u009c'); //œ
        chaine = chaine.replace( '\u0152','\u008c'); //Œ
         // remplacer les € car €, n'est pas reconnu
        
        chaine = chaine.replace('\u20ac','\u0080'); //€
        return chaine;
    }

    public static String traite_apostrophe(String chaine) {
        if (chaine == null || chaine.length() == 0)
            return ("");
        chaine = chaine.replace("'", "\\'");
        return chaine;
    }
    public static String recherche_initiale_traite_apost(String chaine) {
        String result = null;
        if (chaine == null || chaine.length() < 1)
            return null;
        result = chaine.substring(0,1);
        result = traite_apostrophe(result);
        return result;
    }
    public static void main (String args[] ) {
     System.out.println("result : "+ recherche_initiale_traite_apost("w"));
    }
}
