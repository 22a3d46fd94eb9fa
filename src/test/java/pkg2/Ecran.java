/*
 * Drives the Swing application from test threads the way a user would: every read or change of
 * components goes through the event dispatch thread with invokeAndWait or invokeLater. attendre
 * polls a condition there every 100 ms until it yields something other than null or FALSE, and
 * fails after ATTENTE. serveurVide resets the database server and the PROJETS directory before
 * demarrer starts the application and answers its first dialog. The dialog helpers find the
 * component inside the showing JDialog by walking the component tree, answer it later on the
 * dispatch thread, then wait until it closes. The database helpers open one connection per call
 * and close it in finally.
 */
package pkg2;

import base.BaseDiatag;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.io.File;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import java.util.function.Supplier;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import Utiles.Fichiers.Fichier;

/**
 * Aide des tests : le programme tourne comme pour un utilisateur (sous Xvfb, sur le vrai
 * MariaDB) ; les tests répondent aux dialogues depuis leur côté.
 */
public class Ecran {

    /**
     * Upper bound in milliseconds for every attendre loop; 30000 with 100 ms pauses gives about
     * 300 polls.
     */
    static final long ATTENTE = 30000;

    /** un serveur sans les bases du programme et un répertoire PROJETS qui ne garde que l'export initial */
    public static void serveurVide(String... projets) throws SQLException {
        // The connection is opened on BaseDiatag.base_test rather than on any of the databases it
        // drops.
        Connection con = Connection1.getConnection1(BaseDiatag.base_test);
        try (Statement s = con.createStatement()) {
            // IF EXISTS lets the reset run on a server that is already empty, and each project
            // name the test gives is dropped the same way.
            s.execute("DROP DATABASE IF EXISTS " + BaseDiatag.BASE_DIATAG);
            s.execute("DROP DATABASE IF EXISTS fables");
            for (String p : projets) {
                s.execute("DROP DATABASE IF EXISTS " + p);
            }
        } finally {
            con.close();
        }
        // listFiles returns null when PROJETS is missing, and the ternary turns that into an empty
        // loop; only the fables directory survives.
        File[] dossiers = new File("PROJETS").listFiles();
        for (File d : dossiers == null ? new File[0] : dossiers) {
            if (!d.getName().equals("fables")) {
                Fichier.deleteDirectory(d);
            }
        }
        // Only these five subdirectories of fables are cleared; anything else inside fables stays.
        for (String d : new String[] {"dico", "index", "uplets", "temporaires", "traces"}) {
            Fichier.deleteDirectory(new File("PROJETS/fables/" + d));
        }
        // Only sauvegarde_initiale is kept in exporter, so an export made by a test is the only
        // other entry (ProjetsTest counts exactly one).
        File[] exports = new File("PROJETS/fables/exporter").listFiles();
        for (File d : exports == null ? new File[0] : exports) {
            if (!d.getName().equals("sauvegarde_initiale")) {
                Fichier.deleteDirectory(d);
            }
        }
    }

    /** premier démarrage sur un serveur vide : la fenêtre de recherche de fables */
    public static Ictena demarrer() throws Exception {
        // A one-element array lets the lambda run on the dispatch thread and hand the instance
        // back; invokeLater leaves this thread free to answer the first dialog with repondre,
        // which waiting on initialize could block if that dialog is modal.
        final Ictena[] ictena = new Ictena[1];
        SwingUtilities.invokeLater(() -> {
            ictena[0] = new Ictena();
            ictena[0].initialize();
        });
        repondre(JOptionPane.OK_OPTION);
        // recherche reads ictena[0] on the dispatch thread and returns null until a visible
        // JIFRecherche exists, so this ends once the search window shows.
        attendre(() -> recherche(ictena[0]));
        return ictena[0];
    }

    /**
     * ictena is null when demarrer failed before returning; the loop then disposes every window
     * still open, dialogs left by a failed test included, so the next test starts with none
     * showing.
     */
    public static void fermer(Ictena ictena) throws Exception {
        if (ictena != null) {
            SwingUtilities.invokeAndWait(() -> ictena.frame.dispose());
        }
        for (Window w : Window.getWindows()) {
            w.dispose();
        }
    }

    /**
     * Returns null instead of waiting so it can serve as an attendre condition; it is also null
     * before desktopPane exists, and otherwise the first visible match in getAllFrames order.
     */
    public static JIFRecherche recherche(Ictena ictena) {
        if (ictena == null || ictena.desktopPane == null) {
            return null;
        }
        for (JInternalFrame f : ictena.desktopPane.getAllFrames()) {
            if (f instanceof JIFRecherche && f.isVisible()) {
                return (JIFRecherche) f;
            }
        }
        return null;
    }

    /**
     * Throws AssertionError after ATTENTE if no visible internal frame meets the condition.
     */
    public static JInternalFrame fenetre(Ictena ictena, Predicate<JInternalFrame> condition) throws Exception {
        return attendre(() -> {
            for (JInternalFrame f : ictena.desktopPane.getAllFrames()) {
                if (f.isVisible() && condition.test(f)) {
                    return f;
                }
            }
            return null;
        });
    }

    /**
     * Each poll runs the condition on the dispatch thread, where Swing changes component state. A
     * Boolean result counts only when TRUE; any other object counts as soon as it is non-null, so
     * a list returns at the first poll even when empty. Example: a condition that keeps returning
     * FALSE for 30 s ends in AssertionError. An exception in the condition comes out of
     * invokeAndWait as InvocationTargetException.
     */
    public static <T> T attendre(Supplier<T> condition) throws Exception {
        long fin = System.currentTimeMillis() + ATTENTE;
        while (System.currentTimeMillis() < fin) {
            final Object[] r = new Object[1];
            SwingUtilities.invokeAndWait(() -> r[0] = condition.get());
            // null and FALSE both mean keep waiting; the cast is unchecked because r holds
            // whatever the Supplier gave.
            if (r[0] != null && !Boolean.FALSE.equals(r[0])) {
                @SuppressWarnings("unchecked")
                T t = (T) r[0];
                return t;
            }
            Thread.sleep(100);
        }
        throw new AssertionError("rien n'est venu en " + ATTENTE + " ms");
    }

    /** le composant de cette classe dans le dialogue modal qui s'affiche */
    static <T extends Component> T dansUnDialogue(Class<T> classe) throws Exception {
        return attendre(() -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing()) {
                    T c = composant((JDialog) w, classe, x -> true);
                    if (c != null) {
                        return c;
                    }
                }
            }
            return null;
        });
    }

    /** le dialogue modal qui s'affiche */
    public static JOptionPane dialogue() throws Exception {
        return dansUnDialogue(JOptionPane.class);
    }

    /** répond au dialogue qui s'affiche et rend son message */
    public static String repondre(int option) throws Exception {
        // setValue is what closes a pane shown through JOptionPane's show methods; waiting until
        // it no longer shows keeps the next repondre from finding this same pane again.
        JOptionPane p = dialogue();
        String message = String.valueOf(p.getMessage());
        SwingUtilities.invokeLater(() -> p.setValue(option));
        attendre(() -> !p.isShowing());
        return message;
    }

    /** saisit le texte dans le dialogue qui le demande et le valide */
    public static String saisir(String texte) throws Exception {
        JOptionPane p = dialogue();
        String message = String.valueOf(p.getMessage());
        // The text goes both into the field, when there is one, and into the input value, which is
        // what showInputDialog returns; setInputValue comes before setValue because setValue
        // closes the dialog.
        SwingUtilities.invokeLater(() -> {
            JTextField champ = composant(p, JTextField.class, x -> true);
            if (champ != null) {
                champ.setText(texte);
            }
            p.setInputValue(texte);
            p.setValue(JOptionPane.OK_OPTION);
        });
        attendre(() -> !p.isShowing());
        return message;
    }

    /** choisit le fichier dans le sélecteur de fichiers qui s'affiche */
    public static void choisirFichier(File fichier) throws Exception {
        JFileChooser fc = dansUnDialogue(JFileChooser.class);
        // approveSelection closes the chooser as if its approve button were pressed, with the file
        // set just before as the selection.
        SwingUtilities.invokeLater(() -> {
            fc.setSelectedFile(fichier);
            fc.approveSelection();
        });
        attendre(() -> !fc.isShowing());
    }

    /** cherche les articles de la source Fables qui ont ces mots-clés (tous s'il n'y en a pas) */
    public static void chercher(JIFRecherche jifr, String motsCles, int nombre) throws Exception {
        // Index 0 of the source list is selected before the keywords are set; the wait is on the
        // result count, so a wrong expected count ends in the attendre timeout and not in a failed
        // assertion.
        SwingUtilities.invokeAndWait(() -> {
            jifr.tabListe[0].setSelectedIndex(0);
            jifr.tFMotsCles.setText(motsCles);
        });
        commande(jifr, "RECHERCHER");
        attendre(() -> jifr.articlesASegmenter.size() == nombre);
    }

    /** fabrique le dictionnaire des articles trouvés (bouton DICTIONNAIRE) et rend sa fenêtre */
    public static dictionnaire.JIFDico dictionnaire(Ictena ictena, JIFRecherche jifr, String nom) throws Exception {
        // SEGMENTER asks for the dictionary name in an input dialog, which saisir answers; then it
        // waits for a visible JIFDico.
        commande(jifr, "SEGMENTER");
        saisir(nom);
        return (dictionnaire.JIFDico) fenetre(ictena, f -> f instanceof dictionnaire.JIFDico);
    }

    /** lance la commande de la fenêtre comme son bouton */
    public static void commande(java.awt.event.ActionListener fenetre, String commande) {
        // invokeLater keeps the test thread free when the command opens a modal dialog; the event
        // carries the window as source and the given string as command.
        SwingUtilities.invokeLater(() -> fenetre.actionPerformed(new ActionEvent(fenetre, ActionEvent.ACTION_PERFORMED, commande)));
    }

    /** clique le bouton (ou l'élément de menu) qui porte ce texte */
    public static void cliquer(Container c, String texte) throws Exception {
        // The lookup is repeated until a button with exactly this text exists, and the first in
        // tree order is taken.
        AbstractButton b = attendre(() -> composant(c, AbstractButton.class, x -> texte.equals(x.getText())));
        SwingUtilities.invokeLater(b::doClick);
    }

    /** l'élément du menu de la barre */
    public static JMenuItem menu(Ictena ictena, String menu, String element) throws Exception {
        return attendre(() -> menuVisible(ictena, menu, element));
    }

    /** l'élément visible du menu, null s'il n'y est pas */
    public static JMenuItem menuVisible(Ictena ictena, String menu, String element) {
        // Top-level menus are matched by exact text; the first match returns its result even when
        // null, so a later menu with the same text is not searched.
        for (Component m : ictena.jMBGeneral.getComponents()) {
            if (m instanceof JMenu && ((JMenu) m).getText().equals(menu)) {
                return element(((JMenu) m), element);
            }
        }
        return null;
    }

    /**
     * Depth-first over submenus; since JMenu is a JMenuItem, a visible submenu whose text matches
     * is returned before its own items are searched, and hidden items are skipped.
     */
    private static JMenuItem element(JMenu menu, String element) {
        for (Component c : menu.getMenuComponents()) {
            if (c instanceof JMenuItem && ((JMenuItem) c).getText().equals(element) && c.isVisible()) {
                return (JMenuItem) c;
            }
            if (c instanceof JMenu) {
                JMenuItem i = element((JMenu) c, element);
                if (i != null) {
                    return i;
                }
            }
        }
        return null;
    }

    public static <T extends Component> T composant(Container c, Class<T> classe, Predicate<T> condition) {
        // The whole list is built before testing, so the match returned is the first in
        // depth-first pre-order.
        List<T> liste = composants(c, classe);
        for (T t : liste) {
            if (condition.test(t)) {
                return t;
            }
        }
        return null;
    }

    /**
     * Pre-order: a matching container comes before its own children, and every Container, AWT ones
     * included, is searched.
     */
    public static <T extends Component> List<T> composants(Container c, Class<T> classe) {
        List<T> liste = new ArrayList<>();
        for (Component x : c.getComponents()) {
            if (classe.isInstance(x)) {
                liste.add(classe.cast(x));
            }
            if (x instanceof Container) {
                liste.addAll(composants((Container) x, classe));
            }
        }
        return liste;
    }

    /** le champ privé d'une fenêtre */
    @SuppressWarnings("unchecked")
    public static <T> T champ(Object o, String nom) throws Exception {
        // getDeclaredField looks only in the runtime class itself, so a field declared in a
        // superclass throws NoSuchFieldException; a wrong type shows up as ClassCastException at
        // the caller's assignment.
        java.lang.reflect.Field f = o.getClass().getDeclaredField(nom);
        f.setAccessible(true);
        return (T) f.get(o);
    }

    /** clique le bouton que tient le champ privé de la fenêtre */
    public static void clic(Object fenetre, String bouton) throws Exception {
        // The field is read on the test thread and the click runs later on the dispatch thread.
        AbstractButton b = champ(fenetre, bouton);
        SwingUtilities.invokeLater(b::doClick);
    }

    /** un clic de souris sur la cellule de la table */
    public static void cliquerCellule(javax.swing.JTable table, int ligne, int colonne) {
        SwingUtilities.invokeLater(() -> {
            // The click lands 2 pixels inside the cell's top-left corner, with click count 1 and
            // no modifiers, and goes straight to the table's listeners.
            java.awt.Rectangle r = table.getCellRect(ligne, colonne, true);
            table.dispatchEvent(new java.awt.event.MouseEvent(table, java.awt.event.MouseEvent.MOUSE_CLICKED,
                    System.currentTimeMillis(), 0, r.x + 2, r.y + 2, 1, false));
        });
    }

    /** les valeurs d'une colonne de la table */
    public static List<String> colonne(javax.swing.table.TableModel m, int c) throws Exception {
        // A list is never null, so this returns at the first poll, even with zero rows; a cell
        // that is not a String throws ClassCastException inside invokeAndWait.
        return attendre(() -> {
            List<String> l = new ArrayList<>();
            for (int r = 0; r < m.getRowCount(); r++) {
                l.add((String) m.getValueAt(r, c));
            }
            return l;
        });
    }

    /** exécute les mises à jour sur la base */
    public static void modifier(String base, String... sql) throws SQLException {
        Connection con = Connection1.getConnection1(base);
        try (Statement s = con.createStatement()) {
            // Statements run in order on one connection; with JDBC's default auto-commit, those
            // before a failing one stay applied.
            for (String m : sql) {
                s.executeUpdate(m);
            }
        } finally {
            con.close();
        }
    }

    /** la première colonne des lignes que rend la requête */
    public static List<String> requete(String base, String sql) throws SQLException {
        List<String> liste = new ArrayList<>();
        Connection con = Connection1.getConnection1(base);
        try (Statement s = con.createStatement(); ResultSet r = s.executeQuery(sql)) {
            while (r.next()) {
                // Values are read as text, so select count(*) comes back as, for example, "5",
                // which is why tests compare with Arrays.asList("5"); no rows give an empty list.
                liste.add(r.getString(1));
            }
        } finally {
            con.close();
        }
        return liste;
    }
}
