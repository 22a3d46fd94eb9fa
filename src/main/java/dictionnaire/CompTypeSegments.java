package dictionnaire;

import java.util.Comparator;

import pkg2.Config;
import pkg2.Segment_text;

/**
 * Comparateur permettant d'ordonner les segments de textes par type, puis par
 * quantité croissante, puis par ordre alphabétique.
 * 
 * 
 */
public class CompTypeSegments implements Comparator {

	/**
	 * compare les segments.
	 * 
	 * 
	 */
	public int compare(Object s1, Object s2) {
		// Orders by type ascending, then by quantity ascending, then by accent- and
		// case-insensitive text, with the exact text as the last tie-break.
		Segment_text seg1 = (Segment_text) s1;
		Segment_text seg2 = (Segment_text) s2;
		int type1 = seg1.getType();
		int type2 = seg2.getType();
		if (type1 == type2) {
			if (seg1.getQuantite() == seg2.getQuantite()) {
				String segTransf1 = Config.remplaceAccentMaj(seg1.getMot());
				segTransf1 = segTransf1.toUpperCase();
				String segTransf2 = Config.remplaceAccentMaj(seg2.getMot());
				segTransf2 = segTransf2.toUpperCase();
				if (segTransf1.compareTo(segTransf2) == 0) {
					return seg1.getMot().compareTo(seg2.getMot());
				} else
					return segTransf1.compareTo(segTransf2);
			} else
				return seg1.getQuantite() - seg2.getQuantite();
		} else
			return (type1 - type2);
	}
}
