package index;

import Metier.UTA;

import Utiles.Comparateur.CompChaine;
import Utiles.Fichiers.Fichiers;
import Utiles.MaChaine1;

import java.awt.Cursor;
import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.TreeSet;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

import pkg2.ActionRechercheZoom;
import pkg2.Article;
import pkg2.Config_fichier;
import pkg2.Connection1;
import pkg2.Critere;
import pkg2.DBRechercheArticle;
import pkg2.JIFRecherche;
import pkg2.LireFichierLigne;
import pkg2.ListeMotsCles;
import pkg2.ListeUTA;
import pkg2.Zoom;

/**
 * Classe ActionCreerIndex
 * il lit les mots cles saisis et trouve les concordances dans les articles prealablement selectionnes.
 */
public class ActionCreerIndex {
    
    /**
     * maximum de requetes effectuees en une seule fois
     */
    int max_requete = 300;
    /**
     * nom de la classe
     */
    String classe = getClass().getName();

    /**
     * nom du champ dont il faut enregistrer les valeurs dans le fichier
     * page lorsque chaque somme des occurences d'un index vient 
     * d'etre calculee
     */
    String criterePage = "PAGE";
    String separation = "~"; //séparateur dans le fichier

    /**
     * le debut de la recherche
     */
    long debut = 0;

    /**
     * la JIFRecherche contenant la demande d'index
     */
    JIFRecherche jifRecherche;

    /**
     * fichier lu par ligne s'il existe et contenant la liste des index
     */
    String fichier_liste_index_chaine;

    /**
     * dossier d'index
     */
    String rep_index = "";
    /**
     * dossier d'index sans le chemin complet
     */
    String rep_index_court = "";
    /**
     * fichier a creer contenant la liste des pages par index lorsque cela a un sens
     */
    String fichier_liste_page_par_index = Config.fichier_index_general;
    /**
     * fichier a creer contenant la lise des index sans occurence, seuls les index
     */
    String fichier_liste_index = Config.fichier_index_simple;
    /**
     * fichier a creer contenant la lise des index avec le nombre d'occurences
     */
    String fichier_liste_index_quantite = Config.fichier_index_quantite;

    /**
     * fichier contenant les donnees des occurences d'un index
     */
    File fichier_resultat_file;

    /**
     * compteur representant le numero du fichier d'occurences de l'index en cour,
     * car il peut etre impossible de mettre tout y compris dans un seul fichier
     */
    int compteur_fichier = 0;

    /**
     * entier definissant le nombre maximum de resultats qu'une requete peut renvoyer
     */
    int limite_requete_sql = Config.limite_requete_sql;

    /**
     * nombre d'occurences qu'un fichier peut contenir
     * si on depasse ce nombre, il faut en creer un autre
     */
    int nb_enr_fichier = Config.nb_enr_fichier;

    /**
     * boolean vrai lorsqu'il y a une erreur bloquante
     */
    boolean erreur;

    /**
     * cha^ne d'occurences
     */
    StringBuilder sb_enr = new StringBuilder();
    StringBuilder sb_enr_bd = new StringBuilder();
    StringBuilder sb_entete = new StringBuilder();

    /**
     * article contenant un index
     */
    Article a;

    /**
     * liste des articles selectionnes avant lance cette classe
     */
    ArrayList<Integer> tous_articles;
  
    /**
     * arbre contenant les index simples triée sans distinction de casse
     */
    TreeSet<String> liste_index_simple = new TreeSet<String>(new CompChaine());

    /**
     * classe de recherche SQL
     */
    DBRechercheArticle dbrm;

    /**
     * l'index recherche
     */
    String ch_index;
  
    /**
     * nombre d'occurences trouvees
     */
    int nb_zoom = 0;

    /**
     * liste des pages en fonctions d'un index lorsque c'est pertinent
     */
    TreeSet<Integer> liste_page_par_index = new TreeSet<Integer>();

    /**
     * int cree dans la BD representant la liste des index
     */
    int rep_index_int = 0;

    /**
     * int cree dans la BD correspondant a l'index
     */
    int index_int = 0;

    /**
     * fichier de chargement des contextes dans la BD
     */
    File fichier_resultat_load;

    /**
     * fichier a creer pour contenir les contextes au format loadDATA de MySQL
     */
    String fichier_load = "/load.txt";


     /**
     * Methode indiquant la demande d'index
     * @param jifRecherche
     */
    public ActionCreerIndex(JIFRecherche jifRecherche) {
        // The whole index run happens inside the constructor, so creating this object blocks the
        // calling thread until every index has been searched and written.
        this.jifRecherche = jifRecherche;
        debut=System.currentTimeMillis();
        // Negative codes mark a stop before or during setup; the positive codes 10, 11 and 12 are
        // returned by later failures and are not reported here.
        int num_resultat = rechercheDonnees();
        if (num_resultat <0) {
            System.out.println("Num erreur dans le constructeur "+num_resultat);
        }
        // The cursor is reset whatever the result code, so an early return still leaves the window
        // usable.
        jifRecherche.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    /**
     * calcule du temps écoulé
     */
    public void calcule_duree() {
        long instant=System.currentTimeMillis();
        long duree =((instant-debut)/60000);   //en minutes
        debut=instant;
    }

    /**
     * methode principale qui lance les recherches
     */
    private int rechercheDonnees(){
        jifRecherche.majCriteres();
        boolean estcriterePage = true;
        // on ne cree pas la liste des pages par index sin il n'y pas de champ du typeDocument PAGE
        if (jifRecherche.criteres.getCritere(criterePage).getNom().equals("erreur")) {
            estcriterePage = false;
        }
        //recherche des criteres de recherche ou enfin, on vérifie si les critères sélectionnés sont respectés
        //et notamment si un projet a été sélectionné et si au moins une source a été sélectionnée
        if (!choix_criteres_juste()) {
            return -1;
        }

        //saisie des parametres de recherche
        if (!recherche_sensible_casse_accent()) {
            return -3;
        }

        /*choix liste de mots de l'index*/
        if (!recherche_mots_index()){
            return -2;
        }

        /* saisie du nom de la liste des index a creer */
        if (!recherche_rep_resultat()) {
            return -4;
        }

        /* recuperation de la cle de la liste des index*/
        if (remplirListeIndex() == -1){
            JOptionPane.showConfirmDialog(jifRecherche,
                    "Le nom de la liste des index n'est pas enregistré dans la base de données : consulter l'administrateur",
                    "ICTeNA - index", JOptionPane.CANCEL_OPTION);
            return -5;
        }
        
        /* articles dans lesquels doit se faire la recherche*/        
        if (!rechercheTousArticles()){
            JOptionPane.showConfirmDialog(jifRecherche,"Veuillez sélectionner les articles (affichés dans le tableau en bas du panneau \"RECHERCHE\") \n " +
                        "dans lesquels vous voulez faire une recherche d'occurences.", "ICTeNA - index", JOptionPane.CANCEL_OPTION);
            return -6;
        }

        /* affichage de l'attente*/
        JOptionPane.showMessageDialog(jifRecherche, "La recherche peut durer plus d'une heure. "
                +"\nMerci de patienter tant que le sablier est affiché." +"\nLes fichiers sont enregistrés dans le répertoire : \n"+rep_index,
                        "ICTeNA - index", JOptionPane.CANCEL_OPTION);
           
        //recuperation informations pour l'entete des fichiers resultats
        String entete_critere = rechercheEnteteFichierResultatCritere();
        
        //si critère page il faut enregistre le premier fichier de liste page par index
        if (estcriterePage) {
            // This first write lays down the criteria header of the page-per-index file; each
            // index later appends its own line to it.
            sauvegardeFichier(new StringBuilder().append(entete_critere),rep_index+"/"+fichier_liste_page_par_index);
        }

        // choix des criteres des lignes de concordance
        String entete_tableau = rechercheEnteteFichierResultatTableau();
        
        //recherche base de donées
        dbrm = new DBRechercheArticle(jifRecherche.ictena.projetCourant,
                jifRecherche.listeBalises, jifRecherche.criteres, jifRecherche.articles,
                jifRecherche.jpTypeRecherche.chercheAccent,
                jifRecherche.jpTypeRecherche.chercheMinMaj,
                jifRecherche.jpTypeRecherche.chercheAnd, jifRecherche.typeDate);

        //on parcourt la liste des index pour trouver les concordances dans les articles
        Iterator it = liste_index_simple.iterator();
        // An iterator from a TreeSet is never null, so only the else branch runs.
        if (it ==null) {
            System.out.println("erreur iterator ");
        }
        else {
            while(it.hasNext()){
                liste_page_par_index.clear();
                ch_index = (String)it.next();
                // Entries are trimmed here, so an entry made only of spaces becomes empty and is
                // skipped by the next test.
                ch_index = ch_index.trim();
                if (ch_index == null || ch_index.length() ==0) {
                    continue;
                }

                //pour creer la liste des index en format chaine
                //recuperation de l'int mot_index de la BD  dans int index  
                if (remplirIndex() == -1){
                    JOptionPane.showConfirmDialog(jifRecherche,
                            "Le nom de l'index "+ch_index+" n'est pas enregistré dans la base de données : consulter l'administrateur",
                            "ICTeNA - index", JOptionPane.CANCEL_OPTION);
                    return -7;
                }
                
                // The counter must be set before the first result file is created, because the
                // file name is built from ch_index and compteur_fichier.
                initialisation_compteur_fichier();

                //creation du premier fichier resultats d'indexation
                if (!creeFichierResultat() ) {
                    return -8;
                }
                textSauvegardeDebut(entete_critere,entete_tableau);
                // The index text goes to the query as a bound parameter, so it is not escaped.
                String ch_index_sql = ch_index;

                //on recupere les index par blocs de limite_requete_sql resultats
                boolean flag = true;
                int debut_req = 0;
                while(flag){
                    // debut is reset on each pass, so calcule_duree and the final duration measure
                    // only the last block, not the whole run.
                    debut=System.currentTimeMillis();
                    // requête dans UTA de l'index 
                    ListeUTA liste_index_trouve = dbrm.index_execute_articles_mots_cle(tous_articles, ch_index_sql, debut_req, limite_requete_sql);
                    long duree =((System.currentTimeMillis()-debut)/60000);   //en minutes

                    // The offset is advanced before the error check, but an error ends the run
                    // with -9, so a skipped block is never retried.
                    debut_req = debut_req+limite_requete_sql;
                    if(dbrm.getErreur().length()>0){
                        JOptionPane.showMessageDialog(jifRecherche, dbrm.getErreur().toString(), "Attention", JOptionPane.WARNING_MESSAGE);
                        return -9;
                    }

                    //pour gérer une boucle sur toutes les résultats
                    int nb_index_trouve=liste_index_trouve.taille();
                    // A short block means there are no more rows. When the total is an exact
                    // multiple of the limit, one extra query is made and returns zero rows, which
                    // also ends the loop.
                    if(nb_index_trouve==0 ||  nb_index_trouve<limite_requete_sql){
                        flag = false;
                    }

                    // The field a is replaced on each block; recherche_meta_concordance reassigns
                    // it for each article row it reads.
                    a = new Article();
                    int result_recherche = recherche_meta_concordance(liste_index_trouve,estcriterePage);
                    if (result_recherche != 0) {
                        return 12;
                    }

                    duree =((System.currentTimeMillis()-debut)/60000);   //en minutes
                }//fin du while

                //sauvegarde des données qui naurait pas été écrites, car le compteur n'a pas été atteint.
                if(nb_zoom%nb_enr_fichier!=0){ // si nb_zoom n'est pas un multiple de nb_enr_fichier
                    if (!creeFichierResultat()) {
                        return 10;
                    }    
                    textSauvegardeEnr();
                }
                // textSauvegardeFin appends to the file that was created last. When no occurrence
                // was found, that is the empty first file created above.
                textSauvegardeFin(nb_zoom);
                
                //on vide les tampons
                sb_enr.delete(0,sb_enr.length());
                sb_entete.delete(0,sb_entete.length());
                nb_zoom=0;
                if (estcriterePage) {
                    // Pages were collected in a TreeSet, so each page number is written once, in
                    // ascending order.
                    enregistre_liste__page_par_index();
                }
            }
        }//fin du while sur la liste des index

        //enregistrement de la liste des index en chaine
        enregistre_liste_index_simple();

        long duree=((System.currentTimeMillis()-debut)/60000);   //en minutes
        // All contexts for every index are loaded into the database in one step from the load
        // file, after all indexes have been processed.
        if (remplirContexte() == -1){
            JOptionPane.showMessageDialog(jifRecherche,
                    "L'enregistrement de vos contextes dans la base de données a échoué.\n"
                    +"Veuillez ressayer ou contacter un administrateur" + rep_index, "Ictena - Index", JOptionPane.WARNING_MESSAGE);
            return 11;
        }
        jifRecherche.ictena.jMBGeneral.majJMIndex();

        JOptionPane.showMessageDialog(jifRecherche, "Votre recherche est terminée."
                +"\nLes fichiers sont enregistrés dans le répertoire : \n"+rep_index, "Ictena - Index", JOptionPane.WARNING_MESSAGE);
        
        jifRecherche.ictena.desktopPane.fermerJif();
        jifRecherche.ictena.jMBGeneral.majJMIndex();
        // The index list is refreshed after the search window is closed, and then the newly
        // created indexing is opened.
        new ActionChangerIndex(jifRecherche.ictena,rep_index_court);
        return 1;
    }
    


    /**
     * recherche dans la base de données les concordance pour chaque UTA passe en parametre
     * @param liste_index_trouve les UTA trouvees pour l'index
     * @param estcriterePage vrai s'il faut enregistrer les pages par index
     * @return 0 en cas de succes, un code d'erreur sinon
     */
   private int recherche_meta_concordance(ListeUTA liste_index_trouve,boolean estcriterePage){
       // Only error returns 1, 2 and 3 are non-zero; this variable keeps its value of 0.
       int erreur = 0;
       // Sets how many UTA go into each pair of SQL queries. It bounds the length of the OR chains
       // built below.
       int nb_recherche = 300;
       String sql_meta_milieu=""; //partie centrale du SQL entre article et les uta
       String sql_uta_milieu = ""; // on cree une chaine similaire pour les uta car il peut y avoir une dizaine de milliers d'UTA trouvees
       String or = " OR "; // pour pas recalculer la taille aussi souvent
       // Lists every article that has a hit in the current batch, joined with its file name and
       // ordered by article so rows line up with the UTA query.
       String debut_sql_meta ="SELECT a.*, f.fich_nom from articles a, fichiers f WHERE a.fich_cle=f.fich_cle AND (";
       String debut_sql_uta = "SELECT uta_cle, uta_chaine, uta_t_cle,uta_espace,uta_partie,uta_ligne, arti_cle from uta  WHERE ";
       ArrayList<Article> liste_article = new ArrayList<Article>();
       int nb_index_trouve=liste_index_trouve.taille(); // nombre d'uta trouvees dans la bd
       // A zero article key never matches a real article, so the first UTA of each batch always
       // adds its article to the query.
       UTA uta_precedente = new UTA(0,0,0,0); //uta modele juste creee et servant pour comparer avec l'uta courante
       ListeUTA liste = new ListeUTA(); // liste des uta ajoutees dans un article

        /*
         * liste des index en format int, ce qui permet de retrouver plus facilement
         * les index trouvees dans liste_index_trouve (un arrayList) par rapport
         * au TreeSet liste_index_simple qui stocke les index sous forme de chaines
         * ici, la concordance est operee seulement par l'UTA trouvee dans la BD
         */
       ArrayList<Integer> liste_index_num = new ArrayList<Integer>();

       Connection con = Connection1.getConnection1(jifRecherche.ictena.projetCourant);
        try{
            Statement instruction = con.createStatement();
            ResultSet r = null;

            // on reparcourt la liste des uta 
            for(int j=0; j<nb_index_trouve; j++){
                UTA uta_courante = liste_index_trouve.getUTA(j);
                // The key is recorded before the pre-selection filter, so hits from articles that
                // were not selected are still in this list.
                liste_index_num.add(uta_courante.cle);
                int id_article = uta_courante.getArti_cle();
                //on ne prend que l'uta trouvee dans les articles pré-selectionnés plus haut
                if (!estDansTousArticles(id_article)) {
                    continue;
                }
                // on recherche le contexte de l'UTA trouvee, c'est à dire 2*NB_MOTS_ZOOM UTA avant et 2*NB_MOTS_ZOOM uta apres
                // et on fait un SQL en plus de celui ci-dessus pour les recuperer
                // on ajoute l'UTA à la requete, c'est à dire sql_meta_milieu est le debut du milieu du sql
                if (uta_courante.getArti_cle() != uta_precedente.getArti_cle()) {
                    sql_meta_milieu = sql_meta_milieu+"\n arti_cle="+id_article+or;
                }
                // The context window is 2*NB_MOTS_ZOOM UTA on each side. With NB_MOTS_ZOOM = 5 and
                // key 100, the strict bounds 90 and 110 keep keys 91 to 109.
                int uta_min = uta_courante.cle-(2*pkg2.Config.NB_MOTS_ZOOM); 
                if (uta_min<0) {
                    uta_min=0;
                }
                int uta_max = uta_courante.cle+(2*pkg2.Config.NB_MOTS_ZOOM);
                // The context is also limited to the same part and line, so it never crosses a
                // line break in the article.
                sql_uta_milieu = sql_uta_milieu+"\n(arti_cle='"+uta_courante.getArti_cle()+"' "+
                        " AND uta_partie = '"+uta_courante.getPartie()+"' "+
                        " AND uta_ligne = '"+uta_courante.getLigne()+"'"+
                        " AND uta_cle >'"+uta_min+"' AND uta_cle<'"+uta_max+"') "+or;

                // on n'interroge la base que toutes les nb_recherche UTA, et pour la derniere
                if (j==0&&nb_index_trouve==1||(j>0&&(j%nb_recherche==0||j==(nb_index_trouve-1)))) {
                    //on vide la liste des uta
                    uta_precedente = new UTA(0,0,0,0);
                    liste_article.clear();
                    
                    // The trailing " OR " is cut off by its length, so every term added above must
                    // end with the or string.
                    String sql_meta = debut_sql_meta+sql_meta_milieu.substring(0, sql_meta_milieu.length()-or.length())+") order by arti_cle";
                    sql_meta_milieu="";//on vide la chaine servant a chercher toutes les articles, utilise par le prochain batch d'index
                    String sql_uta = debut_sql_uta+sql_uta_milieu.substring(0, sql_uta_milieu.length()-or.length())+" order by uta_cle";
                    sql_uta_milieu="";//on vide la chaine servant a chercher toutes les uta, utilise pour le prochain batch d'index
                    r = instruction.executeQuery(sql_meta);
                       
                    while(r.next()){
                        //on recherche toutes les articles concernés par les UTA recherchees
                        a = new Article();
                        //id
                        a.setId(String.valueOf(r.getInt("a.arti_cle")));

                        //journal
                        try {
                            a.setJournal(r.getString(pkg2.Config.SOURCE_NOM));
                        } catch (SQLException sqe) {
                            a.setJournal(pkg2.Config.NC);
                        }
                        
                        //date
                        int typeDate = jifRecherche.typeDate;
                        // typeDate DATE_TYPE_DATE means the column is a real SQL date, formatted as
                        // day/month/year; any other value reads the column as text.
                        if(typeDate ==pkg2.Config.DATE_TYPE_DATE){
                            Date d=r.getDate("arti_date");
                            a.setDate(new SimpleDateFormat("dd/MM/yyyy").format(d));
                        }
                        else {
                            String dateString = Connection1.remplace(r.getString("arti_date"));
                            a.setDate(dateString);
                        }

                        //fichier
                        a.setFichierTxt(r.getString("f.fich_nom"));

                        //rubriques
                        String rubriqueString = null;
                        for(int i=0;i<jifRecherche.listeBalises.size();i++){
                            rubriqueString=r.getString(jifRecherche.listeBalises.get(i));
                            rubriqueString = Connection1.remplace(rubriqueString);
                            // The first and last characters of each tag value are dropped, so
                            // every value must be at least two characters long.
                            rubriqueString =rubriqueString.substring(1, rubriqueString.length()-1);
                            a.setRubrique(jifRecherche.listeBalises.get(i),rubriqueString);
                        }
                
                        //Titre
                        a.setTitre(r.getString("arti_titre"));
                        //on ajoute l'article a la liste des articles concernés
                        liste_article.add(a);
                    }

                    if (r!=null) {
                        r.close();
                    }
                      
                    // maintenant il faut rechercher l'UTA de la chaine correspondant a l'index dans la partie article.ligne concernée

                    //de ce deuxieme SQL à base de UTA uta_cle, uta_chaine, uta_t_cle,uta_espace,uta_partie,uta_ligneetarti_cle on recherche aussi
                    //  les mots precedent et suivant l'index trouve
                    //  ces UTA (et les informations les accompagnat contenu dans la classe ListUTA sont ajoutees a leur article de reference
                    r = instruction.executeQuery(sql_uta);
                    // -1 marks "nothing seen yet", because real part, line and article numbers are
                    // never negative.
                    int partie_pre = -1; //juste une partie n'etant jamais remplie. ainsi la premiere fois on rentre dans le if
                    int ligne_pre = -1;
                    int art_pre = -1;
                    int uta_pre = -1;
                    int premier_uta = -1;
                    while(r.next()){
                        String chaine = Connection1.remplace(r.getString("uta_chaine"));
                        int partie_trouve = r.getInt("uta_partie");
                        int ligne_trouve = r.getInt("uta_ligne");
                        int article_trouve = r.getInt("arti_cle");
                        int uta_cle_trouve = r.getInt("uta_cle");

                        //dans un premier temps il ny a pas de premier_uta; on lattribue donc une valeur par default
                        // et on remplit la partie, la ligne, l'article et l'uta precedent
                        if (partie_pre==-1 && ligne_pre==-1 && art_pre==-1 && premier_uta==-1) {
                            partie_pre = partie_trouve;
                            ligne_pre = ligne_trouve;
                            art_pre = article_trouve;
                            premier_uta = r.getInt("uta_cle"); //premier uta dans le contexte de l'index
                        }

                        //lorsquon change de ligne, partie ou darticle, on est sur le dernier UTA de l'index recherche
                        if(r.isLast() || article_trouve!=art_pre|| ligne_trouve!=ligne_pre || partie_trouve!=partie_pre){
                            if(r.isLast()){
                                // On the last row, the row is added to the group before the group
                                // is closed. It is then added again below, after the list has been
                                // replaced, and that list is dropped once the batch ends.
                                liste.addUTA(new UTA(uta_cle_trouve,r.getInt("uta_t_cle"),
                                                        chaine,ligne_trouve,r.getInt("uta_espace"), partie_trouve,article_trouve));
                                uta_pre = uta_cle_trouve;  // dernier uta de la chaine d'index
                            }
                            //pour supprimer l'article
                            if (liste_article.isEmpty()) {
                                // Returns an error code when UTA rows remain but no article row
                                // does. The caller stops the whole run with code 12.
                                return 1;
                            }
                            Article a_enr = liste_article.get(0);
                            // Articles and UTA are both ordered by article key. If the head
                            // article does not match the group, the two results are out of step
                            // and the batch is abandoned.
                            if (!a_enr.getId().equals(String.valueOf(art_pre))){
                                return 2;
                            }
                            a_enr.setListeUTA(liste);
                            //enregistrement des concordances en les comparant aux liste des index TROUVEES
                            while (!liste_index_num.isEmpty() && (liste_index_num.get(0) >= premier_uta && liste_index_num.get(0) <= uta_pre)) {
                                recherche_concordance(a_enr, liste_index_num.get(0));
                                
                                // il faut sauver les pages trouvees pour l'index en cour
                                //pour ensuite creer un fichier de pages par index afin de retrouver les pages d'un index
                                if (estcriterePage) {
                                    try {
                                        // The PAGE value must be a whole number; otherwise it is
                                        // printed and the page is skipped, while the occurrence
                                        // itself is kept.
                                        liste_page_par_index.add(Integer.parseInt(a_enr.getRubrique(criterePage)));
                                    } catch (NumberFormatException  nbe) {
                                        System.out.println("ERREUR NUM PAGE "+a_enr.getRubrique(criterePage));
                                    }
                                }
                                liste_index_num.remove(0);
                            }

                            // on ne supprime le premier article que lorsqu'on change d'article
                            if(!(art_pre==article_trouve)){
                                liste_article.remove(0);
                            }

                            liste = new ListeUTA();
                            partie_pre = partie_trouve;
                            ligne_pre = ligne_trouve;
                            art_pre = article_trouve;
                            a_enr = new Article();
                            premier_uta = uta_cle_trouve; // premier uta de la chaine d'index
                        }
                        //on stocke toutes les UTA dans la liste
                        liste.addUTA(new UTA(uta_cle_trouve,r.getInt("uta_t_cle"), chaine,ligne_trouve,r.getInt("uta_espace"),partie_trouve,article_trouve));
                        uta_pre = uta_cle_trouve;  // dernier uta de la chaine d'index
                    }// fin du r.next qui donne toutes les UTA du 2e sql
                    liste = new ListeUTA(); // le prochain lot part d'une liste vide
                    //on ferme la requete
                    if (r!=null) {
                        r.close();
                    }
                }
            }

            if(instruction!=null){
                instruction.close();
            }
        }
        catch(SQLException se){
            System.out.println(classe+" : recherche_meta : pb recherche dans base donnees\n\n"+se);
            return 3;
        }
        try{
            if(con!=null){
                con.close();
            }
        }
        catch(SQLException se){
            System.out.println("DBRechercheProjet : recherche_meta : pb fermeture connexion base donnees");
        }
        return erreur;
    }


    
    /**
     * si le répertoire d'index n'existe pas, le compteur est positionné à -1
     * seuls les fichiers .txt du repertoire dont le nom commence par l'index suivi de _ sont pris en compte
     * le compteur repart de 0 et est incremente pour chaque fichier dont le debut du nom est un nombre
     * superieur ou egal au compteur
     */
   private void initialisation_compteur_fichier(){
        // When the folder does not exist, the counter is set to -1, but listFiles then returns
        // null and the loop below fails.
        File rep = new File(rep_index);
        if(!rep.isDirectory()){
            compteur_fichier=-1;
        }
        // on liste les fichiers visant ce nom d'index
        File fichier_des_index[] = rep.listFiles(new FilenameFilter() {
            public boolean accept(File dir, String name) {
               boolean estTxt = name.endsWith(".txt");
               // Only .txt files named after this index and followed by an underscore are counted.
               // An index name that starts another index's name can also match.
               boolean debut = name.startsWith(ch_index+"_");
               if (estTxt && debut) {
                   return true;
               }
               else {
                   return false;
               }
            }
        });
        compteur_fichier = 0;
        for (File f : fichier_des_index) {
            String nom = f.getName();
            int tiret = nom.indexOf("_");
            // The part before the first underscore is taken as the number. Since matching names
            // begin with the index text, this number is found only for index names that are
            // themselves numeric.
            String extension = f.getName().substring(0,tiret);
            if (MaChaine1.estNombre(extension)) {
                int courant =Integer.parseInt(extension);
                if (courant >= compteur_fichier) {
                    compteur_fichier++;
                }
            }
        }
    }
    
    /**
     * vérifie si un projet a été sélectionné et si au moins une source a été sélectionnée
     * @return
     */
   private boolean choix_criteres_juste(){
       if (jifRecherche.ictena.projetCourant == null) {
           jifRecherche.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
           JOptionPane.showMessageDialog(jifRecherche, "Merci de sélectionner un projet dans le menu \"xml\"","Attention", JOptionPane.WARNING_MESSAGE);
           return false;
       }
       else if (jifRecherche.tabListe[0].getSelectedIndices().length == 0) {
           jifRecherche.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
           JOptionPane.showMessageDialog(jifRecherche, "Merci de choisir une source.","Attention", JOptionPane.WARNING_MESSAGE);
           return false;
       }
       return true;
   }

   /**
    * boîte de dialogue permettant de choisir les parametres de recherche a activer, 
    * savoir si accent et casse sont a prendre en compte
    * @return le type de casse et accents
    */
   private boolean recherche_sensible_casse_accent(){
       Object[] possibleValues = {"Sensible \u00e0 la casse et aux accents.",
               "Insensible \u00e0 la casse et aux accents.", "Insensible \u00e0 la casse, mais sensible aux accents."};
       Object selectedValue = JOptionPane.showInputDialog(jifRecherche, "Paramétrer la recherche", "Casse - Accents",
               JOptionPane.QUESTION_MESSAGE, null,possibleValues, possibleValues[0]);
       if(selectedValue==null){
           return false;
       }
       else if(selectedValue.equals(possibleValues[0])){
           jifRecherche.jpTypeRecherche.chercheAccent=true;
           jifRecherche.jpTypeRecherche.chercheMinMaj=true;
           return true;
       }
       else if(selectedValue.equals(possibleValues[1])){
           jifRecherche.jpTypeRecherche.chercheAccent=false;
           jifRecherche.jpTypeRecherche.chercheMinMaj=false;
           return true;
       }
       else if(selectedValue.equals(possibleValues[2])){
           jifRecherche.jpTypeRecherche.chercheAccent=true;
           jifRecherche.jpTypeRecherche.chercheMinMaj=false;
           return true;
       }
       // The input dialog can only return one of the three values or null, so this line is reached
       // only with a value that is not one of them.
       return false;
    }

   /**
    * boîte de dialogue permettant de choisir la source du fichier contenant les parametres de recherche
    * @return la source du fichier ligne
    */

   private boolean recherche_mots_index(){
       Object[] possibleValues = { "Vos index se trouvent dans un fichier", "Vous allez saisir vos index"};
       Object selectedValue = JOptionPane.showInputDialog(jifRecherche, "Trouvez votre liste d'index", "Index",
               JOptionPane.QUESTION_MESSAGE,null,possibleValues,possibleValues[0]);
       if(selectedValue==null){
           return false;
       }

       //liste d'index lue dans un fichier
       if(selectedValue.equals(possibleValues[0])) {
           int returnVal=0;
           JFileChooser chooser = new JFileChooser();

           try{
               chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
               returnVal = chooser.showOpenDialog(jifRecherche);
           }
           catch (Exception ex) {
               JOptionPane.showMessageDialog(jifRecherche, "L'explorateur de fichiers ne s'affiche pas.","Attention",JOptionPane.WARNING_MESSAGE);
               return false;
           }
           if(returnVal != JFileChooser.APPROVE_OPTION){
               JOptionPane.showMessageDialog(jifRecherche, "Votre recherche d'index a \u00e9t\u00e9 annul\u00e9e.","Attention",JOptionPane.WARNING_MESSAGE);
               return false;
           }

           fichier_liste_index_chaine = chooser.getSelectedFile().getPath();
           // LireFichierLigne fills liste_index_simple directly, applying the case and accent
           // choice from jpTypeRecherche.
           new LireFichierLigne(fichier_liste_index_chaine,liste_index_simple,jifRecherche.jpTypeRecherche);
           if(liste_index_simple==null || liste_index_simple.size()==0){
               JOptionPane.showMessageDialog(jifRecherche, "Votre fichier index "+fichier_liste_index_chaine +"est vide ","Attention",JOptionPane.WARNING_MESSAGE);
               return false;
           }
       }

       //liste d'index  saisi
       else{
           String lu = null;
           lu = JOptionPane.showInputDialog(jifRecherche, "Entrez vos index");
           if(lu == null){
               return false;
           }
           else if(lu.trim().length()==0){
               return false;
           }
           lu=lu.trim();
           // Typed indexes are split on single spaces only. Two spaces in a row give an empty
           // entry, which the main loop later skips.
           String tab[] = lu.split(" ");
           for(String t : tab){
               // The case and accent choice made just before is applied to each typed word, so for
               // example, insensitive mode sends everything through changeCasseAccent.
               t = MaChaine1.changeCasseAccent(t, jifRecherche.jpTypeRecherche.chercheMinMaj, jifRecherche.jpTypeRecherche.chercheAccent);
               liste_index_simple.add(t);
           }
       }

       /*le dernier critère reçoit un contenu vide*/
       TreeSet<String> tree_courant = new TreeSet<String>();
       jifRecherche.criteres.getCriteres().get(jifRecherche.criteres.taille()-1).setContenu(tree_courant);

       if(liste_index_simple==null || liste_index_simple.isEmpty()){
           JOptionPane.showMessageDialog(jifRecherche, "Nous n'avons trouv\ufffd aucun index", "Attention", JOptionPane.WARNING_MESSAGE);
           return false;
       }
       return true;
    }

   /**
    * boite de dialog o''on demande 
    * -le nom de la liste d'index a stocker
    * @return
    */
   private boolean recherche_rep_resultat(){
       String message_nom_index = "\t - ne saisir que des chiffres, des lettres minusucles non accentuées et _\n"
                                                   +" \t - ne pas commencer  par un chiffre";
       rep_index = JOptionPane.showInputDialog(jifRecherche, "Tapez le nom de votre indexation : \nAttention : \n"+message_nom_index, "Saisie", JOptionPane.INFORMATION_MESSAGE);
       
       if(rep_index==null || rep_index.length()==0){
           JOptionPane.showMessageDialog(jifRecherche, "Merci de donner un nom à votre indexation ", "Attention", JOptionPane.WARNING_MESSAGE);
           return false;
       }
  
       // The name is trimmed after the empty test, so a name of spaces only is caught by the
       // second test.
       rep_index = rep_index.trim();
       rep_index_court = rep_index;

       if (rep_index==null || rep_index.length()==0) {
           JOptionPane.showMessageDialog(jifRecherche, "Merci de donner un nom à votre indexation ", "Attention", JOptionPane.WARNING_MESSAGE);
           return false;
       }
       
       if (!pkg2.Config.estLettresMinChiffres(rep_index)) {
            JOptionPane.showMessageDialog(jifRecherche,"Désolé, les règles de nommage de l'index ne sont pas respectées :\n"
                 +message_nom_index+" \n Merci de recommencer.", "Attention", JOptionPane.WARNING_MESSAGE);
            return false;
       }

       // From this point rep_index holds the full folder path. rep_index_court keeps the typed
       // name, which is used for the database name and for the reopen at the end.
       rep_index = Config_fichier.getRepIndexSource(jifRecherche.ictena.projetCourant,rep_index);
       File rep = new File(rep_index);
       ArrayList<String> liste_index = new DBRechercheIndex().rechercheListeIndex(jifRecherche.ictena.projetCourant);
       boolean trouve = false;
       if(liste_index!=null && liste_index.size()>0){
          trouve = liste_index.contains(rep_index_court);
       }
       //liste dindex unique
       if(rep.isDirectory() || trouve){
           JOptionPane.showMessageDialog(jifRecherche,"Cette indexation existe déjà ", "Attention", JOptionPane.WARNING_MESSAGE);
           return false;
       }
       //création du répertoire et de fichiers
       if(!rep.mkdirs()){
           JOptionPane.showMessageDialog(jifRecherche,"Le r\ufffdpertoire de votre index n'a pas été créé. ", "Attention", JOptionPane.WARNING_MESSAGE);
           return false;
       }

        //créé un fichier texte qui contiendra les index au format loadDATA de MySQL pour insertion rapide de la liste des concordances
        fichier_resultat_load = new File(rep_index+fichier_load);
        if(!fichier_resultat_load .isFile()){
            try{
                fichier_resultat_load.createNewFile();
            }
            catch (IOException ioe) {
                JOptionPane.showMessageDialog(jifRecherche,"Le fichier de chargement de vos contextes n'a pas été créé. ", "Attention", JOptionPane.WARNING_MESSAGE);
                return false;
            }
        }

       return true;
   }

   /**
    * methode qui construit l'entete du fichier resultat en fonction des criteres
    */
   private String rechercheEnteteFichierResultatCritere(){
       String entete_critere = jifRecherche.criteres.affiche_Criteres().toString();
       entete_critere+="\r\n"+Config.sensible_casse+jifRecherche.jpTypeRecherche.chercheMinMaj;
       entete_critere+="\r\n"+Config.sensible_accent+jifRecherche.jpTypeRecherche.chercheAccent;
       entete_critere+="\r\n";
       return entete_critere;
   }

   /**
    * methode qui construit l'entete du fichier resultat avec le tableau de concordance
    * @return
    */
   private String rechercheEnteteFichierResultatTableau(){
       String entete_tableau = Config.entete_tableau;
       for(int i=0;i<jifRecherche.listeBalises.size();i++){
            entete_tableau += jifRecherche.listeBalises.get(i);
        }
        entete_tableau+=Config.fin_entete_tableau;
        return entete_tableau;
   }

  /**
    * crée le fichier_resultat_file, c'est à dire le fichier de résultats index_compteur.txt
    * modifie le boolean si ça échoue
    */
   private boolean creeFichierResultat(){
        // File names follow index_counter.txt. When the file already exists, createNewFile returns
        // false without error, and later writes append to it.
        fichier_resultat_file=new File(rep_index+"/"+ch_index+"_"+compteur_fichier+".txt");
        try{
            fichier_resultat_file.createNewFile();
        }
        catch(IOException ioe){
           JOptionPane.showMessageDialog(jifRecherche,"Le fichier \""+fichier_resultat_file+"\" n'a pas été créé.", "Attention", JOptionPane.WARNING_MESSAGE);
           erreur=true;
           return false;
        }
        return true;
   }

   /**
    * recherche tous les articles conernes par la segmentation
    */
  public boolean rechercheTousArticles(){
      // The list is only created when it is null, so calling this method a second time adds the
      // same ids again.
      if(tous_articles==null){
           tous_articles= new ArrayList<Integer>();
      }
      if (jifRecherche.articlesASegmenter ==null || jifRecherche.articlesASegmenter.size()==0) {
          return false;
      }
      for(String article : jifRecherche.articlesASegmenter){
          // Ids that are not numeric are skipped silently. If none remain, the method returns
          // false.
          if (MaChaine1.estNombre(article)) {
            tous_articles.add(Integer.parseInt(article));
          }
      }
      if (tous_articles.size()==0) {
          return false;
      }
      return true;
   }

   /**
    * methode qui compare l'id de l'article a l'ensemble des id des articles selectionnes
    */
  private boolean estDansTousArticles(int id){
     // This is a linear search, repeated for every hit, so its cost grows with hits times selected
     // articles.
     for(int i:tous_articles){
        if(i==id){
            return true;
        }
     }
     return false;
   }

   /**
    * enregistre une ligne dans le StringBuilder en y mettant un zoom
    * @param a l'article contenant l'index
    * @param id_uta_index l'uta de l'index à retrouver
    */
    private void recherche_concordance(Article a, int id_uta_index){
        Zoom zoom;
        // A ListeMotsCles is created and then thrown away. It is kept only in case its constructor
        // has side effects.
        new ListeMotsCles();
        ActionRechercheZoom arz = new ActionRechercheZoom(a,id_uta_index, jifRecherche.ictena.nb_mot_zoom);
        zoom = arz.rechercheZoom();
        String avant = "";
        String apres = "";
        String trouve="";
        if (zoom.getAvant()!=null) {
            avant = zoom.getAvant().toString();
        }
        if (zoom.getApres()!=null) {
            apres = zoom.getApres().toString();
        }
        avant = remplace_vide_espace(avant);
        apres = remplace_vide_espace(apres);
        trouve = zoom.getMotTrouve();

        // One tilde-separated display line per occurrence: id, date, source, tags, title, before,
        // match, after. A tilde inside any of these fields shifts the columns.
        String ligne = a.getId()+separation
                            +a.getDateString()+separation
                            +a.getJournal()+separation
                            +a.getRubriquesStringTiret()+separation
                            +a.getTitre()+separation
                            +avant+separation
                            +trouve+separation
                            +apres+separation+"\r\n";

        // One line in MySQL load format: a NULL key, index id, UTA key, article id, and contexts
        // escaped and cut to the database column sizes, ending with 0.
        String ligne_bd = "NULL"+separation
                        +index_int+separation
                        +id_uta_index+separation
                        +a.getId()+separation
                        +prepare_champ(avant,Config.TAILLE_MAX_CONTEXTE)+separation
                        +prepare_champ(trouve,Config.TAILLE_MAX_INDEX)+separation
                        +prepare_champ(apres,Config.TAILLE_MAX_CONTEXTE)+separation
                        +0+"\n";
                        
        sb_enr.append(ligne);
        sb_enr_bd.append(ligne_bd);
        nb_zoom++;    //compteur d'occurences

        //si on atteint un multiple de nb_enr_fichier occurences il faut passer au fichier suivant
        if(nb_zoom%nb_enr_fichier==0){
            // If the file cannot be created, the occurrences stay in the buffers and are written
            // with the next batch or with the remainder.
            if (!creeFichierResultat()) {
                return;
            }
            textSauvegardeEnr();
            compteur_fichier++;
        }
   }

   /**
    * methode d'enregistrement de l'entete dans une chaine de caractere
    */
   private void textSauvegardeDebut(String entete_critere, String entete_tableau){
       if (sb_entete == null) {
           sb_entete = new StringBuilder();
       }
       sb_entete.append(entete_critere);
       sb_entete.append(Config.index).append(ch_index);
       sb_entete.append("\r\n");
       sb_entete.append("\r\n");
       sb_entete.append("\r\n");
       sb_entete.append(entete_tableau);
       sb_entete.append("\r\n");
       
   }

   /**
    * methode incrementant l'entete et les occurences  dans le fichier de resultat dans le texte resultat
    * avec ajout en fin de fichier
    * avant cette methode, il faut s'etre positionner sur le bon fichier compteur_fichier
    */
   private void textSauvegardeEnr(){
        // The header is written at the start of every result file, so each file can be read on its
        // own.
        sauvegardeFichier(sb_entete,fichier_resultat_file.getAbsolutePath());
        sauvegardeFichier(sb_enr,fichier_resultat_file.getAbsolutePath());
        sb_enr.delete(0,sb_enr.length());
        // The load file grows across all indexes and is loaded in one step by remplirContexte at
        // the end.
        sauvegardeFichier(sb_enr_bd,fichier_resultat_load.getAbsolutePath());
        sb_enr_bd.delete(0,sb_enr_bd.length());
   }

   /**
    * methode incrementant la fin de chaine et quantite index et enregistre
     * @param nb_zoom le nombre d'occurences de l'index
    */
   private void textSauvegardeFin(int nb_zoom){
        StringBuilder sb = new StringBuilder();
        sb.append("\r\n");
        sb.append("\r\n\r\n").append(Config.nb_concordance).append(nb_zoom);
        sb.append("\r\n");
        sb.append(Config.limite_index);
        sb.append("\r\n");
        sauvegardeFichier(sb,fichier_resultat_file.getAbsolutePath());
        sb.delete(0,sb.length());

        //remplissage des index general
        sb.append(ch_index+"~"+nb_zoom+"\r\n");
        sauvegardeFichier(sb,rep_index+"/"+fichier_liste_index_quantite);
    }

   /**
    * enregistrement du string builder contenant les pages par index
    * ajoute le nom de l'index a la ligne
    */
   private void enregistre_liste__page_par_index(){
       StringBuilder sb = new StringBuilder();
       sb.append("\r\n"+ch_index+" : ");
       for (Integer page : liste_page_par_index){
           sb.append(page+", ");
       }
       sauvegardeFichier(sb,rep_index+"/"+fichier_liste_page_par_index);
   }

   /**
    * methode enregistrant les index au format chaine
    */
   private void enregistre_liste_index_simple(){
       StringBuilder sb = new StringBuilder();
       for (String index_simple : liste_index_simple) {
           sb.append(index_simple+"\n");
       }
       sauvegardeFichier(sb,rep_index+"/"+fichier_liste_index);
   }

   /**
    * methode generique de sauvegarde dans un fichier texte a la fin 
    * @param sb le StringBuilder à enregistrer
    * @param fichierResultat le nom du fichier texte à creer
    */
   private boolean sauvegardeFichier(StringBuilder sb,String fichierResultat){
       if(!Fichiers.sauvegardeFichier(sb, fichierResultat)){
           JOptionPane.showConfirmDialog(jifRecherche, "Votre fichier "+fichierResultat+ "n'a pas été sauvegardé");
           return false;
       }
       return true;
   }

   /**
    * renvoie le numero de la liste des index
    * @return the int de la liste des index
    */
   private int remplirListeIndex() {
        DBInsertIndex d = new DBInsertIndex();
        String nom_liste = Connection1.addSlashes2(rep_index_court);
        // The escaped name is cut to the column size. The name that is inserted, however, is the
        // raw typed name, while the lookup uses the escaped and cut one, so the two differ when
        // escaping or cutting changes the text.
        if (nom_liste.length()>Config.TAILLE_MAX_NOM_LISTE) {
            nom_liste = nom_liste.substring(0, Config.TAILLE_MAX_NOM_LISTE);
        }
        
        if (!d.insererNomListe(jifRecherche.ictena.projetCourant,rep_index_court,jifRecherche.jpTypeRecherche.chercheMinMaj,
                jifRecherche.jpTypeRecherche.chercheAccent)) {
            System.out.println("erreur 1 "+d.sbErreur.toString());
            return -1;
        }
        DBRechercheIndex i = new DBRechercheIndex();
        rep_index_int= i.rechercheNumListe(jifRecherche.ictena.projetCourant,nom_liste);
        if (rep_index_int==-1) {
            System.out.println(d.sbErreur.toString());
            return -1;
        }

        return rep_index_int;
    }

   /**
    * methode enregistrant un index dans la bd et recuperant son identifiant dans index_int
    * @return 1 en cas de succes, -1 sinon
    */
   private int remplirIndex(){
       int resultat = -1;
       // The insert and the lookup both use the same escaped and cut text, so they match even for
       // long indexes.
       String ch_index_bd = Connection1.addSlashes2(ch_index);
        if (ch_index_bd.length()>Config.TAILLE_MAX_INDEX) {
            ch_index_bd = ch_index_bd.substring(0, Config.TAILLE_MAX_INDEX);
        }
       //insertion dans la BD
       DBInsertIndex d = new DBInsertIndex();
       if (!d.insererIndex(jifRecherche.ictena.projetCourant,rep_index_int,ch_index_bd)) {
           System.out.println("erreur insertion de l'index "+d.sbErreur.toString());
           return -1;
       }
       DBRechercheIndex i = new DBRechercheIndex();
       index_int = i.rechercheNumIndex(jifRecherche.ictena.projetCourant, rep_index_int, ch_index_bd);
       if (index_int==-1) {
           System.out.println("erreur recup du dernier id  "+d.sbErreur.toString());
           return -1;
       }
       return 1;
    }

   /**
    * methode enregistrant les contextes dans la bd à partir du fichier_resultat_load
    * @return resultat entier telle  -1=echec 1=succes
    */
   private int remplirContexte(){
        int resultat =1;
        DBInsertIndex dbi = new DBInsertIndex();
        boolean insererContexte = dbi.insererContexte(jifRecherche.ictena.projetCourant,fichier_resultat_load.getAbsolutePath());
        if (!insererContexte) {
            return -1;
        }
        return resultat;
    }

   /**
    * An empty context becomes one space, so the tilde-separated line never has two separators side
    * by side.
    */
   private String remplace_vide_espace(String chaine) {
        if (chaine==null || chaine.length()==0) {
            chaine=" ";
        }
        return chaine;
    }

   private String prepare_champ(String champ, int taille){
       // Empty or null input is returned as it is. A null would be written as "null" in the load
       // line.
       if (champ==null || champ.length()==0) {
           return champ;
       }
       champ = Connection1.addSlashes2(champ);
       // Cutting happens after escaping, so the cut can split an escape sequence at the end of the
       // text.
       if (champ.length()>taille) {
           champ = champ.substring(0,taille);
       }
       return champ;
   }

   /**
    * methode main pour les tests internes a la classe
    * @param args
    */
   public static void main(String[] args) {
       // si l'élément ne se trouve pas dans le tableau, foundIt sera false
       int[] arrayOfInts = { 32, 87, 3, 589,
                                          12, 1076, 2000,
                                          8, 622, 127 };
       int searchfor = 12; // on cherche 12
       boolean foundIt = false;
       int i;
      
       for (i = 0; i <arrayOfInts.length; i++) {
           System.out.println(arrayOfInts[i]);
           if (arrayOfInts[i] == searchfor) {
               foundIt = true;
           }
       }
     
       // i has already reached the array length after the full loop, so the position printed is
       // always 10 and not where 12 was found.
       if (foundIt)  
           System.out.println("Found " + searchfor + " at index " + i);
       else
           System.out.println(searchfor + " not in the array");
    }

}
