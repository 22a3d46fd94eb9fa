/*
 * Counts how many times each integer key has been accepted and refuses a key once its count
 * reaches a limit. The counts live in map_int_int, which estAjoute creates if absent, and
 * getValeurs prints them. ajoute_map is a separate static helper that registers a string key with
 * a zero count.
 */
package Utiles;

import java.util.HashMap;

public class MaHashMap extends HashMap {

    HashMap<Integer,Integer> map_int_int;
    HashMap<Integer,String> map_int_string;
    HashMap<String,String> map_string_string;

    public MaHashMap(){
        map_int_int=new HashMap<Integer,Integer>();

    }
    public MaHashMap(HashMap<Integer,String> map_int_string){
        this.map_int_string=map_int_string;
    }

    /**
     * With max 3, repeated calls for one key return true three times (counts 1, 2, 3) and false
     * from then on. An empty map always accepts the key with count 1, whatever max is.
     */
    public boolean estAjoute(int cle, int max){

         if(map_int_int==null)
            map_int_int=new HashMap<Integer, Integer>();
        if(map_int_int.isEmpty()){
            map_int_int.put(cle, 1);
            return true;
        }
        int valeur=0;
        if(map_int_int.containsKey(cle)){
            valeur=map_int_int.get(cle);
            if(valeur >=max){
                return false;
            }
            map_int_int.remove(cle);
            
        }
        valeur++;
        map_int_int.put(cle,valeur);
        return true;
    }
    public int getValeurs(){
        int result=0;
         for (Integer mapKey :  map_int_int.keySet() ) {
             int valeur=map_int_int.get(mapKey);
                    System.out.println(mapKey+"  "+valeur);

       }
        return result;
    }

    public static void ajoute_map(HashMap<String,Integer>map,String mc_c){
        if(map==null)
            map=new HashMap<String, Integer>();
       
         // An existing key keeps its value; only a new key is set to 0.
         if(!map.containsKey(mc_c))
        map.put(mc_c, 0);
         
    }

    public static void main(String[] args){
       MaHashMap map=new MaHashMap();
       map.getValeurs();
         // Key 1 gives true three times, then false; keys 2 and 20 give true; the last two calls
         // for key 1 give false.
         System.out.println("\n fdqf "+map.estAjoute(1, 3));
         map.getValeurs();
         System.out.println(" fdqf "+map.estAjoute(1, 3));
         map.getValeurs();
         System.out.println(" fdqf "+map.estAjoute(1, 3));
         map.getValeurs();
         System.out.println(" fdqf "+map.estAjoute(1, 3));
         map.getValeurs();
         System.out.println(" fdqf "+map.estAjoute(2, 3));
         map.getValeurs();
         System.out.println(" fdqf "+map.estAjoute(20, 3));
         map.getValeurs();
         System.out.println(" fdqf "+map.estAjoute(1, 3));
         map.getValeurs();
         System.out.println(" fdqf "+map.estAjoute(1, 3));
         map.getValeurs();
        
    }
}
