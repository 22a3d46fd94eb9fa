package Utiles.Comparateur;

import Metier.UTA;

import java.util.Comparator;

/**
 * Sert a classer les UTA
 */
public class CompUTA implements Comparator {
    
    @Override
    // compare o1 et o2
    public int compare(Object o1, Object o2) {
        UTA u1 = (UTA) o1;
        UTA u2 = (UTA) o2;
        // Differences of case alone give 0, so such UTA keep their relative order in a stable
        // sort.
        return u1.getChaine().compareToIgnoreCase(u2.getChaine());
    }
}
