/*
 * Searches a project's article database against a set of criteria and fills result collections
 * from what it finds. creer_requete_criteres turns the values of each criterion into one
 * parameterised main query over articles joined to fichiers. Keyword (TEXTE) values become
 * separate sub-queries over uta, held in liste_sql and liste_params. executer_requete runs the
 * main query, narrows the article keys with each keyword sub-query in turn, loads the full rows,
 * and hands them to prepareAffichage, which writes sorted values back into the criteria and fills
 * articles. Errors are appended to sbErreur instead of being thrown, and a non-empty sbErreur
 * makes the later searches return early.
 */
package pkg2;

import Metier.UTA;

import Utiles.Comparateur.CompDate;
import Utiles.Comparateur.CompNulle;
import Utiles.Comparateur.CompTitre;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.TreeSet;

public class DBRechercheArticle {

    /**
     * Prefix used in every error message this class writes to sbErreur or to the console.
     */
    String classe = "DBRechercheArticle";
    /**
     * Error text gathered across calls; getErreur trims it, and a non-empty value makes
     * executer_requete and index_execute_tous_articles stop right after building the queries.
     */
    StringBuilder sbErreur = new StringBuilder();
    String projetCourant;
    /**
     * When equal to Config.DATE_TYPE_DATE, arti_date is handled as an SQL date, both in criteria
     * and on read-back; any other value treats it as text.
     */
    int typeDate = 0;

    ArrayList<String> balises;
    Criteres criteres;
    Articles articles;
    /**
     * With chercheMinMaj, this picks the keyword comparison: both false appends the collation,
     * minmaj false with accent true lowercases both sides, and any other pair compares as stored.
     */
    boolean chercheAccent;
    boolean chercheMinMaj;

    ArrayList<Article> listArticles;

    /**
     * listDate, listTitre and listRubriques are filled row by row in executer_requete and read by
     * prepareAffichage.
     */
    ArrayList<String> listDate;
    ArrayList<String> listTitre;
    /**
     * One list per criterion index; slot 0 collects the sources, and the other slots collect the
     * entries read from the column named after the criterion.
     */
    ArrayList[] listRubriques;


    /**
     * Main criteria query; params_sql holds its bound values in the same order as its
     * placeholders.
     */
    StringBuilder sql;
    /**
     * Keyword sub-queries over uta, paired by index with liste_params; both are created once per
     * instance and appended to by creer_requete_criteres.
     */
    ArrayList<StringBuilder> liste_sql = new ArrayList();
    ArrayList<String> params_sql = new ArrayList();
    ArrayList<ArrayList<String>> liste_params = new ArrayList();
    /**
     * Shared prefix of the article-loading query, copied into a fresh builder for each batch of
     * keys.
     */
    StringBuilder sql3;
    int nbCriterefacultatif = 0;
    /**
     * true: each keyword gets its own sub-query, so an article must match all of them through
     * successive narrowing; false: the words of one value share one sub-query joined by OR.
     */
    boolean and = true;
    /**
     * Text appended after uta_chaine or uta_debut when the search must ignore both accents and
     * case.
     */
    String collation = Config.collation;

    /**
     * Holds the caller's criteres and articles objects; executer_requete and prepareAffichage
     * change both.
     */
    public DBRechercheArticle(String projetCourant, ArrayList<String> balises, Criteres criteres, Articles articles, boolean chercheAccent, boolean chercheMinMaj, boolean and, int typeDate) {
        this.balises = balises;
        this.criteres = criteres;
        this.articles = articles;
        this.chercheAccent = chercheAccent;
        this.chercheMinMaj = chercheMinMaj;
        this.typeDate = typeDate;
        this.nbCriterefacultatif = Config.NB_RUBRIQUES_FACULTATIVES;
        this.projetCourant = projetCourant;
        this.and = and; // si = true alors ET

    }

    /**
     * Leaves criteres and articles null, so only methods that do not read them, such as
     * index_execute_articles_mots_cle, run normally; the search flags keep their false defaults.
     */
    public DBRechercheArticle(String projetCourant) {
        this.projetCourant = projetCourant;
    }

    /**
     * creer la requete sql des criteres
     */
    private void creer_requete_criteres() {
        // sql and params_sql are rebuilt on each call; sb_texte and params_texte hold the keyword
        // sub-query being built.
        sql = new StringBuilder();
        params_sql = new ArrayList();
        StringBuilder sb_texte = new StringBuilder();
        ArrayList<String> params_texte = new ArrayList();

        // Each criterion with values appends an "AND( ... )" group, so different criteria are
        // combined with AND and the values of one criterion with OR.
        sql.append("SELECT distinct a.arti_cle FROM  articles a , fichiers f \n WHERE a.fich_cle= f.fich_cle \n");
        try {
            ArrayList<Critere> liste = criteres.getCriteres();

            for (int c = 0; c < criteres.taille(); c++) {

                Critere critere = liste.get(c);
                int typeCritere = critere.getType();
                TreeSet<String> contenu = critere.getContenu();

                // A criterion with no values adds nothing and so does not restrict the search.
                if (contenu.size() > 0) {
                    Iterator<String> it = contenu.iterator();
                    int numCritereCourant = 0;

                    while (it.hasNext()) {
                        String chaine = it.next();
                        // Each value goes through Connection1.remaplaceinverse before it is
                        // compared.
                        chaine = Connection1.remplaceinverse(chaine);
                        // A null or empty value stops the reading of this criterion's remaining
                        // values.
                        if (chaine == null || chaine.length() == 0) {
                            break;
                        }
                        // TEXTE (keywords) writes nothing into the main query. It builds separate
                        // sub-queries instead, so it opens no group here.
                        if (typeCritere != Config.TEXTE) {
                            // The first value of a criterion opens the group and each later value
                            // adds OR inside it.
                            if (numCritereCourant == 0) {
                                sql.append(" AND( ");
                            } else {
                                sql.append(" OR ");
                            }
                        }
                        // Counts the values handled, so the group can be closed after the last
                        // one.
                        numCritereCourant++;

                        switch (typeCritere) {

                            case Config.SOURCE:

                                // The Config.NC value matches an empty source, written as a
                                // literal instead of a bound parameter.
                                if (!chaine.equals(Config.NC)) {

                                    String nom_champ = Config.SOURCE_NOM;

                                    sql.append(nom_champ).append("=?\n");
                                    params_sql.add(chaine);
                                } else {
                                    sql.append(Config.SOURCE_NOM).append("='").append("'\n");
                                }
                                break;
                            case Config.DATE:
                                // When typeDate is DATE_TYPE_DATE the column is an SQL date, so the
                                // displayed form is turned into ISO form, for example "14/07/1902" becomes
                                // "1902-07-14". Any other typeDate compares the text as given.
                                if (typeDate == Config.DATE_TYPE_DATE) { // date sql
                                    Date d = new SimpleDateFormat("dd/MM/yyyy").parse(chaine);
                                    chaine = new SimpleDateFormat("yyyy-MM-dd").format(d);
                                }
                                sql.append("arti_date=?\n");
                                params_sql.add(chaine);
                                break;
                            case Config.RUBRIQUE:

                                // One value may hold several entries separated by
                                // Config.SEPARATION. With ";" as the separator, "a;b" gives "col
                                // like ? OR col like ?" with the parameters "%;a;%" and "%;b;%",
                                // so each entry must appear whole between separators in the stored
                                // list.
                                String[] tab = chaine.split(Config.SEPARATION);
                                for (int i = 0; i < tab.length; i++) { // cas pour OR
                                    // Entries after the first are joined with OR.
                                    if (i > 0 && i < tab.length + 1) {
                                        sql.append("\nOR ");
                                    }
                                    // The column is the criterion's name in lowercase.
                                    sql.append(critere.getNom().toLowerCase()).append(" like ?");
                                    params_sql.add("%" + Config.SEPARATION + tab[i] + Config.SEPARATION + "%");

                                }
                                break;

                            case Config.TITRE:
                                // Only the text before the first "~" is compared with arti_titre;
                                // for example "Titre~2" is searched as "Titre".
                                String[] tabtitre = chaine.split("~"); // separateur de titre
                                sql.append("arti_titre=?\n");
                                params_sql.add(tabtitre[0]);
                                break;

                            case Config.TEXTE:
                                // Words are split on single spaces and each is compared with
                                // uta_chaine.
                                String[] mot_cles = chaine.split(" ");
                                for (int i = 0; i < mot_cles.length; i++) {
                                    String egal = " = ";
                                    String mot_cle = mot_cles[i];
                                    // A "~" anywhere in the value switches all of its words to
                                    // LIKE, with "~" as the wildcard: "mais~" becomes LIKE
                                    // "mais%".
                                    if (chaine.indexOf("~") > -1) {
                                        egal = " LIKE ";
                                        mot_cle = mot_cle.replace("~", "%");
                                    }

                                    String uta_chaine = "uta_chaine";
                                    // Case-insensitive but accent-sensitive: the column and the
                                    // keyword are both lowercased.
                                    if (!chercheMinMaj && chercheAccent) {

                                        uta_chaine = " LOWER(" + uta_chaine + ")";
                                        mot_cle = mot_cle.toLowerCase();

                                    }

                                    // Ignores both accents and case through the collation placed
                                    // after the column.
                                    if ((!chercheAccent && !chercheMinMaj)) {
                                        uta_chaine = uta_chaine + collation;

                                    }

                                    String debut_requete = "SELECT distinct arti_cle from uta where ";
                                    String clause = uta_chaine + egal + "?";
                                    // OR mode: the words of one value are gathered into "where (c
                                    // = ? or c = ?)", which is closed and stored after the word
                                    // loop.
                                    if (!and) {
                                        if (i > 0) {
                                            sb_texte.append(" or ");
                                        } else {
                                            // each value of the criterion gets its own sub-query
                                            sb_texte = new StringBuilder();
                                            params_texte = new ArrayList();
                                            sb_texte.append(debut_requete + "(");
                                        }
                                        sb_texte.append(clause);
                                        params_texte.add(mot_cle);

                                    } else {

                                        // AND mode: each word becomes a complete sub-query stored
                                        // at once, and executer_requete applies these one after
                                        // another.
                                        sb_texte = new StringBuilder();
                                        params_texte = new ArrayList();
                                        sb_texte.append(debut_requete + clause);
                                        params_texte.add(mot_cle);
                                        liste_sql.add(sb_texte);
                                        liste_params.add(params_texte);

                                    }

                                }

                                // Closes and stores the OR sub-query built for this value.
                                if (!and) {
                                    sb_texte.append(" ) ");
                                    liste_sql.add(sb_texte);
                                    liste_params.add(params_texte);
                                }

                                break;

                        }
                        // After the last value, this closes the group opened by the first one;
                        // TEXTE opened no group.
                        if (numCritereCourant == contenu.size() && typeCritere != Config.TEXTE) {

                            sql.append(")");

                        }
                    }

                }
            }

        } catch (Exception ex) {
            // Any exception, for example a date that does not parse, is recorded here, and the
            // callers then skip execution.
            sbErreur.append("\nERREUR : ").append(classe).append(" les requetes de recherche ne sont pas faites.\n").append(ex.getMessage());
        }
    }

    /**
     * execution des requetes sql : des criteres et des mots cles
     */
    public void executer_requete() {
        // The queries must be built first; the check below also stops on errors from building
        // them.
        creer_requete_criteres();

        if (sql == null || sql.length() == 0 || sbErreur.length() > 0) {
            return;
        }

        // liste1 holds the current candidate keys, liste2 collects the keys kept by the current
        // sub-query, and listeCourante holds one batch's rows.
        ArrayList<Integer> liste1 = new ArrayList();
        ArrayList<Integer> liste2 = new ArrayList();
        ArrayList<Integer> listeCourante = new ArrayList();
        Connection con = Connection1.getConnection1(projetCourant);
        try {

            String sql_chaine = sql.toString();

            String remplace = " AND( )";
            // Strips any empty group text before the query is prepared.
            sql_chaine = sql_chaine.replace(remplace, "");

            PreparedStatement statement = con.prepareStatement(sql_chaine);
            // Binds the values to the placeholders in the order creer_requete_criteres appended
            // them.
            lierParametres(statement, params_sql);

            ResultSet result = statement.executeQuery();
            while (result.next()) {
                liste1.add(result.getInt("arti_cle"));
            }
            int ddebut;
            int ffin;
            int compteur = 0;

            // Each keyword sub-query keeps only the candidates it returns, and the loop ends early
            // once none remain. With no TEXTE criterion liste_sql is empty, and the main query's
            // keys pass through unchanged.
            while (liste1.size() > 0 && liste_sql != null && compteur < liste_sql.size()) {
                int nb_requete;
                int taille_liste1 = liste1.size();

                // Keys are sent in batches of at most 200. For 450 keys, 450 / 200 = 2 with a
                // remainder of 50, so there are 3 queries, covering positions 0-199, 200-399 and
                // 400-449.
                Config.MAX_CONDITION_REQUETE = 200;
                int reste = taille_liste1 % Config.MAX_CONDITION_REQUETE;
                nb_requete = taille_liste1 / Config.MAX_CONDITION_REQUETE;
                if (reste > 0) {
                    nb_requete++;
                }
                if (nb_requete == 0) {
                    nb_requete = 1;
                }

                for (int j = 0; j < nb_requete; j++) {
                    StringBuilder sql2 = new StringBuilder();
                    sql2.append(liste_sql.get(compteur));
                    ddebut = j * Config.MAX_CONDITION_REQUETE;
                    ffin = (j + 1) * Config.MAX_CONDITION_REQUETE;
                    if (ffin > taille_liste1) {
                        ffin = taille_liste1;
                    }

                    // Appends " AND ( arti_cle=k1 OR arti_cle=k2 ... )" to the sub-query; the keys
                    // are integers written into the text, and only the keyword values are bound.
                    for (int i = ddebut; i < ffin; i++) {

                        if (i == ddebut) {
                            sql2.append(" AND ( ");
                        } else {
                            sql2.append(" OR ");
                        }
                        sql2.append("arti_cle=" + liste1.get(i));
                    }
                    sql2.append(" )");

                    PreparedStatement statement2 = con.prepareStatement(sql2.toString());
                    // The sub-query's own values are found at the same index in liste_params.
                    lierParametres(statement2, liste_params.get(compteur));
                    result = statement2.executeQuery();
                    while (result.next()) {
                        listeCourante.add(result.getInt("arti_cle"));

                    }
                    liste2.addAll(listeCourante);
                    listeCourante.clear();

                }
                // The surviving keys become the candidates for the next sub-query.
                liste1.clear();
                liste1.addAll(liste2);
                liste2.clear();
                compteur++;

            }
            // liste2 was cleared at the end of each pass, so it now holds exactly the final keys.
            liste2.addAll(liste1);
            if (!liste2.isEmpty()) {
                listDate = new ArrayList();;
                listTitre = new ArrayList();
                // One collecting list per criterion, indexed in the same order as
                // criteres.getCriteres().
                listRubriques = new ArrayList[criteres.taille()];
                for (int i = 0; i < criteres.taille(); i++) {
                    listRubriques[i] = new ArrayList();
                }
                listArticles = new ArrayList();

                sql3 = new StringBuilder();
                // Loads the full rows of the final keys, in batches of the same size, ordered by
                // arti_cle within each batch.
                sql3.append("SELECT a.*, f.fich_nom FROM  articles a, fichiers f \n WHERE a.fich_cle= f.fich_cle \n AND(");

                int taille_liste2 = liste2.size();

                int reste = taille_liste2 % Config.MAX_CONDITION_REQUETE;
                int nb_requete;
                nb_requete = taille_liste2 / Config.MAX_CONDITION_REQUETE;
                if (reste > 0) {
                    nb_requete++;
                }
                for (int j = 0; j < nb_requete; j++) {
                    StringBuilder sql3_1 = new StringBuilder();
                    sql3_1.append(sql3);
                    ddebut = j * Config.MAX_CONDITION_REQUETE;
                    ffin = (j + 1) * Config.MAX_CONDITION_REQUETE;
                    if (ffin > taille_liste2) {
                        ffin = taille_liste2;
                    }
                    for (int i = ddebut; i < ffin; i++) {
                        if (i > ddebut) {
                            sql3_1.append(" OR ");
                        }
                        sql3_1.append(" arti_cle='").append(liste2.get(i)).append("'\n");
                    }

                    sql3_1.append(") ORDER BY arti_cle\n");
                    result = con.createStatement().executeQuery(sql3_1.toString());

                    while (result.next()) {
                        Article nv_a = new Article();
                        nv_a.setId(String.valueOf(result.getInt("arti_cle")));
                        nv_a.setFichierTxt(result.getString("fich_nom"));

                        // A missing source column (SQLException) or an empty value becomes
                        // Config.NC; each distinct source is collected once in slot 0.
                        String source = Config.NC;
                        try {
                            source = result.getString(Config.SOURCE_NOM);
                        } catch (SQLException sio) {
                            source = Config.NC;
                        }
                        if (source == null || source.equals("")) {
                            source = Config.NC;
                        }
                        if (!listRubriques[0].contains(source)) {
                            listRubriques[0].add(source);
                        }

                        nv_a.setJournal(source);

                        String date = "date";
                        // SQL dates are shown as dd/MM/yyyy, and text dates go through
                        // Connection1.remplace.
                        if (typeDate == Config.DATE_TYPE_DATE) { // date sql 
                            date = new SimpleDateFormat("dd/MM/yyyy", Locale.FRENCH).format(result.getDate("arti_date"));
                        } else {
                            date = Connection1.remplace(result.getString("arti_date"));
                        }
                        nv_a.setDate(date);
                        listDate.add(date);

                        // Every criterion not named DATE, TITRE, SOURCE or TEXTE is read from the
                        // column named after it in lowercase, stored on the article, and split
                        // into distinct trimmed entries in its slot.
                        for (int i = 0; i < criteres.getCriteres().size(); i++) {
                            String enregistre = "";
                            Critere c = criteres.getCriteres().get(i);
                            String nom_critere = c.getNom();
                            // on ne prend pas les criteres DATE, TITRE, SOURCE et MOTS-CLES
                            if (!nom_critere.equals("DATE")
                                    && !nom_critere.equals("TITRE")
                                    && !nom_critere.equals("SOURCE")
                                    && !nom_critere.equals("TEXTE") && nom_critere != null) {

                                enregistre = result.getString(nom_critere.toLowerCase());
                                enregistre = Connection1.remplace(enregistre);
                                if (enregistre != null && enregistre.length() > 1) {
                                    // Removes the first and last character, the separators around
                                    // the stored list. For example ";a;b;" becomes "a;b" if ";" is
                                    // the separator; a lone separator becomes empty.
                                    enregistre = enregistre.substring(1, enregistre.length() - 1);
                                } else {
                                    enregistre = "";
                                }

                                nv_a.setRubrique(nom_critere, enregistre);
                                String chaine;
                                String chaine_coupe;
                                // Splitting the unwrapped list gives its entries; blank entries
                                // are skipped below.
                                String[] resultat_rubrique = enregistre.split(Config.SEPARATION);

                                for (int i_r = 0; i_r < resultat_rubrique.length; i_r++) {
                                    chaine = resultat_rubrique[i_r];
                                    chaine_coupe = chaine.trim();
                                    if (chaine_coupe.length() > 0 && !listRubriques[i].contains(chaine_coupe)) {

                                        listRubriques[i].add(chaine_coupe);
                                    }
                                }

                            }
                        }

                        // A null title is kept as an empty string.
                        String titre = "";
                        if (result.getString("arti_titre") != null) {
                            titre = Connection1.remplace(result.getString("arti_titre"));
                        }
                        listTitre.add(titre);
                        nv_a.setTitre(titre);

                        listArticles.add(nv_a);

                    }
                }

            }

            // Previous results are always removed; new ones are added only when articles were
            // loaded.
            articles.removeArticles();
            if (listArticles != null && !listArticles.isEmpty()) {
                prepareAffichage();
            }

        } catch (SQLException s) {

            // The connection is closed in finally whether the search succeeded or not.
            sbErreur.append("\nERREUR : ").append(classe).append("executer_requete() : pb de recherche dans la base des articles et des uta \n").append(s.getMessage());
        } catch (Exception ex) {
            sbErreur.append(ex.getMessage());
            System.out.println("\nERREUR : " + classe + "executer_requete() : pb de recherche dans la base des articles et des uta \n" + ex);
        } finally {
            try {
                con.close();
            } catch (SQLException sqle) {

                sbErreur.append("Erreur : La connexion de Mysql ne se ferme pas .\n ( ").append(classe).append(")");
            }
        }
    }

    /**
     * resultats de la recherche
     */
    public void prepareAffichage() {
        // Sorts the collected dates, titles and entries, then writes them into the criteria as
        // their new content and adds the articles.
        TreeSet treeDate, treeTitre;
        TreeSet[] treeRubriques;
        // Stays null when executer_requete found no keys.
        if (listRubriques == null) {
            System.out.println("ERREUR : " + classe + "enddocument : il n'y a pas de resultats.");
            return;
        }
        // The comparators set the order and decide which values count as duplicates, since a
        // TreeSet keeps one value per comparator-equal group.
        treeDate = new TreeSet<String>(new CompDate());
        treeTitre = new TreeSet<String>(new CompTitre());
        treeRubriques = new TreeSet[criteres.taille()];

        for (int i = 0; i < listRubriques.length; i++) {
            Critere c = criteres.getCriteres().get(i);
            treeRubriques[i] = new TreeSet<String>(new CompNulle());
            for (int j = 0; j < listRubriques[i].size(); j++) {
                treeRubriques[i].add(listRubriques[i].get(j));
            }
        }

        // attribution aux treeset de nos arraylists
        for (int i = 0; i < listDate.size(); i++) {
            treeDate.add(listDate.get(i));
        }
        for (int i = 0; i < listTitre.size(); i++) {
            treeTitre.add(listTitre.get(i));
        }

        // mise a jour de l'ensemble des articles 
        for (int i = 0; i < listArticles.size(); i++) {
            articles.addArticle(listArticles.get(i));
        }

        // mise a jours des resultats
        try {
            // Positional: criterion 1 receives the dates and criteria 2 onward their entries;
            // criterion taille()-2 then gets the titles, replacing what the loop gave it, and
            // criterion 0 is left unchanged.
            criteres.getCriteres().get(1).setContenu(treeDate);
            for (int i = 2; i < criteres.taille(); i++) {
                criteres.getCriteres().get(i).setContenu(treeRubriques[i]);
            }
            criteres.getCriteres().get(criteres.taille() - 2).setContenu(treeTitre);
        } catch (Exception ex) {
            // A failure, for example with fewer than two criteria, is only printed; the articles
            // have already been added.
            System.out.println("\n ERREUR : BDRechercheArticle :  prepareAffichage()  : maj du contenu des criteres");
        }
    }

    /**
     * Binds every value as a string at the 1-based positions 1 to params.size().
     */
    private void lierParametres(PreparedStatement ps, ArrayList<String> params) throws SQLException {
        for (int p = 0; p < params.size(); p++) {
            ps.setString(p + 1, params.get(p));
        }
    }

    /**
     * Cuts the buffer itself down to its first 2000 characters and returns that same builder, not
     * a copy.
     */
    public StringBuilder getErreur() {
        if (sbErreur.length() > 2000) {
            sbErreur.delete(2000, sbErreur.length());
        }
        return sbErreur;
    }

    /**
     * Runs only the main criteria query, without the keyword sub-queries, and returns the matching
     * keys; the list is empty when building or running fails.
     */
    public ArrayList<Integer> index_execute_tous_articles() {

        ArrayList<Integer> liste1 = new ArrayList();

        creer_requete_criteres();
        if (sql == null || sql.length() == 0 || sbErreur.length() > 0) {
            return liste1;
        }
        Connection con = Connection1.getConnection1(projetCourant);
        try {
            PreparedStatement statement = con.prepareStatement(sql.toString());
            lierParametres(statement, params_sql);

            ResultSet result = statement.executeQuery();
            while (result.next()) {
                liste1.add(result.getInt("arti_cle"));

            }

        } catch (SQLException s) {

            sbErreur.append("\nERREUR : " + classe + "index_execute_tous_articles() : pb de recherche dans la base des articles et des uta \n" + s.getMessage());
        } catch (Exception ex) {
            sbErreur.append(ex.getMessage());
            System.out.println("\nERREUR : " + classe + "index_execute_tous_articles() : pb de recherche dans la base des articles et des uta \n" + ex);
        } finally {
            try {
                con.close();
            } catch (SQLException sqle) {
                sbErreur.append("Erreur : La connexion de Mysql ne se ferme pas .\n ( " + classe + ")");
            }
        }
        return liste1;
    }

    /**
     * Finds the uta rows for one keyword and returns those whose arti_cle is in liste1, in uta_cle
     * order, each as a UTA holding its key, article, part and line.
     */
    public ListeUTA index_execute_articles_mots_cle(ArrayList<Integer> liste1, String chaine, int debut, int fin) {

        ListeUTA liste2 = new ListeUTA();

        String egal = " = ";
        String mot_cle = chaine;
        // The first character is taken as typed and follows the keyword's case change below. An
        // empty chaine throws here.
        String premier_caractere = chaine.substring(0, 1);
        // An exact search is also narrowed by the word's first character.
        String debut_chaine = " and uta_debut= ? ";
        if (chaine.indexOf("~") > -1) { // caractere joker
            egal = " LIKE ";
            mot_cle = mot_cle.replace("~", "%");

        }

        String uta_chaine = "uta_chaine";
        // The same comparison modes as the criteria query; here the first character is lowercased
        // too.
        if (!chercheMinMaj && chercheAccent) {
            uta_chaine = " LOWER(" + uta_chaine + ")";
            mot_cle = mot_cle.toLowerCase();
            debut_chaine = " and lower(uta_debut) = ? ";
            premier_caractere = premier_caractere.toLowerCase();

        }
        if ((!chercheAccent && !chercheMinMaj)) {
            uta_chaine = uta_chaine + collation;
            debut_chaine = " and uta_debut " + collation + " = ? ";

        }

        String clause = uta_chaine + egal + "?";
        String debut_req = "SELECT uta_cle, arti_cle,  uta_partie, uta_ligne from uta where " + clause;

        Connection con = Connection1.getConnection1(projetCourant);
        try {
            String chaine_article = "";

            // The length and the first character only narrow a keyword without "~": a pattern
            // matches words of other lengths and first characters.
            if (egal.equals(" = ")) {
                // For "dieu" this adds "and uta_longueur='4'" and a first-character test bound to
                // "d".
                chaine_article = chaine_article + " and uta_longueur='" + chaine.length() + "' " + debut_chaine;
            }

            chaine_article = chaine_article + " order by uta_cle";

            String sql1 = debut_req + chaine_article;
            PreparedStatement statement = con.prepareStatement(sql1);
            // Parameter 1 is the keyword; parameter 2 is bound only when the first-character test
            // was added, so the count matches the placeholders.
            statement.setString(1, mot_cle);
            if (egal.equals(" = ")) {
                statement.setString(2, premier_caractere);
            }

            ResultSet result = statement.executeQuery();

            int compteur_liste = 0;
            while (result.next()) {
                // Filtering by the candidate list happens in Java, row by row, with a linear
                // contains on liste1.
                if (liste1.contains(result.getInt("arti_cle"))) {
                    UTA uta = new UTA(result.getInt("uta_cle"), result.getInt("arti_cle"), result.getInt("uta_partie"), result.getInt("uta_ligne"));
                    liste2.addUTA(uta);
                    compteur_liste++;
                }
            }
        } catch (SQLException s) {

            sbErreur.append("\nERREUR : " + classe + " : index_execute_articles_mots_cle() :  pb de recherche dans la base des articles et des uta \n" + s.getMessage());
        } catch (Exception ex) {
            sbErreur.append(ex.getMessage());
            System.out.println("\nERREUR : " + classe + " : index_execute_articles_mots_cle(): pb de recherche dans la base des articles et des uta \n" + ex);
        } finally {
            try {
                con.close();
            } catch (SQLException sqle) {

                sbErreur.append("Erreur : La connexion de Mysql ne se ferme pas .\n ( " + classe + ")");
            }

        }
        return liste2;
    }

    /**
     * Loads the article rows for the given keys in batches and returns new Article objects with
     * id, date, entries, title and source; null or empty input gives an empty list.
     */
    public ArrayList<Article> index_execute_articles_mots_meta(ArrayList<Integer> liste2) {

        listArticles = new ArrayList();
        if (liste2 != null && liste2.size() != 0) {
            Connection con = Connection1.getConnection1(projetCourant);
            for (int i = 0; i < criteres.taille(); i++) {

                Critere c = criteres.getCriteres().get(i);

            }

            sql3 = new StringBuilder();
            // The condition on the keys is the only filter; unlike executer_requete, there is no
            // join with fichiers.
            sql3.append("SELECT a.* FROM  articles a \n WHERE (");

            int taille_liste2 = liste2.size();

            int reste = taille_liste2 % Config.MAX_CONDITION_REQUETE;
            int nb_requete;
            nb_requete = taille_liste2 / Config.MAX_CONDITION_REQUETE;
            if (reste > 0) {
                nb_requete++;
            }

            try {
                for (int j = 0; j < nb_requete; j++) {
                    StringBuilder sql3_1 = new StringBuilder();

                    sql3_1.append(sql3);

                    int ddebut = j * Config.MAX_CONDITION_REQUETE;
                    int ffin = (j + 1) * Config.MAX_CONDITION_REQUETE;
                    if (ffin > taille_liste2) {
                        ffin = taille_liste2;
                    }
                    for (int i = ddebut; i < ffin; i++) {
                        if (i > ddebut) {
                            sql3_1.append(" OR ");
                        }
                        sql3_1.append(" arti_cle=" + "'" + liste2.get(i) + "'\n");

                    }

                    sql3_1.append(") ORDER BY arti_cle\n");
                    System.out.println("sql 3 " + sql3_1.toString());

                    Statement statement = con.createStatement();

                    ResultSet result = statement.executeQuery(sql3_1.toString());
                    String date;

                    while (result.next()) {
                        Article nv_a = new Article();
                        nv_a.setId(String.valueOf(result.getInt("arti_cle")));

                        date = "date";
                        if (typeDate == Config.DATE_TYPE_DATE) {
                            date = new SimpleDateFormat("dd/MM/yyyy", Locale.FRENCH).format(result.getDate("arti_date"));
                        } else {
                            date = Connection1.remplace(result.getString("arti_date"));
                        }

                        nv_a.setDate(date);

                        // Entries are read by column position: criterion i maps to column
                        // Config.NB_OBLIGATOIRE_ARTICLE + i, for i from 2 up to size - 3.
                        for (int i = 2; i < criteres.getCriteres().size() - 2; i++) {
                            String enregistre = "";
                            if (result.getString(Config.NB_OBLIGATOIRE_ARTICLE + i) != null && result.getString(Config.NB_OBLIGATOIRE_ARTICLE + i).length() > 1) {
                                enregistre = result.getString(Config.NB_OBLIGATOIRE_ARTICLE + i);
                                enregistre = Connection1.remplace(enregistre);
                                // Removes the separators around the stored list, as in
                                // executer_requete.
                                enregistre = enregistre.substring(1, enregistre.length() - 1);
                            }
                            Critere c = criteres.getCriteres().get(i);
                            nv_a.setRubrique(c.getNom(), enregistre);
                        }

                        String titre = "";
                        if (result.getString("arti_titre") != null) {
                            titre = Connection1.remplace(result.getString("arti_titre"));
                        }
                        nv_a.setTitre(titre);

                        // Only a null source becomes Config.NC here; an empty string is kept as it
                        // is.
                        String source = Config.NC;
                        if (result.getString(Config.SOURCE_NOM) != null) {
                            source = result.getString(Config.SOURCE_NOM);
                        }
                        nv_a.setJournal(source);
                        listArticles.add(nv_a);

                    }
                }

            } catch (SQLException s) {

                sbErreur.append("\nERREUR : ").append(classe).append(" index_execute_articles_mots_meta() : pb de recherche dans la base des articles et des uta \n").append(s.getMessage());
            } catch (Exception ex) {
                sbErreur.append(ex.getMessage());
                System.out.println("\nERREUR : " + classe + "index_execute_articles_mots_meta() : pb de recherche dans la base des articles et des uta \n" + ex);
            } finally {
                try {
                    con.close();
                } catch (SQLException sqle) {

                    sbErreur.append("Erreur : La connexion de Mysql ne se ferme pas .\n ( " + classe + ")");
                }
            }
        }

        return listArticles;
    }

    /**
     * Runs one keyword search for a single word over five article keys in a fixed project and
     * ignores the result.
     */
    public static void main(String[] args) {
        DBRechercheArticle dbr = new DBRechercheArticle("fourrier_index_1");
        ArrayList<Integer> liste = new ArrayList();
        liste.add(19);
        liste.add(23);
        liste.add(28);
        liste.add(30);
        liste.add(34);
        dbr.index_execute_articles_mots_cle(liste, "dieu", 0, 10000);

    }

}
