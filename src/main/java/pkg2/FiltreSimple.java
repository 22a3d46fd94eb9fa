/*
 * Accepts in a Swing file chooser every directory, so the user can browse, and every file whose
 * name ends with the given extension, case-sensitively; the description labels the filter.
 */
package pkg2;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * Filtre du JFileChooser : les répertoires et les fichiers de l'extension donnée.
 */
public class FiltreSimple extends FileFilter {
    String description;
    String extension;

    public FiltreSimple(String description, String extension) {
        this.description = description;
        this.extension = extension;
    }

    @Override
    public boolean accept(File file) {
        return file.isDirectory() || file.getName().endsWith(extension);
    }

    @Override
    public String getDescription() {
        return description;
    }
}
