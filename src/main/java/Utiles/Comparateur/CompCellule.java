package Utiles.Comparateur;

import java.util.Comparator;

import pkg2.Cellule;

/**
 * Permet de trier les cellules
 */
public class CompCellule implements Comparator {

    @Override
    // Classe les cellules par numero croissant de colonne
    // Si meme colonne, classe les cellules par numero croissant de ligne
    public int compare(Object o1, Object o2) {
        Cellule c1 = (Cellule) o1;
        Cellule c2 = (Cellule) o2;
        // Column is the primary key and line only breaks ties, so cells are ordered column by
        // column.
        if (c1.getColonne() == c2.getColonne()) {
            if (c1.getLigne() == c2.getLigne()) {
                return 0;
            } else if (c1.getLigne() < c2.getLigne()) {
                return -1;
            } else {
                return 1;
            }
        }else if (c1.getColonne() < c2.getColonne()) {
            return -1;
        }else {
            return 1;
        }
    }
}
