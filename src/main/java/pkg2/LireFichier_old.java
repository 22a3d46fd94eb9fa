/*
 * Base line reader that opens nomFichier, pulls it through a BufferedReader and calls the
 * overridable traiter_ligne hook once per line, with the current text in the public field line.
 * The hook does nothing here, so subclasses supply the per-line work. Constructors set the file
 * name, and optionally liste_sb, and then read at once. Missing or unreadable files are reported
 * on standard output rather than thrown.
 */
package pkg2;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.TreeSet;

public class LireFichier_old {

    public String nomFichier ;
    public String line ;
    public ArrayList<StringBuffer> liste_sb ;
     TreeSet<String> tree ;
     
     public LireFichier_old(){
         
     }
    public LireFichier_old(String nomFichier){
        
        this.nomFichier = nomFichier ;
        this.line = "" ;
        liste_sb = new ArrayList<StringBuffer>() ;
        Lire() ;
    }
    
    public LireFichier_old(String nomFichier,int nb_stringBuffer){
        
        this.nomFichier = nomFichier ;
        this.line = "" ;
        liste_sb = new ArrayList<StringBuffer>() ;
        
       // Pre-fills liste_sb with nb_stringBuffer empty buffers at indexes 0 to nb_stringBuffer-1,
       // so callers can fetch a buffer by index; zero or a negative count leaves the list empty.
       for(int j=0 ; j<nb_stringBuffer; j++){
           liste_sb.add(j, new StringBuffer());
       }
        Lire() ;
    }
    
    
      public LireFichier_old(TreeSet<String> tree){
        
        this.tree = tree ;
        Lire() ;
    }
    
    public void Lire(){

        if (nomFichier == null) { // sans nom de fichier, comme un fichier introuvable
            System.out.println("\n\nErreur : les fichiers ne sont pas trouvés" );
            return;
        }
        try{

            FileReader fr = new FileReader(nomFichier) ;
            BufferedReader br = new BufferedReader(fr) ;
            
            
            try{
                int lineNb = 1 ;
                
  
            // line is reassigned on every pass, and traiter_ligne reads it from the field rather
            // than from a parameter; it is null once the loop ends.
            while ((line = br.readLine()) != null){
                            
                 traiter_ligne() ;
                 lineNb++ ;
            }
                            br.close() ;
                            fr.close() ;
            }catch(IOException ex1) {
                            System.out.println("\n\nErreur : les fichiers ne sont pas lus" );
                        }  
        }
        catch(FileNotFoundException ex) {
		System.out.println("\n\nErreur : les fichiers ne sont pas trouvés" );
	} 
    }
    
    
    /**
     * Hook that runs once for each line read, after line has been set; overrides put their
     * per-line processing here.
     */
    public void traiter_ligne(){
        
    }

    public ArrayList<StringBuffer> getListeSb() {
        return liste_sb;
    }

    public void setListeSb(ArrayList<StringBuffer> liste) {
        this.liste_sb = liste;
    }
    
    
    
    
   
}
