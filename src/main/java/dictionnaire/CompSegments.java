package dictionnaire;

import java.util.Comparator;
import java.util.Iterator;
import java.util.TreeSet;

import pkg2.Config;
import pkg2.Config_segmenter;
import pkg2.Segment_text;

/**
 * Comparateur permettant d'ordonner les segments de textes entre eux. Il
 * compare les chaines de caractères en tenant compte aussi des accents et des
 * majuscules.
 * 
 */

public class CompSegments implements Comparator {

	/**
	 * compare les segments.
	 * 
	 * 
	 */
	public int compare(Object s1, Object s2) {
		Segment_text seg1 = (Segment_text) s1;
		Segment_text seg2 = (Segment_text) s2;
		// UTA_MOT_COMM_MAJ and UTA_MOT_COMM_MIN are treated as the same group and compared only
		// by text; any other pair of different types is ordered by type alone.
		if ((seg1.getType() != seg2.getType())
				&& ((seg1.getType() != Config_segmenter.UTA_MOT_COMM_MAJ) || (seg2.getType() != Config_segmenter.UTA_MOT_COMM_MIN))
				&& ((seg2.getType() != Config_segmenter.UTA_MOT_COMM_MAJ) || (seg1.getType() != Config_segmenter.UTA_MOT_COMM_MIN))) {
			if (seg1.getType() < seg2.getType())
				return -1;
			else
				return 1;
		}
		// Text is compared first ignoring accents and case, then on case, then on accents, so
		// variants of one word sit next to each other.
		String segAcce1 = Config.remplaceAccentMaj(seg1.getMot());
		String segAcce2 = Config.remplaceAccentMaj(seg2.getMot());
		String segMaj1 = seg1.getMot().toUpperCase();
		String segMaj2 = seg2.getMot().toUpperCase();
		String mot1 = segAcce1.toUpperCase();
		String mot2 = segAcce2.toUpperCase();
		int compa = mot1.compareTo(mot2);
		if (compa != 0)
			return compa;
		// on compare les majuscules
		int compmaj = segMaj1.compareTo(segMaj2);
		int compaccent = segAcce1.compareTo(segAcce2);
		// When the upper-cased forms match, the words differ only by accents, so the accent-free
		// comparison settles the order.
		if (compmaj == 0)
			return compaccent;
		else
			return compmaj;
	}

	/**
	 * Prints the order of accent and case variants of "a" and "ou" to check this comparator by
	 * eye.
	 */
	public static void main(String[] args) {
		TreeSet<Segment_text> arbre = new TreeSet<Segment_text>(
				new CompSegments());
		arbre.add(new Segment_text(1, 1, "a"));
		arbre.add(new Segment_text(1, 1, "à"));
		arbre.add(new Segment_text(1, 1, "A"));
		arbre.add(new Segment_text(1, 1, "À"));
		arbre.add(new Segment_text(1, 1, "Á"));
		arbre.add(new Segment_text(1, 1, "Â"));

		arbre.add(new Segment_text(1, 1, "O"));
		arbre.add(new Segment_text(1, 1, "Ou"));
		arbre.add(new Segment_text(1, 1, "OU"));
		arbre.add(new Segment_text(1, 1, "ou"));
		arbre.add(new Segment_text(1, 1, "où"));
		arbre.add(new Segment_text(1, 1, "Où"));

		Iterator<Segment_text> iterator = arbre
				.iterator();
		while (iterator.hasNext())
			System.out.println((iterator.next()).getMot());
	}
}
