/*
 * Tests DICTIONNAIRE on the five fables articles found by an empty search before each test. It
 * builds a dictionary with Ecran.dictionnaire and reads its JTable. The checks cover
 * case-sensitive counts, sorting by count from a header click, merging case, the articles of a
 * word and their preview, and saving to a file or a directory. They also cover reopening after a
 * project change, sorting after the word file is deleted, and refused names.
 */
package dictionnaire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.JTableHeader;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import pkg2.AvecFables;
import pkg2.Ecran;
import pkg2.Ictena;
import pkg2.JIFApercu;
import pkg2.JIFRecherche;

/** DICTIONNAIRE : fabriquer un dictionnaire des articles trouvés, le trier, le rouvrir */
public class DictionnaireTest extends AvecFables {

    @Before
    public void chercher() throws Exception {
        Ecran.chercher(jifr, "", 5);
    }

    /**
     * Each test gets a fresh folder, deleted after the test.
     */
    @Rule
    public TemporaryFolder dossier = new TemporaryFolder();

    /** le nombre d'occurrences du mot dans la page affichée, -1 s'il n'y est pas */
    static int compte(JTable table, String mot) {
        for (int r = 0; r < table.getRowCount(); r++) {
            // Exact, case-sensitive match on column 0; the first matching row wins, and its column
            // 1 holds an Integer count.
            if (mot.equals(table.getValueAt(r, 0))) {
                return (Integer) table.getValueAt(r, 1);
            }
        }
        return -1;
    }

    int nombre(JTable table, String mot) throws Exception {
        return Ecran.attendre(() -> compte(table, mot));
    }

    @Test
    public void dictionnaireDesArticlesTrouves() throws Exception {
        // The page size is raised on the event thread so the whole dictionary fits on one page and
        // compte sees every word; it is set back to 50 only if the test reaches its end.
        SwingUtilities.invokeAndWait(() -> pkg2.Config_mise_en_page.nb_ligne_segments = 1000);
        JIFDico dico = Ecran.dictionnaire(ictena, jifr, "dico1");
        Ecran.menu(ictena, "DICTIONNAIRE", "dico1");
        JTable table = Ecran.composant(dico, JTable.class, t -> true);
        // Counts keep case: "Loup" has 3 while "loup" is absent. The counts of "le" and "Le" are
        // kept to check the merge later.
        assertEquals(3, nombre(table, "Loup"));
        assertEquals(-1, nombre(table, "loup"));
        int le = nombre(table, "le");
        int leMaj = nombre(table, "Le");

        // tri par nombre : les nombres sont rangés dès le premier tri
        JTableHeader entete = table.getTableHeader();
        // A click with click count 2 is dispatched inside the header cell of column 1, the counts
        // column.
        SwingUtilities.invokeAndWait(() -> {
            Rectangle r = entete.getHeaderRect(1);
            entete.dispatchEvent(new MouseEvent(entete, MouseEvent.MOUSE_CLICKED, 0, 0, r.x + 2, r.y + 2, 2, false));
        });
        // Reads counts from the top until the first null cell, retrying until more than 10 are
        // present; a copy sorted in decreasing order must be identical, so the table is already
        // non-increasing.
        List<Integer> nombres = Ecran.attendre(() -> {
            List<Integer> l = new ArrayList<>();
            for (int r = 0; r < table.getRowCount() && table.getValueAt(r, 1) != null; r++) {
                l.add((Integer) table.getValueAt(r, 1));
            }
            return l.size() > 10 ? l : null;
        });
        List<Integer> ranges = new ArrayList<>(nombres);
        ranges.sort((a, b) -> b - a);
        assertEquals(ranges, nombres);

        // sans la casse, "Le" et "le" ne font qu'un
        Ecran.cliquer(dico, "Casse PLUS ");
        // With case ignored, the "le" row must count 4 + 2 = 6 when "le" had 4 and "Le" 2.
        Ecran.attendre(() -> compte(table, "le") == le + leMaj);

        // les articles d'un mot, puis l'aperçu d'un article
        SwingUtilities.invokeLater(() -> {
            for (int r = 0; r < table.getRowCount(); r++) {
                if ("agneau".equals(table.getValueAt(r, 0))) {
                    table.changeSelection(r, 0, false, false);
                }
            }
        });
        JIFArticlesDUnSegment articles = (JIFArticlesDUnSegment) Ecran.fenetre(ictena, f -> f instanceof JIFArticlesDUnSegment);
        JTable tableArticles = Ecran.composant(articles, JTable.class, t -> true);
        assertEquals("3", Ecran.attendre(() -> tableArticles.getValueAt(0, 0)));
        SwingUtilities.invokeLater(() -> tableArticles.changeSelection(0, 0, false, false));
        Ecran.fenetre(ictena, f -> f instanceof JIFApercu);
        // un second dictionnaire s'ouvre à côté, la liste et l'aperçu ouverts
        SwingUtilities.invokeLater(Ecran.menu(ictena, "DICTIONNAIRE", "dico1")::doClick);
        Ecran.fenetre(ictena, f -> f instanceof JIFDico && f != dico);
        assertFalse(dico.isIcon());

        // sauvegarde en texte
        Ecran.cliquer(dico, "SAUVEGARDER");
        File f = new File(dossier.getRoot(), "dico.txt");
        Ecran.choisirFichier(f);
        // The file is polled until it exists and is non-empty; lire returns null while it cannot
        // be read, which makes the poll retry.
        String texte = Ecran.attendre(() -> f.isFile() && f.length() > 0 ? lire(f) : null);
        assertTrue(texte, texte.contains("agneau"));
        Ecran.cliquer(dico, "SAUVEGARDER");
        // un répertoire ne s'écrit pas comme un fichier
        Ecran.choisirFichier(dossier.newFolder("rep.txt"));
        assertTrue(Ecran.repondre(JOptionPane.OK_OPTION).contains("n'a pas pu être sauvegardé"));

        // rouvert depuis le menu après un changement de projet
        SwingUtilities.invokeLater(Ecran.menu(ictena, "CORPUS", "fables")::doClick);
        Ecran.fenetre(ictena, x -> x instanceof JIFRecherche);
        SwingUtilities.invokeLater(Ecran.menu(ictena, "DICTIONNAIRE", "dico1")::doClick);
        JIFDico rouvert = (JIFDico) Ecran.fenetre(ictena, x -> x instanceof JIFDico);
        assertEquals(3, nombre(Ecran.composant(rouvert, JTable.class, t -> true), "Loup"));
        pkg2.Config_mise_en_page.nb_ligne_segments = 50;
    }

    @Test
    public void triSansLeFichierDesMots() throws Exception {
        JIFDico dico = Ecran.dictionnaire(ictena, jifr, "dico2");
        JTable table = Ecran.composant(dico, JTable.class, t -> true);
        Ecran.attendre(() -> table.getRowCount() > 0);
        // The dictionary's word file is deleted before sorting, so the sort has no words to work
        // on.
        File mots = new File("PROJETS/fables/dico/dico2/segmentation_0_0.xml");
        assertTrue(mots.delete());
        JTableHeader entete = table.getTableHeader();
        // la fenêtre n'a rien à montrer ensuite (son compteur refuse une liste vide)
        SwingUtilities.invokeLater(() -> {
            Rectangle r = entete.getHeaderRect(1);
            entete.dispatchEvent(new MouseEvent(entete, MouseEvent.MOUSE_CLICKED, 0, 0, r.x + 2, r.y + 2, 2, false));
        });
        // The empty invokeAndWait returns only after the queued header click has been handled, so
        // the assertion sees its outcome.
        SwingUtilities.invokeAndWait(() -> { });
        // The sort writes no segmentation_1_0.xml.
        assertFalse(new File("PROJETS/fables/dico/dico2/segmentation_1_0.xml").exists());
    }

    static String lire(File f) {
        try {
            return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Any read failure yields null so a polling caller can retry.
            return null;
        }
    }

    @Test
    public void nomsRefuses() throws Exception {
        Ecran.dictionnaire(ictena, jifr, "dico1");
        // The windows are closed and a fresh Ictena is built. A search must be repeated before
        // SEGMENTER, whose name dialog refuses an existing name, an empty name and an accented
        // one, each with "ERREURS".
        Ecran.fermer(ictena);
        ictena = Ecran.attendre(() -> {
            Ictena i = new Ictena();
            i.initialize();
            return i;
        });
        jifr = Ecran.attendre(() -> Ecran.recherche(ictena));
        Ecran.chercher(jifr, "", 5);
        Ecran.commande(jifr, "SEGMENTER");
        for (String nom : new String[] {"dico1", "", "dicoé"}) {
            Ecran.saisir(nom);
            JOptionPane p = Ecran.dialogue();
            assertTrue(String.valueOf(p.getMessage()).startsWith("ERREURS"));
        }
        Ecran.repondre(JOptionPane.CANCEL_OPTION);
    }
}
