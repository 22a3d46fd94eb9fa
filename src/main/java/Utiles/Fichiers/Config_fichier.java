package Utiles.Fichiers;

import java.io.File;

/**
 *
 * repertoire contenant les différents fichiers du projets (repertoires temporaires, de stokage des données ...)
 */
public class Config_fichier {

    /**
     * repertoire contenant les fichiers exportés
     */
    public static final String EXPORTER = "/exporter";

    public static final String EXPORTER_SEUL = "exporter";

    /**
     * variables qui repertorie les éventuelles erreurs
     */
    private String erreur = "";

    /**
     * dossier de stockage des données pour l'initialisation de la base
     */
    public static final String DONNEES_SQL = "DONNEES_SQL";

    /**
     * fichier de sauvegarde de la base de données
     */
    public static final String SAUVEGARDE_DIATAG = DONNEES_SQL + "/" + "base_diatag/sauvegarde.sql";

    /**
     * fichier  de sauvegarde de la table projet
     */
    public static final String TABLE_PROJET = DONNEES_SQL + "/" + "table_projet/sauvegarde.sql";

    private static String message = "Config_fichier :: ";

    /**
     * les différents projets sont enregistres dans ce repertoire
     */
    public static final String REPERTOIRE_PROJETS = "./PROJETS/";
    public static final String NOM_REPERTOIRE_PROJETS = "PROJETS/";

    public static final String SEGMENTATION = "/segmentation";
    /**
     * repertoire de l'index du projet
     */
    public static final String INDEX = "/index";

    /**
     * repertoire des fichiers sources
     */
    public static final String SOURCE = "/temporaires";

    /**
     * repertoire permettant de stocker les fichiers sources temporaires
     */
    public static final String TEMP_SOURCE = "/temporaires";

    public static final String MANQUANT = "/manquant";

    /**
     * repertoire permettant de stocker les fichiers temporaires du projet (créé si besoin, null en cas d'échec)
     */
    public static String getRepSauvegarde(String projet) {
        // Both this method and getRepSourceTemp build the same path, because SOURCE and
        // TEMP_SOURCE hold the same value; for project "p" this gives "./PROJETS/p/temporaires".
        String resultat = REPERTOIRE_PROJETS + projet + TEMP_SOURCE;
        File f = new File(resultat);
        if (!f.isDirectory()) {
            // mkdirs also creates any missing parents such as ./PROJETS; a false result with no
            // directory present means creation failed, and the caller receives null.
            if (!f.mkdirs()) {
                return null;
            }
        }
        return resultat;
    }

    /**
     * repertoire permettant de stocker les fichiers sources temporaires (créé si besoin, null en cas d'échec)
     */
    public static String getRepSourceTemp(String projet) {
        // Callers must handle a null return, which comes back when the directory cannot be
        // created.
        String resultat = REPERTOIRE_PROJETS + projet + TEMP_SOURCE;
        File f = new File(resultat);
        if (!f.isDirectory()) {
            if (!f.mkdirs()) {
                return null;
            }
        }
        return resultat;
    }

    /**
     *
     * repertoire du projet
     */
    public static String getRepProjet(String projet) {
        // Paths are relative to the working directory, so the same project name points to
        // different places when the program is started from another folder.
        String resultat = REPERTOIRE_PROJETS + projet;
        File f = new File(resultat);
        if (!f.isDirectory()) {
            // A missing directory is only logged, and the path is returned anyway without being
            // created.
            System.out.println(message + "getRepProjet() :: " + projet + resultat);
        }
        return resultat;
    }

    /**
     *
     * chemin source du projet
     */
    public static String getFichierSource(String projet) {
        // The source path is the project directory itself, so isFile is false whenever that
        // directory exists, and the message is printed in that case.
        String resultat = getRepProjet(projet);
        File f = new File(resultat);
        if (!f.isFile()) {
            System.out.println(message + "getFichierSource() :: " + projet + resultat);
        }
        return resultat;
    }

    /**
     * repertoire d'un sous-projet
     */
    public static String getRepSsProjet(String projet, String sous_projet) {
        String resultat = REPERTOIRE_PROJETS + projet + "/" + sous_projet;
        File f = new File(resultat);
        if (!f.isDirectory()) {
        }
        return resultat;
    }

    /**
     * fichier de segmentation d'un sous-projet pour un tri donné
     */
    public static String getFichierSegmentation(String projet, String sous_projet, int tri) {
        // For project "p", sub-project "s" and tri 2 this gives
        // "./PROJETS/p/s/segmentation_2.xml".
        String resultat = getRepSsProjet(projet, sous_projet) + SEGMENTATION + "_" + tri + ".xml";
        File f = new File(resultat);
        if (!f.isDirectory()) {
        }
        return resultat;
    }

    /**
     *
     * chemin absolu d'un fichier index du projet
     */
    public static String getRepIndexSource(String projet, String nom) {
        // INDEX already starts with "/", so the joined path holds a double slash, as in
        // "PROJETS/p//index/nom"; File normalises it before getAbsolutePath resolves it against
        // the working directory.
        File rep1 = new File(NOM_REPERTOIRE_PROJETS + projet + "/" + INDEX + "/" + nom);
        return rep1.getAbsolutePath();
    }

    /**
     *
     * repertoire contenant les fichiers index du projet
     */
    public static String getRepIndex(String projet) {
        String resultat = REPERTOIRE_PROJETS + projet + INDEX;
        return resultat;
    }

    /**
     * repertoire contenant les fichiers exportés
     */
    public static String getRepExporter(String projet) {
        // Nothing is checked or created here; the caller must create the export directory before
        // writing into it.
        return REPERTOIRE_PROJETS + projet + EXPORTER;
    }

    /**
     * repertoire des éléments manquants du projet
     */
    public static String getRepManquant(String projet) {
        return REPERTOIRE_PROJETS + projet + MANQUANT;
    }

    public String getErreur() {
        return erreur;
    }

    public Config_fichier() {
        erreur = "";
    }

    /**
     *
     * methode permettant d'executer les tests 
     */
    public static void main(String[] args) {
        System.out.println(getRepExporter("jkldjq"));
    }

}
