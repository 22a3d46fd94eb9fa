package Utiles.Comparateur;

import java.util.Comparator;

/**
 * Classe les entiers par ordre décroissant
 */
public class CompareIntDesc implements Comparator<Integer> {

    @Override
    public int compare(Integer i1, Integer i2) {
        return i2.compareTo(i1);
    }
}
