package segmentation.segmentation;

import Utiles.MaDate;
import Utiles.Machaine;

import java.util.ArrayList;
import java.util.Scanner;
import java.util.regex.Pattern;

import segmentation.ressources.Config;

/**
 * 
 * ensembles des fonctions utilisées pour extraire les meta ICTENA
 * 
 *
 */

public class TraiteMetaIctena {
	
	
	/**
	 * Title of the last block read, kept until the next call to initialise(); continuation lines
	 * are appended to it with the line separator.
	 */
	String titre="";
	String texte="";
	
	String chaine_meta="";
	String chaine_rubrique="";
	
	
	/**
	 * One name per output column; liste_meta is kept at the same size and order so that index k of
	 * one matches index k of the other.
	 */
	ArrayList<String>   liste_rubriques=new ArrayList<String>();
	ArrayList<String>   liste_meta=new ArrayList<String>();
	
	Pattern balises_ictena []; //balise en expression regulieres
	
	static public int ICTENA_ENT=0;    // Identifiant de l'entree 

	/**
	 * les different type de balise dans le message : META, TITRE, SORT, SOURCE
	 */
	static public final int ICTENA_META=1;
	static public final int ICTENA_TITRE=2;
	static public int ICTENA_SORT=3;
	static public int ICTENA_SOURCE=4;
	
	
	boolean recherche_0=true;
	int type_date =1; // 0 : format jj/mm/yyyy, 1  format quelconque, 2 pas de date
	
	
	public static int ERREUR_TYPE_DATE=-1;
    public static int ERREUR_NOM_RUBRIQUE=-2;
    public static int ERREUR_NB_RUBRIQUE=-3;
		
	TraiteMetaIctena(){};

	/***
	 * constructeur 
	 * 
	 * @param balises_ictena  : balise en expression regulieres (pattern)
	 * @param type_date   0 : format jj/mm/yyyy, 1 : format quelconque, 2 pas de date
	 * @param liste_rubriques : rubriques utilises lors de la segmentation
	 */
	
    TraiteMetaIctena(Pattern balises_ictena[], int type_date, ArrayList<String> liste_rubriques)
    {
    	this.balises_ictena=balises_ictena;
    	this.type_date =type_date;
    	this.liste_rubriques=liste_rubriques;
    }
	
	public String getTitre()
	{
		return titre;
	}

	public String getTexte()
	{
		return texte;
	}
	
	/***
	 * liste des meta 
	 * 
	 * @return : listes des meta seperes par des delimiters
	 */
	
	public String getListeMeta()
	{
		String meta;
		
		
		// chaine_meta is not cleared here, so calling this twice without initialise() returns the
		// list twice; each value is cut to MAX_TAILLE_RUBRIQUE and followed by the delimiter.
		for (int i=0; i<liste_meta.size(); i++)
		{
			meta=liste_meta.get(i);
			
			if (meta.length()>Config.MAX_TAILLE_RUBRIQUE) meta=meta.substring(0,Config.MAX_TAILLE_RUBRIQUE);
			
		
			chaine_meta=chaine_meta+meta+base.Config.delimiter;
		
		}
		
		return chaine_meta;
	}


	public Pattern[] getBalises_ictena() {
		return balises_ictena;
	}


	public void initialise()
	{
		liste_meta.clear();
		
		// Fills one empty string per column, so columns absent from the input still give an empty
		// field in getListeMeta().
		if (!liste_rubriques.isEmpty())
		{
			for (int i=0;i<liste_rubriques.size();i++)
			{
				liste_meta.add("");
			}
		}
		
		
		
		titre="";
		chaine_meta="";
	}
	
	
	
	/**
	 * Extrait les meta d'une chaine de meta bruttes 
	 *  
	 * Ces metas sont stockees dans la liste de meta (liste_meta)
	 * 
	 * @param meta : chaine de meta bruttes, une meta par ligne
	 * @return 0, ou ERREUR_TYPE_DATE si la date n'est pas reconnue
	 */
public int chercheMeta(String meta)
{
  
  // A null input leaves the previous metas, title and chaine_meta untouched.
  if (meta==null) return 0;
  
  int result=0; 
  
  initialise(); // initialisation de la liste de meta
  
  Scanner sc = new Scanner(meta);
  boolean intitre=false;
  
  while (sc.hasNextLine())
  {
	  String ligne=sc.nextLine();
	  
	  ligne=Machaine.nettoie(ligne);  // on a max un espace entre les mots, on enleve les blancs au debut et a la fin
	  
	  // The check on null means nettoie is expected to return null for a blank line.
	  if (ligne==null) continue;  // la ligne est vide
	  
	  int index=ligne.indexOf(pkg2.Config.SEPARATEUR_RUBRIQUE);
	  
	 
	  // Index 0 means the line starts with the separator and has no name, so it is treated like a
	  // line without a separator.
	  if (index<1)  // ce n'est pas une balise
	  {
		  // A line with no tag that follows the title tag is treated as a continuation of a title
		  // that runs over several lines.
		  if ( intitre )
		  {
			  titre =titre+base.Config.fin_ligne+ligne;
			 
			  for (int k=0;k<liste_rubriques.size();k++)  // on ajoute la meta titre de la liste de meta
			  {
				  String colonne=liste_rubriques.get(k);
					  
				  if ( colonne.equals(pkg2.Config.TITRE_ETOILE))
				  {          // on remplace la colonne titre par le titre complete
					// Remove then add at k keeps the column at the same index.
					liste_meta.remove(k);
					liste_meta.add(k,titre);
				  }
			  } // for k
		  }
		  
		 continue;  // ce n'est pas une balise
	  }
	  
	  String tab[]=new String[2];
	  
	  tab[0]=ligne.substring(0,index).toLowerCase();
	  tab[1]=ligne.substring(index+1);	  
	  
	  for (int i=0;i<tab.length;i++)
		{
		  tab[i]=Machaine.nettoie(tab[i]);
		}
	  
	  tab[0]=ControleBalise.controle_rubrique(tab[0]);
	  
	  if ( tab[1]==null) tab[1]="";
			  
	  // Any other tag ends the title, so later untagged lines are skipped.
	  if ( tab[0].equals(pkg2.Config.TITRE_ETOILE) ) // c'est le titre
	  {  
		 titre=tab[1]; 
		 intitre=true;
	  }
	  else intitre=false;
	  
	  if ( liste_rubriques.contains(tab[0]))  // on ne teste que si le nom de la balise existe
	  {
			
		  for (int k=0;k<liste_rubriques.size();k++)  // on ajoute la meta de la liste
		  {
			  String colonne=liste_rubriques.get(k);
			  
			 
			  if ( colonne.equals(tab[0]))
			  {
				
				// Only column 0 is checked as a date, and only when type_date is 0; an unreadable
				// date stops parsing at once, leaving the later columns as they were filled so
				// far.
				if ( k==0 && type_date ==0) 
				 {
					String date=MaDate.getFormatDate(tab[1]);
					if ( date==null) return ERREUR_TYPE_DATE;
					tab[1]=date;
								 
				}
			
				 // Values of free columns get "," and ";" turned into "/" and are wrapped in
				 // slashes, e.g. "a,b" becomes "/a/b/". Date, title and source columns keep the
				 // raw value.
				 if ( !colonne.equals(pkg2.Config.DATE_ETOILE) 
					&&  !colonne.equals(pkg2.Config.TITRE_ETOILE) 
					&&  !colonne.equals(pkg2.Config.SOURCE_ETOILE) 
					&& ( tab[1]!=null && tab[1].length()>0))
				{
					tab[1]=tab[1].replace(",", "/");
					tab[1]=tab[1].replace(";", "/");
					tab[1]="/"+tab[1]+"/";
				
				}
				 
				 
		   		// A tag that appears twice keeps its last value.
		   		liste_meta.remove(k);
				liste_meta.add(k,tab[1]); // on remplace la colonne vide par la valeur lue
			}
		} // for k
	  } // liste_rubriques.contains
  } // while hasNextLine
	  
  sc.close();
  
  return result;  
  }
	  
	
	

/*****************************************************************************************/ 


public static void main(String [] args)
{

	// The patterns are only stored in the object; chercheMeta does not use them.
	Pattern balises[]=
		{		
		Pattern.compile("^( )*[D|d][A|a][T|t][E|e]( )*:(.)*&"),
		Pattern.compile("^(T|t)(E|e)(X|x)(T|t)(E|e)-(A|a)(R|r)(T|t)(I|i)(C|c)(L|l)(E|e)( )*:"),
		Pattern.compile("^[T|t][I|i][T|t][R|r][E|e]$"),
		Pattern.compile("^[A-Za-z0-9\\-\\_]+( )*:(.)*&"),
		};

	ArrayList<String> liste_rubriques=new ArrayList<String>();
	liste_rubriques.add(0,"date");
	liste_rubriques.add(1,"auteur");
	
	String metas[]=
		{"DATE : 20/02/1960 \nAUTEUR:Tintin\nTITRE: un titre \n",
		"DATE:20-02-1960 \nAUTEUR:MILOU\nTITRE: \n",
		"DATE : 20 f\u00e9vrier 1960 \nAUTEUR : MILOU \ntitre:un deuxi\u00e8me titre \n",
		"DATE : 20 f\u00e9vrier 1960 \ntitre:un deuxi\u00e8me titre \n",
		"DATE : 20 f\u00e9vrier 1960 \nAUTEUR :    \ntitre:un deuxi\u00e8me titre \n",
		"DATE : eret \nAUTEUR :    \ntitre:un deuxi\u00e8me titre \n",
		"DATE : 12/02/1960 \nAUTEUR :    \ntitre:un deuxi\u00e8me titre \n",
		"DATE :24-03-56 \nAUTEUR :    \nRUBRIQUE : \ntitre:un deuxi\u00e8me titre \n"
		};
	
	
	// Format 0 makes the date column strict, so "eret" and "blabla" give ERREUR_TYPE_DATE.
	int type_date=0; 
	
	
	
	TraiteMetaIctena tmi=new TraiteMetaIctena(balises,type_date, liste_rubriques);

	for ( String meta : metas)
	{
		System.out.println("Texte lu  "+meta);
		int r=tmi.chercheMeta(meta);
		System.out.println("result "+r);
		System.out.println(tmi.getListeMeta());
		System.out.println("titre "+tmi.getTitre());
		System.out.println("************");
		System.out.println("");
	
	}
	
	String metas2[]=
		{"DATE : blabla \nAUTEUR:Tintin\nTITRE: un titre \n",
		"DATE:20-02-1960 \nAUTEUR:MILOU\nTITRE: \n"
		};

	System.out.println("\n************\n**********\n******************\n");
	
	type_date=0; 
	
	tmi=new TraiteMetaIctena(balises,type_date, liste_rubriques);
	
	
	for ( String meta : metas2)
	{
		System.out.println("Texte lu  "+meta);
		int r=tmi.chercheMeta(meta);
		System.out.println("result "+r);
		System.out.println(tmi.getListeMeta());
		System.out.println("titre "+tmi.getTitre());
		System.out.println("************");
		System.out.println("");
	
	}
	
System.out.println("\n************\n**********\n******************\n");
	
// The RUB tags are not among the columns, so they are ignored.
String metas3[]=
	{ "DATE : blabla \nAUTEUR:Tintin\nTITRE: un titre \nRUB1:llkkj \nRUB2:llkkj \nRUB3:llkkj \nRUB4:llkkj \nRUB5:llkkj \nRUB6:llkkj \n"};
	
	
	tmi=new TraiteMetaIctena(balises,type_date, liste_rubriques);

	
	for ( String meta : metas3)
	{
		System.out.println("Texte lu  "+meta);
		int r=tmi.chercheMeta(meta);
		System.out.println("result "+r);
		System.out.println(tmi.getListeMeta());
		System.out.println("titre "+tmi.getTitre());
		System.out.println("************");
		System.out.println("");
	
	}
System.out.println("\n************\n**********\n******************\n");

// Checks that a repeated title tag replaces the first one.
String metas4[]=
	{ "DATE : blabla \nAUTEUR:Tintin\nTITRE: un titre \nTITRE:llkkj \n" };
	

	tmi=new TraiteMetaIctena(balises,type_date, liste_rubriques);
	
	for ( String meta : metas4)
	{
		System.out.println("Texte lu  "+meta);
		int r=tmi.chercheMeta(meta);
		System.out.println("result "+r);
		System.out.println(tmi.getListeMeta());
		System.out.println("titre "+tmi.getTitre());
		System.out.println("************");
		System.out.println("");
	
	}

System.out.println("\n************\n**********\n******************\n");
	
	String metas5[]=
		{ "DATE : \n"};
		

		tmi=new TraiteMetaIctena(balises,type_date, liste_rubriques);
		
		for ( String meta : metas5)
		{
			System.out.println("Texte lu  "+meta);
			int r=tmi.chercheMeta(meta);
			System.out.println("result "+r);
			System.out.println(tmi.getListeMeta());
			System.out.println("titre "+tmi.getTitre());
			System.out.println("************");
			System.out.println("");
		
		}
	}
}
