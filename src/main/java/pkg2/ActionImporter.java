/*
 * Imports a previously exported project as a new database. actionPerformed asks for a new project
 * name and validates it against the existing projects, the allowed characters, the maximum length
 * and the presence of PROJETS/<name>/<EXPORTER_SEUL>/. It then chooses a backup subfolder
 * (automatically if there is only one) and calls execute. execute checks that the required .sql
 * files are present and calls importation. importation creates the database, restores every file
 * and registers the project. Its result code tells execute whether the half-built database must be
 * dropped. On success the project becomes current and the menus and search window are refreshed.
 */
package pkg2;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileFilter;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

public class ActionImporter implements ActionListener
{
    Ictena ictena;
    /**
     * Reused for the text of each dialog shown by execute and importation.
     */
    String message = "";
	
    /**
     * Always reset by actionPerformed before the prompt; only the four-argument constructor sets
     * it ahead of time.
     */
    String nv_projet = "";

    /**
     * Holds the path of the chosen backup directory, not a single file; execute lists its
     * contents.
     */
    String rep_sauvegarde_sql = "";

    /**
     * Only stored by the four-argument constructor.
     */
    String repertoire = "";

    /**
     * Result codes of importation. PAS_EFFACE means no database was created, so nothing is
     * dropped. EFFACE_BASE means a database exists and must be deleted. REUSSI means the import
     * completed.
     */
    final int PAS_EFFACE = 0;
    final int EFFACE_BASE = 1;
    final int REUSSI = 2;

    public ActionImporter(Ictena ictena)
    {
        this.ictena = ictena;
    }

    /**
     * Presets the project name and backup directory, which lets execute run without the dialogs of
     * actionPerformed.
     */
    public ActionImporter(Ictena ictena, String nv_projet,String fichier_sauvegarde_sql,String repertoire)
    {
        this.ictena = ictena;
        this.nv_projet=nv_projet;
        rep_sauvegarde_sql=fichier_sauvegarde_sql;
        this.repertoire=repertoire;
    }

    /**
     * 1. Creer le nouveau nom
     * 2. Verifier le nom
     * 3. Choisir le répertoire de la sauvegarde
     * 4. Importer les données
     */
    public void actionPerformed(ActionEvent e)
    {
            File rep_projets;
            // Relative path, resolved against the process working directory.
            rep_projets = new File("PROJETS");
            String rep_sauvegarde_string = "";

    //******************************************************************
    // 2.2 Verifier si rep projets existe
    // *****************************************************************
    if (!rep_projets.isDirectory())
    {
        JOptionPane.showMessageDialog(ictena.desktopPane,
        "Il manque le dossier \"Projets\" situé dans le même répertoire que le fichier \"ictena.jar\"");
        return;
    }
    String rep_projets_string = rep_projets.getAbsolutePath() + File.separator;

    //******************************************************************
    // 1. Saisir le nom du nouveau projet
    // *****************************************************************
        nv_projet = "";
        boolean saisieOk = false;
        // Loops until the user cancels or gives a blank name, which breaks out and ends the
        // method, or until every check passes, which returns after the import.
        while (true)
        {
            nv_projet = JOptionPane.showInputDialog(ictena.desktopPane,
                "1. Placer votre rpertoire à importer dans le répertoire :\n" +
                "\t" + rep_projets_string + "\n\n" +
                "2. Saisisssez son nom."
                , "Importation", JOptionPane.QUESTION_MESSAGE);

                // Assumes the name is valid. Each failing check below clears this flag and shows
                // its own message, so several messages can appear in a row before the prompt is
                // shown again.
                saisieOk = true;

            //******************************************************************
            // 1.2. Annulation de l'utilisateur, arrêt de la méthode.
            // *****************************************************************
            if ( (nv_projet == null)
            || (nv_projet.trim().equals("")) )
            {
                JOptionPane.showMessageDialog(ictena.desktopPane,
                "Merci de saisir un nom de corpus");
                break;
            }
            // The trimmed name is what is checked, used for paths and given to the database.
            nv_projet = nv_projet.trim();

            //******************************************************************
            // 2.3 Verifier si ce projet existe
            // *****************************************************************
            if (DBListeCorpus.contientProjet(nv_projet))
            {
                JOptionPane.showMessageDialog(ictena.desktopPane,
                    "Le nom de corpus existe déjà");
                saisieOk = false;
            }
            //******************************************************************
            // 2.4 Verifier si ce projet est correcte
            // *****************************************************************
            if (! Config.estLettresMinChiffres(nv_projet))
            {
                JOptionPane.showMessageDialog(ictena.desktopPane,
                    "Merci de ne saisir que des chiffres, lettres minusucles non accentuées et _\n" +
                        "Le nom du corpus ne commence pas par un chiffre");
                saisieOk = false;
            }
            //******************************************************************
            // 2.5 Verifier si ce projet contient moins de Config.TAILLE_METADONNEES_BASE
            // *****************************************************************
            if (nv_projet.length() > Config.TAILLE_METADONNEES_BASE)
            {
                JOptionPane.showMessageDialog(ictena.desktopPane,
                "Le nom du corpus contient moins de " + Config.TAILLE_METADONNEES_BASE);
                saisieOk = false;
            }
            //******************************************************************
            // 2.6 Verifier si le répertoire de sauvegarde existe
            // *****************************************************************
            rep_sauvegarde_string = rep_projets_string + nv_projet + File.separator
                                + Config_fichier.EXPORTER_SEUL + File.separator;
            // Expected layout: PROJETS/<name>/<EXPORTER_SEUL>/, holding one subfolder per saved
            // export.
            File rep_sauvegarde_file = new File(rep_sauvegarde_string);
            if (!rep_sauvegarde_file.isDirectory())
            {
                JOptionPane.showMessageDialog(ictena.desktopPane,
                    "Désolé, nous n'avons pas trouvé votre répertoire d'importation.\n" +
                    rep_sauvegarde_file.getAbsolutePath() );
                saisieOk = false;
            }

            //******************************************************************
            // 2.7 Demander les fichiers à charger dans la base
            // 3. Choisir le répertoire de la sauvegarde
            // *****************************************************************
            if (saisieOk)
            {
                
                File[] liste_sql;
                JFileChooser chooser = new JFileChooser();
                // Starts as APPROVE_OPTION so the single-backup branch, which shows no chooser,
                // passes the later check.
                int returnVal = JFileChooser.APPROVE_OPTION;


                 // Recherche de la liste des répertoires de sauvegarde
                 liste_sql = rep_sauvegarde_file.listFiles(new FileFilter()
                {
                    // Only subdirectories count as backups; plain files in the export folder are
                    // ignored.
                    public boolean accept(File pathname)
                    {
                        if (pathname.isDirectory())
                        {
                            return true;
                        }
                        return false;
                    }
                });
                 // Deuxieme verification
                if ( (liste_sql == null) || (liste_sql.length == 0 ) )
                {
                    JOptionPane.showMessageDialog(ictena.desktopPane,
                        "L'importation est impossible car nous n'avons pas trouvé \ntous les fichiers");
                    return;
                }
                 // Si une seule sauvegarde, alors l'importation se fait directement
                if (liste_sql.length == 1)
                {
                    // With exactly one backup no chooser is shown.
                    rep_sauvegarde_sql = liste_sql[0].getAbsolutePath();
                }
                // Si plusieurs sauvegardes, alors on demande quelle version importer
                else
                {
                    JOptionPane.showMessageDialog(ictena.desktopPane, "Vous allez choisir la version de votre sauvegarde");
                    try
                    {
                        chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
                        // ouvrir le répertoire d'export du projet
                        chooser.setCurrentDirectory(rep_sauvegarde_file);

                        // affichage du JFileChooser, la réponse de la boîte de dialogue va dans "returnVal"
                        returnVal = chooser.showOpenDialog(ictena.desktopPane);
                    }
                    catch(Exception ex)
                    {
                        System.out.println("ActionImporter " + ex);
                    }

                    // si l'utilisateur ferme la boite de dialogue, alors annuler l'importation
                    if (returnVal != JFileChooser.APPROVE_OPTION)
                    {
                        // Cancelling or closing the chooser ends the import without touching any
                        // database.
                        return;
                    }
                    // récupérer le nom du répertoire de sauvegarde
                    rep_sauvegarde_sql = chooser.getCurrentDirectory().getAbsolutePath() + File.separator +
                                                    chooser.getSelectedFile().getName();
                }
                
                // On success the new name is added to the projects menu before the menus are
                // refreshed and a search window opens on the project that execute made current.
                if (execute())
                {
                    ictena.jMBGeneral.jMProjets.addProjet(nv_projet);
                    ictena.jMBGeneral.maj();
                    ictena.annuler() ;
                    new JIFRecherche(ictena);
                }
                else
                {
                    JOptionPane.showMessageDialog(ictena.desktopPane, "Désolé nous n'avons pas réussi à importer vos données.");
                }
                return;
            }
        }
    }
    /**
     * Validates the backup directory and maps importation's result into true or false, dropping
     * the new database when the result calls for it. For a required table "t", a file whose name
     * starts with "t.sql" must be present.
     */
    public boolean execute()
    {
        File rep_sauvegarde_sql_file = new File(rep_sauvegarde_sql);
        File[] liste_fichier_sql = rep_sauvegarde_sql_file.listFiles();

        // Deuxieme verification
        if ( (liste_fichier_sql == null) || (liste_fichier_sql.length == 0) )
        {
            JOptionPane.showMessageDialog(ictena.desktopPane,
            "Votre importation a échoué : il manque des fichers");
            
            return false;
        }
        // Troisieme verification de l'existence des fichiers sql
        boolean existe;
        for(String nom_table : DBCreerBase.TABLE_BASE_INDISPENSABLES)
        {
            // Because startsWith is used, a file such as "t.sql" or one with a longer name
            // beginning "t.sql" satisfies the check.
            nom_table+= ".sql";
            existe = false;
            // verifier si la table existe
            for (File fichier_sql : liste_fichier_sql)
            {
                if (fichier_sql.getName().startsWith(nom_table) )
                {
                    existe = true;
                    break;
                }
            }
            // The first missing table stops the check with a message naming the expected file.
            if (! existe)
            {
                JOptionPane.showMessageDialog(ictena.desktopPane,
                "Votre importation a échoué : il manque des fichers :" + nom_table);
                return false;
            }
        }
        message = "Veuillez patienter pendant le chargement des données du projet " + nv_projet + ".\n";
        JOptionPane.showMessageDialog(ictena.desktopPane, message);

        ictena.setCursor(Cursor.WAIT_CURSOR);
        // charger les fichiers vers la base de données "nom_du_projet"
        int result = importation(liste_fichier_sql);

        ictena.setCursor(Cursor.DEFAULT_CURSOR);

        if (result == PAS_EFFACE)
        {
            // The database was never created here, so there is nothing to delete.
            return false;
        }
        if (result == EFFACE_BASE)
        {
            DBCreerBase dbc = new DBCreerBase();
            if (! dbc.supprimerBaseProjetSimple(nv_projet))
            {
                message = "La nouvelle base de données n'est pas supprimée . Consulter l'administrateur.";
                // A failed deletion is only reported; the method still returns false.
                JOptionPane.showConfirmDialog(ictena.desktopPane, message);
            }
            return false;
        }
        // le projet importé devient le projet courant
        if (result == REUSSI)
        {
            message = "L'importation est réussie.";
            JOptionPane.showMessageDialog(ictena.desktopPane, message);
            // The imported project becomes current here; actionPerformed relies on this when it
            // refreshes the menus and opens the search.
            ictena.projetCourant = nv_projet;
            return true;
        }
        return false;
    }
    /**
     * Steps run in order: create the database, restore each file, read the date type, insert the
     * project into the central projects table. A failure after creation returns EFFACE_BASE so
     * execute removes the partly filled database.
     */
    public int importation(File[] liste_fichier_sql)
    {
        DBImporter importer = new DBImporter(nv_projet, rep_sauvegarde_sql);

        // A failed creation returns PAS_EFFACE, since there is no database to roll back.
        DBCreerBase dbc = new DBCreerBase(new StringBuffer());
        if (! dbc.creerBase(nv_projet))
        {
            message = "La base de données n'est pas créée .\n";
            JOptionPane.showMessageDialog(ictena.desktopPane, message);
            return PAS_EFFACE;
        }

        // Inserer le fichier dans la base
        for (File fichier_sql : liste_fichier_sql)
        {
            if (! importer.restore(fichier_sql) )
            {
                ictena.setCursor(Cursor.DEFAULT_CURSOR);
                message = "La base de données n'est pas remplie. ";
                JOptionPane.showMessageDialog(ictena.desktopPane, message);

                return EFFACE_BASE;
            }
            System.out.println("fichier importer " + fichier_sql);
        }
        //  recupérer le type date
        String typeD = importer.rechercheTypeDate();
        if( (typeD==null)
        || (typeD.length()<0))
        {
            ictena.setCursor(Cursor.DEFAULT_CURSOR);
            message = "Le type de date du projet n'est pas trouvé.";
                JOptionPane.showMessageDialog(ictena.desktopPane, message);
            return EFFACE_BASE;
        }

        int typeDate = 0;
        // Only the exact string "date" gives type 1; any other value gives 0.
        if (typeD.equals("date"))
        {
            typeDate = 1;
        }

        // inserer le projet dans la base Diatag.projets
        DBInsertSegmentation dbis = new DBInsertSegmentation();
        dbis.insererDiatag(nv_projet, typeDate);
        // Failure is detected through a non-empty error string rather than a return value.
        if (dbis.getErreur().length() > 0)
        {
            ictena.setCursor(Cursor.DEFAULT_CURSOR);
            message = "Le nom de la base de données n'est pas inserer dans  .\n" +
                        Config.base_diatag + ".projets. Consulter l'administrateur.";
                JOptionPane.showMessageDialog(ictena.desktopPane, message);
            return EFFACE_BASE;
        }
        return REUSSI;
    }
}
