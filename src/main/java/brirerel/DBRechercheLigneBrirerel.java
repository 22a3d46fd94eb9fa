/*
 * Loads the lines of one article for a brirerel by joining ligne_brirerel with valeur, and turns
 * each row into a LigneBrirerel. Rows come back in lp_cle order. A query error is logged with its
 * SQL, and whatever was read is returned.
 */
package brirerel;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

import pkg2.Connection1;
import pkg2.Ictena;

public class DBRechercheLigneBrirerel {

	String classe = "DBRechercheLigneBrirerel";
	
	/**
	 * Example: phen_cle 1 and arti_cle 88 give WHERE l.phen_cle = '1' AND arti_cle = '88'. Lines
	 * whose vale_cle has no valeur row are dropped by the join.
	 */
	public ArrayList<LigneBrirerel> recherche(String projetCourant,int phen_cle, int arti_cle){
		ArrayList<LigneBrirerel> liste= new ArrayList<LigneBrirerel>();
		String select = "SELECT vale_nom, v.vale_cle,  lp_co_texte, lp_commentaires " +
				"FROM ligne_brirerel l, valeur v " + "WHERE l.phen_cle = '" + phen_cle + "'"
				+ " AND v.vale_cle = l.vale_cle" + " AND arti_cle = '" + arti_cle + "'"
				+ " order by l.lp_cle";
		Connection   con = Connection1.getConnection1(projetCourant);
		try {
			Statement instruction = con.createStatement();
			ResultSet r = instruction.executeQuery(select);
			while (r.next()) {
				LigneBrirerel ligne = new LigneBrirerel();
				ligne.setCoTexte(r.getString("lp_co_texte"));
				ligne.setCommentaires(r.getString("lp_commentaires"));
				// Each line carries its valeur as a key and name pair taken from the joined row.
				ligne.setValeur(new Valeur(r.getInt("vale_cle"), r.getString("vale_nom")));
				liste.add(ligne);
			}
			if (r != null) {r.close();}
			if (instruction != null) {instruction.close();}
		} catch (SQLException se) {
			Ictena.erreurs.append(classe +" //recherche  "
		                    + select +"\n");
		}
		try {
			if (con != null) {con.close();}
		} catch (SQLException se) {
			System.out.println(classe + "DBRechercheProjet : "
					+ "recherche_projet : pb fermeture connexion base donnees");
		}
		return liste;
	}
	
	public static void main (String[] arg){
		DBRechercheLigneBrirerel dbrlp = new DBRechercheLigneBrirerel();
		dbrlp.recherche("fables", 1, 88   );
	}

}
