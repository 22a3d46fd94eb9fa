package pkg2;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.Hashtable;

/**
 * Article est caractérisé par son id, son journal, sa date et ses rubriques.
 */
public class Article {

    private String id;  // nom de l'article
    private String journal;
    private String date;    // date au format jj/mm/aaaa
    private Hashtable rubrique;
    private StringBuffer sb_rubrique = new StringBuffer();
    private String auteur;
    private ListeUTA listeUta;

    private int nb;
    // titre de l'article
    private String titre;
    private StringBuilder titres = new StringBuilder();

    // paragraphes du titre de l'article
    private ArrayList<StringBuilder> arrayTitre;
    // textes sans le titre
    private StringBuilder textes = new StringBuilder();
    // paragraphes de l'article
    private ArrayList<StringBuilder> paragraphes;

    private String fichierTxt = "xxxx";    // nom du fichier texte translaté

    // constructeur
    public Article() {
        rubrique = new Hashtable<String, String>();
        paragraphes = new ArrayList<StringBuilder>();
        arrayTitre = new ArrayList<StringBuilder>();
    }

    public int getNb() {
        return nb;
    }

    public void setNb(int n) {
        nb = n;
    }

    public String getFichierTxt() {
        return fichierTxt;
    }

    public void setFichierTxt(String fichierTxt) {
        this.fichierTxt = fichierTxt;
    }

    /**
     * The path up to its last dot, then ".rtf": "v1.2/a.txt" gives "v1.2/a.rtf". A name without a
     * dot stays whole, giving "name.rtf".
     */
    public String getFichierRTF() {
        int point = fichierTxt.lastIndexOf('.');
        return (point < 0 ? fichierTxt : fichierTxt.substring(0, point)) + ".rtf";
    }

    public StringBuilder getTextes() {
        return textes;
    }

    /**
     * Appends rather than replacing the text.
     */
    public void setTexte(StringBuilder ajout) {
        textes.append(ajout);
    }

    public ArrayList<StringBuilder> getParagraphes() {
        return paragraphes;
    }

    public void setParagraphes(ArrayList liste) {
        paragraphes = liste;
    }
    
    public void addParagraphe(int i, StringBuilder sb){
        paragraphes.add(i, sb);
    }

    public void addParaTitre(StringBuilder element) {
        arrayTitre.add(element);
    }

    public ArrayList<StringBuilder> getParaTitre() {
        return arrayTitre;
    }

    public void setTitre(String titre) {
        this.titre = titre;
    }
    
    public String getTitre(){
        return this.titre;
    }
    
    /**
     * The date must be "dd/mm/yyyy"; the month is shifted by 1 because GregorianCalendar months
     * start at 0. Any other form throws.
     */
    public GregorianCalendar getDate() {

        String result1[] = date.split("/");
        
        // on décompose le String date en int (3 en tout)
        GregorianCalendar cal1 = new GregorianCalendar(Integer.parseInt(result1[2]),
                (Integer.parseInt(result1[1]) - 1), Integer.parseInt(result1[0]));
        return cal1;
    }

    // tous les set.
    public void setId(String id) {
        this.id = id;
    }

    public void setJournal(String journal) {
        this.journal = journal;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public Hashtable getRubriques() {
        return rubrique;
    }

    /**
     * Hashtable key order is unspecified, so the rubric order may change between calls.
     */
    public String getRubriquesString() {
        String resultat = "";
        Enumeration rubriqueKeys = rubrique.keys();
        // éxécution pour toutes le rubriques.
        while (rubriqueKeys.hasMoreElements()) {
            String values = (String) rubriqueKeys.nextElement();
            resultat += "<br>" + values + " : " + rubrique.get(values);
        }
        return resultat;
    }
    
    /**
     *  renvoie les rubriques en remplaçant les <br> par \n.
     */
    public String getRubriquesparLigne(){
        String resultat = "";
        resultat = sb_rubrique.toString().replace("<br>", "\n");
        return resultat;
    }
    
    /**
     *  renvoie les rubriques en remplaçant les <br> par un tiret
     *  entouré d'espaces.
     */
    public String getRubriquesStringTiret() {
        String resultat = "";
        resultat = sb_rubrique.toString().replace("<br>", " - ");
        
        return resultat;
    }
    
    public String getRubrique(String critere){
        return (String) rubrique.get(critere);
    }
        
    public StringBuffer getSbRubrique(){
        return sb_rubrique;
    }

    public void setRubrique(String nomCritere, String contenu) {
        rubrique.put(nomCritere, contenu);
    }

    public void setListeUTA(ListeUTA liste) {
        listeUta = liste;
    }


    public ListeUTA getListeUTA() {
        return listeUta;
    }

    public String getId() {
        return id;
    }

    public String getJournal() {
        return journal;
    }

    public String getDateString() {
        return date;
    }

    public void setRubriques(Hashtable rubrique) {
        this.rubrique = rubrique;
    }
    
    public void setSbRubrique(StringBuffer sb){
        sb_rubrique = sb;
    }

    public static void main(String[] args) {
    }
}
