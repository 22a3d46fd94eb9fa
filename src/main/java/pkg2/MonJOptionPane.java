/*
 * Asks the user for a name for a linguistic phenomenon model and re-asks until the name is
 * accepted. It returns null when the first dialog is cancelled.
 */
package pkg2;

import javax.swing.JOptionPane;

import brirerel.DBRechercheBrirerel;

public class MonJOptionPane {
    
    /**
     * Maximum accepted name length; it is also quoted in the error message.
     */
    int taille = 30 ;
    
    public MonJOptionPane(){
    
    };
    
    public String formulaireNomBrirerel(JIFRecherche jifr){

            String resultat = JOptionPane.showInputDialog(jifr ,"Nom de votre modéle de phénomène linguistique","Phénomène linguistique ",JOptionPane.QUESTION_MESSAGE) ;

            if(resultat == null)
                        return null ;

            DBRechercheBrirerel dbrp = new DBRechercheBrirerel();
            dbrp.recherche_cle_brirerel(jifr.ictena.projetCourant,resultat);

            // The name is re-asked while any check fails: it is not letters, digits and _ per
            // Config.estLettresChiffres, it is longer than taille, it is empty, or
            // DBRechercheBrirerel finds it for the current project (count above 0). For example,
            // a 31-character name loops once more.
            while((!(Config.estLettresChiffres(resultat)) || (!(resultat.length()<= taille)) || (resultat.equals(""))) || (dbrp.recherche_cle_brirerel(jifr.ictena.projetCourant,resultat) > 0)) {

                if(resultat == null)
                    return null ;

                // A single message lists every rule, because the loop does not say which check
                // failed.
                resultat = JOptionPane.showInputDialog(jifr ,"ERREURS : " +
                                "\n - Seules les lettres non accentuées, les chiffres et _ sont autorisés." +
                                "\n - Nombre de caractères inférieurs à " +taille+
                                "\n" +
                                " - Ce nom existe déjà " +
                                "\n" +
                                " - Merci de saisir le nom de votre modèle à nouveau.",
                                "Phénomène linguistique" ,JOptionPane.QUESTION_MESSAGE) ;
            }
        return resultat ;
    }
    
    
}
