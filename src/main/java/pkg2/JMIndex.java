package pkg2;

import index.ActionChangerIndex;
import index.DBRechercheIndex;

import java.util.ArrayList;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

/**Classe qui gère les fonctions inhérentes à l'index.
 * 
 */
public class JMIndex extends JMenu {

    /**liste des éléments de ce menu*/
    ArrayList<JMenuItem> jMListeIndex;
    /**liste d'éléments servant à établir la liste globale*/
    ArrayList<String> listeIndex;
    Ictena ictena;

    public JMIndex(Ictena ictena) {
        this.ictena = ictena;
        setText("CO-TEXTES / COLLOCATIONS");
        jMListeIndex = new ArrayList<JMenuItem>();

        majMenu();
    }

    /**Recherche la liste des index disponibles et mets à jour le menu "Index"*/
    public void majMenu() {
        // The visible menu is emptied, but jMListeIndex keeps its old items; the new ones are
        // inserted in front of them.
        removeAll();
        // The return value is ignored, so this call matters only for its effects.
        Config_fichier.getRepIndex(ictena.projetCourant);
        listeIndex = new DBRechercheIndex().rechercheListeIndex(ictena.projetCourant);

        /* si la liste contient des éléments, on les ajoute à la liste des menus JMenuItem
         */
        if (listeIndex != null && listeIndex.size() > 0) {
            for (int i = 0; i < listeIndex.size(); i++) {
                String nom = listeIndex.get(i);
                jMListeIndex.add(i, new JMenuItem(nom));
                // écouteur pour CHOISIR L'INDEX CHOISIE
                jMListeIndex.get(i).addActionListener(new ActionChangerIndex(ictena));
                add(jMListeIndex.get(i));
            }
        }
    }

    /**Retourne la liste des menus*/
    public ArrayList<JMenuItem> getJMIListe() {
        return jMListeIndex;
    }
}
