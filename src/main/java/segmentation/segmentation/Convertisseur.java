package segmentation.segmentation;

import Utiles.Fichiers.Fichier;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 *
 * Convertisseur apparenté à segmenter 
 * 
 * La méthode convertisseurANSI_UTF va substituer les caractères spéciaux en ANSI par leur équivalent en UTF-8.
 *  La méthode convertisseurHTML_UTF va remplacer les éventuels codes html par les caractères correspondants en UTF-8
 *   La méthode essaiANSIUTF va vérifier l'intégrité du fichier ansi-utf8.properties
 *  La méthode essaiHTML va vérifier l'intégrité du fichier code_html.properties
 */
 class Convertisseur {

    final int ERREUR_ENCODAGE = 1;
    final int ERREUR_IOEX = 2;
    final int ERREUR_NOTFOUND = 3;
    /**
     * This is 0 until an essai method records one of the three codes above.
     */
    int erreur = 0; // le numero de l'erreur 

    // les properties
    final String FICHIER_ANSI_UTF = "/segmentation/ressources/ansi-utf8.properties";// nom de jar
    final String FICHIER_UTF_ANSI = "/segmentation/ressources/utf8_ansi.properties";
    final String FICHIER_CODE_HTML = "/segmentation/ressources/code_html.properties";
    Properties prop_html;// avec les '#0nn'
    Properties prop_ANSI_UTF;
    Properties prop_UTF_ANSI;
    private String encodage;
    

    /**
     * Un constructeur sans argument
     */
    
    public Convertisseur() {

    }

    /**
     * Pour initialer les éléments de départ pour une segmentation (initalisation des
     * fichiers properties 
     * @throws IOException 
     */
    public void initialise_segmentation() throws IOException {
              
        String  fichier_prop =  FICHIER_CODE_HTML;
        prop_html = new Properties();
        // The resource name starts with '/', so it is looked up from the classpath root, not
        // relative to this package.
        InputStream resourceAsStream = getClass().getResourceAsStream(fichier_prop);
        prop_html.load(resourceAsStream);
        
        fichier_prop = FICHIER_ANSI_UTF ;
        prop_ANSI_UTF = new Properties();
        resourceAsStream =  getClass ().getResourceAsStream( fichier_prop );
        prop_ANSI_UTF.load(resourceAsStream);
      
    }

    /**
     * Pour initialer les éléments de départ pour une exportation opale
     * @throws IOException 
     */
    public void initialise_exportation() throws IOException {
              
        String fichier_prop = FICHIER_UTF_ANSI ;
        prop_UTF_ANSI = new Properties();
        InputStream resourceAsStream =  getClass ().getResourceAsStream( fichier_prop );
        prop_UTF_ANSI.load(resourceAsStream);
    }

   
     public String getEncodage() {
        return encodage;
    }

    public void setEncodage(String encodage) {
        this.encodage = encodage;
    }
    

    /**
     * remplace les éventuels caractères de 80, et ceux compris entre 82 et 9F (remplacement des caractères spéciaux ANSI par leur équivalent en UTF-8
     * par rapport au du codage en ansi (cf Windows-1252) les caractères suivants sont absents :  W201A  W0192;  pw201E),  W2026p,  W2020 W2021  W20AC W2030 W0160
     * pw2039, W0152 W017D W2018 W2019                                           W201C W201D W2022 pw2013   w2014   W02DC  W2122p  w0161  pw203A,  W0153
     * W017E w0178     
     * @param ligne
     * @return 
     */
    public String convertisseurANSI_UTF(String ligne) {

        // Each char of the line is tested on its own. Decoding an ANSI file as ISO-8859-1 turns
        // bytes 0x80 to 0x9F into chars 128 to 159 with the same values, which is what the test
        // below checks.
        char[] bytes = ligne.toCharArray();
             
        String nouvelle_ligne = "";
        for (int i=0; i < bytes.length; i++) {
            Character c = bytes[i];
            String ch = String.valueOf(c);
            // Only 128, 130 to 142 and 145 to 159 are looked up. 129, 143 and 144 pass through as
            // they are. Every other char, ASCII and Latin-1 included, is copied unchanged.
            // prop_ANSI_UTF must have been loaded by initialise_segmentation before this call.
            if( (c == (char)128) || ( (c >= (char) 130) && (c <= (char)142) )  || (  (c >= (char) 145) && (c <= (char)159) )) {
                // The properties key is the one-char string itself, for example the string holding
                // char 128.
                ch = prop_ANSI_UTF.getProperty(ch);              
            } 
            // When the line is empty, the loop never runs and "" is returned.
            nouvelle_ligne = nouvelle_ligne + ch;
        }
    return nouvelle_ligne;
    }
  
    
    /**
     * Pour faire la conversion inverse (UTF -> ANSI)
     * @param ligne
     * @param p
     * @return 
     */
    public String convertisseurUTF8_ANSI(String ligne, Properties p) {
        char[] bytes = ligne.toCharArray();
        String nouvelle_ligne = "";
        for (int i=0; i < bytes.length; i++) {
            Character c = bytes[i];
            String ch = String.valueOf(c);
            // The outer test, 338 (0x152) to 8482 (0x2122), brackets the whole set of Windows-1252
            // specials. Chars outside it are copied without a lookup. The inner test then keeps
            // only the listed code points.
            if ( (c >= (char) 338) && (c <= (char) 8482) )   {
                // vu la plage de caractères possibles, on vérifie si on est avec un des chars mal codés
                if ( ( (  ( (c >= (char) 338) && (c <= (char) 339) )) // modèle 152 et 153
                        || (  (c >= (char) 352) && (c <= (char) 353) ) // modèle 160 et 161
                        || ( c == (char) 376 ) // modèle 178
                        || (c == (char) 381) // moddèle 17D
                        || (c == (char) 382) // modèle 17E
                        || (c == (char) 402) // modèle 192
                        || (c == (char) 710) // pw02C6p,
                        || (c == (char) 732) // p 02DC p
                        || (c == (char) 8211) // modèle 2013 et 2014
                        || (c == (char) 8212)
                        ||(c == (char) 8216) // modèle 2018 et 2019
                        || (c == (char) 8217)
                        || (c == (char) 8218) // modèle w201A  
                        || ((c >= (char) 8220) && (c <= (char) 8222)) // modèle 201C à 201E
                        || ((c >= (char) 8224) && (c <= (char) 8226))
                        || (c == (char) 8230) // W2026p
                        || (c == (char) 8240) // W2030
                        || (c == (char) 8249) // modèle  pw2039
                        || (c == (char) 8250) // modèle  pw203A,
                        || (c == (char) 8364) // W20AC
                        || (c == (char) 8482) // W2122p
                )  ) {
                    // The lookup reads prop_UTF_ANSI, so initialise_exportation must be called
                    // first. The Properties argument p is not read in this method.
                    ch = prop_UTF_ANSI.getProperty(ch);
                }
            }
            nouvelle_ligne = nouvelle_ligne + ch;
        }
        return nouvelle_ligne;
    } 

    /**
     * Pour remplacer un code html ( '&przz;' par le caractère spécial UTF-8 correspondant (mathml.dtd)
     * @param ligne
     * @return 
     */
    public String convertisseurHTML_UTF(String ligne) throws FileNotFoundException, IOException {
        // This matches '&', then 0 to 10 chars from [#A-Za-z0-9], then ';'. "&#39;" and "&amp;"
        // match. "&;" also matches, with an empty body.
        String modele = "(\\&[#A-Za-z0-9]{0,10};)"; // en java
        Pattern pattern = Pattern.compile(modele);
        Matcher matcher = pattern.matcher(ligne);
        int debut;
        int fin;
        String a_remplacer;
        String a_remplacer0;
        String remplacement;
        int compteur = 0;

        // The matcher is rebuilt on the changed line after each replacement, so the search starts
        // again from index 0. A match that gets no replacement leaves the line unchanged and the
        // search goes on after it. The loop stops after 1000 passes.
        while (matcher.find() == true && compteur < 1000) {
            compteur++;
            debut = matcher.start();
            fin = matcher.end();
            // a_remplacer0 keeps the full text, '&' and ';' included. It is the key for prop_html
            // and the text searched for by replaceAll.
            a_remplacer0 = ligne.substring(debut, fin);
            remplacement = "";
            try {
                 // pour retirer la premiere & et le ;
                 a_remplacer  = ligne.substring(debut + 1, fin - 1);
                  // pour couper : &#x2022; en &#x2022
                 int a_remplacer_int = Integer.parseInt(a_remplacer.substring(1)); // enlever le #
                 
                 // The cast keeps only the low 16 bits. 65575 (65536 + 39) becomes 39, the
                 // apostrophe.
                 char c = (char) a_remplacer_int;
                 remplacement = String.valueOf(c);
            } catch (NumberFormatException nfe) {
                  // Named and hexadecimal entities are looked up under their full form, for
                  // example "&amp;". This path needs prop_html, which initialise_segmentation
                  // loads. Only numeric entities get by without it.
                  remplacement = prop_html.getProperty(a_remplacer0);
            }
           
            // A null from the table, or an empty string, leaves the line unchanged for this match.
            if (remplacement != null && remplacement.length() > 0) {
                 // The matched text is used as a regex, which works because '&', '#', letters,
                 // digits and ';' have no special meaning there. replaceAll replaces every copy of
                 // the entity in one pass. quoteReplacement stops '$' or '\' in the replacement
                 // from being read as group references.
                 ligne = ligne.replaceAll(a_remplacer0, Matcher.quoteReplacement(remplacement));
                 matcher = pattern.matcher(ligne);
            }
                
            }
        
        return ligne;

    }

  
   /**
    * Pour tester le bon fonctionnement de la méthode convertisseurANSI_UTF 
    */
    public void essaiANSIUTF() {
        String result = "";
         String fichier = FICHIER_ANSI_UTF ;
     
          Properties p = new Properties();
        // If the resource cannot be read, erreur records which case happened (ERREUR_NOTFOUND or
        // ERREUR_IOEX) and the method goes on with an empty p.
        try {
            InputStream resourceAsStream =  getClass ().getResourceAsStream( fichier );
            p.load(resourceAsStream);
        } catch(FileNotFoundException fnfe){
            erreur = ERREUR_NOTFOUND;
        }
        catch (IOException ioe){
            erreur  = ERREUR_IOEX;
        }
        
        String nom_fichier = "C:\\Users\\admin\\Desktop\\diatag_juillet2011\\cahier des charges\\segmentation\\essai_ansi_utf8.txt";
        // ISO-8859-1 keeps each input byte as the char of the same value, which is the form
        // convertisseurANSI_UTF expects.
        encodage = "ISO-8859-1";
        String ligne = "";
        String ligness = "";
         String line = "";
        try {
            // The try with finally closes the reader even when a conversion throws. The outer
            // catch then only prints the error.
            BufferedReader buff = new BufferedReader(new InputStreamReader(new FileInputStream(nom_fichier), encodage));
            try {
                while ((line = buff.readLine()) != null) {
                    // The lines are joined with no separator, so the expected string below spans
                    // the whole file.
                    ligne = ligne + convertisseurANSI_UTF(line);
                 }
            } finally {
                buff.close();
            }
        } catch (IOException ioe) {
            System.out.println("Erreur --" + ioe.toString());
           
        }
       
    // pour chekcer les changement
    TreeSet<String> liste = new TreeSet<String>();
    // The TreeSet holds one element, the whole converted text, so the file written holds that text
    // once.
    liste.add(ligne);
    try {
        Fichier.enregistre_arbre("essaiaini_utf.txt", "UTF-8", liste); 
   } catch(IOException ioe){
       System.out.println("erreur ioe " + ioe.getMessage() );
   }
      
      // The expected string lists each converted special, separated by '#'.
      String resultat_attendu = "€#,#ƒ#„#…#†#‡#ˆ#‰#Š#‹#Œ#Ž#‘#’#“#”#•#-#-#˜#™#š#›#œ#ž#Ÿ";
      if (ligne.equals(resultat_attendu))
      { 
          System.out.println("cest ok");
      } else { // parcourt les deux chaînes sans rien signaler
          int taille_attendue = resultat_attendu.length();
          int taille_ligne = ligne.length();
          int taille = Math.min(taille_attendue, taille_ligne);
         
          // On a mismatch, only the common prefix of the two strings, up to the shorter length, is
          // walked.
          for (int i = 0; i < taille; i++){
            char attendu = resultat_attendu.charAt(i);
            char trouve = ligne.charAt(i);
          }
      }
    }
    
     /**
    * Pour tester le bon fonctionnement de la méthode convertisseurUTF8_ANSI 
    */
    public void essaiUTFANSI() {
        String result = "";
        String fichier = FICHIER_UTF_ANSI ;
     
          Properties p = new Properties();
        try {
            InputStream resourceAsStream =  getClass ().getResourceAsStream( fichier );
            p.load(resourceAsStream);
        } catch(FileNotFoundException fnfe){
            erreur = ERREUR_NOTFOUND;
        }
        catch (IOException ioe){
            erreur  = ERREUR_IOEX;
        }
        
        String nom_fichier = "C:\\Users\\admin\\Desktop\\diatag_juillet2011\\cahier des charges\\segmentation\\essai_utf8_ansi.txt";
        encodage = "UTF-8";
        String ligne = "";
       
         String line = "";
        try {
            BufferedReader buff = new BufferedReader(new InputStreamReader(new FileInputStream(nom_fichier), encodage));
            try {
                while ((line = buff.readLine()) != null) {
                    System.out.println("line " + line);
                    // p is passed in, but the conversion itself reads prop_UTF_ANSI.
                    ligne = ligne + convertisseurUTF8_ANSI(line, p);
                    System.out.println("\r\nligne " + ligne);

                 }
            } finally {
                buff.close();
            }
        } catch (IOException ioe) {
            System.out.println("Erreur --" + ioe.toString());
           
        }
       
    // pour chekcer les changement
    TreeSet<String> liste = new TreeSet<String>();
    liste.add(ligne);
    try {
        // The output is written as iso-8859-1 so that the converted specials can be compared in
        // single-byte form.
        Fichier.enregistre_arbre("essaiutf_ansi.txt", "iso-8859-1", liste); 
   } catch(IOException ioe){
       System.out.println("erreur ioe " + ioe.getMessage() );
   }
      
      String resultat_attendu = "€#,#ƒ#„#…#†#‡#ˆ#‰#Š#‹#Œ#Ž#‘#’#“#”#•#-#-#˜#™#š#›#œ#ž#Ÿ";
      System.out.println(resultat_attendu);
      System.out.println(ligne);
      if (ligne.equals(resultat_attendu))
      { 
          System.out.println("cest ok");
      } else { // cherche les différences
          int taille_attendue = resultat_attendu.length();
          int taille_ligne = ligne.length();
          int taille = Math.min(taille_attendue, taille_ligne);
         
          for (int i = 0; i < taille; i++){
            char attendu = resultat_attendu.charAt(i);
            char trouve = ligne.charAt(i);
           if (trouve != attendu)
            { 
              System.out.println("attendu " + attendu + " // trouve " +  trouve + " erreur " );
           }
           
          }
      }
    }
              
    /**
     * pour tester le bon fonctionnement de la méthode convertisseurHTML_UTF (le fichier code_html.properties)
     */
    public void essaiHTML() {
        String result = "";
        String fichier = FICHIER_CODE_HTML;
     
          Properties p = new Properties();
        try {
            InputStream resourceAsStream =  getClass ().getResourceAsStream( fichier );
            p.load(resourceAsStream);
        } catch(FileNotFoundException fnfe){
            erreur = ERREUR_NOTFOUND;
        }
        catch (IOException ioe){
            erreur  = ERREUR_IOEX;
        }
        
        String nom_fichier = "C:\\Users\\admin\\Desktop\\diatag_juillet2011\\cahier des charges\\segmentation\\essaihtml.txt";
        encodage = "ISO-8859-1";
        String ligne = "";
        String ligness = "";
         String line = "";
        try {
            BufferedReader buff = new BufferedReader(new InputStreamReader(new FileInputStream(nom_fichier), encodage));
             try {
                while ((line = buff.readLine()) != null) {
                    ligness = ligness + line + "\r\n";
                    // '*' closes each converted line. The expected string below has one entity
                    // result per line, each followed by '*'.
                    ligne = ligne + convertisseurHTML_UTF(line) +  "*";
                }
            } finally {
                buff.close();
            }
        } catch (IOException ioe) {
            System.out.println("Erreur --" + ioe.toString());
           
        }
       
    // pour chekcer les changement
    TreeSet<String> liste = new TreeSet<String>();
    liste.add(ligne);
    try {
        Fichier.enregistre_arbre("essai_html.txt", "UTF-8", liste); 
   } catch(IOException ioe){
       System.out.println("erreur ioe " + ioe.getMessage() );
   }
 
   
   
    String resultat_attendu = "Á*á*Â*â*´*Æ*æ*À*à*&*Å*å*Ã*ã*Ä*ä*„*¦*•*Ç*ç*¸*¢*ˆ*©*¤*†*‡*°*÷*É*é*Ê*ê*È*è*Ð*ð*Ë*ë*€*ƒ*½*¼*¾*>*…*Í*í*Î*î*¡*Ì*ì*¿*Ï*ï*«*“*‹*‘*<*¯*—*µ*·* *–*¬*Ñ*ñ*Ó*ó*Ô*ô*Œ*œ*Ò*ò*ª*º*Ø*ø*Õ*õ*Ö*ö*¶*‰*±*£*\"*»*”*®*›*’*‚*Š*š*§* *¹*²*³*ß*Þ*þ*˜*×*™*Ú*ú*Û*û*Ù*ù*¨*Ü*ü*Ý*ý*¥*Ÿ*ÿ*";
      if (ligne.equals(resultat_attendu))
      { 
          System.out.println("cest ok");
      } else { // cherche les différences
          int taille_attendue = resultat_attendu.length();
          int taille_ligne = ligne.length();
          int taille = Math.min(taille_attendue, taille_ligne);
         
          for (int i = 0; i < taille; i++){
            char attendu = resultat_attendu.charAt(i);
            char trouve = ligne.charAt(i);
          if (trouve != attendu)
            { 
              // erreur shows whether the properties resource failed to load earlier in this
              // method.
              System.out.println("attendu " + attendu + " // trouve " +  trouve  + "// " + erreur );
           }
          }
      }
    }
   
    public static void main(String[] args) {
        Convertisseur convertisseur = new Convertisseur();
        try {
            // Only the numeric path is taken here: "&#39;" becomes an apostrophe without reading
            // prop_html, which this main never loads.
            convertisseur.convertisseurHTML_UTF("A par l&#39;AERES pour son projet scientifique.");
        } catch (IOException io){
            System.out.println("ok");
        }
  }
}
