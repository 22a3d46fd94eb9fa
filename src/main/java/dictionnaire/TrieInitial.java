package dictionnaire;

import Utiles.Comparateur.CompareIntDesc;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import pkg2.Config_segmenter;
import pkg2.Segment_text;

/**
 * tri des segments du fichier d'articles
 * un premier tri tient compte de la casse,
 * le trieSsCasse ne tient compte ni de la casse ni des accents remplacables
 * et regroupe les formes elidees avec leur forme complete
 */

public class TrieInitial {

    
    Integer[] tab_elide_num;
    Integer[] tab_elide_c_num;
    /**
     * itérateur d'un arbre de types segments text
     */
    Iterator<Segment_text> iterator0;
    /**
     * arbre
     */
    TreeSet<Segment_text> arbre0;
    /**
     * itérateur du résultat final
     */
    Iterator<Segment_text> iterator1;

    ProprietesDico prop=new ProprietesDico();
    
    
    public Iterator<Segment_text> getIterator0(){return iterator0;}

    /**
     * si on fait appel à cette fonction c'est que le nouveau trie a été fait
     * résultat c'est  iterator1 sinon c'est le getiterator0 le résultat
     * @return
     */
   public  Iterator<Segment_text> getIterator1(){return iterator1;}
    
  
    /**
     * faire notre tri
     */
    public void trie(HashMap<String,Segment_text> listeSegments){
        trieAcCasse(listeSegments);
        try {
        // If loading fails the message is printed and execution goes on, so the tab_ arrays below
        // are null and throw.
        prop.getProperties();
        } catch (IOException ioe){
            System.out.println("fichier ds elides pas trouves");
        }
  
        // Both arrays are sized from tab_elide and filled in one loop, which assumes the two
        // property lists have equal length.
        tab_elide_num=new Integer[prop.tab_elide.length];
        tab_elide_c_num=new Integer[prop.tab_elide_c.length];
        
        for (int i=0;i<prop.tab_elide.length;i++){
            // -1 marks a form not seen in the text; noteElide later overwrites it with its index
            // in the merged list.
            tab_elide_num[i]=-1;
            tab_elide_c_num[i]=-1;
        }
        trieSsCasse();
        // iterator0 was consumed by trieSsCasse, so a fresh one is taken for callers of
        // getIterator0.
        iterator0=arbre0.iterator();        
    }
    
    
    private void noteElide(String chaine,int place){
        for (int i=0;i<prop.tab_elide.length;i++){
            String s=prop.tab_elide[i];
            // A string matching an elided form returns early, so it is never also recorded as a
            // complete form.
            if  (s.equals(chaine)){
                tab_elide_num[i]=place;
                return;
            }
            s=prop.tab_elide_c[i];
            if  (s.equals(chaine)){
                tab_elide_c_num[i]=place;
            }
            
        }
    }
    /**
     * construction de l'arbre
     * @param listeSegments
     */
    public void trieAcCasse(HashMap<String,Segment_text> listeSegments){
        arbre0=new TreeSet<Segment_text>(new CompSegments());        
        Set lesEntrees=listeSegments.entrySet();
        Iterator it=lesEntrees.iterator();
        while (it.hasNext()){
            Map.Entry<String,Segment_text> e=
                    (Map.Entry<String, Segment_text>) it.next();
            String cle=e.getKey();
            Segment_text seg_text=e.getValue();
            // The map key overwrites the segment's word, so the key, not the stored word, decides
            // order in the tree.
            seg_text.setMot(cle);
            
            arbre0.add(seg_text);            
        }
        iterator0=arbre0.iterator();        
    }
    
    
    public void trieSsCasse(){ 
        
        String mot_min_ancien="";
        String mot_plus;
        int type_ancien=0;
        int qtt_ancien=0;        
        
        ArrayList<Segment_text> nv_liste=new ArrayList();
        
        int plus=0;
        while (iterator0.hasNext()){
            Segment_text seg_plus=iterator0.next();
            mot_plus=seg_plus.getMot();
            String mot_min_plus=mot_plus.toLowerCase();
            
            //si c'est des accents aigus ou graves tombantes, on les remplace par accents sans
            if (estRemplacable(mot_min_plus)){ 
                //on ne cherche pas à remplacer si le mot contient un circonflexe
                if (!prop.contientLettresCirconflexe(mot_min_plus)){
                    mot_min_plus=remplaceAccent(mot_min_plus);
                }
            }
            // Words equal after lowercasing and accent replacement are adjacent only if
            // CompSegments orders them together; the counts are then summed.
            if (mot_min_ancien.equals(mot_min_plus)){
                //on garde le type ancien = type le plus fort
                //que l'on mettra donc à la fin dans le segment
                qtt_ancien+=seg_plus.getQuantite(); 
            }
            else {
                //on a passe ds mot_ancien et on tombe sur une autre categorie
                if (plus>0){
                    // UTA_MOT_COMM_MAJ is stored as UTA_MOT_COMM_MIN when a group is closed.
                    if (type_ancien==Config_segmenter.UTA_MOT_COMM_MAJ){type_ancien=Config_segmenter.UTA_MOT_COMM_MIN;}
                    nv_liste.add(new Segment_text(qtt_ancien,type_ancien,mot_min_ancien));
                    // Index recorded is the position in nv_liste, used later for removal by index.
                    noteElide(mot_min_ancien,nv_liste.size()-1);
                }
                qtt_ancien=seg_plus.getQuantite();
                type_ancien=seg_plus.getType();
                mot_min_ancien=mot_min_plus;
                
            } 
            plus++;
        }        
        //on met ici le dernier mot
        nv_liste.add(new Segment_text(qtt_ancien,Config_segmenter.UTA_MOT_COMM_MIN,mot_min_ancien));
        noteElide(mot_min_ancien,nv_liste.size()-1);
        
        remplacementElide(nv_liste);
    }
    
    
    public void remplacementElide(ArrayList<Segment_text> nv_liste){
        
        TreeSet<Integer> liste_a_enlever=new TreeSet(new CompareIntDesc());
        TreeSet<Segment_text> a_ajouter=new TreeSet(new CompSegments());
        for (int i=0;i<prop.tab_elide.length;i++){
            int place=tab_elide_num[i];
            int place_c;
            place_c=tab_elide_c_num[i];
            // Both forms present: the complete form's entry is replaced in place by one carrying
            // both counts, and the elided entry is queued for removal. Example: j' with 4 and je
            // with 3 give je with 7.
            if (tab_elide_c_num[i]>-1 && tab_elide_num[i]>-1){
                Segment_text seg=nv_liste.get(place);
                Segment_text seg_c=nv_liste.get(place_c);
                Segment_text seg_nv=new Segment_text(seg.getQuantite()+seg_c.getQuantite(),
                        seg.getType(),seg_c.getMot());
                //ajoutons seg_nv à la liste puis enlevons seg_c
                nv_liste.remove(place_c);
                nv_liste.add(place_c, seg_nv);
                liste_a_enlever.add(tab_elide_num[i]);
            }
            else if (tab_elide_c_num[i]==-1 && tab_elide_num[i]>-1){
                //la forme elidee est presente dans le texte
                //mais pas la forme complete
                Segment_text seg=nv_liste.get(place);
                liste_a_enlever.add(tab_elide_num[i]);
                
                a_ajouter.add(new Segment_text(seg.getQuantite(),seg.getType(),
                        prop.tab_elide_c[i]));                
            }
            
        }

        //la liste à enlever est ordonnée de façon decroissante
        //pour que les suppressions ne decalent pas les indices restants
        if (!liste_a_enlever.isEmpty()){
            Iterator<Integer> iterateurEnlever=liste_a_enlever.iterator();
            while (iterateurEnlever.hasNext()){
                int next=iterateurEnlever.next();
                // Removing by int index, not by object; the descending order keeps earlier queued
                // indices valid.
                nv_liste.remove(next);
            }
        }
        if (!a_ajouter.isEmpty()){
            for (Segment_text s:a_ajouter){
                nv_liste.add(s);
            }
            // Added segments are appended at the end, so the list is re-sorted through a tree; a
            // segment equal by CompSegments to an existing one is dropped.
            TreeSet<Segment_text> arbreFinal=new TreeSet(new CompSegments());
            Iterator<Segment_text> it = nv_liste.iterator();
            while (it.hasNext()){
                Segment_text seg_text=it.next();            
                arbreFinal.add(seg_text);            
            }
            iterator1=arbreFinal.iterator();
        } 
        else {
            // Without additions the list keeps the order produced by trieSsCasse.
            iterator1=nv_liste.iterator();
        }   
       
    }
    
    /**
     * 
     * @param mot
     * @return true si le mot n'est pas dans la liste des mots à ne pas remplacer par des accents
     * qui est dans le fichier dico.properties
     */
    private boolean estRemplacable(String mot){
        return prop.estRemplacable(mot);
    }
    
    /**
     * 
     * @param mot
     * @return le mot dont on a remplacé les accents s'il y en avait
     */
    private String remplaceAccent(String mot){        
        return prop.remplaceAccent(mot);        
    }
    
    /**
     * test de trie
     * @param args
     */
    public static void main(String[] args){
        TrieInitial tri=new TrieInitial();
        ArrayList<String> articlesASegmenter=new ArrayList();
        String[] nom_nv_fichier={"./dico/seg0.xml","./dico/seg1.xml"};
        
        HashMap<String,Segment_text> liste_seg=new HashMap();  
        liste_seg.put("debut",new Segment_text(4,0 , "debut"));
        liste_seg.put("je",new Segment_text(3,0 , "je"));
        liste_seg.put("milieu",new Segment_text(4,0 , "milieu"));
        liste_seg.put("j'",new Segment_text(4,0 , "j'"));
        liste_seg.put("fin",new Segment_text(4,0 , "fin"));
        liste_seg.put("t'",new Segment_text(4,0 , "t'"));
        liste_seg.put("se",new Segment_text(4,0 , "se"));
        liste_seg.put("jusque",new Segment_text(2,0 , "jusque"));
        liste_seg.put("jusques",new Segment_text(5,0 , "jusques"));
        liste_seg.put("jusqu'",new Segment_text(7,0 , "jusqu'"));
        liste_seg.put("élève",new Segment_text(7,0 , "élève"));
        liste_seg.put("Eleve",new Segment_text(2,0 , "Eleve"));
        liste_seg.put("ou",new Segment_text(2,0 , "ou"));
        liste_seg.put("où",new Segment_text(1,0 , "où"));
        liste_seg.put("A",new Segment_text(7,0 , "A"));
        liste_seg.put("à",new Segment_text(2,0 , "à"));
        liste_seg.put("a",new Segment_text(3,0 , "a"));
        tri.trie(liste_seg);
                
        EnregistreXML xMLSegmentation;
        xMLSegmentation = new EnregistreXML(tri.getIterator0(),nom_nv_fichier[0],articlesASegmenter,new ArrayList(),0);
        xMLSegmentation.enregistrer();
        xMLSegmentation = new EnregistreXML(tri.getIterator1(),nom_nv_fichier[1],articlesASegmenter,null,0);
        xMLSegmentation.enregistrer();
        System.out.println("fini ");
    }
}
