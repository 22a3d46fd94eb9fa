package pkg2;

import java.util.ArrayList;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

import brirerel.ActionChangerBrirerel;
import brirerel.DBRechercheBrirerel;

public class JMBrirerel extends JMenu {

    /**liste des éléments de ce menu*/
    ArrayList<JMenuItem> jMListeBrirerel;
    /**liste d'éléments servant à établir la liste globale*/
    ArrayList<String> listeBrirerel;
    Ictena ictena;

    public JMBrirerel(Ictena ictena) {
        this.ictena = ictena;

        setText("BRIREREL");
        jMListeBrirerel = new ArrayList<JMenuItem>();


        majMenu();
    }

    /**Recherche la liste des phénomènes disponibles et mets à jour le menu "Phénomène"*/
    public void majMenu() {
        // The visible menu is emptied, but jMListeBrirerel keeps the items from earlier calls.
        removeAll();
        /** va chercher la liste des phénomènes du projet courant*/
        listeBrirerel = new DBRechercheBrirerel().recherche_phenomenes(ictena.projetCourant);

        /* si la liste contient des éléments, on les ajoute à la liste des menus JMenuItem
         */
        if (listeBrirerel != null && listeBrirerel.size() > 0) {
            for (int i = 0; i < listeBrirerel.size(); i++) {
                String nom = listeBrirerel.get(i);
                jMListeBrirerel.add(i, new JMenuItem(nom));
                // écouteur pour CHOISIR LE BRIREREL
                jMListeBrirerel.get(i).addActionListener(new ActionChangerBrirerel(ictena));
                add(jMListeBrirerel.get(i));
            }
        }
    }

    /**Retourne la liste des menus*/
    public ArrayList<JMenuItem> getJMIListe() {
        return jMListeBrirerel;
    }
}
