/*
 * Extends UTA with a length, a first character, an integer eligibility flag and a list of
 * non-eligible strings, and adds setters for the key and article key that UTA holds. The
 * constructor keeps the caller's list itself, so later changes the caller makes to it show through
 * here.
 */
package couple;

import Metier.UTA;
import pkg2.Config_segmenter;

import java.util.ArrayList;

public class UTACouple extends UTA {
	
	int longueur;
	char debut;
	int eligible;
	public ArrayList <String> liste_non_eligible;
	
	public UTACouple(ArrayList <String> liste_non_eligible){
		
		this.liste_non_eligible = liste_non_eligible; 
		
	}	
	
	public void setEligible(int i){
		
		eligible = i;
	}
	
	public int getEligible(){
		
		return eligible;
	}	
	
	public void setCle(int cle){
		
		this.cle=cle;
	}
	
	@Override
	public int getCle(){
		
		return this.cle;		
	}
	public void setArti_cle(int cle){
	
		this.arti_cle=cle;
	}

	@Override
	public int getArti_cle(){
		
		return this.arti_cle;
	
	}
	
	public void setLongueur(int l){
	
		this.longueur= l;
		
	}
	
	public int getLongueur(){
		
		return this.longueur;
	
	}
	
	public void setDebut(char debut){
		
		this.debut = debut;
	}
	
	public char getDebut(){
		
		return this.debut;
		
	}
	
	/**
	 * liste_non_eligible stays null with this constructor.
	 */
	public UTACouple(){
		
		
	}
	
	/**
	 * UTA_MOT_COMM_MAJ and UTA_MOT_COMM_MIN are the word types; TableModel_phr counts the words
	 * of a context with this test.
	 */
	public boolean estChaine(){
		
		if(getType() == Config_segmenter.UTA_MOT_COMM_MAJ || getType() == Config_segmenter.UTA_MOT_COMM_MIN){
			
			return true;
						
		} 
		
		return false;
		
	}
	
	
	/**
	 * The type is never set here, so the printed result depends on the type UTA starts with.
	 */
	public static void main (String[] args){
		
		ArrayList <String> liste = new ArrayList <String>();
		liste.add("les");
		UTACouple uta = new UTACouple(liste);
		uta.setChaine("CHUTE");	
		System.out.println("eligibles "+uta.estChaine());	
		
	}
}
