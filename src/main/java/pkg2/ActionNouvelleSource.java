/*
 * Resets the application state through annuler() and then calls the desktop pane's
 * createJIFNouveauCorpus with the main application object.
 */
package pkg2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class ActionNouvelleSource implements ActionListener {
    Ictena ictena;
    public ActionNouvelleSource(Ictena ictena)
    {
        this.ictena = ictena;
    }
    public void actionPerformed(ActionEvent e)
    {
        ictena.annuler() ;
        ictena.desktopPane.createJIFNouveauCorpus(ictena);
    }
}
