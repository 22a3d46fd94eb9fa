package pkg2;

import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;

/**Permet de créer une fenetre de visualisation de concordance*/
public class JIFZoom extends JInternalFrame implements MouseListener {

    /**
     * Main window: supplies nb_mot_zoom, the desktop pane this frame is added to, and the parent
     * frame for the save dialog.
     */
    Ictena ictena; //Gère la fenetre principale (les menus par exemple)
    Article article_apercu;    //contient le fichier où on fait le zoom
    String fichierResultat;  //nom du fichier dans lequel on sauvegarde le zoom
    ListeMotsCles listeMotsCles2;  //permet de rechercher les expressions du zoom
    ListeUTA listeUTA;
    public JTextPane pane_zoom; //panneau des zooms
    private JButton bouton_sauvegarde_zoom;  //buton pour sauvegarder les zoom
    private JTextField jfield_nb_mot_zoom;  //pour le nombre de mot du zoom
    private JButton bouton_rafraichir_zoom; //rafraichir
    private StringBuilder erreurs;
    private JPanel panel;
    /**
     * Concordance entries written by sauvegardeFichierZoom; the list is kept by reference, so
     * changes made by the caller are seen at save time.
     */
    private ArrayList<Zoom> zooms;

    /**Créé une fenetre de visualisation de concordance
     * @param ictena
     * @param article_apercu
     * @param listeMotsCles2*/
    public JIFZoom(Ictena ictena, Article article_apercu,
            ListeMotsCles listeMotsCles2, ListeUTA listeUTA,
            ArrayList<Zoom> zooms) {
        super();
        //on sauve les arguments passés au constructeur
        this.ictena = ictena;
        this.article_apercu = article_apercu;
        this.listeMotsCles2 = listeMotsCles2;
        this.listeUTA = listeUTA;
        this.zooms = zooms;

        //mise en place de l'interface graphique
        setSize(850, 600);
        moveToFront();

        //Opérations graphiques primaires 
        setResizable(true);
        // Places the 850-wide frame against the right edge of the screen and 650 above the bottom,
        // which leaves a 50-pixel margin under the 600-high frame. On a screen narrower than 850
        // the x coordinate becomes negative.
        setLocation(Config_mise_en_page.getLargeurEcran() - 850, Config_mise_en_page.getHauteurEcran() - 650);
        setClosable(true);
        setTitle("Zoom");
        //on récupère le panel de la fenetre
        panel = (JPanel) getContentPane();

        GridBagLayout layout = new GridBagLayout();
        panel.setLayout(layout);
        XGridBag gzoom = new XGridBag(panel);
        int nb_ligne = 0;

        //création d'un JTextPane pour le résultat
        pane_zoom = new JTextPane();
        pane_zoom.setContentType("text/html"); //lui indiquer qu'il va afficher du HTML
        // The pane starts empty; the content comes from the search run by rafraichir, not from
        // this constructor.
        affichePanneauZoom();   //initialise le contenu du panneau
        JScrollPane scrollZoom = new JScrollPane(pane_zoom);
        Config_mise_en_page.setHeigth(scrollZoom, 560);
        Config_mise_en_page.setWidth(scrollZoom, 700);
        //affichage du panneau du ZOOM
        gzoom.add(scrollZoom, Config_mise_en_page.titleStyle, nb_ligne, 0, 100, 1);

        bouton_sauvegarde_zoom = new JButton("SAUVEGARDER");
        bouton_sauvegarde_zoom.setActionCommand("SAUVEGARDE_ZOOM");
        //écouteur du BOUTON
        bouton_sauvegarde_zoom.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                sauvegarder();  //on appelle la méthode de sauvegarde qui appelle un FILE CHOOSER de sauvegarde
            }
        });
        gzoom.add(bouton_sauvegarde_zoom, Config_mise_en_page.buttomStyle, nb_ligne, 1, 1, 1);
        // Skips a row, so the label below lands at row 2, away from the save button in row 0.
        nb_ligne += 2;

        //panneau pour savoir combien de mot il y a dans le ZOOM
        JLabel jLabel_nb_mot_zoom = new JLabel("Nombre de mots (zoom)");
        gzoom.add(jLabel_nb_mot_zoom, Config_mise_en_page.titleStyle, nb_ligne, 1, 1, 1);
        nb_ligne++;

        //champ de saisir du nombre de zoom
        jfield_nb_mot_zoom = new JTextField();
        jfield_nb_mot_zoom.setText(String.valueOf(ictena.nb_mot_zoom));
        gzoom.add(jfield_nb_mot_zoom, Config_mise_en_page.buttomStyle, nb_ligne, 1, 1, 1);
        nb_ligne++;

        //BOUTON pour rafraichir 
        bouton_rafraichir_zoom = new JButton("RAFRAICHIR");
        //écouteur du BOUTON
        bouton_rafraichir_zoom.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                rafraichir();
            }
        });
        gzoom.add(bouton_rafraichir_zoom, Config_mise_en_page.titleStyle, nb_ligne, 1, 1, 1);


        // The frame is only visible once it has been added to the main desktop pane; show() must
        // follow this add.
        this.ictena.desktopPane.add(JIFZoom.this);
        show();
        nb_ligne++;
    }

    public StringBuilder getErreurs() {
        return erreurs;
    }

    private void affichePanneauZoom() {
        StringBuilder sb = new StringBuilder();
        pane_zoom.setText(sb.toString());
    }

    private void rafraichir() {
        // parseInt throws NumberFormatException on an empty or non-numeric field. The value is
        // stored on ictena before the new search is started, so ActionRechercheZoom reads the
        // updated word count.
        ictena.nb_mot_zoom = Integer.parseInt(jfield_nb_mot_zoom.getText());
        new ActionRechercheZoom(ictena, article_apercu,
                listeMotsCles2, listeUTA);
    }

    private void sauvegarder() {
        // pane_zoom is set in the constructor, so this branch does not fire once the frame has
        // been built; an empty pane still goes on to the save dialog.
        if (pane_zoom == null) {
            JOptionPane.showMessageDialog(panel, "Il n'y a pas de texte dans le zoom", "Attention", JOptionPane.WARNING_MESSAGE);
        } //sinon on sauve
        else {
            JFileChooserSauvegarde jfcs = new JFileChooserSauvegarde(ictena.frame);
            fichierResultat = jfcs.getFichierResultat();
            // An empty name is taken as a cancelled dialog, and nothing is written.
            if (fichierResultat.length() > 0) {
                sauvegardeFichierZoom();
            }
        }
    }

    /**Méthode qui sauve les ZOOM dans fichierResultat*/
    private void sauvegardeFichierZoom() {
        try {
            // Append mode: each save adds a new block after the existing contents instead of
            // overwriting the file.
            FileWriter fw = new FileWriter(fichierResultat, true);
            BufferedWriter output = new BufferedWriter(fw);
            //on saute 2 lignes et on met une ligne séparatrice
            output.newLine();
            output.newLine();
            output.write("/********************************/");
            //on boucle sur les ZOOMS
            for (int i = 0; i < zooms.size(); i++) {
                Zoom zoom = zooms.get(i);
                // Null entries in the list are skipped, so they produce no block.
                if (zoom != null) {
                    output.newLine();
                    output.write("/**");
                    output.newLine();
                    // The context before and after the found word may be absent; its line is then
                    // left empty, so every block keeps the same five-line shape between its
                    // markers.
                    if (zoom.getAvant() != null && zoom.getAvant().length() > 0) {
                        output.write(zoom.getAvant().toString());
                    }
                    output.newLine();
                    output.write(zoom.getMotTrouve());
                    output.newLine();
                    if (zoom.getApres() != null && zoom.getApres().length() > 0) {
                        output.write(zoom.getApres().toString());
                    }
                    output.newLine();
                    output.write("**/");
                }
            }
            output.newLine();
            output.write("/********************************/");
            output.newLine();
            output.newLine();
            output.newLine();
            output.flush();
            output.close();

        } catch (IOException io) {
            // A write error is only printed to the console; the user gets no dialog.
            System.out.println("Main : sauvegardeFichierZoom : " + io);
        }
    }

    /**
     * Every MouseListener method throws, so this frame must never be registered as a mouse
     * listener.
     */
    public void mouseClicked(MouseEvent e) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public void mousePressed(MouseEvent e) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public void mouseReleased(MouseEvent e) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public void mouseEntered(MouseEvent e) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public void mouseExited(MouseEvent e) {
        throw new UnsupportedOperationException("Not supported yet.");
    }
}
