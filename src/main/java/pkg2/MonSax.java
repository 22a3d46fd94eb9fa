/*
 * Carries the results of a parse: the paragraph text, the keyword report, zooms, sources, the list
 * of tags and accumulated error text, exposed through getters. Nothing here fills the data fields.
 * The three message strings are prefixes for parser-configuration, XML-content and I/O errors.
 */
package pkg2;

import java.util.ArrayList;
import java.util.TreeSet;

public class MonSax {

    StringBuffer paragraphe;
    StringBuffer compteRenduMotCle;
    ArrayList zooms;
    TreeSet sources;
    ArrayList listeBalises;
    Article a;


    /**
     * Created at construction, so error text can be appended without a null check.
     */
    StringBuilder erreur = new StringBuilder();
    String erreurparse="MonSAx : Erreur de configuration du parseur ";
    String erreurBalise="MonSAx : Erreur dans votre fichier XML : ";
    String erreurIO="MonSAx : Erreur d'entrée et sortie";


    public MonSax(){}

    public StringBuffer getParagraphe(){
        return this.paragraphe;
    }
    public StringBuffer getCompteRenduMotCle(){
        return compteRenduMotCle;
    }
    public ArrayList getZooms(){
        return zooms;
    }
    public TreeSet getSources(){
        return sources;
    }
    public ArrayList getBalises(){
        return listeBalises;
    }
    /**
     * Never hands back null: a missing builder is replaced by a new empty one, which is not
     * stored.
     */
    public StringBuilder getErreur(){
        if(erreur!=null)
            return erreur;
        else
            return new StringBuilder();
    }
    public static void main(String [] args)
    {
        }









}
