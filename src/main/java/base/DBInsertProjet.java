package base;

import Utiles.Fichiers.Config_fichier;

import java.io.File;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Statement;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import segmentation.ressources.Config_segmenter;

/**
 * classe qui permet de mettre à jour la table projet de la base diatag
 * et ajouter une base spécifique
 */
public class DBInsertProjet {

    StringBuffer sbErreur = new StringBuffer();// variable publique qui garde les erreurs produites.

    public StringBuffer getErreur() {
        if (sbErreur.length() > 2000) {
            sbErreur.delete(2000, sbErreur.length());
        }
        return sbErreur;
    }

    //gestion des logs
    private final Logger log = LoggerFactory.getLogger(DBInsertProjet.class);

    /**
     * ajout du projet dans la base diatag
     * nom_projet,fichier,type_date,1
     *
     * @param projetCourant nom du projet
     * @param typeDate
     */
    public void insererDiatag(String projetCourant, int typeDate) {
        Connection con = Connection1.getConnection1(BaseDiatag.BASE_DIATAG);
        if (con == null) {
            sbErreur.append("\nERREUR : pas de connexion a la base donnees\n");
            return;
        }
        String sql_projet = "INSERT INTO `projets` (`proj_nom`, `proj_adr_abs`, `proj_type_date`, `proj_etat`  ) "
                + "VALUES  (?, 'fichier', ? ,'1' )";
        try {
            PreparedStatement statement = con.prepareStatement(sql_projet);
            statement.setString(1, projetCourant);
            statement.setString(2, String.valueOf(typeDate));
            statement.execute();
        } catch (SQLException sqle) {
            sbErreur.append("\nERREUR : pb insertion du projet ").append("\n").append(sql_projet);
            log.error("insererDiatag() : {}" + sqle);
        } finally {
            try {
                con.close();
            } catch (SQLException sqle) {
                log.warn("insererDiatag() : {}" + sqle);
            }
        }
    }

    /**
     * insertion dans la base du projet des données des fichiers de sauvegarde.
     *
     * @param projetCourant nom du projet
     * @param rang_buffer nombre de fichier à enregistrer
     */
    public void inserer(String projetCourant, int rang_buffer) {

        String table[] = Config_segmenter.TABLE_PROJET;
        String nomRepSource = Config_fichier.getRepSauvegarde(projetCourant); // le répertoire de sauvegarde
        String sql = "";
        String nomFichier = "";

        int nb_fichier_enr = table.length;
        // POUR CHAQUE TABLE
        for (int i_table = 0; i_table < nb_fichier_enr; i_table++) {

            //-------POUR CHAQUE FICHIER--------------------------------------------------------------
            for (int i_buffer = 0; i_buffer < rang_buffer + 1; i_buffer++) {
                nomFichier = nomRepSource + "/" + table[i_table] + "_" + i_buffer + ".txt";
                File courant = new File(nomFichier); // fichier en cours d'lecture

                // si le fichier existe
                if (courant.exists()) {
                    sql = LoadData.getLoadData(nomFichier, projetCourant, table[i_table],
                            Config.delimiter, Config.fin_ligne, "");
                    //Execution l'insertion dans la base de la requête
                    int execute = LoadData.execute(sql, projetCourant);
                    if (execute < 0) {//si l'insertion a échoué
                        sbErreur.append("\nDBInsertProjet:inserer()  \n\t").append(sql);
                    }
                } else {
                    sbErreur.append("\nDBInsertProjet:inserer() : fichier pas trouvé  \n\t").append(nomFichier);
                }
            }
        }
    }

    /**
     * update d'une table en chargeant les données du fichier
     *
     * @param projetCourant le nom du projet.
     * @param fichier le nom du fichier.
     * @param tab table à alimenter.
     * @return 0 si pas d'erreur, -1 si le statement n'a pas pu être créé
     */
    public int maj_table(String projetCourant, String fichier, String tab) {

        Connection con = Connection1.getConnection1(projetCourant);
        if (con == null) {
            sbErreur.append("\nERREUR : pb statement\n");
            return -1;
        }
        String sql = "";
        try {
            Statement statement = con.createStatement();
            try {
                sql = "LOAD DATA LOCAL INFILE '" + fichier + "'"
                        + " INTO TABLE " + tab + " "
                        + "  FIELDS TERMINATED BY '" + Config.delimiter + "'"
                        + " lines terminated by '" + Config.fin_ligne + "'";

                statement.execute(sql);
                SQLWarning warning = statement.getWarnings();

                if (warning != null) {
                    log.debug("enr_table : warning " + statement.getWarnings().getMessage());
                }

            } catch (SQLException sqle2) {
                log.warn("enr_table() : {}" + sqle2);
                sbErreur.append("\nERREUR : pb insertion dans la table uta \n");
            }
        } catch (SQLException s) {
            sbErreur.append("\nERREUR : pb statement\n");
            log.error("maj_table : {}", s);
            return -1;

        } finally {
            try {
                if (con != null) {
                    con.close();
                }
            } catch (SQLException sqle) {
                log.warn("maj_table() : {}", sqle);
            }
        }
        return 0;
    }

    /**
     * ajout des indices à la table uta.
     *
     * @param projet le nom du projet.
     * @return 0 si pas d'erreur, -1 sinon
     */
    public int ajouteIndexUta(String projet) {
        String tab[] = {"alter table uta add INDEX index_taille_debut_uta "
            + "(uta_longueur, uta_debut)",
            "ALTER TABLE uta ADD INDEX `index_manquant` (`manquant_cle` )",
            "ALTER TABLE uta ADD INDEX `index_article` (`arti_cle` )"};

        Connection con = Connection1.getConnection1(projet);
        if (con == null) {
            return -1;
        }
        try {
            Statement statement = con.createStatement();
            for (String sql : tab) {

                statement.execute(sql);
                SQLWarning warning = statement.getWarnings();
                if (warning != null) {
                    log.error("maj_uta() : {}",
                            statement.getWarnings().getMessage());
                }
            }
        } catch (SQLException sqle3) {
            sbErreur.append("\nERREUR :  pb lors de la création des index de la table uta \n");
            log.error("ajouteIndexUta : {}", sqle3);
            return -1;
        } finally {
            try {
                con.close();
            } catch (SQLException sqle) {
                log.warn("ajouteIndexUta() : {}", sqle);
            }
        }

        return 0;
    }

    /**
     * ajout des indices à la table manquant.
     *
     * @param projet le nom du projet.
     * @return 0 si pas d'erreur, -1 sinon
     */
    public int ajouteIndexManquant(String projet) {
        String tab[] = {"alter table manquant add INDEX index_taille_debut_manquant "
            + "(manquant_longueur, manquant_initial)",
            "ALTER TABLE manquant ADD INDEX `index_manquant_etat` (`manquant_etat_cle` )",
            "ALTER TABLE manquant ADD INDEX `index_manquant_valide` (`manquant_valide` )"};

        Connection con = Connection1.getConnection1(projet);
        if (con == null) {
            return -1;
        }
        try {
            Statement statement = con.createStatement();
            for (String sql : tab) {
                statement.execute(sql);
                SQLWarning warning = statement.getWarnings();
                if (warning != null) {
                    log.error("maj_uta() : {}",
                            statement.getWarnings().getMessage());
                }
            }
        } catch (SQLException sqle3) {
            sbErreur.append("\nERREUR :  pb lors de la création des index de la table manquant  \n");
            log.error("ajouteIndexUta : {}", sqle3);
            return -1;
        } finally {
            try {
                con.close();
            } catch (SQLException sqle) {
                log.warn("ajouteIndexUta() : {}", sqle);
            }
        }

        return 0;
    }

    /**
     * programme de test.
     * @param args à suppimer
     */
    public static void main(String[] args) {
    }
}
