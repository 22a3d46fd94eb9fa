package base;

import Metier.Projet;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Classe qui permet de rechercher des projets dans la base de données.
 */
public class DBListeProjets {

    String classe = "DBListeCorpus";

    //gestion des logs
    private final Logger log = LoggerFactory.getLogger(DBListeProjets.class);

    /**
     * recherche nom des projet de la base de données.
     *
     * @param etat de la projet. si -1 retourne un tableau avec tous les projet
     * @return tableau de projet
     */
    public ArrayList<Projet> recherche_projet(int etat) {

        ArrayList<Projet> liste = null;

        String select = "SELECT proj_cle,proj_nom,proj_type_date, proj_etat from projets";
        //si etat est renseigné
        if (etat > -1) {
            //on ajoute etat à la requête.
            select = select + " where proj_etat=" + etat;
        }

        Connection con = Connection1.getConnection1(BaseDiatag.BASE_DIATAG);
        if (con == null) {
            return liste;
        }
        try {
            Statement instruction = con.createStatement();
            ResultSet r = instruction.executeQuery(select);
            log.trace("recherche_projet \n\t{}",select);
            
            //creation liste des projets

            while (r.next()) {
                if (liste == null) {
                    liste = new ArrayList<Projet>();
                }
                //projet
                Projet p = new Projet(r.getInt(1), r.getString(2), r.getInt(3), r.getInt(4));

                liste.add(p);
              
            }
            if (r != null) {
                r.close();
            }
            if (instruction != null) {
                instruction.close();
            }

        } catch (SQLException se) {
            System.out.println(classe + " : recherche_projet : pb recherche dans base donnees\n" + select);
             log.warn("recherche_projet \n{}",se);
        }

        try {
            if (con != null) {
                con.close();
            }
        } catch (SQLException se) {
            System.out.println(classe + "DBRechercheProjet : recherche_projet : pb fermeture connexion base donnees");
            log.warn("recherche_projet \n{}",se);
        }

        return liste;
    }

    /**
     * recherche l'état d'un projet.
     *
     * @param projet
     * @return l'état du projet;
     */
    public int recherche_etat_projet(String projet) {

        int resultat = 0;
        String select = "SELECT proj_etat from projets where proj_nom=?";

        Connection con = Connection1.getConnection1(BaseDiatag.BASE_DIATAG);
        if (con == null) {
            return resultat;
        }

        try {

            PreparedStatement instruction = con.prepareStatement(select);
            instruction.setString(1, projet);
            ResultSet r = instruction.executeQuery();
            while (r.next()) {
                resultat = r.getInt("proj_etat");
            }

            if (r != null) {
                r.close();
            }
            if (instruction != null) {
                instruction.close();

            }
        } catch (SQLException se) {
            System.out.println("DBListeCorpus : recherche_etat_projet ici  : pb recherche dans base donnees\n" + select);
        }

        try {
            if (con != null) {
                con.close();
            }
        } catch (SQLException se) {
            System.out.println("DBRechercheProjet : recherche_projet : pb fermeture connexion base donnees");
        }

        return resultat;
    }

    /**
     * recherche type de date.
     *
     * @param projet nom du projet
     * @return le type de date
     */
    public int recherche_type_Date(String projet) {

        int resultat = 0;
        String select = "SELECT proj_type_date from projets where proj_nom=?";

        Connection con = Connection1.getConnection1(BaseDiatag.BASE_DIATAG);
        if (con == null) {
            return resultat;
        }

        try {
            PreparedStatement instruction = con.prepareStatement(select);
            instruction.setString(1, projet);
            ResultSet r = instruction.executeQuery();

            while (r.next()) {
                resultat = r.getInt("proj_type_date");
            }
            if (r != null) {
                r.close();
            }
            if (instruction != null) {
                instruction.close();

            }
        } catch (SQLException se) {
            System.out.println("DBListeCorpus : recherche_type_date_projet : pb recherche dans base donnees\n" + select + "\n " + se);
        }

        try {
            if (con != null) {
                con.close();
            }
        } catch (SQLException se) {
            System.out.println("DBRechercheProjet : recherche_projet : pb fermeture connexion base donnees");
        }

        return resultat;
    }

    /**
     * vérifie si une base de données porte le nom du projet.
     *
     * @param projet nom du projet
     * @return true si la base existe
     */
    public boolean recherche_base(String projet) {

        String select = "show databases;";

            boolean trouve = false;
       try {

        Connection con = Connection1.getConnection1(BaseDiatag.base_test);   

            Statement instruction = con.createStatement();

            ResultSet r = instruction.executeQuery(select);

            while (r.next()) {
                if (r.getString(1).equals(projet)) {
                    trouve = true;
                }
            }
            if (r != null) {
                r.close();
            }
            if (instruction != null) {
                instruction.close();

            }
            if (con != null) {
                con.close();
            }
             
        } catch (SQLException | NullPointerException se) {
            System.out.println("DBListeCorpus :recherche_base()  : pb recherche dans base donnees\n" + select + "\n " + se);
        }
        
        return trouve;

    }
    
    
    /**
     * vérifie si un projet se trouve dans la liste diatag ou s'il existe une base à son nom.
     * @param projetCourant le projet.
     * @return true si le projet est trouvé.
     */
    public boolean contientProjet(String projetCourant) {
        ArrayList<Projet> liste = recherche_projet(-1);

        if (liste == null) {
            return false;
        }
        //On parcourt la liste
        for (Projet p : liste) {
            //si on trouve le nom du projet.
            if (p.getNom().equals(projetCourant)) {
                //on revoie vrai
                return true;

            }
        }
     // si on arrive à ce point le nom du projet n'est pas dans la base diatag. on regarde si on le trouve dans la base connexion
    return recherche_base(projetCourant);

    }
    
    
        
    /**
     * @param args a supprimer
     */
    public static void main(String[] args) {

        DBListeProjets d = new DBListeProjets();
        d.recherche_base("zina");

    }
}
