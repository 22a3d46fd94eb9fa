/*
 * Lays out a form with a project name, a source directory (typed or picked with a directory-only
 * chooser) and OK/Annuler buttons. OK first checks both fields with VerifProjet. It then runs the
 * directory's files through three stages: FormatEncodage, then ControleBalise, then
 * Enr_segmentation. Each stage works only on the files the stage before retained and writes its
 * reports under the project's traces directory. Any stage that reports a problem shows an error
 * dialog. After success the shared Ictena gets the new project as current, its menu bar is updated
 * and a search window opens, while Annuler only disposes the enclosing internal frame.
 */
package segmentation.gui;

import Utiles.Fichiers.Config_fichier;
import Utiles.Fichiers.Fichier;

import java.awt.Cursor;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import pkg2.Config_mise_en_page;
import pkg2.Ictena;
import pkg2.JIFRecherche;
import pkg2.XGridBag;

import segmentation.segmentation.ControleBalise;
import segmentation.segmentation.Enr_segmentation;
import segmentation.segmentation.FormatEncodage;
import segmentation.segmentation.Proprietes;
import segmentation.segmentation.VerifProjet;

/**
 * Panneau "Nouveau Projet" : le nom du projet et le répertoire des fichiers sources, puis la
 * segmentation des fichiers dans une nouvelle base.
 */
public class JPNouveauCorpus extends JPanel {

    /**
     * Shared application object; creerProjet writes its current project and menu bar, but only
     * once every creation stage has succeeded.
     */
    Ictena ictena;
    JTextField jTFNom = new JTextField(20);
    JTextField jTFRepertoire = new JTextField(20);

    public JPNouveauCorpus(int largeur, int hauteur, Ictena ictena) {
        this.ictena = ictena;
        setSize(largeur, hauteur);
        setLayout(new GridBagLayout());
        XGridBag g = new XGridBag(this);

        g.add(new JLabel("Nom du projet"), Config_mise_en_page.titleStyle, 0, 0);
        g.add(jTFNom, Config_mise_en_page.buttomStyle, 0, 1);
        g.add(new JLabel("Répertoire des sources"), Config_mise_en_page.titleStyle, 1, 0);
        g.add(jTFRepertoire, Config_mise_en_page.buttomStyle, 1, 1);
        JButton jBParcourir = new JButton("...");
        jBParcourir.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                choisirRepertoire();
            }
        });
        g.add(jBParcourir, Config_mise_en_page.buttomStyle, 1, 2);

        JButton jBOk = new JButton("OK");
        jBOk.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // creerProjet runs on the event thread and blocks the interface, so a wait cursor
                // is shown; the finally restores it whether creation returns early, succeeds or
                // throws.
                setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                try {
                    creerProjet();
                } finally {
                    setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                }
            }
        });
        JButton jBAnnuler = new JButton("Annuler");
        jBAnnuler.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                fermer();
            }
        });
        g.add(jBOk, Config_mise_en_page.buttomStyle, 2, 1);
        g.add(jBAnnuler, Config_mise_en_page.buttomStyle, 2, 2);
    }

    private void choisirRepertoire() {
        // The chooser opens on whatever path is already typed, and only directories can be
        // selected because the whole folder is segmented.
        JFileChooser chooser = new JFileChooser(jTFRepertoire.getText());
        chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        if (chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
            jTFRepertoire.setText(chooser.getSelectedFile().getAbsolutePath());
        }
    }

    private void fermer() {
        // The panel closes through the JInternalFrame that contains it; outside such a frame the
        // ancestor is null and nothing happens.
        JInternalFrame jif = (JInternalFrame) SwingUtilities.getAncestorOfClass(JInternalFrame.class, this);
        if (jif != null) {
            jif.dispose();
        }
    }

    /**
     * Every message, including the list of rejected files, appears as an error dialog titled
     * "Nouveau Projet".
     */
    private void message(String texte) {
        JOptionPane.showMessageDialog(this, texte, "Nouveau Projet", JOptionPane.ERROR_MESSAGE);
    }

    /**
     * contrôle le nom et le répertoire, vérifie le format des fichiers puis les segmente dans la
     * base du projet
     */
    private void creerProjet() {
        // Trimmed so leading or trailing spaces are not checked as part of the name or path.
        String nom = jTFNom.getText().trim();
        String dossier = jTFRepertoire.getText().trim();
        VerifProjet verif = new VerifProjet();
        verif.controleNomProjet(nom);
        verif.controlRepertoire(dossier);
        // VerifProjet gathers the text of both checks, so a non-empty message means at least one
        // failed; returning here leaves nothing created on disk.
        if (verif.getMessage().length() > 0) {
            message(verif.getMessage());
            return;
        }
        try {
            Proprietes p = new Proprietes();
            p.getProperties();
            // mkdirs also creates the project directory itself, which is why that directory is
            // deleted when no file is retained.
            File traces = new File(Config_fichier.getRepProjet(nom) + "/traces");
            traces.mkdirs();
            FormatEncodage fe = new FormatEncodage(p);
            fe.initialise(dossier, traces);
            // Rejected files are only reported; creation goes on with the files that were
            // retained.
            if (!fe.getMap_erreurs().isEmpty()) {
                StringBuilder sb = new StringBuilder("Fichiers non retenus :");
                for (Map.Entry<String, String> e : fe.getMap_erreurs().entrySet()) {
                    sb.append("\n").append(e.getKey()).append(" : ").append(e.getValue());
                }
                message(sb.toString());
            }
            // With no retained file the whole project directory, traces included, is removed so no
            // empty project is left behind.
            if (fe.getMap_retenus().isEmpty()) {
                Fichier.deleteDirectory(new File(Config_fichier.getRepProjet(nom)));
                message("Aucun fichier du répertoire " + dossier + " n'est retenu.");
                return;
            }
            ControleBalise cb = new ControleBalise(fe.getMap_retenus(), traces, p);
            int controle = cb.controle();
            // Example: 5 files pass the encoding check and 4 pass the tag check; 4 < 5, so the
            // user is pointed to the traces directory and segmentation continues with the 4.
            if (controle < 0 || cb.getMap_retenus_cb().size() < fe.getMap_retenus().size()) {
                message("Des fichiers sont mal balisés et ne sont pas retenus : voir le répertoire "
                        + traces.getPath());
            }
            // Here creation stops, but unlike the case above the project directory and its traces
            // are kept for inspection.
            if (controle < 0 || cb.getMap_retenus_cb().isEmpty()) {
                return;
            }
            // The date type and the list of rubrics found by the tag check are passed to
            // segmentation along with the files that passed that check.
            Enr_segmentation es = new Enr_segmentation(cb.getMap_retenus_cb(), nom, p, cb.getType_date(),
                    cb.getListe_rubriques());
            es.initialise();
            if (es.getMessageErreur().length() > 0) {
                message(es.getMessageErreur().toString());
                return;
            }
        } catch (IOException | NumberFormatException | NullPointerException ex) {
            message("Le projet " + nom + " n'est pas créé :\n" + ex);
            return;
        }
        ictena.projetCourant = nom;
        // With no menu bar yet (null), initialize2 builds the rest of the interface; otherwise the
        // new name is added to the existing projects menu and the bar is refreshed.
        if (ictena.jMBGeneral == null) {
            ictena.initialize2();
        } else {
            ictena.jMBGeneral.getJMProjets().addProjet(nom);
            ictena.jMBGeneral.maj();
        }
        // After ictena.annuler(), a JIFRecherche is created with ictena, whose projetCourant now
        // names the new project.
        ictena.annuler();
        new JIFRecherche(ictena);
    }
}
