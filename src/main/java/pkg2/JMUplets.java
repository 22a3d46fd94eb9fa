package pkg2;

import couple.ActionChangerUplets;
import couple.DBRechercheUplet;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**Classe qui gère les fonctions inhérentes aux uplets.
 * 
 */
public class JMUplets extends JMenu {

    private static final Logger log = LoggerFactory.getLogger(JMUplets.class);
    /**liste des éléments de ce menu*/
    ArrayList<JMenuItem> jMListeUplets;
    /**liste d'éléments servant à établir la liste globale*/
    ArrayList<String> listeUplets;
    Ictena ictena;

    public JMUplets(Ictena ictena) {
        this.ictena = ictena;
        setText("N-UPLETS");
        jMListeUplets = new ArrayList<JMenuItem>();

        majMenu();
    }

    /**Recherche la liste des uplets disponibles et mets à jour le menu "Uplets"*/
    public void majMenu() {
        removeAll();
        Config_fichier.getRepIndex(ictena.projetCourant);
        // The names come from a HashMap, so their order in the menu follows the map's iteration
        // order, not the order of the keys.
        HashMap<Integer, String> map = new DBRechercheUplet(ictena.projetCourant).getListeNomUplet();
        listeUplets = new ArrayList<String>();
        for (Map.Entry<Integer, String> e : map.entrySet()) {
            listeUplets.add(e.getValue());
        }
        /* si la liste contient des éléments, on les ajoute à la liste des menus JMenuItem
         */
        if (listeUplets != null && listeUplets.size() > 0) {
            for (int i = 0; i < listeUplets.size(); i++) {
                String nom = listeUplets.get(i);
                jMListeUplets.add(i, new JMenuItem(nom));
                // écouteur pour CHOISIR L'UPLET CHOISI
                jMListeUplets.get(i).addActionListener(new ActionChangerUplets(ictena));
                add(jMListeUplets.get(i));
            }
        }
    }

    /**Retourne la liste des menus*/
    public ArrayList<JMenuItem> getJMUListe() {
        return jMListeUplets;
    }
}
