package Utiles.Fichiers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;

/**
 * Enregistrement de textes dans des fichiers et listes de noms de fichiers
 */
public class Fichiers {

    /**
     * ajoute le texte à la fin du fichier (UTF-8), le fichier est créé s'il n'existe pas
     *
     * @return false en cas d'échec
     */
    public static boolean sauvegardeFichier(StringBuilder sb, String fichier) {
        try (Writer w = new OutputStreamWriter(new FileOutputStream(fichier, true), "UTF-8")) {
            w.write(sb.toString());
            return true;
        } catch (IOException e) {
            System.out.println("erreur d'enregistrement de " + fichier + " : " + e);
            return false;
        }
    }

    /**
     * @return les noms des fichiers du tableau
     */
    public static ArrayList<String> fileToArrayList(File[] tableau) {
        ArrayList<String> liste = new ArrayList<>();
        for (File f : tableau) {
            liste.add(f.getName());
        }
        return liste;
    }
}
