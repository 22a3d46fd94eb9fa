/*
 * Orders two strings by a key built with Config.remplaceAccentMaj and then upper-casing, and falls
 * back to the plain strings when those keys match.
 */
package Utiles.Comparateur;

import java.util.Comparator;

import pkg2.Config;

/**
 * Compare deux mots en faisant abstraction des accents et majuscules
 */


public class CompChaine implements Comparator {
    
    @Override
    public int compare(Object s1, Object s2) {
        String seg1 = (String) s1;
        String seg2 = (String) s2;
        String segTransf1 = Config.remplaceAccentMaj(seg1);
        segTransf1 = segTransf1.toUpperCase();
        String segTransf2 = Config.remplaceAccentMaj(seg2);
        segTransf2 = segTransf2.toUpperCase();

        // Equal keys are broken by the original strings, so two distinct strings whose keys match
        // still get a non-zero order.
        if (segTransf1.compareTo(segTransf2) == 0) {
            return seg1.compareTo(seg2);
        }
        return segTransf1.compareTo(segTransf2);
    }
}
