/*
 * Asks the user for a directory, then a file name, and builds a forward-slash path to a new .txt
 * file there. getFichierTxt must return 1 before getCheminFichier holds that path.
 */
package Utiles.mise_en_page;

import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * Pour ouvrir une fenêtre pour choisir un  fichier en txt
 */
public class MonFileChooser  extends  JFileChooser {

    JFrame jframe;
    File  repertoire;
    String cheminFichier = "";

    public MonFileChooser  (JFrame jframe) {
            super();
            this.jframe = jframe;
    }
   
    public boolean  getChoixRep ()  {

        setFileSelectionMode(DIRECTORIES_ONLY);
        // The message is passed as the text of the approve button. Any result but APPROVE_OPTION,
        // such as cancel or closing the dialog, returns false.
        int returnVal = showDialog (jframe, "Choisissez votre répertoire de sauvegarde.");
        if (returnVal != JFileChooser.APPROVE_OPTION)
            return false;
        else {
            repertoire = getSelectedFile();
            return true;
        }

    }

    public int getFichierTxt () {
        String fichier = "";

        if (! getChoixRep())
            return -1;

        if (repertoire == null)
            return -1;

        fichier =  JOptionPane.showInputDialog("Choisissez le  nom de votre fichier de sauvegarde." );
                
        if  ( fichier == null || fichier.length() == 0  ) {
            return -1;
        }
        // Example: directory C:\data and name notes give C:/data/notes.txt, while a name already
        // ending in .txt is kept as typed.
        if  (! fichier.endsWith(".txt") ) {
            fichier = fichier + ".txt";
        }

        cheminFichier = repertoire.getPath().replace("\\", "/")+"/" + fichier;

// vérifier que ce fichier n'existe pas déjà

        if (new File (cheminFichier).isFile()) {
                    // An existing file is refused with -1, but cheminFichier already holds its
                    // path at this point.
                    JOptionPane.showMessageDialog(this,
                        "Ce fichier existe déjà . Merci de choisir un nom de fichier qui n'existe pas.");
            return -1;
        }
        
        return 1;

    }

    public String getCheminFichier() {
        return cheminFichier;
    }



}
