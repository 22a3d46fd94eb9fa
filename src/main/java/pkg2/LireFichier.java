package pkg2;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.TreeSet;

/**Classe utilisée pour lire le contenu d'un fichier texte ligne par ligne pour faciliter le traitement de ces dernières
 */
public class LireFichier
 {   
    
    /** nom du fichier à lire
     */
    public String nomFichier;
    /**
     * ligne courante du fichier texte
     */
    public String line;
    /**
     * Optional buffers that subclasses fill in traiter_ligne; the second constructor creates
     * nb_stringBuffer empty ones ahead of time.
     */
    public ArrayList<StringBuffer> liste_sb;
    
    /**
     * arbre avec ordre alphabétique important
     */
    TreeSet<String> tree;
    
    /**
     * Le constructeur par défaut
     */
    public LireFichier()
    {
        
    }

    /**
     * Constructeur du LireFichier, il faut lui passer le nom du fichier
     */
    public LireFichier(String nomFichier) 
    {
        this.nomFichier = nomFichier;
        line = "";
        liste_sb = new ArrayList<StringBuffer>();
        // Lire is called from the constructor, so an override of traiter_ligne runs before the
        // subclass's own fields are initialised.
        Lire();
    }
    public LireFichier(String nomFichier, int nb_stringBuffer) 
    {
        this.nomFichier = nomFichier;
        line = "";
        liste_sb = new ArrayList<StringBuffer>();
        for (int j = 0; j < nb_stringBuffer;j++) liste_sb.add(j, new StringBuffer());
        Lire();
    }
 
    /**
     * nomFichier is not set by this constructor, so Lire finds no file name and reports the file
     * as not found.
     */
    public LireFichier(TreeSet<String> tree) 
    {
        this.tree = tree;
        Lire();
    }

    /**
     * LIT le FICHIER ligne par ligne. Il ne FAUT PAS METTRE de TRAITEMENT ici
     */
    public void Lire()
    {
        if (nomFichier == null) // sans nom de fichier, comme un fichier introuvable
        {
            System.out.println("\n\nErreur : les fichiers ne sont pas trouvés");
            return;
        }
        try 
        {
            FileReader fr = new FileReader(nomFichier);
            BufferedReader br = new BufferedReader(fr);
            try{
                int lineNb = 1;
                
                // est ce que la ligne est nulle ? non donc ...
                while ((line = br.readLine()) != null) 
                        {
                            // line holds the current line during this call; subclasses read the
                            // field instead of receiving a parameter.
                            traiter_ligne();    //méthode à surcharger dans les classes dérivées
                     
                            lineNb++;
                        }
                // The readers are closed only when the read succeeds; after an IOException they
                // stay open.
                br.close();
                fr.close();
            }
            catch (IOException ex1)
                   {
                            // Read errors are only printed to the console, and the lines already
                            // processed are kept.
                            System.out.println("\n\nErreur : les fichiers ne sont pas lus");
                   }
        }
        catch (FileNotFoundException ex) 
           {
                System.out.println("\n\nErreur : les fichiers ne sont pas trouvés");
           }
     
        
        
        
    }

   /**
     * Traitement de la ligne courante, à surcharger dans les classes dérivées
     */
    public void traiter_ligne()
    {
                
    }
        
    
    public ArrayList<StringBuffer> getListeSb(){
        return this.liste_sb;
    }
    public void setListeSb(ArrayList<StringBuffer> liste){
        this.liste_sb = liste;
}
}
