/*
 * Exercises N-UPLETS through the interface on the five articles found by an empty search. The
 * tests cover the parameter window and its refusals, then the list window: all n-uplets page by
 * page, the n-uplets of one word, the sentences of one n-uplet and their article preview. They
 * also cover both text saves and reopening from the menu. The shared static page size
 * nb_ligne_segments is shrunk to 2 to force paging, so the @After sets it back to 50 even when an
 * assertion fails midway, keeping later tests unaffected.
 */
package couple;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

import pkg2.AvecFables;
import pkg2.Ecran;
import pkg2.JIFRecherche;

/** N-UPLETS : une liste de n-uplets des articles trouvés, ses n-uplets et leurs phrases */
public class UpletsTest extends AvecFables {

    @After
    public void fermer() throws Exception {
        Ecran.fermer(ictena);
        pkg2.Config_mise_en_page.nb_ligne_segments = 50;
    }

    /**
     * An empty search over the five fables articles must precede the command, which opens the
     * parameter window.
     */
    JIFSaisieParametre parametres() throws Exception {
        Ecran.chercher(jifr, "", 5);
        Ecran.commande(jifr, "N-UPLETS");
        return (JIFSaisieParametre) Ecran.fenetre(ictena, f -> f instanceof JIFSaisieParametre);
    }

    /**
     * All fields are set in one invokeAndWait on the event thread before VALIDER is clicked. Each
     * non-eligible entry is reduced by the regex, e.g. "3 : vous (7)" becomes "vous". Entries
     * named in exclus are selected, and the test below shows such a word missing from the list's
     * words. The minimum word size is always 2.
     */
    void valider(JIFSaisieParametre p, String nom, int empan, int dimMin, int dimMax, String... exclus) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            for (int i = 0; i < p.jLNonEligibles.getModel().getSize(); i++) {
                if (Arrays.asList(exclus).contains(p.jLNonEligibles.getModel().getElementAt(i).replaceAll(".* : | \\(.*", ""))) {
                    p.jLNonEligibles.addSelectionInterval(i, i);
                }
            }
            p.jTFNom.setText(nom);
            p.jSEmpan.setValue(empan);
            p.jSDimMin.setValue(dimMin);
            p.jSDimMax.setValue(dimMax);
            p.jSTailleMinMot.setValue(2);
        });
        Ecran.cliquer(p, "VALIDER");
    }

    @Test
    public void listeDeNUplets() throws Exception {
        // Span 3, dimension exactly 2, with "vous" excluded.
        valider(parametres(), "upl1", 3, 2, 2, "vous");
        assertTrue(Ecran.repondre(JOptionPane.OK_OPTION).startsWith("Votre recherche a abouti"));
        JIFAfficheCouple jif = (JIFAfficheCouple) Ecran.fenetre(ictena, f -> f instanceof JIFAfficheCouple);
        Ecran.menu(ictena, "N-UPLETS", "upl1");
        javax.swing.JSpinner mot = Ecran.champ(jif, "jSpinner1");
        assertFalse(((javax.swing.SpinnerListModel) mot.getModel()).getList().contains("vous"));
        // "++++" : tous les n-uplets, page par page
        pkg2.Config_mise_en_page.nb_ligne_segments = 2;
        SwingUtilities.invokeAndWait(() -> mot.setValue("++++"));
        Ecran.clic(jif, "jButton1");
        assertEquals(Arrays.asList("Dans,courant", "des,forêts"), Ecran.colonne(jif.tM_upl, 1));
        Ecran.clic(jif, "jBSuivantUplets");
        Ecran.attendre(() -> "est,donc".equals(jif.tM_upl.getValueAt(0, 1)));
        Ecran.clic(jif, "jBFinUplets");
        Ecran.attendre(() -> jif.tM_upl.getRowCount() == 1 && "plus,que".equals(jif.tM_upl.getValueAt(0, 1)));
        assertEquals(Arrays.asList("2"), Ecran.colonne(jif.tM_upl, 2));
        pkg2.Config_mise_en_page.nb_ligne_segments = 50;
        // The stored list records 2 in its eligible n-uplet column and 1 in its eligible word
        // column.
        assertEquals(Arrays.asList("2"), Ecran.requete("fables", "select l_upl_fqc_uplet_eligible from liste_uplet"));
        assertEquals(Arrays.asList("1"), Ecran.requete("fables", "select l_upl_fqc_mot_eligible from liste_uplet"));

        // les n-uplets d'un mot, puis les phrases d'un n-uplet
        SwingUtilities.invokeAndWait(() -> mot.setValue("forêts"));
        Ecran.clic(jif, "jButton1");
        Ecran.attendre(() -> jif.tM_upl.getRowCount() == 1 && "des,forêts".equals(jif.tM_upl.getValueAt(0, 1)));
        Ecran.cliquerCellule(Ecran.champ(jif, "jTUplet"), 0, 1);
        Ecran.attendre(() -> jif.tM_phr.getRowCount() == 2);
        assertTrue(Ecran.colonne(jif.tM_phr, 3).toString(), Ecran.colonne(jif.tM_phr, 3).stream().allMatch(t -> t.contains("/*/des/*/") && t.contains("/*/forêts/*/")));
        assertEquals(Arrays.asList("3", "5"), Ecran.colonne(jif.tM_phr, 1));
        Ecran.cliquerCellule(Ecran.champ(jif, "jt_phr"), 0, 1);
        pkg2.JIFApercu apercu = (pkg2.JIFApercu) Ecran.fenetre(ictena, f -> f instanceof pkg2.JIFApercu);
        // The preview marks the word with a font tag, its "ê" written as the entity &#234;.
        String html = Ecran.attendre(() -> apercu.get_Pane_article().getText());
        assertTrue(html, html.contains("for&#234;ts</font>"));

        // les deux sauvegardes
        java.io.File dossier = java.nio.file.Files.createTempDirectory("uplets").toFile();
        Ecran.clic(jif, "jBSauvegarder");
        Ecran.choisirFichier(dossier);
        Ecran.saisir("phrases");
        assertEquals("Votre sauvegarde est terminée. ", Ecran.repondre(JOptionPane.OK_OPTION));
        Ecran.clic(jif, "jBEnrTousUplets");
        Ecran.choisirFichier(dossier);
        Ecran.saisir("uplets");
        assertEquals("Votre sauvegarde est terminée. ", Ecran.repondre(JOptionPane.OK_OPTION));
        java.io.File uplets = new java.io.File(dossier, "uplets.txt");
        Ecran.attendre(() -> uplets.length() > 0);
        String texte = new String(java.nio.file.Files.readAllBytes(uplets.toPath()), java.nio.charset.StandardCharsets.UTF_8);
        assertTrue(texte, texte.contains("Dans,courant//2") && texte.startsWith("upl1"));
        assertTrue(new String(java.nio.file.Files.readAllBytes(new java.io.File(dossier, "phrases.txt").toPath()),
                java.nio.charset.StandardCharsets.UTF_8).contains("des/*/ /*/forêts"));

        // rouverte depuis le menu
        SwingUtilities.invokeLater(Ecran.menu(ictena, "CORPUS", "fables")::doClick);
        Ecran.fenetre(ictena, x -> x instanceof JIFRecherche);
        SwingUtilities.invokeLater(Ecran.menu(ictena, "N-UPLETS", "upl1")::doClick);
        Ecran.fenetre(ictena, f -> f instanceof JIFAfficheCouple);
    }

    @Test
    public void parametresRefuses() throws Exception {
        // Without found articles the command is refused at once.
        Ecran.commande(jifr, "N-UPLETS");
        assertTrue(Ecran.repondre(JOptionPane.OK_OPTION).startsWith("Sélectionnez les articles"));
        JIFSaisieParametre p = parametres();
        // A minimum dimension of 3 above the maximum of 2 is refused, then a name with a space. A
        // valid set is then accepted, and repeating it is refused because "upl1" already exists.
        valider(p, "upl1", 3, 3, 2);
        assertTrue(Ecran.repondre(JOptionPane.OK_OPTION).contains("dimension minimale"));
        valider(p, "upl 1", 3, 2, 2);
        assertTrue(Ecran.repondre(JOptionPane.OK_OPTION).startsWith("Le nom ne contient"));
        valider(p, "upl1", 3, 2, 2);
        Ecran.repondre(JOptionPane.OK_OPTION);
        Ecran.fenetre(ictena, f -> f instanceof JIFAfficheCouple);
        JIFSaisieParametre p2 = parametres();
        valider(p2, "upl1", 3, 2, 2);
        assertEquals("La liste upl1 existe déjà.", Ecran.repondre(JOptionPane.OK_OPTION));
    }
}
