package Utiles.Fichiers;

import Utiles.LesListes;

import base.Config;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeSet;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Classe permettant de gérer les opérations sur les fichiers
 *
 */
public class Fichier {

    private static final Logger log = LoggerFactory.getLogger(Fichier.class);

    /**
     * methode permettant de faire la copie de fichiers
     *
     * @param source
     * @param destination
     * @throws IOException
     */
    public static void copie(String source, String destination) throws IOException {
        FileInputStream input = new FileInputStream(source);
        try {
            FileChannel channelIn = input.getChannel();
            FileOutputStream output = new FileOutputStream(destination);
            FileChannel channelOut = output.getChannel();
            // The buffer is reused on every pass: flip makes the bytes just read available to
            // write, and clear makes room for the next read.
            ByteBuffer bb = ByteBuffer.allocateDirect(9999);
            try {
                int c = 0;
                // Reading stops at the first read that returns 0 or -1, and on a file channel a 0
                // only happens at end of file.
                while ((c = channelIn.read(bb)) > 0) {
                    bb.flip();
                    // One write call may not drain the whole buffer on every channel type, and
                    // clear then throws away whatever is left.
                    channelOut.write(bb);
                    bb.clear();
                }
            } finally {
                // The nested finally blocks close the output before the input, and the input is
                // closed even if opening the output throws.
                output.close();
            }
        } finally {
            input.close();
        }
    }

    /**
     * methode permettant de gérer le renommage d'un fichier
     *
     * @param source
     * @param destination
     * @return
     */
    public static boolean renommer(String source, String destination) {
        File s = new File(source);
        File d = new File(destination);
        if (!s.isFile()) {
            System.out.println(source + " n'est pas un fichier ");
            return false;
        }
        // renameTo can fail when the destination exists or sits on another file system; the only
        // sign is false plus a console message.
        if (!s.renameTo(d)) {
            System.out.println(source + "n'est pas remommé");
            return false;
        }
        return true;
    }

    /**
     * methode permettant d'enregistrer le resultat contenu dans la string buffer dans un fichier
     *
     * @param fichier
     * @param buffer
     * @return
     */
    public static boolean enregistrer_resultat(String fichier, StringBuffer buffer) {
        FileWriter destinationFile = null;
        boolean resultat = false;
        try {
            File destination = new File(fichier);
            // The old file is removed so createNewFile can succeed; if that call still returns
            // false, nothing is written and false is returned.
            if (destination.exists()) {
                destination.delete();
            }
            if (!destination.createNewFile()) {
            } else {
                destinationFile = new FileWriter(destination, true);
                buffer.toString();
                destinationFile.write(buffer.toString());
                resultat = true;
            }
        } catch (FileNotFoundException f) {
            System.out.println("fichier pas trouvé");
        } catch (IOException e) {
            System.out.println("erreur io " + e);
        } finally {
            try {
                // If the file was never opened this throws a NullPointerException that is silently
                // caught, so the buffer is then not emptied; it is emptied only when the close
                // succeeds.
                destinationFile.close();
                // On a successful close the caller's buffer is emptied, so it cannot be reused to
                // write the same content again.
                buffer.delete(0, buffer.length());
            } catch (Exception e) {
            }
        }
        return resultat;
    }

    /**
     * methode permettant d'ajouter des lignes à un fichier, qui est réécrit trié et sans doublons
     *
     * @param nom_fichier
     * @param ajout
     * @param encodage
     * @return
     * @throws IOException
     */
    public static boolean enregistre_fin_encodage(String nom_fichier, ArrayList<String> ajout, String encodage)
            throws IOException {
        boolean result = false;
        ArrayList<String> liste_temp = new ArrayList<>();
        TreeSet<String> arbre_temp = new TreeSet<>();
        File fichier = new File(nom_fichier);
        // getParentFile returns null for a bare file name such as "a.txt", which lies in the
        // working directory.
        File parent = fichier.getParentFile();
        if (parent != null && !parent.exists()) {
            result = parent.mkdirs();
            if (!result) {
                return false;
            }
        }
        if (!fichier.exists()) {
            try {
                fichier.createNewFile();
            } catch (IOException ioe) {
                log.error("enregistrefichier : {}", ioe);
                return false;
            }
        } else if (!fichier.isFile()) {
            return false;
        } else {
            // Existing lines are read back so the rewrite keeps them together with the new ones.
            result = lire_fichier(fichier, encodage, liste_temp);
            if (!result) {
                return false;
            }
        }
        for (String t : ajout) {
            liste_temp.add(t);
        }

        // The set sorts the merged lines and removes duplicates before the whole file is
        // rewritten.
        arbre_temp = LesListes.listTotree(liste_temp);

        enregistre_arbre(nom_fichier, encodage, arbre_temp);
        return true;
    }

    /**
     * methode permettant de lire un fichier et d'ajouter ses lignes non vides (sans espaces de bord) à une liste
     *
     * @param fichier
     * @param encodage
     * @param t
     * @return
     * @throws FileNotFoundException
     * @throws IOException
     */
    public static boolean lire_fichier(File fichier, String encodage, ArrayList<String> t) throws IOException {
        BufferedReader buff;
        String line; // Une ligne du fichier
        buff = new BufferedReader(new InputStreamReader(new FileInputStream(fichier), encodage));

        while ((line = buff.readLine()) != null) {
            // Lines are trimmed before they are kept, so lines made only of spaces are dropped,
            // and "  a " is stored as "a".
            if (line != null && line.length() != 0) {
                line = line.trim();
                if (line != null && line.length() != 0) {
                    t.add(line);
                }
            }
        }

        // When readLine throws, close is never reached and the reader stays open.
        if (buff != null) {
            buff.close();
        }
        return true;
    }

    /**
     * methode permettant de comparer les entités de deux fichiers
     *
     * @param fichier1
     * @param fichier2
     * @throws IOException
     */
    public static void compareFichier(String fichier1, String fichier2) throws IOException {
        int compteur = 0;
        File file1 = new File(fichier1);
        if (!file1.isFile()) {
            System.out.println(fichier1 + " n'est pas un fichier");
            return;
        }
        File file2 = new File(fichier2);
        if (!file2.isFile()) {
            System.out.println(fichier2 + " n'est pas un fichier");
            return;
        }
        ArrayList<String> liste1 = new ArrayList<>();
        // Both files are always read as ISO-8859-15, whatever their real encoding.
        lire_fichier(file1, "ISO-8859-15", liste1);
        ArrayList<String> liste2 = new ArrayList<>();
        lire_fichier(file2, "ISO-8859-15", liste2);
        TreeSet<String> arbre1 = LesListes.listTotree(liste1);

        TreeSet<String> arbre2 = LesListes.listTotree(liste2);

        // The counter sums the lines missing from either side, so it counts the symmetric
        // difference.
        System.out.println("**********" + fichier2 + "ne contient pas :");
        for (String s : arbre1) {
            if (!arbre2.contains(s)) {
                System.out.println(s);
                compteur++;
            }
        }
        System.out.println("**********" + fichier1 + "ne contient pas :");
        for (String s : arbre2) {
            if (!arbre1.contains(s)) {
                System.out.println(s);
                compteur++;
            }
        }
        System.out.println("compteur " + compteur);
    }

    /**
     * methode permettant d'enregistrer une liste dans un fichier (triée, sans doublons)
     *
     * @param fichier
     * @param encodage
     * @param liste_temp
     * @throws IOException
     */
    public static void enregistre_liste(String fichier, String encodage, ArrayList<String> liste_temp)
            throws IOException {
        // TreeSet is used as a raw type here.
        TreeSet arbre_temp = LesListes.listTotree(liste_temp);
        enregistre_arbre(fichier, encodage, arbre_temp);
    }

    /**
     *
     * methode permettant de stocker un fichier écrit à partir d'un arbre(et donc avec une suppression de doublons
     * éventuels
     *
     * @param fichier
     * @param encodage
     * @param arbre_temp
     * @throws IOException
     */
    public static void enregistre_arbre(String fichier, String encodage, TreeSet<String> arbre_temp) throws IOException {

        // The stream truncates any existing file, so its earlier content is lost rather than
        // merged.
        BufferedWriter printWriters = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(fichier),
                encodage));
        int taille = arbre_temp.size();
        if (taille > 0) {
            String chaine;
            Iterator<String> iterator = arbre_temp.iterator();
            while (iterator.hasNext()) {
                // Empty strings are skipped; a TreeSet with natural ordering cannot contain null,
                // so that check never matches.
                if ((chaine = iterator.next()) != null && chaine.length() > 0) {
                    printWriters.write(chaine);
                    printWriters.write(Config.fin_ligne);
                }
            }
        }
        printWriters.close();
    }

    /**
     * methode permettant de stocker un fichier écrit à partir d'une HashMap
     *
     * @param fichier
     * @param encodage
     * @param map
     * @throws IOException
     */
    public static void enregistre_fichier(String fichier, String encodage, HashMap<String, String> map)
            throws IOException {
        BufferedWriter printWriters = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(fichier),
                encodage));
        int taille = map.size();
        if (taille > 0) {

            // HashMap gives no iteration order, so the order of the pairs in the file is
            // unpredictable.
            Iterator<Map.Entry<String, String>> iterator = map.entrySet().iterator();
            String key;
            String value;
            while (iterator.hasNext()) {
                Map.Entry<String, String> next = iterator.next();
                key = next.getKey();
                value = next.getValue();
                // Each key and its value go on separate lines; an empty key or value is left out,
                // which shifts the pairing of the lines that follow.
                if (key != null && key.length() > 0) {
                    printWriters.write(key);
                    printWriters.write(Config.fin_ligne);
                }
                if (value != null && value.length() > 0) {
                    printWriters.write(value);
                    printWriters.write(Config.fin_ligne);
                }
            }
        }
        printWriters.close();
    }

    /**
     *
     * methode permettant de créer un fichier, puis de l'enregistrer à partir d'une HashMap
     *
     * @param nom_fichier
     * @param encodage
     * @param map
     * @throws IOException
     */
    public void cree_enregistre_fichier(String nom_fichier, String encodage, HashMap<String, String> map)
            throws IOException {
        File f = new File(nom_fichier);
        if (!f.exists()) {
            f.createNewFile();
        }
        enregistre_fichier(nom_fichier, encodage, map);
    }

    /**
     * suppression d'un repertoire
     *
     * @param path
     * @return
     */
    public static boolean deleteDirectory(File path) {
        boolean resultat = true;
        if (path.exists()) {
            // listFiles returns null when the path is a file or cannot be read, and the loop then
            // throws.
            File[] files = path.listFiles();
            for (int i = 0; i < files.length; i++) {
                if (files[i].isDirectory()) {
                    resultat &= deleteDirectory(files[i]);
                } else {
                    resultat &= files[i].delete();
                }
            }
        }
        // The directory itself can be deleted only after it is empty, so one failed child makes
        // the result false.
        resultat &= path.delete();
        return resultat;
    }

    /**
     *
     * methode permettant de lancer les tests
     */
    public static void main(String[] args) {
        System.out.println("suppreime " + deleteDirectory(new File("C:\\Users\\admin\\Documents\\netbeansProjects\\"
                + "Diatag0\\PROJETS\\az")));

    }
}
