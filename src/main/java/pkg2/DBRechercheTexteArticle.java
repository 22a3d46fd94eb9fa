/*
 * Reads one article's data from a project database: its rows in the uta table, the rows sharing a
 * part and line with a given uta, the uta keys matching a list of keywords, and its metadata row
 * in articles. Each method opens its own connection from Connection1 for projetCourant and closes
 * it before returning, so the methods can be called in any order. They share only the article a,
 * the two search flags and sbErreur. A failed query is reported to standard output or to sbErreur,
 * and the caller gets whatever was collected before the failure.
 */
package pkg2;

import Metier.UTA;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class DBRechercheTexteArticle {

    String classe = "DBRechercheTexteArticle";
    StringBuilder sbErreur = new StringBuilder();
    String projetCourant;
    Article a;
    int typeDate;
    /**
     * These flags are set only by the five-argument constructor; the two-argument one leaves both
     * false.
     */
    boolean chercheMinMaj, chercheAccent;

    /**
     * Keeps the case and accent flags that decide how rechercheBaseMotsCles compares keywords.
     */
    public DBRechercheTexteArticle(Article a, ListeMotsCles listeMotsCles,  String projetCourant, boolean chercheMinMaj, boolean chercheAccent) {
        this.sbErreur = new StringBuilder();
        this.projetCourant = projetCourant;
        this.a = a;
        this.chercheMinMaj = chercheMinMaj;
        this.chercheAccent = chercheAccent;
    }

    /**
     * With both flags left false, rechercheBaseMotsCles compares through the utf8_general_ci
     * collation.
     */
    public DBRechercheTexteArticle(Article a, String projetCourant) {
        this.sbErreur = new StringBuilder();
        this.projetCourant = projetCourant;
        this.a = a;
    }
    
    /*
     * Trouver toutes les uta de l'article
     */
    public ListeUTA rechercheBaseToutesUta() {

        //on cree la connexion
        ListeUTA liste = new ListeUTA();

        Connection con = Connection1.getConnection1(this.projetCourant);

        //on crée la requete
        String sql = "SELECT uta_cle, uta_chaine, uta_t_cle,uta_espace,uta_partie,uta_ligne from uta  WHERE arti_cle=?"
                + " order by uta_cle";

        try {//on execute la requete
            PreparedStatement instruction = con.prepareStatement(sql);
            instruction.setString(1, a.getId());
            ResultSet r = instruction.executeQuery();
            while (r.next()) {//on recupere toutes les uta
                String chaine = Connection1.remplace(r.getString("uta_chaine"));
                // The UTA constructor takes key, type, text, line, space, part, which is not the
                // order of the SELECT columns.
                liste.addUTA(new UTA(r.getInt("uta_cle"),r.getInt("uta_t_cle"),chaine,r.getInt("uta_ligne"),r.getInt("uta_espace"),r.getInt("uta_partie")));
            }
            if (r != null) {//on ferme l'objet ResultSet
                r.close();
            }
            if (instruction != null) {
                instruction.close();
            }

        } catch (SQLException se) {
            // The error is only printed here, not added to sbErreur, so a caller cannot tell an
            // empty article from a failed query.
            System.out.println(classe + " : pb recherche dans base donnees\n" + sql + "\n" + se);
        }
        // The close sits outside the query's try, so it also runs after a failed query.
        try {//on ferme la connexion
            if (con != null) {
                con.close();
            }
        } catch (SQLException se) {
            System.out.println(classe + " : recherche_projet : pb fermeture connexion base donnees");
        }
        //on renvoie la liste d'uta
        return (liste);
    }
    
    /*
     * Trouver les uta de la meme partie et de la meme ligne que l'uta donnee
     */
    public ListeUTA rechercheConcordance(UTA uta) {

        //on cree la connexion
        ListeUTA liste = new ListeUTA();

        Connection con = Connection1.getConnection1(this.projetCourant);

        //on crée la requete
        String sql = "SELECT uta_cle, uta_chaine, uta_t_cle,uta_espace,uta_partie,uta_ligne from uta  WHERE arti_cle=? "
                + " AND uta_partie = ? "
                + " AND uta_ligne = ? "
               + "order by uta_cle";

        try {//on execute la requete
            PreparedStatement instruction = con.prepareStatement(sql);
            // Article, part and line are bound as the string forms of the uta's ints.
            instruction.setString(1, String.valueOf(uta.getArti_cle()));
            instruction.setString(2, String.valueOf(uta.getPartie()));
            instruction.setString(3, String.valueOf(uta.getLigne()));
            ResultSet r = instruction.executeQuery();
            while (r.next()) {//on recupere toutes les uta
                String chaine = Connection1.remplace(r.getString("uta_chaine"));
                liste.addUTA(new UTA(r.getInt("uta_cle"),r.getInt("uta_t_cle"),chaine,r.getInt("uta_ligne"),r.getInt("uta_espace"),r.getInt("uta_partie")));
            }
            if (r != null) {//on ferme l'objet ResultSet
                r.close();
            }
            if (instruction != null) {
                instruction.close();
            }

        } catch (SQLException se) {
            // Unlike rechercheBaseToutesUta, failures here go to sbErreur and can be read through
            // getErreur.
            sbErreur.append(" : pb recherche dans base donnees\n" + sql + "\n" + se);
        }
        try {//on ferme la connexion
            if (con != null) {
                con.close();
            }
        } catch (SQLException se) {
            sbErreur.append(classe + " : recherche_projet : pb fermeture connexion base donnees");
        }
        //on renvoie la liste d'uta
        return (liste);
    }

    /**
     * Trouver les uta correspondant aux mots-cles d'une liste de mots-cles
     */
    public ListeMotsCles rechercheBaseMotsCles(ListeMotsCles liste1) {

        ListeMotsCles liste2 = new ListeMotsCles();
        
        Connection con = Connection1.getConnection1(this.projetCourant);
        // The select ends with AND; each keyword's condition on uta_chaine is appended to it.
        String select = "SELECT uta_cle from uta  WHERE arti_cle=?" + " AND ";
        try {
            // One query per keyword, prepared and closed inside the loop.
            for (int i = 0; i < liste1.getListeMotCle().size(); i++) {

                String mot_cle = liste1.getListeMotCle().get(i).getMot();
                // The mapped keyword is used only for the comparison; the MotsCles added to liste2
                // keep the original text from liste1.
                mot_cle = Connection1.remplaceinverse(mot_cle);
                // An empty keyword ends the loop, so keywords after it are not searched.
                if (mot_cle.length() == 0) {
                    break;
                }
                String egal = " = ";
                // A tilde is a wildcard: chat~ becomes the pattern chat% compared with LIKE, so it
                // matches chat, chats or chateau.
                if (mot_cle.indexOf("~") > -1) {
                    egal = " LIKE ";
                    mot_cle = mot_cle.replace("~", "%");
                }
                String uta_chaine = "uta_chaine";
                // With case-insensitive but accent-sensitive search, both the column and the
                // keyword are lowered; when chercheMinMaj is true the column is compared as
                // stored.
                if (!this.chercheMinMaj && this.chercheAccent) {
                    uta_chaine = " LOWER(" + uta_chaine + ")";
                    mot_cle = mot_cle.toLowerCase();
                }
                // comparaison insensible a la casse et aux accents
                if (!this.chercheAccent && !this.chercheMinMaj) {
                    // With both flags false, MySQL's utf8_general_ci collation makes the
                    // comparison ignore both case and accents.
                    uta_chaine = uta_chaine + " collate utf8_general_ci ";
                }
                String sql = select + uta_chaine + egal + "?";
                System.out.println("sql " + sql);
                PreparedStatement instruction = con.prepareStatement(sql);
                instruction.setString(1, a.getId());
                instruction.setString(2, mot_cle);
                ResultSet r = instruction.executeQuery();

                // Each matching row adds a MotsCles with count 0, the keyword's colour and the uta
                // key. It also calls addMot on the keyword in liste1, so the input list is changed
                // as well.
                while (r.next()) {
                    MotsCles mot = new MotsCles(liste1.getListeMotCle().get(i).getMot(), 0, liste1.getListeMotCle().get(i).getcouleur());
                    mot.setNumUTA(r.getInt("uta_cle"));
                    liste2.addListeMotCle(mot);
                    liste1.getListeMotCle().get(i).addMot();
                }
                if (r != null) {
                    r.close();
                }
                instruction.close();
            }

        } catch (SQLException se) {
            // An SQLException stops the loop, and liste2 keeps only the matches found so far.
            System.out.println(classe + " : rechercheBaseMotsCles  : pb recherche dans base donnees\n" + select + "\n" + se);
        }
        try {
            if (con != null) {
                con.close();
            }
        } catch (SQLException se) {
            System.out.println("DBRechercheProjet : recherche_projet : pb fermeture connexion base donnees");
        }
        return (liste2);
    }

    /**
     * Pour trouver les meta informations (le nom du journal, la date, le titre, les rubriques)
     * @param a l'article a completer
     */
    public void rechercheMeta(Article a, ArrayList<String> listeBalises, int typeDate) {

        // Shared by every row returned, so rubric lines from several rows would accumulate in one
        // buffer.
        StringBuffer sb_rubrique = new StringBuffer();
        String select = "SELECT a.* from articles a " +
		"WHERE "
		+ " a.arti_cle =?";

        Connection con = Connection1.getConnection1(this.projetCourant);

        try {//on execute la requete
            PreparedStatement instruction = con.prepareStatement(select);
            instruction.setString(1, a.getId());
            ResultSet r = instruction.executeQuery();//on execute la requete
            while (r.next()) {
                String source = "";
                try {
                    // If the source column cannot be read, the SQLException is caught here and the
                    // journal is set to Config.NC.
                    source = r.getString(Config.SOURCE_NOM);
                }catch(SQLException se1) {
                    source = Config.NC;
                }
                a.setJournal(source);
                // typeDate DATE_TYPE_DATE reads arti_date as an SQL date and formats it dd/MM/yyyy, e.g.
                // 05/03/2010, and an SQL NULL gives an empty date; otherwise the column is taken as
                // stored text.
                if(typeDate == Config.DATE_TYPE_DATE) { //si date de type 2
                    Date d = r.getDate("arti_date");
                    a.setDate(d == null ? "" : new SimpleDateFormat("dd/MM/yyyy").format(d));
                }
                else {
                    String dateString = Connection1.remplace(r.getString("arti_date"));
                    a.setDate(dateString);
                }

                // Each name in listeBalises is read as a column. A missing column throws to the
                // outer catch, which abandons the rest of the row, unlike the source column above.
                for(int i = 0; i < listeBalises.size(); i++) {
                    String rubriqueString = r.getString(listeBalises.get(i));
                    rubriqueString = Connection1.remplace(rubriqueString);
                    if(rubriqueString != null && rubriqueString.length() > 0) {
                        // Drops the first and last characters: [sport] becomes sport, and a
                        // one-character value becomes empty.
                        rubriqueString = rubriqueString.length() > 1 ? rubriqueString.substring(1,rubriqueString.length() - 1) : "";
                        System.out.println(listeBalises.get(i)+" // " + rubriqueString);
                        a.setRubrique(listeBalises.get(i), rubriqueString);
                        sb_rubrique.append(listeBalises.get(i)).append(" : ").append(rubriqueString).append("<br>");
                    }
                }
                // Passes the same buffer on every row.
                a.setSbRubrique(sb_rubrique);
                System.out.println("titre "+r.getString("arti_titre"));
                // The title is stored as read, without going through Connection1.remplace.
                a.setTitre(r.getString("arti_titre"));
            }
            if (r != null) {
                r.close();
            }
            if (instruction != null) {
                instruction.close();
            }

        } catch (SQLException se) {
            System.out.println(classe + " : rechercheMeta() : pb recherche dans base donnees\n" + select + "\n" + se);
        }
        try {//on ferme la connexion
            if (con != null) {
                con.close();
            }
        } catch (SQLException se) {
            System.out.println("DBRechercheProjet : rechercheMeta() : pb fermeture connexion base donnees");
        }
    }
    /**
     * Caps the buffer at 2000 characters by deleting the tail, so the earliest messages are kept.
     * The live buffer is returned, so the caller shares it with later calls.
     */
    public StringBuilder getErreur() {
        if(sbErreur.length() > 2000) {
            sbErreur.delete(2000,sbErreur.length());
        }
        return(sbErreur);
    }
}
