package index;

import java.util.ArrayList;

public class ListeCollocation {

ArrayList <String>liste_collocation=new ArrayList();

public int taille(){
	return liste_collocation.size();
}

public String getElement(int i){
	return liste_collocation.get(i);
}

public boolean remplirListe( String projetCourant, int ch_index_int){
	DBRechercheIndex dbri=new DBRechercheIndex();
	liste_collocation=dbri.rechercheCollocation( projetCourant, ch_index_int);
	if(dbri.sbErreur.length()>0) {
	System.out.println(dbri.sbErreur.toString());
	return false;
	}
	else {
	liste_collocation.size();
	return true;
	}
}
// on insere en bd et si l'operation est ok on ajoute la valeur a la liste
public boolean ajouterValeur( String projetCourant, String chaine, int ch_index_int){
	DBInsertIndex dbii=new DBInsertIndex();
	int cle= dbii.insererCollocation(projetCourant, chaine,  ch_index_int);
	if(cle==-1){
		return false;
	}
	else{
		liste_collocation.add(String.valueOf(cle));
		liste_collocation.add(chaine);
		
		return true;
	}
	
	
}

// on supprime en bd et si l'operation est ok on supprime la valeur de la liste
public boolean supprimerValeur( String projetCourant, String chaine, int ch_index_int){
	boolean result=true;
	DBInsertIndex dbii=new DBInsertIndex();
	if(liste_collocation==null || liste_collocation.size()==0){
		return false;
	}
	else{
	result=dbii.supprimerCollocation(projetCourant, chaine,  ch_index_int);
	if (!result){
		return false;
	}
	else{
		// la liste alterne cle et nom : le nom est retiré avec sa cle
		for(int i=1;i<liste_collocation.size();i+=2){
			if(liste_collocation.get(i).equals(chaine)){
				liste_collocation.subList(i-1,i+1).clear();
				return true;
			}
		}
		return false;
	}
	}

	
}

public boolean estValeurCorrrecte(String chaine){
	if(chaine.length()>Config.TAILLE_MAX_COLLOCATION) {
		return false;
	}
	else return true;
	
}

public boolean contient(String chaine){
	if(chaine==null || chaine.length()==0){
		return true;
	}
	for(int i=0;i<liste_collocation.size();i++){
		if(i%2==1 ){
			String element=liste_collocation.get(i);
			if(element.equals(chaine))return true;
		}
	
	}
	return false;
}

public static void main(String arg[]){
	ListeCollocation col=new ListeCollocation();
	
	col.remplirListe("essai3",1);
	System.out.println(" fini ");
	System.out.println(" fini");
	
}
}
