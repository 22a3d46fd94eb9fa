package pkg2;

import java.util.TreeSet;

/**
 * The TreeSet keeps the lines sorted and drops duplicates.
 */
public class Critere {

    private String nom;
    private int type;
    private TreeSet<String> contenu; 

/*
Cette classe definit un critere avec un nom, un type
et la liste des lignes conformes a sa selection
*/
    public Critere (String nom, int type, TreeSet<String> contenu){
    
    this.nom=nom;
    this.type=type;
    // The set is stored, not copied, so clearContenu and addCritere also change the caller's set.
    this.contenu=contenu;
    }

    public TreeSet<String> getContenu() {
        return contenu;
    }
    public void clearContenu(){
    
    contenu.clear();
    }
    public void addCritere(String critere){
    
    contenu.add(critere);
    }
    public void setContenu(TreeSet<String> contenu) {
        this.contenu = contenu;
    }

    public String getNom() {
        return nom;
    }

    public int getType() {
        return type;
    }

    private void setNom() {
        this.nom = nom;
    }

    private void setType() {
        this.type = type;
    }
}
