package index;

import javax.swing.DefaultComboBoxModel;

public class JComboBoxColl extends DefaultComboBoxModel {

	public void remplir(ListeCollocation liste){
		//on n'affiche que les valeurs, les noms
		for (int i=0;i<liste.taille();i++){
			if(i%2==1){
				String element=liste.getElement(i);
				addElement(element);
			}
		}
	}
		
}
