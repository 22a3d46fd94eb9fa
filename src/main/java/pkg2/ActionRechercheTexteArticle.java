/*
 * Searches one article for a keyword string, then shows it in a new preview frame with the found
 * words coloured. The constructor does all the work in order: it parses the keywords, reads the
 * project's tags and date type, and runs the keyword, unit and metadata searches through
 * DBRechercheTexteArticle. If that search reports an error, it stops with a warning. Otherwise it
 * closes any open preview frame, renders the article as HTML from its units and fills the keyword
 * pane, and the title text gathered on the way stays readable through getTitre.
 */
package pkg2;

import Metier.UTA;

import java.util.ArrayList;

import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;

public class ActionRechercheTexteArticle {

    /**
     * Parsed from the mots_cles argument. Its size decides whether colouring is tried at all, and
     * afficheMotsCles lists its entries.
     */
    private ListeMotsCles listeMotsCles = new ListeMotsCles();
    Article article;
    // titre de l'article : texte de la partie 0 de l'article.
    StringBuilder titre;

    public ActionRechercheTexteArticle(Ictena ictena, Article article, String mots_cles, boolean chercheMinMaj, boolean chercheAccent) {

        this.listeMotsCles.setListeMotCle(mots_cles);
        this.article = article;
        this.titre = new StringBuilder();

        // récupère les balises et le type de date du projet
        DBRechercheMeta dbrm = new DBRechercheMeta(ictena.projetCourant);
        ArrayList<String> listeBalises = dbrm.getBalises();
        int typeDate = dbrm.getTypeDate();

        DBRechercheTexteArticle dbrta = new DBRechercheTexteArticle(article, listeMotsCles, ictena.projetCourant, chercheMinMaj, chercheAccent);

        // dans cette classe sont réalisées les méthodes de recherche
        ListeMotsCles listeMotsCles2 = dbrta.rechercheBaseMotsCles(listeMotsCles);
        ListeUTA listeUTA = dbrta.rechercheBaseToutesUta();
        dbrta.rechercheMeta(article, listeBalises, typeDate);

        // erreur éventuelle de notre recherche
        if (dbrta.getErreur().length() > 0) {
            // On an error the constructor returns here, so no preview frame opens and titre stays
            // empty.
            JOptionPane.showMessageDialog(ictena.desktopPane, "Erreur de recherche de l'article \n" + dbrta.getErreur().toString(),
                    "Attention", JOptionPane.WARNING_MESSAGE);
            return;
        }

        // Fermer le panneau apercu s'il est déjà affiché
        JInternalFrame jif[] = ictena.desktopPane.getAllFrames();
        // Only one preview frame is kept: every JIFApercu on the desktop is disposed before the
        // new one is built.
        for (int i = 0; i < jif.length; i++) {
            if (jif[i] instanceof JIFApercu) {
                jif[i].dispose();
            }
        }

        JIFApercu fApercu = new JIFApercu(ictena, article, listeMotsCles2, listeUTA);

        // 1) On affiche l'article tel qu'il est
        StringBuilder sb = afficheArticle(listeUTA, listeMotsCles2);

        // The header opens a blue font, which afficheArticle closes with its leading </font> at
        // the first change of part.
        fApercu.get_Pane_article().setText("<html><head></head><body style='font-family: Verdana, Arial, Helvetica, sans-serif;"
                + "font-size: 10px;margin: 5px;padding: 5px;text-align:justify'>" + "<font color ='blue'>ARTICLE : " + article.getId() + "<br>SOURCE : "
                + article.getJournal() + "<br>DATE : " + article.getDateString() + "<br>" + article.getSbRubrique().toString()
                + "<br>" + sb.toString() + "</body></html>");

        // Mots clés.
        fApercu.getpane_mot_cle().setText(afficheMotsCles().toString());
    }
    
    /**
     *  renvoie en html les informations source, date, rubriques et titre de l'article.
     */
    public String getAfficheMeta(){
        // Each rubric entry from getRubriquesString starts with its own <br>, so the rubrics
        // follow the date line one per line.
        String resultat = "<html><head></head><body style='font-family: Verdana, Arial, Helvetica, sans-serif;font-size: 8px;"
                        + "margin: 5px;padding: 5px;text-align:justify;color:blue'>SOURCE : " + article.getJournal() + "<br>DATE : "
                + article.getDateString()  + article.getRubriquesString();
        if (article.getTitre() != null && article.getTitre().length() > 0) {
            resultat +=  "<br>TITRE : " + article.getTitre().toUpperCase();
        }
        return resultat + "</body></html>";
    }
    
    /**
     *  renvoie le contenu de l'article au format html.
     *  Utilisation de la liste des mots clés pour les surligner de leur couleur.
     * 
     */
    private StringBuilder afficheArticle(ListeUTA listeUTA, ListeMotsCles listeMotsCles2) {
        StringBuilder paragraphe = new StringBuilder();
        int partie = 0;
        int ligne = 0;
        int num_lu = 0;
        for (int i = 0; i < listeUTA.getListeMotCle().size(); i++) {
            UTA uta = listeUTA.getListeMotCle().get(i);
            if (num_lu == 0 && partie == 0) {
                paragraphe.append("TITRE : ");
            }
            if (partie != uta.getPartie())
                paragraphe.append("</font><br><br>");
            // A part change adds this break after the two above: going from part 0 to part 1
            // yields </font><br><br><br>. A line change within the same part adds only <br>.
            if (ligne != uta.getLigne() || partie != uta.getPartie())
                paragraphe.append("<br>");
            // remplacement des [ et ] par < et >.
            if (uta.getType() == Config_segmenter.UTA_HTML) {
                String chaine_html = uta.getChaine();
                // HTML units are stored with brackets, so [b] becomes <b>; setChaine writes the
                // result back into the unit held by the list.
                chaine_html = chaine_html.replaceAll("\\[", "<");
                chaine_html = chaine_html.replaceAll("\\]", ">");
                uta.setChaine(chaine_html);
            }
            boolean uta_enr = false;
            if (listeMotsCles.getListeMotCle().size() > 0) {
                for (int k = 0; k < listeMotsCles2.getListeMotCle().size(); k++) {
                    // The first keyword whose unit number equals this unit's key gives the colour,
                    // and the break skips any later match.
                    if (listeMotsCles2.getListeMotCle().get(k).getNumUTA() == uta.getCle()) {
                        String couleur = listeMotsCles2.getListeMotCle().get(k).getcouleur();
                        paragraphe.append("<font color='" + couleur + "'>" + uta.getChaine() + "</font>");
                        uta_enr = true;
                        break;
                    }
                }
            }
            if (!uta_enr)
                paragraphe.append(uta.getChaine());
            // Every part-0 unit is appended to titre, without the trailing spaces added below.
            if (uta.getPartie() == 0)    // le titre est dans la partie 0
                this.titre.append(uta.getChaine());
            // getEspace gives the number of spaces written after the unit; 0 writes none.
            int espace = uta.getEspace();
            for (int j = 0; j < espace; j++)
                paragraphe.append(" ");
            num_lu++;
            partie = uta.getPartie();
            ligne = uta.getLigne();
        }
        return paragraphe;
    }

    public StringBuilder getTitre() {
        return titre;
    }
    
    /**
     *  résultats des mots clés vus en couleur.
     */
    private StringBuilder afficheMotsCles() {
        // Lists the parsed keyword list, not the one returned by the search, as one coloured "word
        // : count" line per keyword.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < listeMotsCles.getListeMotCle().size(); i++) {
            MotsCles mot = listeMotsCles.getListeMotCle().get(i);
            sb.append("<font color='" + mot.getcouleur() + "'>" + mot.getMot() + " : " + mot.getNombre() + "</font><br>");
        }
        return sb;
    }
}
