/*
 * Exports the current project's database into a new timestamped folder under the project's export
 * directory. It refuses to run if that folder already exists and asks for confirmation before
 * exporting. It then runs DBExporter with a wait cursor and reports either failure or the elapsed
 * seconds.
 */
package pkg2;

import Utiles.MaDate;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JOptionPane;

public class ActionExporter implements ActionListener {
    String date_heure;
    String nomDuRepertoire;
    Ictena ictena;
	/**
	 * Incremented on every click.
	 */
	int compteur=0;

    public ActionExporter(Ictena ictena)
    {
        this.ictena = ictena;
    }

    public void actionPerformed(ActionEvent e)
    {
    	compteur++;
        date_heure = MaDate.getDateHeureCourante();
        String rep_base = Config_fichier.getRepExporter(ictena.projetCourant);

        // One folder per export instant; two exports within the same timestamp resolve to the same
        // path and the second is refused below.
        nomDuRepertoire = rep_base + "/" + date_heure + "/";

        File rep = new File(nomDuRepertoire);
        if (rep.exists())
        {
            JOptionPane.showMessageDialog(ictena.desktopPane, "Le fichier " + date_heure + " existe déjà. Supprimez-le.");
            return;
        }
        if (!rep.isDirectory())
        {
            // The folder is created before the confirmation dialog, so it stays on disk even when
            // the user answers anything other than yes.
            rep.mkdirs();
        }
        rep = new File(Config_fichier.getRepProjet(ictena.projetCourant));
        int reponse = JOptionPane.showConfirmDialog(ictena.desktopPane,
        "Nous allons exporter les données de la base vers le répertoire \n" + rep.getAbsolutePath() + " \n" +
        "Ce répertoire est A CONSERVER et vous sera demandé lors d'une importation.\n"
        +"Merci de patienter car l'exportation peut être longue.");
        if (reponse != JOptionPane.YES_OPTION)
        {
            return;
        }
        ictena.setCursor(Cursor.WAIT_CURSOR);


        long debut = System.currentTimeMillis();
        DBExporter dbe = new DBExporter(ictena.projetCourant, nomDuRepertoire);
        // The cursor is reset before the error dialog so the wait cursor does not stay after a
        // failed export.
        if (! dbe.execute())
        {
            ictena.setCursor(Cursor.DEFAULT_CURSOR);
            JOptionPane.showMessageDialog(ictena.desktopPane, "Erreur lors de l'exportation. Consulter l'administrateur.");
            return;
        }
        // Integer division truncates to whole seconds, so 2500 ms is reported as 2.
        long duree = (System.currentTimeMillis() - debut)/ 1000L;

        ictena.setCursor(Cursor.DEFAULT_CURSOR);
        JOptionPane.showMessageDialog(ictena.desktopPane, "L'exportation de la base " + ictena.projetCourant +
                " est réussie.\n" + "temps : " + duree + " seconde(s).");


    }
}
