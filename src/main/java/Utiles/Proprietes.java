package Utiles;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

/*  Lit les proprietes de connexion puis affiche l'url.
*/

public class Proprietes {

    public static void main(String[] args) {
        // Lecture des proprietes.
        FileInputStream in;
        // If the file is missing or unreadable the error is only logged and the empty Properties
        // gives a null url.
        Properties prop = new Properties ();
        try {
            in = new FileInputStream ("newproperties.properties");
            // ici on charge le flux dans l'objet de la classe Properties
            prop.load (in);
            // Not reached when load throws, so the stream stays open in that case.
            in.close ();
        } catch (FileNotFoundException ex) {
            Logger.getLogger (Proprietes.class.getName ()).log (Level.SEVERE, null, ex);
        } catch (IOException ioe) {
            Logger.getLogger (Proprietes.class.getName ()).log (Level.SEVERE, null, ioe);
        }
        String url = prop.getProperty ("url");
        // These values are read but not kept.
        prop.getProperty ("user");
        prop.getProperty ("password");
        
        System.out.println ("url " + url);
    }

}
