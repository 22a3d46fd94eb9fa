package pkg2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class ActionChangerProjet implements ActionListener {
    Ictena ictena;

    public ActionChangerProjet(Ictena ictena)
    {
        this.ictena = ictena;
    }

    /**
     * The action command carries the project name, which becomes the current project before
     * anything else is reloaded.
     */
    public void actionPerformed(ActionEvent e)
    {
        String nom = e.getActionCommand();
        ictena.projetCourant = nom;

        // 1. Si ce nouveau projet est segmenté:
        DBRechercheBD dbrbd = new DBRechercheBD();
        // Project state becomes ETAT_PROJET_SEGMENTE when the base search reports the project as
        // segmented, otherwise 0.
        boolean estSegmenter = dbrbd.recherche(ictena.projetCourant);
        if (estSegmenter)
        {
            ictena.etatProjet = Config.ETAT_PROJET_SEGMENTE;
        }
        else
        {
            ictena.etatProjet = 0;
        }

        // 2. Changer les menus principaux
        ictena.jMBGeneral.maj();
        ictena.annuler() ;
        // 3. recherche
        new JIFRecherche(ictena);
    }
}
