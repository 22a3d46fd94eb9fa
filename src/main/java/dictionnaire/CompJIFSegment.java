package dictionnaire;

import java.util.Comparator;

/**
 * Classe qui permet de trier les jif de segments
 * en fonction de leur emplacement dans l'écran par abscisse
 *
 */
public class CompJIFSegment implements Comparator {

	/**
	 * Orders dictionary frames from left to right by their x position; any object that is not a
	 * JIFDico throws ClassCastException.
	 */
	@Override
	public int compare(Object o1, Object o2) {

		JIFDico s1 = (JIFDico)o1;
		JIFDico s2 = (JIFDico)o2;

		//on tri sur l'abscisse des segments dans l'écran
		double place1 = s1.getLocation().getX();
		double place2 = s2.getLocation().getX();
		
		// tri des segments en fonction de leur place sur l'écran
		return  Double.compare(place1, place2);

	}

}
