package dictionnaire;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.TreeSet;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;

import pkg2.Segment_text;

/**
 * Lire un fichier xml de type segment_periode (format arboressent valable pour tous les fichiers contenant les segments)
 *     construire une liste triée
 * trier en fonction du paramètres : setTypeTri(nvtypeTri);
 * remplir les variables
 * 
 */
public class JIFDicoModele{
	
	 ArrayList<Segment_text> listeSegmentText;
	 ArrayList<String> listeArticle;
	 ArrayList<String> listeSpinner; 
	 int nbOccurences;
	 String fichier;
	 /**
	  * The same codes are used as JTable column indexes when a header is clicked.
	  */
	 int typeTri;		// 0 = trié sur les mots, 1 = trié sur la fréquence d'apparition, 2 = trié sur le type.
	 int typeCasse;		// 0 = respecte la casse, 1 = ne respecte pas la casse.
	 String nomDico;
	 StringBuilder erreur;
	 
	 public JIFDicoModele( String fichier){
		 
		 this.fichier = fichier;
		 erreur = new StringBuilder();
		 listeSegmentText = new ArrayList();
		 listeArticle = new ArrayList();
		 listeSpinner = new ArrayList();
	}
    
    /**
     * Replaces all three lists before parsing, so a failed parse leaves them empty or partly
     * filled. Errors build up in erreur and are never cleared.
     */
    public void lireFichier(boolean affiche){
    	 listeSpinner=new ArrayList<String>();
         listeArticle=new ArrayList<String>();
         listeSegmentText=new ArrayList<Segment_text>();
        try {
        	 SAXParserFactory fabrique ;
             SAXParser parseur ;
            
             fabrique = SAXParserFactory.newInstance();
             // pas de résolution des entités externes
             fabrique.setFeature("http://xml.org/sax/features/external-general-entities", false);
             fabrique.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
             parseur = fabrique.newSAXParser();
             
             
             LireFichierXML gestionnaire=  new LireFichierXML(this,affiche);
             
             parseur.parse( fichier, gestionnaire );
             //ajoute les erreurs
             if (gestionnaire.getErreur().length()>0)
            	 erreur.append(gestionnaire.getErreur()); 
             else if (listeArticle.isEmpty()){
        	 		erreur.append("nous n'avons pas trouvé d'articles.");
             }                   
        }
        catch ( ParserConfigurationException | IOException  pce) {
            erreur.append(pce);
            System.out.println(pce);
        }
        catch ( SAXException  se ){
        	 erreur.append( se ); 
        }

    }
    
    public String getFichier(){
   	 return fichier;
    }
   
    /**
     * Drops the 4 characters just before ".xml" and adds sort and case; e.g. "dico_0_0.xml" with
     * tri 1, casse 0 gives "dico_1_0.xml". A name without ".xml" throws an exception.
     */
    private String  getNomFichier(){
     	int place_point = fichier.indexOf(".xml");
    	String nom=fichier.substring(0,place_point-4);
    	String nom_fichier=nom+"_"+typeTri+"_"+typeCasse+".xml";
   	return nom_fichier;
    }
    
    
    public ArrayList<Segment_text> getListeSegment(){
    return listeSegmentText;
    }

    void setSegment(Segment_text segment_txt) {
    	this.listeSegmentText.add(segment_txt);	
    			}
    
    public ArrayList<String> getListeArticle(){
        return listeArticle;
    }
    
    public int getNbOccurences(){ return nbOccurences;}
     
    
    public int size(){ return this.getListeSegment().size();}
    
    
    /**
     * A file already sorted for this sort and case pair is read directly. If none exists, the
     * word-sorted file for the same case is read, sorted in memory and saved under the new name.
     */
    public void trier(){
    	initialise();
    	fichier=getNomFichier();
    	
    	File file = new File(fichier);
 		// The sort codes are left as they were on entry, so the cached name matches the one
 		// written below.
 		if (file.isFile() && file.exists()){
     		lireFichier(true);
     		return;
     	}
    	
        TreeSet<Segment_text> nv_tree;
        // triage selon le type demandé :
        if (this.typeTri == 0) 	nv_tree = new TreeSet<Segment_text>(new CompSegments());			// ordre alphabétique
        else if (this.typeTri == 1) nv_tree = new TreeSet<Segment_text>(new CompNbSegments());
        else if (this.typeTri == 2) nv_tree = new TreeSet<Segment_text>(new CompTypeSegments());
        else nv_tree = new TreeSet(new CompSegments());
 	    
        int casse_c=this.typeCasse;
        int tri_c=this.typeTri;
        // Sort code 0 is set for a moment so that getNomFichier points at the word-sorted file. It
        // is put back before the new name is made.
        this.typeTri=0;
        
        // relit le fichier trié sur les mots
        fichier=getNomFichier();
        // affiche false leaves listeSpinner and nbOccurences empty; EnregistreXML receives them in
        // that state.
        int nb_erreur=erreur.length();
        lireFichier(false);
        // a missing or unreadable word-sorted file leaves nothing to sort, and no sorted file is saved
        if (erreur.length()>nb_erreur) {
            this.typeTri=tri_c;
            return;
        }
        for(int i=0;i<listeSegmentText.size();i++){
       	// A TreeSet drops segments its comparator finds equal, so such duplicates are lost.
       	nv_tree.add(listeSegmentText.get(i));
        }
       
	    Iterator iterator_1 = nv_tree.iterator();
	    this.typeCasse = casse_c;
	 	this.typeTri=tri_c;
	    EnregistreXML xmlseg=new EnregistreXML(iterator_1,getNomFichier(),listeArticle,listeSpinner,this.typeTri);
	    xmlseg.enregistrer();
	    erreur.append(xmlseg.getMessageErreur());
	    // le fichier trié qui vient d'être écrit est lu pour être affiché
	    fichier=getNomFichier();
	    lireFichier(true);
    }
    
    public String getNomDico (){
   	 return nomDico;
    }
    
    void setTypeTri(int nvtypeTri){
    	typeTri = nvtypeTri;
    }
    
    
    private void initialise(){
    	 listeSpinner=new ArrayList<String>();  	
         listeArticle=new ArrayList<String>();
    	 nbOccurences=0;
   }
}
