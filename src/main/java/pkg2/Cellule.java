package pkg2;

/**
 * Position d'une cellule choisie dans la table des résultats.
 */
public class Cellule {
    int ligne;
    int colonne;

    public Cellule(int ligne, int colonne) {
        this.ligne = ligne;
        this.colonne = colonne;
    }

    public int getLigne() {
        return ligne;
    }

    public int getColonne() {
        return colonne;
    }
}
