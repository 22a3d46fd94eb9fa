package Utiles;

import Utiles.Fichiers.Fichiers;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;

/**
 * Manipule un repertoire
 *
 */
public class Repertoire {

    // Retourne une liste contenant les noms des repertoires d'un chemin donne
    public static ArrayList<String> getListeRepertoire(String chemin) {
            ArrayList<String> liste = new  ArrayList<>() ;
            File f = new File(chemin) ;
            // A path that is missing or not a directory gives an empty list, never null.
            if (f.isDirectory())
            {
               File tableau[] = f.listFiles(new FileFilter() {
                @Override
                public boolean accept(File file) {
                // Only subdirectories are kept; ordinary files are filtered out.
                return file.isDirectory();
                }});
               liste = Fichiers.fileToArrayList(tableau) ;
            }
            return liste ;
    }
    
    // Efface le contenu de l'arborescence correspondant a la racine donnee en parametre (la racine est conservee)
    public static boolean effaceRep(String root) {
        File   f = new File(root);

        if (!f.exists()) {
            return false;
        }

        // listFiles returns null for a plain file or an I/O error: nothing is erased then.
        File[] listFiles = f.listFiles();
        if (listFiles == null) {
            return false;
        }

        for (int i = 0; i < listFiles.length; i++) {
            File file = listFiles[i];

            if (file.isDirectory()) {
                // A directory must be emptied first, since File.delete fails on a non-empty
                // directory; a failure inside the recursion is only seen when this delete fails.
                effaceRep(listFiles[i].toString());
                if (!file.delete()) {
                    return false;
                }

            } else {
                // Stops at the first file that cannot be deleted, leaving the rest in place.
                if (!file.delete()) {
                    return false;
                }
            }
        }

        System.out.println(" nom de la raceine // " + f.getName());
        return true;
    }
    
    public static void main(String[] args) {
 String root="C:\\Documents and Settings\\utilisateur\\Mes documents\\projets\\exemple\\tout1";
 effaceRep(root);}
}
