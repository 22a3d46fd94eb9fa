/*
 * Mutable data holder for one text unit with public fields plus getters and setters. Each
 * constructor fills a different subset of fields: text and lemmatisation attributes, position in a
 * line, article key, or a lowercased string with a dictionary key. Fields a constructor does not
 * set keep their defaults, 0 for ints and null for strings, so callers must know which constructor
 * built an instance before reading a field.
 */
package Metier;

public class UTA {
    public String chaine;
    public int type;
    public int cle;
    public int ligne;
    public int espace;
    public int partie;
    public int arti_cle;
    public int encadrant;
    public int taille_lemmatisation;
    public String caractere_lemmatisation;
    public String cat_gram;
    public String genre;
    public String nombre;
    public int dico_cle;
    /**
     * Lowercased form paired with dico_cle, the same pairing as the uta_min and dico_cle columns
     * of recherche_dico.
     */
    public String uta_min;
    
    
    /**
     * Sets the text, type, encadrant and lemmatisation fields; personne and temps are taken as
     * arguments but not stored in any field.
     */
    public UTA(String chaine, int type, int encadrant, int taille_lemmatisation,  String caractere_lemmatisation, String cat_gram, String genre, String nombre, int personne, String temps) {
       this.chaine = chaine;
       this.type = type;
       this.encadrant = encadrant;
       this.taille_lemmatisation = taille_lemmatisation;
       this.caractere_lemmatisation = caractere_lemmatisation;
       this.cat_gram = cat_gram;
       this.genre = genre;
       this.nombre = nombre;
    }
    /**
     * Leaves every field at its default, to be filled later through the setters.
     */
    public UTA(){ }  
    
    public UTA(String chaine, int type, int encadrant){
        this.chaine = chaine;
        this.type = type;
        this.encadrant = encadrant;
    }
    
    /**
     * Builds a unit from its table values: key, type, text and its ligne, espace and partie
     * positions; arti_cle stays 0.
     */
    public UTA(int uta_cle, int uta_type, String uta_chaine, int uta_ligne, int uta_espace, int uta_partie){
        this.cle = uta_cle;
        this.type = uta_type;
        this.chaine = uta_chaine;
        this.ligne = uta_ligne;
        this.espace = uta_espace;
        this.partie = uta_partie;
    }
    /**
     * Same as the six-argument constructor, with arti_cle also set.
     */
    public UTA(int uta_cle, int uta_type, String uta_chaine, int uta_ligne, int uta_espace, int uta_partie,int arti_cle){
        this.cle = uta_cle;
        this.type = uta_type;
        this.chaine = uta_chaine;
        this.ligne = uta_ligne;
        this.espace = uta_espace;
        this.partie = uta_partie;
        this.arti_cle = arti_cle;
    }

    /**
     * Arguments come in the order key, arti_cle, partie, ligne, so partie is passed before ligne;
     * chaine stays null and type stays 0.
     */
    public UTA(int uta_cle,int arti_cle, int uta_partie, int uta_ligne){
        this.cle = uta_cle;
        this.arti_cle = arti_cle;
        this.ligne = uta_ligne;
        this.partie = uta_partie;
    }
    
    /**
     * Only uta_min and dico_cle are set; chaine, cle and the other fields keep their defaults.
     */
    public UTA(String uta_min, int dico_cle){
        this.uta_min = uta_min;
        this.dico_cle = dico_cle;
    }
    /**
     * Only a getter exists for cle, so it can be set through a constructor or by direct field
     * access.
     */
    public int getCle(){
        return cle;
    }
    
    public void setChaine(String uta) {
        this.chaine = uta;
    }

    public String getChaine() {
        return chaine;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setEncadrant(int encadrant) {
        this.encadrant = encadrant;
    }

    public int getEncadrant() {
        return encadrant;
    }

    public void setTaille_lemmatisation(int taille_lemmatisation) {
        this.taille_lemmatisation = taille_lemmatisation;
    }

    public int getTaille_lemmatisation() {
        return taille_lemmatisation;
    }

    public void setCaractere_lemmatisation(String caractere_lemmatisation) {
        this.caractere_lemmatisation = caractere_lemmatisation;
    }

    public String getCaractere_lemmatisation() {
        return caractere_lemmatisation;
    }

    public void setCat_gram(String cat_gram) {
        this.cat_gram = cat_gram;
    }

    public String getCat_gram() {
        return cat_gram;
    }

    public void setGenre(String genre) {
        this.genre = genre;
    }

    public String getGenre() {
        return genre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String getNombre() {
        return nombre;
    }
    public int getLigne() {
        return ligne;
    }
    public int getEspace() {
        return espace;
    }
    public int getPartie() {
        return partie;
    }
    public void setLigne(int l) {
        this.ligne = l;
    }
    public void setEspace(int e) {
        this.espace = e;
    }
    public void setPartie(int p) {
        this.partie = p;
    }
    /**
     * arti_cle has no setter and is set only by the seven- and four-argument constructors.
     */
    public int getArti_cle(){
        return arti_cle;
    }
    
    public void setDico_cle(int cle){
        this.dico_cle = cle;
    }
    public int getDico_cle(){
        return dico_cle;
    }
    public void setUta_min(String chaine){
        this.uta_min = chaine;
    }
    public String getUta_min(){
        return uta_min;
    }
    public static void main(String[] args) {
        String chaine = "S.";
        
        
    }
    

}
