/*
 * Holds one sentence of a tuple: its location, article number, text, and the co-texts before and
 * after it. Values are set once in the constructor and exposed only through getters.
 */
package couple;

/**
 * Phrase d'un uplet : son emplacement, son article, le texte et ses co-textes
 */
public class Phrase {
    /**
     * Kept as text rather than a number, unlike num_article.
     */
    String emplacement;
    int num_article;
    String co_texte_avant;
    String texte;
    String co_texte_apres;

    public Phrase(String emplacement, int num_article, String co_texte_avant, String texte, String co_texte_apres) {
        this.emplacement = emplacement;
        this.num_article = num_article;
        this.co_texte_avant = co_texte_avant;
        this.texte = texte;
        this.co_texte_apres = co_texte_apres;
    }

    public String getEmplacement() {
        return emplacement;
    }

    public int getNum_article() {
        return num_article;
    }

    public String getCo_texte_avant() {
        return co_texte_avant;
    }

    public String getTexte() {
        return texte;
    }

    public String getCo_texte_apres() {
        return co_texte_apres;
    }
}
