package pkg2;

import java.util.ArrayList;
import java.util.StringTokenizer;

/**
 * Zoom sur un article : prend l'article, la liste des mots clés à retrouver
 * et le nombre de mots à afficher avant et après chaque mot clé.
 */
public class DBRechercheZoom {

    private String numArticle;
    private ArrayList mots = new ArrayList();
    private Boolean inText = false;
    private Boolean inArticle = false;
    private StringBuilder textBuffer;
    private String mots_cles;
    private int nb_mot_zoom;
    private int type_format;
    private ArrayList zooms = new ArrayList();
    private MotsCles[] motsCles;

    /**
     * Constructeur
     *
     * @param a l'article
     * @param mots_cles les mots clés
     * @param nb_mot_zoom nombre de mots à afficher autour du mot clé
     */
    public DBRechercheZoom(Article a, String mots_cles, int nb_mot_zoom, int type_format) {
        numArticle = a.getId();
        this.mots_cles = mots_cles;
        this.nb_mot_zoom = nb_mot_zoom;
        this.type_format = type_format;

        StringTokenizer token_mot_cle = new StringTokenizer(this.mots_cles);
        // One keyword per whitespace-separated token; an empty string gives an empty array.
        motsCles = new MotsCles[token_mot_cle.countTokens()];
        String[] couleurs = Config.COULEURSMOTSCLES;
        int compteurMot = 0;

        while (token_mot_cle.hasMoreTokens()) {
            String mot_cle = token_mot_cle.nextToken();
            // Colours are reused in a cycle: with 3 colours the fourth keyword takes the first
            // colour again.
            int num_couleur = compteurMot % couleurs.length;
            MotsCles mot = new MotsCles(mot_cle, 0, couleurs[num_couleur]);
            motsCles[compteurMot] = mot;
            compteurMot++;
        }
    }

    public ArrayList getZooms() {
        return (zooms);
    }

    /**
     * Prétraitement des mots
     *
     * @param mot mot
     * @return mot traité
     */
    public String traitement_mot(String mot) {
        // lettreMoteurAnc and lettreMoteurNouv are read in pairs by index, so both arrays need at
        // least the same length.
        for (int lettre = 0; lettre < Config.lettreMoteurAnc.length; lettre++) {
            mot = mot.replace(Config.lettreMoteurAnc[lettre], Config.lettreMoteurNouv[lettre]);
        }	//on renvoie le mot en majuscule et sans espace a droite ni à gauche
        mot = mot.trim();
        return (mot.toUpperCase());
    }

    /**
     * retrouver les mots avant les mots clés
     *
     * @param i indice du mot dans la liste des mots
     * @return les mots
     */
    public StringBuilder cherche_avant(int i) {
        StringBuilder resultat = new StringBuilder();
        // Goes from the farthest word to the nearest so the words come out in text order;
        // positions before the start are skipped, so the first word gets no context before it.
        for (int j = nb_mot_zoom; j > 0; j--) {
            if (i - j >= 0) {
                resultat.append((String) mots.get(i - j) + " ");
            }
        }
        return (resultat);
    }

    /**
     * retrouver les mots après les mots clés
     *
     * @param i indice du mot dans la liste des mots
     * @return les mots
     */
    public StringBuilder cherche_apres(int i) {
        StringBuilder resultat = new StringBuilder();
        for (int j = 1; j < nb_mot_zoom + 1; j++) {
            // Stops at the end of the word list, so near the end fewer than nb_mot_zoom words come
            // back.
            if (i + j < mots.size()) {
                resultat.append((String) mots.get(i + j) + " ");
            }
        }
        return (resultat);
    }
}
