/*
 * Mutable pair of a character string and an integer position; the constructor sets both, and each
 * getter and setter reads or replaces one of them.
 */
package Metier;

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
