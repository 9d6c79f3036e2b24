/*
 * Holds a DOM Document, either a new empty one or one the caller supplies. Callers can set
 * "formversion" and "language" attributes on its root. On close it is written with indentation to
 * the output stream, and that stream is then closed. A root element must be appended before the
 * setters or close are called, because each of them goes through getDocumentElement.
 */
package ros.xml;

import java.io.IOException;
import java.io.OutputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import ros.utils.Log;

/*-----------------------------------------------------------------------------------
 * XMLWriter.java - Write document
 *-----------------------------------------------------------------------------------
 */
public class XMLWriter
{
	private static final Log log = Log.getLog(XMLWriter.class);
	Document doc;
	OutputStream os;
	
	public XMLWriter(OutputStream os)
	throws IOException
	{
		this.os = os;
		try
		{
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			 
	        // make the factory namespace aware
			dbf.setNamespaceAware(true);
			DocumentBuilder db = DocumentBuilderFactory.newInstance().newDocumentBuilder();
			doc = db.newDocument();
		}
		catch (Exception e) {
			throw new IOException(e.toString());
		}
	}
	
	public XMLWriter(OutputStream os, Document doc)
	{
		this.os = os;
		this.doc = doc;
	}
	
	public Document getDocument() { return doc; }
	public void setDocument(Document doc) { this.doc = doc; }

  public void setFormVersion(int version)
  {
      // The version is written as decimal text, so 2 becomes "2", the form that
      // XMLReader.getFormVersion parses back.
      doc.getDocumentElement().setAttribute("formversion", ""+version);
  }

  public void setLanguage(String language)
  {
      doc.getDocumentElement().setAttribute("language", language);
  }
  
  public void close()
  throws IOException
  {
  	// With a null stream, close returns without writing anything.
  	if (os==null) return;
  	
  	try
    {
	    Element root = doc.getDocumentElement();
	    // Merges adjacent text nodes and drops empty ones before serializing.
	    root.normalize();;
	    
	    Transformer transformer =
	      TransformerFactory.newInstance().newTransformer();
	 
	    transformer.setOutputProperty(OutputKeys.INDENT, "yes");
	 
	    DOMSource source = new DOMSource(doc);
	    StreamResult result =  new StreamResult(os);
	 
	    transformer.transform(source, result);
	    os.close();
    }
    catch(Exception e){
    	// Any failure, including a document with no root element, comes out as an IOException that
    	// keeps only the original message.
    	throw new IOException(e.getMessage());
    }
  }
}
