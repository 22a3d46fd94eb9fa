/*
 * Shows one article in an internal frame, with its keywords beside it and three actions on it. The
 * constructor sizes the frame from the screen and from the main frame, shows it, builds the
 * components and adds it to the main desktop, so Ictena's menu bar must already exist. Neither
 * pane is filled here beyond an empty article text; both are handed out live through getters. ZOOM
 * opens a zoom on the same article and lists, FICHIER RTF opens the article's RTF file with the
 * system's default program, and SAUVEGARDER appends the selected text, headed by the article's
 * journal, date, rubriques and title, to a .txt file picked through JFileChooserSauvegarde.
 */
package pkg2;

import java.awt.Desktop;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;


import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;

/**
 * permet l'affichage de l'article séléctionné et de ses mots clés
 */
public class JIFApercu extends JInternalFrame  implements MouseListener
{
    /**
     * Article visualisé
     */
    private Article article_apercu;
    /**
     * ictena also parents the save dialog and supplies the desktop; the two lists are kept only to
     * be passed, with the article, to the zoom.
     */
    Ictena ictena;
    ListeMotsCles listeMotsCles2;
    ListeUTA listeUTA;

    private JIFZoom fzoom ;
    private JButton bouton_explorateur;
    private JButton bouton_ouvrirRTF;
    private JButton bouton_zoom;
    private JLabel jLabel1;
    private JPanel jPanel1;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JTextPane pane_article;
    private JTextPane pane_mot_cle;

    /**
     * constructeur principal
     * @param ictena
     * @param article_apercu
     * @param listeMotsCles2
     * @param listeUTA
     */
    public JIFApercu(Ictena ictena, Article article_apercu, ListeMotsCles listeMotsCles2, ListeUTA listeUTA)
    {
        this.ictena = ictena;
        this.article_apercu = article_apercu;
        this.listeMotsCles2 = listeMotsCles2;
        this.listeUTA = listeUTA;
        // Width is half the screen. Height is the screen height minus the main frame's minimum
        // height and twice the menu bar height, for example 1080 - 30 - 2 × 25 = 1000 pixels;
        // jMBGeneral must be set, so this frame can only be built after Ictena.initialize2.
        int largeur =  Config_mise_en_page.getLargeurEcran()/2;
        int hauteur_ecran =  Config_mise_en_page.getHauteurEcran() ;
        int hauteur_titre = (int)ictena.frame.getMinimumSize().getHeight();
        int hauteur_menu = (int)ictena.jMBGeneral.getSize().getHeight();
        int hauteur_jif = hauteur_ecran - hauteur_titre - 2 * hauteur_menu;
        // pack in initComponents sizes the frame to this preferred size, since a preferred size
        // set explicitly is returned as it is.
        setPreferredSize(new java.awt.Dimension(largeur, hauteur_jif));
        setResizable(true);
        setLocation(0,0);
        setClosable(true);
        // The frame is shown before its components exist and only appears once it is added to the
        // desktop; moveToFront then puts it above the frames already there.
        show();
        initComponents();
        ictena.desktopPane.add(this);
        moveToFront();
    }

    /** initialisation de tous les composants du panel */
    private void initComponents() 
    {
        jScrollPane1 = new javax.swing.JScrollPane();
        pane_article = new javax.swing.JTextPane();
        jPanel1 = new javax.swing.JPanel();
        bouton_ouvrirRTF = new javax.swing.JButton();
        bouton_zoom = new javax.swing.JButton();
        bouton_explorateur = new javax.swing.JButton();
        jScrollPane2 = new javax.swing.JScrollPane();
        pane_mot_cle = new javax.swing.JTextPane();
        jLabel1 = new javax.swing.JLabel();

        // With the HTML content type, text later set on the pane is rendered as HTML rather than
        // shown as markup.
        pane_article.setContentType("text/html");

        pane_article.setText("");
        pane_article.setPreferredSize(new java.awt.Dimension(0, 0));
        jScrollPane1.setViewportView(pane_article);
        pane_article.getAccessibleContext().setAccessibleDescription("text/html");

        // Each button only forwards to a private handler; SAUVEGARDER runs
        // bouton_explorateurActionPerformed, which saves the selection.
        bouton_ouvrirRTF.setFont(new java.awt.Font("Tahoma", 1, 10)); // NOI18N
        bouton_ouvrirRTF.setText("FICHIER RTF");
        bouton_ouvrirRTF.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                bouton_ouvrirRTFActionPerformed(evt);
            }
        });

        bouton_zoom.setFont(new java.awt.Font("Tahoma", 1, 10)); // NOI18N
        bouton_zoom.setText("ZOOM");
        bouton_zoom.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                bouton_zoomActionPerformed(evt);
            }
        });

        bouton_explorateur.setFont(new java.awt.Font("Tahoma", 1, 10)); // NOI18N
        bouton_explorateur.setText("SAUVEGARDER");
        bouton_explorateur.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                bouton_explorateurActionPerformed(evt);
            }
        });
 

        // The keyword pane renders HTML too.
        pane_mot_cle.setContentType("text/html");
        jScrollPane2.setViewportView(pane_mot_cle);

        jLabel1.setForeground(new java.awt.Color(0, 70, 213));
        jLabel1.setText(" MOTS CLES");

        // The side panel stacks the three buttons, then the label and the keyword list, in one
        // left-aligned column.
        javax.swing.GroupLayout jPanel1Layout = new javax.swing.GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                    .addComponent(bouton_zoom, javax.swing.GroupLayout.DEFAULT_SIZE, 105, Short.MAX_VALUE)
                    .addComponent(bouton_explorateur, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(bouton_ouvrirRTF, javax.swing.GroupLayout.DEFAULT_SIZE, 105, Short.MAX_VALUE)
                    .addComponent(jScrollPane2, javax.swing.GroupLayout.DEFAULT_SIZE, 105, Short.MAX_VALUE)
                    .addComponent(jLabel1, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // The three buttons and the keyword list share one width here and, through the vertical
        // link below, one height, the largest of their preferred sizes.
        jPanel1Layout.linkSize(javax.swing.SwingConstants.HORIZONTAL, new java.awt.Component[] {bouton_explorateur, bouton_ouvrirRTF, bouton_zoom, jScrollPane2});

        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(bouton_zoom, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(bouton_explorateur, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(bouton_ouvrirRTF, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(29, 29, 29)
                .addComponent(jLabel1)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane2, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        jPanel1Layout.linkSize(javax.swing.SwingConstants.VERTICAL, new java.awt.Component[] {bouton_explorateur, bouton_ouvrirRTF, bouton_zoom, jScrollPane2});

        // The article scroll pane takes all extra width and height, while the side panel keeps its
        // preferred size.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 316, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanel1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 256, Short.MAX_VALUE)
                    .addComponent(jPanel1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
        pack();
    }

    /**
     * lance l'affichage du zoom pour l'article visualisé
     * @param evt
     */
    private void bouton_zoomActionPerformed(java.awt.event.ActionEvent evt) 
    {                                            
       // The zoom object is not kept; it gets the same article and lists this frame was built
       // with.
       new ActionRechercheZoom (ictena,
                article_apercu,  listeMotsCles2,  listeUTA);
    }                                           

    /**
     * sauvegarde la selection de l'article dans un fichier avec sa structure
     * ( les titres des différentes rubriques )
     * @param evt
     */
    private void bouton_explorateurActionPerformed(java.awt.event.ActionEvent evt) 
    {                                                   
        majFichierResultat();
    }                                                  

    /**
     * permet lancer l'ouverture du fichier RTF correspondant à l'article à examiner
     * @param evt
     */
    private void bouton_ouvrirRTFActionPerformed(java.awt.event.ActionEvent evt) 
    {   
        // Existence is checked first so that a missing file gets its own warning instead of
        // failing inside Desktop.open.
        String adresse =  article_apercu.getFichierRTF();
        File f = new File(adresse);
        if (!f.exists())
            JOptionPane.showMessageDialog(this,
            "Désolé, le fichier rtf n'a pas été trouvé.",
            "Attention",  JOptionPane.WARNING_MESSAGE);
        else
        {
            try{
                // A platform without desktop support or without the OPEN action is turned into an
                // IOException, so it ends in the same warning as a failed open.
                if (!Desktop.isDesktopSupported()
                        || !Desktop.getDesktop().isSupported(Desktop.Action.OPEN))
                    throw new IOException("ouverture de fichier non supportée");
                Desktop.getDesktop().open(f);
                }catch (IOException ex) {
                    JOptionPane.showMessageDialog(this,
                        "Désolé, le fichier n'a pas réussi à s'ouvrir",
                        "Attention",  JOptionPane.WARNING_MESSAGE);
            }          
        }
        System.out.println("a refaire");
    }                                                

// mise a jour du fichier résultat
    /**
     * permet l'export de la selection de l'article vers un fichier txt avec sa structure
     * ( les titres des différentes rubriques )
     */
    public void majFichierResultat()
    {
        // getSelectedText is null when nothing is selected, and the chooser is then never shown.
        if(pane_article.getSelectedText() == null)
        {
            JOptionPane.showMessageDialog(this,
                "Merci de faire une selection dans le texte",
                "Attention",  JOptionPane.WARNING_MESSAGE);
        }
        else{
            JFileChooserSauvegarde  jfcs = new JFileChooserSauvegarde(ictena.frame);
            String fichierResultat = jfcs.getFichierResultat();
            // An empty path means the chooser was cancelled, and nothing is written.
            if (fichierResultat.length() > 0) 
            {
                // creation du fileWriter
                try
                {
                    // The file is opened in append mode, so each save adds a block after what is
                    // already there, and several articles can gather in one file.
                    FileWriter fw = new FileWriter(fichierResultat, true);
                    BufferedWriter output = new BufferedWriter(fw);
                   //écriture
                    output.newLine();
                    output.newLine();
                    output.write("/********************************/");
                    output.newLine();
                    output.write("/*******/ ");
                    output.newLine();
                    output.newLine();
                    output.newLine();
                    // The header lines give the journal and date, the rubriques, then the title,
                    // framed by the marker lines written above and below.
                    output.write(article_apercu.getJournal()+" - date :  "+article_apercu.getDateString());
                    output.newLine();
                    output.write(article_apercu.getRubriquesparLigne());
                    output.newLine();
                    output.write(article_apercu.getTitre());
                    output.newLine();
                    output.newLine();
                    output.write("/*******/ ");
                    output.newLine();
                    output.newLine();
                    // The selection is taken from the document text, so only what the pane shows
                    // is written, not the HTML markup.
                    output.write(pane_article.getSelectedText());
                    output.newLine();

                    output.newLine();
                    output.write("/********************************/");
                    output.newLine();
                    output.newLine();
                    // An IOException is only printed on the console; the user gets no message.
                    output.flush();
                    output.close();
                    }  catch(IOException ioe)       {
                    System.out.println("majFichierResultat : ecriture du résultat dans un fichier : "+ioe);
            	}
            }
        }
    }
    
    /**
     * récupère le pane_article
     * @return
     */
    public JTextPane get_Pane_article()
    {
        // Returns the live pane, so text set on it appears in this frame at once.
        return this.pane_article;
    }
    
   /**
     * recupere le pane_mot_cle
     * @return
     */
    public JTextPane getpane_mot_cle()
    {
        // The keyword pane is likewise returned live.
        return this.pane_mot_cle;
    }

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
