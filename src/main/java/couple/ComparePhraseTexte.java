/*
 * Orders Phrase objects by text, comparing both texts after Config.remplaceAccentMaj and ignoring
 * case. When the texts match it falls back to emplacement, so distinct phrases with the same text
 * both stay in a TreeSet.
 */
package couple;

import java.util.Comparator;
import java.util.Iterator;
import java.util.TreeSet;

import pkg2.Config;

/*
 * trie fichier selon le texte de la phrase dans l'ordre alphabétique
 * 
 * 
 */
public class ComparePhraseTexte implements Comparator{

	@Override
	public int compare(Object o1, Object o2) {
		Phrase p1 = (Phrase) o1;
		Phrase p2 = (Phrase) o2;
		String texte1 = p1.getTexte();
		String texte2 = p2.getTexte();
		texte1 = Config.remplaceAccentMaj(texte1);
		texte2 = Config.remplaceAccentMaj(texte2);
		// Case is ignored, so in main "aaa" sorts before "ee" and "zzz".
		int compare = texte1.compareToIgnoreCase(texte2);
		// Only identical text and emplacement make two phrases equal, and a TreeSet then keeps
		// just one of them.
		if ( compare == 0) {
			return p1.getEmplacement().compareTo(p2.getEmplacement());
		}
		else 
		{
			return (compare);
		}
	}
	
	public static void main(String[] args) {
		
		Phrase p1 = new Phrase("e1", 1, "dqsf", "aaa", "dfqfd");
		Phrase p2 = new Phrase("e4", 2, "dqsf","éeé", "dfqfd");
		Phrase p3 = new Phrase("e2", 1, "dqsf", "ee", "dfqfd");
		Phrase p4 = new Phrase("e3", 1, "dqsf", "zzz", "dfqfd");
		TreeSet<Phrase> arbre = new TreeSet<Phrase>(new ComparePhraseTexte());
		arbre.add(p1);
		arbre.add(p2);
		arbre.add(p3);
		arbre.add(p4);
		Iterator<Phrase> it= arbre.iterator();
		while (it.hasNext()) {
			System.out.println("i " + it.next().getEmplacement());
		}
		
	}

}
