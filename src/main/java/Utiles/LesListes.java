/*
 * Small list helpers: finding an index, copying an array into a Vector, grouping repeated strings
 * with their positions, sorting into a set, and testing for emptiness. All but listToMap are
 * static. Each returns an empty result or -1 for null or empty input rather than failing.
 */
package Utiles;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.TreeSet;
import java.util.Vector;

public class LesListes {

    /**
     * Linear scan with equals, returning the first matching index; -1 when the list is null, empty
     * or holds no equal string.
     */
    public static int rechercheTab(ArrayList<String> liste, String recherche) {
        int res=-1;

        if( liste!=null && liste.size()>0){
            for(int i=0;i<liste.size();i++)
                if(liste.get(i).equals(recherche))
                    return i;
        }
        return res;
    }

    /**
        * Transforme un tableau de chaines en vecteur
        * */
        public static Vector<String> tabtovector(String[] tab) {
            Vector<String> v = new Vector<String>();
            if(tab!=null&&tab.length>0){
                for(int i=0;i<tab.length;i++){
                    v.add(tab[i]);
                }
            }
            return v;
        }

        /*
        * Regroupe plusieurs chaines identiques en une seule contenant le rang
        * @param liste contenant les chaines à regrouper
        * @return la chaine contenant le rang des forme
        */
    public HashMap<String,String> listToMap(ArrayList<String> listeForme) {
        // Positions are 1-based and joined by commas in list order; for [a, b, a] the map holds
        // a="1,3" and b="2".
        HashMap<String,String> map_regroupe=new HashMap<String,String>();
        String forme;
        int i;
        int rang;
        String value;
        if(listeForme==null||listeForme.size()<=0)
            return map_regroupe;
        for(i=0;i<listeForme.size();i++){
            forme=listeForme.get(i);
            value="";
            rang=i+1;
            if(map_regroupe.containsKey(forme)){
                value=map_regroupe.get(forme);
                value=value+","+String.valueOf(rang);
                map_regroupe.put(forme, value);
            }
            else
                value=String.valueOf(rang);
            map_regroupe.put(forme, value);
        }
        return map_regroupe;
    }
    /*
     * Transforme une liste en arbre
     * @param liste les chaines
     * @return l'arbre contenant les chaines
     */
     public static TreeSet<String> listTotree(ArrayList<String> listeForme) {
        // A TreeSet keeps natural string order and drops duplicates, so [b, a, b] gives {a, b}.
        TreeSet<String> map_regroupe=new TreeSet<String>();
        String forme;
        int i;
        if(listeForme==null||listeForme.size()<=0)
            return map_regroupe;
        for(i=0;i<listeForme.size();i++){
            forme=listeForme.get(i);
            map_regroupe.add(forme);
        }
        return map_regroupe;
    }

  /**
   * True for null as well as for a list with no elements.
   */
  public static boolean estVide(ArrayList liste){
        if(liste==null||liste.isEmpty())
            return true;
        else
            return false;
    }



}
