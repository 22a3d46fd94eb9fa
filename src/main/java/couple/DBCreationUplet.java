/*
 * Searches for word tuples in the rows of the "uta" table that belong to a given list of articles.
 * execute() drives the work in a fixed order: rechercheProprietes loads the settings,
 * recherche_base_elligible counts and numbers the eligible strings, parcours_base cuts the rows
 * into groups and hands each group to an Automate, and trier_enregistrer_uta reads the files that
 * were produced and stores them through DBInsererUplet. The methods pass their state through
 * fields. Paths, separators and batch sizes come from the settings step. table_uta_eligibles and
 * nb_fichiers_stocks, both filled by the counting step, are read by the later steps. Failures are
 * logged and reported as false or -1 instead of being thrown.
 */
package couple;

import Utiles.Fichiers.Fichiers;
import Utiles.MaChaine1;

import java.io.File;
import java.io.IOException;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import pkg2.Connection1;

public class DBCreationUplet
{
	/**
	 * Filled from the classpath resource named by fichier_proprietes each time rechercheProprietes
	 * runs.
	 */
	Properties prop_recherche;
	String fichier_proprietes = "/couple/config.txt";
	
	private Logger log = LoggerFactory.getLogger(this.getClass().getName());	
	String projetCourant;
	ArrayList<String> listeArticles;
	
	/**
	 * The three separators come from the properties and are written into every generated line.
	 * chaine_sql holds the uta_chaine expression chosen from casse_accent.
	 */
	String liste_upl_nom,separateur_m_nat="",
	separateur_nat_dif="",separateurligne="",
	chaine_sql="";

	/**
	 * A string must be strictly longer than taille_min_mot to be counted.
	 * frequence_chaine_eligible is the minimum total count, summed over all article batches.
	 */
	int taille_min_mot=0,
	frequence_chaine_eligible=0;
	
	
	String fichier_uta_eligibles;
	ArrayList <String> liste_non_eligibles;
	/**
	 * Maps each normalized string to its eligibility number, counted from 1. That number is also
	 * the first field of each line in fichier_uta_eligibles.
	 */
	HashMap <String, Integer> table_uta_eligibles=new  HashMap <String,Integer>();
	
	/**
	 * Key returned by DBInsererUplet.creerTransaction, which is -1 when that call fails.
	 */
	int l_upl_cle=0;
	/**
	 * sql_pointeur is the LIMIT offset of the current page, and sql_empan (property "empan_sql")
	 * is the page size.
	 */
	int sql_pointeur=0,
	sql_empan=0;
	String sql_requete;
	/**
	 * nb_fichiers_stocks is set to the number of eligible strings and passed to Automate.
	 * arti_empan is how many articles go into one query.
	 */
	int dim_min_uplet=0,
	dim_max_uplet,
	frequence_uplet_eligible=1,
	nb_uta_eligible_fichier=0,
	empan_recherche_uplet,
	nb_fichiers_stocks,
	max_ligne_fichier_a_trier=0,
	casse_accent=0,
	arti_empan;
	
	
	/**
	 * These start as names read from the properties. execute turns rep_stocks-based names into
	 * full paths under the tuple directory.
	 */
	String rep_stocks, rep_load_base, base_fichier_uplet, fichier_phrase;
	
	/**
	 * Set from Automate when traite_phr returns -1. execute then looks up the string numbered with
	 * this key in table_uta_eligibles.
	 */
	int uta_el_cle_bloquante=0;
	String uta_el_chaine_bloquante="";
	
////////////////////////////////////////////////////////////////////////////////
	public DBCreationUplet(String projetCourant, ArrayList<String> listeArticles)
	{
		this.projetCourant=projetCourant;
		// The list must not be null, because both database passes call size() on it. Its values
		// are bound as string parameters for arti_cle.
		this.listeArticles=listeArticles;
	}
////////////////////////////////////////////////////////////////////////////////
	/** 
	* organise l'ensemble de la recherche d'uplet. <br>
	* fonction resultat : false en cas d'erreur (fichier de réglages, base de
	* donnée ou enregistrement), indiquée dans les logs.
	* **/
	public boolean execute(String liste_upl_nom,int empan_recherche_uplet,int dim_max_uplet,int dim_min_uplet,int taille_min_mot,ArrayList<String> liste_non_eligibles,int frequence_uplet_eligible,int frequence_chaine_eligible,int casse_accent)
	{
		// liste_non_eligibles must not be null, since toString() is called on it here.
		log.debug("execute() : liste non eligibles : \n{}",liste_non_eligibles.toString());
		// The settings must be loaded first, because every later step reads the fields this call
		// sets.
		if(rechercheProprietes(liste_upl_nom,empan_recherche_uplet,dim_max_uplet,dim_min_uplet,taille_min_mot,liste_non_eligibles,frequence_uplet_eligible,frequence_chaine_eligible,casse_accent)!=0)
		{
			log.error("execute() : fichier de proprietes n'est pas trouv\ufffd");
			return false;
		}
		// rechercheProprietes resets these three fields to the bare property names, so they are
		// resolved into full paths again on every run.
		fichier_uta_eligibles=Fichiers_uplet.getFichierUpplet(projetCourant,rep_stocks,this.liste_upl_nom,fichier_uta_eligibles);
		fichier_phrase=Fichiers_uplet.getFichierUpplet(projetCourant,rep_stocks,this.liste_upl_nom,fichier_phrase);
		base_fichier_uplet=Fichiers_uplet.getFichierUpplet(projetCourant,rep_stocks,this.liste_upl_nom,base_fichier_uplet);
		// Creates the tuple directory and its rep_load_base subdirectory when they are missing.
		// The result of mkdirs is not checked.
		File f=new File(Fichiers_uplet.getRepUpplet(projetCourant,rep_stocks,this.liste_upl_nom));
		if(!f.isDirectory()) f.mkdirs();
		f=new File(Fichiers_uplet.getRepUpplet(projetCourant,rep_stocks,this.liste_upl_nom)+"/"+rep_load_base);
		if(!f.isDirectory()) f.mkdirs();
		try
		{
			// Must run before parcours_base, which needs table_uta_eligibles and
			// nb_fichiers_stocks.
			recherche_base_elligible();
		}
		catch(SQLException sqle)
		{
			log.error("excute() // erreur sql  \n"+sqle.getMessage());
			return false;
		}
		log.debug("execute() // fin de la fonction rechercheeligible");
		if(!parcours_base())
		{
			log.error("execute() : parcours_base est en erreur");
			if(uta_el_cle_bloquante>0)
			{
				// Reverse lookup from number to string. The numbers are unique, so at most one key
				// matches.
				for(Map.Entry<String,Integer> entry : table_uta_eligibles.entrySet())
				{
					if(uta_el_cle_bloquante==entry.getValue())
						uta_el_chaine_bloquante=entry.getKey();
				}
			}
			return false;
		}
		// Reads the files written while walking the base, so it can only run after parcours_base
		// succeeds.
		if(!trier_enregistrer_uta())
		{	
			log.error("execute(): trier_enregistrer_uta est en erreur");
			return false;
		}
			
		log.debug("execute() // FINI");
		return true;
	}

////////////////////////////////////////////////////////////////////////////////////	
	/** 
	* réuperation de paramètres.
	* fonction resultat : 0 = OK, -1 = erreur de réupération du fichier de réglages.
	* **/
	public int rechercheProprietes(String liste_upl_nom,int empan_recherche_uplet,int dim_max_uplet,int dim_min_uplet,int taille_min_mot,ArrayList<String> liste_non_eligibles,int frequence_uplet_eligible,int frequence_chaine_eligible,int casse_accent)
	{
		prop_recherche=new Properties();
		try
		{
			// Only an IOException during the read leads to -1. In that case the arguments are not
			// copied into the fields.
			prop_recherche.load(this.getClass().getResourceAsStream(fichier_proprietes));	
		}
		catch (IOException ioe)
		{
			log.warn("fichier de configuration pas trouv\ufffd : "+fichier_proprietes);
			return -1;
		}
		this.liste_upl_nom=liste_upl_nom; 
		this.empan_recherche_uplet=empan_recherche_uplet;
		this.dim_max_uplet=dim_max_uplet;
		this.dim_min_uplet=dim_min_uplet;
		this.taille_min_mot=taille_min_mot;
		this.liste_non_eligibles=liste_non_eligibles;
		this.frequence_uplet_eligible=frequence_uplet_eligible;
		this.frequence_chaine_eligible=frequence_chaine_eligible;
		this.casse_accent=casse_accent;
		chaine_sql="";
		// INSENSIBLES gives a lowercased value with a case- and accent-insensitive collation.
		// S_ACCENT_I_CASSE gives a lowercased value only. Any other value uses the raw column.
		if(casse_accent==MaChaine1.INSENSIBLES) 
		{
			//on supprime les accents et le casse
			chaine_sql=" lower(uta_chaine) collate latin1_german1_ci ";
		}
		else
		{
			if(casse_accent==MaChaine1.S_ACCENT_I_CASSE)
			{
				//on suprime le casse
				chaine_sql=" lower(uta_chaine)";
			}
			else chaine_sql=" uta_chaine ";
		}
		
		// parseInt throws NumberFormatException if a key is missing or not a number. Nothing here
		// catches it, so it propagates out of execute.
		sql_empan=Integer.parseInt(prop_recherche.getProperty("empan_sql"));			
		arti_empan=Integer.parseInt(prop_recherche.getProperty("arti_empan"));
		rep_stocks=prop_recherche.getProperty("rep_stocks");
		rep_load_base=prop_recherche.getProperty("rep_load_base");
		fichier_uta_eligibles=prop_recherche.getProperty("fichier_uta_eligibles");
		fichier_phrase=prop_recherche.getProperty("fichier_phrase");
		base_fichier_uplet=prop_recherche.getProperty("base_fichier_uplet");
		max_ligne_fichier_a_trier=Integer.parseInt(prop_recherche.getProperty("max_ligne_fichier_a_trier"));
		separateur_m_nat=prop_recherche.getProperty("separateur_m_nat");
		separateur_nat_dif=prop_recherche.getProperty("separateur_nat_dif");
		separateurligne=prop_recherche.getProperty("separateur_ligne");		
		return 0;
	}
//////////////////////////////////////////////////////////////////////////////////
public int recherche_base_elligible()throws SQLException
{
	// Removes the previous list so that the file is rebuilt from this run only.
	File f=new File(fichier_uta_eligibles);
	if(f.isFile())
	{
		f.delete();
	}
	// Exclusions are normalized the same way as the query results so that equals() can match them.
	// Only exclusions longer than taille_min_mot are kept, and duplicates are dropped.
	ArrayList<String> liste_non_eligibles_corriges = new ArrayList<String>();
	if(liste_non_eligibles != null && liste_non_eligibles.size() > 0)
	{
		for(String s : liste_non_eligibles)
		{
			s=getChaineModifie(s);
			if(s.length() > taille_min_mot)
				if(!liste_non_eligibles_corriges.contains(s)) liste_non_eligibles_corriges.add(s);
		}
	}
	log.trace("recherche_base_eligible() : liste des non eligibles corrig\ufffdes {}",liste_non_eligibles_corriges.toString());
	StringBuilder sb=new StringBuilder();
	int resultat=0;
	Connection con=Connection1.getConnection1(this.projetCourant);
	HashMap <String,Integer> map_temp=new HashMap <String,Integer>();
	// Counts rows per raw string, for types 0 and 1 only, that are longer than taille_min_mot. The
	// article condition is added in parentheses between the two parts.
	String sql_debut="select uta_chaine c, count(*) q from uta  "+ 
					" where (uta_t_cle=1 or uta_t_cle=0 ) and  " +
					" length(uta_chaine)>"+taille_min_mot+ " and ",
	sql_fin=" group by uta_chaine",
	sql_article="";
	 
	
	/** 
	* les articles sont interrogés par lots de arti_empan
	* **/
	int taille_liste_article=listeArticles.size();
	int pointeur_article_empan;
	// Example with 5 articles and arti_empan=2: the batches are [0,1], [2,3] and [4]. The first
	// batch gives "arti_cle=?  or arti_cle=? ". The last one gives a single "arti_cle=? ", because
	// 4<limite_arti (4) is false, so no " or " is added.
	int limite=arti_empan-1;
	int limite_arti=taille_liste_article-1;
	int arti_cle_pointeur=0;
	while(arti_cle_pointeur<taille_liste_article)
	{
		sql_pointeur=0;
		sql_article="";
		int debut_article=arti_cle_pointeur;
		for(pointeur_article_empan=0;
			pointeur_article_empan<arti_empan && arti_cle_pointeur < taille_liste_article;
			pointeur_article_empan++,arti_cle_pointeur++)
		{
			sql_article+="arti_cle=? ";
			if(pointeur_article_empan < limite && arti_cle_pointeur < limite_arti)
				sql_article+=" or ";
		}
		String sql=sql_debut+"("+sql_article+")"+sql_fin;
		log.debug("sql {}"+sql);
		PreparedStatement statement=con.prepareStatement(sql);
		// Placeholders are numbered from 1 within the batch, so the article at debut_article binds
		// to parameter 1.
		for(int i=debut_article;i<arti_cle_pointeur;i++)
			statement.setString(i-debut_article+1,listeArticles.get(i));
		ResultSet result=statement.executeQuery();
		String chaine="";
		int quantite=0; 
		while(result.next())
		{

			// Raw strings that normalize to the same value are merged. Their counts add up, both
			// within a batch and across batches.
			chaine=getChaineModifie(result.getString("c"));
			quantite=result.getInt("q");
			boolean flag=true;
			if(liste_non_eligibles_corriges != null && liste_non_eligibles_corriges.size() > 0)
			{
				for(String s : liste_non_eligibles_corriges)
				{
					if(s.equals(chaine)) flag=false;
				}
			}
			if(flag)
			{
				if(!map_temp.containsKey(chaine)) map_temp.put(chaine,quantite);
				else
				{
					int value=map_temp.get(chaine);
					value+=quantite;
					map_temp.put(chaine,value);
				}
			}
		}
		if(result!=null) result.close();
		statement.close();
	}
	// bémol chaine différente peut avoir la même chaine
	
	int compteur=1; 
	// Example with frequence_chaine_eligible=3: a string counted 2 in one batch and 1 in another
	// totals 3 and is kept. Numbers follow HashMap iteration order, not any sorted order.
	// Numbering starts at 1, which leaves 0 free for "not eligible".
	for (Map.Entry<String,Integer> entry : map_temp.entrySet())
	{
		String chaine=entry.getKey();
		int quantite=entry.getValue();
		if(quantite >= frequence_chaine_eligible)
		{
			table_uta_eligibles.put(chaine,compteur);
			// Line format: number, separateur_nat_dif, string, separateurligne.
			String s_chaine=compteur+separateur_nat_dif+chaine+separateurligne;
			sb.append(s_chaine);
			compteur++;
		}
	}
	Fichiers.sauvegardeFichier(sb,fichier_uta_eligibles);
	sb.delete(0,sb.length());
	nb_fichiers_stocks=table_uta_eligibles.size();
	if(con!=null)con.close();
	log.debug("liste des uta eligibles{}",table_uta_eligibles.toString());
	// On this path the result is always 0. Database errors leave as SQLException instead.
	return resultat;
}
//////////////////////////////////////////////////////////////////////////
	
	public boolean parcours_base()
	{
		int resultat=0;
		UTACouple uta_courante=new UTACouple();
		UTACouple uta_precedente=new UTACouple();
		ListesUTACouple listeUTACouple = new ListesUTACouple();

		Automate automate;
		int arti_cle_pointeur=0;
		int taille_liste_article=listeArticles.size();
		int pointeur_article_empan;
		int limite=arti_empan-1;
		int limite_arti=taille_liste_article-1;

		sql_requete="SELECT uta_chaine, uta_cle, uta_t_cle, arti_cle, uta_ligne, uta_partie from uta where ";
		Connection con=Connection1.getConnection1(this.projetCourant);
		try
		{
			log.info("dim uplet max "+dim_max_uplet+" // min :" + dim_min_uplet);
			int nb_enregistrement_lu=0;
			// The Automate receives the eligible count, the output paths, the separators and the
			// page size.
			automate=new Automate(nb_fichiers_stocks,fichier_phrase,base_fichier_uplet,separateur_nat_dif,separateur_m_nat,separateurligne,sql_empan);
			
			sql_pointeur=0;
			int nb_uta_lu=0;
			uta_courante=new UTACouple();
			uta_precedente=new UTACouple();
			listeUTACouple = new ListesUTACouple();
			String sql_where = "";
			// Articles are batched exactly as in recherche_base_elligible, so the same placeholder
			// layout and binding apply.
			while(arti_cle_pointeur<taille_liste_article)
			{
				sql_pointeur=0;
				sql_where="";
				int debut_article=arti_cle_pointeur;
				for(pointeur_article_empan=0;
					pointeur_article_empan<arti_empan && arti_cle_pointeur < taille_liste_article;
					pointeur_article_empan++,arti_cle_pointeur++)
				{
					sql_where+="arti_cle=? ";
					if(pointeur_article_empan < limite && arti_cle_pointeur < limite_arti)
						sql_where+=" or ";
				}
				// lecture par pages de sql_empan enregistrements
				while(sql_pointeur==0 || nb_enregistrement_lu==sql_empan)
				{
					// ordered by key so that the pages follow one another in the text
					String sql=sql_requete+sql_where+" order by uta_cle limit "+sql_pointeur+","+sql_empan;
					log.debug(" sql "+sql);
					PreparedStatement statement=con.prepareStatement(sql);
					for(int i=debut_article;i<arti_cle_pointeur;i++)
						statement.setString(i-debut_article+1,listeArticles.get(i));
					ResultSet result=statement.executeQuery();
					sql_pointeur+=sql_empan;
					nb_enregistrement_lu=0;
					while(result.next())
					{
						nb_enregistrement_lu++;
						nb_uta_lu++;
						uta_courante=new UTACouple(liste_non_eligibles);
						String chaine = result.getString("uta_chaine");
						uta_courante.setCle(result.getInt("uta_cle"));
						uta_courante.setChaine(chaine);
						uta_courante.setType(result.getInt("uta_t_cle"));
						uta_courante.setArti_cle(result.getInt("arti_cle"));
						uta_courante.setLigne(result.getInt("uta_ligne"));
						uta_courante.setPartie(result.getInt("uta_partie"));
						// 0 means not eligible, and it stays 0 unless the check below finds a
						// number.
						uta_courante.setEligible(0);
						
						String chaine_modifie=getChaineModifie(chaine);
						
						log.trace("chane modifie "+ chaine_modifie);
						//////////////////////////////////////////////////////////////////
						if(uta_courante.estChaine() && chaine.length() > taille_min_mot && !liste_non_eligibles.contains(chaine_modifie))
						{
							try
							{
								uta_courante.setEligible(  table_uta_eligibles.get(chaine_modifie)  );
							}
							catch(Exception e)
							{}
						}
						/***************************************************************/
						
						int fin=fin_empan_recherche_couple(uta_courante,uta_precedente);
						 
						// Reads as (fin is 0) or (this is the very first row). The very first row
						// is compared with an empty UTACouple, so it is always appended and never
						// triggers processing of an empty group.
						if(fin!=1 && fin!=2 || nb_uta_lu<=1)
							listeUTACouple.addUTACouple(uta_courante);
						else
						{
							if(listeUTACouple==null)System.out.println(" liste nulle");
							// On a sentence mark, the mark joins the group, the group is
							// processed, and a new group starts.
							if(fin==1)
							{
								listeUTACouple.addUTACouple(uta_courante);
								resultat= automate.traite_phr(listeUTACouple,empan_recherche_uplet,dim_min_uplet,dim_max_uplet);
								if(resultat==-1)
								{
									if(automate.uta_el_cle_bloquante>0)
									{
										this.uta_el_cle_bloquante=automate.uta_el_cle_bloquante;
									}
									this.uta_el_cle_bloquante= automate.uta_el_cle_bloquante;
									return false;
								}
								listeUTACouple=new ListesUTACouple();
							}
							else if(fin==2)
							{
								// On an article, line or part change, the previous group is
								// processed only if it holds chain entries. The current row then
								// starts the new group.
								if(listeUTACouple.listeUTACoupleChaines.size()>0)
								{
									resultat=automate.traite_phr(listeUTACouple,empan_recherche_uplet,dim_min_uplet,dim_max_uplet);
									if(resultat ==-1)
									{
										if(automate.uta_el_cle_bloquante>0)
										{
											this.uta_el_cle_bloquante=automate.uta_el_cle_bloquante;
										}
										return false;
									}
									
									listeUTACouple=new ListesUTACouple();
								}
								listeUTACouple.addUTACouple(uta_courante);
							}
						}
						uta_precedente=uta_courante;	
					}
					if(result!= null)result.close();
					statement.close();
				}
			}
			log.debug("parcours() fini");
			if (con!=null) con.close();
			 
		}
		catch (SQLException sqle)
		{
			log.warn( "Parocurs_base() // erreur de recheche dans la base de donn\ufffdes \n"+sqle.getMessage());
			return false;
		}
		// The last group has no closing boundary, so it is processed after all batches are read.
		if(listeUTACouple.listeUTACoupleChaines.size()>0)
		{
			resultat= automate.traite_phr(listeUTACouple,empan_recherche_uplet,dim_min_uplet,dim_max_uplet);
			if(resultat ==-1)
			{
				if(automate.uta_el_cle_bloquante>0)
				{
					this.uta_el_cle_bloquante=automate.uta_el_cle_bloquante;
				}
				this.uta_el_cle_bloquante= automate.uta_el_cle_bloquante;
				return false;
			}
		}
		log.trace("parcours() // enregistre");
		// Called only after every group has been processed successfully.
		automate.enregistre();
		return true;
	}
/////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
public int getL_upl_cle() { return l_upl_cle;}
////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
public int fin_empan_recherche_couple(UTACouple uta_courante,UTACouple uta_precedente)
{
	// 1 == fin traite tout
	// 2 == fin change liste
	// 0 == rien
	if(uta_courante.getChaine().equals(".") ||uta_courante.getChaine().equals(":") || uta_courante.getChaine().equals(";") ||uta_courante.getChaine().equals("?")||uta_courante.getChaine().equals("!"))
		return 1;
	else
	{
		// Reached only when the string is not one of the five marks . : ; ? ! Those marks return 1
		// first, even across an article change. Otherwise, a higher article key or a different
		// line or part returns 2. A lower article key alone returns 0.
		if (uta_courante.getArti_cle()>uta_precedente.getArti_cle() ||
			uta_courante.getLigne()!=uta_precedente.getLigne() ||
			uta_courante.getPartie()!=uta_precedente.getPartie())
			return 2;
		else return 0;
	}
	
}
/////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////	
	public boolean trier_enregistrer_uta()
	{
		int resultat=0;
		String rep_fini=Fichiers_uplet.repResultat(projetCourant,rep_stocks,liste_upl_nom,rep_load_base);
		
		// All three result files go into the directory returned by Fichiers_uplet.repResultat.
		String fichier_uplet=rep_fini+"/uplet.txt";
		String fichier_emplacement=rep_fini+"/emplacement.txt";
		String fichier_uta_uplet=rep_fini+"/uta_uplet.txt";
		// Built before any file is read. It becomes the liste_uplet record in the first
		// transaction.
		String enr_liste_uplet=enr_liste_uplet();
		// Uses the eligible numbers and frequence_uplet_eligible to fill three StringBuilders from
		// the files it reads.
		LireFichierUppletVrac lfuv=new LireFichierUppletVrac(fichier_uplet, fichier_emplacement,fichier_uta_uplet,table_uta_eligibles,frequence_uplet_eligible,separateur_m_nat,separateur_nat_dif,separateurligne);
		// Reads and deletes every file under base_fichier_uplet. It stops at the first file that
		// cannot be read.
		if(!parcours(base_fichier_uplet,lfuv))
		{
			
			return false;
		}
		// The three files are written only if at least one tuple was found. The buffers are
		// emptied afterwards.
		if(lfuv.sb_uplet.length()>0)
		{
			Fichiers.sauvegardeFichier(lfuv.sb_uplet,fichier_uplet);
			Fichiers.sauvegardeFichier(lfuv.sb_uta_uplet,fichier_uta_uplet);
			Fichiers.sauvegardeFichier(lfuv.sb_emplacement,fichier_emplacement);
			lfuv.sb_uplet.delete(0,lfuv.sb_uplet.length());
			lfuv.sb_uta_uplet.delete(0,lfuv.sb_uta_uplet.length());
			lfuv.sb_emplacement.delete(0,lfuv.sb_emplacement.length());		
		}

		/***********creation transactions ***************/
		DBInsererUplet dbiu=new DBInsererUplet(projetCourant);
		log.trace("// avant transaction 1");
		// The three transactions depend on each other. The first returns the key that the other
		// two use, and the result of the second is passed into the third.
		l_upl_cle=dbiu.creerTransaction(enr_liste_uplet,liste_upl_nom);
		log.trace("// avant transaction 1");
		if(l_upl_cle ==-1)
		{
			log.warn(" // trier_enregistrer_uta() erreur transaction");
			return false;
		}
		resultat=dbiu.creerTransaction2(l_upl_cle);
		if(resultat ==-1)
		{
			log.warn("trier_enregistrer_uta() : erreur de creation des tables ");
			return false;
		}
		
		resultat=dbiu.creerTransaction3(l_upl_cle,fichier_uta_eligibles,fichier_uplet,fichier_emplacement,fichier_uta_uplet,fichier_phrase,resultat);
		if(resultat ==-1)
		{
			log.warn("trier_enregistrer_uta() : erreur de insertion des fichiers dans les tables ");
			return false;
		}
		return true;
	}
//////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

/*******************************************************************************
Parcourir récursivement les fichiers, les lire puis les supprimer
********************************************************************************/	
	private boolean parcours(String root,LireFichierUppletVrac lfuv)
    {
        // The root path must exist, or the walk fails without reading anything.
        File f = new File(root);
        if(!f.exists())
        {
			log.error( "Le fichier n'existe pas : \n"+ f.getPath());
			return false;
		}
		log.debug("Lecteur fichier {}", root);
        File[] listFiles = f.listFiles();
        for (int i = 0; i < listFiles.length; i++)
        {
			log.debug( "Lecteur fichier {}", listFiles[i].getPath());
            if ( listFiles[i].isDirectory() )
            {
                // Subdirectories are handled first. File.delete only removes empty directories, so
                // a directory goes away only once its files have been read and deleted.
                parcours( listFiles[i].toString(), lfuv);
                listFiles[i].delete();
                log.debug("suppression du r\ufffdpertoire {}",listFiles[i].getAbsolutePath());
            }
            else
            {
				// On the first file that lire rejects, the walk stops. That file and the entries
				// after it stay on disk.
				if(!lfuv.lire(listFiles[i].toString()))
				{
					return false;
				}
                log.debug("suppression du fichier {}",listFiles[i].getAbsolutePath());
                listFiles[i].delete();
            }
        }
        return true;
    }
//////////////////////////////////////////////////////////////////////////////////////////
// creer la liste pour l'anregistrement liste_uplet dans la base
//////////////////////////////////////////////////////////////////////////////////////////
public String enr_liste_uplet()
{
	// Builds a comma-separated list of quoted values: 'name', 'span', 'min','max','size','tuple
	// freq','string freq','excl1/excl2/','case'. Each exclusion is escaped and followed by "/".
	String chaine="'"+Connection1.addSlashes2(liste_upl_nom)+"', '"
	+empan_recherche_uplet+"', '"
	+dim_min_uplet+"','"
	+dim_max_uplet+"','"
	+taille_min_mot+"','"
	+frequence_uplet_eligible+"','"
	+frequence_chaine_eligible+"','";
	String exclus="";
	for(String s: liste_non_eligibles)
	{	chaine+=Connection1.addSlashes2(s)+"/";		}
	// The 65000-character limit is applied to the whole string built so far, not only to the
	// exclusions. A note is appended after the cut, before the closing quote.
	if(chaine.length()>65000)
	{
		chaine=chaine.substring(0,65000)+"(liste incomplète car trop longue)";
	}
	chaine+="'";
	chaine+=",'"+casse_accent+"'";
	log.debug(chaine);
	return chaine;
}
//////////////////////////////////////////////////////////////////////////////////////////	
public String getChaineModifie(String s)
{
	// Used both on the exclusions and on the strings read from the database, so the keys of
	// table_uta_eligibles match either source.
	return MaChaine1.getChaineModifie(s,casse_accent);
}
//////////////////////////////////////////////////////////////////////////////////////////	
	public static void main(String[] args)
	{
		// Prints a fixed string only. None of the search runs from here.
		System.out.println("\ufffdlement~~");
	}
//////////////////////////////////////////////////////////////////////////////////////////
	
}
