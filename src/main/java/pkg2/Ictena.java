/*
 * Starts the application and its main window, then makes sure the MySQL data it needs is in place
 * before opening a project. The constructor shows a maximized frame holding a JDesktop, and main
 * then calls initialize on the Swing event thread. initialize checks the server connection. When
 * the shared dictionary base is not found, it creates that base from its SQL dump, then creates
 * and fills the base of projetCourant from that project's initial-save directory. It then lists
 * the projects and either opens the new-corpus frame, or sets projetCourant, builds the menu bar
 * through initialize2 and opens a JIFRecherche. Every failing step ends in affiche_erreur, which
 * drops both bases.
 */
package pkg2;

import Metier.Projet;

import base.BaseDiatag;
import base.DBListeProjets;
import base.DBRechercheConnection;
import base.DBSupBase;

import java.awt.Cursor;
import java.io.File;
import java.util.ArrayList;

import javax.swing.Icon;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * ICTeNA : fenetre principale du logiciel, utilisant le dictionnaire diatag.
 * Il utilise deux bases de données mysql : une commune à tous les utilisateurs
 * et l'autre qui est créée à la demande pour un corpus d'article
 */
public class Ictena 
{      
    /**
     * Name of the project in use: it builds the import path in initialize, names the project base
     * created there and the one dropped by affiche_erreur, and is replaced by the chosen project's
     * name once the projects are listed.
     */
    public String projetCourant = "fables"; // nom du  projet courant : par défaut fables (!!)
    public JPanel panel;
    public JFrame frame;
    public JMBGeneral jMBGeneral;
    public JDesktop desktopPane;
    int pageAffiche = 0;
    /**
     * Set once from Config.NB_MOTS_ZOOM in the constructor; being public, it can be changed
     * afterwards without touching Config.
     */
    public int nb_mot_zoom ;
    public static StringBuilder erreurs = new StringBuilder();
    String message_erreur ="";
    
    private final Logger log = LoggerFactory.getLogger(Ictena.class);

    int etatProjet = 0;

    /**
     * Shows the frame at once, maximized, with closing set to end the program; there is no menu
     * bar yet, as initialize2 adds it only after a project is chosen.
     */
    public Ictena() 
    {
        nb_mot_zoom  = Config.NB_MOTS_ZOOM;
        this.frame = new JFrame("ICTeNA");
        desktopPane = new JDesktop();
        frame.add(desktopPane);
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.setExtendedState(JFrame.MAXIMIZED_BOTH);
        frame.setVisible(true); 
       
    }
    
    /**
     * Builds the menu bar with a reference back to this window; initialize calls it once
     * projetCourant holds the chosen project and before a JIFRecherche is opened, and JIFApercu
     * later reads this bar's height to size itself.
     */
    public void initialize2()
    {
        jMBGeneral = new JMBGeneral(this);
        frame.setJMenuBar(jMBGeneral);
    }
    
    /**
     * Runs the start-up steps in a fixed order, each failure showing an error and returning at
     * once: server connection, then when the dictionary is missing the PROJETS directory, the
     * dictionary base and its restore, the project base and its files, and last the project
     * selection.
     */
    public void initialize() 
    {        
        log.trace("initialize() ");

        ArrayList<Projet> listeCorpusRetenu ;
        DBRechercheConnection  dbrbd = new    DBRechercheConnection();
        DBListeProjets dbListeCorpus = new DBListeProjets();
        // Points first at the dictionary base and its dump; further down it is replaced by an
        // importer for the project base.
        DBImporter dbCreationDiatag =  new DBImporter(BaseDiatag.BASE_DIATAG, "DONNEES_SQL/base_diatag/sauvegarde.sql");
        DBCreerBase dbc = new DBCreerBase();
        
        // For the default project this is ./PROJETS/fables/exporter/sauvegarde_initiale; it is
        // computed before projetCourant can change, so the import below uses the default project
        // name.
        File f_importation  = new File("./PROJETS/"+this.projetCourant+"/exporter/sauvegarde_initiale");
        File fichier_sauvegarde = new File( "DONNEES_SQL/base_diatag/sauvegarde.sql");
                                
        // Checked first because no later step can reach a base without the server; affiche_erreur
        // still runs its drop calls here.
        if  (!dbrbd.rechercheConBase())
        {
            message_erreur = "La connexion à la base de données mysql ne se fait pas. "
                             + "Veuillez revoir votre installation ou démarrer le service Mysql";
            affiche_erreur(message_erreur);
            return ;
        }

        // When the dictionary base is not found, it and the project base are built from saved
        // dumps; when it exists, this whole block, the project import included, is skipped.
        if (!dbListeCorpus.recherche_base(BaseDiatag.BASE_DIATAG)) 
        {
            if (!fichier_sauvegarde.exists())
            {
                message_erreur = "Le repertoire "+
                                           "DONNEES_SQL/base_diatag/sauvegarde.sql n'est pas trouvé.\n";
                affiche_erreur(message_erreur);
                return ;
            }
            // The message dialog is modal, so the wait cursor only appears once the user has
            // closed it.
            JOptionPane.showMessageDialog(desktopPane,
                        "Merci de patienter  pendant le transfert des données",
                        "INFORMATIONS",  JOptionPane.INFORMATION_MESSAGE);
                desktopPane.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            // mkdir makes a single level, which is enough here since the parent is the working
            // directory.
            File repertoire = new File("./PROJETS/");
            if (!repertoire.isDirectory())
            {
                boolean creation = repertoire.mkdir();
                if (!creation)
                {
                    message_erreur = "Le repertoire PROJETS/ n'est pas créé.\n";
                    affiche_erreur(message_erreur);
                    return ;
                }
            }
            // The empty base must exist before the dump can be restored into it.
            if (!dbc.creerBase( BaseDiatag.BASE_DIATAG))
            
            {
                message_erreur = "La base de données " + BaseDiatag.BASE_DIATAG +" n'est pas créée.\n";
                affiche_erreur(message_erreur);
                return ;
            }
            log.trace("initialize() : debut importer diatag");
            if (!dbCreationDiatag.restore(fichier_sauvegarde))
            {
                message_erreur  = "Le dictionnaire n'est pas importé.\n";
                affiche_erreur(message_erreur);
                return ;
            }

            // With a null or empty projetCourant only the dictionary is restored and the project
            // step is skipped.
            if (this.projetCourant != null && this.projetCourant.length() > 0)
            {
                if (!f_importation.exists() 
                        && this.projetCourant != null && this.projetCourant.length() > 0)
                {
                    message_erreur = "Il manque le répertoire "+
                                              f_importation.getPath()+". Ictena ne peut pas fonctionner.\n";
                    affiche_erreur(message_erreur);
                    return ;
                }
                
                      
                if (!dbc.creerBase(this.projetCourant))
                {
                    message_erreur = "La base de données "+
                        this.projetCourant+" n'est pas créée.\n";
                    affiche_erreur(message_erreur);
                    return ;
                }
                log.trace("initialize() : debut importer diatag");
                dbCreationDiatag = new DBImporter(this.projetCourant, f_importation.getPath());
                // Every file in the initial-save directory is restored into the project base in
                // the order listFiles returns them, which File does not guarantee; the first
                // failure stops the loop.
                File[] listFiles = f_importation.listFiles(); 
                for(File f : listFiles )
                {
                    if (!dbCreationDiatag.restore(f))
                    {
                        message_erreur = "Le corpus "+
                            this.projetCourant+" n'est pas importé.\n";
                        affiche_erreur(message_erreur);
                        return ;
                    }
                }
            }
        }
        
        // Reached both after the import above and directly when the dictionary already existed.
        desktopPane.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        log.trace("initialize(): debut recherche du corpus ");
        listeCorpusRetenu = dbListeCorpus.recherche_projet(1);
        
        int nb_projet_retenu =0;
        // A null result and an empty list both count as zero projects.
        if (listeCorpusRetenu == null || listeCorpusRetenu.isEmpty()) 
        {
            nb_projet_retenu=0 ;
        }
        else
        {
            nb_projet_retenu = listeCorpusRetenu.size();
        }

        log.trace("initialize() : nb_projet retenu {}", nb_projet_retenu);

        if (nb_projet_retenu == 0)
        {
            // With no project the user is sent to the new-corpus frame; neither the menu bar nor a
            // search window is created on this path.
            desktopPane.createJIFNouveauCorpus(this);
        }
        else if (nb_projet_retenu != 1)
        {
            log.trace("initialize() : nb  corpus  {}", nb_projet_retenu);
            // The choice list holds the project names in list order, and the first one is
            // preselected.
            Object[] possibilities = new Object[nb_projet_retenu];
            for(int i=0; i<nb_projet_retenu; i++)
            {
                possibilities[i] = listeCorpusRetenu.get(i).getNom();
            }

            Icon icon = UIManager.getIcon("OptionPane.questionIcon");
            String s = null;
            // Cancelling returns null and a blank answer is rejected, so the dialog reopens until
            // a name is picked; pressing Cancel twice before choosing shows it three times.
            while (s == null || s.trim().length()==0)
            {
                s = (String)JOptionPane.showInputDialog(
                    desktopPane,
                    "Choisissez votre projet :\n",
                    "Manquants",
                    JOptionPane.PLAIN_MESSAGE,
                    icon,
                    possibilities,
                    possibilities[0]);
            }
            
            // projetCourant is set before initialize2 and JIFRecherche so that both see the chosen
            // project.
            this.projetCourant = s;
            initialize2();
            new JIFRecherche(this);
        } 
        else 
        {
            log.trace("initialize() : un corpus ");
            // A single project is opened without asking.
            this.projetCourant = listeCorpusRetenu.get(0).getNom();
            initialize2();
            new JIFRecherche(this);
        }
    } 
    
    
   
     /** permet de fermer toutes les fenetres du desktop actifs**/
    public void annuler()
    {
        // getAllFrames includes iconified frames, so every internal frame is disposed, not only
        // the visible ones.
        JInternalFrame[] jif = desktopPane.getAllFrames();
        for (int i=0; i<jif.length;i++)
            jif[i].dispose();

    } 

     // 1 : crosshair
     // 3 : wait
     // 12 : hand
     //0: default
    public  void setCursor(int cursor)
    {
        // The value goes to Cursor.getPredefinedCursor; with no internal frame it is set on the
        // main frame, otherwise only on the first frame getAllFrames returns, and the others keep
        // theirs.
        JInternalFrame[] jif = desktopPane.getAllFrames();
        if (jif == null || jif.length <= 0)
            frame.setCursor(Cursor.getPredefinedCursor(cursor));
        else
            jif[0].setCursor(Cursor.getPredefinedCursor(cursor));
    }

  
    /** affiche une fenetre d'erreur et supprime les bases de données **/
    private void affiche_erreur(String message_erreur) 
    {
        // The cursor is reset first so that a wait cursor set during the import does not stay on
        // after the error.
        desktopPane.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        JOptionPane.showMessageDialog(desktopPane,
			"Erreur " + message_erreur  ,
			"ERREUR",  JOptionPane.ERROR_MESSAGE);
        // Runs after the modal dialog is closed and drops both the dictionary and the
        // projetCourant base, whichever step failed; if the drops succeed, the next start finds no
        // dictionary and runs the whole import again.
        DBSupBase dbs = new DBSupBase();
        dbs.suppDiatag();
        dbs.supprimerBaseProjetComplet(projetCourant);
    }

    
    
    public static void main(String[] args) 
    {
        
        // Construction and initialize run on the Swing event thread, so their dialogs and the
        // database restores hold that thread until they finish.
        SwingUtilities.invokeLater(new Runnable() 
        {
            public void run() 
            {
                Ictena ictena = new Ictena();            
                ictena.initialize();                
            }
        });
    }
   
}
