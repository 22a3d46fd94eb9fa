package pkg2;

import dictionnaire.JIFDicoModele;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;

/**
 *  permet de sauvegarder la liste des segments fournie par le DRF, dans un fichier.
 * 
 */
public class ActionSauvegardeSegmentation {

    /**
     *  ajoute au fichier chaque segment suivi de sa quantité.
     * 
     * @param listeSegments liste des segments dans le DRF
     * @param fichier fichier dans lequel les segments sont ajoutés
     */
    public ActionSauvegardeSegmentation(JIFDicoModele listeSegments, String fichier) {
        
        try {
            // Opened in append mode: each save adds to the file rather than replacing it.
            FileWriter fw = new FileWriter(fichier, true);
            BufferedWriter output = new BufferedWriter(fw);
            ArrayList<Segment_text> array = listeSegments.getListeSegment();
            for (int i = 0; i < array.size(); i++) {
            	Segment_text seg = array.get(i);
                // The line break is written before each segment, so the file gets no trailing
                // empty line; each line reads "segment // quantity".
                output.newLine();
                output.write(seg.getMot() + " // " + seg.getQuantite());
            }
            output.flush();
            output.close();
        } catch (IOException ioe) {
            // The writer is not closed on this path; the user is told that nothing was saved.
            System.out.println("ActionsauvegardeSegmentation : problème fichier");
            javax.swing.JOptionPane.showMessageDialog(null, "Le fichier " + fichier + " n'a pas pu être sauvegardé.",
                    "Attention", javax.swing.JOptionPane.WARNING_MESSAGE);
        }
    }
}
