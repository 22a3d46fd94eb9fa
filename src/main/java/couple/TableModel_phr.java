package couple;

import Utiles.Compteur_page;
import pkg2.Config_segmenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.TreeSet;
import java.util.Vector;

import javax.swing.event.EventListenerList;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import pkg2.Config;
import pkg2.Config_mise_en_page;

/**
 * Table model backed by one flat vector: cell (row, col) is stored at index row * getColumnCount()
 * + col, so data must always hold whole rows.
 */
public class TableModel_phr implements TableModel{
	
	
	Vector <String> data;
	Vector <String> columnNames;
	
	private static final Logger log = LoggerFactory.getLogger(TableModel_phr.class);
	
	protected EventListenerList listenerList = new EventListenerList();	
	
	Compteur_page compteur_phr; 
	
	ArrayList <Phrase> liste_phrase; 
	
	int arti_empan = 2;
	
	public TableModel_phr (Vector <String> data, Vector<String> columnNames){
		
		this.data = data;
		this.columnNames = columnNames;
		compteur_phr = new Compteur_page(0,0);
		
	}
	
	
	@Override
	public int getColumnCount() {
		// With no column names the count is 1, which keeps getRowCount() and the index arithmetic
		// from dividing or multiplying by zero.
		if(columnNames.size()==0)return 1;
		return columnNames.size();
	}

	@Override
	public int getRowCount() {
		// Integer division: a partially filled last row is not counted, e.g. 12 values over 5
		// columns give 2 rows.
		return data.size() / getColumnCount();
	}
	
	@Override
	public String getColumnName(int col) {		
		return columnNames.get(col);
	}
	
	@Override
	public Object getValueAt(int row, int col) {
		
		return data.elementAt(row * getColumnCount() + col);
	}
	
	@Override
	public Class getColumnClass(int c) {
	
		// Reads row 0, so the table must hold at least one row before Swing asks for a column
		// class.
		return getValueAt(0, c).getClass();
	}

	@Override
	public boolean isCellEditable(int row, int col){
			
		return true;
	}

	@Override
	public void setValueAt(Object aValue, int rowIndex, int columnIndex) {

		// On écrit directement dans le Vecteur à la colonne "columnIndex" de la ligne "rowIndex" 
			
		data.set (rowIndex * getColumnCount() + columnIndex, (String) aValue);						
             
    }
	
	/**
	 * Reloads data from the database for one n-uplet; returns -1 on any empty intermediate result,
	 * otherwise the occurrence count from the last emplacement processed, or -1 if sorting loads
	 * nothing.
	 */
	public int setData(String projetCourant, String separateur_m_nat, int l_upl_cle, int upl_cle, int phr_order){
				
		int resultat = -1 ;		
				
		// data is cleared first, and the table told, so that an early return leaves an empty table
		// rather than stale rows.
		data.clear();
		fireTableDataChanged();
		System.out.println("empan "+Config.NB_MOTS_ZOOM);
		DBRechercheUplet dbru = new DBRechercheUplet(projetCourant, separateur_m_nat, l_upl_cle, data);		
					
		// recherche des cle_uta dun uplet //		
		resultat = dbru.recherchePhrase(upl_cle);
		
		if(resultat < 1){
			return resultat;
		}
		// liste des emplacements 
		ArrayList <Emplacement> liste = dbru.listeEmplacement;
		
		if(liste == null || liste.isEmpty()){
			return -1;
		}

		// recherche de linterval dans lequel se trouve les localisations (limite les accès aux uta_uplet puis aux uta )
		ArrayList <StringBuilder> recherche_borne_uta =recherche_borne(liste);		
		if(recherche_borne_uta.isEmpty()){
			log.error("setData() // erreur recherche_borne");
			return -1;			
		}
		
		// recherche_dans_uta
		HashMap <Integer, UTACouple>liste_uta = dbru.recherche_liste_UTA(recherche_borne_uta);
		liste_uta.entrySet();
		if(liste_uta == null || liste_uta.isEmpty()){
			log.error("setData() // liste_uta empty");
			return -1;			
		}
		// recherche des uta pour chaque emplacement
		// pour chaque occurence, rechercher le contexte puis relier à larticle (formation de la phrase)
		liste_phrase = new ArrayList <Phrase>(); 
		// resultat is overwritten on each pass, so only the last emplacement's count reaches the
		// caller.
		for(Emplacement e : dbru.listeEmplacement){
			
			resultat= rechercheEmplacement(e.getPhr_deb(), e.getPhr_fin(),e.getListe_uta_cle(), liste_uta);	
						
		}
		//trier les phrase selon larticles
		if(!trier(phr_order)){
			
			resultat = -1 ;
			
		}		
		return resultat;
	
	}
	
	/**
	 * Construit, par groupes d'arti_empan emplacements, les conditions sql
	 * sur les bornes d'uta_cle dans lesquelles se situe une occurence de l'uplet  
	 * @param liste_emplacement
	 * @return une liste de chaines
	 */
	public ArrayList <StringBuilder> recherche_borne(ArrayList <Emplacement> liste_emplacement){
		
		ArrayList <StringBuilder> liste_sb = new ArrayList <StringBuilder>();
				
		int compteur = 0;
		
		StringBuilder sb_courant = new StringBuilder();
		
		// With arti_empan = 2 and three emplacements this gives two strings, "(A) OR (B)" and
		// "(C)": a full group is closed with no trailing OR, and the last emplacement gets none
		// either.
		for(Emplacement e : liste_emplacement){
			
			sb_courant.append("(uta_cle>='"+e.getPhr_deb()+"' AND uta_cle<='"+e.getPhr_fin()+"' )");
			compteur++;
			
			// le groupe courant est fermé tous les arti_empan emplacements
			if(compteur%arti_empan==0){
				
				liste_sb.add(sb_courant);
				sb_courant = new StringBuilder();
			}
			
			else if(compteur <liste_emplacement.size()){
				
				sb_courant.append(" OR ");
			}				
		}
		
		// Adds the last, partly filled group; for an empty input the list stays empty, and setData
		// treats that as an error.
		if(sb_courant.length()>0)liste_sb.add(sb_courant);
		
		return liste_sb;
	}
	/**
	 * Forme la phrase d'un emplacement (cotexte avant, occurences de l'uplet, cotexte après)
	 * et l'ajoute à liste_phrase
	 * @param debut première uta_cle de l'emplacement
	 * @param fin dernière uta_cle de l'emplacement
	 * @param liste_uta_cle uta_cle des occurences, séparées par des virgules
	 * @param liste_uta_totale uta indexées par uta_cle
	 * @return le nombre d'occurences trouvées, -1 en cas d'erreur
	 */
	public int rechercheEmplacement(int debut, int fin, String liste_uta_cle,
			HashMap <Integer, UTACouple> liste_uta_totale){	
		
		// uta_cle du n_uplet
		int resultat = 0;
		
		String cotexte_avant = "";		
		String chaine = "";
		String cotexte_apres = "";		
		int pointeur_apres = 0;		
		int taille_empan_avant = Config.NB_MOTS_ZOOM;
		
		
		ArrayList <Integer> liste_uta_cle_dans_uplet = new ArrayList <Integer>(); 	
		ArrayList<UTACouple> liste_mot = new ArrayList<UTACouple>();
		ArrayList<UTACouple> liste_uta = new ArrayList<UTACouple>();
		
		UTACouple uta_courante = new UTACouple();		
		
		// Both the context before and the context after are sized by this value, and a value below
		// 2 stops the search.
		if(taille_empan_avant<2){
			
			log.error("revoir la taille du nombre de mots avant et après une occurence");
			return -1;
			
		}
		// Any token that does not parse, including an empty one, aborts with -1 and no Phrase is
		// added.
		String[] tab = liste_uta_cle.split(",");	
		
		// recherche uta_cle pour l'empan avant et l'occurence 
		for (String s:tab)
			try {
				
				liste_uta_cle_dans_uplet.add(Integer.valueOf(s));		
				
			} catch (NumberFormatException nfe){
				
				log.error("rechecheuta() // erreur nb dans la liste_uta_cle"+s);
				return -1;
				
			}
		
		
		log.trace("rechercheUTA() // liste des uta_cle du n-upplet // {}",liste_uta_cle_dans_uplet.toString());
		// taille de la liste des uta_cles		
		int taille_uta_cle_nb = liste_uta_cle_dans_uplet.size();
		
		if(taille_uta_cle_nb==0)return -1;
		
		// pour chaque emplacement, rechercher les uta_cle puis former la phrase 
		// à laquelle on rattachera plus tard l'articlecle
		for(int i=debut;i<=fin;i++){					
			
			if(!liste_uta_totale.containsKey(i)){				
					
					log.error("rechercheEmplacement() // erreur {}",i );
					
					continue;
			}
			// recherche uta courante
			uta_courante= liste_uta_totale.get(i);
			
			if(uta_courante.getType()==Config_segmenter.UTA_HTML){
				
				continue;
			}
			
			int uta_cle = uta_courante.getCle();
			
			// si la cle de luta appartient au tableau des uta occurence de l'uplet
			if(liste_uta_cle_dans_uplet.contains(uta_cle)){
				
				// si position_occurence = 0 alors on forme le cotexte avant puis on concatene l'occurence 
				// sinon on n'ajoute que l'occurence à la chaine
				resultat++;
				// en général correspond à la première occurence, sauf si le premier mot de l'uplet n'est pas égal à liste_uta_cle(0) 
				if(resultat==1){
					
					////// on forme le cotexte avant à partir des taille_empan_avant derniers mots
					// ON fait monter le ponteur en enlevant
					// à chaque tour de boucle à partir de 2
					while(liste_mot.size()>taille_empan_avant){
						// Keeps only the last taille_empan_avant words of type 0 or 1; every uta
						// from the oldest kept word onward, including non-words, forms the context
						// before.
						liste_mot.remove(0);						
					}
					int cle_mini = 0;
					if(liste_mot.size()>0){
						
						cle_mini = liste_mot.get(0).getCle();
						
						for(UTACouple uc :liste_uta){
							if(uc.getCle()>=cle_mini){
								cotexte_avant = cotexte_avant+uc.getChaine()+getNbEspace(uc.getEspace());	
							}
						}
					}
				}
				
				
				// Concatenation des occurences
				chaine = chaine+"/*/"+uta_courante.getChaine()+"/*/"+getNbEspace(uta_courante.getEspace());
				
			}
			
			// si la première occurence na pas encore été détectée, on forme le cotexte avant 
			else if (resultat==0){
				
				// On ajoute largement sans distinction tant que lon nest pas arrivé à loccurence
				if(uta_courante.estChaine()){
					liste_mot.add(uta_courante);
					
				
				}
				
				// toutes les uta avant l'occurence, pour former le cotexte avant 
				liste_uta.add(uta_courante);
				
			}
			
			// Si une occurence a déjà été rencontré
			// On ajoute tout ce qui est entre la premère occurence le dernière apres avoir rencontré la premiere occurence
			else if(resultat >0 && resultat <tab.length){
				
				chaine = chaine+uta_courante.getChaine()+getNbEspace(uta_courante.getEspace());
			}
			
			// Une fois dans la boucle, on forme le cotexte après tant que la taille maximum nest pas atteinte			
			else if(resultat == tab.length && pointeur_apres < taille_empan_avant){
				
				cotexte_apres = cotexte_apres+uta_courante.getChaine()+getNbEspace(uta_courante.getEspace());
				
				if(uta_courante.estChaine())
					pointeur_apres++;	
			}
			
			
			// si la taille de lempan apres est déterminée, on sort
			else if(resultat == tab.length && pointeur_apres == taille_empan_avant){
				
				break;
			}

		}
		
		// The article is taken from the last uta visited; if no uta was visited, it comes from an
		// empty UTACouple.
		int arti_cle = uta_courante.getArti_cle();
		
		Phrase p = new Phrase(liste_uta_cle, arti_cle, cotexte_avant, chaine, cotexte_apres);
		liste_phrase.add(p);
		
		return resultat;
	}
	
	/**
	 * Trie les phrases et charge la page courante dans le data de la table
	 * @param phr_order 3 pour un tri par texte, sinon tri par article
	 * @return true si des données ont été chargées
	 */
	public boolean trier(int phr_order){	
			
		// A TreeSet treats phrases its comparator calls equal as duplicates, so such phrases are
		// shown only once.
		data.clear();
		fireTableDataChanged();
		
		if(liste_phrase == null || liste_phrase.isEmpty())return false;
		
		// Tri et listage 
		TreeSet<Phrase> arbre;
		// Si le tri par texte est choisi alors on utilise le comparateur approprié
		if(phr_order == 3){
			
			arbre = new TreeSet<Phrase>(new ComparePhraseTexte());
			
		}
		// Sinon on trie par article
		else {
			
			arbre = new TreeSet<Phrase>(new ComparePhraseArticle());
		}// fin choix tri
		
			
		for(Phrase p :liste_phrase){
			
			arbre.add(p);
			
		}// fin for
		
		log.trace("setData() // arbre trié "+arbre.size());
		// Ajout dans le tableau data afin que le modèle puisse se charger des données 
		Iterator<Phrase> it_phrase = arbre.iterator();
		
		// Pour gérer lemplacement des segments par compteur
		int compteur_phrase = 0 ;
		
		while(it_phrase.hasNext()){
			
			compteur_phrase ++;			
			// Paging: phrases numbered up to getDebut() are skipped, and at most
			// Config_mise_en_page.nb_ligne_segments phrases follow.
			if(compteur_phrase <= compteur_phr.getDebut()){
				
				it_phrase.next();
				continue;
			}
			else if(compteur_phrase >  (compteur_phr.getDebut()+Config_mise_en_page.nb_ligne_segments)){
				
				break;				
			}
			
			Phrase p = it_phrase.next();
			
			// Five values per phrase, in the order of the five columns; the count must match
			// getColumnCount() or the rows shift.
			data.add(p.getEmplacement());
			data.add(String.valueOf(p.getNum_article()));
			data.add(p.getCo_texte_avant());
			data.add(p.getTexte());
			data.add(p.getCo_texte_apres());	
			
			System.out.println(" taille data "+data.size());
			
		}
		
		log.trace("setdata() // data complete");
		
		
				
		log.trace("liste des données à ajouter : taille //",data.size());		
		
		if(data != null && data.size()>0){
			
			fireTableDataChanged();
			return true;
		}
		
		return false;
	}
	
	public String getNbEspace(int nb){
		
		String chaine_espace = "";
		
		while(nb>0){
			
			chaine_espace = chaine_espace +" ";
			nb--;
		}
		return chaine_espace;
	
	}


	@Override
	public void addTableModelListener(TableModelListener l) {
		
		listenerList.add(TableModelListener.class, l);
		
	}

	@Override
	public void removeTableModelListener(TableModelListener l) {
		
	}
	
	public void fireTableDataChanged(){
		
		fireTableChanged(new TableModelEvent(this));
		
	}
	
	public void fireTableChanged(TableModelEvent e){
		
		// e renvoie au modèle
		Object[] listeners = listenerList.getListenerList();
		
		// Walks the listener list backwards in (class, listener) pairs, following the
		// EventListenerList convention.
		for (int i = listeners.length-2; i>=0; i-=2){
			
			if(listeners[i] == TableModelListener.class){
			
				((TableModelListener)listeners[i+1]).tableChanged(e);			
			
			}
		}
		
	}
	
	public void fireTableCellUpdated(TableModelEvent e){
		
		
		
	}
	
	
}
