/*
 * Drives the BRIREREL command through the interface on the fables corpus set up by AvecFables. The
 * tests create a phenomenon model from found articles, fill one of its lines and reopen it,
 * restrict a model to filtered articles, and check refused names. Ecran helpers click, type into
 * and answer dialogs, and SQL queries on ligne_brirerel and brirerel confirm what was stored.
 */
package brirerel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;

import org.junit.Test;

import pkg2.AvecFables;
import pkg2.Ecran;

/** BRIREREL : un modèle de phénomène fait des occurrences des mots-clés, ouvert et rempli */
public class BrirerelTest extends AvecFables {

    /**
     * The SQL below shows this search leaves article 3, which holds three occurrences of the
     * keywords.
     */
    void chercherLoup() throws Exception {
        Ecran.chercher(jifr, "Loup", 1);
    }

    JInternalFrame ouvrir(String nom) throws Exception {
        // The menu item is clicked later on the event thread so this thread stays free to wait for
        // the frame titled "PHENOMENE : " plus the name.
        SwingUtilities.invokeLater(Ecran.menu(ictena, "BRIREREL", nom)::doClick);
        return Ecran.fenetre(ictena, f -> f.getTitle().equals("PHENOMENE : " + nom));
    }

    @Test
    public void modeleDePhenomene() throws Exception {
        chercherLoup();
        Ecran.commande(jifr, "BRIREREL");
        Ecran.saisir("phen1");
        assertEquals("Votre nouveau modéle de phénomène a été créé avec succès", Ecran.repondre(JOptionPane.OK_OPTION));
        // One stored line per occurrence: three lines, each for article 3.
        assertEquals(Arrays.asList("3", "3", "3"), Ecran.requete("fables", "select arti_cle from ligne_brirerel"));

        JInternalFrame jif = ouvrir("phen1");
        // The lambda yields null until the three JPSaisie rows exist, one per stored line.
        List<JPSaisie> lignes = Ecran.attendre(() -> {
            List<JPSaisie> l = Ecran.composants(jif, JPSaisie.class);
            return l.size() == 3 ? l : null;
        });
        assertTrue(lignes.get(1).getCo_texte(), lignes.get(1).getCo_texte().contains("survient"));
        // A new line starts with no value chosen, shown as "A choisir".
        assertEquals("A choisir", ((JComboBox<?>) Ecran.champ(lignes.get(1), "jCBValeurs")).getSelectedItem());

        // une nouvelle valeur, choisie sur une ligne qui reçoit un commentaire, puis enregistrée
        SwingUtilities.invokeAndWait(() -> Ecran.composant(jif, JTextField.class, t -> true).setText("agresseur"));
        Ecran.cliquer(jif, "NOUVELLE VALEUR");
        JComboBox<?> valeurs = Ecran.champ(lignes.get(1), "jCBValeurs");
        // After "NOUVELLE VALEUR" the second line's list holds two items: "A choisir" and
        // "agresseur".
        Ecran.attendre(() -> valeurs.getItemCount() == 2);
        JTextPane commentaires = Ecran.champ(lignes.get(1), "jTCommentaires");
        SwingUtilities.invokeAndWait(() -> {
            valeurs.setSelectedItem("agresseur");
            commentaires.setText("le loup attaque");
        });
        Ecran.cliquer(jif, "SAUVEGARDER");
        assertEquals("Les lignes de l'article 3 sont enregistrées.", Ecran.repondre(JOptionPane.OK_OPTION));

        // Reopening reads back from the base: the second line keeps its value and comment, while
        // the first line still shows "A choisir".
        JInternalFrame rouvert = ouvrir("phen1");
        List<JPSaisie> relues = Ecran.attendre(() -> {
            List<JPSaisie> l = Ecran.composants(rouvert, JPSaisie.class);
            return l.size() == 3 ? l : null;
        });
        assertEquals("agresseur", ((JComboBox<?>) Ecran.champ(relues.get(1), "jCBValeurs")).getSelectedItem());
        assertTrue(relues.get(1).getCommentaires().contains("le loup attaque"));
        assertTrue(relues.get(1).getCo_texte().contains("survient"));
        assertEquals("A choisir", ((JComboBox<?>) Ecran.champ(relues.get(0), "jCBValeurs")).getSelectedItem());
    }

    @Test
    public void modeleDesArticlesFiltres() throws Exception {
        // "Renard" est dans les articles 2 et 4 ; le titre de l'article 4 ne garde que lui
        Ecran.chercher(jifr, "Renard", 2);
        javax.swing.JTable table = Ecran.composant(jifr, javax.swing.JTable.class, t -> true);
        // Selecting row 1, column 4 and then RECHERCHER_2 narrows the result to the single article
        // 4, so the model holds lines of that article only.
        SwingUtilities.invokeAndWait(() -> table.changeSelection(1, 4, false, false));
        Ecran.commande(jifr, "RECHERCHER_2");
        Ecran.attendre(() -> table.getRowCount() == 1);
        Ecran.commande(jifr, "BRIREREL");
        Ecran.saisir("phen2");
        Ecran.repondre(JOptionPane.OK_OPTION);
        assertEquals(Arrays.asList("4"), Ecran.requete("fables", "select distinct arti_cle from ligne_brirerel"));
    }

    @Test
    public void nomsRefuses() throws Exception {
        Ecran.commande(jifr, "BRIREREL");
        // Without any found article the command is refused before a name is asked.
        assertEquals("Merci de choisir des articles.", Ecran.repondre(JOptionPane.OK_OPTION));
        chercherLoup();
        Ecran.commande(jifr, "BRIREREL");
        Ecran.saisir("phen1");
        Ecran.repondre(JOptionPane.OK_OPTION);
        Ecran.commande(jifr, "BRIREREL");
        // A name already used and a name with a space are both answered with a message starting
        // "ERREURS"; after the cancel only "phen1" exists.
        for (String nom : new String[] {"phen1", "phen 2"}) {
            Ecran.saisir(nom);
            assertTrue(String.valueOf(Ecran.dialogue().getMessage()).startsWith("ERREURS"));
        }
        Ecran.repondre(JOptionPane.CANCEL_OPTION);
        assertEquals(Arrays.asList("phen1"), Ecran.requete("fables", "select phen_nom from brirerel"));
    }
}
