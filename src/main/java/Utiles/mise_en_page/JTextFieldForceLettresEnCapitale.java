package Utiles.mise_en_page;

import java.util.HashSet;
import java.util.Set;

import javax.swing.JTextField;

/**
 * Ce JTextField , allant déclencher un PlainDocument spécifique , force les caractères saisis en lettres capitales.
 * Il permet de définir une longueur maximale
 */
public class JTextFieldForceLettresEnCapitale
    extends JTextField {
	
	private static final long serialVersionUID = 0L;
	
    private static int TAILLE_PAR_DEFAUT = 20;

/**
 * liste des caractères non lettres autorisés et ne devant pas etre mis en majuscules
 */
    private Set<Character> listeCaracteresAutorisees = new HashSet<Character>();

    /**
     * liste des caractères lettres non autorisés et ne devant pas etre acceptés
     */
    private Set<Character> listeCaracteresInterdits = new HashSet<Character>();


    // ------------------- les constructeurs ------------
    public JTextFieldForceLettresEnCapitale(int maxLength) {
      super();
      setDocument(new PlainDocumentLettresEnMajuscules(maxLength,listeCaracteresAutorisees , listeCaracteresInterdits  ));
    }

    public JTextFieldForceLettresEnCapitale(String text) {
      super();
      setDocument(new PlainDocumentLettresEnMajuscules(TAILLE_PAR_DEFAUT, listeCaracteresAutorisees , listeCaracteresInterdits ));
      setText(text);
    }

    public JTextFieldForceLettresEnCapitale(int maxLength, String text) {
      super();
      setDocument(new PlainDocumentLettresEnMajuscules(maxLength, listeCaracteresAutorisees , listeCaracteresInterdits   ) );
      setText(text);
 }
 /**
  * ajoute un caractère non lettre autorisé ne devant pas etre mis en majuscules
  * @param c
  */
    public void ajouterCaractereAutorise(char c) {
        this.listeCaracteresAutorisees.add(Character.valueOf(c));
    }
    /**
     * enleve un caractère non lettre autorisé ne devant pas etre mis en majuscules
     * @param c
    */
    public void enleverCaractereAutorise(char c) {
        this.listeCaracteresAutorisees.remove(Character.valueOf(c));
    }
    
    /**
     * vide la liste des caractères non lettres autorisés ne devant pas etre mis en majuscules
    */
    public void clearListeCaracteresAutorises() {
        this.listeCaracteresAutorisees.clear();
    }

    /**
     * rajoute un caractère que l'on n'autorise pas à saisir
     * @param c
     */    
    public void ajouterCaractereInterdit(char c) {
        this.listeCaracteresInterdits.add(Character.valueOf(c));
    }
    /**
     * enleve un caractère que l'on autorise à saisir
     * @param c 
     */    
    public void enleverCaractereInterdit(char c) {
        this.listeCaracteresInterdits.remove(Character.valueOf(c));
    }
    
    /**
     * vide la liste des caractères que l'on a interdits dans la saisie
    */
    public void clearListeCaracteresInterdits() {
        this.listeCaracteresInterdits.clear();
    }
    
}
