package index;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.JOptionPane;

import pkg2.Ictena;

/**
 * Action ActionChangerIndex listener 
 * définit une action pour le choix de l'index, 
 */
public class ActionChangerIndex implements ActionListener {
    
    String rep_index;
    Ictena ictena;
    String index_courant;
    String ch_index;
    
    /**
     * Constructeur pour l'action de changement de l'index
     * @param ictena
     */
    public ActionChangerIndex(Ictena ictena){
        this.ictena=ictena;
    }
    
    /**
     * Constructeur qui lance directement le changement de l'index
     * @param ictena
     * @param rep_index
     */
    public ActionChangerIndex(Ictena ictena,String rep_index){
        // This constructor and the next one run the change immediately, so ictena must already be
        // fully set up.
        this.ictena=ictena;
        this.rep_index=rep_index;
        changerIndex();
    }
     /**
     * @param ictena
     * @param rep_index
     * @param ch_index
     */
    public ActionChangerIndex(Ictena ictena,String rep_index,String ch_index ){
        this.ictena=ictena;
        this.rep_index=rep_index;
        this.ch_index=ch_index;
        
        changerIndex();
    }
    
    /**
     * 
     * @param e
     */
    public void actionPerformed(ActionEvent e) {        
        // The action command carries the index directory to search.
        rep_index=e.getActionCommand();
        changerIndex();
    }
        
    private void changerIndex(){
        // Open internal frames are closed before the search.
        ictena.desktopPane.fermerJif();
        DBRechercheIndex dbRechercheIndex=new DBRechercheIndex();
        ArrayList<String> liste=dbRechercheIndex.rechercheIndex(ictena.projetCourant, rep_index);
        // A null or empty result only shows a dialog; no view is built and ch_index is left
        // unchanged.
        if (liste==null || liste.size()==0){
            //message pas d'index
            JOptionPane.showConfirmDialog(ictena.desktopPane,"Nous n'avons trouvé aucun index");
        } else {
            Vector dataTable=new Vector();
            //on prend le premier element, si aucun index de la liste n'est demandé
            if (ch_index == null || !liste.contains(ch_index)) {
                ch_index=liste.get(0);
            }
            ictena.desktopPane.fermerJif();           
            //        construction View et Controller    
            IndexController controller=
                    new IndexController(dataTable,liste,ictena,rep_index,ch_index);
            controller.displayViews();
        }
    }
}
