/*
 * Asks for a text file to write to as soon as it is constructed, through an open dialog with a
 * .txt filter. Only an approved choice fills fichierResultat, with .txt forced at the end.
 * Cancelling leaves it empty, which JIFApercu reads as no file chosen.
 */
package pkg2;

import javax.swing.JFileChooser;
import javax.swing.JFrame;

public class JFileChooserSauvegarde extends JFileChooser
{
    String fichierResultat = "";


    public JFileChooserSauvegarde(JFrame frame) 
    {
        super();
        int returnVal=0;
        try 
        {
            FiltreSimple txt = new FiltreSimple("Fichiers textes", ".txt");
            addChoosableFileFilter(txt);
            returnVal = showOpenDialog(frame);
        } catch(Exception ex) {System.out.println("Pb d'affichage du JFileChooser"+ex);}
        if(returnVal == JFileChooser.APPROVE_OPTION)
        {
            // The path is rebuilt from the current directory and the chosen name, then verifie_nom
            // adds the extension: a file notes in directory dir gives dir/notes.txt.
            fichierResultat =(this.getCurrentDirectory()).getAbsolutePath()+java.io.File.separator+(this.getSelectedFile()).getName();
            verifie_nom();
        }
    }


    /** getter fichier résultat **/
    public  String getFichierResultat()
    {
      return fichierResultat ;
    }

    // Valide le chemin du fichier resultat
    public void verifie_nom()
    {
      // The check is case-sensitive, so a name ending in .TXT still gets .txt appended.
      if (!fichierResultat.endsWith(".txt"))
              fichierResultat += ".txt";
    }
}
