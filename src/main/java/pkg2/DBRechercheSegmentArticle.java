package pkg2;

import base.BaseDiatag;

import dictionnaire.ProprietesDico;

import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

/**
 * Peut servir à retrouver la quantité de segment identique à un segment donné
 * ou compter le nombre de mot pour un article
 */
public class DBRechercheSegmentArticle {

    StringBuilder sbErreur = new StringBuilder();
    String classe = "DBRechercheSegmentArticle";
    ArrayList<Article> resultat;
    int curseur_courant = 0;
    ArrayList<String> listeBalises;

    public DBRechercheSegmentArticle() {

    }

    /**
     * Keeps at most the first 2000 characters of the accumulated messages; later messages past
     * that limit are dropped.
     */
    public StringBuilder getErreur() {
        if(sbErreur.length() > 2000) {
            sbErreur.delete(2000,sbErreur.length());
        }
        return (sbErreur);
    }

    public ArrayList<Article> getResultat() {
        return (resultat);
    }

    public int getCurseur() {
        return (curseur_courant);
    }

    /**
     * Renvoie le nombre de mots par article pour un segment donné
     * @param typeCasse 1 pour une recherche insensible à la casse
     * @param segment le segment recherché
     * @param articles les identifiants des articles
     * @param projetCourant le projet courant
     * @return liste d'articles comprenant le nb de segment pour chaque article
     */
     public ArrayList<Article> rechercher(int typeCasse, String segment, 
	    ArrayList<String> articles, String projetCourant) {
	
	Connection con = Connection1.getConnection1(projetCourant);
	
	ArrayList<Article> liste = new ArrayList<Article>();
	StringBuilder sql = new StringBuilder();
	
	try {
	    
	    // Number of batches is the ceiling of articles.size() / MAX_CONDITION_REQUETE; an empty
	    // list gives zero batches and no query at all, so the result stays empty.
	    int nb_requete = articles.size() / Config.MAX_CONDITION_REQUETE;
	    ArrayList<String> valeurs = new ArrayList<String>();
	    String sql_chaine = "";
	    if(typeCasse == 1) {
		sql_chaine = this.conditionCasseMoins(segment, valeurs);
	    }
	    else {
		sql_chaine = " uta_chaine=? " ;
		valeurs.add(segment);
	    }
	    // The segment condition is bound first, so its parameters (in valeurs) must be set before
	    // the article identifiers; changing this order breaks the parameter indexes.
	    sql_chaine = "SELECT arti_cle, count(*) c \n from uta \n WHERE "+ sql_chaine + " \n AND (";
	    
	    
	    // A partial last batch adds one query: with 250 articles and a limit of 100, 2 full
	    // batches plus 1 for the remaining 50 gives 3.
	    if(articles.size() % Config.MAX_CONDITION_REQUETE > 0) {
		nb_requete++;
	    }
		
	    // une requête par paquet d'au plus MAX_CONDITION_REQUETE articles
	    for (int j = 0; j < nb_requete; j++) {
		// The builder is reused per batch and also kept for the error message, which then shows
		// the last query built.
		sql.delete(0, sql.length());
		sql.append(sql_chaine);
		int debut = j*Config.MAX_CONDITION_REQUETE;
		// The last batch is clipped to the list size so the placeholders match the identifiers
		// bound below.
		int fin = (j+1)*Config.MAX_CONDITION_REQUETE;
		if(fin > articles.size()) {
		    fin = articles.size();
		}
		for(int i = debut; i < fin; i++) {
		    if(i>debut) {
			sql.append(" \n OR ");
		    }
		    sql.append( "  arti_cle=? ");
		}
		sql.append(" )\n group by arti_cle ");
		PreparedStatement statement = con.prepareStatement(sql.toString());
		int index = 1;
		for (String valeur : valeurs) {
		    statement.setString(index++, valeur);
		}
		for(int i = debut; i < fin; i++) {
		    statement.setString(index++, articles.get(i));
		}
		ResultSet result = statement.executeQuery();
		while(result.next()) {
		    Article a = new Article();
		    // Identifiers are read as integers and turned back into strings, so a non-numeric
		    // arti_cle would fail here.
		    a.setId(String.valueOf(result.getInt("arti_cle")));
		    a.setNb(result.getInt("c"));
		    liste.add(a);
		}
		statement.close();
	    }
	} catch (SQLException s) {
	    // On an SQL error, batches already read stay in the returned list; the caller sees a
	    // partial result plus a message in getErreur().
	    sbErreur.append("ERREUR : "+classe +" : pb de recherche dans la base des uta\n"+
	    s.getMessage() +"\n " + sql.toString() );
	} finally {
	    try {
		con.close();
	    } catch (SQLException sqle) {
		sbErreur.append("Erreur : La connexion de Mysql ne se ferme pas .\n ( "+classe+")");
	    }
	}
	
	return (liste);
    }
    
    /**
     * Requête pour compter le nombre de mot par article
     * @param num_article l'identifiant de l'article
     * @param segment le segment recherché
     * @return la requête
     */
    public String requete(String num_article, String segment) {
	// Values are spliced into the SQL text, so each one goes through echappe to double backslashes
	// and escape single quotes.
	segment = echappe(segment);
	String sql = "SELECT  count(*) c from uta \n";
	sql +=" WHERE arti_cle='"+ echappe(num_article)+ "'";
	sql += "  \n AND (uta_t_cle<>'15' and uta_t_cle <>'2' and uta_t_cle<>'3' and uta_t_cle<>'4' )";
	sql += " \n AND uta_chaine='"+segment+"' "+ " \n group by arti_cle";

	return (sql);
    }
    
    /**
     * Requête comptant les occurrences d'un segment pour chacun des articles donnés
     * @param segment le segment recherché
     * @param articles les identifiants des articles
     * @return la requête
     */
    public StringBuilder requete_segment(String segment, ArrayList<String> articles) {
	StringBuilder sql = new StringBuilder();
	segment = echappe(segment);
	sql.append("SELECT arti_cle, count(*) from uta \n" +
		"WHERE uta_chaine='" + segment+ "'");
	// With no article the query has no article filter and counts over every article.
	if(articles.size() > 0) {
	    sql.append(" \n AND (");

	    for(int i = 0; i < articles.size(); i++) {
		sql.append("  arti_cle='"+echappe(articles.get(i))+"' ");

		if(i==articles.size() -1) {
		    sql.append(")");
		}
		else {
		    sql.append("\n or ");
		}
	    }
	}
	sql.append("group by arti_cle");

	return(sql);
    }
    
    public static void main(String[] args) {
	DBRechercheSegmentArticle dbra = new DBRechercheSegmentArticle();
	ArrayList<String> liste = new ArrayList<String>();
	liste.add("1");
	dbra.rechercher(1, "jusque", liste,"az1");
    }
    
    /**
     * Condition insensible à la casse (et aux accents si possible) sur le segment
     * et ses formes élidées
     * @param segment le segment recherché
     * @return la condition SQL
     */
    public String requeteCasseMoins(String segment) {
	String result = "";
	
	String sql="lower(uta_chaine) ";
	ProprietesDico prop = new ProprietesDico();
	try {
	   prop.getProperties();
	} catch(IOException ioe) {
	    System.out.println(" fichier de proprietes pas trouvé");
	}
	String aRechercher = segment.toLowerCase();
	boolean estRemplacable = prop.estRemplacable(aRechercher);
	boolean estCirconflexe = prop.contientLettresCirconflexe(aRechercher);
	if(estRemplacable && !estCirconflexe) {
	    aRechercher = prop.remplaceAccent(aRechercher);
	    sql += BaseDiatag.COLLATION_REQ_SS_ACCENT;
	}
	sql += " ='";

	ArrayList<String> liste_elide_c = prop.listeElide(aRechercher);
	// The segment itself is always added after its elided forms, so the list is never empty and
	// the condition always has at least one term.
	liste_elide_c.add(aRechercher);

	if(!liste_elide_c.isEmpty()) {
	    
	    result += "(";

	    for (int i = 0; i < liste_elide_c.size(); i++) {
		result += sql +  echappe(liste_elide_c.get(i)) + "' ";
		if(i <liste_elide_c.size() - 1) {
		    result += " or ";
		}
	    }
	    result += ")";
	}
	return (result);
    }

    /**
     * Backslashes must be doubled before quotes are escaped, or the backslash added for a quote
     * would itself be doubled.
     */
    private static String echappe(String valeur) {
	return valeur.replace("\\", "\\\\").replace("'", "\\'");
    }

    private String conditionCasseMoins(String segment, ArrayList<String> valeurs) {
	String sql = "lower(uta_chaine) ";
	ProprietesDico prop = new ProprietesDico();
	try {
	   prop.getProperties();
	} catch(IOException ioe) {
	    System.out.println(" fichier de proprietes pas trouvé");
	}
	String aRechercher = segment.toLowerCase();
	// The accent replacement and the collation are applied together, and only when the word has no
	// circumflex letter.
	if(prop.estRemplacable(aRechercher) && !prop.contientLettresCirconflexe(aRechercher)) {
	    aRechercher = prop.remplaceAccent(aRechercher);
	    sql += BaseDiatag.COLLATION_REQ_SS_ACCENT;
	}
	ArrayList<String> liste_elide_c = prop.listeElide(aRechercher);
	liste_elide_c.add(aRechercher);
	StringBuilder result = new StringBuilder("(");
	for (int i = 0; i < liste_elide_c.size(); i++) {
	    if(i > 0) {
		result.append(" or ");
	    }
	    result.append(sql).append(" =? ");
	    // Each "=?" placeholder gets its value in the same order, appended to the caller's list so
	    // rechercher binds them first.
	    valeurs.add(liste_elide_c.get(i));
	}
	return result.append(")").toString();
    }
}
