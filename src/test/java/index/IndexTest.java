/*
 * Tests INDEX-CONCORDANCE, reopened from the "CO-TEXTES / COLLOCATIONS" menu, on the five articles
 * found by an empty search before each test. A list is created by answering its dialogs in order.
 * The tests check the files written under PROJETS/fables/index/<name> and browse co-texts through
 * the MyTableModel of JIFIndex. Collocations are added, given to rows, filtered and deleted, with
 * SQL checks on the concordance and collocation tables. The tests then save the co-texts, reopen
 * the list after a project change and check a refused name.
 */
package index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.Test;

import pkg2.AvecFables;
import pkg2.Ecran;
import pkg2.JIFRecherche;

/** CO-TEXTES / COLLOCATIONS : une liste d'index des articles trouvés, ses co-textes et ses collocations */
public class IndexTest extends AvecFables {

    @Before
    public void chercher() throws Exception {
        Ecran.chercher(jifr, "", 5);
    }

    /**
     * Generic so the field's type is inferred at each call site.
     */
    static <T> T champ(Object o, String nom) throws Exception {
        return Ecran.champ(o, nom);
    }

    void creer(String nom) throws Exception {
        creer(nom, "loup renard agneau");
    }

    /**
     * Each saisir answers the next dialog, so the order matters: case and accent option,
     * confirmation, the space-separated words, then the list name.
     */
    void creer(String nom, String mots) throws Exception {
        Ecran.commande(jifr, "INDEX-CONCORDANCE");
        Ecran.saisir("Insensible à la casse et aux accents.");
        Ecran.saisir("Vous allez saisir vos index");
        Ecran.saisir(mots);
        Ecran.saisir(nom);
    }

    @Test
    public void motAvecJoker() throws Exception {
        // "cig~" trouve Cigale et Cigogne, qui n'ont pas sa longueur ; "l'" est cherché tel quel
        creer("liste3", "cig~ l'");
        Ecran.repondre(JOptionPane.OK_OPTION);
        assertTrue(Ecran.repondre(JOptionPane.OK_OPTION).startsWith("Votre recherche est terminée."));
        JIFIndex jif = (JIFIndex) Ecran.fenetre(ictena, f -> f instanceof JIFIndex);
        MyTableModel m = champ(jif, "jTModel");
        Ecran.attendre(() -> m.getRowCount() == 8);
        assertTrue(Files.readAllLines(new File("PROJETS/fables/index/liste3/index_quantite.txt").toPath()).toString(),
                Files.readAllLines(new File("PROJETS/fables/index/liste3/index_quantite.txt").toPath()).contains("l'~20"));
    }

    @Test
    public void listeDIndexEtCollocations() throws Exception {
        creer("liste1");
        Ecran.repondre(JOptionPane.OK_OPTION);
        assertTrue(Ecran.repondre(JOptionPane.OK_OPTION).startsWith("Votre recherche est terminée."));
        // Creating a list writes these three files in its directory.
        for (String f : new String[] {"index_quantite.txt", "index_simple.txt", "load.txt"}) {
            assertTrue(f, new File("PROJETS/fables/index/liste1/" + f).isFile());
        }
        JIFIndex jif = (JIFIndex) Ecran.fenetre(ictena, f -> f instanceof JIFIndex);
        MyTableModel m = champ(jif, "jTModel");
        // la liste s'ouvre sur les co-textes du premier mot
        Ecran.attendre(() -> m.getRowCount() == 4);
        assertTrue(Ecran.colonne(m, 4).stream().allMatch(s -> s.equalsIgnoreCase("agneau")));

        JList<?> mots = champ(jif, "jLIndex");
        SwingUtilities.invokeAndWait(() -> mots.setSelectedValue("loup", false));
        // Selecting "loup" shows 3 rows where column 4 keeps the text's case, "Loup".
        Ecran.attendre(() -> m.getRowCount() == 3 && "Loup".equals(m.getValueAt(0, 4)));

        // une collocation ajoutée, donnée à deux lignes, filtrée puis supprimée
        JTextField ajout = champ(jif, "jTFAjoutColl");
        JComboBox<?> suppression = champ(jif, "jCBSuppColl");
        // Each addition is confirmed with YES, after which the delete list offers both names.
        for (String c : new String[] {"c1", "c2"}) {
            SwingUtilities.invokeAndWait(() -> ajout.setText(c));
            clic(jif, "jBAjoutColl");
            Ecran.repondre(JOptionPane.YES_OPTION);
        }
        Ecran.attendre(() -> suppression.getItemCount() == 2);
        // Row 0 gets "c1", and ajoutValueAuto extends it to row 1, leaving row 2 at
        // COLLOCATION_RIEN; the base then links 2 concordance rows to "c1".
        SwingUtilities.invokeAndWait(() -> {
            m.setValueAt("c1", 0, 6);
            m.ajoutValueAuto();
        });
        assertEquals(Arrays.asList("c1", "c1", Config.COLLOCATION_RIEN), Ecran.colonne(m, 6));
        assertEquals(Arrays.asList("2"), Ecran.requete("fables",
                "select count(*) from concordance cn, collocation cl where cn.coll_cle=cl.coll_cle and cl.coll_nom='c1'"));
        JComboBox<?> affichage = champ(jif, "jCBAffColl1");
        // Filtering the display on "c1" keeps only its 2 rows.
        SwingUtilities.invokeAndWait(() -> affichage.setSelectedItem("c1"));
        Ecran.attendre(() -> m.getRowCount() == 2);

        // les co-textes enregistrés avec leurs collocations
        File dossier = Files.createTempDirectory("cotextes").toFile();
        // The temporary folder is made writable and enterable by everyone before saving.
        dossier.setWritable(true, false);
        dossier.setExecutable(true, false);
        clic(jif, "jBEnr");
        Ecran.choisirFichier(dossier);
        Ecran.saisir("cotextes");
        assertEquals("Votre sauvegarde est réussie.", Ecran.repondre(JOptionPane.OK_OPTION));
        String texte = new String(Files.readAllBytes(new File(dossier, "cotextes.txt").toPath()), StandardCharsets.UTF_8);
        // Splitting on "~c1" gives one more piece than occurrences, e.g. "a~c1b~c1c" gives 3
        // pieces, that is 2 occurrences.
        assertEquals(2, texte.split("~c1").length - 1);

        // Deleting "c1" removes it from the base and resets both remaining displayed rows to
        // COLLOCATION_RIEN, leaving only "c2".
        SwingUtilities.invokeAndWait(() -> suppression.setSelectedItem("c1"));
        clic(jif, "jBSuppColl");
        Ecran.repondre(JOptionPane.YES_OPTION);
        Ecran.attendre(() -> suppression.getItemCount() == 1);
        assertEquals(Arrays.asList("c2"), Ecran.requete("fables", "select coll_nom from collocation"));
        assertEquals(Arrays.asList(Config.COLLOCATION_RIEN, Config.COLLOCATION_RIEN), Ecran.colonne(m, 6));
        // la liste garde ses paires : c2 y est toujours
        SwingUtilities.invokeAndWait(() -> ajout.setText("c2"));
        clic(jif, "jBAjoutColl");
        assertEquals("Votre liste contient déjà cette valeur.", Ecran.repondre(JOptionPane.OK_OPTION));

        // rouverte depuis le menu après un changement de projet
        SwingUtilities.invokeLater(Ecran.menu(ictena, "CORPUS", "fables")::doClick);
        Ecran.fenetre(ictena, x -> x instanceof JIFRecherche);
        SwingUtilities.invokeLater(Ecran.menu(ictena, "CO-TEXTES / COLLOCATIONS", "liste1")::doClick);
        JIFIndex rouverte = (JIFIndex) Ecran.fenetre(ictena, f -> f instanceof JIFIndex);
        MyTableModel m2 = champ(rouverte, "jTModel");
        Ecran.attendre(() -> m2.getRowCount() == 4);
    }

    static void clic(Object fenetre, String bouton) throws Exception {
        Ecran.clic(fenetre, bouton);
    }

    @Test
    public void nomRefuse() throws Exception {
        // A name with a capital and a space breaks the naming rules and is refused.
        creer("Liste 2");
        assertTrue(Ecran.repondre(JOptionPane.OK_OPTION).startsWith("Désolé, les règles de nommage de l'index ne sont pas respectées"));
    }
}
