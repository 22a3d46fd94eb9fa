/*
 * Checks each file of a selection for well-formed tagging before segmentation, and keeps only the
 * files without errors. controle walks the path-to-format map and reads each entry's format and
 * encoding through FormatEncodage. It then sends tagged files to scan and ICTENA-style files to
 * scan_ictena, which checks date lines and rubric names line by line. Every problem found goes
 * through remplir_buff, which opens a single error file on first use and counts errors for the
 * current file. controle resets that count for each file, keeps the file only when the count stays
 * at zero, and is the only place the error writer is closed.
 */
package segmentation.segmentation;

import Utiles.MaDate;
import Utiles.Machaine;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import pkg2.Config;

import segmentation.ressources.ClassesCaracteres;
import segmentation.ressources.Config_segmenter;

public class ControleBalise {

    /**
     * map_retenus is the input, mapping each file path to its format line; map_retenus_cb receives
     * the entries whose file produced no error.
     */
    HashMap<String, String> map_retenus,
             map_retenus_cb=new HashMap<>();

    /**
     * Indices into messages_erreurs; each selects the message that remplir_buff writes for that
     * error.
     */
    int ERREUR_PAS_FERME = 0,
            ERREUR_PAS_TEXTE = 1,
            ERREUR_TROP_BALISES = 2,
            ERREUR_DATE = 3,
            ERREUR_NOM_RUBRIQUE=4,
            ERREUR_NB_RUBRIQUE=5,
            ERREUR_ENCODAGE = 6;

    /**
     * Rubric names met so far, seeded with the date, source and title rubrics;
     * recherche_colonnes_ictena appends new names that start with '*'.
     */
    ArrayList<String> liste_rubriques = new ArrayList<String>();

    /**
     * Largest offset of a closing tag found by scan in one chunk, kept across all files.
     */
    int max_distance = 0;
    /**
     * Created on the first error only, so a run without errors opens no error file.
     */
    MonBufferedWriter mbw;
    BufferedWriter printWriters;
    String repertoire_erreur;

    String[] listeBuffer,messages_erreurs;

    Proprietes proprietes;

    /**
     * The two corpus counters add up over every file; nb_erreur_fichier is reset by controle for
     * each file and raised by remplir_buff.
     */
    int nb_erreur_corpus_ictena = 0,
            nb_erreur_corpus_balise = 0,
            nb_erreur_fichier = 0;

    String ligne_lue;

    /**
     * Stays true until the first valid ICTENA metadata block has been read; while it is true,
     * verifie_date_ictena sets the reference date type.
     */
    boolean recherche_0 = true;
    /**
     * Reference date type: -1 before any date line, 0 when the first date parsed, 1 when it did
     * not.
     */
    int type_date = -1;

   
    /**
     * Fills the message table in the order of the error constants, so each constant must stay a
     * valid index below 7. The error file name and the traces folder are only stored here; the
     * file is opened later.
     */
    public ControleBalise(HashMap<String, String> map_retenus, File repertoire_traces, Proprietes proprietes) {
        this.map_retenus = map_retenus;
        this.proprietes = proprietes;
        listeBuffer = new String[1];
        listeBuffer[0] = proprietes.fichier_erreurs_balisage;
        messages_erreurs =new String[7];
        messages_erreurs[ERREUR_PAS_FERME] = proprietes.erreur_verif_balise_ferme;
        messages_erreurs[ERREUR_PAS_TEXTE] = proprietes.erreur_verif_balise_sans_texte;
        messages_erreurs[ERREUR_TROP_BALISES] = proprietes.erreur_verif_balise_trop;
        messages_erreurs[ERREUR_DATE] = proprietes.erreur_verif_date_ictena;
        messages_erreurs[ERREUR_NOM_RUBRIQUE]=proprietes.erreur_nom_rubrique;
        messages_erreurs[ERREUR_NB_RUBRIQUE]=proprietes.erreur_nb_rubrique;
        messages_erreurs[ERREUR_ENCODAGE]=proprietes.erreur_encodage;
        repertoire_erreur = repertoire_traces.getAbsolutePath();
        liste_rubriques.add(Config.DATE_ETOILE);
        liste_rubriques.add(Config.SOURCE_ETOILE);
        liste_rubriques.add(Config.TITRE_ETOILE);    
      
    }
    public int getNb_erreurIctena(){
        return nb_erreur_corpus_ictena;
    }
    public int getNb_erreur_corpus_balise(){
        return nb_erreur_corpus_balise;
    }
 

   public HashMap<String, String> getMap_retenus_cb() {
        return map_retenus_cb;
    }
    
    public int getType_date(){
        return type_date;
    }

    public ArrayList<String> getListe_rubriques() {
        return liste_rubriques;
    }

    /**
     * Replaces the list as a whole, so the three seeded rubrics remain only if the new list holds
     * them.
     */
    public void setListe_rubriques(ArrayList<String> liste_selection) {
        this.liste_rubriques=liste_selection;
    }
   
    /**
     * Returns -1 as soon as one file yields nothing readable, otherwise 0.
     */
    public int controle() throws FileNotFoundException, IOException {
        Iterator it = map_retenus.entrySet().iterator();

        int result=0;
        
        while (it.hasNext()) {
            Map.Entry<String, String> next = (Map.Entry<String, String>) it.next();
            String key = next.getKey();
            File f = new File(key);
            String valeur = next.getValue();
            // A new parser for each entry, so format, encoding and tag flag come from this entry's
            // value alone.
            FormatEncodage fe = new FormatEncodage(proprietes);
            fe.lecture_ligne_map(valeur);
            String encodage=fe.getEncodage(), format = fe.getFormat();
            
                boolean debute_balise = fe.isDebute_balise();
            
            // Reset before each file so that errors from earlier files do not keep this one out of
            // map_retenus_cb.
            nb_erreur_fichier = 0;
            int ouverture_fichier=0;
            switch (format) {
                // Plain text has no tags to check, and is kept as it is.
                case Config_segmenter.FORMAT_TXT:
                    ouverture_fichier=1;
                    break;
                case Config_segmenter.FORMAT_TXT_ICTENA:
                    ouverture_fichier=scan_ictena(f, encodage,proprietes.indices_textuels_ictena_entrants, proprietes.indices_textuels_ictena_sortants, proprietes.indices_textuels_ictena_texte, debute_balise);
                    break;
                default:

                    ouverture_fichier=scan(f, encodage, format, proprietes.indices_textuels_balise_entrant, proprietes.indices_textuels_balise_sortant, debute_balise);
                    
                    break;
            }
                // Zero from either scan means nothing could be read. The whole run stops here with
                // -1, so later entries are not checked; the error writer is closed first.
                if (ouverture_fichier==0){
                    remplir_buff(f,  ERREUR_ENCODAGE, "");
                    if (mbw!=null){
                        mbw.fermeBuffer();
                    }
                    return -1;
                }
            
                // Only error-free files are passed on; a TXT file always is, since nothing raises
                // the count for it.
                if (nb_erreur_fichier==0){
                    map_retenus_cb.put(key, valeur); 
                }
        }
        // Closing flushes the error file; the writer exists only if some error was logged.
        if (mbw!=null){
            mbw.fermeBuffer();
          
        }
        return result;
    }

    /**
     * Splits the file on opening tags, so each chunk is the text after one opening tag, up to the
     * next. The closing pattern's source text goes to Machaine.chercheChaineUnique. A result of 0
     * means a tag with no text and a positive result is the text length; -1 means an unclosed tag
     * and -2 means several closing tags. Returns the number of chunks read; this is 0 for an empty
     * file or a rejected encoding name, and controle then reports an encoding error.
     */
    public int scan(File f, String encodage, String format, Pattern  balise_entrante,Pattern balise_sortante, boolean debute_balise) throws FileNotFoundException, IOException {
        String tag_texte;
        int compte_balise = 0;
        int cherche, taille_tag, num_erreur=0;
        try {
            Scanner scanner = new Scanner(f, encodage);
        
          scanner.useDelimiter(balise_entrante);
           
            while (scanner.hasNext()) {
                tag_texte = scanner.next();
                // For HTML and XML, tabs and line breaks are replaced before the closing tag is
                // searched.
                tag_texte = traite_ligne(tag_texte, format);
                ligne_lue=tag_texte;
                compte_balise++;
                cherche = Machaine.chercheChaineUnique(tag_texte, balise_sortante.toString());
                num_erreur = 0;
                // The first chunk is the text before the first opening tag when the file does not
                // start with one.
                if (compte_balise == 1) {
                    if (tag_texte.length() == 0) {
                        continue;
                    }
                    
                    // texte précédant la première balise ouvrante
                    if (!debute_balise) {
                        // When files are not expected to open with a tag, this leading text may
                        // lack a closing tag, but two or more closing tags are still an error.
                        if (cherche == -2) {
                            num_erreur = ERREUR_TROP_BALISES;
                            nb_erreur_corpus_balise++;
                            remplir_buff(f, num_erreur, tag_texte);
                        }
                        
                        continue;
                    }
                }//fin traitement cas 1

                // Example: the chunk 'titre</b>suite' gives 5 and no error, while '</b>suite'
                // gives 0 and is logged as a tag without text.
                if (cherche >= 0) {
                    taille_tag = cherche;
                    if (taille_tag== 0) {
                        num_erreur = ERREUR_PAS_TEXTE;
                    }else{
                        max_distance = Math.max(max_distance, taille_tag);
                        continue;
                    }
                    
                } else if (cherche == -1) {
                    num_erreur = ERREUR_PAS_FERME;

                } else if (cherche == -2) {
                    num_erreur = ERREUR_TROP_BALISES;
                }
                
                // Every case that did not continue above counts as one error, both for the corpus
                // and for the file.
                nb_erreur_corpus_balise++;
                remplir_buff(f, num_erreur,tag_texte);
                

            }//fin while
            if (scanner != null) {
                scanner.close();
            }
           
        }
         catch (IllegalArgumentException iae) {
             System.out.println("erreur ici ");
        }

        return compte_balise;
    }

  
    /**
     * Splits the file on the incoming ICTENA marker into articles, each expected to hold exactly
     * one text marker. The part before that marker is metadata: its first line is the date and its
     * other lines are rubric lines. Returns 1 when the last article had a date line or was
     * rejected by est_ictena_meta. Returns 0 when there was no article or the last one's metadata
     * part was empty, which controle reports as an encoding error.
     */
    private int scan_ictena(File f, String encodage,Pattern indices_textuels_ictena_entrants ,Pattern indices_textuels_ictena_sortants, Pattern indices_textuels_ictena_texte, boolean debute_balise) throws IOException {

        Scanner scanner_date = new Scanner(f, encodage);
        scanner_date.useDelimiter(indices_textuels_ictena_entrants);
        int compte_ligne = 0,  compte_partie_meta;
        
        String meta,article_complet="";

        try{
            while (scanner_date.hasNext()) {
                article_complet = scanner_date.next();
                
                article_complet=Machaine.trim(article_complet);
                
                if (article_complet == null || article_complet.length() == 0) {
                    continue;
                }
                
                // Receives the text marker pattern; an article with zero text markers or with
                // several is logged and skipped.
                if (est_ictena_meta(f, article_complet, indices_textuels_ictena_texte)) {
                    Scanner sc_meta = new Scanner(article_complet);

                    sc_meta.useDelimiter(indices_textuels_ictena_texte);
                    
                    compte_ligne = 0;
                    
                compte_partie_meta = 0;
                
                // The loop stops after one token, so only the metadata before the text marker is
                // read.
                while (sc_meta.hasNext()&&compte_partie_meta==0) {
                    compte_partie_meta++;
                    meta = sc_meta.next();
                    
                    if (meta != null && meta.length() != 0) {
                          Scanner sc_ligne = new Scanner(meta);
                        while(sc_ligne.hasNextLine()){
                            ligne_lue = sc_ligne.nextLine();
                            // compte_ligne is reset for each article and tells the date line apart
                            // from the rubric lines.
                            if (compte_ligne==0){
                                verifie_date_ictena(f, ligne_lue,article_complet);
                                compte_ligne++;
                            }else{
                                recherche_colonnes_ictena(f, ligne_lue,article_complet);
                            } 
                        }
                        
                        if (sc_ligne != null) {
                            sc_ligne.close();
                            
                        }
                    }

                    
                }
                
                    if (sc_meta != null) {
                        sc_meta.close();
                    }
                    // After the first valid article, the reference date type no longer changes.
                    recherche_0=false;
                    
                }
               
                else {
                    // A rejected article still counts as read for the return value.
                    compte_ligne = 1;
                }
            }
        }
        catch(Exception ex){
             System.out.println("metat  "+article_complet+"ex "+ex.getMessage());
        }

        if (scanner_date != null) {
            scanner_date.close();
        }
       
        return compte_ligne;
    }

   
    /**
     * Opens the error writer lazily in the traces folder under the single error file name, then
     * appends one record holding the file path, the message and the offending text. It also raises
     * nb_erreur_fichier, which is what stops controle from keeping the file.
     */
    private void remplir_buff(File f, int num_erreur, String texte) throws IOException {
        if(mbw==null){
            mbw=new MonBufferedWriter(listeBuffer);
                      mbw.ouvreBuffer(repertoire_erreur);
                      printWriters = mbw.getPrintWriters()[0];
        
        }
       
        String r = "\r\n\r\n*****FICHIER*****\r\n\r\n" + f.getPath() + "\r\n*****ERREUR*****\r\n" + messages_erreurs[num_erreur] + " \r\n*****TEXTE*****\r\n " + texte ;
        nb_erreur_fichier++;
        printWriters.append(r);
        
        
    }

    private void trace(String message) {
    }

    private String traite_ligne(String tag_texte, String format) {
        if (format.equals(Config_segmenter.FORMAT_HTML) || format.equals(Config_segmenter.FORMAT_XML)) {
            return ClassesCaracteres.remplaceTabSautLgne(tag_texte);
        } else {
            return tag_texte;
        }
    }

    /**
     * Keeps the last token of the line as split by the date pattern and tries to parse it with
     * MaDate.getFormatDate. An error is logged only when the reference type is 0 and this date
     * fails. So if the first article's date parsed, a later unparsable date is reported; if the
     * first one failed, type_date is 1 and no later date is reported.
     */
    private void verifie_date_ictena(File f, String date, String meta_texte) throws IOException {
        Pattern p_date_simple = proprietes.indices_textuels_ictena_date;
        Scanner sc_date_0 = new Scanner(date);
        sc_date_0.useDelimiter(p_date_simple);
        // When the line holds no token at all, date keeps the full line.
        while (sc_date_0.hasNext()) {
            date = sc_date_0.next();
        }
        if (sc_date_0 != null) {
            sc_date_0.close();
        }
        date = MaDate.getFormatDate(date);
        int type_date_courant;
        if (date == null) {
            if (recherche_0) {
                type_date = 1;
            }
            type_date_courant = 1;
        } else {
            if (recherche_0) {
                type_date = 0;
            }
            type_date_courant = 0;
        }

        if (type_date_courant != type_date && type_date == 0) {
            nb_erreur_corpus_ictena++;
            remplir_buff(f, ERREUR_DATE, Config.DATE_ETOILE + Config.SEPARATEUR_RUBRIQUE + meta_texte);
        }

    }

    /**
     * Counts matches of the given pattern over the whole article. Exactly one match accepts it;
     * none logs a missing-text error and more than one logs a too-many-tags error, both counted on
     * the ICTENA counter.
     */
    private boolean est_ictena_meta(File f, String meta_texte, Pattern indices_textuels_ictena_sortants) throws IOException {
        int num_erreur = -1;
        Matcher matcher = indices_textuels_ictena_sortants.matcher(meta_texte);
        int compteur = 0;
        while (matcher.find()) {
            compteur++;
        }
        
        if (compteur == 1) {
            return true;
        } else if (compteur < 1) {
            num_erreur = ERREUR_PAS_TEXTE;
        } else if (compteur > 1) {
            num_erreur = ERREUR_TROP_BALISES;
        }
        nb_erreur_corpus_ictena++;
        remplir_buff(f, num_erreur, Config.DATE_ETOILE + Config.SEPARATEUR_RUBRIQUE + meta_texte);
        return false;
        
    }

    /**
     * Returns the lowercased, cleaned text before the first rubric separator. It returns null when
     * the line cleans to null, has no separator, or starts with the separator (index 0). Example:
     * 'Auteur' followed by the separator and a value gives 'auteur'.
     */
    private String recherche_colonne(String ligne){
        
        
        String colonne="";
            ligne = Machaine.nettoie(ligne);
            if (ligne==null){return null;}
            
            int index = ligne.indexOf(Config.SEPARATEUR_RUBRIQUE);

            if (index < 1) {
                return null;
            } else {
                colonne = ligne.substring(0, index);
                colonne = Machaine.nettoie(colonne.toLowerCase(Locale.FRENCH));
                   return colonne;
            }
    }
    
    
    
    /**
     * Checks one rubric line of the metadata and ignores lines without a rubric name. A name that
     * controle_rubrique turns into null is logged as a bad rubric name; otherwise the normalised
     * name replaces it.
     */
    private void recherche_colonnes_ictena(File f, String ligne,  String meta_texte)throws IOException{
        int num_erreur=0;
        String colonne,verif;
        
                                colonne=recherche_colonne(ligne);
                                if (colonne==null){
                                    return;
                                }
                                colonne = Machaine.nettoie(colonne);
                                if (colonne==null){
                                    return;
                                }
                                
                                verif=controle_rubrique(colonne);
                                
                                if (verif==null) {
                                    num_erreur =ERREUR_NOM_RUBRIQUE;
                                } else {
                                    colonne=verif;
                                }
                                // Only names starting with '*' join liste_rubriques, and each at
                                // most once.
                                if (!liste_rubriques.contains(colonne)) {
                                    if (colonne.startsWith("*")) {
                                        liste_rubriques.add(colonne);
                                    }
                                }
                            
                                if (num_erreur!=0){
                                    nb_erreur_corpus_ictena++;
                                    remplir_buff(f, num_erreur, meta_texte);
                                }
   
    }
     /**
      * Cuts the name to TAILLE_METADONNEES_BASE characters, then returns the result of
      * Machaine.setLettresChiffres on it. Were the limit 8, 'auteurprincipal' would be cut to
      * 'auteurpr' first.
      */
     public static String controle_rubrique(String c){
                        
                        if (c.length()>segmentation.ressources.Config.TAILLE_METADONNEES_BASE){
                            c=c.substring(0, segmentation.ressources.Config.TAILLE_METADONNEES_BASE);
                            
                        }
                        c=Machaine.setLettresChiffres(c);
                            return c;        
    }
    /**
     * Checks every entry of one test folder as ICTENA text with the same format line, sending
     * errors to an 'erreurs' folder; failures in loading properties and in checking are ignored.
     */
    public static void main(String[] args) {
  HashMap <String,String> map=new HashMap <>();
        Proprietes proprietes=new Proprietes();
         File  rep_erreur=new File("./erreurs");
                        try {
                            proprietes.getProperties();
                        } catch (IOException ex) {
                        }
        String repertoire = "C:\\Users\\admin\\Documents\\netbeansProjects\\Diatag0\\test\\test-ok";

        String format = "txt_ictena~ISO-8859-1~true";
        File f = new File(repertoire);
        File[] list = f.listFiles();
        for (File fi : list) {
            map.put(fi.getAbsolutePath(), format);
        }
        ControleBalise cb = new ControleBalise(map,rep_erreur, proprietes);
        try {
            cb.controle();
        } catch (FileNotFoundException ex) {
        } catch (IOException ex) {
        }
        System.out.println("fini");

        
    }
}
