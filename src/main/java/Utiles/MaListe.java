/*
 * Static list helpers: copying an array into an ArrayList, finding the largest or smallest
 * integer, and sorting strings through a TreeSet ordered by CompChaine. Null or empty input gives
 * an empty list, -1 for the maximum, 0 for the minimum, or the input itself for the sort.
 */
package Utiles;

import Utiles.Comparateur.CompChaine;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.TreeSet;

/*
 * Transformation de liste
 */
public class MaListe {

    /**
     * Elements are copied in array order, nulls included.
     */
    public static ArrayList<String> tableauToArrayList(String[] tab){
        ArrayList<String> liste=new ArrayList<String>();
        if(tab==null||tab.length==0) return liste;
        for(String l:tab){
            liste.add(l);
        }
        return liste;
    }

    /**
     * Starts at the first value, so a list holding only negative numbers gives its real maximum.
     */
    public static int rechercheMaxValeurArrayList(ArrayList<Integer> liste){
        if (liste==null) return -1;
        if(liste.size()==0) return -1;
        int result=liste.get(0);
        for(int i:liste){
            int valeur=i;
            if(valeur>result)
                result=valeur;
        }
        return result;
    }

     public static int recherchMinValeurArrayList(ArrayList<Integer> liste){
        int result=-1;
        if (liste==null) return 0;
        if(liste.size()==0) return 0;
        // Seeded with the first element, so the preset -1 never reaches the result when the list
        // has values.
        result=liste.get(0);
        for(int i:liste){
            int valeur=i;
            if(valeur<result)
                result=valeur;
        }
        return result;
    }
      /**
        * Trie alphabétique d'une liste
        * @param liste list de mots en entrée
        * @return liste de mots en sortie
        */
    public static ArrayList<String> trieAlpha(ArrayList<String> liste){
        ArrayList<String> result=new ArrayList<String>();
        // A null or empty input is returned as is, not as a new list.
        if(liste==null||liste.isEmpty())
            return liste;
        // The set keeps one element among those CompChaine judges equal, so duplicates under that
        // comparator are dropped.
        TreeSet<String> arbre=new TreeSet<String>(new CompChaine());
        for(String chaine:liste){
            arbre.add(chaine);
        }
        if(arbre==null||arbre.isEmpty()) return result;
        Iterator iterator=arbre.iterator();
        while(iterator.hasNext()){
            Object next = iterator.next();
            String lu=(String)next;
             // Empty strings are left out of the result.
             if(lu!=null&&lu.length()>0)
                result.add(lu);
        }
       
        return result;
    }






    public static void main(String[] args) {
        ArrayList<String> liste=new ArrayList<String>();
        liste.add("z");
        liste.add("a");
        liste.add("A");
        liste.add("C");
        liste.add("à");
        ArrayList<String> triee=trieAlpha(liste);
        for(String s:triee){
            System.out.println("s "+s);
        }
    }
}
