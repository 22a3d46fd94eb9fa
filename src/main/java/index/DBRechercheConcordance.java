/*
 * Fetches every UTA row that shares the given UTA's article, part and line, ordered by uta_cle,
 * and returns them as a ListeUTA. Each stored string goes through Connection1.remplace before its
 * UTA is built. An SQL error is appended to sbErreur rather than thrown, so the caller gets the
 * rows read so far, possibly none. The connection is then closed in a separate try whether or not
 * the query failed.
 */
package index;

import Metier.UTA;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import pkg2.Connection1;
import pkg2.ListeUTA;

public class DBRechercheConcordance
{

    String classe = Class.class.getName();
    /**
     * Collects query and close errors for the caller to read; nothing here clears it.
     */
    StringBuilder sbErreur = new StringBuilder();

    // renvoie les UTA du meme article, de la meme partie et de la meme ligne que l'UTA donnee
    public ListeUTA rechercheConcordance(UTA uta, String projetCourant)
    {

        ListeUTA liste = new ListeUTA();
        Connection con = Connection1.getConnection1(projetCourant);
        // The three filter values are joined into the SQL text, which is also kept for the error
        // message.
        String sql = "SELECT uta_cle, uta_chaine, uta_t_cle,uta_espace,uta_partie,uta_ligne from uta " + " WHERE arti_cle='" + uta.getArti_cle() + "' " + " AND uta_partie = '" + uta.getPartie() + "' " + " AND uta_ligne = '" + uta.getLigne() + " '" + "order by uta_cle";

        try
        {
            Statement instruction = con.createStatement();
            ResultSet r = instruction.executeQuery(sql);
            while (r.next())
            {
                String chaine = Connection1.remplace(r.getString("uta_chaine"));
                // The constructor takes key, type key, string, line, space, part, an order that
                // differs from the SELECT's column order.
                liste.addUTA(new UTA(r.getInt("uta_cle"), r.getInt("uta_t_cle"), chaine, r.getInt("uta_ligne"), r.getInt("uta_espace"), r.getInt("uta_partie")));
            }
            // Libération des ressources
            if (r != null)
            {
                r.close();
            }
            if (instruction != null)
            {
                instruction.close();
            }
        }
        catch (SQLException se)
        {
            // The failing SQL text is included so the exact query can be seen.
            sbErreur.append(" : pb recherche dans base donnees" + "\n" + sql + "\n" + se);
        }
        try
        {
            // Reached after the query block in every case, including when it threw SQLException.
            if (con != null)
            {
                con.close();
            }
        }
        catch (SQLException se)
        {
            sbErreur.append(classe + " : recherche_projet : pb fermeture connexion base donnees");
        }
        return liste;
    }
}
