package Utiles;

import java.util.ArrayList;

 /*
 *
 * @param le chemin du fichier à lire
 *
 * @return la liste des lignes du fichier
 */
public class LireFichierLigne extends LireFichier {

  public LireFichierLigne(String fichier){
      super(fichier);
  }

    @Override
    public void traiter_ligne() {
      if(line!=null&&line.length()>0)
          liste_initiale.add(line.trim());
    }
/*
 *
 * @return la liste initiale
 */
    public ArrayList<String> getListe(){
        return liste_initiale;
    }

/**
 *@return la Liste réduite incluant ces extremités
 */
    public ArrayList<String> getListe(int debut, int taille){
        ArrayList<String> partiel=new ArrayList<String>();
        // get throws when debut is out of range instead of returning null, so callers must pass a
        // valid start.
        if(liste_initiale.get(debut)==null){
            return partiel;
        }
        // Truncates the slice to the remaining lines, e.g. size 10, debut 8, taille 5 gives lines
        // 8 and 9.
        if(liste_initiale.size()<=debut+taille){
            taille=liste_initiale.size()-debut;
        }
        if(taille==0)
            return partiel;
        partiel.addAll(liste_initiale.subList( debut, debut+taille));
         return partiel;
    }
}
