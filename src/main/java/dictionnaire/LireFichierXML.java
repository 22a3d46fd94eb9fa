/*
 * A SAX handler that fills a JIFDicoModele as the document is parsed: each ARTICLE element adds
 * its id to the article list and each SEGMENT element becomes a Segment_text in the segment list.
 * When affiche is true it also totals occurrences and builds the spinner values for the model's
 * current typeTri. A failing segment is recorded in erreurs and parsing goes on; lireFichier reads
 * these through getErreur after the parse.
 */
package dictionnaire;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import pkg2.Config_segmenter;
import pkg2.Segment_text;

/**
 * Gestionnaire SAX qui lit un fichier de segments et remplit le modèle du dictionnaire.
 */
public class LireFichierXML extends DefaultHandler{
	StringBuilder textBuffer;
	JIFDicoModele dicoModele;
	/**
	 * The model's trier reads the word-sorted file with false so that read leaves the occurrence
	 * total and spinner list untouched, then reads the displayed file with true.
	 */
	boolean affiche;
	StringBuilder erreurs=new StringBuilder();
	
	LireFichierXML(JIFDicoModele dicoModele,boolean affiche){ 
		
		this.dicoModele=dicoModele;
		this.affiche=affiche;	
	}
	
	public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException{
		
		if (qName.equals("ARTICLE")){
			this.dicoModele.listeArticle.add(attributes.getValue("id"));
		}
		
		if (qName.equals("SEGMENT")){
       	 	
       	 	try{
	       	 	String mot = attributes.getValue("mot");
	       	 	String quantite = attributes.getValue("quantite");
	       	 	String type = attributes.getValue("type");
	       	 	// Missing or non-numeric quantite or type throws here; the catch below skips that
	       	 	// segment, records the message and lets parsing continue.
	       	 	Segment_text segment_txt = new Segment_text(Integer.parseInt(quantite),Integer.parseInt(type));
	       	 	segment_txt.setMot(mot);
				dicoModele.setSegment(segment_txt);
				
				if (affiche){
		            	 this.dicoModele.nbOccurences+=Integer.parseInt(quantite);
		            	
		             // Word sort adds every word, duplicates included; count and type sorts add
		             // each value only once.
		             if (this.dicoModele.typeTri==0) this.dicoModele.listeSpinner.add(mot);
		             else if (this.dicoModele.typeTri==1 && !this.dicoModele.listeSpinner.contains(quantite)) this.dicoModele.listeSpinner.add(String.valueOf(quantite));
		             else if (this.dicoModele.typeTri==2 && !this.dicoModele.listeSpinner.contains(Config_segmenter.getType_Uta(Integer.parseInt(type)))) this.dicoModele.listeSpinner.add(Config_segmenter.getType_Uta(Integer.parseInt(type)));
	             }
	       	 	
        	 }
       	 	
        	 catch (Exception ex) {
        		// Messages are appended with no separator, one per failing segment.
        		String erreur="erreur SegmentsHandler : startElement "+ ex;
        		erreurs.append(erreur) ;
        	 }
    	}

	}

	@Override
	public void endElement(String uri, String localName, String qName) throws SAXException{
		
	}

    public void startDocument() throws SAXException
    {
    }

    public void endDocument() throws SAXException
    {
    }
    
    public void characters(char[] buf, int offset, int len) throws SAXException
    {
    	String s = new String( buf, offset, len );
       if (textBuffer == null){
           textBuffer = new StringBuilder( s );
       }
       else{
           textBuffer.append( s );
       }
    }
    
    /**
     * Returns the live builder; lireFichier treats any length above zero as a failed read.
     */
    public StringBuilder getErreur(){
    	 return erreurs;
    }
}
