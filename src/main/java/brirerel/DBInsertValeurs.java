/*
 * Adds one valeur row under a brirerel and returns its key, which it reads back by phen_cle and
 * vale_nom. Each call opens its own connection and finally commits or rolls back by a flag, then
 * closes the connection. Errors go to Ictena.erreurs.
 */
package brirerel;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import pkg2.Connection1;
import pkg2.Ictena;

public class DBInsertValeurs {
	
	
	/**
	 * Reset to 0 at the start of each call, so the method returns 0 when the lookup finds nothing.
	 */
	int vale_cle=0;
	String classe = "DBInsertValeurs";
	
	public DBInsertValeurs(){
		
	}
	
	public int insertValeurs( String projetCourant, int phen_cle, String vale_nom){
		Connection con = Connection1.getConnection1(projetCourant);
		vale_cle=0;
		boolean reussi = true;
		try {
			con.setAutoCommit(false);
			Statement statement = con.createStatement();
			statement.execute("INSERT INTO valeur (vale_nom,phen_cle) VALUES('"+ Connection1.addSlashes2(vale_nom)
					+"', '" + phen_cle +"')");
			// Committing before the lookup makes the insert durable, so a later failure's rollback
			// cannot undo it.
			con.commit();
			String selectValeur = "SELECT vale_cle from valeur where phen_cle='"
				+ phen_cle+"' and vale_nom='" + Connection1.addSlashes2(vale_nom)+"'";
			ResultSet r = statement.executeQuery(selectValeur);
			// If the same name already exists under this phen_cle, the last row read gives the
			// key.
			while(r.next()){
				vale_cle = r.getInt("vale_cle");
			}
			if (statement != null) {
				statement.close();
			}
		} catch (SQLException sqle) {
			reussi = false;
			Ictena.erreurs.append(classe + " // insert // " + sqle );
		} finally{
			try{
				if(reussi){
					con.commit();
				} else {
					con.rollback();
				}
				con.setAutoCommit(true);
			} catch(SQLException sqle){
				Ictena.erreurs.append(classe + " // insert // erreur commit et rollback // " + sqle );
			}
			try{
				con.close();
			}catch(SQLException sqle){
				Ictena.erreurs.append(classe + " // insert // fermeture de connection // " + sqle );
			}
		}
		return vale_cle;
	}
	

	
	public static void main (String[]arg){
		DBInsertValeurs dbiv = new DBInsertValeurs();
		dbiv.insertValeurs("fables", 1, "j'ai ");
		System.out.println("erreurs " + Ictena.erreurs.toString()) ;
	}

}
