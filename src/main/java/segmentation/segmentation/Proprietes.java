/*
 * Loads the segmentation settings from a classpath properties resource into public fields. These
 * hold regex patterns for detecting text type, tags and encodings, error message strings, output
 * file names, and two small integer tables indexed by the static constants. Every field keeps its
 * default (null or zero) until getProperties runs, so it must be called before reading the fields
 * or calling getPattern. getProperties fills the fields as a side effect and also returns the
 * Properties object itself.
 */
package segmentation.segmentation;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Properties;
import java.util.regex.Pattern;

public class Proprietes
{


	/**
	 * The leading slash makes getResourceAsStream resolve the path from the classpath root rather
	 * than relative to this class's package.
	 */
	public String fichier_ressources = "/segmentation/ressources/Segmentation.properties";
	/**
	 * Each call to getProperties appends the extensions_fichier_txt value once, so calling it
	 * twice leaves a duplicate, and a missing key adds null.
	 */
	public ArrayList<String> extensions = new ArrayList<String>();
	
	// messages d'erreur
	public String erreur_format,
	erreur_extension, 
	erreur_encodage, 
	erreur_verif_balise_ferme, 
	erreur_verif_balise_trop, 
	erreur_verif_balise_sans_texte, 
	erreur_verif_date_ictena, 
	erreur_nb_rubrique, 
	erreur_nom_rubrique;
	
	
	//indices à rechercher dans le texte
	public Pattern indices_textuels_html,
	indices_textuels_html_head, 
	indices_textuels_xml, 
	indices_textuels_ictena_entrants, 
	indices_textuels_ictena_date, 
	indices_textuels_ictena_sortants, 
	indices_textuels_ictena_texte, 
	indices_textuels_ictena_titre,
	indices_textuels_ictena_meta, 
	indices_textuels_ictena_source,
	
	indices_textuels_balise_entrant,  
	indices_textuels_balise_sortant,
	
	indices_textuels_iso_1_html,  
	indices_textuels_iso_15_html,  
	indices_textuels_utf8_html,  
	indices_textuels_w_html,  
	indices_textuels_iso_1_xml,  
	indices_textuels_iso_15_xml,  
	indices_textuels_utf8_xml,  
	indices_textuels_w_xml,  
	caracteres_ind_iso,	
	caracteres_ind_utf_8;
	
	
	//fichiers créés pendant la segmentation
	public String fichier_erreurs_encodage,
	fichier_erreurs_balisage,
	fichier_retenus;
	
	
	
	/** nombre maximal de lignes dans un fichier d'entrée */
	public static final int MAX_LIGNE_FICHIER = 0;
	/** nombre maximal d'enregistrements lus sans traiter */
	public static final int MAX_ENR_LU = 1;
	/** nombre maximal d'un objet-liste */
	public static final int MAX_OBJ_LISTE = 2;
	/** capacités techniques bornées */
	public final int[] CAPACITE_TECH = new int[3];
	/** paramètres */

	public final int[] PARAM_COTEXTE = new int[3];
	/**
	 * Indices into PARAM_COTEXTE, used like the capacity indices with CAPACITE_TECH; each must
	 * stay below the array length of 3.
	 */
	public static final int NBCOTEXTE = 0;
	public static final int NBFRCEMQT = 1;
	public static final int NBMOTZOOM = 2;

	
	/**
	 * Returns a new array of seven patterns in a fixed order: html, html head, xml, ictena
	 * incoming and outgoing, then tag opening and closing. Entries are null before getProperties
	 * has run, because the fields are only assigned there.
	 */
	public Pattern[] getPattern()
	{
		Pattern[] p=
		{
				
				indices_textuels_html,
				indices_textuels_html_head, 
				indices_textuels_xml, 
				indices_textuels_ictena_entrants, 				
				indices_textuels_ictena_sortants, 
				indices_textuels_balise_entrant, 
				indices_textuels_balise_sortant
		};
		
		
		return p;
	}
	

	/**
	 * Charge un objet Properties invoqué a partir du fichier ressource
	 * déposé dans le package segmentation.ressources
	 * 
	 * @return les propriétés chargées
	 * @throws IOException
	 */
	public Properties getProperties()
			throws IOException, NumberFormatException, NullPointerException
	{
		
		Properties p = new Properties();
		
		System.out.println("fihcer prop " + fichier_ressources);
		this.getClass().getResource(fichier_ressources);
		
		// A resource missing from the classpath yields null here, and Properties.load then throws
		// NullPointerException.
		InputStream resourceAsStream=this.getClass().getResourceAsStream(fichier_ressources);
		
		
		// Properties.load(InputStream) reads the stream as ISO 8859-1, so other characters in
		// messages or patterns must be written as unicode escapes in the file.
		p.load(resourceAsStream);
		
		
		
		// on extrait la liste des extensions
		
			extensions.add(p.getProperty("extensions_fichier_txt"));
		
		
		
		// on charge les capacités par défaut des objets-listes
		CAPACITE_TECH[MAX_ENR_LU] = Integer.parseInt(p
				.getProperty("max_enr_lu"));
		
		// on charge les capacités par défaut
		CAPACITE_TECH[MAX_LIGNE_FICHIER] = Integer.parseInt(p
				.getProperty("max_ligne_fichier"));
		
		// Integer.parseInt throws NumberFormatException when the key is missing (null) or the
		// value is not a plain decimal integer, e.g. 12abc. This aborts loading and leaves all
		// later fields unassigned.
		CAPACITE_TECH[MAX_OBJ_LISTE] = Integer.parseInt(p
				.getProperty("max_objet_liste"));
		
		
	
		// on charge les paramètres 
		PARAM_COTEXTE[NBCOTEXTE] = Integer.parseInt(p
			.getProperty("nbCotexte"));
						
		
		PARAM_COTEXTE[NBFRCEMQT] = Integer.parseInt(p
				.getProperty("nbFrceMqt"));

		
		PARAM_COTEXTE[NBMOTZOOM] = Integer.parseInt(p
		.getProperty("nb_mot_zoom"));
		
		
		
		// on charge les messages d'erreur
		erreur_format = p.getProperty("erreur_format");
		// A missing message key just leaves its field null; unlike the numeric and pattern keys,
		// it raises no exception.
		erreur_extension = p.getProperty("erreur_extension");
		erreur_verif_balise_ferme = p.getProperty("erreur_verif_balise_ferme");
		erreur_verif_balise_sans_texte = p.getProperty("erreur_verif_balise_sans_texte");
		erreur_verif_balise_trop = p.getProperty("erreur_verif_balise_trop");
		erreur_verif_date_ictena = p.getProperty("erreur_verif_date_ictena");
		erreur_nom_rubrique = p.getProperty("erreur_nom_rubrique");
		erreur_nb_rubrique = p.getProperty("erreur_nb_rubrique");
		erreur_encodage = p.getProperty("erreur_encodage");
		
		// récupération des indices de la nature textuelle
		
		indices_textuels_html = Pattern.compile(p.getProperty("indices_textuels_html"));
		// Pattern.compile throws NullPointerException for a missing key and PatternSyntaxException
		// for an invalid regex. Either one stops loading midway, with the earlier fields already
		// set.
		indices_textuels_html_head = Pattern.compile(p.getProperty("indices_textuels_html_head"));
		indices_textuels_xml = Pattern.compile(p.getProperty("indices_textuels_xml"));		

		
		indices_textuels_ictena_entrants = Pattern.compile(p.getProperty("indices_textuels_ictena_entrants"));
		indices_textuels_ictena_sortants = Pattern.compile(p.getProperty("indices_textuels_ictena_sortants"));
		// The ictena date, texte, titre, meta and source patterns are not in getPattern's array;
		// they are reached only through these public fields.
		indices_textuels_ictena_date = Pattern.compile(p.getProperty("indices_textuels_ictena_date"));
		indices_textuels_ictena_texte = Pattern.compile(p.getProperty("indices_textuels_ictena_texte"));
		indices_textuels_ictena_titre = Pattern.compile(p.getProperty("indices_textuels_ictena_titre"));
		indices_textuels_ictena_meta = Pattern.compile(p.getProperty("indices_textuels_ictena_meta"));
		indices_textuels_ictena_source = Pattern.compile(p.getProperty("indices_textuels_ictena_source"));

		
		indices_textuels_balise_entrant = Pattern.compile(p.getProperty("indices_textuels_balise_entrant"));
		indices_textuels_balise_sortant = Pattern.compile(p.getProperty("indices_textuels_balise_sortant"));
		
		indices_textuels_iso_1_html = Pattern.compile(p.getProperty("indices_textuels_iso_1_html"));
		indices_textuels_iso_15_html = Pattern.compile(p.getProperty("indices_textuels_iso_15_html"));
		indices_textuels_utf8_html = Pattern.compile(p.getProperty("indices_textuels_utf8_html"));
		indices_textuels_w_html = Pattern.compile(p.getProperty("indices_textuels_w_html"));
		indices_textuels_iso_1_xml = Pattern.compile(p.getProperty("indices_textuels_iso_1_xml"));		
		indices_textuels_iso_15_xml = Pattern.compile(p.getProperty("indices_textuels_iso_15_xml"));		
		indices_textuels_utf8_xml = Pattern.compile(p.getProperty("indices_textuels_utf8_xml"));
		indices_textuels_w_xml = Pattern.compile(p.getProperty("indices_textuels_w_xml"));
		
		// These two character patterns are compiled like the others, so the same exceptions apply
		// if their keys are absent or malformed.
		caracteres_ind_iso = Pattern.compile(p.getProperty("caracteres_ind_iso"));
		caracteres_ind_utf_8 = Pattern.compile(p.getProperty("caracteres_ind_utf_8"));

		
		// récupérations des noms des fichiers créés lors de la segmentation
		fichier_erreurs_encodage = p
		.getProperty("fichier_erreur_encodage");
		
		fichier_erreurs_balisage = p
		.getProperty("fichier_erreurs_balisage");
		
		fichier_retenus = p
		.getProperty("fichier_retenus");
		
		
		
		// The loaded Properties is returned so that callers can also read keys not copied into
		// fields.
		if (indices_textuels_html != null && indices_textuels_xml != null)
		
			return p;
			
		else 
			return null;
	}

}
