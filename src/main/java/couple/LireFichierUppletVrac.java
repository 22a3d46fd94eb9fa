/*
 * Turns tuple files into load lines for the uplet, uta_uplet and emplacement tables. Each lire
 * call reads one file and groups its lines by their second field, the tuple written as eligible
 * uta keys. Groups with at least frequence_uplet lines yield one uplet line, one uta_uplet line
 * per distinct key and one emplacement line per occurrence. upl_cle and empl_cle keep counting
 * across calls, so one instance must read every file of a list. Buffers are appended to the three
 * output files once one grows past TAILLE_MAX_SB; whatever remains below that size stays in the
 * public buffers after the last call.
 */
package couple;

import Utiles.Fichiers.Fichiers;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Lit les fichiers d'uplets écrits par Automate (phrase / uta éligibles / uta_cle), compte chaque
 * uplet distinct et prépare les lignes des tables uplet, emplacement et uta_uplet pour les uplets
 * présents au moins frequence_uplet fois.
 */
public class LireFichierUppletVrac {

	// taille au-delà de laquelle les lignes préparées sont enregistrées dans les fichiers
	static final int TAILLE_MAX_SB = 1000000;

	private Logger log = LoggerFactory.getLogger(this.getClass().getName());

	/**
	 * Public so the caller can write out what is left after the final lire call.
	 */
	public StringBuilder sb_uplet = new StringBuilder();
	public StringBuilder sb_uta_uplet = new StringBuilder();
	public StringBuilder sb_emplacement = new StringBuilder();

	String fichier_uplet, fichier_emplacement, fichier_uta_uplet;
	/**
	 * Reverse of table_uta_eligibles: key to eligible string. If two strings share one key, the
	 * last one iterated wins.
	 */
	HashMap<Integer, String> chaine_eligible = new HashMap<Integer, String>();
	int frequence_uplet;
	String separateur_m_nat, separateur_nat_dif, separateur_ligne;
	/**
	 * Both counters start at 0 and are incremented before use, so the first keys are 1.
	 */
	int upl_cle = 0;
	int empl_cle = 0;

	public LireFichierUppletVrac(String fichier_uplet, String fichier_emplacement, String fichier_uta_uplet,
			HashMap<String, Integer> table_uta_eligibles, int frequence_uplet, String separateur_m_nat,
			String separateur_nat_dif, String separateur_ligne) {
		this.fichier_uplet = fichier_uplet;
		this.fichier_emplacement = fichier_emplacement;
		this.fichier_uta_uplet = fichier_uta_uplet;
		for (Map.Entry<String, Integer> entry : table_uta_eligibles.entrySet()) {
			chaine_eligible.put(entry.getValue(), entry.getKey());
		}
		this.frequence_uplet = frequence_uplet;
		this.separateur_m_nat = separateur_m_nat;
		this.separateur_nat_dif = separateur_nat_dif;
		this.separateur_ligne = separateur_ligne;
	}

	/**
	 * lit un fichier d'uplets (tous les uplets d'un même premier mot)
	 *
	 * @return false en cas d'erreur de lecture ou d'enregistrement
	 */
	public boolean lire(String fichier) {
		// uplet (uta éligibles) -> ses emplacements : phrase et uta_cle
		TreeMap<String, ArrayList<String[]>> uplets = new TreeMap<String, ArrayList<String[]>>();
		try (BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(fichier), "UTF-8"))) {
			String ligne;
			while ((ligne = br.readLine()) != null) {
				// Pattern.quote makes the separator match literally, even if it contains regex
				// characters.
				String[] champs = ligne.split(Pattern.quote(separateur_nat_dif));
				// Lines with fewer than three fields are skipped. Field 0 is the sentence, field 1
				// the tuple and field 2 the uta key.
				if (champs.length < 3) {
					continue;
				}
				// The TreeMap sorts tuples by their string, so upl_cle values are assigned in that
				// sorted order within a file.
				if (!uplets.containsKey(champs[1])) {
					uplets.put(champs[1], new ArrayList<String[]>());
				}
				uplets.get(champs[1]).add(champs);
			}
		} catch (IOException e) {
			log.error("lire() : {} {}", fichier, e.getMessage());
			return false;
		}
		for (Map.Entry<String, ArrayList<String[]>> entry : uplets.entrySet()) {
			ArrayList<String[]> emplacements = entry.getValue();
			// For example, with frequence_uplet 2 a tuple seen once is dropped and consumes no
			// key.
			if (emplacements.size() < frequence_uplet) {
				continue;
			}
			upl_cle++;
			LinkedHashSet<String> uta_el = new LinkedHashSet<String>();
			String chaine = "";
			for (String cle : entry.getKey().split(Pattern.quote(separateur_m_nat))) {
				// Empty pieces, such as those from a leading separator, are ignored.
				if (cle.length() == 0) {
					continue;
				}
				uta_el.add(cle);
				// A piece that is not a number makes Integer.valueOf throw NumberFormatException,
				// which is not caught here.
				chaine += (chaine.length() > 0 ? separateur_m_nat : "") + chaine_eligible.get(Integer.valueOf(cle));
			}
			// Line fields: key, occurrence count, raw key list and the readable words joined by
			// separateur_m_nat.
			sb_uplet.append(upl_cle + separateur_nat_dif + emplacements.size() + separateur_nat_dif + entry.getKey()
					+ separateur_nat_dif + chaine + separateur_ligne);
			// The LinkedHashSet drops repeated keys while keeping first-seen order, so a key
			// appearing twice in a tuple yields only one uta_uplet line.
			for (String cle : uta_el) {
				sb_uta_uplet.append(cle + separateur_nat_dif + upl_cle + separateur_ligne);
			}
			for (String[] e : emplacements) {
				empl_cle++;
				// Each occurrence stores its sentence, field 0, and uta key, field 2, linked to
				// the tuple key.
				sb_emplacement.append(empl_cle + separateur_nat_dif + e[0] + separateur_nat_dif + e[2]
						+ separateur_nat_dif + upl_cle + separateur_ligne);
			}
		}
		// The size is tested once per file, after the whole file, so buffers may exceed the limit
		// by one file's output. uta_uplet is not tested but is written along with the other two.
		if (sb_uplet.length() > TAILLE_MAX_SB || sb_emplacement.length() > TAILLE_MAX_SB) {
			// Evaluation stops at the first failed write, leaving all three buffers untouched, and
			// lire returns false.
			if (!Fichiers.sauvegardeFichier(sb_uplet, fichier_uplet)
					|| !Fichiers.sauvegardeFichier(sb_uta_uplet, fichier_uta_uplet)
					|| !Fichiers.sauvegardeFichier(sb_emplacement, fichier_emplacement)) {
				return false;
			}
			// Buffers are cleared only after all three writes succeed, so append mode never writes
			// the same lines twice.
			sb_uplet.delete(0, sb_uplet.length());
			sb_uta_uplet.delete(0, sb_uta_uplet.length());
			sb_emplacement.delete(0, sb_emplacement.length());
		}
		return true;
	}
}
