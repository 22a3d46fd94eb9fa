/*
 * Runs the CORPUS menu's project operations through the interface and checks the database and
 * files after each step. The main test builds a dictionary on fables, exports it, copies that
 * export under PROJETS/copie to import it as a second project, switches between the two, then
 * deletes copie after first declining. The second test checks the import's refusals for a name
 * with a capital, an existing name and an empty name. The reset inherited from AvecFables also
 * drops the copie database before each test.
 */
package pkg2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.Test;

/** CORPUS : exporter, importer, ouvrir, supprimer */
public class ProjetsTest extends AvecFables {

    @Override
    protected String[] projets() {
        // copie is dropped before each test so an import from an earlier run cannot collide with
        // this one.
        return new String[] {"copie"};
    }

    void menu(String menu, String element) throws Exception {
        // The item is waited for on this thread and clicked later on the dispatch thread, so a
        // modal dialog it opens does not block the test.
        SwingUtilities.invokeLater(Ecran.menu(ictena, menu, element)::doClick);
    }

    @Test
    public void exporterImporterOuvrirSupprimer() throws Exception {
        Ecran.chercher(jifr, "", 5);
        Ecran.dictionnaire(ictena, jifr, "dico1");
        menu("CORPUS", "Exporter");
        // Exporter shows two dialogs: a question answered YES, then the result message.
        Ecran.repondre(JOptionPane.YES_OPTION);
        assertTrue(Ecran.repondre(JOptionPane.OK_OPTION).contains("L'exportation de la base fables est réussie"));
        // With sauvegarde_initiale filtered out, only the new export remains, because serveurVide
        // removed all the others.
        File[] exports = new File("PROJETS/fables/exporter").listFiles(f -> !f.getName().equals("sauvegarde_initiale"));
        assertEquals(1, exports.length);
        assertTrue(Files.readAllLines(new File(exports[0], "uta.sql").toPath()).size() > 1);

        // l'export de fables est importé sous un autre nom
        Path copie = new File("PROJETS/copie/exporter/" + exports[0].getName()).toPath();
        // The copy keeps the name of fables' export subdirectory under PROJETS/copie/exporter.
        Files.createDirectories(copie);
        for (File f : exports[0].listFiles()) {
            Files.copy(f.toPath(), copie.resolve(f.getName()));
        }
        menu("CORPUS", "Importer");
        // Importer shows three dialogs here: the name input, a message answered OK, then the
        // success message.
        Ecran.saisir("copie");
        Ecran.repondre(JOptionPane.OK_OPTION);
        assertEquals("L'importation est réussie.", Ecran.repondre(JOptionPane.OK_OPTION));
        JIFRecherche importe = (JIFRecherche) Ecran.fenetre(ictena, f -> f.getTitle().equals("RECHERCHE : copie"));
        Ecran.chercher(importe, "Loup", 1);
        assertEquals(Arrays.asList("5"), Ecran.requete("copie", "select count(*) from articles"));
        assertEquals(Arrays.asList("1"), Ecran.requete("diatag3", "select count(*) from projets where proj_nom='copie'"));

        menu("CORPUS", "fables");
        Ecran.fenetre(ictena, f -> f.getTitle().equals("RECHERCHE : fables"));
        menu("CORPUS", "copie");
        Ecran.fenetre(ictena, f -> f.getTitle().equals("RECHERCHE : copie"));

        // "Non" laisse tout en place
        menu("CORPUS", "Supprimer toutes les données du projet");
        Ecran.repondre(JOptionPane.NO_OPTION);
        assertEquals("Aucune donnée n'a été supprimée.", Ecran.repondre(JOptionPane.OK_OPTION));
        assertTrue(new File("PROJETS/copie").isDirectory());
        menu("CORPUS", "Supprimer toutes les données du projet");
        Ecran.repondre(JOptionPane.YES_OPTION);
        assertEquals("Toutes les données concernant votre corpus sont supprimées", Ecran.repondre(JOptionPane.OK_OPTION));
        assertFalse(new File("PROJETS/copie").exists());
        assertEquals(Arrays.asList(), Ecran.requete("diatag3", "select proj_nom from projets where proj_nom='copie'"));
        assertEquals(Arrays.asList(), Ecran.requete("information_schema", "select schema_name from schemata where schema_name='copie'"));
        // attendre stops only on non-null, so the possibly null menu item is wrapped in an array
        // to return at the first poll; element 0 is null once copie has left CORPUS.
        assertNull(Ecran.attendre(() -> new Object[] {Ecran.menuVisible(ictena, "CORPUS", "copie")})[0]);
        // DICTIONNAIRE reste dans la barre, avec les dictionnaires de fables une fois fables rouvert
        assertTrue(Ecran.attendre(() -> Arrays.stream(ictena.jMBGeneral.getComponents())
                .anyMatch(m -> m instanceof javax.swing.JMenu && ((javax.swing.JMenu) m).getText().equals("DICTIONNAIRE"))));
        menu("CORPUS", "fables");
        // dico1 is the dictionary built on fables at the start of this test.
        menu("DICTIONNAIRE", "dico1");
        Ecran.fenetre(ictena, f -> f instanceof dictionnaire.JIFDico);
    }

    @Test
    public void importRefuse() throws Exception {
        menu("CORPUS", "Importer");
        // Two messages follow "Copie", the second about the missing import directory; the same
        // input is then asked for again, answered by the saisir calls that follow.
        Ecran.saisir("Copie");
        assertTrue(Ecran.repondre(JOptionPane.OK_OPTION).contains("lettres minusucles"));
        assertTrue(Ecran.repondre(JOptionPane.OK_OPTION).contains("pas trouvé votre répertoire d'importation"));
        Ecran.saisir("fables");
        assertEquals("Le nom de corpus existe déjà", Ecran.repondre(JOptionPane.OK_OPTION));
        Ecran.saisir("");
        assertEquals("Merci de saisir un nom de corpus", Ecran.repondre(JOptionPane.OK_OPTION));
    }
}
