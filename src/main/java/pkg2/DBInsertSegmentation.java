package pkg2;

import java.io.File;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Statement;

/**
 * Loads the segmentation temp files into the project tables and records the project in the diatag
 * base; errors are collected in sbErreur rather than thrown.
 */
public class DBInsertSegmentation {


    StringBuffer sbErreur = new StringBuffer();
    String classe = "DBInsertSegmentation";

    public StringBuffer getErreur() {
        // Caps the error text at 2000 characters; the buffer itself is truncated, not a copy.
        if (sbErreur.length() > 2000) {
            sbErreur.delete(2000, sbErreur.length());
        }
        return sbErreur;
    }

    /**
     * Enregistre le projet dans la base diatag.
     *
     * @projetCourant: nom du projet
     */
    public void insererDiatag(String projetCourant, int typeDate) {
        Connection con = Connection1.getConnection1(Config.base_diatag);

        try {// base bien connectee
            String sql = ""; // requete
            // table pour le projet

            String sql_projet = "INSERT INTO `projets` (`proj_nom`, `proj_adr_abs`, `proj_type_date`, `proj_etat`  ) VALUES "
                    + " (?, 'fichier', ? ,'1' )";

            PreparedStatement statement = con.prepareStatement(sql_projet);
            statement.setString(1, projetCourant);
            // The date type is stored as its text form, e.g. 1 becomes "1".
            statement.setString(2, String.valueOf(typeDate));
            statement.execute();
        } // base bien connectee
        catch (SQLException sqle) {

            sbErreur.append("\nERREUR : ").append(classe).append(" : insererDiatag : pb insertion du projet");
        } finally {
            try {
                // If getConnection1 returned null, prepareStatement throws a NullPointerException,
                // and this close would throw another.
                con.close();
            } catch (SQLException sqle) {
                sbErreur.append("\nErreur : ").append(classe).append("insererDiatag : La connexion \ufffd Mysql ne se ferme pas .\n");
            }

        } // finally fermer la connexion

    }// insererDiatag

    /**
     * Charge les fichiers temporaires de segmentation dans les tables du projet.
     *
     * @projetCourant: nom du projet
     */
    public void inserer(String projetCourant, int typeDate) {
        Connection con = Connection1.getConnection1(projetCourant);

        try {// base bien connectee
            Statement statement = con.createStatement();
            String[] table = Config_segmenter.TABLE_PROJET; // nom tables utile pour le projet
            String nomRepSource = Config_fichier.getRepSource(projetCourant);
            String sql = "";

            String nomFichier = ""; // nom du fichier

            // on doit respecter l'ordre de  la liste des tables claires
            for (int i = 0; i < table.length; i++) // dans l'oder de la table
            {


                //insertion de la table contenant les fichiers
                nomFichier = nomRepSource + "/temp_" + i + ".txt";
                File courant = new File(nomFichier);
                if (courant.exists()) {
                    try {// pas de reconstrucion des index  poursuivre le estruction
                        // These statements only replace the stored procedure; it is never called
                        // here, so the table is neither truncated nor has its keys disabled by
                        // this step.
                        statement.executeUpdate("DROP PROCEDURE IF EXISTS insertion_segment");
                        statement.executeUpdate("CREATE PROCEDURE insertion_segment()\n"
                                + "BEGIN\n TRUNCATE TABLE " + table[i] + "; \n"
                                + "FLUSH TABLES; \n" + "ALTER TABLE " + table[i] + " DISABLE KEYS;\n" + "END\n");
                    } catch (SQLException sqle) // ne plus reconstruire les index
                    {
                        sbErreur.append("\nERREUR : ").append(classe).append(" inserer : pb pour supprimer les cles  \n\t").append(sqle);
                    } //ne plus reconstruire les index


                    try { // insertion dans la table
                        // Each line of the file becomes one row, with fields separated by "~"; the
                        // file name and table name are pasted into the SQL text.
                        sql = "LOAD DATA LOCAL INFILE '" + nomFichier + "'"
                                + " INTO TABLE  " + table[i] + "  FIELDS TERMINATED BY '" + "~" + "'"
                                + " lines terminated by '" + "\n" + "'";

                        statement.execute(sql);
                        SQLWarning warning = statement.getWarnings();
                        if (warning != null) {
                            // getWarnings is called a second time; only the first warning's
                            // message is printed.
                            System.out.println("warning " + statement.getWarnings().getMessage());
                        }


                    } catch (SQLException sqle2) {
                        sbErreur.append("\nERREUR : ").append(classe).append(" : inserer : pb insertion dans la table ").append(table[i]).append(" \n").append(sqle2.getMessage()).append("\n");
                    }
                } else {
                    // A missing file is logged and the loop continues with the next table.
                    sbErreur.append("\nERREUR : ").append(classe).append(" : inserer : Il manque le fichier ").append(nomFichier);
                }// le fichier doit etre charge dans la base
                // on reconstruit les indexes


                try { //on reconstruit les index
                    statement.executeUpdate("DROP PROCEDURE IF EXISTS insertion_segment");
                    statement.executeUpdate("CREATE PROCEDURE insertion_segment()\n"
                            + "BEGIN\n" + "ALTER TABLE " + table[i] + " ENABLE KEYS;\n" + "FLUSH TABLES;\n" + "END\n");
                    statement.executeUpdate("DROP PROCEDURE IF EXISTS insertion_segment");
                } catch (SQLException sqle1) // reconstruire les index
                {
                    sbErreur.append("\nERREUR : ").append(classe).append(" inserer :  cl\ufffds disponibles");
                } //on reconstruit les index
            } // insertion dans chaque table du projet

            try {
                // index sur la longueur et le debut des chaines
                sql = "alter table uta add INDEX index_taille_debut_uta (uta_longueur, uta_debut)";
                statement.execute(sql);
                SQLWarning warning = statement.getWarnings();
                if (warning != null) {
                    System.out.println("warning " + statement.getWarnings().getMessage());
                }
            } catch (SQLException sqle3) {
                sbErreur.append("\nERREUR : ").append(classe).append(" : inserer : pb lors de la cr\ufffdation de"
                        + "l'index de longueur et debut des chaines  \n").append(sqle3.getMessage()).append("\n");
            }

        }// base bien connectee
        catch (SQLException s) {
            sbErreur.append("\nERREUR : ").append(classe).append(" inserer : pb statement\n").append(s.getMessage());
        } finally {
            try {
                con.close();
            } catch (SQLException sqle) {
                sbErreur.append("\nErreur : ").append(classe).append(" inserer : La connexion de Mysql ne se ferme pas .\n ( ").append(classe).append(")");
            }

        } // finally fermer la connexion
    }// inserer
}
