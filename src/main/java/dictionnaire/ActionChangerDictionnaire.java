/*
 * Opens a window for the dictionary named by an action command. The name must belong to the
 * current project, its file must exist and be non-empty, and the model read from it must list at
 * least one article; otherwise a dialog is shown and nothing is opened. Existing windows are then
 * closed or rearranged, and a JIFDico is added at the computed position, selected, and filled by
 * initialise, majSpinner and majDonnees(0) in that order.
 */
package dictionnaire;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyVetoException;
import java.io.File;
import java.util.ArrayList;

import javax.swing.JOptionPane;

import pkg2.Config_fichier;
import pkg2.DBListeCorpus;
import pkg2.Ictena;

public class ActionChangerDictionnaire implements ActionListener {
	
	Ictena ictena;
	String sous_projet;
	
	public ActionChangerDictionnaire (Ictena ictena) {
		this.ictena = ictena;
	}

	@Override
	public void actionPerformed(ActionEvent e) {		
		// The action command itself is taken as the dictionary name.
		changerDico(e.getActionCommand());		
	}
	
	public void changerDico (String action) {
		
		JIFDico jifs ;
		JIFDicoModele dico_modele;
		
		// vérifie si l'action fait partie des dictionnaires du projet
		 
		ArrayList <String> listeSsProjet = DBListeCorpus.rechercheDico(ictena.projetCourant);
		// s'assurer que l'action en fait partie
		if(!listeSsProjet.contains(action)) { return; }

		// correspond aux 0 /articles
		String fichier_segmentation = Config_fichier.getFichierDico(ictena.projetCourant, action,0,0);
		
		/*******************verifie si fichier à segmenter****************************/
		File fsegmentation = new File(fichier_segmentation);
		if(!(fsegmentation.isFile()) || fsegmentation.length()==0){
			JOptionPane.showMessageDialog(ictena.panel,"Vérifier le fichier à segmenter : \n \tActionChangerSegmentation");
			return;
		}
//		lecture du fichier
		try{
//			 lecture du fichier en mode local
			dico_modele = new JIFDicoModele(fichier_segmentation);
			dico_modele.nomDico = action;
			dico_modele.lireFichier(true);					
			ArrayList<String> listeArticles = dico_modele.getListeArticle();
			
			if (listeArticles.isEmpty()){
				JOptionPane.showMessageDialog(ictena.panel,"la liste des articles segmentés est vide  : \n \t ActionChangerSegmentation");
				return;
			}

			int nb_jif_segment = ictena.desktopPane.nbJifSegment();
			
			if(nb_jif_segment == 0) {
				ictena.desktopPane.fermerJif();
			}
			
			/*****************enlever proprement la jif segment courante s'il y en a une*****************/
			int position = 0 ;
			int nb_jif_segment_desiconified = ictena.desktopPane.nbJIFSegmentDesiconified();
			// With fewer than three deiconified segment windows the new window takes that count as
			// its position, e.g. one open window gives position 1; with exactly three, deplacer
			// runs and position is 2; with more than three nothing is moved and position stays 0.
			if(nb_jif_segment_desiconified<3) {

				ictena.desktopPane.deplacer_ss_fermer();
				position = nb_jif_segment_desiconified;
			} else if (nb_jif_segment_desiconified == 3) {

				ictena.desktopPane.deplacer();
				position = 2;
			}
			/*********************************************************/		
			
			jifs = new JIFDico(ictena, dico_modele, position );
			
			ictena.desktopPane.setVisible(true);		
			ictena.desktopPane.add(jifs); 		
			
			try {
				// A veto is ignored; the window is still initialised and filled.
				jifs.setSelected(true);
			} catch (PropertyVetoException e) {}
			
			jifs.initialise();
			jifs.majSpinner();
			jifs.majDonnees(0);				

			}catch (Exception e1){				

				// Any exception while reading or displaying ends here; windows already closed or
				// moved stay that way.
				JOptionPane.showMessageDialog(ictena.panel,"Erreur  : \n \t votre dictionnaire ne s'affiche pas  ActionChangerSegmentation");
			}	
		
	}
	
}
