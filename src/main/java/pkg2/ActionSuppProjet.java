/*
 * Deletes the current project once the user confirms. It first calls annuler, asks for
 * confirmation, then removes the project's database and its directory. Both deletions run even if
 * one fails: database errors collect in a shared buffer, and the directory step returns a flag.
 * Each failure gets its own message, and the success message appears only when both worked. The
 * menus are refreshed afterwards.
 */
package pkg2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import Utiles.Fichiers.ShowFiles;

import javax.swing.JOptionPane;

public class ActionSuppProjet implements ActionListener {
    
    Ictena ictena;
    // constructeur
    public ActionSuppProjet(Ictena ictena){
        this.ictena = ictena;
    }

    @Override
    public void actionPerformed(ActionEvent e) {

        // 1) annulation des liens du projet
         ictena.annuler();

        // 2) confirmation de la demande de l'utilisateur
        int confirmer = confirmationSupp();
        // Any answer but Yes cancels, including closing the dialog (CLOSED_OPTION, -1). By then
        // annuler has already run.
        if (confirmer != JOptionPane.YES_OPTION){
            JOptionPane.showMessageDialog(ictena.desktopPane, "Aucune donnée n'a été supprimée.");
            return;
        }
        // 3) suppression de la base et du répertoire du projet
        StringBuffer erreur = new StringBuffer();
        // DBCreerBase appends its errors to erreur, which is checked after both deletions.
        DBCreerBase dbcb = new DBCreerBase(erreur);
        // suppression de la base associée
        dbcb.supprimerBaseProjet(ictena.projetCourant);
        // suppression du répertoire
        ShowFiles sf = new ShowFiles(Config_fichier.getRepProjet(ictena.projetCourant));
        boolean resultat = sf.suppFiles(new File(Config_fichier.getRepProjet(ictena.projetCourant)));
        
        if (erreur.length() > 0) {
            JOptionPane.showMessageDialog(ictena.desktopPane, "erreur de suppression dans la base (consulter un administrateur)\n" + erreur.toString());
        }
        if (!resultat) {
            JOptionPane.showMessageDialog(ictena.desktopPane, "Le répertoire situé au même endroit que Ictena  n'est pas supprimé.\n" + erreur.toString());
        }
        if (erreur.length() == 0 && resultat) {
            JOptionPane.showMessageDialog(ictena.desktopPane, "Toutes les données concernant votre corpus sont supprimées");
        }
        
        // 4) mise à jour des menus
            try {
                // Any exception from the menu update is caught and shown, because the data is
                // already deleted at this point.
                ictena.jMBGeneral.jMProjets.suppProjet(ictena.projetCourant);
                ictena.jMBGeneral.majJMSegmentation();

            } catch (Exception ex) {
                JOptionPane.showMessageDialog(ictena.desktopPane, 
                        "Erreur : \nActionSuppProjet : Nous avons rencontré un problème de mise à jour des menus \n" + ex);
            }
    }
    
    /**
     * Returns the raw showConfirmDialog value: YES_OPTION, NO_OPTION or CLOSED_OPTION.
     */
    public int confirmationSupp(){
        int resultat = 0;
        resultat = JOptionPane.showConfirmDialog(ictena.desktopPane, 
                    "Voulez-vous supprimé le corpus \n" + ictena.projetCourant + " ? \n" 
                  + "ATTENTION :  cette action SUPPRIMERA TOUTES les données concernant ce corpus ", 
                  "Suppression d'un corpus ", JOptionPane.YES_NO_OPTION);
        return resultat;
    }
    
}
