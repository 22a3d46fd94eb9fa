/*
 * Detects each file's format and character encoding and records the outcome as a delimited string
 * in one of two maps, retained or in error. initialise lists a directory's files in alphabetical
 * order and runs execute on each; execute maps the extension to an index in proprietes.extensions,
 * scans lines against a pattern set filling one boolean per pattern, then a validator turns the
 * flags into format_string and encodage and may set estErreur. lecture_ligne_map reads such a
 * string back for the segmenter. encodage, format_string, debute_balise and estErreur are
 * overwritten per file, so the getters reflect the last file handled.
 */
package segmentation.segmentation;

import Utiles.Fichiers.Format;
import Utiles.Fichiers.ShowFiles;
import Utiles.MaListe;
import Utiles.Machaine;

import base.Config;
import segmentation.ressources.Config_segmenter;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Determine le format et le codage d'un fichier.
 * <ul>
 * <li>format de fichier</li>
 * <li>encodage</li>
 * </ul>
 *
 */


public class FormatEncodage {

    /**
     * Reset to ISO-8859-1 at the start of each execute, emptied on an extension or format failure,
     * and replaced by the validators.
     */
    public String encodage;
    public String format_string;
    private static final Logger log = LoggerFactory.getLogger(FormatEncodage.class);
    final int ERREUR_ENCODAGE_FORMAT = 1;
    final int ERREUR_IOEX = 2;
    final int ERREUR_NOTFOUND = 3;
    String delimite_texte = Config.delimiter;
    String fichier_erreurs;

    /**
     * These indices stand for positions in proprietes.extensions: the first entry containing the
     * file's extension gives the format index.
     */
    public final int HTML = 2;
    public final int XML = 1;
    public final int TXT = 0;
    public final int TXT_BALISES = 3;
    public final int ICTENA = 4;


    Proprietes proprietes;
    /**
     * True when the first non-blank line starts with the date marker or with "<"; also written
     * back into retained entries.
     */
    boolean debute_balise = false;

    /**
     * Decides whether enregistre_resultat puts the file in map_erreurs or map_retenus.
     */
    boolean estErreur = false;
    //map destinée à l'enregistrement des fichiers correctement traités

    HashMap<String, String> map_retenus = new HashMap<>();
    //map destinée à l'enregistrement des fichiers mal traités
    HashMap<String, String> map_erreurs = new HashMap<>();


    public FormatEncodage(Proprietes proprietes) {
        this.proprietes = proprietes;
        fichier_erreurs = this.proprietes.fichier_erreurs_encodage;
    }

    public HashMap<String, String> getMap_erreurs() {
        return this.map_erreurs;
    }

    public HashMap<String, String> getMap_retenus() {
        return this.map_retenus;
    }

    /**
     * @return encodage
     */
    public String getEncodage() {
        return encodage;
    }

    public String getFormat() {
        return format_string;
    }

    public boolean isDebute_balise() {
        return debute_balise;
    }

    /**
     * @param repertoire_source repertoire source des fichiers
     * @param rep_trace         fichier trace
     * @throws java.io.IOException
     */
    public void initialise(String repertoire_source, File rep_trace) throws IOException {
        // Sorting makes the files be examined in alphabetical order.
        ShowFiles fichiers = new ShowFiles(repertoire_source);
        ArrayList<String> allFiles = fichiers.getAllFiles();
        ArrayList<String> allFilesTrie = MaListe.trieAlpha(allFiles);
        for (String nom_f : allFilesTrie) {
            File f = new File(nom_f);
            execute(f);

        }

    }

    /**
     * Returns ERREUR_NOTFOUND when the file cannot be opened for the scan, otherwise 0. Only
     * indices HTML, XML and TXT have a branch; a file matching entry 3 or 4 is neither scanned nor
     * recorded.
     */
    private int execute(File f) {
        int result = 0;
        estErreur = false;
        String nom_fichier = f.getPath();
        encodage = Config_segmenter.ENCODAGE_ISO_1;
        int format_int = -1;
        //recherche de l'extension du fichier
        String extension = Format.getFormat(nom_fichier);
        // A file with no extension is recorded in map_erreurs with erreur_extension and no
        // encoding.
        if (extension == null) {
            format_string = proprietes.erreur_extension;
            encodage = "";
            estErreur = true;
            enregistre_resultat(nom_fichier);
            return result;
        }
        for (int i = 0; i < proprietes.extensions.size(); i++) {
            String lu = proprietes.extensions.get(i);
            // This is a substring test on the entry, so an extension "htm" matches an entry
            // "html".
            if (lu.indexOf(extension) > -1) {
                format_int = i;
                break;
            }
        }
        if (format_int == -1) {

            format_string = proprietes.erreur_extension;
            encodage = "";
            estErreur = true;
            enregistre_resultat(nom_fichier);
            return result;
        }

        try {
            if (format_int == HTML) {
                // One flag per pattern at the same position: 0 is the format marker, 1 and 2 the
                // ISO and UTF-8 character indicators, 3 to 6 the declarations.
                boolean[] flags = {false, false, false, false, false, false, false};
                Pattern[] patterns = {proprietes.indices_textuels_html, proprietes.caracteres_ind_iso,
                        proprietes.caracteres_ind_utf_8, proprietes.indices_textuels_iso_15_html,
                        proprietes.indices_textuels_iso_1_html, proprietes.indices_textuels_utf8_html,
                        proprietes.indices_textuels_w_xml};

                // The scan reads with ISO-8859-1, set at the top of execute, where every byte
                // decodes to one character, so a UTF-8 file can be read without decoding failures.
                scan_ficher(f, encodage, flags, patterns, format_int);
                valide_html_xml(flags, format_int);
                enregistre_resultat(nom_fichier);
            } else if (format_int == XML) {
                boolean[] flags = {false, false, false, false, false, false, false};
                Pattern[] patterns = {proprietes.indices_textuels_xml, proprietes.caracteres_ind_iso,
                        proprietes.caracteres_ind_utf_8, proprietes.indices_textuels_iso_15_xml,
                        proprietes.indices_textuels_iso_1_xml, proprietes.indices_textuels_utf8_xml,
                        proprietes.indices_textuels_w_xml};
                scan_ficher(f, encodage, flags, patterns, format_int);
                valide_html_xml(flags, format_int);
                enregistre_resultat(nom_fichier);
            } else if (format_int == TXT) {
                // Six flags: 0 and 1 are the ISO and UTF-8 indicators, 2 and 3 the ICTENA date and
                // text markers, 4 and 5 the entering and leaving tag markers.
                boolean[] flags = {false, false, false, false, false, false};
                Pattern[] patterns = {proprietes.caracteres_ind_iso, proprietes.caracteres_ind_utf_8,
                        proprietes.indices_textuels_ictena_date, proprietes.indices_textuels_ictena_texte, proprietes.indices_textuels_balise_entrant,
                        proprietes.indices_textuels_balise_sortant};
                scan_ficher(f, encodage, flags, patterns, format_int);
                valide_txt(flags);
                enregistre_resultat(nom_fichier);
            }
        } catch (FileNotFoundException fne) {
            return ERREUR_NOTFOUND;
        }
        return result;
    }

    /**
     * @param ligne
     * @return vrai si un indice est trouvé
     */
    private boolean trouve_modele(Pattern indices, String ligne) {
        // The loop body returns on the first match, so this is a single find.
        Matcher matcher = indices.matcher(ligne);
        while (matcher.find()) {
            return true;
        }
        return false;
    }

    /**
     * Splits on Config.delimiter as a regex; fields that are absent leave the previous values, and
     * a third field other than "true" or "false" leaves debute_balise as it was.
     */
    public void lecture_ligne_map(String value) {
        String[] result = value.split(Config.delimiter);
        int taille = result.length;
        if (taille > 0) {
            format_string = result[0];
        }
        if (taille > 1) {
            encodage = result[1];
        }
        if (taille > 2) {
            if (result[2].equals("true")) {
                debute_balise = true;
            } else if (result[2].equals("false")) {
                debute_balise = false;
            }
        }
    }

    /**
     * Blank lines are skipped after lowercasing and trimming; debute_balise is decided on the
     * first non-blank line only, since the counter is raised there. A flag once true is not tested
     * again, and the scan ends early once arret_scan_fichier finds enough evidence.
     */
    private void scan_ficher(File f, String encodage, boolean[] flags, Pattern[] patterns, int format) throws FileNotFoundException {
        Scanner scanner = new Scanner(f, encodage);

        int compteur_ligne = 0;
        debute_balise = false;

        while (scanner.hasNextLine()) {
            String ligne = scanner.nextLine();
            String ligne_mini = ligne.toLowerCase();
            ligne_mini = Machaine.trim(ligne_mini);
            if ((ligne_mini == null) || (ligne_mini.length() == 0)) {
                continue;
            }

            for (int i = 0; i < flags.length; i++) {
                //vérifier si le doc commence par une séparateur de la date
                if (compteur_ligne == 0) {
                    // The date marker is tested on the lowercased, trimmed line, but "<" on the
                    // raw line, so leading whitespace before "<" does not count.
                    if (ligne_mini.startsWith(pkg2.Config.DATE_ETOILE)) {
                        debute_balise = true;
                    } else if (ligne.startsWith("<")) {
                        debute_balise = true;
                    }
                    compteur_ligne++;
                }
                boolean flag = flags[i];
                if (!flag) {
                    // Patterns are matched against the original line, not its lowercased form.
                    flags[i] = trouve_modele(patterns[i], ligne);
                }
            }
            if (arret_scan_fichier(flags, format)) {
                scanner.close();
                break;

            }

        }

        scanner.close();
    }

    /**
     * HTML and XML stop once the format marker, an encoding indicator and any declaration are all
     * seen; TXT stops once one marker pair (tags or ICTENA) and an encoding indicator are seen.
     */
    private boolean arret_scan_fichier(boolean[] flags, int format) {
        if (((format == HTML) || (format == XML))) {
            if (flags[0]
                    && (flags[1] || flags[2])
                    && (flags[3] || flags[4] || flags[5] || flags[6])) {
                return true;
            }
        } else if (format == TXT) {
            if (((flags[4] && flags[5]) || (flags[2] && flags[3])) && (flags[0] || flags[1])) {
                return true;
            }
        }
        return false;
    }

    /**
     * @param flags
     * @param format
     */
    private void valide_html_xml(boolean[] flags, int format) {
        // A missing format marker does not end the method: the encoding logic below still runs and
        // can overwrite the emptied encodage, e.g. flags 0 false and 2 true with no declaration
        // give erreur_format with UTF-8, filed as an error.
        if (!flags[0]) {
            estErreur = true;
            format_string = proprietes.erreur_format;
            encodage = "";
        } else {
            if (format == HTML) {
                format_string = Config_segmenter.FORMAT_HTML;
            } else if (format == XML) {
                format_string = Config_segmenter.FORMAT_XML;
            }
        }

        // Here encodage is still either empty or the ISO-8859-1 default from execute, and
        // erreur_encodage is appended to it.
        if (!flags[1] && !flags[2]) {
            estErreur = true;
            encodage += proprietes.erreur_encodage;
            return;
        }
        if (flags[1]) { //iso
            // Here the ISO marker wins over the declaration markers in this order: flags 4 (the
            // ISO-8859-1 declaration) or 6 give ISO-8859-1, flag 3 (the ISO-8859-15 declaration)
            // gives ISO-8859-15, and flag 5 is treated as a conflict.
            if ((flags[4]) || (flags[6])) {
                encodage = Config_segmenter.ENCODAGE_ISO_1;
            } else if (flags[3]) {
                encodage = Config_segmenter.ENCODAGE_ISO_15;
            } else if (flags[5]) { // utf_8 et ISO en même temps
                estErreur = true;
                encodage = proprietes.erreur_encodage;
            } else {
                encodage = Config_segmenter.ENCODAGE_ISO_1; //dans le doute
            }
        } else if (flags[2]) { //utf-8
            if (flags[3] || flags[4] || flags[6]) {
                estErreur = true;
                encodage = proprietes.erreur_encodage;
            } else {
                encodage = Config_segmenter.ENCODAGE_UTF8;
            }
        } else {
            estErreur = true;
            encodage = proprietes.erreur_encodage;

        }
    }

    /**
     * @param flags
     */
    private void valide_txt(boolean[] flags) {
        // ICTENA markers take precedence over tag markers; only the ICTENA result avoids being
        // marked as an error by format. The ISO indicator takes precedence over UTF-8 for the
        // encoding.
        if ((flags[2]) && flags[3]) {
            format_string = Config_segmenter.FORMAT_TXT_ICTENA;
        } else if ((flags[4]) && flags[5]) {
            format_string = Config_segmenter.FORMAT_TXT_BALISES;
            estErreur = true;
        } else {
            format_string = Config_segmenter.FORMAT_TXT;
            estErreur = true;
        }
        if (flags[0]) {
            encodage = Config_segmenter.ENCODAGE_ISO_1;
        } else if (flags[1]) {
            encodage = Config_segmenter.ENCODAGE_UTF8;
        } else {
            encodage = proprietes.erreur_encodage;
            estErreur = true;
        }

    }

    /**
     * @param nom_fichier
     */
    private void enregistre_resultat(String nom_fichier) {
        // The message is format, delimiter, then encoding and delimiter when encoding is
        // non-empty; only retained entries get the "true"/"false" flag appended, which
        // lecture_ligne_map reads as the third field.
        String message = "";
        if (encodage.equals(Config_segmenter.ENCODAGE_UTF8)) {
            if (!test_encodage(nom_fichier)) {
                encodage = proprietes.erreur_encodage;
                estErreur = true;
            }
        }
        message = format_string + Config.delimiter;
        if ((encodage != null) && (encodage.length() > 0)) {
            message += encodage + Config.delimiter;
        }
        if (estErreur) {
            map_erreurs.put(nom_fichier, message);
        } else {
            message += debute_balise;
            map_retenus.put(nom_fichier, message);
        }
    }

    /**
     * Vérifie que le fichier est lisible en utf-8
     *
     * @param nom_fichier
     * @return
     */
    private boolean test_encodage(String nom_fichier) {
        // Returns false when the file cannot be opened or yields no line, so an empty file is not
        // accepted as UTF-8; counting stops after two lines.
        int compte_ligne = 0;
        try {
            File f = new File(nom_fichier);
            Scanner s = new Scanner(f, encodage);
            while (s.hasNextLine()) {
                if (++compte_ligne > 1) {
                    break;
                }
            }

            s.close();
        } catch (IOException ioe) {
            return false;
        }
        if (compte_ligne == 0) {
            return false;
        }

        return true;
    }


    public static void main(String[] args) {

        Proprietes propriete = new Proprietes();
        FormatEncodage f = new FormatEncodage(propriete);
        ArrayList<String> liste = new ArrayList<>();
        liste.add("C:\\Users\\admin\\Documents\\Sources\\factiva\\1995_01_23_b.html");
        for (String fichier : liste) {
            f.execute(new File(fichier));
        }
    }

}
