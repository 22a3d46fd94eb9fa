/*
 * Checks the fables search window after the reset: first and second start-up, keyword search with
 * case, accent and AND/OR options, refused searches, preview and zoom frames, filtering, sorting
 * and saving of result rows, and the line-count setting. Searches are set up on the dispatch
 * thread, launched as RECHERCHER commands, and read back from articlesASegmenter or the result
 * JTable. Files the tests write go into a new TemporaryFolder for each test, and tests that change
 * static settings put them back at the end.
 */
package pkg2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.swing.JMenu;
import javax.swing.JTextField;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** premier démarrage, recherche, aperçu et zoom sur fables */
public class RechercheTest extends AvecFables {

    @Rule
    public TemporaryFolder dossier = new TemporaryFolder();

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
        assertEquals(Arrays.asList("5"), Ecran.requete("fables", "select count(*) from articles"));
        // fermer disposes every window but leaves the databases and PROJETS, which the second
        // start finds; no repondre follows it, unlike demarrer.
        Ecran.fermer(ictena);

        // un second démarrage ouvre la même fenêtre sans rien charger
        SwingUtilities.invokeLater(() -> {
            // The new instance is assigned to the inherited field, so the @After fermer closes
            // this one.
            ictena = new Ictena();
            ictena.initialize();
        });
        jifr = Ecran.attendre(() -> Ecran.recherche(ictena));
        assertEquals("RECHERCHE : fables", jifr.getTitle());
    }

    /** lance la recherche sur la source Fables et rend les numéros des articles trouvés */
    List<String> chercher(String motsCles, boolean casse, boolean accents, boolean et) throws Exception {
        // All options are set in one invokeAndWait, so the RECHERCHER queued afterwards sees them
        // together.
        SwingUtilities.invokeAndWait(() -> {
            jifr.tabListe[0].setSelectedIndex(0);
            jifr.tFMotsCles.setText(motsCles);
            jifr.jpTypeRecherche.jcbMinMaj.setSelected(casse);
            jifr.jpTypeRecherche.jcbAccent.setSelected(accents);
            (et ? jifr.jpTypeRecherche.jrbAnd : jifr.jpTypeRecherche.jrbOr).setSelected(true);
        });
        Ecran.commande(jifr, "RECHERCHER");
        // Returns only once the keyword field reads empty, copying articlesASegmenter on the
        // dispatch thread at that moment so later searches do not change the returned list.
        return Ecran.attendre(() -> jifr.tFMotsCles.getText().isEmpty() ? new ArrayList<>(jifr.articlesASegmenter) : null);
    }

    @Test
    public void rechercheParMotsCles() throws Exception {
        // The flags are case-sensitive, accent-sensitive and AND, in that order.
        assertEquals(Arrays.asList("3"), chercher("Loup", true, true, true));
        // "renard" en minuscules n'est que dans le Renard et la Cigogne ; sans la casse, aussi dans le Corbeau
        assertEquals(Arrays.asList("4"), chercher("renard", true, true, true));
        assertEquals(Arrays.asList("2", "4"), chercher("renard", false, true, true));
        // sans les accents : "poule" et "Cigogne" ; "eté" trouve "été"
        assertEquals(Arrays.asList("1"), chercher("ete", false, false, true));
        // OR gives the union of the two words' articles, 2, 3 and 4; AND of Renard and Cigogne
        // leaves only 4.
        assertEquals(Arrays.asList("2", "3", "4"), chercher("Loup Renard", true, true, false));
        assertEquals(Arrays.asList("4"), chercher("Renard Cigogne", true, true, true));
    }

    @Test
    public void rechercheRefusee() throws Exception {
        // No source is selected yet, which gives the first refusal; then case on with accents off
        // is refused as a combination.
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
        // The first JTable in the window's tree; selecting its row 0 is what opens the preview.
        JTable table = Ecran.composant(jifr, JTable.class, t -> true);
        SwingUtilities.invokeLater(() -> table.changeSelection(0, 0, false, false));
        JIFApercu apercu = (JIFApercu) Ecran.fenetre(ictena, f -> f instanceof JIFApercu);
        String texte = Ecran.attendre(() -> apercu.get_Pane_article().getText());
        // Either the whole sentence with Loup in red or any highlighted Loup is accepted.
        assertTrue(texte, texte.contains("Un <font color=\"red\">Loup</font> survient") || texte.contains("Loup</font>"));
        Ecran.cliquer(apercu, "ZOOM");
        JIFZoom zoom = (JIFZoom) Ecran.fenetre(ictena, f -> f instanceof JIFZoom);
        String zooms = Ecran.attendre(() -> zoom.pane_zoom.getText());
        // split on "<p" gives one more piece than there are paragraphs, so "a<pb<pc<pd" gives 4
        // pieces and a count of 3.
        assertEquals(3, zooms.split("<p").length - 1);
        assertTrue(zooms, zooms.contains("survient"));
    }

    @Test
    public void sourceNulleEtRubriqueDUnCaractere() throws Exception {
        // Article 5 gets a NULL source and article 3 a one-character livre; reopening fables
        // through CORPUS gives a new JIFRecherche, distinct from jifr, which must list Config.NC
        // and Fables.
        Ecran.modifier("fables", "update articles set source=NULL where arti_cle=5", "update articles set livre='/' where arti_cle=3");
        SwingUtilities.invokeLater(Ecran.menu(ictena, "CORPUS", "fables")::doClick);
        JIFRecherche j = (JIFRecherche) Ecran.fenetre(ictena, f -> f instanceof JIFRecherche && f != jifr);
        assertEquals(Arrays.asList(Config.NC, "Fables"), Ecran.attendre(() -> {
            List<Object> l = new ArrayList<>();
            for (int i = 0; i < j.tabListe[0].getModel().getSize(); i++) {
                l.add(j.tabListe[0].getModel().getElementAt(i));
            }
            // Returns null until both entries are in the model, so attendre keeps polling.
            return l.size() == 2 ? l : null;
        }));
        SwingUtilities.invokeAndWait(() -> {
            // Index 1 is Fables, after Config.NC.
            j.tabListe[0].setSelectedIndex(1);
            j.tFMotsCles.setText("Loup");
        });
        Ecran.commande(j, "RECHERCHER");
        Ecran.attendre(() -> j.articlesASegmenter.size() == 1);
        JTable table = Ecran.composant(j, JTable.class, t -> true);
        SwingUtilities.invokeLater(() -> table.changeSelection(0, 0, false, false));
        JIFApercu apercu = (JIFApercu) Ecran.fenetre(ictena, f -> f instanceof JIFApercu);
        Ecran.attendre(() -> apercu.get_Pane_article().getText().contains("survient"));
    }

    List<String> colonne(JTable table, int c) throws Exception {
        List<String> l = new ArrayList<>();
        for (String v : Ecran.colonne(table.getModel(), c)) {
            // Drops every asterisk, so "*3*" reads as "3".
            l.add(v.replace("*", ""));
        }
        return l;
    }

    String lire(File f) throws Exception {
        return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
    }

    @Test
    public void filtrerTrierSauvegarder() throws Exception {
        // par source et par date
        SwingUtilities.invokeAndWait(() -> {
            jifr.tabListe[0].setSelectedIndex(0);
            jifr.tabListe[1].setSelectedIndex(0);
        });
        Ecran.commande(jifr, "RECHERCHER");
        JTable table = Ecran.composant(jifr, JTable.class, t -> true);
        Ecran.attendre(() -> table.getRowCount() == 5);
        // double clic sur l'en-tête TITRE
        SwingUtilities.invokeAndWait(() -> {
            // Header column 4 is TITRE; mouseClicked is called directly with the header as source
            // and click count 2, and the expected order is 1, 2, 5, 3, 4.
            Rectangle r = table.getTableHeader().getHeaderRect(4);
            jifr.mouseClicked(new MouseEvent(table.getTableHeader(), MouseEvent.MOUSE_CLICKED, 0, 0, r.x + 2, r.y + 2, 2, false));
        });
        assertEquals(Arrays.asList("1", "2", "5", "3", "4"), colonne(table, 0));
        // une valeur choisie filtre les résultats, REINITIALISER les rend
        SwingUtilities.invokeAndWait(() -> table.changeSelection(2, 3, false, false));
        Ecran.commande(jifr, "RECHERCHER_2");
        Ecran.attendre(() -> table.getRowCount() == 1);
        assertEquals(Arrays.asList("5"), colonne(table, 0));
        Ecran.cliquer(jifr, "REINITIALISER");
        Ecran.attendre(() -> table.getRowCount() == 5);
        // les lignes marquées sont ajoutées au fichier
        SwingUtilities.invokeAndWait(() -> {
            // changeSelection with both flags false clears the previous selection each time, yet
            // rows 0 and 3, articles 1 and 3, are both expected in the file.
            table.changeSelection(0, 5, false, false);
            table.changeSelection(3, 5, false, false);
        });
        Ecran.commande(jifr, "EXPLORATEUR_2");
        File f = new File(dossier.getRoot(), "lignes");
        // The name is given without an extension; the file appears as lignes.txt, and until it can
        // be read the exception turns into null so attendre keeps waiting.
        Ecran.choisirFichier(f);
        String texte = Ecran.attendre(() -> {
            try {
                return lire(new File(f.getPath() + ".txt"));
            } catch (Exception e) {
                return null;
            }
        });
        assertTrue(texte, texte.contains("1 * Fables * 31/03/1668 * Livre premier * La Cigale et la Fourmi *"));
        assertTrue(texte, texte.contains("3 * Fables"));
        // Counting " * Fables" through split shows exactly two rows were written.
        assertEquals(2, texte.split(" \\* Fables").length - 1);
        // une ligne marquée puis un tri : la marque ne vaut plus
        SwingUtilities.invokeAndWait(() -> {
            // Row 0 is marked and then column 0 is sorted before saving, which must now be
            // refused.
            table.changeSelection(0, 5, false, false);
            Rectangle r = table.getTableHeader().getHeaderRect(0);
            jifr.mouseClicked(new MouseEvent(table.getTableHeader(), MouseEvent.MOUSE_CLICKED, 0, 0, r.x + 2, r.y + 2, 2, false));
        });
        Ecran.commande(jifr, "EXPLORATEUR_2");
        assertEquals("Merci de sélectionner les articles à enregistrer", Ecran.repondre(JOptionPane.OK_OPTION));
    }

    @Test
    public void sauvegardesDeLApercuEtDuZoom() throws Exception {
        chercher("Loup", true, true, true);
        JTable table = Ecran.composant(jifr, JTable.class, t -> true);
        SwingUtilities.invokeLater(() -> table.changeSelection(0, 0, false, false));
        JIFApercu apercu = (JIFApercu) Ecran.fenetre(ictena, f -> f instanceof JIFApercu);
        // Waits for text in the preview, then selects all of it before SAUVEGARDER.
        Ecran.attendre(() -> apercu.get_Pane_article().getDocument().getLength() > 0);
        SwingUtilities.invokeAndWait(() -> apercu.get_Pane_article().select(0, apercu.get_Pane_article().getDocument().getLength()));
        Ecran.cliquer(apercu, "SAUVEGARDER");
        File f = new File(dossier.getRoot(), "apercu.txt");
        Ecran.choisirFichier(f);
        Ecran.attendre(() -> f.isFile());
        // sources/fables/fables.rtf est trouvé et passé à Desktop.open, qui n'a ici aucun programme pour lui
        Ecran.cliquer(apercu, "FICHIER RTF");
        assertEquals("Désolé, le fichier n'a pas réussi à s'ouvrir", Ecran.repondre(JOptionPane.OK_OPTION));
        // getFichierRTF swaps only the final extension: "v1.2/fables.txt" gives "v1.2/fables.rtf",
        // so the dot in the directory name is left alone.
        Article a = new Article();
        a.setFichierTxt("v1.2/fables.txt");
        assertEquals("v1.2/fables.rtf", a.getFichierRTF());

        Ecran.cliquer(apercu, "ZOOM");
        JIFZoom zoom = (JIFZoom) Ecran.fenetre(ictena, z -> z instanceof JIFZoom);
        Ecran.cliquer(zoom, "SAUVEGARDER");
        File z = new File(dossier.getRoot(), "zoom.txt");
        Ecran.choisirFichier(z);
        Ecran.attendre(() -> z.isFile() && z.length() > 0);
        assertTrue(lire(z).contains("survient à jeun qui cherchait aventure"));
        // un zoom de deux mots
        SwingUtilities.invokeAndWait(() -> Ecran.composant(zoom, JTextField.class, t -> true).setText("2"));
        Ecran.cliquer(zoom, "RAFRAICHIR");
        JIFZoom zoom2 = (JIFZoom) Ecran.fenetre(ictena, x -> x instanceof JIFZoom && x != zoom);
        String texte = Ecran.attendre(() -> {
            try {
                // The document's plain text is read, not the pane's HTML; BadLocationException
                // gives null, which keeps attendre polling.
                return zoom2.pane_zoom.getDocument().getText(0, zoom2.pane_zoom.getDocument().getLength());
            } catch (javax.swing.text.BadLocationException e) {
                return null;
            }
        });
        assertTrue(texte, texte.contains("survient à"));
        assertFalse(texte, texte.contains("cherchait"));
        // Puts nb_mot_zoom back to Config.NB_MOTS_ZOOM after the zoom was set to 2 words.
        ictena.nb_mot_zoom = Config.NB_MOTS_ZOOM;
    }

    @Test
    public void nombreDeLignesAffichees() throws Exception {
        // The static value is saved first: "abc" must leave it unchanged, and after "20" the old
        // value is put back for the other tests.
        int avant = Config_mise_en_page.nb_ligne_segments;
        SwingUtilities.invokeLater(Ecran.menu(ictena, "AFFICHAGE", "Nombre de lignes affichées")::doClick);
        Ecran.saisir("abc");
        assertEquals("Merci de saisir un nombre.", Ecran.repondre(JOptionPane.OK_OPTION));
        assertEquals(avant, Config_mise_en_page.nb_ligne_segments);
        SwingUtilities.invokeLater(Ecran.menu(ictena, "AFFICHAGE", "Nombre de lignes affichées")::doClick);
        Ecran.saisir("20");
        Ecran.attendre(() -> Config_mise_en_page.nb_ligne_segments == 20);
        Config_mise_en_page.nb_ligne_segments = avant;
    }
}
