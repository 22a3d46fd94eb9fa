/*
 * Assembles the main menu bar from six submenus, all built from the shared Ictena. ajouteMenu
 * empties the bar and re-adds the current field values in a fixed order, so a replaced submenu
 * only appears once ajouteMenu runs. The maj* methods remove the old submenu, build a fresh one
 * whose constructor reloads its entries for ictena.projetCourant, then redraw; maj does this for
 * the dictionary, index, n-uplet and BRIREREL menus. The CORPUS and AFFICHAGE menus are built once
 * and never replaced here.
 */
package pkg2;

import java.util.ArrayList;

import javax.swing.JMenuBar;

/**Classe qui gère la barre de menu.
 * 
 */
public class JMBGeneral extends JMenuBar {

    ArrayList<String> listeProjets;
    ArrayList<String> listeSegmentation;
    ArrayList<String> listeBrirerel;
    ArrayList<String> index;
    ArrayList<String> listeUplets;
    JMDico jMSegmentation;
    JMCorpus jMProjets;
    JMBrirerel jMBrirerel;
    JMIndex jMIndex;
    JMUplets jMUplets;
    JMAffichage jMAffichage;
    Ictena ictena;


    public JMBGeneral(Ictena ictena) {
        this.ictena = ictena;
        //affiche la source courante
        jMProjets = new JMCorpus(ictena);

        jMSegmentation = new JMDico(ictena);
        jMIndex = new JMIndex(ictena);
        jMAffichage = new JMAffichage(ictena);
        jMUplets = new JMUplets(ictena);
        jMBrirerel = new JMBrirerel(ictena);
        ajouteMenu();
    }

    public void ajouteMenu() {
        // Emptying first keeps repeated calls from adding the same menus twice; the add order sets
        // their left-to-right order.
        removeAll();
        add(jMProjets);
        add(jMSegmentation);
        add(jMIndex);
        add(jMAffichage);
        add(jMUplets);
        add(jMBrirerel);
    }

    public JMCorpus getJMProjets() {
        return jMProjets;
    }

    public JMDico getJMSegmentation() {
        return jMSegmentation;
    }

    /**
     * Only the field changes; the bar keeps showing the previous menu until ajouteMenu is called.
     */
    public void setJMSegmentation(JMDico jms) {
        this.jMSegmentation = jms;
    }

    public JMBrirerel getJMBrirerel() {
        return jMBrirerel;
    }

    public JMIndex getJMIndex() {
        return jMIndex;
    }

    public JMUplets getJMUplets() {
        return jMUplets;
    }


    /**
     * Only the field changes; the bar is unchanged until ajouteMenu runs.
     */
    public void setJMBrirerel(JMBrirerel jMBrirerel) {
        this.jMBrirerel = jMBrirerel;
    }

    public void majJMSegmentation() {
        if (jMSegmentation != null) {
            supprimerJMSegmentation();
        }
        this.jMSegmentation = new JMDico(ictena);
        ajouteMenu();
    }

    /**
     * Unlike the other maj* methods this one does not call ajouteMenu, so the old menu is removed
     * and the new one stays off the bar until ajouteMenu runs, as maj does at its end.
     */
    public void majJMBrirerel() {
        if (jMBrirerel != null) {
            supprimerJMBrirerel();
        }
        this.jMBrirerel = new JMBrirerel(ictena);
    }

    public void majJMIndex() {
        if (jMIndex != null) {
            supprimerJMIndex();
        }
        this.jMIndex = new JMIndex(ictena);
        ajouteMenu();
    }

    public void majJMUplets() {
        if (jMUplets != null) {
            supprimerJMUplets();
        }
        this.jMUplets = new JMUplets(ictena);
        ajouteMenu();
    }

    /**
     * Each call rebuilds four submenus, and the final ajouteMenu places them all in the fixed
     * order.
     */
    public void maj() {
        majJMSegmentation();
        majJMIndex();
        majJMUplets();
        majJMBrirerel();
        ajouteMenu();
    }

    public void supprimerJMSegmentation() {
        if (jMSegmentation != null) {
            remove(jMSegmentation);
        }
    }

    public void supprimerJMBrirerel() {
        if (jMBrirerel != null) {
            remove(jMBrirerel);
        }
    }

    public void supprimerJMIndex() {
        if (jMIndex != null) {
            remove(jMIndex);
        }
    }

    public void supprimerJMUplets() {
        if (jMUplets != null) {
            remove(jMUplets);
        }
    }
}
