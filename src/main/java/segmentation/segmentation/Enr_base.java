package segmentation.segmentation;

import Utiles.Fichiers.Config_fichier;

import base.DBCreerBase;
import base.DBInsertProjet;
import base.DBSupBase;

import java.io.File;
import java.util.ArrayList;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * <b>creear une base </b>
 * <p>
 * creer une base ou une table ou completer une table dans une base existante
 * </p>
 *
 */
public class Enr_base {
    String nv_projet;
    StringBuffer messageErreur;
    private final Logger log = LoggerFactory.getLogger(Enr_base.class);

    /**
     * @param projet nom du projet
     */
    public Enr_base(String projet) {
        this.nv_projet = projet;
        messageErreur = new StringBuffer();
    }

    /**
     * enregistrer le contenu d'un fichier dans une base
     * @param typeDate typr de la date dans ictena
     * @param colonnesIctena liste des colonnes dans ictena
     * @param rangBuffer nombre de buffers de segmentation
     */

    public void execute(int typeDate, ArrayList<String> colonnesIctena, int rangBuffer) {
        String rep_projet = Config_fichier.getRepProjet(nv_projet);
        File repertoireProjet = new File(rep_projet);
        // The steps run in order: database, project tables, then the article table; each failure
        // undoes what came before and stops.
        DBCreerBase dncb = new DBCreerBase();
        // A return of -1 means no database exists yet, so only the project directory is removed;
        // delete() succeeds only if the directory is empty.
        if (dncb.creerBase(nv_projet) == -1) {
            if (repertoireProjet.isDirectory()) {
                repertoireProjet.delete();
            }
            enregistrer_message_erreur("\n ERREUR : : la base" + nv_projet + " n'est pas créé");
            log.error("creer_base() : la base {} n'est pas créée ", nv_projet);
            return;
        }
        //créer les tables du projet
        int resultat = dncb.creerTableProjet(nv_projet);
        // From here on the database exists, so every failure also drops it with
        // supprimerBaseProjet.
        if (resultat < 0) {
            if (repertoireProjet.isDirectory()) {
                repertoireProjet.delete();
            }
            (new DBSupBase()).supprimerBaseProjet(nv_projet);
            enregistrer_message_erreur("ERREUR - les tables de la base : " + nv_projet);
            log.error("creer_base() les tables de la base {} ne sont pas créées {}", nv_projet);
            return;
        }
        //créer la table du meta d'article
        resultat = dncb.creerTableArticle(nv_projet, typeDate, colonnesIctena);
        if (resultat < 0) {
            if (repertoireProjet.isDirectory()) {
                repertoireProjet.delete();
            }
            (new DBSupBase()).supprimerBaseProjet(nv_projet);
            enregistrer_message_erreur("ERREUR - les tables \"articles\" de la base  " + nv_projet);
            log.error("creer_base() les tables de la base {} ne sont pas créées {}", nv_projet);
            return;
        }
        DBInsertProjet dbis = new DBInsertProjet();
        // The error is read only after both inserts, so a failure in either one removes the whole
        // project with supprimerBaseProjetComplet.
        dbis.insererDiatag(nv_projet, 0);
        dbis.inserer(nv_projet, rangBuffer);

        if (dbis.getErreur().length() > 0) {
            (new DBSupBase()).supprimerBaseProjetComplet(nv_projet);
            enregistrer_message_erreur(dbis.getErreur().toString());
        }

    }

    /**
     * Cuts the stored message to at most 2000 characters; this changes the buffer itself, not a
     * copy.
     */
    public StringBuffer getMessageErreur() {
        if (messageErreur.length() > 2000) {
            messageErreur.delete(2000, messageErreur.length());
        }
        return messageErreur;
    }

    /**
     * A message is appended only while the buffer holds fewer than 1000 characters, so one long
     * message can still push it past 1000.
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
