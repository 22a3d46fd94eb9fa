package couple;

import java.util.ArrayList;

/**
 * Les uta d'une phrase, dans l'ordre de lecture
 */
public class ListesUTACouple {
	ArrayList<UTACouple> listeUTACoupleChaines = new ArrayList<UTACouple>();

	public void addUTACouple(UTACouple uta) {
		listeUTACoupleChaines.add(uta);
	}

	public ArrayList<UTACouple> getListeUTACoupleChaines() {
		return listeUTACoupleChaines;
	}
}
