package Utiles.Fichiers;

import java.io.File;
import java.util.ArrayList;

/**
 * Parcourt l'arborescence d'un répertoire
 */
public class ShowFiles {
    String dossier;

    public ShowFiles(String dossier) {
        this.dossier = dossier;
    }

    /**
     * @return le chemin de chaque fichier contenu dans le répertoire et ses sous-répertoires
     */
    public ArrayList<String> getAllFiles() {
        ArrayList<String> liste = new ArrayList<>();
        ajouteFichiers(new File(dossier), liste);
        return liste;
    }

    private void ajouteFichiers(File rep, ArrayList<String> liste) {
        File[] fichiers = rep.listFiles();
        if (fichiers == null) {
            return;
        }
        for (File f : fichiers) {
            if (f.isDirectory()) {
                ajouteFichiers(f, liste);
            } else {
                liste.add(f.getPath());
            }
        }
    }

    /**
     * supprime le répertoire et tout ce qu'il contient
     *
     * @return true si la suppression a réussi
     */
    public boolean suppFiles(File rep) {
        return Fichier.deleteDirectory(rep);
    }
}
