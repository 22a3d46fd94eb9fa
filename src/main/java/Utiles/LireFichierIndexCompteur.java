/*
 * Reads a text file and keeps the number written after a given key. Each matching line overwrites
 * the count, so the last one wins.
 */
package Utiles;

import java.io.File;

public class LireFichierIndexCompteur extends LireFichier {
  String index;
  int nb_concordance=0;

  public LireFichierIndexCompteur(String fichier, String index){
      nomFichier = fichier;
      this.index = index;
       File fichierfile=new File(fichier);
      // Nothing is read, and the count stays 0, when the path is not a regular file or the key is
      // empty.
      if(fichierfile.isFile()&&(index!=null&&index.length()>0))
          Lire();
  }

   @Override
  public void traiter_ligne() {
      if(line==null||line.length()==0) return;
      line=line.trim();
      if(line.startsWith(index)){
          // One separator character after the key is skipped; for key abeille, the line "abeille
          // 12" yields "12" and a count of 12.
          String nb_chaine=line.substring(index.length()+1);
          if(MaChaine1.estNombre(nb_chaine))
              nb_concordance=Integer.parseInt(nb_chaine);
      }
  }

   public int getNbConcordance(){
       return nb_concordance;
   }

   public static void main(String[] args) {
       // test
       LireFichierIndexCompteur lfic=new LireFichierIndexCompteur("./PROJETS/fourier2/index/abeille/index_quantite.txt","abeille");
       System.out.println(lfic.getNbConcordance());
   }

}
