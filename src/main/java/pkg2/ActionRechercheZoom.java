package pkg2;

import Metier.UTA;

import java.util.ArrayList;

import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;

/**
 * recherche la présence de mots clés dans un article puis crée les différents
 * zooms.
 * 
 */
public class ActionRechercheZoom {

    private Article article_apercu;
    Ictena ictena;
    ListeMotsCles listeMotsCles2;
    int id_uta_index;
    ListeUTA listeUTA;
    ArrayList<Zoom> zooms = new ArrayList<Zoom>();
    int nb_mots_zoom;

    /**
     *  tous les mots clés d'un article sont placés dans un zoom, puis affichés.
     */
    public ActionRechercheZoom(Ictena ictena, Article article_apercu, ListeMotsCles listeMotsCles2, ListeUTA listeUTA) {

        this.ictena = ictena;
        this.article_apercu = article_apercu;
        this.listeMotsCles2 = listeMotsCles2;
        this.listeUTA = listeUTA;

        // Number of counted words to take on each side of a keyword.
        nb_mots_zoom = ictena.nb_mot_zoom;

        // 1) on recherche tous les zooms possibles.
        recherche_zooms();

        // 2) s'il y en a, on les affiche maintenant.
        if (zooms.size() == 0) {
            JOptionPane.showMessageDialog(ictena.frame, "Nous n'avons trouv\ufffd aucun zoom");
        }else{
            JInternalFrame jif[] = ictena.desktopPane.getAllFrames();
            for (int i = 0; i < jif.length; i++) {
                if (jif[i] instanceof JIFZoom) 
                    jif[i].dispose();
            }
            JIFZoom jifzoom = new JIFZoom(ictena, article_apercu, listeMotsCles2, listeUTA, zooms);
            // on rentre les zooms avec des séparateurs html (<p> etc..).
            jifzoom.pane_zoom.setText(affichePanneauZoom().toString());
        }
    }
    
    /**
     *  recherche les zooms sans les afficher.
     */
    public ActionRechercheZoom(Article article_apercu, ListeMotsCles listeMotsCles2, ListeUTA listeUTA, int nb_mots_zoom) {
        this.article_apercu = article_apercu;
        this.listeMotsCles2 = listeMotsCles2;
        this.listeUTA = listeUTA;
        this.nb_mots_zoom = nb_mots_zoom;
        recherche_zooms();
    }

    /**
     * Zoom around a single unit: the keyword list stays null, so recherche_zooms returns at once
     * and rechercheZoom must be called to get the result.
     */
    public ActionRechercheZoom(Article article, int id_uta_index, int nb_mots_zoom) {
        this.article_apercu = article;
        this.nb_mots_zoom = nb_mots_zoom;
        this.id_uta_index = id_uta_index;
        this.listeUTA = article.getListeUTA();
        recherche_zooms();
    }

    public ArrayList<Zoom> getZooms() {
        return zooms;
    }

    /**
     *  affiche le panneau des zooms en html.
     */
    private StringBuilder affichePanneauZoom() {

        StringBuilder sb = new StringBuilder();

        // The null test never succeeds here, since the list is created with the object.
        if (zooms == null) {
            System.out.println("Nous n'avons trouv\ufffd aucun zoom (objet null)");
        } else if (zooms.size() == 0) {
            System.out.println("Nous n'avons trouv\ufffd aucun zoom (taille liste nulle)");
        }else{
            // séparateurs html
            sb.append("<html>");
            for (int i = 0; i < zooms.size(); i++) {
                sb.append("<p>");
                Zoom zoom = zooms.get(i);
                if (zoom.getAvant() != null && zoom.getAvant().length() > 0)
                    sb.append(zoom.getAvant());
                // Spaces go around the keyword even when a side is empty.
                sb.append(" ");
                sb.append(zoom.getMotTrouveCouleur());
                sb.append(" ");
                if (zoom.getApres() != null && zoom.getApres().length() > 0)
                    sb.append(zoom.getApres());
                sb.append("</p>");
            }
            sb.append("</html>");
        }
        return sb;
    }

    /**
     * 
     * recherche les différentes parties "zoomées" du texte.
     * 
     */
    public void recherche_zooms() {
        if (listeMotsCles2 == null) // pas de zoom à effectuer
            return;
        if (listeMotsCles2.getListeMotCle().size() == 0) // pas de zoom à effectuer
            return;
        // on parcourt la liste des mots clés déclarés pour les afficher tous
        for (int i = 0; i < listeMotsCles2.getListeMotCle().size(); i++) {
            MotsCles mot = listeMotsCles2.getListeMotCle().get(i);
            Zoom zoom = new Zoom();
            int num_uta = mot.getNumUTA();
            int nb_lu = 0;
            int nb_retenu = 0;
            int rang_uta = 0;
            String chaine = "";
            // marquage de la partie et de la ligne qui doivent être strictement les mêmes.
            int uta_ligne = 0;
            int uta_partie = 0;

            // When no unit has the key, rang_uta stays 0 and the zoom is built around the first
            // unit.
            for (int j = 0; j < listeUTA.getListeMotCle().size(); j++) {
                UTA uta = listeUTA.getListeMotCle().get(j);
                if (uta.getCle() == num_uta) {
                    rang_uta = j;
                    zoom.setMotTrouveCouleur(uta.getChaine(), mot.getcouleur());
                    zoom.setMotTrouve(uta.getChaine());
                    zoom.setUtaCle(uta.getCle());
                    uta_partie = uta.getPartie();
                    uta_ligne = uta.getLigne();
                    break;
                }
            } 
            
            // d'abord après le mot clé
            while (nb_retenu < nb_mots_zoom && (rang_uta + nb_lu + 1) < listeUTA.getListeMotCle().size()) {
                UTA uta = listeUTA.getListeMotCle().get(rang_uta + nb_lu + 1);
                // on arrête la recherche car on est passé à un nouveau bloc 
                // bloc = ligne avec la même partie et même ligne.
                if (uta.getType() == Config_segmenter.UTA_FIN_LIGNE || uta.getChaine().equals(".") 
                        || uta_partie != uta.getPartie() || uta_ligne != uta.getLigne())
                    break;
                // A UTA_TAB unit stands for a tabulation and is written as a tab character.
                if (uta.getType() == Config_segmenter.UTA_TAB) { // tabulation
                    chaine = chaine + "\t";
                } else {
                    chaine = chaine + uta.getChaine();
                }
                int espace = uta.getEspace();
                for (int j = 0; j < espace; j++)
                    chaine = chaine + " ";
                // on ne note que les vrais mots et non les autres caractères
                if (uta.getType() != Config_segmenter.UTA_ESPACE && uta.getType() != Config_segmenter.UTA_FIN_LIGNE 
                        && uta.getType() != Config_segmenter.UTA_PONCTUATION && uta.getType() != Config_segmenter.UTA_TAB)
                    nb_retenu++;
                // Set at every step, so the zoom keeps the longest text read even when the loop
                // breaks.
                zoom.setApres(new StringBuilder(chaine));
                nb_lu++;
            }
            // ensuite avant le mot clé
            nb_lu = 0;
            nb_retenu = 0;
            chaine = "";
            // Going backwards, each unit and its trailing spaces are put in front of the text
            // already built, keeping reading order.
            while (nb_retenu < nb_mots_zoom && (rang_uta - nb_lu - 1 >= 0)) {
                UTA uta = listeUTA.getListeMotCle().get(rang_uta - nb_lu - 1);
                if (uta.getType() == Config_segmenter.UTA_FIN_LIGNE || uta.getChaine().equals(".") 
                        || uta_partie != uta.getPartie()|| uta_ligne != uta.getLigne())
                    break;
                int espace = uta.getEspace();
                for (int j = 0; j < espace; j++)
                    chaine = " " + chaine;
                
                if (uta.getType() == Config_segmenter.UTA_TAB) // tabulation
                    chaine = "\t" + chaine;
                else
                    chaine = uta.getChaine() + chaine;
                if (uta.getType() != Config_segmenter.UTA_ESPACE && uta.getType() != Config_segmenter.UTA_FIN_LIGNE 
                        && uta.getType() != Config_segmenter.UTA_PONCTUATION && uta.getType() != Config_segmenter.UTA_TAB)
                    nb_retenu++;
                zoom.setAvant(new StringBuilder(chaine));
                nb_lu++;
            }

            zooms.add(zoom);
        }
    }
    
    /**
     *  idem précédente mais avec une UTA comme entrée.
     */
    public Zoom rechercheZoom() {
        Zoom zoom = new Zoom();
        int num_uta = id_uta_index;
        int nb_lu = 0;
        int nb_retenu = 0;
        int rang_uta = 0;
        String chaine = "";
        // marquage de la partie et de la ligne qui doivent être strictement les mêmes.
        int uta_ligne = 0;
        int uta_partie = 0;

        for (int j = 0; j < listeUTA.getListeMotCle().size(); j++) {
            UTA uta = listeUTA.getListeMotCle().get(j);
            if (uta.getCle() == num_uta) {
                rang_uta = j;
                zoom.setMotTrouve(uta.getChaine());
                zoom.setUtaCle(uta.getCle());
                uta_partie = uta.getPartie();
                uta_ligne = uta.getLigne();
                break;
            }
        } 

        // d'abord après le mot clé
        while (nb_retenu < nb_mots_zoom && (rang_uta + nb_lu + 1) < listeUTA.getListeMotCle().size()) {
            UTA uta = listeUTA.getListeMotCle().get(rang_uta + nb_lu + 1);
            // on arrête la recherche car on est passé à un nouveau bloc 
            // bloc = ligne avec la même partie et même ligne.
            if (uta.getType() == Config_segmenter.UTA_FIN_LIGNE || uta.getChaine().equals(".") 
                    || uta_partie != uta.getPartie() || uta_ligne != uta.getLigne())
                break;
            if (uta.getType() == Config_segmenter.UTA_TAB) { // tabulation
                chaine = chaine + "\t";
            } else {
                chaine = chaine + uta.getChaine();
            }
            int espace = uta.getEspace();
            for (int j = 0; j < espace; j++)
                chaine = chaine + " ";
            // on ne note que les vrais mots et non les autres caractères
            if (uta.getType() != Config_segmenter.UTA_ESPACE && uta.getType() != Config_segmenter.UTA_FIN_LIGNE 
                    && uta.getType() != Config_segmenter.UTA_PONCTUATION && uta.getType() != Config_segmenter.UTA_TAB)
                nb_retenu++;
            zoom.setApres(new StringBuilder(chaine));
            nb_lu++;
        }
        // ensuite avant le mot clé
        nb_lu = 0;
        nb_retenu = 0;
        chaine = "";
        while (nb_retenu < nb_mots_zoom && (rang_uta - nb_lu - 1 >= 0)) {
            UTA uta = listeUTA.getListeMotCle().get(rang_uta - nb_lu - 1);
            if (uta.getType() == Config_segmenter.UTA_FIN_LIGNE || uta.getChaine().equals(".") 
                    || uta_partie != uta.getPartie()|| uta_ligne != uta.getLigne())
                break;
            int espace = uta.getEspace();
            for (int j = 0; j < espace; j++)
                chaine = " " + chaine;

            if (uta.getType() == Config_segmenter.UTA_TAB) // tabulation
                chaine = "\t" + chaine;
            else
                chaine = uta.getChaine() + chaine;
            if (uta.getType() != Config_segmenter.UTA_ESPACE && uta.getType() != Config_segmenter.UTA_FIN_LIGNE 
                    && uta.getType() != Config_segmenter.UTA_PONCTUATION && uta.getType() != Config_segmenter.UTA_TAB)
                nb_retenu++;
            zoom.setAvant(new StringBuilder(chaine));
            nb_lu++;
        }
        
    	return zoom;
    }
}
