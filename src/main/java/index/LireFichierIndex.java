/*
 * Parses a concordance text file line by line into a flat vector, working as a small state machine
 * driven by line prefixes taken from Config. Header lines set case and accent sensitivity, decide
 * whether the current index section matches the requested index, and give its concordance count;
 * all other lines are data split on '~'. The constructor sets the file name and the target index,
 * then calls the inherited Lire(); the getters read the resulting state afterwards.
 */
package index;

import Utiles.LireFichier;
import Utiles.MaChaine1;

import java.util.Vector;

public class LireFichierIndex extends LireFichier {
	
	/**
	 * For each kept data line, field 0 and the last three fields are appended, so each line adds
	 * four entries.
	 */
	Vector <String>resultat=new Vector();
	boolean sensible_casse=false;
	boolean sensible_accent=false;
	int nb_concordance_int=0;
	/**
	 * 0 skips data lines and 1 keeps them; 2 is reached from 1 when a positive count line is read.
	 */
	int enr_concordance=0;
	int cas=0;
	String index_2;
	
public LireFichierIndex( String fichier, String index1){
	super();
	nomFichier=fichier;
	index_2=index1;
	Lire();
}
	
	public void traiter_ligne(){
		if(line==null || line.length()==0)return;
		
		 // les balises a rechercher par niveau
        // l'indice du tableau indique le niveau dans la boucle case
       String[] debut_ligne={Config.sensible_casse,
                  Config.index,Config.nb_concordance,Config.entete_tableau,
				  Config.sensible_accent};
       // recherche_cas returns the position of the first matching tag, or 5 for data lines, which
       // fall to default.
       cas=recherche_cas(debut_ligne)  ;
       switch(cas){
          
		   case 0:   if(line.indexOf("true")>-1){
		             sensible_casse=true;
					 enr_concordance=0;
		   }
		   break;
		   case 1:   String index_nv=(recherche_apres_signe(":")).trim();
		             // With case sensitivity off, every index section is accepted; otherwise the
		             // name after ':' must equal index_2 exactly.
		             if(sensible_casse==false || index_nv.equals(index_2)){
					  enr_concordance=1;
		   }
		   else enr_concordance=0;
		             
		   break;
		   case 2:   String nb_concordance=recherche_apres_signe(":");
		             if(MaChaine1.estNombre(nb_concordance)){
					   nb_concordance_int= Integer.parseInt(nb_concordance);
		               if(nb_concordance_int>0 && enr_concordance==1){
					    enr_concordance=2;
					   }
		            }

		   break;
		   case 3:   break;
		   
		      
		   case 4:   if(line.indexOf("true")>-1)sensible_accent=true;
		   break;
		  
				
		   default:
                     
					 if(enr_concordance==1){
		            
						 // split drops trailing empty fields, so a line ending in '~' yields fewer
						 // fields. Example: 'a~b~c~d~e' keeps a, c, d and e.
						 String[] st=line.split("~");
				  if(st.length>3){

                     int compteur=0;
                     // on garde le premier champ et les trois derniers
                     for(String element:st){
                       if(compteur==0
                         || (compteur<st.length && compteur>=st.length-3))
					   {	resultat.add(element);
						   
					   }
                       
                      compteur++;					
                      }
				}

				}
	   }
		
	}
//************************	
	public int getNbConcordance(){
	return nb_concordance_int;
}
	
	
public int recherche_cas(String[] tab){
		for(int i=0;i<tab.length;i++){
			if(line.startsWith(tab[i]))return i;
		}
		return 5;
}
	
	public String recherche_apres_signe(String signe){
		String result="";
		// ' x: abc ' gives 'abc'; with no sign the result is empty.
		int i=line.indexOf(signe);
		if(i>-1){
		 return line.substring(i+1).trim();
		
	  }
	  else return result;
	}
	
	
public Vector<String> getVector(){
      return resultat;
   }
	
public boolean getSensibleCasse(){
      return sensible_casse;
   }
   
public boolean getSensibleAccent(){
      return sensible_accent;
   }

public LireFichierIndex(){
}

public static void main(String arg[]){
  LireFichierIndex lfi = new LireFichierIndex("./PROJETS/fourier2/index/abeille/abeille_0.txt","abeille");
  Vector v=lfi.getVector();
  System.out.println(" resultat !!!!");
  for(int i=0;i<v.size();i++){
     System.out.println( v.get(i));
  }
  System.out.println("lfi.get"+lfi.getVector().size());
}
}
