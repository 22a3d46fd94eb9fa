/*
 * Read-only lookups on the brirerel table of a project: every name, a name from its key, a key
 * from its name, and a membership test built on the full list. Each query opens its own connection
 * and closes it afterwards. An SQL error is logged to Ictena.erreurs with the query text, and the
 * method returns what it has so far: a partial or empty list, "" or 0. A failure to close the
 * connection is printed to standard output.
 */
package brirerel;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

import pkg2.Connection1;
import pkg2.Ictena;

public class DBRechercheBrirerel {
	String classe = "DBRechercheBrirerel";
	String base_phen = "brirerel";

	public DBRechercheBrirerel() {
		
	}

	/**
	 * There is no ORDER BY, so the order of names is up to the database, and duplicate names are
	 * kept.
	 */
	public ArrayList<String> recherche_phenomenes(String projetCourant) {
		ArrayList<String> liste= new ArrayList<String>();
		String select = "SELECT phen_nom from brirerel";
		Connection   con = Connection1.getConnection1(projetCourant);
		try {
			Statement instruction = con.createStatement();
			ResultSet r = instruction.executeQuery(select);
			while (r.next()) {
				liste.add(r.getString("phen_nom"));
			}
			if (r != null) {r.close();}
			if (instruction != null) {instruction.close();}
		} catch (SQLException se) {
			// Only the query text is logged, not the exception, and rows read before the failure
			// stay in the list.
			Ictena.erreurs.append(classe + " // recherche_brirerel "
					+ select);
		}
		try {
			if (con != null) {con.close();}
		} catch (SQLException se) {
			System.out.println(classe + "DBRechercheProjet : "
					+ "recherche_projet : pb fermeture connexion base donnees");
		}
		return liste;
	}
	
	/**
	 * Returns "" when no row has this key.
	 */
	public String recherche_nom_brirerel(String projetCourant,int   phe_cle) {
		String resultat="";
		String select = "SELECT phen_nom from brirerel where phen_cle='"
		                 + phe_cle + "'";
		Connection   con = Connection1.getConnection1(projetCourant);
		try {
			Statement instruction = con.createStatement();
			ResultSet r = instruction.executeQuery(select);
			while (r.next()) {
				resultat = r.getString("phen_nom");
			}
			if (r != null) {r.close();}
			if (instruction != null) {instruction.close();}
		} catch (SQLException se) {
			Ictena.erreurs.append(classe + " // recherche_brirerel "
					+ select);
		}
		try {
			if (con != null) {con.close();}
		} catch (SQLException se) {
			System.out.println(classe + "DBRechercheProjet : "
					+ "recherche_projet : pb fermeture connexion base donnees");
		}
		return resultat;
	}
	
	/**
	 * Uses a bound parameter, so quotes in phen_nom need no escaping. It returns 0 when the name
	 * is absent.
	 */
	public int recherche_cle_brirerel(String projetCourant,String  phen_nom) {
		int resultat=0;
		String select = "SELECT phen_cle from brirerel where phen_nom=?";
		Connection   con = Connection1.getConnection1(projetCourant);
		try {
			PreparedStatement instruction = con.prepareStatement(select);
			instruction.setString(1, phen_nom);
			ResultSet r = instruction.executeQuery();
			while (r.next()) {
				resultat = r.getInt("phen_cle");
			}
			if (r != null) {r.close();}
			if (instruction != null) {instruction.close();}
		} catch (SQLException se) {
			Ictena.erreurs.append(classe + " // recherche_brirerel "
					+ select);
		}
		try {
			if (con != null) {con.close();}
		} catch (SQLException se) {
			System.out.println(classe + "DBRechercheProjet : "
					+ "recherche_projet : pb fermeture connexion base donnees");
		}
		return resultat;
	}

	/**
	 * Loads every name and then tests an exact, case-sensitive match, so each call runs one full
	 * query.
	 */
	public boolean contientBrirerel(String projetCourant, String brirerelCourant) {
		ArrayList<String> listeXML = recherche_phenomenes(projetCourant);
		if(listeXML.contains( brirerelCourant)){
			return true;	
		} else {
			return false;
		}
	}

	
	public static void main(String[] arg) {
		
			
			DBRechercheBrirerel dbrp = new DBRechercheBrirerel();
			System.out.println("nom du projet "
					+ dbrp.recherche_nom_brirerel("fables",1));
			System.out.println("num du projet "
					+ dbrp.recherche_cle_brirerel("fables", "discours"));
	}
}
