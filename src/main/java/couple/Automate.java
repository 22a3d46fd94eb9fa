package couple;

import Utiles.Fichiers.Fichiers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/*
 * Découpe les phrases en uplets de dimensions variables
 * Il enregistre toutes les combinaisons possibles
 * 
 */

public class Automate {
	// quantité maximale de uplets par fichier uplet
	int quantite_max_fichier = 300000;

	int compteur_phrase = 0;

	int compteur_emplacement = 0;

	StringBuilder sb_phrase = new StringBuilder(); // les phrases à enregistrer
	HashMap<String, StringBuilder> listeSbUpplet = new HashMap<String, StringBuilder>();
	StringBuilder sb_emplacement_uplet = new StringBuilder();
	/*
	 * pour les uplets : il s'agit du dossier parent base_fichier_uplet
	 * chaque uplet est enregistré dans nomdossier1/nomdossier2/numuta.txt
	 */
	String base_fichier_uplet; // pour les uplets : il s'agit du dossier
								// parent base_fichier_uplet
	String fichier_phrase; // le nom de fichier pour les phrases
	HashMap<Integer, String> listeFichier; // liste des fichiers correspondants
											// aux uplets
	ArrayList<UTACouple> listeUTAIntiale; // la liste initialisée des uta de la
											// phrase
	ArrayList<UTACouple> listeUTA = new ArrayList<UTACouple>(); // ne retient
																// que
	// les uta qui sont des chaines
	HashMap<String, Integer> compte_uplet = new HashMap<String, Integer>(); // le
																			// nombre
																			// de
																			// uplet
																			// de
																			// chaque
																			// fichier
	String separateur_nat_dif; // separateur pour les enregistrements
	String separateur_m_nat;// contenu strictement le séparateur dans base
	String separateurligne; // séparateur de lignes des enregistrements
	String emplacement_dans_phrase; // donne la liaison entre la position des
									// mots de la
									// chaine et la position uta de la phrase
	String[] index_virgule; // liste des positions des mots de l'uplet
	String phrase;
	int sql_empan = 0; // nombre d'uplets entre deux enregistrements
	private Logger log = LoggerFactory.getLogger(this.getClass().getName());
	String uta_chaine_bloquante; // pour déterminer le nom du fichier qui fait
									// déborder
	int uta_el_cle_bloquante = 0;

	/**
	 * initialisation directement durant l'instantiation
	 * 
	 * @param nb_fichiers_stocks
	 * @param separateur_nat_dif
	 *            séparateur commun pour séparer une phrase en mots
	 * @param separateur_m_nat
	 *            séparateur propre à la recherche de uplets et les recherches
	 *            dans les phrases
	 */
	public Automate(int nb_fichiers_stocks, String fichier_phrase,
			String base_fichier_uplet, String separateur_nat_dif,
			String separateur_m_nat, String separateurligne, int sql_empan) {
		// toutes les initialisations sont faites lors de l'instantiation
		this.separateur_m_nat = separateur_m_nat;
		this.separateur_nat_dif = separateur_nat_dif;
		this.separateurligne = separateurligne;
		this.fichier_phrase = fichier_phrase;
		this.base_fichier_uplet = base_fichier_uplet;
		// The sql_empan argument is ignored; files are always flushed every 200000 recorded
		// tuples.
		this.sql_empan = 200000;


	}

	private String nomFichier(String base_fichier, String nom) {

		return base_fichier + "/" + nom;

	}

	/**
	 * procédure directement partie de la boucle de remplissage
	 * 
	 * 
	 * 
	 * @param listeUTACouple
	 *            listes des phrases initialisés en uta
	 * @param dim_max_uplet
	 *            dimension maximale des uplets en nombre de mots
	 * @param dim_min_uplet
	 *            dimension minimale des uplets en nombre de mots
	 * @return 0 si ok -1 sinon
	 */
	public int traite_phr(ListesUTACouple listeUTACouple, int empan,
			int dim_min_uplet, int dim_max_uplet) {
		int resultat = 0;
		// Per-sentence state is reset here, so each call covers exactly one sentence.
		listeUTAIntiale = listeUTACouple.getListeUTACoupleChaines();
		listeUTA = new ArrayList<UTACouple>();
		phrase = "";
		int uta_cle_debut_phrase = -1; // uta clé du premier mot
		int uta_cle_fin_phrase = 0; // clé du dernier mot de la phrase
		// constructeur de la liste reconstruite uniquement avec des chaines

		for (UTACouple c : this.listeUTAIntiale) {

			this.phrase += c.getChaine() + " "; // l'ajout du uta précédent à la
												// phrase avec un espace derrière
			// la clé de la premiére uta est enregistrée
			if (uta_cle_debut_phrase == -1) {
				// The first key seen marks the start, while the end is the largest key, so order
				// of the list does not matter for the end.
				uta_cle_debut_phrase = c.getCle();
			}
			// no cle uta de la fin de la phrase
			if (c.getCle() > uta_cle_fin_phrase) {
				uta_cle_fin_phrase = c.getCle();
			}

			if (c.estChaine()) {
				this.listeUTA.add(c);

			}
		}// fin du for

		int nb_mots = this.listeUTA.size();

		// enregistrement de la phrase
		this.compteur_phrase++;
		log.debug(this.compteur_phrase + " // " + "{}   ", phrase);
		log.debug("taille liste mot retenu " + nb_mots);

		// formatage construction de la chaine à enregistrer
		// phrase [sep] uta_debut [sep] uta_fin [fin de ligne]
		String s_phrase = this.compteur_phrase + separateur_nat_dif
				+ uta_cle_debut_phrase + separateur_nat_dif
				+ uta_cle_fin_phrase + separateurligne;

		// The sentence line is buffered even when the sentence is too short to yield tuples.
		this.sb_phrase.append(s_phrase);

		// les phrases trop petites (moins de dim_min_uplet mots) ne sont pas traitées
		if (nb_mots >= dim_min_uplet) {
			resultat = recherche_upl(nb_mots, empan, dim_min_uplet,
					dim_max_uplet);

		}
		return resultat;

	}

	/**
	 * Cherche les uplets de la phrase : chaque uplet d'une dimension est
	 * prolongé par les positions suivantes, dans la limite de l'empan, pour
	 * former les uplets de la dimension suivante
	 * 
	 * @param nb_mots
	 * @param empan
	 * @param dim_min_uplet
	 * @param dim_max_uplet
	 * @return 0 si ok -1 sinon
	 */
	public int recherche_upl(int nb_mots, int empan, int dim_min_uplet,
			int dim_max_uplet) {
		int resultat = 0;
		// tableau : chaque entrée concerne les uplets de même dimension
		ArrayList<String> tab_uplet[] = new ArrayList[dim_max_uplet];
		// creation du tableau de liste
		for (int niveau = 0; niveau < dim_max_uplet; niveau++) {
			tab_uplet[niveau] = new ArrayList<String>();
		}

		// uplets de dimension 1 : chaque position de mot
		for (int i = 0; i < nb_mots; i++) {

			tab_uplet[0].add(String.valueOf(i));

		}

		// dans la méthode suivante, on prend l'uplet précédent et on ajoute la
		// position suivante
		// dans une autre dimension.
		for (int dim_tab_precedent = 1; dim_tab_precedent < dim_max_uplet; dim_tab_precedent++) {
			int num_tab_courant = dim_tab_precedent - 1;
			int taille_tableau = tab_uplet[num_tab_courant].size();
			int derniere_boucle  = dim_max_uplet - 1;
			int premiere_boucle = dim_min_uplet - 1;

			for (int i = 0; i < taille_tableau; i++) {
				String valeur = tab_uplet[dim_tab_precedent - 1].get(i);
				log.trace("valeur " + "{}", valeur);
				// A tuple separator cannot sit at index 0, since a position always precedes it, so
				// > 0 means the tuple has several positions.
				int place_virgule_fin = valeur.lastIndexOf(separateur_m_nat); // a-t-on
																				// un
																				// séparateur
																				// dans
																				// l'uplet
																				// ?

				int fin_uplet_courant = 1;
				if (place_virgule_fin > 0) {
					// si oui, la position après le séparateur est la fin de l'uplet
					String fin = valeur.substring(place_virgule_fin + 1);
					fin_uplet_courant = Integer.parseInt(fin);
				} else {
					fin_uplet_courant = Integer.parseInt(valeur);
				}

				int debut_uplet_courant = 0;
				int place_virgule_debut = valeur.indexOf(separateur_m_nat);
				String debut;
				if (place_virgule_debut > 0) {
					debut = valeur.substring(0, place_virgule_debut);
				} else
					debut = valeur;
				debut_uplet_courant = Integer.parseInt(debut);

				fin_uplet_courant = fin_uplet_courant + 1;

				// Positions only grow, so each combination is generated once, in ascending order.
				for (int j = fin_uplet_courant; j < nb_mots; j++) {

					// configuration de l'uplet et test de compatibilité avec
					// l'empan
					int empan_courant = j - debut_uplet_courant;

					this.emplacement_dans_phrase = valeur + separateur_m_nat
							+ j;
					log.trace("emplacement dans phrase {}",
							this.emplacement_dans_phrase);

					// Span is measured from the first word: with empan 4 and first position 2, j
					// may go up to 5.
					if (empan_courant < empan) {
						// Tuples are kept for extension even when their size is below the minimum,
						// so longer tuples can still be built from them.
						tab_uplet[dim_tab_precedent].add(emplacement_dans_phrase);

						// Only levels from dim_min_uplet-1 to dim_max_uplet-1 are recorded; single
						// words at level 0 are never recorded.
						if (dim_tab_precedent < premiere_boucle
								|| dim_tab_precedent > derniere_boucle) {
							continue;
						}
						resultat = this.enr_uplets(emplacement_dans_phrase);
						if (resultat == -1) {
							// si erreur d'enregistrement
							return resultat;
						}

					}

				}

			}// fin parcours du sous tableau
		}// fin parcours des uplets

		return resultat;

	}// fin recherche des uplets

	/**
	 * Enregistre un uplet de la phrase si tous ses uta sont des chaines
	 * éligibles
	 * 
	 * @param nv_valeur
	 *            positions des mots de l'uplet
	 * 
	 * @return -1 si problème 0 sinon
	 */
	public int enr_uplets(String nv_valeur) {
		if (nv_valeur == null)
			return 0;

		boolean flag = true; // concerne l'éligibilité de la chaine
		int premier_uplet= 0;
		int deuxieme_uplet = 0;
		String uta_eligible = "";
		String emplacement = "";
		String chaine = "";
		// split takes a regular expression, so a separator with regex metacharacters would split
		// differently.
		index_virgule = nv_valeur.split(separateur_m_nat);

		for (int i = 0; i < index_virgule.length; i++) // parcours les éléments
		{
			String place = index_virgule[i];
			if (place == null)
				System.out.println(" place nullle");

			// Positions index listeUTA, the chain-only list, not the original sentence list.
			UTACouple utac = this.listeUTA.get(Integer.parseInt(place));
			// si l'un des uta du uplet n'est pas une chaine ou n'est pas eligible
			if (!utac.estChaine() || utac.getEligible() <= 0) {
				flag = false;
				break;
			}

			if (0==i)
				premier_uplet = utac.getEligible();
			else if (i==1)
				deuxieme_uplet = utac.getEligible();

			uta_eligible += utac.getEligible() + separateur_m_nat;
			emplacement += utac.getCle() + separateur_m_nat;

			chaine += utac.getChaine() + separateur_m_nat;

		}

		if (flag)//si tous les uta de l'uplet sont des chaines eligibles
		{
			int rep_niv_un = 0;
			int rep_niv_deux = 0;
			try {
				// Files are grouped by the first word's eligible value: 123456 gives
				// 12/1234/123456.txt.
				rep_niv_un = premier_uplet / 10000;
				rep_niv_deux = premier_uplet / 100;
			} catch (NumberFormatException nfe) {
				/* on garde des niveaux à 0 */
			}

			this.uta_chaine_bloquante = rep_niv_un + "/" + rep_niv_deux + "/"
					+ premier_uplet + ".txt";

			String chaine_a_enr = this.compteur_phrase + separateur_nat_dif
			+ uta_eligible + separateur_nat_dif + emplacement
			+ separateurligne;

			log.trace("enregistrement de la chaine : {} ", chaine);

			// on enregistre dans les stringBuilder
			if (!this.listeSbUpplet.containsKey(this.uta_chaine_bloquante)) {

				this.listeSbUpplet.put(this.uta_chaine_bloquante,
						new StringBuilder().append(chaine_a_enr));
			} else {
				this.listeSbUpplet.get(uta_chaine_bloquante).append(
						chaine_a_enr);
			}
			int quantite = 0;
			if (this.compte_uplet.containsKey(this.uta_chaine_bloquante)) {
				quantite = this.compte_uplet.get(this.uta_chaine_bloquante);
			}
			quantite++;
			this.compte_uplet.put(this.uta_chaine_bloquante, quantite);
			// Past 300000 tuples for one first word the run stops, and that word is reported as
			// too frequent.
			if (quantite > this.quantite_max_fichier) {
				log.error("quantite depasse {}", uta_chaine_bloquante);
				this.uta_el_cle_bloquante = premier_uplet;
				return -1;
			}

			// on enregistre les fichiers depuis les stringBuilder
			if (this.compteur_emplacement > 0
					&& (this.compteur_emplacement % this.sql_empan == 0)) {
				if (this.enregistre() == -1) {
					return -1;
				}
			}
			this.compteur_emplacement++;

		}

		return 0;

	}

	/**
	 * enregistre dans les fichiers les informations contenues dans les
	 * StringBuilder des phrases et des uplets
	 * 
	 * 
	 * @return -1 si problème 0 sinon
	 */
	public int enregistre() {
		int resultat = 0;
		// enregistrement des phrases
		if (!Fichiers.sauvegardeFichier(this.sb_phrase, this.fichier_phrase)) {
			// exit si problème
			return -1;
		}
		// Buffers are emptied after saving, so each flush writes only data gathered since the
		// previous one.
		this.sb_phrase.delete(0, this.sb_phrase.length());

		// enregistrement des uplets
		for (Map.Entry<String, StringBuilder> entry : this.listeSbUpplet
				.entrySet()) {
			String cle = entry.getKey();
			StringBuilder sbfichier = entry.getValue();
			if (sbfichier != null) {
				String f = nomFichier(this.base_fichier_uplet, cle);
				File fichier = new File(f);
				File repertoire = fichier.getParentFile();
				if (!repertoire.exists()) {
					// Creates the two-level directory tree derived from the eligible value on
					// first use.
					repertoire.mkdirs();
				}
				log.trace("enregistre() // fichier " + "{} ", f);
				if (!Fichiers.sauvegardeFichier(sbfichier, f)) {
					// exit si problème
					return -1;
				}
			} else {
				resultat = -1;
			}

		}

		// Cleared even after a null buffer; a failed save returns earlier and leaves the buffers
		// intact.
		this.listeSbUpplet.clear();

		return resultat;
	}

	public static void main(String args[]) {

	}
}
