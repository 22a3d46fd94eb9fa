/*
 * Hosts the internal frames of the main window and arranges them. The constructor installs a
 * DefaultDesktopManager that is also kept in a field, so the placing methods can move frames
 * through it directly. createJIFNouveauCorpus closes every frame before showing the new-project
 * form. The counting and placing methods look only at JIFDico frames, and the placing methods rank
 * the non-iconified ones with CompJIFSegment, then give each rank a fixed position.
 */
package pkg2;

import dictionnaire.CompJIFSegment;
import dictionnaire.JIFDico;

import java.beans.PropertyVetoException;
import java.util.Iterator;
import java.util.TreeSet;

import javax.swing.DefaultDesktopManager;
import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;

import segmentation.gui.JPNouveauCorpus;

/**
 * cette classe gere l'agencement et l'affichage des fenetres de la fenetre principale
 * @see    Ictena
 * 
 */
public class JDesktop extends JDesktopPane 
{
    /**
     * This is the same object as the installed manager, so drags started here go through the
     * desktop's own manager.
     */
    DefaultDesktopManager  desktopManager = new DefaultDesktopManager();

    /** constructeur normal **/
    public JDesktop()
    {
        this.setDesktopManager(desktopManager);
    }

    /** cree le panel contenant les informations sur le nom du corpus après avoir fermé 
     * les autres frames. 
     * @param ictena
     * */
    public void createJIFNouveauCorpus(Ictena ictena)
    {
        // Closing the other frames first leaves the new-project form alone on the desktop.
        fermerJif();
        JInternalFrame jif = new JInternalFrame("Nouveau Projet");
        int largeur = 600, hauteur = 300;
        jif.setSize(largeur, hauteur);
        jif.setLocation(300, 300);
        jif.setVisible(true);
        // The form gets the frame's 600 by 300 size to lay itself out.
        JPNouveauCorpus jPNouveauCorpus = new JPNouveauCorpus(largeur, hauteur, ictena);
        jPNouveauCorpus.setVisible(true);
        jif.add(jPNouveauCorpus);
        this.add(jif);
        jif.setVisible(true);
    }

    /** fermer toutes les frames du JDesktop */
    public void fermerJif()
    {
        JInternalFrame[] jifs = getAllFrames();
        for ( int i = 0; i < jifs.length; i++) jifs[i].dispose();
    }

    /** retourne le nombre de JIFDico de segmentation lancées **/
    public int nbJifSegment() 
    {
        // Counts iconified JIFDico frames too, unlike nbJIFSegmentDesiconified.
        int nb = 0;
        JInternalFrame[] jifs = getAllFrames();
        for (int i = 0; i < jifs.length; i ++)
            if (jifs[i]  instanceof JIFDico) nb++;
        return nb;
    }  
    
    /** renvoie  le nombre de JIFDico desiconifiées */
    public int nbJIFSegmentDesiconified()
    {
        int resultat = 0;
        JInternalFrame[] jifs = getAllFrames();
        for (int i = 0; i < jifs.length; i ++)
            if ((jifs[i]  instanceof JIFDico) && (!jifs[i].isIcon())) resultat++;
        return resultat;
    }
    
   /** organise les fenetres JIFDico : iconifie la premiere et place les deux suivantes */
    public void deplacer()  
    {
        // The comparator decides each frame's rank; since this is a TreeSet, two frames it ranks
        // as equal are kept only once, and only the first of them is placed.
        TreeSet<JIFDico> tree = new TreeSet<JIFDico>(new CompJIFSegment());
        JInternalFrame[] jifs = getAllFrames();
        for (int i = 0; i < jifs.length; i ++)
            if ((jifs[i]  instanceof JIFDico) && (!jifs[i].isIcon())) tree.add((JIFDico)jifs[i]);
        // More than three frames only prints a message; frames ranked fourth or later match no
        // branch below and stay where they are.
        if (tree.size()> 3) System.out.println("erreur pas de 3 fenetres ouvertes");
        int compteur = 0;
        for (Iterator it = tree.iterator(); it.hasNext();)
        {
            JIFDico elem = (JIFDico)it.next();
            String name = elem.getName();
            for (int i = 0; i < jifs.length; i++)
            {
                // The frame is found again in jifs by name, so when two frames share a name the
                // first one in jifs is the one acted on.
                if (name.equals(jifs[i].getName()))
                {
                    // Rank 0 is iconified, rank 1 goes to the top-left corner and rank 2 to a
                    // third of the screen width; with a 1920-pixel screen the third frame lands at
                    // x = 640.
                    if (compteur == 0)
                    {
                        try {
                        jifs[i].setIcon(true);
                        } catch(PropertyVetoException ex)
                        {System.out.println("erreur d'iconification");}
                        break;
                    }
                    else if (compteur == 1)
                    {
                        if (desktopManager == null) System.out.println("desktop null");
                        else if (jifs[i] == null) System.out.println("jifs null "+i);
                        // dragFrame moves the frame to the given x and y, once beginDraggingFrame
                        // has told the manager that a drag starts.
                        desktopManager.beginDraggingFrame(jifs[i]);
                        desktopManager.dragFrame( jifs[i], 0, 0);
                        break;
                    }
                    else if (compteur == 2)
                    {
                        desktopManager.beginDraggingFrame(jifs[i]);
                        desktopManager.dragFrame( jifs[i],Config_mise_en_page.getLargeurEcran()/3, 0);
                        break;
                    }
                }
            }
            // The rank advances for each ranked frame, even one whose name found no match.
            compteur++;
        }
    }
    
   /** organise les fenetres JIFDico sans en iconifier : place les deux premieres */
    public void deplacer_ss_fermer()  
    {
        // Same ranking as deplacer, but nothing is iconified: rank 0 goes to x = 0, rank 1 to a
        // third of the screen width, and any later frame keeps its place.
        TreeSet<JIFDico> tree = new TreeSet<JIFDico>(new CompJIFSegment());
        JInternalFrame[] jifs = getAllFrames();
        for (int i = 0; i < jifs.length; i ++)
            if ((jifs[i]  instanceof JIFDico) && (!jifs[i].isIcon())) tree.add((JIFDico)jifs[i]);
        if (tree.size()> 3) System.out.println("erreur pas de 3 fenetres ouvertes");
        int compteur = 0;
        for (Iterator it = tree.iterator(); it.hasNext();)
        {
            JIFDico elem = (JIFDico)it.next();
            String name = elem.getName();
            for (int i = 0; i < jifs.length; i++)
            {
                if (name.equals(jifs[i].getName()))
                {
                    if (compteur == 0)
                    {
                      
                        desktopManager.beginDraggingFrame(jifs[i]);
                        desktopManager.dragFrame( jifs[i], 0, 0);
                        break;
                    }
                    else if (compteur == 1)
                    {
                        desktopManager.beginDraggingFrame(jifs[i]);
                        desktopManager.dragFrame( jifs[i],Config_mise_en_page.getLargeurEcran()/3, 0);
                        break;
                    }
                }
            }
            compteur++;
        }
    }
    
}
