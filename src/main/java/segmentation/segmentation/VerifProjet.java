package segmentation.segmentation;

import Utiles.Fichiers.Config_fichier;
import Utiles.Machaine;

import base.DBListeProjets;
import base.DBRechercheConnection;

import java.io.File;

import javax.swing.JTextField;

import segmentation.ressources.Config;

/**
 * Cette classe encapsule les methode qui controle la validite d'un projet
 *
 */
public class VerifProjet {
    private String message = "";
    int estErreur;

    public String getMessage() {
        return message;
    }

    /**
     * Each check that fails appends its message to message without clearing it. The last failing
     * check sets the code: -1 for a bad form, -2 if the name already exists as a project or
     * database, -3 if the source folder already exists.
     */
    public int controleNomProjet(String nv_projet) {
        estErreur = 0;
        if (nv_projet == null || nv_projet.equals("")) {
            message = message + "\nMerci de saisir un nom de corpus";
            estErreur = -1;
            // An empty name goes on to the later checks, but a null one stops here so that the
            // length and lookup calls are never made on null.
            if (nv_projet == null) return estErreur;
        }

        if (!Machaine.estLettresMinChiffres(nv_projet)) {
            message = message + "\nMerci de saisir un nom de corpus qui ne contient que des chiffres, lettres minusucles non accentuées et _\net ne commence pas par un chiffre";
            estErreur = -1;
        }

        if (nv_projet.length() > Config.TAILLE_MAXI_NOM_PROJ) {
            message = message + "\nLe nom du corpus contient plus de " + Config.TAILLE_MAXI_NOM_PROJ + " caractères.";
            estErreur = -1;
        }

        if (new DBListeProjets().contientProjet(nv_projet)) {
            message = message + "\nCe nom de corpus est déjà saisi.";
            estErreur = -2;
        }

        DBRechercheConnection dbrbd = new DBRechercheConnection();

        if (dbrbd.rechercheConBase(nv_projet)) {
            message = message + "\nla base de données "
                    + nv_projet + " exite déjà.";
            estErreur = -2;
        }

        String fichierSource = Config_fichier.getFichierSource(nv_projet);
        File f = new File(fichierSource);

        if (f.exists()) {
            String nom_fichier = f.getAbsolutePath();
            message = message + "\nle répertoire " + nom_fichier
                    + " existe déjà. ";
            estErreur = -3;
        }

        // The closing advice is added whenever message is not empty, including text left over from
        // earlier calls.
        if (message.length()>0) message=message+"\r\n Veuillez choisir un autre nom.";
        return estErreur;
    }

    public int controlRepertoire(String repertoire) {
        estErreur = 0;

        if (repertoire == null || repertoire.length() == 0) {
            // Unlike the other checks, this one replaces the message instead of adding to it.
            message = "\n Merci de choisir un répertoire.";
            estErreur = -1;
        }
        return estErreur;
    }

    public int controlTypeFichier(String type_fichier) {
        estErreur = 0;

        if (type_fichier == null || type_fichier.length() == 0) {
            message = message + "\n Merci de choisir un type de fichier";
            estErreur = -1;
        }

        // ANSI and UTF8 reset the code to 0. Any other non-empty value is also accepted with 0.
        if ("ANSI".equals(type_fichier) || "UTF8".equals(type_fichier)) estErreur = 0;
        return estErreur;
    }

    /*****
     * Verifie si la chaine contenue dans la JTextField est bien un nombre
     * et si le nombre est bien inferieur ou egal au max , si max vaut -1 on n'effectue pas le controle
     *
     * @param jTF  :  JtextField
     * @param nbParDefaut  : non utilise
     * @param max  : -1  si pas de controle sur la valeur maximum
     * @param label_champ : nom du champ utilise dans le message d'erreur
     *
     * @return le nombre lu, -1 si le texte n'est pas un entier
     */
    public int controlNb(JTextField jTF, int nbParDefaut, int max, String label_champ) {

        String texte = jTF.getText();

         int resultat = 0;

        try {
            resultat = Integer.parseInt(texte);
        } catch (NumberFormatException nbe) {
            resultat = -1;
            message = message + "\nMerci de saisir un nombre dans le champ : \"" + label_champ + "\"";
            return resultat;
        }



        // The value is returned even when it is too large or zero; in those cases only a message
        // is added. Negative numbers pass without a message, and -1 typed by the user cannot be
        // told apart from a parse failure.
        if (max != -1 && resultat > max) {

            message = message + "\nChosissez un nombre plus petit dans le champ  : \"" + label_champ + "\"";
        } else if (resultat == 0) {
            message = message + "\nChosissez un nombre supérieur à 0 pour le champ  : \"" + label_champ + "\"";
        }
        return resultat;
    }
}
