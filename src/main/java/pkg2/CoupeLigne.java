package pkg2;

import Metier.UTA;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.TreeSet;
import java.util.regex.Pattern;

/**
 * Cuts one line into UTA tokens as soon as the object is built, and getListeUta returns the
 * result. Tokens are appended in text order, and traiter relies on that order when it merges a
 * word with the last two tokens.
 */
public class CoupeLigne {

    StringBuilder uta = new StringBuilder();
    char caractere;
    ArrayList<Commentaire> commentaires;
    String line;
    int num_char;
    int tab[];
    ArrayList<UTA> liste_uta;
    int[] nb_caracteres;
    int compteur = 0;
    TreeSet liste_modele;
    ArrayList<String> listeElide;
    ArrayList<String> listePostclit;
    ArrayList<String> listeUrl;
    ArrayList<String> listeAbreviation;
    ArrayList<Caractere_Encadrant> encadrantOuvrant;
    ArrayList<Caractere_Encadrant> encadrantFermant;
    boolean estNomDebutMaj;
    boolean jeCoupe;
    int coherenceEncadrant = 0;
    /**
     * Both maps hold the start index and the inclusive end index of each block found in the line.
     */
    HashMap<Integer, Integer> liste_balises = new HashMap();
    HashMap<Integer, Integer> liste_html = new HashMap();
    StringBuilder erreurs = new StringBuilder();

    /*
     Cette classe decoupe une ligne en tokens (UTA) en une passe,
     en s'appuyant sur les types de caracteres et les modeles de caracteres
     */
    public CoupeLigne(String line,
            ArrayList listeElide,
            ArrayList listePostclit,
            ArrayList listeUrl,
            ArrayList listeAbreviation) {
        this.line = line;
        liste_uta = new ArrayList();

        this.listeElide = listeElide;
        this.listePostclit = listePostclit;
        this.listeUrl = listeUrl;
        this.listeAbreviation = listeAbreviation;
        initialise();
    }

    /*
    Transforme une ligne en tokens
     */
    public void initialise() {

        String mot = "";
        String modele = "";
        String typePrecedent = "";
        String balise_entre = "<";
        String balise_sortie = ">";

        /*
         ici la ligne est parcourue afin de reperer les balises a ne pas traiter
         */
        recherche_balises(0,
                line,
                balise_entre,
                balise_sortie,
                liste_balises);
        /*
         on travaille ici aussi sur les structures entre crochets afin d'eviter 
         toute deconstruction
         */
        balise_entre = "[";
        balise_sortie = "]";
        recherche_balises(0,
                line,
                balise_entre,
                balise_sortie,
                liste_html);

        /*
         parcours de la ligne caractere par caractere : les balises reperees
         sont gardees entieres, les separateurs et ponctuations ferment le mot en cours
         */
        num_char = 0;
        // The scan jumps to the end of each block, so a bracket block that starts inside an angle
        // block is never seen. At any position, angle blocks are tested first.
        while (num_char < line.length()) {
            if (liste_balises.containsKey(num_char)) {
                //cas des balises

                if (mot.length() > 0) {
                    // The pending word is flushed first so its tokens come before the block.
                    traiter(mot, modele);
                    mot = "";
                    modele = "";
                    typePrecedent = "";

                }
                //on reconstitue le token correspondant a la balise atomique
                int fin_balise = liste_balises.get(num_char);

                adduta(new UTA(line.substring(num_char, fin_balise + 1), Config_segmenter.UTA_COMMENTAIRE, Config_segmenter.NUMERO_ENCADRANT));

                // num_char lands on the closing character, and the increment below moves past it.
                num_char = fin_balise;
            } else if (liste_html.containsKey(num_char)) {
                //cas des structures entre crochets
                if (mot.length() > 0) {
                    traiter(mot, modele);
                    mot = "";
                    modele = "";
                    typePrecedent = "";
                }
                //on reconstitue le token correspondant a la balise atomique
                int fin_balise = liste_html.get(num_char);

                adduta(new UTA(line.substring(num_char, fin_balise + 1), Config_segmenter.UTA_HTML, Config_segmenter.NUMERO_ENCADRANT));

                num_char = fin_balise;

            } else {
                caractere = line.charAt(num_char);

                // Each character adds exactly one type letter to modele, so mot and modele stay
                // the same length. traiter cuts both at the same indices.
                String type = ClassesCaracteres.getSType(caractere);
                //le caractere est t'il separateur atomique ?
                if (type.equals("s")) {
                    // A separator or punctuation mark ends the current word, which is processed
                    // before the mark itself is added.
                    traiter(mot, modele);
                    adduta(new UTA(String.valueOf(caractere),
                            Config_segmenter.UTA_ESPACE,
                            Config_segmenter.NUMERO_ENCADRANT));
                    mot = "";
                    modele = "";
                    typePrecedent = "";
                } else if (type.equals("p")) {
                    traiter(mot, modele);
                    adduta(new UTA(String.valueOf(caractere),
                            Config_segmenter.UTA_PONCTUATION,
                            Config_segmenter.NUMERO_ENCADRANT));
                    mot = "";
                    modele = "";
                    typePrecedent = "";
                } else {
                    //ajout du caractere correspondant au type
                    mot = mot + caractere;
                    modele = modele + type;
                }

            }

            num_char++;

        }
        //fin de ligne : on traite le dernier mot
        traiter(mot, modele);

    }

    /**
     * Recursively splits one word into tokens. Tests run in order and the first match wins, so
     * moving a branch changes the result. An empty word adds nothing, which ends every recursion.
     */
    private void traiter(String mot, String modele) {

        if (mot.length() == 0) {
            return;
        }
        if (modele.indexOf('x') > -1) {

            adduta(new UTA(mot, Config_segmenter.UTA_NON_ISO, Config_segmenter.NUMERO_ENCADRANT));
            return;
        } else if (modele.equals("m")) {
            adduta(new UTA(mot.substring(0, 1), Config_segmenter.UTA_PONCTUATION, Config_segmenter.NUMERO_ENCADRANT));
            return;
        } else if (modele.startsWith("h") || modele.endsWith("h")) {

            //un mot est entoure d'un guillemet 
            if (mot.length() == 1) {
                adduta(new UTA(mot.substring(0, 1), Config_segmenter.UTA_PONCTUATION, Config_segmenter.NUMERO_ENCADRANT));
                return;
            }
            // Example: with a modele like h...h, this adds the opening quote, then the tokens of
            // the inner part, then the closing quote. The inner part is split only if it reads as
            // a number (possibly with spaces and a percent sign) or has no c or m letter.
            // Otherwise the whole word goes on to the later tests.
            String mot_reduit = mot;
            String modele_reduit = modele;
            if (modele.startsWith("h")) {
                mot_reduit = mot_reduit.substring(1);
                modele_reduit = modele_reduit.substring(1);
            }
            if (modele.endsWith("h")) {
                mot_reduit = mot_reduit.substring(0, mot_reduit.length() - 1);
                modele_reduit = modele_reduit.substring(0, modele_reduit.length() - 1);
            }


            if (mot.length() > 1
                    && (Pattern.matches(getPatternNombreEspacePourcent(), mot_reduit)
                    || (modele.indexOf("c") == -1 && modele.indexOf("m") == -1))) {
                //le premier guillemet est ajoute comme ponctuation
                if (modele.startsWith("h")) {
                    adduta(new UTA(mot.substring(0, 1), Config_segmenter.UTA_PONCTUATION, Config_segmenter.NUMERO_ENCADRANT));
                }
                traiter(mot_reduit, modele_reduit);

                if (modele.endsWith("h")) {
                    //le guillemet fermant de fin de chaine est ajoute comme ponctuation
                    adduta(new UTA(mot.substring(mot.length() - 1), Config_segmenter.UTA_PONCTUATION, Config_segmenter.NUMERO_ENCADRANT));
                }
                return;
            }
        }
        //une apostrophe ou une quote a gauche d'une chaine indique qu'une
        //chaine commence
        if (modele.startsWith("t")) {
            //une apostrophe isolee n'est pas lue comme chaine
            if (mot.length() == 1) {
                adduta(new UTA(mot.substring(0, 1), Config_segmenter.UTA_PONCTUATION, Config_segmenter.NUMERO_ENCADRANT));
                return;
            }
            // A leading apostrophe is split off only when the word has no c or m letter. Otherwise
            // the word falls through.
            String mot_reduit = mot.substring(1);
            String modele_reduit = modele.substring(1);
            if (modele.indexOf("c") == -1 && modele.indexOf("m") == -1) {
                adduta(new UTA(mot.substring(0, 1), Config_segmenter.UTA_PONCTUATION, Config_segmenter.NUMERO_ENCADRANT));
                traiter(mot_reduit, modele_reduit);
                return;
            }
        }
        // les points de suspension
        int place_suspension = modele.indexOf("ww");
        // The part before the first pair of dots is processed first so tokens stay in text order.
        // The dots then become one token built from dot characters.
        if (place_suspension > -1) {
            int s = 2;
            if (mot.length() > s) {
                traiter(mot.substring(0, place_suspension),
                        modele.substring(0, place_suspension));
            }
            modele = modele.substring(place_suspension + s);
            mot = mot.substring(place_suspension + s);
            String suspension = "..";
            while (modele.startsWith("w")) {
                s++;
                suspension = suspension + ".";
                modele = modele.substring(1);
                mot = mot.substring(1);
            }
            adduta(new UTA(suspension, Config_segmenter.UTA_PONCTUATION, Config_segmenter.NUMERO_ENCADRANT));
            if (mot.length() > 0) {
                traiter(mot, modele);
            }
            return;
        } //un w en debut de modele correspond a un point
        else if (modele.startsWith("w")) {
            //compteur de points
            String modele_reduit = modele.substring(1);
            // A leading dot becomes its own token and the rest of the word is processed.
            int s = 1;
            while (modele_reduit.startsWith("w")) {
                s++;
                modele_reduit = modele_reduit.substring(1);
            }
            //si un seul point 
            if (s == 1) {
                adduta(new UTA(".", Config_segmenter.UTA_PONCTUATION, Config_segmenter.NUMERO_ENCADRANT));
                traiter(mot.substring(1), modele.substring(1));
            } else {
                //si plusieurs points
                adduta(new UTA("S" + s, Config_segmenter.UTA_PONCTUATION, Config_segmenter.NUMERO_ENCADRANT));
                traiter(mot.substring(s), modele.substring(s));
            }
            return;
        } //le premier caractere est detache du mot
        else if (modele.startsWith("v")
                || modele.startsWith("a")
                || modele.startsWith("d")
                || modele.startsWith("y")
                || modele.startsWith("e")) {

            // The detached first character gets UTA_ETOILE when its class is e and UTA_PONCTUATION
            // otherwise.
            int type = Config_segmenter.UTA_PONCTUATION;
            if (modele.startsWith("e")) {
                type = Config_segmenter.UTA_ETOILE;
            }
            adduta(new UTA(mot.substring(0, 1), type, Config_segmenter.NUMERO_ENCADRANT));

            if (mot.length() > 1) {

                traiter(mot.substring(1, mot.length()), modele.substring(1, modele.length()));
            }
            return;

        } //le dernier caractere est detache du mot
        else if (modele.endsWith("v")
                || modele.endsWith("a")
                || modele.endsWith("d")
                || modele.endsWith("e")
                || modele.endsWith("y")
                || modele.endsWith("t")) {

            // The rest of the word is processed before the last character is added, keeping text
            // order.
            if (mot.length() > 1) {
                traiter(mot.substring(0,
                        mot.length() - 1),
                        modele.substring(0, modele.length() - 1));
            }


            int type_uta = Config_segmenter.UTA_PONCTUATION;
            if (modele.endsWith("e")) {

                type_uta = Config_segmenter.UTA_ETOILE;
            }
            //on ajoute le dernier caractere du mot

            adduta(new UTA(mot.substring(mot.length() - 1, mot.length()),
                    type_uta,
                    Config_segmenter.NUMERO_ENCADRANT));
            return;

        }
        //On traite le cas des nombres qui PEUVENT encadrer un pourcent
        if (mot.startsWith("%")) {

            if (mot.length() != 1) {
                adduta(new UTA(mot.substring(0, 1), Config_segmenter.UTA_MOT_SPECIAL, Config_segmenter.NUMERO_ENCADRANT));
                traiter(mot.substring(1), modele.substring(1));
                return;
            } else {

                //on regarde si le token precedant l'espace est un nombre
                int taille = liste_uta.size();

                // A lone percent sign looks back two tokens, so at least two must exist. Example:
                // "12 %" gives "12" (type 16), " " and "%", which merge into one token "12 %" of
                // type 10. If the merge fails, the word goes on to the later tests.
                if (liste_uta.size() <= 1) {
                    adduta(new UTA(mot.substring(0, 1), Config_segmenter.UTA_MOT_SPECIAL, Config_segmenter.NUMERO_ENCADRANT));
                    return;
                } else if (liste_uta.get(taille - 1).getChaine().equals(" ")
                        && liste_uta.get(taille - 2).getType() == Config_segmenter.UTA_NOMBRE) {
                    String nombre_precedent = liste_uta.get(taille - 2).getChaine();
                    String nv_nombre = nombre_precedent + " " + mot;
                    if (Pattern.matches(getPatternNombreEspacePourcent(), nv_nombre)) {
                        liste_uta.remove(taille - 1);
                        liste_uta.remove(taille - 2);
                        adduta(new UTA(nv_nombre,
                                Config_segmenter.UTA_MATH, Config_segmenter.NUMERO_ENCADRANT));
                        return;
                    }
                }
            }
        }
        //un acronyme est une suite de majuscules separees par des points (A.N)
        if (mot.length() > 2
                && ClassesCaracteres.estLettreMajuscule(mot.charAt(0))
                && ClassesCaracteres.estPoint(mot.charAt(1))
                && ClassesCaracteres.estLettreMajuscule(mot.charAt(2))) {
            // After capital, point, capital, only capitals and points may follow. Any other
            // character leaves the word to the later tests.
            int compteur = 3;
            boolean flag = true;
            while (compteur < mot.length()) {
                if (!ClassesCaracteres.estLettreMajuscule(mot.charAt(compteur))
                        && !ClassesCaracteres.estPoint(mot.charAt(compteur))) {
                    flag = false;
                    compteur = mot.length();
                } else {
                    compteur++;
                }
            }
            if (flag) {
                adduta(new UTA(mot,
                        Config_segmenter.UTA_SIGLE, Config_segmenter.NUMERO_ENCADRANT));
                return;
            }

        }
        if (modele.equals("lwtlw")
                || modele.equals("lwtl")) {
            adduta(new UTA(mot, Config_segmenter.UTA_ABREVIATION, Config_segmenter.NUMERO_ENCADRANT));
            return;
        }
        //cas d'un mot termine par un point
        if (mot.length() > 0
                && modele.endsWith("w")) {

            //test des abreviations
            for (int i = 0; i < listeAbreviation.size(); i++) {
                // Entries of listeAbreviation must be lowercase and without the final dot to
                // match.
                String motsanspoint = mot.substring(0, mot.length() - 1).toLowerCase();

                if (motsanspoint.equals(listeAbreviation.get(i))) {
                    adduta(new UTA(mot,
                            Config_segmenter.UTA_ABREVIATION, Config_segmenter.NUMERO_ENCADRANT));
                    return;
                }
            }
            //un mot court non suivi d'une majuscule est une abreviation
            if (line.length() > num_char + 1
                    && line.length() >= num_char + 1
                    && !ClassesCaracteres.estLettreMajuscule(line.charAt(num_char + 1))
                    && mot.length() < 4) {

                // num_char is the index of the character that ended the word, so num_char + 1 is
                // usually the first character of the next word after a space. Example: "av. de"
                // keeps "av." whole. At the end of the line an unlisted word always has its dot
                // split off.
                adduta(new UTA(mot,
                        Config_segmenter.UTA_ABREVIATION,
                        Config_segmenter.NUMERO_ENCADRANT));

                return;
            }
            if (mot.length() > 1) {
                traiter(mot.substring(0, mot.length() - 1),
                        modele.substring(0, modele.length() - 1));
            }

            adduta(new UTA(".", Config_segmenter.UTA_PONCTUATION, Config_segmenter.NUMERO_ENCADRANT));
            return;
        }
        // The word gets UTA_MOT_COMM_MAJ when its first character is a capital, UTA_MOT_COMM_MIN otherwise.
        if (Pattern.matches("^[l|L]+[i]{0,1}$", modele)) {

            //Si majuscule au debut, toutes minuscules sinon, on ajoute
            adduta(new UTA(mot,
                    getTypeUTA_MOT(mot),
                    Config_segmenter.NUMERO_ENCADRANT));
            return;
        }
        //un nombre
        if (Pattern.matches(getPatternNombre(), mot)) {
            //on regarde si le token precedant l'espace est un nombre
            int taille = liste_uta.size();
            // Numbers separated by a single space token are joined. Example: "1 000 000" becomes
            // "1 000" and then "1 000 000", since the merged token keeps type 16.
            if (taille > 1
                    && liste_uta.get(taille - 1).getChaine().equals(" ")
                    && liste_uta.get(taille - 2).getType() == Config_segmenter.UTA_NOMBRE) {
                String nombre_precedent = liste_uta.get(taille - 2).getChaine();
                String nv_nombre = nombre_precedent + " " + mot;
                if (Pattern.matches(getPatternNombreEspace(), nv_nombre)) {
                    liste_uta.remove(taille - 1);
                    liste_uta.remove(taille - 2);
                    adduta(new UTA(nv_nombre,
                            Config_segmenter.UTA_NOMBRE, Config_segmenter.NUMERO_ENCADRANT));
                    return;
                }
            }
            adduta(new UTA(mot,
                    Config_segmenter.UTA_NOMBRE, Config_segmenter.NUMERO_ENCADRANT));
            return;

        }
        if (modele.indexOf('b') > -1) {
            adduta(new UTA(mot,
                    Config_segmenter.UTA_MAIL, Config_segmenter.NUMERO_ENCADRANT));
            return;

        }
        //Les urls sont reconnues par une liste d'extensions de domaine
        for (int i = 0; i < listeUrl.size(); i++) {
            // Extensions in listeUrl are compared with the lowercased word and must not include
            // the dot. Example: "site.fr" gives place_domaine 4 and fin_url 4 + 2 + 1 = 7, the
            // word length, so the word is a URL. If characters follow the extension, the next one
            // must not be of class l.
            int place_domaine = mot.toLowerCase().
                    indexOf("." + listeUrl.get(i));
            if (place_domaine > 0) {
                int fin_url = place_domaine + listeUrl.get(i).length() + 1;
                if (mot.length() == fin_url
                        || !modele.substring(fin_url, fin_url + 1).equals("l")) {
                    adduta(new UTA(mot,
                            Config_segmenter.UTA_URL, Config_segmenter.NUMERO_ENCADRANT));
                    return;
                }
            }
        }

        // Only an n after the first character counts.
        if (modele.indexOf("n") > 0) {
            adduta(new UTA(mot,
                    Config_segmenter.UTA_NUMERO, Config_segmenter.NUMERO_ENCADRANT));
            return;

        }
        if (modele.indexOf("m") > -1
                || modele.indexOf("c") > -1) {
            adduta(new UTA(mot, Config_segmenter.UTA_MATH, Config_segmenter.NUMERO_ENCADRANT));

            return;
        }
        if (Pattern.matches("^[l|t|a]*$", modele)) {

            //traitement des elisions
            //si une particule d'elision est trouvee
            String mot_min = mot.toLowerCase();
            // If several particles match, the last one in listeElide wins. Example: with "l"
            // listed, "l'enfance" gives "l'" and "enfance".
            int place = -1;
            for (int i = 0; i < listeElide.size(); i++) {
                //on dissocie le mot d'elision du mot
                if (mot_min.indexOf(listeElide.get(i) + "'") == 0) {
                    place = listeElide.get(i).length() + 1;
                }

            }
            //cas ou le mot est precede d'une elision
            if (place > 0) {
                adduta(new UTA(mot.substring(0, place),
                        getTypeUTA_MOT(mot), Config_segmenter.NUMERO_ENCADRANT));
                //on retire la particule d'elision du mot
                mot = mot.substring(place);
                mot_min = mot_min.substring(place);
                //cas d'une apostrophe supplementaire apres la particule
                if (mot.startsWith("'")) {
                    adduta(new UTA(mot.substring(0, 1),
                            Config_segmenter.UTA_PONCTUATION,
                            Config_segmenter.NUMERO_ENCADRANT));

                    mot = mot.substring(1);
                    mot_min = mot_min.substring(1);
                }
            }
            //traitement des particules post-clitiques
            place = -1;
            // place is one past the earliest hyphen or apostrophe that starts a listed particle at
            // the end of the word. Example: with "même" listed, "moi-même" gives "moi" and
            // "-même".
            for (int i = 0; i < listePostclit.size(); i++) {
                if (mot_min.endsWith("-" + listePostclit.get(i))
                        || mot_min.endsWith("'" + listePostclit.get(i))) {
                    String post = listePostclit.get(i);

                    int place_int = 0;
                    //on recherche tirets ou quote simple
                    if (mot_min.indexOf("-" + listePostclit.get(i))
                            > mot_min.indexOf("'" + listePostclit.get(i))) {
                        place_int = mot_min.indexOf("-" + listePostclit.get(i));
                    } else {
                        place_int = mot_min.indexOf("'" + listePostclit.get(i));
                    }
                    if (place == -1) {
                        place = place_int + 1;
                    } else if (place_int < place) {
                        place = place_int + 1;
                    }
                }
            }
            //cas de l'absence de postclitique
            if (place == -1) {
                adduta(new UTA(mot,
                        getTypeUTA_MOT(mot), Config_segmenter.NUMERO_ENCADRANT));

            } //la partie avant la particule est ajoutee
            else if (place > 0) {
                adduta(new UTA(mot.substring(0, place - 1),
                        getTypeUTA_MOT(mot), Config_segmenter.NUMERO_ENCADRANT));

                //postclit
                mot = mot.substring(place - 1);
                mot_min = mot_min.substring(place - 1);

            }
            // When a particle was found, mot begins with its separator. Another apostrophe or
            // hyphen inside splits it again, apostrophe first. Example: "-t-il" gives "-t" and
            // "-il".
            if (place >= 0) {
                int coupe_postclit = 0;
                int place_apos_mot = mot.substring(1).indexOf("'");
                int place_tiret_mot = mot.substring(1).indexOf("-");
                //aucune presence de ' ou - interne au mot
                if (place_apos_mot <= 0 && place_tiret_mot <= 0) {
                    adduta(new UTA(mot,
                            getTypeUTA_MOT(mot), Config_segmenter.NUMERO_ENCADRANT));

                } //une apostrophe ou un tiret est present dans le mot
                else {
                    if (place_apos_mot > 0) {
                        coupe_postclit = place_apos_mot + 1;
                    } else {
                        coupe_postclit = place_tiret_mot + 1;
                    }
                    adduta(new UTA(mot.substring(0, coupe_postclit),
                            getTypeUTA_MOT(mot), Config_segmenter.NUMERO_ENCADRANT));

                    adduta(new UTA(mot.substring(coupe_postclit),
                            getTypeUTA_MOT(mot), Config_segmenter.NUMERO_ENCADRANT));

                }

            }

            return;
        }
        if (modele.indexOf("z") > -1) {
            adduta(new UTA(mot,
                    Config_segmenter.UTA_MOT_SPECIAL, Config_segmenter.NUMERO_ENCADRANT));
            return;
        }
        //les mots termines par (e), (s) ou (es) sont gardes entiers
        if (mot.endsWith("(e)")
                || mot.endsWith("(s)")
                || mot.endsWith("(es)")) {

            adduta(new UTA(mot,
                    getTypeUTA_MOT(mot), Config_segmenter.NUMERO_ENCADRANT));
            return;

        }
        if (modele.endsWith("i")) {

            if (Pattern.matches(getPatternNombre(), mot)) {
                adduta(new UTA(mot, Config_segmenter.UTA_NOMBRE, Config_segmenter.NUMERO_ENCADRANT));

                return;
            } else if (Pattern.matches("^[l]*", modele)) {

                adduta(new UTA(mot,
                        getTypeUTA_MOT(mot), Config_segmenter.NUMERO_ENCADRANT));

                return;
            }

        }
        String liste_signe_int[] = {
            "!", "\"", "/", ";", "?", String.valueOf('\u00bb'), String.valueOf('\u00ab'),
            "]", "[", ")", "(", ",", ":", "{", "}", ".", "-"

        };
        if (Pattern.matches("^[l|L|p|h|d|w|v|y|t|a]+$", modele)) {

            // Signs are tried in array order, not by position, and only a sign after the first
            // character splits the word.
            for (int i = 0; i < liste_signe_int.length; i++) {
                String signe = liste_signe_int[i];
                int index_ponctuation = mot.indexOf(signe);
                if (mot.indexOf(signe) > 0) {

                    traiter(mot.substring(0, index_ponctuation), modele.substring(0, index_ponctuation));

                    adduta(new UTA(signe,
                            Config_segmenter.UTA_PONCTUATION, Config_segmenter.NUMERO_ENCADRANT));

                    //on a potentiellement la chaine suivante a traiter                        
                    if (mot.length() > index_ponctuation + 1) {
                        traiter(mot.substring(index_ponctuation + 1),
                                modele.substring(index_ponctuation + 1));
                    }
                    return;
                }
            }
        }
        // Anything not matched above becomes one token of type UTA_NON_IDENTIFIE.
        adduta(new UTA(mot, 
                Config_segmenter.UTA_NON_IDENTIFIE,  
                Config_segmenter.NUMERO_ENCADRANT));

    }

    private void adduta(UTA uta) {
        liste_uta.add(uta);

    }

    public ArrayList<UTA> getListeUta() {
        return liste_uta;
    }

    /**
     * Optional sign, digits, at most one point or comma, then digits.
     */
    public String getPatternNombre() {

        return "^[+|-]{0,1}[0-9]*[.|,]{0,1}[0-9]*$";
    }
    
    public String getPatternNombreEspace() {

        return "^[+|-]{0,1}[0-9 ]*[.|,]{0,1}[0-9 ]*$";
    }
    
    private String getPatternNombreEspacePourcent() {

        return "^[+|-]{0,1}[0-9 ]*[.|,]{0,1}[0-9 ]*[%]{0,1}$";
    }


    /**
     * Permet de verifier si le premier caractere du mot est une majuscule ou
     * qu'il s'agisse d'une minuscule
     *
     * @param mot le mot
     * @return int le type du token
     */
    private int getTypeUTA_MOT(String mot) {

        // mot must not be empty, since charAt(0) throws otherwise.
        char premier = mot.charAt(0);
        if (ClassesCaracteres.estLettreMajuscule(premier)) {
            return Config_segmenter.UTA_MOT_COMM_MAJ;
        }

        return Config_segmenter.UTA_MOT_COMM_MIN;
    }

    public TreeSet getListeModele() {
        return liste_modele;
    }

    //enregistre dans liste la position de debut et de fin de chaque bloc balise,
    //les erreurs de balisage sont ajoutees a erreurs
    public void recherche_balises(int place_curseur,
            String ligne_courante,
            String balise_debut,
            String balise_fin,
            HashMap<Integer, Integer> liste) {
        //recherche de la premiere occurence
        int place_inf = ligne_courante.indexOf(balise_debut);
        // Positions are stored relative to the whole line by adding place_curseur. Example:
        // "a<b>c<d>" stores 1 to 3, then scans "c<d>" from cursor 4 and stores 5 to 7. The first
        // error stops the scan, and blocks already stored are kept.
        int place_sup = ligne_courante.indexOf(balise_fin);


        //erreur de balisage mauvais ordre
        if (place_sup < place_inf) {
            erreurs.append("balise fermante avant ouvrante");
            return;
        }
        //aucune balise ouvrante
        if (place_inf == -1) {
            if (place_sup > -1) {
                erreurs.append("balise fermante sans ouvrante");
            } else {
                return;
            }
        } else
            //balise ouvrante sans fermante
            if (place_sup == -1) {
                erreurs.append("balise ouvrante ss fermante");
                return;
            } else {
                //on est en presence d'un bloc complet

                String texte_balise = ligne_courante.substring(place_inf + 1, place_sup);
                //erreur deux balises ouvrantes se suivent
                if (texte_balise.indexOf(balise_debut) > -1) {
                    erreurs.append("erreur deux balises ouvrantes se suivent");
                    return;
                }
                //texte apres la balise fermante
                String nv_ligne = ligne_courante.substring(place_sup + 1);

                Integer place_debut = place_curseur + place_inf;
                Integer place_fin = place_curseur + place_sup;
                liste.put(place_debut, place_fin);
                //le curseur se place un caractere apres la balise fermante
                place_curseur += place_sup + 1;

                //on traite le reste du texte
                recherche_balises(place_curseur,
                        nv_ligne,
                        balise_debut,
                        balise_fin,
                        liste);
            }
    }

    public static void main(String args[]) {

        String lines[] = {"Mon \ufffdquipe et moi-m\ufffdme avons plac\ufffd l'enfance et l?Education au centre de notre projet municipal."};

        StringBuffer sb = new StringBuffer();
        DBRechercheDiatag dbrd = new DBRechercheDiatag();
        ArrayList<String> listeElide = dbrd.getListe("elide");
        ArrayList<String> listePostclit = dbrd.getListe("postclit");
        ArrayList<String> listeUrl = dbrd.getListe("extension_domaine_url");
        ArrayList<String> listeAbreviation = dbrd.getListe("abreviation");

        for (int i = 0; i < lines.length; i++) {
            System.out.println(" avant " + lines[i]);
            // Each line is normalized before it is cut.
            lines[i] = ClassesCaracteres.remplaceCaractereNonIso(lines[i]);
            System.out.println(" apres " + lines[i]);
            CoupeLigne cp = new CoupeLigne(lines[i],
                    listeElide,
                    listePostclit,
                    listeUrl,
                    listeAbreviation);
            String resultat = "\n\n" + lines[i];

            for (int j = 0; j < cp.getListeUta().size(); j++) {
                resultat += "\n" + j
                        + " \t " + cp.getListeUta().get(j).getChaine()
                        + " \t " + Config_segmenter.getType_Uta(cp.getListeUta().get(j).getType());
            }
            sb.append("\r\n" + resultat);

        }
        System.out.println(sb.toString());
    }
}
