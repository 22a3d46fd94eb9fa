/*
 * Reads and writes the brirerel table and the tables that depend on it, for one project database.
 * insertNvBrirerel adds a row and its keyword row in one transaction and returns the new key, the
 * two vider overloads delete rows, and insertFichier bulk-loads a delimited file. Three further
 * methods only build INSERT text for a caller to run. Every method that touches the database takes
 * its own connection from Connection1 for projetCourant, turns autocommit off, commits or rolls
 * back in finally according to a reussi flag, restores autocommit and closes the connection.
 * Errors are appended to Ictena.erreurs instead of being thrown.
 */
package brirerel;

import java.io.File;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Statement;

import pkg2.Connection1;
import pkg2.Ictena;

public class DBInsertBrirerel {

	/**
	 * Project name handed to Connection1 on every call to pick the database.
	 */
	String projetCourant;
	/**
	 * Prefix for error messages; it is empty, so messages logged here begin with " // ".
	 */
	String classe ="";
	/**
	 * Column separator for insertFichier: each line of the loaded file must split its fields on
	 * "~".
	 */
	String delimite = "~";
	
	public DBInsertBrirerel(String projetCourant){
		this.projetCourant = projetCourant;
	}
	
	/**
	 * Returns the key read back by name after the insert. It stays 0 if the first insert fails,
	 * and if several rows share phen_nom the last row read wins.
	 */
	public int insertNvBrirerel(String phen_nom,  String mot_cle, int mcp_minmaj, 
			int mcp_accent){
		
		Connection con = Connection1.getConnection1(projetCourant);
		int phen_cle = 0;
		boolean reussi = true;
		try{
			con.setAutoCommit(false);
			PreparedStatement statement = con.prepareStatement("INSERT INTO brirerel (phen_nom) VALUES( ?)");
			statement.setString(1, phen_nom);
			statement.execute();
			statement.close();
			// The key is found by a name lookup, so phen_nom has to be unique for the keyword row
			// to be attached to the right brirerel.
			statement = con.prepareStatement("SELECT phen_cle from brirerel where phen_nom=?");
			statement.setString(1, phen_nom);
			ResultSet r = statement.executeQuery();
			while(r.next()){
				phen_cle = r.getInt("phen_cle");
			}
			r.close();
			statement.close();
			statement = con.prepareStatement("INSERT INTO mot_cle_brirerel ( phen_cle, mcp_mot"
					+ ",mcp_minmaj,mcp_accent) VALUES (?, ?, ?, ?)");
			statement.setInt(1, phen_cle);
			statement.setString(2, mot_cle);
			statement.setInt(3, mcp_minmaj);
			statement.setInt(4, mcp_accent);
			statement.execute();
			con.commit();
			if(statement !=  null){
				statement.close();
			}
		} catch(SQLException sqle){
			// Setting this to false makes finally roll back both inserts, so no brirerel row is
			// left without its keyword row.
			reussi = false;
			Ictena.erreurs.append(classe + " // insert // " + sqle );
		} finally {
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
		return phen_cle;
	}
	
	/**
	 * Deletes in the order valeur, mot_cle_brirerel, ligne_brirerel, brirerel, so child rows go
	 * before the parent. All four run in one transaction, so a failure rolls back every delete.
	 */
	public void vider(int phen_cle  ){
		
		Connection   con = Connection1.getConnection1(projetCourant);
		boolean reussi = true;
		try {
			con.setAutoCommit(false);
			Statement statement = con.createStatement();
			// The key is an int, so the concatenated text is only digits inside quotes.
			statement.execute("DELETE FROM valeur WHERE phen_cle='"
					+ phen_cle+"'");
			statement.execute("DELETE FROM mot_cle_brirerel WHERE phen_cle='"
					+ phen_cle+"'");
			statement.execute("DELETE FROM ligne_brirerel WHERE phen_cle='"
					+ phen_cle+"'");
			statement.execute("DELETE FROM brirerel WHERE phen_cle='"
					+ phen_cle+"'");
		} catch (SQLException sqle) {
			reussi = false;
			
			Ictena.erreurs.append(classe
					+ " // vider // " + sqle);
		} finally {
			try{
				if(reussi){
					con.commit();
				} else {
					con.rollback();
				}
				con.setAutoCommit(true);
			} catch(SQLException sqle){
				Ictena.erreurs.append(classe + " // vider // erreur commit et rollback // " + sqle );
			}
			try{
				con.close();
			}catch(SQLException sqle){
				Ictena.erreurs.append(classe + " // vider // fermeture de connection // " + sqle );
			}
		}
		return ;
	}
	

	/**
	 * Deletes only the lines of one article for a brirerel. An SQL error here is rolled back but
	 * not logged.
	 */
	public void vider(int phen_cle,  int arti_cle){
		
		Connection   con = Connection1.getConnection1(projetCourant);
		boolean reussi = true;
		try {
			con.setAutoCommit(false);
			Statement statement = con.createStatement();
			statement.execute("DELETE FROM ligne_brirerel WHERE phen_cle='"
					+ phen_cle+"' and arti_cle='" + arti_cle+"'");
			} catch (SQLException sqle) {
			reussi = false;
		} finally {
			try{
				if(reussi){
					con.commit();
				} else {
					con.rollback();
				}
				con.setAutoCommit(true);
			} catch(SQLException sqle){
				Ictena.erreurs.append(classe + " // vider // erreur commit et rollback // " + sqle );
			}
			try{
				con.close();
			}catch(SQLException sqle){
				Ictena.erreurs.append(classe + " // vider // fermeture de connection // " + sqle );
			}
		}
		return ;
	}

	/**
	 * Runs LOAD DATA LOCAL INFILE with fields split by delimite and lines by "\n", filling
	 * phen_cle, vale_cle, lp_co_texte, lp_commentaires and arti_cle in that order. Example: the
	 * line "1~5~text~note~88" gives phen_cle 1, vale_cle 5 and arti_cle 88.
	 */
	public void insertFichier( String nomFichier, String table ){
		
		new File(nomFichier);
		Connection con = Connection1.getConnection1(projetCourant);
		boolean reussi = true;
		String sql ="";
		try{
			con.setAutoCommit(false);
			Statement statement = con.createStatement();
			try {
				sql = "LOAD DATA LOCAL INFILE '"+  Connection1.addSlashes2(nomFichier)+"'" +
				" INTO TABLE  " + table + "  FIELDS TERMINATED BY '"
				+ delimite+"'" +
				" lines terminated by '" + "\n" +
				"' " +
				"(phen_cle,vale_cle,"+
				"lp_co_texte,lp_commentaires, arti_cle)";
				statement.execute(sql);
				
				// A warning from the load is only logged; the rows that did load are still
				// committed.
				SQLWarning warning = statement.getWarnings();
				if (warning != null) {
					Ictena.erreurs.append(classe 
							+ " insertFichier // erreur chargement du fichier " + nomFichier 
							+ "dans la table " + table + "\n");
				}
			} catch(SQLException sqle2){
				// This inner catch keeps reussi true, so finally still commits after a failed
				// load.
				Ictena.erreurs.append(classe 
						+ " insertFichier // erreur chargement du fichier " + nomFichier 
						+ "dans la table " + table + "\n" +sqle2);
			}
		}
			catch(SQLException sqle){
			reussi = false;
			Ictena.erreurs.append(classe + " // insert // " + sqle );
		} finally {
			try{
				if(reussi){
					con.commit();
				} else {
					con.rollback();
				}
				con.setAutoCommit(true);
			} catch(SQLException sqle){
				Ictena.erreurs.append(classe + " // insertFichier // erreur commit et rollback // " + sqle );
			}
			try{
				con.close();
			}catch(SQLException sqle){
				Ictena.erreurs.append(classe + " // insertFichier // fermeture de connection // " + sqle );
			}
		}
	}

	
	
    /**
     * Builds text only. The value is escaped with addSlashes2, and the caller must execute the
     * statement.
     */
    public String insertValeur(String valeur,   int phen_cle   ){
              String sql = "INSERT INTO valeur ( vale_nom,phen_cle) "
    		  +"VALUES('" + Connection1.addSlashes2(valeur) +"','" + phen_cle  + "')";
	          return sql;
	}

    

    
    public String insertBrirerel(String phen_nom ){
        return "INSERT INTO brirerel (phen_nom) "
		        +"VALUES( '" + Connection1.addSlashes2(phen_nom) + "')";
    }
    


    /**
     * The two flags are stored as ints; DBRechercheModelBrirerel reads 0 as false and any other
     * value as true.
     */
    public String insertMotCleBrirerel(int phen_cle, String mot,int mcp_minmaj, 
			int mcp_accent  ){
        return "INSERT INTO mot_cle_brirerel ( phen_cle, mcp_mot" 
        +",mcp_minmaj,mcp_accent) "
		        + "VALUES ('" + phen_cle + "', "
		        + "'" + Connection1.addSlashes2(mot)  + "', "
		        + "'" + mcp_minmaj  + "','" +mcp_accent+ "')";
    }

	/**
	 * Only builds an instance and prints the accumulated error buffer.
	 */
	public static void main(String[] arg) {

		new DBInsertBrirerel("fables");
		System.out.println("config ~") ;
		System.out.println("erreurs " + Ictena.erreurs.toString()) ;
		
	}

}
