/*
 * Turns input documents (plain text, text with tag markup, HTML, XML and a tagged article format)
 * into delimited rows for four outputs: file rows (writer 0), article rows (writer 1), tag rows
 * (writer 2) and text-unit rows (writer 3). The separe methods read input with a Scanner, clean
 * characters, split tag markup from text, and pass each text piece to remplir_sb_uta, which
 * tokenizes it with CoupeLigne and buffers one row per token segment. Shared counters (num_f_lu,
 * arti_cle, num_balise, uta_cle, uta_ligne, uta_partie) give later rows the keys of the file,
 * article and tag rows they belong to. Calls go in this order: the full constructor, initialise,
 * then for each file remplir_buff_fichier followed by one separe method, and finir at the end.
 */
package segmentation.segmentation;

import Metier.UTA;

import Utiles.Machaine;

import base.Chaine_base;
import base.Config;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Scanner;
import java.util.regex.Pattern;

import segmentation.ressources.ClassesCaracteres;
import segmentation.ressources.Config_segmenter;

/**
 * One instance keeps its counters across every file it handles, so keys stay unique over all files
 * processed by the same instance.
 */
public class TraiteFichier {
  /*ecrit dans des fichiers temporaires les données analysées : fichiers, articles, balises et uta*/    
    StringBuilder sb_erreur = new StringBuilder();
    int comptemot = 0;
    /**
     * Running key of text-unit rows; it also drives the output rollover in verifie_taille_fichier.
     */
    int uta_cle = 0;///cle uta
    int arti_cle = 0;//cle article
    /**
     * Number of the last tag row written; uta rows that follow a tag copy it into their tag field.
     */
    int num_balise = 0;
    int num_balise_uta = 0;
    int num_f_lu = 0;
    int uta_partie = Config_segmenter.PARTIE_TEXTE;
    /**
     * Starts at -1 for each file or article and is raised before each line, so the first line is
     * numbered 0.
     */
    int uta_ligne = 0;//numerolignecouper
    StringBuilder sb_uta = new StringBuilder();//contient le buffer avant de l'ecrire dans un fichier
    ArrayList<String> listeElide, listePostclit, listeUrl, listeAbreviation;
    CoupeLigne coupe_texte;
    Convertisseur convertisseur;
    String chaine_erreur;
    int erreur_balise = -2;
    public MonBufferedWriter monBufferedWriter;
    /**
     * Handed to MonBufferedWriter; the writer index used for each kind of row is fixed in this
     * class (0 files, 1 articles, 2 tags, 3 text units).
     */
    String[] listeBuffer = Config_segmenter.TABLE_PROJET;
    String chemin_temp;
    int taille_max_fichier;
    /**
     * Sets no fields, so any method that uses monBufferedWriter, coupe_texte or convertisseur
     * needs the other constructor.
     */
    public TraiteFichier() {
    }
    TraiteFichier(int taille_max_fichier,String chemin_temp, ArrayList<String> listeElide, ArrayList<String> listePostclit, ArrayList<String> listeUrl, ArrayList<String> listeAbreviation, 
            Convertisseur convertisseur) {
        monBufferedWriter  = new MonBufferedWriter(listeBuffer);
        this.chemin_temp = chemin_temp;
        this.taille_max_fichier = taille_max_fichier;
        this.listeElide = listeElide;
        this.listePostclit = listePostclit;
        this.listeUrl = listeUrl;
        this.listeAbreviation = listeAbreviation;
        // A single CoupeLigne is built once and reinitialised for every piece of text in
        // remplir_sb_uta.
        coupe_texte = new CoupeLigne(listeElide, listePostclit, listeUrl, listeAbreviation);
        this.convertisseur = convertisseur;
    }
    public void initialise() throws IOException{
        // Must run before any row is appended, because every append goes through the writers
        // opened here.
        monBufferedWriter.ouvreBuffer(chemin_temp);
    }
    
    public void finir() throws IOException{
        // Pending text-unit rows are flushed to writer 3 before the writers are closed; otherwise
        // the rows since the last flush would be lost.
        if (sb_uta != null && sb_uta.length() > 0){
            monBufferedWriter.getPrintWriters()[3].append(sb_uta);
            sb_uta.delete(0, sb_uta.length());
        }
        monBufferedWriter.fermeBuffer();
    }
    public void remplir_buff_fichier(String nom_f_lu, String encodage_f_lu, String format_f_lu) throws IOException {
        // Starts a file row with its first four fields and no line end; complete_buff_fichier must
        // follow to add the header and the line end, which the separe methods other than
        // separeBodyHtml do themselves.
        num_f_lu++;
        uta_ligne = -1;
        // Each field goes through Machaine.substing with a length argument (250 for the name, 20
        // for encoding and format), and the name also through Chaine_base.addSlashes.
        String chaine_fichier =num_f_lu +Config.delimiter
                +Chaine_base.addSlashes(Machaine.substing(nom_f_lu,250))+Config.delimiter
                +Machaine.substing(encodage_f_lu,20)+Config.delimiter +Machaine.substing(format_f_lu,20)+Config.delimiter;
        monBufferedWriter.getPrintWriters()[0].append(chaine_fichier);
    }
    //numcle, nom, encodage, format, entete
    public void complete_buff_fichier(String entete) throws IOException {
        monBufferedWriter.getPrintWriters()[0].append(Machaine.substing(entete,65000)+Config.delimiter +Config.fin_ligne);
    }
    //num_balise, balise

    private void remplir_buff_balise(String balise) throws IOException {
        // Empty or null markup writes nothing and uses no tag number.
        if (balise==null || balise.length()<=0 ){ return ;}
        num_balise++;
        //remplace les sauts de ligne par enclosed
        String[] replace ={"\r\n","\n\r","\r","\n"};
        for (String r: replace){  balise = balise.replaceAll(r, Config.enclosed);    }
        String chaine_table_article = num_balise +Config.delimiter +Machaine.substing(balise,65000) +Config.fin_ligne;
        monBufferedWriter.getPrintWriters()[2].append(chaine_table_article);
        balise = "";
    }
    //arti_cle, num_f_lu, metadonnees

    private void remplir_buff_articles(String metadonnees) throws IOException {
        // Each article gets the next key and points to the current file through num_f_lu; line
        // numbering restarts for the article.
        arti_cle++;
        uta_ligne = -1;
                //remplace les sauts de ligne par enclosed
        if (metadonnees != null && metadonnees.length()>0){
            String[] replace = {"\r\n", "\n\r", "\r", "\n"};
            for (String r : replace) {
                metadonnees = metadonnees.replaceAll(r, Config.enclosed);
            }
        }
        String chaine_article = arti_cle + Config.delimiter +num_f_lu+Config.delimiter + metadonnees +Config.fin_ligne;
        monBufferedWriter.getPrintWriters()[1].append(chaine_article);
    }

    /**
     * Tokenizes one piece of text and buffers one row per segment of each non-space token;
     * whitespace tokens are not rows but are folded into the row of the token before them. Returns
     * the token count from CoupeLigne.
     */
    private int remplir_sb_uta(final StringBuilder sb, boolean balise_avant) throws IOException {
        int num_uta_mot = 0;
        String chaine = sb.toString();
        coupe_texte.initialise(chaine);
        ArrayList<UTA> liste = coupe_texte.getListeUta();
        int compte_espace;
        // After each token the index skips the whitespace tokens already folded in: for tokens
        // [word, space, space, word2], i is 0 with compte_espace 2, then becomes 0+1+2 = 3.
        for (int i = 0; i < liste.size(); i++, i += compte_espace) {
            String sql = "";
            UTA utacourante = liste.get(i);
            int uta_t_cle = utacourante.getType();
            String uta_mot = utacourante.getChaine();
            String uta_chaine_espace = "";
            compte_espace = 0;
            if (i + 1 < liste.size()) {
                UTA utasuivante = liste.get(i + 1 + compte_espace);
                int typesuivant = utasuivante.getType();
                // Gathers the run of whitespace tokens after the current one; running off the end
                // of the list ends the loop by faking a line-end type.
                while (typesuivant == Config_segmenter.UTA_ESPACE) {
                    compte_espace++;
                    uta_chaine_espace += utasuivante.getChaine();
                    if (i + compte_espace + 1 < liste.size()) {
                        utasuivante = liste.get(i + compte_espace + 1);
                        typesuivant = utasuivante.getType();
                    } else {
                        typesuivant = Config_segmenter.UTA_FIN_LIGNE;
                    }

                }

            }
            // Splits a token into chunks of TAILLE_CHAINE characters: a token of length
            // 2×TAILLE_CHAINE+1 gives three segments, the last one character long; an empty token
            // still gives one segment.
            int nb_taille = Config_segmenter.TAILLE_CHAINE, nb_segment = 0;
            if (uta_mot.length() == 0) {
                nb_segment = 1;
            } else if (uta_mot.length() % nb_taille == 0) {
                nb_segment = uta_mot.length() / nb_taille;
            } else {
                nb_segment = (uta_mot.length() / nb_taille) + 1;
            }
            for (int ns = 0; ns < nb_segment; ns++) {
                sql = ""; // une ligne par segment
                int debut = ns * nb_taille;           //debut 250=1 500=2 750 =3 1000=4
                int fin = (ns + 1) * nb_taille;       //fin 250=1 500=2 750 =3 1000=4
                if (fin > uta_mot.length()) {
                    fin = uta_mot.length();
                }
                String uta_chaine = uta_mot.substring(debut, fin);
                // Every segment takes its own key, so one long token spans several consecutive
                // keys.
                uta_cle++;
                // num_uta_mot counts only segments whose type passes
                // Config_segmenter.esttypeManquant, and keeps counting across segments of one
                // token.
                if (Config_segmenter.esttypeManquant(uta_t_cle)) {
                    num_uta_mot++;
                }//si c'est la f, la derniere
                int compte_espace_courant = 0;
                // Only the last segment of a token carries the count of following spaces, so the
                // spaces are recorded once.
                if (ns == nb_segment - 1) {
                    compte_espace_courant = compte_espace;
                }
                
                // An empty token reaches here with uta_chaine of length 0 and an empty initiale.
                String initiale = uta_chaine.length() > 0 ? uta_chaine.substring(0,1) : "";
                // Position of the token in this piece of text, counted from 1; all segments of one
                // token share it.
                int num_uta = i + 1;
                sql +=  uta_cle + Config.delimiter + num_uta + Config.delimiter + num_uta_mot + Config.delimiter 
                        + uta_t_cle + Config.delimiter + arti_cle + Config.delimiter 
                        + Machaine.substing(uta_chaine, Config_segmenter.TAILLE_CHAINE) + Config.delimiter
                        +Machaine.substing(uta_chaine, Config_segmenter.TAILLE_CHAINE).toLowerCase() + Config.delimiter
                        + uta_ligne + Config.delimiter + compte_espace_courant + Config.delimiter 
                        + uta_chaine_espace + Config.delimiter + uta_partie + Config.delimiter 
                        + uta_chaine.length()+Config.delimiter+initiale +Config.delimiter 
                        +initiale.toLowerCase()+Config.delimiter;
                // Only the first token of a piece that came right after markup links to the tag
                // row just written; every other row gets 0.
                if (i == 0 && balise_avant) {
                    sql += num_balise;
                } else {
                    sql +=String.valueOf(0);
                }
                sql+=Config.delimiter;
                // The final field is always 0 here; remplaceNumBalise may later overwrite it in
                // the last row with a trailing tag number.
                sql+=0+Config.delimiter;
                // A row that does not split into 16 fields on Config.delimiter is still kept, but
                // is printed to the console first.
                if (!verifie_uta_enr(sql)) {
                    System.out.println(sql);
                }
                sql+=Config.fin_ligne;
                //cle, num_uta, num_uta_mot, type, article, chaine, chaine minuscule, ligne, nb espaces, espaces, partie, longueur, initiale, initiale minuscule, balise, 0
                sb_uta.append(sql);
                // Checked after each row, so a rollover can happen between segments of one token.
                verifie_taille_fichier();
            }
        }
        return liste.size();
    }


    private void verifie_taille_fichier() throws IOException {
        // Every taille_max_fichier keys the buffered rows are written, all writers closed, and a
        // new set opened with the next rangBuffer; taille_max_fichier must be positive since it is
        // a divisor.
        if (uta_cle % taille_max_fichier == 0) {
            finir();
            monBufferedWriter.rangBuffer++;
            monBufferedWriter.ouvreBuffer(chemin_temp);
        }
    }

    /**
     * Splits an HTML file on the end-of-head pattern into a header piece and a body piece, writes
     * the header into the file row and segments the body. Returns the running uta_cle after this
     * file, not a count for this file alone.
     */
    public int separeBaliseHTML(File f, String encodage, Pattern fin_entete, String modele_entrant, String modele_fermant, boolean debute_balise) throws FileNotFoundException, IOException {
        int compteur = 0;
        String chaine = "", chaine_0 = "", chaine_1 = "";
        // Opens one article row, with empty metadata, for the whole file.
        remplir_buff_articles("");
        Scanner sc = new Scanner(f, encodage);
        // Scanner.useDelimiter treats fin_entete as a pattern, so the matched marker belongs to
        // neither piece.
        sc.useDelimiter(fin_entete);
        while (sc.hasNext()) {
            chaine = sc.next();
            if (chaine == null && chaine.length() == 0) {
                continue;
            }
            chaine = this.traite_caract_html_xml(chaine, encodage);
            if (compteur == 0) {
                chaine_0 = chaine;
            } else if (compteur == 1) {
                chaine_1 = chaine;
            } else {
                System.out.println("erreur à faire ");
            }
            compteur++;
        }
        String a_traiter = "";
        // Returns -1 when the file gives no text at all; only the first two pieces are kept, later
        // ones are reported on the console. The file row is completed, with an empty header when
        // there is no end-of-head marker.
        if (chaine_0.length() ==0){
            this.complete_buff_fichier("");
            sc.close();
            return -1;
        } if (chaine_1.length() == 0) {
            this.complete_buff_fichier("");
            a_traiter = chaine_0;
        } else { //ajoute la fin d'entete
            // The delimiter match was dropped by the Scanner, so "</head>" is added back to close
            // the stored header.
            this.complete_buff_fichier(chaine_0 + "</head>");
            a_traiter = chaine_1;
        }
        sc.close();
        // The body is read again from the string, this time split on the opening-tag pattern.
        sc = new Scanner(a_traiter);
        compteur = separeBodyHtml(sc, modele_entrant, modele_fermant);
        return uta_cle;
    }

    /**
     * Splits the text on the opening-tag pattern; in each piece the part up to the first
     * closing-tag string is markup and the rest is text. Markup builds up in balise until text
     * appears, then goes out as one tag row before the text is segmented.
     */
    public int separeBodyHtml(Scanner sc, String modele_entrant, String modele_fermant) throws FileNotFoundException, IOException {
        uta_partie = Config_segmenter.PARTIE_TEXTE;
        uta_ligne = -1;
        String balise = "";
        int nb_espace = 0;
        boolean espace_terminal = false;
        // A piece equal to one breakable space is counted in nb_espace and not segmented, so
        // spaces between tags are kept as a single leading space on the next text.
        String espace = String.valueOf(ClassesCaracteres.espace_secable);
        // modele_entrant is used as a regular expression here but also concatenated back into the
        // stored markup as literal text.
        sc.useDelimiter(modele_entrant);
        while (sc.hasNext()) {
            boolean balise_avant = false;
            
            String chaine = sc.next();
            chaine = ClassesCaracteres.remplaceTabSautLgne(chaine);
            if (chaine == null) {
                continue;
            }
            // Entities are converted and runs of spaces reduced before the closing tag is searched
            // for.
            chaine = convertisseur.convertisseurHTML_UTF(chaine);
            chaine = Machaine.reduitEspace(chaine);
            if (chaine == null) {
                continue;
            }
            int index_fermante = getIndexFermant(chaine, modele_fermant);
            // With no closing tag, index_fermante is -1 and substring(0) below takes the whole
            // piece as text.
            if (index_fermante > -1) {
                balise += modele_entrant + chaine.substring(0, index_fermante + 1);
                balise_avant = true;
            }
            String texte = chaine.substring(index_fermante + 1);
            while (texte.equals(espace)) {
                nb_espace++;
                texte = "";
            }
            if (texte.length() > 0) {
                remplir_buff_balise(balise);
                // A space seen between tags is added only when the previous text did not already
                // end in a space and this text does not start with one; if the previous text ended
                // in a space, this one is trimmed instead.
                if (nb_espace > 0 && !espace_terminal && !texte.startsWith(espace)) {
                    texte = " " + texte;
                } else if (espace_terminal && texte.startsWith(espace)) {
                    texte = texte.trim();
                }
                if (texte.endsWith(espace)) {
                    espace_terminal = true;
                } else {
                    espace_terminal = false;
                }
                nb_espace = 0;
                uta_ligne++;
                remplir_sb_uta(new StringBuilder().append(texte), balise_avant);
                balise = "";
            }
        }
        // Markup after the last text still gets its tag row, and its number is written into the
        // last text-unit row.
        if (balise != null && balise.length() > 0) {
            remplir_buff_balise(balise);
            remplaceNumBalise();
        }
        return 0;
    }

    /**
     * Reads an XML file split on the opening-tag pattern. Leading pieces that start with "!" or
     * "?" form the prologue, stored as the file header when the first other piece appears; after
     * that, markup and text are handled as in separeBodyHtml.
     */
    public int separeBaliseXML(File f, String encodage, String modele_entrant, String modele_fermant, boolean debute_balise) throws FileNotFoundException, IOException {
        uta_partie = Config_segmenter.PARTIE_TEXTE;
        uta_ligne = -1;
        remplir_buff_articles("");
        String chaine = "";
        String balise = "";
        int nb_espace = 0;
        String entete_prologue = "";
        boolean prologue = true;
        Scanner sc = new Scanner(f, encodage);
        sc.useDelimiter(modele_entrant);
        while (sc.hasNext()) {
            boolean balise_avant = false;
            chaine = sc.next();
            if (chaine == null && chaine.length() == 0) {
                continue;
            }
            chaine = this.traite_caract_html_xml(chaine, encodage);
            if (prologue) {
                if (!chaine.startsWith("!") && !chaine.startsWith("?")) {
                    // The file row is completed exactly once, when the prologue ends; a file made
                    // only of prologue pieces never completes it here.
                    this.complete_buff_fichier(entete_prologue);
                    prologue = false;
                } else {
                    entete_prologue += modele_entrant + chaine;
                }

            }
            if (!prologue) {
                int index_fermante = getIndexFermant(chaine, modele_fermant);
                if (index_fermante < 0) {
                    balise_avant = false;
                } else {
                    balise_avant = true;
                    balise += modele_entrant + chaine.substring(0, index_fermante + 1);
                }
                String texte = chaine.substring(index_fermante + 1);
                // Text made only of whitespace or no-break spaces is dropped, so indentation
                // between elements makes no rows.
                if (Pattern.matches("^(\\s|\\xA0)+$", texte)) {
                    texte = "";
                }
                if (texte.length() > 0) {
                    remplir_buff_balise(balise);
                    if (nb_espace > 0) {
                        texte = " " + texte;
                    }
                    uta_ligne++;
                    remplir_sb_uta(new StringBuilder().append(texte), balise_avant);
                    balise = "";
                }
            }
        }
        sc.close();
        if (balise != null && balise.length() > 0) {
            remplir_buff_balise(balise);
            remplaceNumBalise();
        }
        return 0;
    }

    /**
     * Segments a text file with tag markup, keeping line numbers: line breaks inside markup and
     * inside text both advance uta_ligne. The file row is completed at the start with an empty
     * header.
     */
    int separeTexteBalise(File fichier_lu, String encodage_f_lu, String balise_ent, String bal_sort, boolean debute_balise) throws FileNotFoundException, IOException {
        remplir_buff_articles("");
        complete_buff_fichier("");
        uta_ligne = -1;
        uta_partie = Config_segmenter.PARTIE_TEXTE;
        Scanner sc = new Scanner(fichier_lu, encodage_f_lu);
        sc.useDelimiter(balise_ent);
        String chaine = "";
        String balise = "";
        boolean changt_ligne_courant = false;
        boolean balise_avant = false;

        while (sc.hasNext()) {
            chaine = sc.next();
            if (chaine == null && chaine.length() == 0) {
                continue;
            }
            chaine = traite_caract_txt(chaine, encodage_f_lu);
            int index_fermante = getIndexFermant(chaine, bal_sort);
            if (index_fermante > -1) {
                String nv_balise = chaine.substring(0, index_fermante + 1);
                // Line breaks inside a tag still count as lines, so later text keeps the line
                // numbers of the source.
                int nb_saut_balise = Machaine.recherchesautLigne(nv_balise);
                if (nb_saut_balise > 0) {
                    uta_ligne += nb_saut_balise;
                }
                balise += balise_ent + nv_balise;
                balise_avant = true;
            }
            String texte = chaine.substring(index_fermante + 1);
            if (texte.length() > 0) {
                remplir_buff_balise(balise);
                // Text that is only a line break advances the line and produces no rows.
                if (texte.equals("\n") || texte.equals("\r") || texte.equals("\r\n") || texte.equals("\n\r")) {
                    uta_ligne++;
                    balise = "";
                } else {
                    if (texte.endsWith("\n") || texte.endsWith("\r") || texte.endsWith("\r\n") || texte.endsWith("\n\r")) {
                        changt_ligne_courant = true;
                    }
                    // Text is cut into lines; each line advances uta_ligne even when empty, and
                    // only the first non-empty line links to the preceding tag.
                    Scanner sc_ligne = new Scanner(texte);
                    int compteur = 0;
                    while (sc_ligne.hasNextLine()) {
                        String acouper = sc_ligne.nextLine();
                        uta_ligne++;
                        if (acouper != null && acouper.length() > 0) {
                            remplir_sb_uta(new StringBuilder().append(acouper), balise_avant);
                            balise_avant = false;
                        }
                        compteur++;
                    }
                    // Scanner.nextLine returns no empty final line after a trailing break, so the
                    // break is counted here.
                    if (changt_ligne_courant) {
                        uta_ligne++;
                    }
                    balise = "";
                }
            }
        }
        sc.close();
        if (balise != null && balise.length() > 0) {
            remplir_buff_balise(balise);
            remplaceNumBalise();
        }
        return 0;
    }

    /**
     * Segments a plain text file line by line into one article, numbering lines from 0; no tag
     * rows are made.
     */
    int separeTexte(File fichier_lu, String encodage_f_lu) throws FileNotFoundException, IOException {
        Scanner sc = new Scanner(fichier_lu, encodage_f_lu);
        String chaine = "";
        this.remplir_buff_articles("");
        uta_partie = Config_segmenter.PARTIE_TEXTE;
        uta_ligne = -1;
        while (sc.hasNextLine()) {
            chaine = sc.nextLine();
            if (chaine == null && chaine.length() == 0) {
                continue;
            }
            chaine = traite_caract_txt(chaine, encodage_f_lu);
            uta_ligne++;
            remplir_sb_uta(new StringBuilder().append(chaine), false);
        }
        sc.close();
        this.complete_buff_fichier("");
        return 0;
    }

    /**
     * Reads the tagged article format: each piece split on the opening pattern is cut by the
     * closing pattern into metadata and text. Each valid piece gets its own article row, with the
     * title segmented as the title part and the body as the text part.
     */
    public int separeBaliseIctena(Scanner sc,  TraiteMetaIctena tmi, String encodage) throws FileNotFoundException, IOException {
        uta_partie = Config_segmenter.PARTIE_TITRE;
        Pattern modele_entrant = tmi.getBalises_ictena()[TraiteMetaIctena.ICTENA_ENT];
        Pattern modele_fermant = tmi.getBalises_ictena()[TraiteMetaIctena.ICTENA_SORT];
        sc.useDelimiter(modele_entrant);
        while (sc.hasNext()) {
            String chaine = sc.next();
            if (chaine == null && chaine.length() == 0) {
                continue;
            }
            chaine = traite_caract_txt(chaine, encodage);
            String[] split = modele_fermant.split(chaine);
            // A piece that does not cut into exactly two parts is segmented as a line with the
            // date and rubric prefix, and starts no article.
            if (split.length != 2) {
                this.separeLigneIctena(pkg2.Config.DATE_ETOILE+pkg2.Config.SEPARATEUR_RUBRIQUE+chaine, false);
            } else {
                String metas = pkg2.Config.DATE_ETOILE+pkg2.Config.SEPARATEUR_RUBRIQUE+split[0];
                String texte = split[1];
                // An article with empty text stops the whole file and returns 0, its file row
                // completed.
                if (texte == null || texte.length() == 0) {
                    // An article with empty text stops the whole file and returns 0, its file row
                    // completed.
                    this.complete_buff_fichier("");
                    return 0;
                }
                // chercheMeta parses the metadata into tmi; getListeMeta and getTitre below read
                // what it found.
                int result = tmi.chercheMeta(metas);
                if (result < 0) {
                    if (result == TraiteMetaIctena.ERREUR_TYPE_DATE) {
                        sb_erreur.append("a faire erreur du type de date");
                    }
                    // Negative results from chercheMeta are returned at once, the file row completed;
                    // the rest of the file is not read.
                    this.complete_buff_fichier("");
                    return result;
                }
                String meta = tmi.getListeMeta();
                this.remplir_buff_articles(meta);
                String titre = tmi.getTitre();
                if (titre != null && titre.length() > 0) {
                    uta_partie = Config_segmenter.PARTIE_TITRE;
                    uta_ligne = -1;
                    separeLigneIctena(titre, true);
                }
                uta_partie = Config_segmenter.PARTIE_TEXTE;
                uta_ligne = -1;
                separeLigneIctena(texte, true);
            }
        }
        this.complete_buff_fichier("");
        return 0;
    }

    public void essai() {

        String str = "aléphant";
        int charCode = str.charAt(0);
        System.out.println("code " + charCode);
    }

    /**
     * Test entry point: builds a string with character 160 between words and segments it; it uses
     * the no-argument constructor.
     */
    public static void main(String[] args) throws FileNotFoundException {
      TraiteFichier eiso = new TraiteFichier();
      
      String nom_fichier = "C:\\Users\\admin\\Documents\\netbeansProjects\\Diatag0\\test\\TestEncodageFormat\\aaa.html";
      new Scanner(new File(nom_fichier), "utf-8");
      String chaine ="lkjmj"+String.valueOf( (char)  160) +"   kldmjq";
      StringBuilder sb =new StringBuilder();
      sb.append(chaine);
      try{ eiso.remplir_sb_uta(sb, false);   }catch (IOException ioe){}
    }

    /**
     * The closing marker is matched as plain text, not as a pattern; when it is missing the piece
     * is kept in chaine_erreur and -1 is returned.
     */
    private int getIndexFermant(String chaine, String modele_fermant) {
        int index = chaine.indexOf(modele_fermant);
        if (index < 0) {
            this.chaine_erreur = chaine;
        }
        return index;
    }

    private String traite_caract_txt(String ligne, String encodage) {
        // Only the three single-byte encodings are converted; for every encoding, characters
        // outside ISO are then replaced.
        if (encodage.equals(Config_segmenter.ENCODAGE_ANSI) || encodage.equals(Config_segmenter.ENCODAGE_ISO_1) || encodage.equals(Config_segmenter.ENCODAGE_ISO_15)) {
            ligne = convertisseur.convertisseurANSI_UTF(ligne);
        }
        ligne = ClassesCaracteres.remplaceCaractereNonIso(ligne);
        return ligne;
    }

    private String traite_caract_html_xml(String chaine, String encodage) throws FileNotFoundException, IOException {
        // Tabs and line breaks are handled first, then entities are decoded, then the same
        // cleaning as plain text is applied.
        chaine = ClassesCaracteres.remplaceTabSautLgne(chaine);
        chaine = convertisseur.convertisseurHTML_UTF(chaine);
        chaine = traite_caract_txt(chaine, encodage);
        return chaine;
    }

    /**
     * Segments each line of a text block; with changeLigne false the first line keeps the current
     * uta_ligne and later lines advance it.
     */
    void separeLigneIctena(String texte, boolean changeLigne) throws IOException {

        Scanner sc = new Scanner(texte);
        String chaine = "";
        while (sc.hasNextLine()) {
            chaine = sc.nextLine();
            if (chaine == null && chaine.length() == 0) {
                continue;
            }
            if (changeLigne) {
                uta_ligne++;
            } else {
                changeLigne = true;
            }

            remplir_sb_uta(new StringBuilder().append(chaine), false);
        }
    }

    /**
     * Replaces the last '0' character in the buffer, which is the final field of the last row as
     * long as Config.delimiter and Config.fin_ligne contain no '0'; if the buffer was just flushed
     * by a rollover nothing changes.
     */
    void remplaceNumBalise() {
        if (sb_uta != null && sb_uta.length() > 0) {
            int index = sb_uta.lastIndexOf("0");
            sb_uta.replace(index, (index + 1), String.valueOf(num_balise));
        }
    }

    private boolean verifie_uta_enr(String sql) {
        if (sql == null || sql.length() == 0) {
            System.out.println("verifie_uta_enr sql=null");
            return false;
        }
        String[] tab = sql.split(Config.delimiter);
        // Sixteen fields match the row built in remplir_sb_uta; split drops trailing empty
        // strings, so the final delimiter adds no field, while a delimiter inside a token's text
        // gives more.
        if (tab.length != 16) {
            System.out.println("verifie_uta_enr {}sql = taille pas égale à 16");
            return false;
        }
        return true;
    }

}
