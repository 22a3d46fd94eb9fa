/*
 * Makes a JTextField show only digits by keeping its own copy of the text. On key press, a digit
 * character is appended to chaineAFormatter and cpt goes up, while backspace removes the character
 * at position cpt-1 and cpt goes down, never below 0. On key release the field text is replaced by
 * the buffer, so any non-digit typed disappears again. cpt therefore mirrors the buffer length and
 * decides which character backspace deletes.
 */
package pkg2;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JTextField;

public class NumFormatter {
    
    private boolean numerique;
    /**
     * Reference table of the ten ASCII digits that estNumerique compares against.
     */
    private final static char[] chiffre = {'0','1','2','3','4','5','6','7','8','9'};
    
    //jtextField pour formatter
    private JTextField field ;
    
    //conteneur pour les caractères à afficher
    private StringBuffer chaineAFormatter ;
    
    /**
     * Number of digits kept so far; it must stay equal to the buffer length for backspace to
     * remove the last character.
     */
    private int cpt =0;
    
    
        public NumFormatter(final JTextField textField){

            this.field = textField;

            chaineAFormatter = new StringBuffer();
            
             field.addKeyListener( new KeyAdapter(){

                    public void keyPressed( KeyEvent evt ){

                        // Digits are recognised by the character, backspace by the key code,
                        // because backspace carries no printable character.
                        if (estNumerique(evt.getKeyChar())){
                            
                            cpt ++;
                             //on rempli la String
                            chaineAFormatter.append(evt.getKeyChar());
                            
                            
                        } else if(evt.getKeyCode() == KeyEvent.VK_BACK_SPACE){
                            //ON EFFACE AUSSI !!!
                            chaineAFormatter = new StringBuffer(retraitLettre(chaineAFormatter.toString(),cpt));
                            // e.g. buffer "123", cpt 3: backspace removes index 2, giving "12" and
                            // cpt 2.
                            cpt --;
                            // Backspace on an empty buffer would otherwise push cpt to -1.
                            if(cpt <= 0)
                                cpt = 0 ;
                        }
                    }
              });

              field.addKeyListener( new KeyAdapter(){

                    public void keyReleased( KeyEvent evt ){

                       //on met la String dans le champs texte
                         field.setText(chaineAFormatter.toString());
                    }
              });

        }
        
      /**
       * Copies tmp while skipping position index-1; a string of 0 or 1 characters gives an empty
       * string whatever the index.
       */
      private String retraitLettre(String tmp, int index){

        StringBuffer buffer = new StringBuffer();

        boolean petit= false;
        
        if(tmp.length() <= 1)
           petit = true;

        if(!petit)
        for(int i=0 ; i<tmp.length() ; i++)
            if(!(i == index-1))
                buffer.append(tmp.charAt(i));

        return buffer.toString();
        }

         //vérifie si c'est chiffre
        private boolean estNumerique(char charATester){

                // Also leaves the result in the field numerique, overwriting it on every call.
                numerique = false;
                boolean numeriqueUneFois = false;

                for(int i=0 ; i<= 9 ; i++){

                  if (charATester == chiffre[i])
                      numeriqueUneFois=true;
                }

                if (numeriqueUneFois)
                    numerique = true;
                else
                    numerique = false;

            return numerique;
        }
}
