/*
 * Opens one UTF-8 buffered writer per name in listeNom, each writing to "<name>_<rangBuffer>.txt"
 * in a given directory, and closes them all together.
 */
package segmentation.segmentation;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

public class MonBufferedWriter {
    public BufferedWriter[] printWriters;
    /**
     * Read into the file names at ouvreBuffer time: name "seg" with rank 2 gives "seg_2.txt", so
     * changing it before the next open selects a new set of files.
     */
    public int rangBuffer = 0;
    String[] listeNom;
    String encodage = "UTF-8";


    public MonBufferedWriter(String[] listeBuffer) {
        listeNom = listeBuffer;
    }

    public BufferedWriter[] getPrintWriters() {
        return printWriters;
    }

    public void ouvreBuffer(String repertoire) throws IOException {
        File fichier;

        int nb_buffer = listeNom.length;
        printWriters = new BufferedWriter[nb_buffer];

        for (int i = 0; i < nb_buffer; i++) {
            fichier = new File(repertoire + "/" + listeNom[i] + "_" + rangBuffer + ".txt");
            // An existing file of the same name is deleted and recreated, so reopening the same
            // rank discards its contents.
            if (fichier.exists()) {
                fichier.delete();
            }
            fichier.createNewFile();

            printWriters[i] = new BufferedWriter(
                    new OutputStreamWriter(
                            new FileOutputStream(fichier),
                            encodage));


        }

    }

    /**
     * Needs ouvreBuffer to have run first; otherwise printWriters is null and the loop throws
     * NullPointerException.
     */
    public void fermeBuffer() throws IOException {

        for (int i = 0; i < printWriters.length; i++) {
            printWriters[i].close();
        }

    }

    /**
     * @param args the command line arguments
     */
    public static void main(String[] args) {
        String[] tab = {"dfq"};
        MonBufferedWriter mb = new MonBufferedWriter(tab);
        mb.getPrintWriters();
    }

}
