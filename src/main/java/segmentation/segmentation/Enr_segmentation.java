/*
 * Segments a set of source files into a project, then builds the project's database from the
 * result. The constructor copies the tag patterns from Proprietes into two arrays indexed by
 * constants and reads the buffer capacity. initialise runs three steps in order and stops after
 * any step that leaves an error: it loads the word lists, walks every file through one shared
 * TraiteFichier, and calls Enr_base with the last buffer rank. Each file's map value carries its
 * format, encoding and leading-tag flag, which FormatEncodage decodes into fields that lire then
 * reads.
 */
package segmentation.segmentation;

import Utiles.Fichiers.Config_fichier;

import base.Config;
import base.DBRechercheDiatag;
import segmentation.ressources.Config_segmenter;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.charset.MalformedInputException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Scanner;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * <b>Segmenter les fichiers d'un projet:</b>
 * <p>
 * ajoute des fichiers dans un projet puis enregistre le résultat dans la base
 *
 */
public class Enr_segmentation {

    String encodage_resultat = "UTF-8";
    /**
     * Maps each file path to a delimited string of format, encoding and the "true"/"false"
     * leading-tag flag, as decoded by FormatEncodage.lecture_ligne_map.
     */
    HashMap<String, String> liste_fichiers;
    /**
     * The four word lists stay null until recherche_diatag fills them; TraiteFichier receives them
     * when it is built in parcourir_arboresence.
     */
    ArrayList<String> listeElide;
    ArrayList<String> listePostclit;
    ArrayList<String> listeUrl;
    ArrayList<String> listeAbreviation;
    Convertisseur encodage;
    /**
     * pattern_balises is indexed by HTML_HEAD, XML, BALISE_ENT and BALISE_SORT below;
     * balises_ictena is indexed by the TraiteMetaIctena constants.
     */
    Pattern[] pattern_balises;
    Pattern[] balises_ictena;
    int HTML_HEAD = 0;
    int XML = 1;
    int BALISE_ENT = 2;
    int BALISE_SORT = 3;
    StringBuffer messageErreur;
    String nv_projet;
    String repertoire_source;
    /**
     * Describe the file being read; parcourir_arboresence sets them before each call to lire,
     * which reads these fields rather than parameters.
     */
    String nom_f_lu = "";
    String encodage_f_lu = "";
    String format_f_lu = "";
    boolean debute_balise;
    int type_date = 0;
    ArrayList<String> colonnesIctena;
    int num_f_lu = -1;
    private final Logger log = LoggerFactory.getLogger(Enr_segmentation.class);
    public static final int W_FICHIER = 0;
    public static final int W_ARTICLE = 1;
    public static final int W_BALISE = 2;
    public static final int W_UTA = 3;
    /**
     * Line capacity taken from CAPACITE_TECH at MAX_LIGNE_FICHIER and handed to TraiteFichier.
     */
    int capacite_buffer;
    /**
     * Holds the temporary source directory after construction, but initialise replaces it with the
     * save directory before any file is read.
     */
    String chemin_temp;
    /**
     * Running total of the non-negative results lire returns, one per file.
     */
    int nb_uta_enr;
    Proprietes proprietes;
    /**
     * Created by parcourir_arboresence; initialise reads its writer's rangBuffer afterwards, so it
     * must exist before Enr_base is called.
     */
    TraiteFichier tf;


    /**
     * @param liste_fichiers fichiers à traiter, avec leur format et leur encodage
     */

    public Enr_segmentation(HashMap<String, String> liste_fichiers, String nv_projet, Proprietes proprietes, int type_date, ArrayList<String> colonnesIctena) {
        this.nv_projet = nv_projet;
        this.liste_fichiers = liste_fichiers;
        messageErreur = new StringBuffer();
        this.proprietes = proprietes;
        balises_ictena = new Pattern[4];
        balises_ictena[TraiteMetaIctena.ICTENA_ENT] = proprietes.indices_textuels_ictena_date;
        balises_ictena[TraiteMetaIctena.ICTENA_SORT] = proprietes.indices_textuels_ictena_texte;
        balises_ictena[TraiteMetaIctena.ICTENA_TITRE] = proprietes.indices_textuels_ictena_titre;
        balises_ictena[TraiteMetaIctena.ICTENA_META] = proprietes.indices_textuels_ictena_meta;

        pattern_balises = new Pattern[4];
        pattern_balises[HTML_HEAD] = proprietes.indices_textuels_html_head;
        pattern_balises[BALISE_ENT] = proprietes.indices_textuels_balise_entrant;
        pattern_balises[BALISE_SORT] = proprietes.indices_textuels_balise_sortant;
        pattern_balises[XML] = proprietes.indices_textuels_xml;
        this.type_date = type_date;
        this.colonnesIctena = colonnesIctena;
        capacite_buffer = proprietes.CAPACITE_TECH[Proprietes.MAX_LIGNE_FICHIER];
        chemin_temp = Config_fichier.getRepSourceTemp(nv_projet);


    }

    public void initialise() throws IOException {
        //rechercher les diatag
        recherche_diatag();
        // The word lists must be loaded first because TraiteFichier takes them in its constructor.
        if (messageErreur.length() > 0) {
            return;
        }

        //le converteur de chaine de caractère pour la segmentation
        encodage = new Convertisseur();
        // A failure to initialise the converter is only printed; the walk still runs with that
        // converter.
        try {
            encodage.initialise_segmentation();
        } catch (IOException ioe) {
            System.out.println(" erreur " + ioe.getMessage());
        }
        // TraiteFichier is built from chemin_temp, so this directory is where the segmentation
        // buffers are written.
        chemin_temp = Config_fichier.getRepSauvegarde(nv_projet);
        parcourir_arboresence(liste_fichiers);
        if (messageErreur.length() > 0) {
            return;
        }

        Enr_base enr_base = new Enr_base(nv_projet);

        // The rank the writer reached during the walk tells Enr_base how many buffers to insert.
        enr_base.execute(type_date, colonnesIctena, tf.monBufferedWriter.rangBuffer);

        // Enr_base caps its own messages near 1000 characters, so at most that much is copied
        // here.
        if (enr_base.messageErreur.length() > 0) {
            this.messageErreur.append(enr_base.messageErreur);
            return;
        }
    }

    private void recherche_diatag() {


        DBRechercheDiatag dbrd = new DBRechercheDiatag();

        // All four lists are fetched before one shared error check, so a failure on any of them
        // gives the same message.
        listeElide = dbrd.getListe("elide");
        listePostclit = dbrd.getListe("postclit");
        listeUrl = dbrd.getListe("extension_domaine_url");
        listeAbreviation = dbrd.getListe("abreviation");


        if (dbrd.getErreur().length() > 0) {
            enregistrer_message_erreur("Erreur de recherche des abréviations, postclits, abreviations et extension de domaine ");
            log.error("recherche_ictena : {}" + dbrd.getErreur().toString());

        }


    }

    /**
     * Shortens the buffer itself, not a copy: a 2500-character message keeps its first 2000
     * characters for every later caller.
     */
    public StringBuffer getMessageErreur() {
        if (messageErreur.length() > 2000) {
            messageErreur.delete(2000, messageErreur.length());
        }
        return messageErreur;
    }

    /**
     * Files are visited in HashMap order, not sorted. On the first negative result the writers are
     * closed and -1 returned without tf.finir; otherwise tf.finir runs once after the last file.
     */
    private int parcourir_arboresence(HashMap<String, String> allFiles) throws IOException {
        tf = new TraiteFichier(capacite_buffer, this.chemin_temp, listeElide, listePostclit, listeUrl, listeAbreviation, encodage);
        tf.initialise();
        TraiteMetaIctena tmi = new TraiteMetaIctena(balises_ictena, type_date, this.colonnesIctena);
        Iterator<Map.Entry<String, String>> iterator = allFiles.entrySet().iterator();
        int result = 0;
        num_f_lu = 0;
        while (iterator.hasNext()) {
            Map.Entry<String, String> next = iterator.next();
            nom_f_lu = next.getKey();
            // Each backslash is doubled before the path is used, e.g. a\b becomes a\\b, and this
            // doubled form is also what lire passes to remplir_buff_fichier.
            nom_f_lu = nom_f_lu.replace("\\", "\\\\");
            File fichier_lu = new File(nom_f_lu);

            String value = next.getValue();
            // A fresh instance per file matters because lecture_ligne_map leaves fields untouched
            // when the value has fewer fields, so values from a previous file cannot carry over.
            FormatEncodage fe = new FormatEncodage(proprietes);
            fe.lecture_ligne_map(value);
            encodage_f_lu = fe.getEncodage();
            format_f_lu = fe.getFormat();

            debute_balise = fe.isDebute_balise();

            result = lire(fichier_lu, tf, tmi);

            if (result < 0) {
                log.error("parcourir_arborescence() : pb de traitement du fichier {}", nom_f_lu);
                String erreur = "";
                // Earlier errors are moved after the header, so the message reads "pb de
                // segmentation du fichier : name", a line end, then the earlier text.
                if (messageErreur != null) {
                    if (messageErreur.length() > 0) {
                        erreur = messageErreur.toString();
                        messageErreur.delete(0, messageErreur.length());
                    }
                }

                messageErreur.append("pb de segmentation  du fichier : ").append(nom_f_lu).append(Config.fin_ligne).append(erreur);
                tf.monBufferedWriter.fermeBuffer();
                return -1;
            }
            nb_uta_enr += result;

        } // le while
        tf.finir();
        return 0;

    }


    /**
     * Fills the file buffer first, then dispatches on the format string; a format matching none of
     * the five cases leaves the result 0, which the caller treats as success.
     */
    public int lire(File fichier_lu, TraiteFichier tf, TraiteMetaIctena tmi) throws FileNotFoundException, IOException, MalformedInputException {

        if (!fichier_lu.exists()) {
            System.out.println(" fichier existe pas ");
        }
        tf.remplir_buff_fichier(nom_f_lu, encodage_f_lu, format_f_lu);
        int result = 0;

        // A switch on a String throws NullPointerException when format_f_lu is null, i.e. when the
        // map value had no first field.
        switch (format_f_lu) {

            case Config_segmenter.FORMAT_HTML:
                // The entering and leaving tag patterns are passed as their regex source text;
                // only the HTML case also uses the head pattern.
                result = tf.separeBaliseHTML(fichier_lu, encodage_f_lu, pattern_balises[HTML_HEAD], pattern_balises[BALISE_ENT].toString(), pattern_balises[BALISE_SORT].toString(), debute_balise);

                break;
            case Config_segmenter.FORMAT_XML:
                result = tf.separeBaliseXML(fichier_lu, encodage_f_lu, pattern_balises[BALISE_ENT].toString(), pattern_balises[BALISE_SORT].toString(), debute_balise);
                break;
            case Config_segmenter.FORMAT_TXT_ICTENA:
                // Scanner with a charset name throws IllegalArgumentException if the encoding read
                // from the map value is not a known charset.
                Scanner sc = new Scanner(fichier_lu, encodage_f_lu);
                result = tf.separeBaliseIctena(sc, tmi, encodage_f_lu);
                // Only this branch copies TraiteFichier's own error text into messageErreur.
                if (result < 0) {
                    messageErreur.append(tf.sb_erreur.toString());
                }
                break;
            case Config_segmenter.FORMAT_TXT_BALISES:
                result = tf.separeTexteBalise(fichier_lu, encodage_f_lu, pattern_balises[BALISE_ENT].toString(), pattern_balises[BALISE_SORT].toString(), debute_balise);
                break;
            case Config_segmenter.FORMAT_TXT:
                result = tf.separeTexte(fichier_lu, encodage_f_lu);
                break;
        }
        return result;
    }

    /**
     * Returns "" for null or empty input, otherwise at most MAX_TAILLE_RUBRIQUE characters from
     * the start.
     */
    private String substring1(String chaine) {
        if (chaine == null || chaine.length() == 0) {
            return "";
        }
        if (chaine.length() > segmentation.ressources.Config.MAX_TAILLE_RUBRIQUE) {
            return chaine.substring(0, segmentation.ressources.Config.MAX_TAILLE_RUBRIQUE);
        }
        return chaine;
    }


    /**
     * The check is made before appending, so the buffer can pass 1000: at 990 characters a
     * 50-character message is kept (1040), and every later one is dropped.
     */
    public void enregistrer_message_erreur(String erreur) {
        if (messageErreur.length() < 1000) {
            messageErreur.append(erreur);
        }
    }

    /**
     * pour tester
     *
     * @param args
     */
    public static void main(String[] args) {
    }

}
