package Utiles.mise_en_page;

import java.awt.Toolkit;
import java.util.HashSet;
import java.util.Set;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Force une transformation en majuscule des lettres tapées au clavier.
 *  Les caractères non lettres ne sont acceptés que s'ils sont autorisés, les lettres interdites sont refusées.
 */
public class PlainDocumentLettresEnMajuscules extends PlainDocument
{
	
	private static final long serialVersionUID = 0L;


    private int maxlength;

/**
 * liste des caractères non lettres autorisés et ne devant pas etre mis en majuscules
 */
    private Set<Character> listeCaracteresAutorisees;

    /**
     * liste des caractères lettres non autorisés et ne devant pas etre acceptés
     */
    private Set<Character> listeCaracteresInterdits;


    /**
     * Instancie un PlainDocument
     * @param maxlength nb max de caractères dans le Document . Si on met 0 , il n'y a pas de contrainte
     * @throws IllegalArgumentException si maxlength < 0
     * @param listeCaracteresAutorisees. . Caractères non lettres autorisés
     * @param listeCaracteresInterdits. . liste des caractères interdits en saisie
     */
    public PlainDocumentLettresEnMajuscules( int maxlength , Set<Character> listeCaracteresAutorisees, Set<Character> listeCaracteresInterdits ) {
      if (maxlength < 0)
         throw new IllegalArgumentException ("La nombre maximal de caractères autorisé pour ce champ ne peut-être une valeur négative.");
         this.maxlength = maxlength;

        if (listeCaracteresAutorisees==null){
            this.listeCaracteresAutorisees = new HashSet<Character>();
        }         else  {
            this.listeCaracteresAutorisees = listeCaracteresAutorisees;
        }

        if (listeCaracteresInterdits==null){
            this.listeCaracteresInterdits = new HashSet<Character>();
        }         else  {
            this.listeCaracteresInterdits = listeCaracteresInterdits;
        }
    }
   
    @Override
    public void insertString(int offset, String text, AttributeSet attributes)
    throws BadLocationException  {
      
    int nbCaracterePresentActuellementDansLeChamp = 0;
    Character c;
    boolean isLettre;
    
    nbCaracterePresentActuellementDansLeChamp = this.getLength();
    if  ( (text == null) || ( nbCaracterePresentActuellementDansLeChamp == maxlength && maxlength > 0  ))
      Toolkit.getDefaultToolkit().beep();
    else 
      {
      StringBuffer str = new StringBuffer();
      int nb = text.length();

// verification caractère par caractère que l'on a une lettre ; le cas échéant on la met en majuscule
// si ce n'est pas une lettre , on ne la garde que si elle est autorisée
      for (int i = 0 ; i < nb ; i++) {
          c = Character.valueOf(text.charAt(i));
          isLettre = Character.isLetter(c.charValue());
          if ( isLettre  && ! this.listeCaracteresInterdits.contains(c)) { 
            str.append(new String (c+"").toUpperCase());
          }  else if ( (! isLettre && this.listeCaracteresAutorisees.contains(c)) ) {
            str.append(new String (c+""));
        }
      }

      if (str.toString().equals(""))
        return;
      
      if (maxlength == 0 || nbCaracterePresentActuellementDansLeChamp + str.length() <= maxlength)
        super.insertString(offset, str.toString(), attributes);
      else {
        Toolkit.getDefaultToolkit().beep();
        super.insertString(offset, str.substring(0, maxlength - nbCaracterePresentActuellementDansLeChamp), attributes);
      }
    }
  }
  
}
