/*
 * A mutable pair of a character string and its position in a string, read and changed through
 * plain getters and setters.
 */
package pkg2;

/**
 * Caractère encadrant et sa place dans une chaîne.
 * 
 */
public class Caractere_Encadrant {

    String caractere;
    int place;

    public Caractere_Encadrant(String caractere, int place) {
        this.caractere = caractere;
        this.place = place;
    }

    public int getPlace() {
        return place;
    }

    public String getCaractere() {
        return caractere;
    }

    public void setPlace(int place) {
        this.place = place;
    }

    public void setCaractere(String caractere) {
        this.caractere = caractere;
    }
}
