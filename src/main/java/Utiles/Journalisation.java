/*
 * Keeps one shared java.util.logging logger that writes to rotating files. The first getInstance
 * call builds the instance, fetches the logger by its key and attaches a file handler, all held in
 * static fields. Later calls return that same instance and ignore their key. severe and warning
 * log the text, then flush the handler.
 */
package Utiles;

import java.io.IOException;
import java.util.logging.FileHandler;
import java.util.logging.Handler;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;

public class Journalisation {

    private static Logger logger;
    private static Handler fh;
    private static Journalisation journalisation;  // instance unique

    private Journalisation() {
    }

    public static Journalisation getInstance(String clef) {

        if (journalisation == null) {
            journalisation = new Journalisation();
            logger = Logger.getLogger(clef);
            clef += ".log";
           try {
                // Up to 5 files of about 100000 bytes each, with %g replaced by the generation
                // number, opened in append mode.
                fh = new FileHandler("log.%g.log", 100000, 5, true);
                fh.setFormatter(new SimpleFormatter());
                logger.addHandler(fh);
               
            } catch (IOException e) {
                // On failure fh stays null and finir then skips the flush.
                System.out.println("erreur formater");
            }

        }
        return journalisation;
    }

    private void finir() {
        if (fh != null) {
            fh.flush();
        }
    }

    /**
     * Flushes the file handler after every message, so each message is in the file at once.
     */
    public void severe(String chaine) {
       logger.severe(chaine);
        finir();
    }

    public void warning(String chaine) {
       logger.warning(chaine);
        finir();

    }
    public static void main( String[] args ) throws IOException {
           System.out.println(" passe ");
        Journalisation jr = Journalisation.getInstance("log");
   }
}
