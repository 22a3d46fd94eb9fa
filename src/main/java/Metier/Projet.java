/*
 * Holds a project's key, name, date type and state code, with getters and setters for each.
 */
package Metier;

public class Projet {
    int cle;
    String nom;
    int type_date=0;
    int etat=0;
    /**
     * Named values for etat; the name-only constructor leaves etat at 0, which equals
     * ETAT_SEGMENTATION, and cle at 0.
     */
    public static final int ETAT_MANQUANT = 1;
    public static final int ETAT_SEGMENTATION = 0;

    public Projet(int cle, String nom, int type_date, int etat) {
        this.cle = cle;
        this.nom = nom;
        this.etat = etat;
        this.type_date = type_date;
    }
    
    public Projet(String nom){
        this.nom = nom;
    }
    
    public int getCle() {
        return cle;
    }

    public void setCle(int cle) {
        this.cle = cle;
    }

    public String getNom() {
        return nom;
    }

    public void setNom(String nom) {
        this.nom = nom;
    }

    public int getProj_etat() {
        return etat;
    }

    public void setProj_etat(int proj_etat) {
        this.etat = proj_etat;
    }

    public int getProj_type_date() {
        return type_date;
    }

    public void setProj_type_date(int proj_type_date) {
        this.type_date = proj_type_date;
    }
}
