/*
 * Builds the "AFFICHAGE" menu, whose single item asks the user how many lines to display and
 * stores a valid answer in the shared Config_mise_en_page.nb_ligne_segments. The dialog is
 * pre-filled with the current value; cancelling, an empty answer, non-numeric text and numbers
 * below 1 each show a message and leave the setting unchanged.
 */
package pkg2;

import Utiles.MaChaine1;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

public class JMAffichage extends JMenu {


    ArrayList<JMenuItem> jMListe = new ArrayList<JMenuItem>();
    Ictena ictena;

    public JMAffichage(Ictena ictena) {

        this.ictena = ictena;
        setText("AFFICHAGE");

        JMenuItem jMLigne = new JMenuItem("Nombre de lignes affichées");
        jMLigne.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                affiche_boite();
            }
        });
        jMListe.add(jMLigne);
        // Items reach the menu in the order they were added to jMListe.
        for (JMenuItem menu : jMListe) {
            add(menu);
        }

    }

    private void affiche_boite() {
        String message = "Combien de lignes voulez-vous afficher ?";
        String reponse = JOptionPane.showInputDialog(ictena.desktopPane, message, Config_mise_en_page.nb_ligne_segments);
        // showInputDialog returns null on cancel, so cancelling and an empty answer get the same
        // "greater than 0" message.
        if (reponse == null || reponse.length() == 0) {
            message = "Merci de saisir un nombre strictement supérieur à 0.";
            JOptionPane.showMessageDialog(ictena.desktopPane, message);
            return;
        } else {
            // Trimming lets an answer such as " 12 " pass the number check.
            reponse = reponse.trim();
            if (MaChaine1.estNombre(reponse)) {
                int reponse_int = Integer.parseInt(reponse);
                // For example "0" or "-3" is refused, while "12" becomes the new line count.
                if (reponse_int < 1) {
                    message = "Merci de saisir un nombre strictement supérieur à 0.";
                    JOptionPane.showMessageDialog(ictena.desktopPane, message);

                } else {
                    Config_mise_en_page.nb_ligne_segments = reponse_int;
                }
            } else {
                message = "Merci de saisir un nombre.";
                JOptionPane.showMessageDialog(ictena.desktopPane, message);
            }

            return;
        }
    }

    private void affiche_erreur() {
        String message = "Merci de saisir un nombre.";
        JOptionPane.showMessageDialog(ictena.desktopPane, message);
        affiche_boite();
    }
}
