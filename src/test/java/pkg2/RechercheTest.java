package pkg2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JMenu;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** premier démarrage, recherche, aperçu et zoom sur fables */
public class RechercheTest {

    Ictena ictena;
    JIFRecherche jifr;

    @Before
    public void demarrer() throws Exception {
        Ecran.serveurVide();
        ictena = Ecran.demarrer();
        jifr = Ecran.recherche(ictena);
    }

    @After
    public void fermer() throws Exception {
        Ecran.fermer(ictena);
    }

    @Test
    public void premierDemarragePuisSecond() throws Exception {
        assertEquals("RECHERCHE : fables", jifr.getTitle());
        List<String> menus = new ArrayList<>();
        for (int i = 0; i < ictena.jMBGeneral.getMenuCount(); i++) {
            menus.add(((JMenu) ictena.jMBGeneral.getMenu(i)).getText());
        }
        assertEquals(Arrays.asList("CORPUS", "DICTIONNAIRE", "CO-TEXTES / COLLOCATIONS", "AFFICHAGE", "N-UPLETS",
                "BRIREREL"), menus);
        assertEquals("Fables", jifr.tabListe[0].getModel().getElementAt(0));
        assertEquals(Arrays.asList("4"), Ecran.requete("fables", "select count(*) from articles"));
        Ecran.fermer(ictena);

        // un second démarrage ouvre la même fenêtre sans rien charger
        SwingUtilities.invokeLater(() -> {
            ictena = new Ictena();
            ictena.initialize();
        });
        jifr = Ecran.attendre(() -> Ecran.recherche(ictena));
        assertEquals("RECHERCHE : fables", jifr.getTitle());
    }

    /** lance la recherche sur la source Fables et rend les numéros des articles trouvés */
    List<String> chercher(String motsCles, boolean casse, boolean accents, boolean et) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            jifr.tabListe[0].setSelectedIndex(0);
            jifr.tFMotsCles.setText(motsCles);
            jifr.jpTypeRecherche.jcbMinMaj.setSelected(casse);
            jifr.jpTypeRecherche.jcbAccent.setSelected(accents);
            (et ? jifr.jpTypeRecherche.jrbAnd : jifr.jpTypeRecherche.jrbOr).setSelected(true);
        });
        Ecran.commande(jifr, "RECHERCHER");
        return Ecran.attendre(() -> jifr.tFMotsCles.getText().isEmpty() ? new ArrayList<>(jifr.articlesASegmenter) : null);
    }

    @Test
    public void rechercheParMotsCles() throws Exception {
        assertEquals(Arrays.asList("3"), chercher("Loup", true, true, true));
        // "renard" en minuscules n'est que dans le Renard et la Cigogne ; sans la casse, aussi dans le Corbeau
        assertEquals(Arrays.asList("4"), chercher("renard", true, true, true));
        assertEquals(Arrays.asList("2", "4"), chercher("renard", false, true, true));
        // sans les accents : "poule" et "Cigogne" ; "eté" trouve "été"
        assertEquals(Arrays.asList("1"), chercher("ete", false, false, true));
        assertEquals(Arrays.asList("2", "3", "4"), chercher("Loup Renard", true, true, false));
        assertEquals(Arrays.asList("4"), chercher("Renard Cigogne", true, true, true));
    }

    @Test
    public void rechercheRefusee() throws Exception {
        Ecran.commande(jifr, "RECHERCHER");
        assertEquals("Merci de choisir une source.", Ecran.repondre(JOptionPane.OK_OPTION));
        SwingUtilities.invokeAndWait(() -> {
            jifr.tabListe[0].setSelectedIndex(0);
            jifr.tFMotsCles.setText("Loup");
            jifr.jpTypeRecherche.jcbAccent.setSelected(false);
        });
        Ecran.commande(jifr, "RECHERCHER");
        assertTrue(Ecran.repondre(JOptionPane.OK_OPTION).contains("sensibles à la casse et insensibles aux accents"));
    }

    @Test
    public void apercuEtZoom() throws Exception {
        chercher("Loup", true, true, true);
        JTable table = Ecran.composant(jifr, JTable.class, t -> true);
        SwingUtilities.invokeLater(() -> table.changeSelection(0, 0, false, false));
        JIFApercu apercu = (JIFApercu) Ecran.fenetre(ictena, f -> f instanceof JIFApercu);
        String texte = Ecran.attendre(() -> apercu.get_Pane_article().getText());
        assertTrue(texte, texte.contains("Un <font color=\"red\">Loup</font> survient") || texte.contains("Loup</font>"));
        Ecran.cliquer(apercu, "ZOOM");
        JIFZoom zoom = (JIFZoom) Ecran.fenetre(ictena, f -> f instanceof JIFZoom);
        String zooms = Ecran.attendre(() -> zoom.pane_zoom.getText());
        assertEquals(3, zooms.split("<p").length - 1);
        assertTrue(zooms, zooms.contains("survient"));
    }
}
