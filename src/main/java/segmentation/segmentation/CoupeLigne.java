package segmentation.segmentation;

import Metier.Caractere_Encadrant;
import Metier.UTA;

import base.DBRechercheDiatag;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.TreeSet;
import java.util.regex.Pattern;

import segmentation.ressources.ClassesCaracteres;
import segmentation.ressources.Config_segmenter;

/**
 * Création d'un segmenteur, à partir d'une liste d'UTA (Unité textuelle amorçage) définis, d'une ligne donnée, cette classe créé la liste des UTA de la dite ligne
 */
public class CoupeLigne {

    StringBuilder uta = new StringBuilder();

    // caractere courant de la ligne
    char caractere;

    // ligne courante a analyser
    String line;

    // position du caractere courant par rapport au debut de la ligne
    int num_char;

    // tableau des types des UTA de la ligne indexé par rapport à chaque
    int[] tab;

    // liste des UTA de la ligne courante
    ArrayList<UTA> liste_uta;

    // tableau d'entiers pour la distribution des tailles des UTA de la ligne courante
    // chaque élément du tableau contient le nb UTA de caractères concatenés qui sont de tailles
    // différentes.
    // exemple si nb_caracteres[0]=3 --> il y a 3 uta de 1 caractere
    // si nb_caracteres[1]=5 --> il y a 5 uta de 2 caractères
    int[] nb_caracteres;

    // compteur de nombre d'UTA dans la ligne
    int compteur = 0;

    // liste de mot donnant le modèle de l'UTA dans le mot
    // par ex, mot 'abc' --> modèle = 'lll' uta= 'abc'
    TreeSet liste_modele;

    // liste des mots ou caracteres elides, liste des postclitiques et liste des domaines des URL stockés dans BDD
    ArrayList<String> listeElide;

    ArrayList<String> listePostclit;

    ArrayList<String> listeUrl;

    ArrayList<String> listeAbreviation;

    ArrayList<Caractere_Encadrant> encadrantOuvrant;

    ArrayList<Caractere_Encadrant> encadrantFermant;

    // flag pour dire si on est après un point (fin de phrase)
    // si c'est le cas et que la phrase commence par une majuscule
    // si ce n'est pas le cas et que la phrase commence par une majuscule c'est un mot d'une liste
    boolean estNomDebutMaj;

    // flag pour dire si oui ou non il doit y avoir une coupure
    boolean jeCoupe;

    // definit le statut de coherence des fermeture de parenthese
    int coherenceEncadrant = 0;

    // contient les balises définie dans le chaine à traiter, une partie des uta de cette chaine sont des balises
    // ces balises peuvent polluer le typage (un mot peut être toujours collé à une des balises)
    // in contient la position de caractere de balise ouvrante (<)
    // out contient la position de caractere de balise fermante(>)
    HashMap<Integer, Integer> liste_balises = new HashMap<Integer, Integer>();

    HashMap<Integer, Integer> liste_html = new HashMap<Integer, Integer>();

    // liste les erreurs rencontrées dans le ligne qui peuvent empêcher l'analyse normale par coupeLigne
    StringBuilder erreurs=new StringBuilder();
  
    
    /**
     * Constructeur de la classe
    *@param listeElide  liste des mots elides extraits de la base des ressources du segmenteur
    *@param listePostclit liste des mots postclitiques extraits de la base des ressources 
    *@param listeUrl  liste des domaines des url extraits de la base des ressources 
    *@param listeAbreviation mots avec fin en point ou espace, extraits de la base
     */
    public CoupeLigne(ArrayList listeElide, ArrayList listePostclit, ArrayList listeUrl, ArrayList listeAbreviation) {
        liste_uta = new ArrayList<UTA>();

        this.listeElide = listeElide;
        this.listePostclit = listePostclit;
        this.listeUrl = listeUrl;
        this.listeAbreviation = listeAbreviation;
    }

    /**
    * Création d'un ligne a partir d'une chaine, utilisé pour repartir à zero pour typer une nouvelle chaine
    *@param line chaine à typer
     */
    public void initialise(String line) {
        this.line = line;
        liste_uta.clear();
        liste_balises.clear();
        liste_html.clear();

        // recherche des balises dans le texte à typer
        String mot = "";
        String modele = "";
        String typePrecedent = "";

        String balise_entre = "<";
        String balise_sortie = ">";
        // Each pair maps the index of an opening '<' to the index of the next '>'; a malformed
        // pair stops the scan and is only noted in erreurs, so the positions found so far are kept
        // and the rest of the line is segmented as plain characters.
        recherche_balises(0, line, balise_entre, balise_sortie, liste_balises);

        balise_entre = "[";
        balise_sortie = "]";
        // Square brackets are scanned into a separate map so their spans get type 19 instead of
        // 15; when a '<' span and a '[' span start at the same index, the '<' branch runs first
        // and wins.
        recherche_balises(0, line, balise_entre, balise_sortie, liste_html);

        // num_char is a field, so the position of the loop stays readable after initialise
        // returns; the tag branches move it to the closing index and the loop increment steps just
        // past the tag.
        for (num_char = 0; num_char < this.line.length(); num_char++) {
            // si le caratere courant correspond au debut d'une balise
            if (liste_balises.containsKey(num_char)) {
                // si le mot courant n'est pas vide le sauvegarder dans la nouvelle UTA
                if (mot.length() > 0) {
                    traiter(mot, modele);
                    mot = "";
                    modele = "";
                    typePrecedent = "";
                }

                // la position de fin de balise
                int fin_balise = liste_balises.get(num_char);

                // injecte touts les caracteres de la balise dans la liste des UTA
                adduta(new UTA(line.substring(num_char, fin_balise + 1), Config_segmenter.UTA_COMMENTAIRE, Config_segmenter.NUMERO_ENCADRANT));

                // se placer à la position de fin de la balise
                num_char = fin_balise;
            } else {
                if (liste_html.containsKey(num_char)) {
                    // si le mot courant n'est pas vide le sauvegarder dans la nouvelle UTA
                    if (mot.length() > 0) {
                        traiter(mot, modele);
                        mot = "";
                        modele = "";
                        typePrecedent = "";
                    }

                    // la position de fin de balise
                    int fin_balise = liste_html.get(num_char);

                    // injecte touts les caracteres de la balise dans la liste des UTA
                    // en cas d'erreur, le caractere courant est traité comme un caractere ordinaire
                    try {
                        adduta(new UTA(line.substring(num_char, fin_balise + 1), Config_segmenter.UTA_HTML, Config_segmenter.NUMERO_ENCADRANT));

                        // se placer à la position de fin de la balise
                        num_char = fin_balise;
                        continue;
                    } catch (StringIndexOutOfBoundsException e) {
                       System.out.println("erreur html "+line);
                    }

                }

                // récupérer le caractere et son type
                caractere = this.line.charAt(num_char);
                // The one-letter class code from ClassesCaracteres drives everything: "s" and "p"
                // end the current word at once, and any other code is appended to modele, so
                // modele stays exactly as long as mot.
                String type = ClassesCaracteres.getSType(caractere);

                switch (type) {
                    case "s":                                // si c'est un espace
                        // si le mot courant n'est pas vide le sauvegarder dans la nouvelle UTA
                        traiter(mot, modele);

                        adduta(new UTA(String.valueOf(caractere), Config_segmenter.UTA_ESPACE, Config_segmenter.NUMERO_ENCADRANT));

                        mot = "";
                        modele = "";
                        typePrecedent = "";
                        break;
                    case "p":      // si c'est ponctuation
                        // si le mot courant n'est pas vide le sauvegarder dans la nouvelle UTA
                        traiter(mot, modele);
                        adduta(new UTA(String.valueOf(caractere), Config_segmenter.UTA_PONCTUATION, Config_segmenter.NUMERO_ENCADRANT));
                        mot = "";
                        modele = "";
                        typePrecedent = "";
                        break;
                    default:                // si autre chose , concaténer le caractere au mot en cours de construction

                        mot += caractere;
                        modele += type;
                        break;
                }

            }

        }

        // si le mot courant n'est pas vide le sauvegarder dans la nouvelle UTA
        traiter(mot, modele);

    }

/**
 * Pour un mot et son modèle donné , cette méthode ajoute le mot à la liste des UTA
*@param mot Chaine de caractères à traiter
*@param modele  contient les modèles de chaque caractère de la chaine
 */
    
    /*
    0 : mot avec premiere lettre majuscule
    1 : mot avec premiere lettre minuscule
    2 : espace s
    3 : anormal déclinaison 
    4 : non utilisé
    5 : suite de caracteres inconnues, souligné, plusieurs...
    6 : ponctuation
    7 : U.R.L.
    8 : email 
    9 : chaine contenant des ponctuations forte à gauche puis à droite ?
    10 : mot contenant apostrophe
    11: pseudonyme contenant * ou @ devant, * au milieu 
    12: suite de ponctuation (3 au moins)
    13 : verbe + série de pronom*
    14 : mots avec des diacritiques (quelques uns)
    15: garde les balises--> type langue indeterminée
    16 mots commencant par un chiffre ou non en milieu ou avec un tiret en milieu
    17 t'es aujourd'hui, y'a, s'appeler, pourtant, , au fil de , parce que, bien que, ...
    18 mot ponctuation* ou  ponctuation* mot en tant que phénomène d'élision
    19 balisagehtml
    21 : mot avec premiere lettre minuscule et le reste en majuscule intégral
    22 nombre pas un logarizme
     */
    private void traiter(String mot, String modele) {
        if (mot.length() == 0) {
            return;
        }

        // verifie si la chaine ne correspond pas à un pseudo ou un mot de liste en debut
        if (modele.indexOf('x') > -1) {
            adduta(new UTA(mot, Config_segmenter.UTA_NON_ISO, Config_segmenter.NUMERO_ENCADRANT));
            return;

        }

        // verifie si la chaine courante ne corresponde pas à un nb composée de chiffre tiret chiffre
        // si oui ajouter et sortie de la methode
        if (estChiffreTiretChiffre(mot)) {
            return;
        }

        // verifie si le mot commence par des chiffres suivis d'un mot collé
        if (Pattern.matches("^[0-9]+[\\p{L}]+$", mot)) {

            // recupere la position de la première lettre
            int index_lettre = modele.indexOf("l");
            // The letter position is taken from the model, so it assumes the class of the first
            // letter is "l"; a digit-then-uppercase word whose model has no "l" would give index
            // -1 and substring would throw.
            String mot_min = mot.toLowerCase();
            String abrevation = mot_min.substring(index_lettre);

            // verifie si ce mot ou le ce mot en minuscule n'est pas une abbreviation (1er, 2ere ....)
            for (String ab : fin_ordinaux) {
                if (abrevation.equals(ab)) {
                    char initiale = mot.charAt(0);
                    if (ClassesCaracteres.estLettreMajuscule(initiale)) {
                        adduta(new UTA(mot, Config_segmenter.UTA_MOT_COMM_MAJ, Config_segmenter.NUMERO_ENCADRANT));
                        return;
                    } else {
                        adduta(new UTA(mot, Config_segmenter.UTA_MOT_COMM_MIN, Config_segmenter.NUMERO_ENCADRANT));
                        return;
                    }

                }
            }
            // un nombre suivi de lettres qui ne font pas un ordinal : un seul mot commençant par un chiffre
            adduta(new UTA(mot, Config_segmenter.UTA_NOMBRE, Config_segmenter.NUMERO_ENCADRANT));
            return;
        }

        // verifie si le mot commence par des lettres puis des chiffres
        if (Pattern.matches("^[\\p{L}|\\-|']+[0-9]+$", mot)) {
            // coupe en deux parties la chaine, cherche la place du premier chiffre
            int index_chiffre = modele.indexOf("c");
            String mot_lettre = mot.substring(0, index_chiffre);
            String mot_chiffre = mot.substring(index_chiffre);

            if (mot_lettre != null && mot_lettre.length() > 0) {
                String nv_modele = modele.substring(0, index_chiffre);
                traiter(mot_lettre, nv_modele);
            }

            // The digit part is added only when a letter part was found, so both pieces come out
            // together or neither does.
            if (mot_lettre != null && mot_lettre.length() > 0) {
                // ajoute le chiffre du mot à la liste
                adduta(new UTA(mot_chiffre, Config_segmenter.UTA_NOMBRE, Config_segmenter.NUMERO_ENCADRANT));
            }
            return;
        }

        // A number followed by '%', with optional spaces inside, such as "55,68 %", is kept as one
        // type 16 UTA.
        if (Pattern.matches(getPatternNombreEspacePourcent(), mot)) {
            adduta(new UTA(mot, Config_segmenter.UTA_NOMBRE, Config_segmenter.NUMERO_ENCADRANT));

            return;
        }

        // modele réduit à un seul m --> ponctuation
        if (modele.equals("m")) {
            adduta(new UTA(mot.substring(0, 1), Config_segmenter.UTA_PONCTUATION, Config_segmenter.NUMERO_ENCADRANT));
            return;
        }

        String mot_reduit;
        String modele_reduit;

        // verifie si le mot ne commence ou finit pas par un h ---> si oui ajoute la partie sans le h dans la liste seule la partie sans le h est vérifiée
        if (modele.startsWith("h") || modele.endsWith("h")) {

            if (mot.length() == 1) {
                adduta(new UTA(mot.substring(0, 1), Config_segmenter.UTA_PONCTUATION, Config_segmenter.NUMERO_ENCADRANT));
                return;
            }

            mot_reduit = mot;
            modele_reduit = modele;

            if (modele.startsWith("h")) {
                mot_reduit = mot_reduit.substring(1);
                modele_reduit = modele_reduit.substring(1);
            }
            if (modele.endsWith("h")) {
                mot_reduit = mot_reduit.substring(0, mot_reduit.length() - 1);
                modele_reduit = modele_reduit.substring(0, modele_reduit.length() - 1);
            }

            // s'il reste qqch après le h
            if (mot.length() > 1 && (Pattern.matches(this.getPatternNombreEspacePourcent(), mot_reduit) || (modele.indexOf("c") == -1 && modele.indexOf("m") == -1))) {
                // ajouter le h en tant qu'UTA et traiter la suite sans h
                if (modele.startsWith("h")) {
                    adduta(new UTA(mot.substring(0, 1), Config_segmenter.UTA_PONCTUATION, Config_segmenter.NUMERO_ENCADRANT));
                }

                traiter(mot_reduit, modele_reduit);

                if (modele.endsWith("h")) {
                    adduta(new UTA(mot.substring(mot.length() - 1), Config_segmenter.UTA_PONCTUATION, Config_segmenter.NUMERO_ENCADRANT));
                }
                return;
            }

        }

        // verifier s'il y a le tiret en début de char
        // ajouter si ce n'est pas suivi d'un nombre à la liste en tant que ponctuatio
        if (modele.startsWith("t")) {

            if (mot.length() == 1) {
                adduta(new UTA(mot.substring(0, 1), Config_segmenter.UTA_PONCTUATION, Config_segmenter.NUMERO_ENCADRANT));
                return;
            }

            mot_reduit = mot.substring(1);
            modele_reduit = modele.substring(1);
            if (modele.indexOf("c") == -1 && modele.indexOf("m") == -1) {
                adduta(new UTA(mot.substring(0, 1), Config_segmenter.UTA_PONCTUATION, Config_segmenter.NUMERO_ENCADRANT));

                // ajouter la suite dans les uta
                traiter(mot_reduit, modele_reduit);
                return;

            }

        }

        // chercher les polues (2) ou plus successives si contient , recommencer la recherche sinon ajout à la liste
        int place_suspension = modele.indexOf("ww");

        if (place_suspension > -1) {
            int s = 2;

            // traiter la partie du mot avant la suspension
            if (mot.length() > s) {
                traiter(mot.substring(0, place_suspension), modele.substring(0, place_suspension));
            }

            // enlever les w des chaines mot et modele
            modele = modele.substring(place_suspension + s);
            mot = mot.substring(place_suspension + s);

            String suspension = "..";

            // Each "w" directly after the first two cuts one leading character and adds a dot.
            while (modele.startsWith("w")) {
                s = s + 1;
                suspension += ".";

                modele = modele.substring(1);
                mot = mot.substring(1);

            }

            adduta(new UTA(suspension, Config_segmenter.UTA_PONCTUATION, Config_segmenter.NUMERO_ENCADRANT));

            if (mot.length() > 0) {
                traiter(mot, modele);
            }
            return;

        }

        // suite de w en début de mot : un seul w --> point, sinon "S" suivi du nombre de w
        if (modele.startsWith("w")) {
            String modele_reduit1 = modele.substring(1);
            int s = 1;
            while (modele_reduit1.startsWith("w")) {
                modele_reduit1 = modele_reduit1.substring(1);
                s = s + 1;
            }

            if (s == 1) {
                adduta(new UTA(".", Config_segmenter.UTA_PONCTUATION, Config_segmenter.NUMERO_ENCADRANT));
                traiter(mot.substring(1), modele.substring(1));
            } else {
                adduta(new UTA("S" + s, Config_segmenter.UTA_PONCTUATION, Config_segmenter.NUMERO_ENCADRANT));

                traiter(mot.substring(s), modele.substring(s));
            }

            return;
        }

        // si commence par les caractères suivants si mot > 1 caractere je les garde ,verifier le reste du mot sans ces caracteres
        if (modele.startsWith("v") || modele.startsWith("a") || modele.startsWith("d") || modele.startsWith("y")
                || modele.startsWith("e")) {
            int type = Config_segmenter.UTA_PONCTUATION;
            if (modele.startsWith("e")) {
                type = Config_segmenter.UTA_ETOILE;
            }

            adduta(new UTA(mot.substring(0, 1), type, Config_segmenter.NUMERO_ENCADRANT));

            if (mot.length() > 1) {
                traiter(mot.substring(1, mot.length()), modele.substring(1, modele.length()));
            }
            return;
        }

        // Same rule at the end of the word, with "t" added; the body is processed first so the
        // order of the UTAs matches the text.
        if (modele.endsWith("v") || modele.endsWith("a") || modele.endsWith("d") || modele.endsWith("e")
                || modele.endsWith("y") || modele.endsWith("t")) {
            if (mot.length() > 1) {
                traiter(mot.substring(0, mot.length() - 1), modele.substring(0, modele.length() - 1));
            }

            int type_uta = Config_segmenter.UTA_PONCTUATION;
            if (modele.endsWith("e")) {
                type_uta = Config_segmenter.UTA_ETOILE;
            }

            adduta(new UTA(mot.substring(mot.length() - 1, mot.length()), type_uta, Config_segmenter.NUMERO_ENCADRANT));

            return;
        }

        // mot commençant par % : isoler le % ou le rattacher au nombre précédent
        if (mot.startsWith("%")) {
            if (mot.length() != 1) {

                adduta(new UTA(mot.substring(0, 1), Config_segmenter.UTA_MOT_SPECIAL, Config_segmenter.NUMERO_ENCADRANT));

                traiter(mot.substring(1), modele.substring(1));
                return;
            } else {
                int taille = liste_uta.size();
                // A lone '%' with at most one UTA before it is emitted as type 12; with two or
                // more UTAs and no number to join, control falls through to the checks below.
                if (taille > 1) {
                    if (liste_uta.get(taille - 1).getChaine().equals(" ")
                            && liste_uta.get(taille - 2).getType() == Config_segmenter.UTA_NOMBRE) {
                        String nombre_precedent = liste_uta.get(taille - 2).getChaine();
                        String nv_nombre = nombre_precedent + " " + mot;
                        if (Pattern.matches(getPatternNombreEspacePourcent(), nv_nombre)) {
                            liste_uta.remove(taille - 1);
                            liste_uta.remove(taille - 2);

                            adduta(new UTA(nv_nombre, Config_segmenter.UTA_NOMBRE, Config_segmenter.NUMERO_ENCADRANT));

                            return;
                        }
                    }
                } else {
                    adduta(new UTA(mot.substring(0, 1), Config_segmenter.UTA_MOT_SPECIAL, Config_segmenter.NUMERO_ENCADRANT));
                    return;
                }

            }

        }

        //si mot commence par majuscule puis un point et une autre majuscule et que le mot ne contient que des lettres majuscules et/ou . et et que mot.length >2
        // ajoute les lettres à la liste avec un type abreviation
        if (mot.length() > 2 && ClassesCaracteres.estLettreMajuscule(mot.charAt(0))
                && ClassesCaracteres.estPoint(mot.charAt(1)) && ClassesCaracteres.estLettreMajuscule(mot.charAt(2))) {
            int compteur1 = 3;
            boolean flag = true;
            while (compteur1 < mot.length()) {
                if (ClassesCaracteres.estLettreMajuscule(mot.charAt(compteur1))
                        || ClassesCaracteres.estPoint(mot.charAt(compteur1))) {
                    compteur1++;
                } else {
                    flag = false;
                    compteur1 = mot.length();
                }
            }
            if (flag) {
                adduta(new UTA(mot, Config_segmenter.UTA_SIGLE, Config_segmenter.NUMERO_ENCADRANT));
                return;
            }
        }

        // si le modele vaut lwtlw ou lwtl ---> sigle ajouter le mot à la liste
        if (modele.equals("lwtlw") || modele.equals("lwtl")) {
            adduta(new UTA(mot, Config_segmenter.UTA_ABREVIATION, Config_segmenter.NUMERO_ENCADRANT));
            return;
        }

        // si le mot se termine par un w --> traiter le mot sans ce caractere puis ajouter un point
        if (mot.length() > 1 && modele.endsWith("w")) {

            traiter(mot.substring(0, mot.length() - 1), modele.substring(0, modele.length() - 1));
            adduta(new UTA(".", Config_segmenter.UTA_PONCTUATION, Config_segmenter.NUMERO_ENCADRANT));

            return;

        }

        // modele composé uniquement de l ou L, éventuellement suivi d'un seul i
        if (Pattern.matches("^[l|L]+[i]{0,1}$", modele)) {
            adduta(new UTA(mot, this.getTypeUTA_MOT(mot), Config_segmenter.NUMERO_ENCADRANT));
            return;
        }

        // modele contient des i et des L--> vérifier si le mot n'est pas un nb tt collé
        // s'il suit un nombre séparé par un espace, les deux sont regroupés
        if (Pattern.matches(this.getPatternNombre(), mot)) {
            int taille = liste_uta.size();
            if (taille > 1 && liste_uta.get(taille - 1).getChaine().equals(" ")
                    && liste_uta.get(taille - 2).getType() == Config_segmenter.UTA_NOMBRE) {
                String nombre_precedent = liste_uta.get(taille - 2).getChaine();
                String nv_nombre = nombre_precedent + " " + mot;
                if (Pattern.matches(getPatternNombreEspace(), nv_nombre)) {
                    liste_uta.remove(taille - 1);
                    liste_uta.remove(taille - 2);

                    adduta(new UTA(nv_nombre, Config_segmenter.UTA_NOMBRE, Config_segmenter.NUMERO_ENCADRANT));
                    return;
                }
            }
            adduta(new UTA(mot, Config_segmenter.UTA_NOMBRE, Config_segmenter.NUMERO_ENCADRANT));
            return;
        }

        // des que le modele contient b --> type 8
        if (modele.indexOf('b') > -1) {
            adduta(new UTA(mot, Config_segmenter.UTA_MAIL, Config_segmenter.NUMERO_ENCADRANT));
            return;
        }

        // verifie si le mot ne corresponde pas à une url
        // recuperer la place du premier ".domaine" de la liste l

        for (int i = 0; i < listeUrl.size(); i++) {
            int place_domaine = mot.toLowerCase().indexOf('.' + listeUrl.get(i));
            // si le domaine trouvée n'est pas à la place 0...
            if (place_domaine > 0) {
                int fin_url = place_domaine + listeUrl.get(i).length() + 1;

                // url si le mot se termine par le domaine ou si le domaine n'est pas suivi d'une lettre
                if (mot.length() == fin_url || !modele.substring(fin_url, fin_url + 1).equals("l")) {
                    adduta(new UTA(mot, Config_segmenter.UTA_URL, Config_segmenter.NUMERO_ENCADRANT));
                    return;
                }

            }
        }

        // si le modele contient un n (ailleurs qu'en premiere position) --> type 17
        if (modele.indexOf('n') > 0) {
            adduta(new UTA(mot, Config_segmenter.UTA_NUMERO, Config_segmenter.NUMERO_ENCADRANT));
            return;
        }

        // si le modele contient des m et/ou des c --> nb composé
        if (modele.indexOf("m") > -1 || modele.indexOf("c") > -1) {
            adduta(new UTA(mot, Config_segmenter.UTA_MATH, Config_segmenter.NUMERO_ENCADRANT));
            return;
        }

        // si le modele ne contient que des l et ne contient pas en plus m ou c, il y a une chance que ce soit utile de voir les postclitiques
        if (Pattern.matches("^[l|t|a]+$", modele)) {
            String mot_min = mot.toLowerCase();

            // verifie si le mot n'est pas un démonstratif (celle-ci, ceux-là...) --> on le conserve tel quel
            for (String st : liste_demonstratif_la_ci) {
                if (st.equals(mot_min)) {
                    adduta(new UTA(mot, this.getTypeUTA_MOT(mot), Config_segmenter.NUMERO_ENCADRANT));
                    return;
                }
            }

            // chercher si le mot courant ne correspond pas à un elide'
            int place_apostrophe_elide = -1;
            // The last matching elided form in the list wins, not the longest one.
            for (int i = 0; i < listeElide.size(); i++) {
                if (mot_min.indexOf(listeElide.get(i) + "'") == 0) {
                    // recupérer la place de la fin du elide suivi de '
                    place_apostrophe_elide = listeElide.get(i).length() + 1;
                }
            }

            // si place_apostrophe_elide>0 ---> il y a un elide, ajouter le mot elide et transmettre le reste
            // à traiter
            if (place_apostrophe_elide > 0) {
                adduta(new UTA(mot.substring(0, place_apostrophe_elide), this.getTypeUTA_MOT(mot), Config_segmenter.NUMERO_ENCADRANT));

                mot = mot.substring(place_apostrophe_elide);
                mot_min = mot_min.substring(place_apostrophe_elide);

                if (mot.startsWith("'")) {
                    adduta(new UTA(mot.substring(0, 1), Config_segmenter.UTA_PONCTUATION, Config_segmenter.NUMERO_ENCADRANT));

                    mot = mot.substring(1);
                    mot_min = mot_min.substring(1);

                }

            }

            // si le mot ne corresponde pas à une élision
            // chercher si le mot courant n'est pas un mot composé avec un postclitique...
            place_apostrophe_elide = -1;
            for (int i = 0; i < listePostclit.size(); i++) {
                // trouver si c'est possible de placer le postclit après le - ou '
                // si c'est le cas
                // si la position est unique : avancer place_apostrophe_elide sur la place du postclitique + 1
                //           avec 2 position : avancer la place la plus petite
                String post = listePostclit.get(i);
                if (mot_min.endsWith("-" + post) || mot_min.endsWith("'" + post)) {
                    // place la position de '- et '
                    // recupère position le plus petit

                    int place_int = 0;
                    // indexOf returns -1 for the form that is missing, so the larger index is the
                    // one actually found; the search uses the first occurrence, which may come
                    // before the ending.
                    if (mot_min.indexOf("-" + post) > mot_min.indexOf("'" + post)) {
                        place_int = mot_min.indexOf("-" + post);
                    } else {
                        place_int = mot_min.indexOf("'" + post);
                    }

                    // si une premiere place trouvee le definir comme place pour couper
                    if (place_apostrophe_elide == -1) {
                        place_apostrophe_elide = place_int + 1;
                    } else {
                        if (place_int < place_apostrophe_elide) {
                            place_apostrophe_elide = place_int + 1;
                        }

                    }

                }
            }

            // si aucun postclitique trouve --> ajouter le mot à la liste
            if (place_apostrophe_elide == -1) {

                adduta(new UTA(mot, this.getTypeUTA_MOT(mot), Config_segmenter.NUMERO_ENCADRANT));

            } else {
                // The offset is stored plus one, so it is always at least 1 here and the word is
                // cut just before the '-' or apostrophe.
                if (place_apostrophe_elide > 0) {
                    adduta(new UTA(mot.substring(0, place_apostrophe_elide - 1), this.getTypeUTA_MOT(mot), Config_segmenter.NUMERO_ENCADRANT));

                    mot = mot.substring(place_apostrophe_elide - 1);
                    mot_min = mot_min.substring(place_apostrophe_elide - 1);

                }

            }

            // si le mot contient encore des - ou des '
            if (place_apostrophe_elide >= 0) {
                int coupe_postclit = 0;
                int place_apos_mot = mot.substring(1).indexOf("'");
                int place_tiret_mot = mot.substring(1).indexOf("-");

                if (place_apos_mot > 0 || place_tiret_mot > 0) {
                    if (place_apos_mot > 0) {
                        coupe_postclit = place_apos_mot + 1;
                    } else {
                        coupe_postclit = place_tiret_mot + 1;
                    }
                    // Both pieces take their type from the first character of the remaining word,
                    // not from each piece.
                    adduta(new UTA(mot.substring(0, coupe_postclit), this.getTypeUTA_MOT(mot), Config_segmenter.NUMERO_ENCADRANT));

                    adduta(new UTA(mot.substring(coupe_postclit), this.getTypeUTA_MOT(mot), Config_segmenter.NUMERO_ENCADRANT));

                } else {
                    adduta(new UTA(mot, this.getTypeUTA_MOT(mot), Config_segmenter.NUMERO_ENCADRANT));

                }

            }
            return;
        }

        // si le modele contient un z --> type 12
        if (modele.indexOf("z") > -1) {
            adduta(new UTA(mot, Config_segmenter.UTA_MOT_SPECIAL, Config_segmenter.NUMERO_ENCADRANT));
            return;
        }

        // si le modéle se termine par (e), (s), (es) ça nécessite une compréhension du contexte, ajout le mot tel quel
        if (mot.endsWith("(e)") || mot.endsWith("(s)") || mot.endsWith("(es)")) {
            adduta(new UTA(mot, this.getTypeUTA_MOT(mot), Config_segmenter.NUMERO_ENCADRANT));
            return;
        }

        // si le modèle se termine par i
        if (modele.endsWith("i")) {
            if (Pattern.matches(this.getPatternNombre(), mot)) {
                adduta(new UTA(mot, Config_segmenter.UTA_NOMBRE, Config_segmenter.NUMERO_ENCADRANT));
                return;
            } else if (Pattern.matches("^[l]*", modele)) {
                adduta(new UTA(mot, this.getTypeUTA_MOT(mot), Config_segmenter.NUMERO_ENCADRANT));
                return;
            }
        }

        // signes de ponctuation à isoler lorsqu'ils ne sont pas en début de mot
        String[] liste_signe_int = {"!", "\"", "/", ";", "?", String.valueOf('\u00bb'), String.valueOf('\u00ab'), "]",
            "[", ")", "(", ",", ":", "{", "}", ".", "-"};

        // verifie que le modèle n'est composé que par l,L,p,h,d,w,v,y,t,a
        if (Pattern.matches("^[l|L|p|h|d|w|v|y|t|a]+$", modele)) {
            for (int i = 0; i < liste_signe_int.length; i++) {

                String signe = liste_signe_int[i];

                int index_ponctuation = mot.indexOf(signe);
                // si le signe est ailleurs qu'au debut ---> le traiter
                if (mot.indexOf(signe) > 0) {
                    traiter(mot.substring(0, index_ponctuation), modele.substring(0, index_ponctuation));

                    adduta(new UTA(signe, Config_segmenter.UTA_PONCTUATION, Config_segmenter.NUMERO_ENCADRANT));

                    if (mot.length() > index_ponctuation + 1) {
                        traiter(mot.substring(index_ponctuation + 1), modele.substring(index_ponctuation + 1));
                    }

                    return;
                }
            }
        }

        // Type 5 is the fallback for any word that matches none of the rules above.
        adduta(new UTA(mot, Config_segmenter.UTA_NON_IDENTIFIE, Config_segmenter.NUMERO_ENCADRANT));

    }

    private void adduta(UTA uta) {
        this.liste_uta.add(uta);
    }

    /**
     * retourne la liste des UTA de la chaine traitée
     *
     */
    public ArrayList<UTA> getListeUta() {
        return this.liste_uta;
    }

    /**
     * Chaine de caractère servant à définir un type nombre
     * @return String définissant un nombre
     */
    public String getPatternNombre() {
        // Every part is optional, so an empty string, "+" or "," also matches; inside the brackets
        // '|' is a literal character, so "1|5" matches too.
        return "^[+|-]{0,1}[0-9]*[.|,]{0,1}[0-9]*$";

    }

    /**
     * Chaine de caractère servant à définir un type nombre (qui peut contenir des espaces)
     * @return String définissant un nombre contenant des espaces
     */
    public String getPatternNombreEspace() {
        return "^[+|-]{0,1}[0-9 ]*[.|,]{0,1}[0-9 ]*$";
    }

    /**
     * Chaine de caractère servant à définir un type nombre suivi de %
     * @return chaine de caractères définissant un nombre suivi de %
     */
    private String getPatternNombreEspacePourcent() {
        // At least one digit or space is required before the '%', for example "12 %" or "-3,5%".
        return "^[+|-]{0,1}[0-9 ]+[.|,]{0,1}[0-9 ]*[%]$";
    }

    /**
     * Precondition: mot must not be empty, or charAt(0) throws.
     */
    private int getTypeUTA_MOT(String mot) {
        char premier = mot.charAt(0);
        if (ClassesCaracteres.estLettreMajuscule(premier)) {
            return Config_segmenter.UTA_MOT_COMM_MAJ;
        } else {
            return Config_segmenter.UTA_MOT_COMM_MIN;
        }

    }

    public TreeSet getListeModele() {
        // Nothing in this class fills liste_modele, so this returns null unless it is set from
        // outside.
        return this.liste_modele;
    }

    // démonstratifs en -ci / -là et fins des ordinaux (1ere 2e 3d ...)
    String[] liste_demonstratif_la_ci = {"celle-ci", "celui-ci", "ceux-ci", "celles-ci", "celle-là", "celui-là", "ceux-là",
        "celles-là"};
    String[] fin_ordinaux = {"er", "ere", "ers", "eres", "eme", "emes", "d", "de", "ds", "des", "e", "es"};

    /**
     * Parcours la variable ligne_courante pour trouver les balises fermantes et ouvrantes de la ligne à traiter
     *@param place_curseur numéro de caractere servant à déterminer la position de la balise relativement au début de ligne
     *@param ligne_courante ligne à traiter
     *@param balise_debut caractère commençant la balise
     *@param balise_fin caractere fermant la balise
     *@param liste HashMap contenant les balises fermantes et ouvrantes
     */
    public void recherche_balises(int place_curseur, String ligne_courante, String balise_debut, String balise_fin,
        HashMap<Integer, Integer> liste) {
        int place_inf = ligne_courante.indexOf(balise_debut);
        int place_sup = ligne_courante.indexOf(balise_fin);

        // balise fermante avant balise ouvrante
        if (place_sup < place_inf) {
            erreurs.append("balise fermante avant ouvrante");
            return;
        }

        // si aucune balise ouvrante trouvée... ne rien faire, c'est fini
        if (place_inf == -1) {
            if (place_sup > -1) {
                erreurs.append("balise fermante sans ouvrante");

                return;
            }
        } // une balise ouvrante mais pas fermante...
        else if (place_sup == -1) {
            erreurs.append("balise ouvrante ss fermante");

            return;
        } // une balise ouvrante et une balise fermante trouvées
        else {

            String texte_balise = ligne_courante.substring(place_inf + 1, place_sup);

            // "<a<b>" is rejected: a second opener before the closer stops the scan.
            if (texte_balise.indexOf(balise_debut) > -1) {
                erreurs.append("erreur deux balises ouvrantes se suivent");
                return;
            }

            // mettre la position de la balise dans la liste
            // découper la ligne à la balise trouvée
            String nv_ligne = ligne_courante.substring(place_sup + 1);

            Integer place_debut = place_curseur + place_inf;
            Integer place_fin = place_curseur + place_sup;

            liste.put(place_debut, place_fin);

            // placer le curseur à la fin
            place_curseur = place_curseur + place_sup + 1;

            // traiter le reste du texte à la recherche de la prochaine balise ouvrante
            recherche_balises(place_curseur, nv_ligne, balise_debut, balise_fin, liste);

        }

    }

    /**
     * verifie si le mot est un nombre de la forme chiffres-chiffres et, si oui, l'ajoute à la liste des UTA
     * @param mot chaine à verifier
     * @return true ou false
     */
    public boolean estChiffreTiretChiffre(String mot) {
        // "12-15" gives one type 16 UTA; the UTA is added here, so callers must not add it again.
        if (Pattern.matches("^[0-9]+-[0-9]+$", mot)) {
            adduta(new UTA(mot, Config_segmenter.UTA_NOMBRE, Config_segmenter.NUMERO_ENCADRANT));
            return true;
        }
        return false;
    }

    public static void main(String[] args) {

        // pour tester
        String[] lines = {"(55,68 %)"};
        StringBuffer sb = new StringBuffer();
        DBRechercheDiatag dbrd = new DBRechercheDiatag();

        ArrayList<String> listeElide = dbrd.getListe("elide");
        ArrayList<String> listePostclit = dbrd.getListe("postclit");
        ArrayList<String> listeUrl = dbrd.getListe("extension_domaine_url");
        ArrayList<String> listeAbreviation = dbrd.getListe("abreviation");

        System.out.println(" teille eleide " + listeElide.size());
        for (int i = 0; i < lines.length; i++) {
            System.out.println(" avant " + lines[i]);

            lines[i] = ClassesCaracteres.remplaceCaractereNonIso(lines[i]);
            System.out.println(" apres " + lines[i]);

            CoupeLigne cp = new CoupeLigne(listeElide, listePostclit, listeUrl, listeAbreviation);
            cp.initialise(lines[i]);

            String resultat = "\n\n" + lines[i];

            for (int j = 0; j < cp.getListeUta().size(); j++) {
                resultat = resultat + "\n" + j + " \t "
                    + cp.getListeUta().get(j).getChaine() + " \t "
                    + Config_segmenter.getType_Uta(cp.getListeUta().get(j).getType());
            }

            sb.append("\r\n" + resultat);

        }

        System.out.println(sb.toString());

    }

}
