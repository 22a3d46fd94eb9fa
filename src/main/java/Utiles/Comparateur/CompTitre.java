/*
 * Orders title strings alphabetically ignoring case; any argument that is not a String makes the
 * cast fail.
 */
package Utiles.Comparateur;

import java.util.Comparator;

/**
 * Sert a classer les titres
 */
public class CompTitre implements Comparator {

    @Override
    public int compare(Object o1, Object o2) {
        String titre1 = (String) o1;
        String titre2 = (String) o2;
        return titre1.compareToIgnoreCase(titre2);
    }
}
