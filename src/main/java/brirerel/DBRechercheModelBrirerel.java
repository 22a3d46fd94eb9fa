/*
 * Gathers what is needed to work on one brirerel. Its article keys go into a combo box model, its
 * values into a list, and its keyword settings into a MotsCles object. recherche fills these
 * instance fields, and the getters are meant to be read after it. Nothing is cleared between
 * calls, so a second recherche appends to the model and to the list.
 */
package brirerel;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

import javax.swing.DefaultComboBoxModel;

import pkg2.Connection1;
import pkg2.Ictena;
import pkg2.MotsCles;

public class DBRechercheModelBrirerel {

	String classe = "DBRechercheModelBrirerel";
	/**
	 * Holds the arti_cle keys as Integer elements.
	 */
	DefaultComboBoxModel modelArticles = new DefaultComboBoxModel();
	ArrayList<Valeur> valeurs = new ArrayList<Valeur>();
	MotsCles motsCles = new MotsCles();
	
	public DBRechercheModelBrirerel (){
		
	}
	
	public ArrayList<Valeur> getValeurs(){
    	return valeurs;
    }
    
    public DefaultComboBoxModel getModelArticles(){
    	return modelArticles;
    }
    
    public MotsCles getMotsCles(){
    	return motsCles;
    }

	/**
	 * Runs the article, value and keyword queries in that order on one Statement. An error stops
	 * the remaining queries, and all three SQL texts are logged.
	 */
	public void recherche(String projetCourant,int   phen_cle ){
		String selectArticles = "SELECT arti_cle from ligne_brirerel where phen_cle='"
				+ phen_cle+"' group by arti_cle";
		String selectMotCle = "SELECT mcp_mot, mcp_minmaj, mcp_accent from mot_cle_brirerel where " +
				"phen_cle =' "   + phen_cle+"'";
		String selectValeur = "SELECT vale_nom,vale_cle from valeur where phen_cle='"
				+ phen_cle+"' or vale_cle='1'";
		Connection   con = Connection1.getConnection1(projetCourant);
		try {
			Statement instruction = con.createStatement();
			ResultSet r = instruction.executeQuery(selectArticles);
			// liste des articles
			while (r.next()) {
				modelArticles.addElement(r.getInt("arti_cle"));
			}
			// liste des valeurs du brirerel
			r = instruction.executeQuery(selectValeur);
			while(r.next()){
				valeurs.add(new Valeur(r.getInt("vale_cle"), r.getString("vale_nom")));
			}
			// liste des mots cles
			r = instruction.executeQuery(selectMotCle);
			while (r.next()) {
				motsCles.setMot(r.getString("mcp_mot"));
				// A stored 0 means false and any other value means true, for both flags.
				if (r.getInt("mcp_accent") == 0) {
					motsCles.setAccent(false);
				} else {
					motsCles.setAccent(true);
				}
				if (r.getInt("mcp_minmaj") == 0) {
					motsCles.setMinMaj(false);
				} else {
					motsCles.setMinMaj(true);
				}
			}
			if (r != null) {r.close();}
			if (instruction != null) {instruction.close();}
		} catch (SQLException se) {
			Ictena.erreurs.append(classe +" //recherche articles "
		                    + selectArticles +"\n" + selectMotCle +"\n" + selectValeur );
		}
		try {
			if (con != null) {con.close();}
		} catch (SQLException se) {
			System.out.println(classe + "DBRechercheProjet : "
					+ "recherche_projet : pb fermeture connexion base donnees");
		}

	}

	public static void main (String[] arg){
		DBRechercheModelBrirerel rmp = new DBRechercheModelBrirerel();
		rmp.recherche("fables", 4);
		System.out.println("erreur " + Ictena.erreurs);
	}
}
