/*
 * Builds the "CORPUS" menu: a "Nouveau" item, an "Ouvrir" submenu with one item per project, then
 * delete, export and import items, each wired to its own action built from Ictena. The project
 * names are read once from DBListeCorpus.recherche_projet in the constructor; later changes go
 * through addProjet and suppProjet, which keep jMIListeProjet and the "Ouvrir" submenu in step.
 */
package pkg2;

import java.util.ArrayList;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JSeparator;

public class JMCorpus extends JMenu {

    /**
     * liste des éléments de ce menu
     */
    ArrayList<JMenuItem> jMIListeProjet;
    /**
     * liste d'éléments servant à établir la liste globale
     */
    ArrayList<String> listeProjets;
    /**
     * gère les noms des projets
     */
    JMenu ouvrir;
    Ictena ictena;

    public JMCorpus(Ictena ictena) {
        this.ictena = ictena;
        // The names must be loaded before majListeProjet runs further down, since it walks this
        // list.
        listeProjets = DBListeCorpus.recherche_projet();
        setText("CORPUS");

        // nouveau projet
        JMenuItem jMINouveau = new JMenuItem("Nouveau");
        // écouteur pour un nouveau projet
        jMINouveau.addActionListener(new ActionNouvelleSource(ictena));
        jMINouveau.setText("Nouveau");
        add(jMINouveau);
        add(new JSeparator());

        ouvrir = new JMenu("Ouvrir");
        // The list must exist before majListeProjet, because each addProjet call appends to it.
        jMIListeProjet = new ArrayList<JMenuItem>();
        majListeProjet();  //ajoute au menu "Ouvrir" un élément par projet de la liste
        add(ouvrir);
        add(new JSeparator());

        // supprimer
        JMenuItem jMISupprimer = new JMenuItem();
        // écouteur pour supprimer un projet
        jMISupprimer.addActionListener(new ActionSuppProjet(ictena));
        jMISupprimer.setText("Supprimer toutes les données du projet");
        add(jMISupprimer);

        // exporter
        JMenuItem jMIExporter = new JMenuItem("Exporter");
        // écouteur pour l'export
        jMIExporter.addActionListener(new ActionExporter(ictena));
        jMIExporter.setText("Exporter");
        add(jMIExporter);

        // importer
        JMenuItem jMIImporter = new JMenuItem("Importer");
        // écouteur pour l'import
        jMIImporter.addActionListener(new ActionImporter(ictena));
        jMIImporter.setText("Importer");
        add(jMIImporter);
    }

    /**
     * Each item gets its own ActionChangerProjet listener; adding a name twice gives two separate
     * items.
     */
    public void addProjet(String nom) {
        JMenuItem nv = new JMenuItem(nom);
        jMIListeProjet.add(nv);
        ouvrir.add(nv);
        nv.addActionListener(new ActionChangerProjet(ictena));
    }

    /**
     * Only the first item whose text equals nom is hidden, and it stays in jMIListeProjet and in
     * the submenu.
     */
    public void suppProjet(String nom) {
        if (jMIListeProjet != null && jMIListeProjet.size() > 0) {
            for (int i = 0; i < jMIListeProjet.size(); i++) {
                JMenuItem menuCourant = jMIListeProjet.get(i);
                if (menuCourant.getText().equals(nom)) {
                    jMIListeProjet.get(i).setVisible(false);
                    return;
                }
            }
        }
    }

    /**
     * A null or empty project list leaves the "Ouvrir" submenu empty.
     */
    private void majListeProjet() {
        if (listeProjets != null && listeProjets.size() > 0) {
            for (int i = 0; i < listeProjets.size(); i++) {
                String nom = listeProjets.get(i);
                addProjet(nom);
            }
        }
    }

    private void supprimeListeProjet() {
        if (jMIListeProjet != null && jMIListeProjet != null && jMIListeProjet.size() > 0) {
            for (int i = 0; i < jMIListeProjet.size(); i++) {
                jMIListeProjet.remove(jMIListeProjet.get(i));
            }
        }
    }
}
