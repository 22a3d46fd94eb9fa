package Utiles;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Lit un fichier ligne par ligne ; chaque ligne est traitée par traiter_ligne.
 * Le nombre de StringBuffer pour stocker l'info peut être donné au constructeur.
 */
public class LireFichier {
        public String nomFichier;
    public   String line;
    public ArrayList<StringBuffer> liste_sb;
    /**
     * Filled only by subclasses that override traiter_ligne; the base class never adds to it.
     */
    ArrayList<String> liste_initiale=new ArrayList<String>();

    /**
     * Constructeur
     */
    public LireFichier(){
        
    }
    public LireFichier(String nomFichier) {
        this.nomFichier = nomFichier;
        line="";
        liste_sb=new ArrayList<StringBuffer>();
        // Reading starts in the constructor, so a subclass's traiter_ligne runs before that
        // subclass's own field initialisers and constructor body.
        Lire();
     }


    public LireFichier(String nomFichier,int nb_stringBuffer) {
    this.nomFichier = nomFichier;
        line="";
        liste_sb=new ArrayList<StringBuffer>();
        for(int j=0;j<nb_stringBuffer;j++){
            liste_sb.add(j,new StringBuffer());
        }
        Lire();
    }

    /**
     * Lit les lignes du fichier et les traite une à une
     */
    public void Lire() {
        try {
            FileReader fr = new FileReader(nomFichier);
            BufferedReader br = new BufferedReader(fr);
            try {
                int lineNb = 1;
                // Each line is left in the public field line before traiter_ligne is called, which
                // is how subclasses receive it.
                while ((line = br.readLine()) != null) {
                       traiter_ligne();
                    lineNb++;
                }
                br.close();
                fr.close();
            } catch (IOException ex1) {
                // Read errors are only printed, so callers get whatever was collected before the
                // failure.
                System.out.println("\n\nErreur : les fichiers ne sont pas lus");
            }

        } catch (FileNotFoundException ex) {
            System.out.println("\n\nErreur : les fichiers ne sont pas trouvés");
        }
    }
   
    /*
     * traite la ligne courante
     */
    public void traiter_ligne(){
        
    }

public ArrayList<StringBuffer> getListeSb(){
    return liste_sb;
}

public void setListeSb( ArrayList<StringBuffer> liste){
      liste_sb=liste;
}


}
