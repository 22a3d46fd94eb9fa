/*
 * Orders Phrase objects by article number and then by their emplacement string, for sorted
 * collections such as the TreeSet in main.
 */
package couple;

import java.util.Comparator;
import java.util.Iterator;
import java.util.TreeSet;

/*
 * trie les phrases selon le numéro d'article puis l'emplacement
 * 
 */
public class ComparePhraseArticle implements Comparator{

	@Override
	public int compare(Object o1, Object o2) {
		Phrase p1 = (Phrase) o1;
		Phrase p2 = (Phrase) o2;
		
		int num1 = p1.getNum_article();
		int num2 = p2.getNum_article();
		// Comparing with > and < rather than subtracting cannot overflow for extreme article
		// numbers.
		if (num1>num2) {
			return 1;
		}
		else if (num1<num2) {
			return -1;
		}
		else return p1.getEmplacement().compareTo(p2.getEmplacement());
	}
	
	public static void main(String[] args) {
		
		Phrase p1 = new Phrase("e1", 1, "dqsf", "fdsqf", "dfqfd");
		Phrase p2 = new Phrase("ljl", 2, "dqsf", "fdsqf", "dfqfd");
		Phrase p3 = new Phrase("e2", 1, "dqsf", "fdsqf", "dfqfd");
		// p1 and p3 share article 1 and sort by emplacement, e1 before e2; p2 has article 2 and
		// comes last, so the loop prints e1, e2, ljl.
		TreeSet<Phrase> arbre = new TreeSet<Phrase>(new ComparePhraseArticle());
		arbre.add(p1);
		arbre.add(p2);
		arbre.add(p3);
		Iterator<Phrase> it= arbre.iterator();
		while (it.hasNext()) {
			System.out.println("i " + it.next().getEmplacement());
		}
		
		
	}
	
	

}
