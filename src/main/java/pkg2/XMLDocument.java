/*
 * Creates an empty DOM Document, version 1.0 and marked standalone, for callers to fill through
 * getDocument. transformerXml then writes the whole tree to a file, indented and declared in
 * ISO-8859-1. Failures in either step are printed to standard output rather than thrown, so
 * callers must check getDocument and getErreurs themselves.
 */
package pkg2;

import java.io.File;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;

/**
 * Cette classe construit un document XML pour le DOM.
 * 
 */
public class XMLDocument {

	private Document document;
	private StringBuilder messageErreur;
	
	/**
	 * C'est le constructeur de notre document XML.
	 */
	public XMLDocument(){
		try{
			DocumentBuilderFactory fabrique = DocumentBuilderFactory.newInstance();
			DocumentBuilder constructeur = fabrique.newDocumentBuilder();
			// The new document has no root element; callers must append one before writing.
			this.document = constructeur.newDocument();
			this.document.setXmlVersion("1.0");
			this.document.setXmlStandalone(true);
		}catch(ParserConfigurationException exp){
			
			this.messageErreur.append("Creation Document : pb a la creation du DOM ");
			System.out.println("erreur const + xmldocument");	
		}
	}
	
	/**
	 * Cette méthode a pour but de transformer tout le document en flux XML. Avec écriture du flux dans un
	 * fichiers,…
	 * @param fichier 
	 */
	public void transformerXml(String fichier) {
		
		try{
			//pour le fichier source(le document)
			Source source = new DOMSource(this.document);
			//	Prepare the output file
			File file = new File(fichier);
			// The output target is built from the file name given as a string.
			Result resultat = new StreamResult(fichier);
			//	Write the DOM document to the file
			TransformerFactory fabrique = TransformerFactory.newInstance();

			// A transformer made with no stylesheet copies the DOM tree unchanged into the output.
			Transformer transformer= fabrique.newTransformer();

			//pour ne pas avoir tt dsur une meme ligne on peut aller a la ligne et aussi avec indentation
			transformer.setOutputProperty(OutputKeys.INDENT, "yes");
			// This encoding is both written into the XML declaration and used to encode the bytes
			// of the file.
			transformer.setOutputProperty(OutputKeys.ENCODING, "ISO-8859-1");//On modifi l'encodage
			//enregistrement dans ce fichier pour utilisation ultérieures
			transformer.transform(source, resultat);
		}
		catch(Exception e)	{
			System.out.println("erreur transformer xml");
			e.printStackTrace();
		}
	}
	/**
	 * Cette méthode permet de vérifier si la création s'est bien passée.
	 * @return
	 */
	public Document getDocument(){
		
		// Returns the live document, so nodes a caller appends are exactly what transformerXml
		// writes.
		return this.document;
	}
	/**
	 * Cette méthode a pour but de retourner un message d'erreur si l'opération de création a échoué.
	 * @return
	 */
	public StringBuilder getErreurs(){
		
		return this.messageErreur;
	}
		
}
