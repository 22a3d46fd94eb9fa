/*
 * Orders segments by descending quantity, then by ascending type, then by the word after
 * Config.remplaceAccentMaj and upper-casing, with the raw word as the last tie-break.
 */
package dictionnaire;

import java.util.Comparator;

import pkg2.Config;
import pkg2.Segment_text;

/**
 * Comparateur permettant d'ordonner les segments de textes de la plus grande
 * quantité à la plus petite.
 * 
 * 
 */
public class CompNbSegments implements Comparator {

	/**
	 * compare les segments.
	 * 
	 * 
	 */
	public int compare(Object s1, Object s2) {
		Segment_text seg1 = (Segment_text) s1;
		Segment_text seg2 = (Segment_text) s2;
		int quantiteSeg1 = seg1.getQuantite();
		int quantiteSeg2 = seg2.getQuantite();
		// Quantities 5 and 3 give 3 - 5 = -2, so the segment with 5 comes first; equal quantities
		// fall through to the type test.
		if (quantiteSeg1 == quantiteSeg2) {
			if (seg1.getType() == seg2.getType()) {
				String segTransf1 = Config.remplaceAccentMaj(seg1.getMot());
				segTransf1 = segTransf1.toUpperCase();
				String segTransf2 = Config.remplaceAccentMaj(seg2.getMot());
				segTransf2 = segTransf2.toUpperCase();
				if (segTransf1.compareTo(segTransf2) == 0) {
					return seg1.getMot().compareTo(seg2.getMot());
				} else
					return segTransf1.compareTo(segTransf2);
			} else
				return (seg1.getType() - seg2.getType());
		} else
			return (quantiteSeg2 - quantiteSeg1);
	}
}
