/*
 * Creates projects from the CORPUS › Nouveau panel and checks what ends up in the new databases
 * and in the project table. nouveau opens the panel, fills in the name and directory on the
 * dispatch thread and clicks OK, leaving each test to answer the dialogs that follow. The tests
 * cover a project built from sources/fables, word splitting on a generated file, refused names and
 * directories, and a directory where one file has a badly tagged article.
 */
package segmentation.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import pkg2.AvecFables;
import pkg2.Ecran;
import pkg2.JIFRecherche;

/** CORPUS › Nouveau : un projet segmenté à partir d'un répertoire de sources */
public class JPNouveauCorpusTest extends AvecFables {

    @Override
    protected String[] projets() {
        // Both project databases are dropped before each test.
        return new String[] {"essai", "essai2"};
    }

    @Rule
    public TemporaryFolder dossier = new TemporaryFolder();

    JPNouveauCorpus nouveau(String nom, String repertoire) throws Exception {
        SwingUtilities.invokeLater(Ecran.menu(ictena, "CORPUS", "Nouveau")::doClick);
        // The panel is searched anywhere under desktopPane, and the first one found is used.
        JPNouveauCorpus panneau = Ecran.attendre(() -> Ecran.composant(ictena.desktopPane, JPNouveauCorpus.class, p -> true));
        SwingUtilities.invokeAndWait(() -> {
            panneau.jTFNom.setText(nom);
            panneau.jTFRepertoire.setText(repertoire);
        });
        Ecran.cliquer(panneau, "OK");
        return panneau;
    }

    @Test
    public void nouveauProjet() throws Exception {
        // sources/fables holds fables.rtf beside the text source, so a message about it must be
        // answered first.
        nouveau("essai", new File("sources/fables").getAbsolutePath());
        // le .rtf à côté de la source n'est pas segmenté
        assertTrue(Ecran.repondre(JOptionPane.OK_OPTION).contains("fables.rtf : extension de fichier non reconnue"));
        JIFRecherche jifr = (JIFRecherche) Ecran.fenetre(ictena, f -> f.getTitle().equals("RECHERCHE : essai"));
        assertNotNull(jifr);
        assertEquals(Arrays.asList("5"), Ecran.requete("essai", "select count(*) from articles"));
        assertEquals(Arrays.asList("Le Loup et l'Agneau"), Ecran.requete("essai", "select arti_titre from articles where arti_cle=3"));
        assertEquals(Arrays.asList("3"), Ecran.requete("essai", "select count(*) from uta where uta_chaine='Loup'"));
        // The new project is recorded in diatag3 with proj_etat 1.
        assertEquals(Arrays.asList("1"), Ecran.requete("diatag3", "select proj_etat from projets where proj_nom='essai'"));
        assertNotNull(Ecran.menu(ictena, "CORPUS", "essai"));
    }

    @Test
    public void decoupageDesMots() throws Exception {
        // un nombre collé à une unité, des points de suspension suivis d'un mot, un mot de 300 lettres
        String long300 = new String(new char[300]).replace('\0', 'a');
        Files.write(dossier.getRoot().toPath().resolve("mots.txt"), ("*date:01/01/1670\n*source:Fables\n*titre:Été\n"
                + "*texte-article\nIl court 10km et attendre...puis. " + long300 + "\n").getBytes(StandardCharsets.UTF_8));
        nouveau("essai2", dossier.getRoot().getAbsolutePath());
        Ecran.fenetre(ictena, f -> f.getTitle().equals("RECHERCHE : essai2"));
        // Rows come in uta_cle order: the title first, "10km" kept whole, "..." and the final "."
        // split off as tokens, and the 300-letter word stored as two entries of 250 and 50
        // letters, substring(50) and substring(250).
        assertEquals(Arrays.asList("Été", "Il", "court", "10km", "et", "attendre", "...", "puis", ".", long300.substring(50), long300.substring(250)),
                Ecran.requete("essai2", "select uta_chaine from uta order by uta_cle"));
    }

    @Test
    public void nomOuRepertoireRefuses() throws Exception {
        // "Essai" is refused first, then an empty directory, then the empty temporary folder;
        // after all three, neither the PROJETS/essai directory nor a projects row exists.
        JPNouveauCorpus panneau = nouveau("Essai", new File("sources/fables").getAbsolutePath());
        assertTrue(Ecran.repondre(JOptionPane.OK_OPTION).contains("lettres minusucles"));
        SwingUtilities.invokeAndWait(() -> {
            panneau.jTFNom.setText("essai");
            panneau.jTFRepertoire.setText("");
        });
        Ecran.cliquer(panneau, "OK");
        assertTrue(Ecran.repondre(JOptionPane.OK_OPTION).contains("Merci de choisir un répertoire."));
        SwingUtilities.invokeAndWait(() -> panneau.jTFRepertoire.setText(dossier.getRoot().getAbsolutePath()));
        Ecran.cliquer(panneau, "OK");
        assertTrue(Ecran.repondre(JOptionPane.OK_OPTION).contains("n'est retenu"));
        assertFalse(new File("PROJETS/essai").exists());
        assertEquals(Arrays.asList(), Ecran.requete("diatag3", "select proj_nom from projets where proj_nom='essai'"));
    }

    @Test
    public void fichierMalBaliseLaisse() throws Exception {
        // mauvais.txt sits beside fables.txt, and its second article has the date "printemps"; the
        // count of 5 is the one the fables source gives in nouveauProjet.
        Files.copy(Paths.get("sources/fables/fables.txt"), dossier.getRoot().toPath().resolve("fables.txt"));
        Files.write(dossier.getRoot().toPath().resolve("mauvais.txt"), ("*date:01/01/1670\n*source:Fables\n*titre:Été\n"
                + "*texte-article\nUn texte.\n*date:printemps\n*source:Fables\n*titre:Hiver\n*texte-article\nUn autre.\n")
                .getBytes(StandardCharsets.UTF_8));
        nouveau("essai2", dossier.getRoot().getAbsolutePath());
        assertTrue(Ecran.repondre(JOptionPane.OK_OPTION).contains("mal balisés"));
        Ecran.fenetre(ictena, f -> f.getTitle().equals("RECHERCHE : essai2"));
        assertEquals(Arrays.asList("5"), Ecran.requete("essai2", "select count(*) from articles"));
    }
}
