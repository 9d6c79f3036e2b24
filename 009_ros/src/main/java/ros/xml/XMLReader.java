/*
 * Parses an XML stream into a DOM Document once, in the constructor, and then reads two attributes
 * of the root element: an integer "formversion" and a trimmed "language" string. The static
 * variants take any element, so code that already holds a root can use them without a reader.
 */
package ros.xml;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

import ros.utils.Log;
import ros.xml.sax.XMLException;

/*-----------------------------------------------------------------------------------
 * XMLReader.java - Read document
 *-----------------------------------------------------------------------------------
 */
public class XMLReader
{
	private static final Log log = Log.getLog(XMLReader.class);
	Document doc;
	
	public XMLReader(InputStream is)
	throws IOException, XMLException
	{
		try
		{
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			// external entities are never resolved
			dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			DocumentBuilder db = dbf.newDocumentBuilder();
			doc = db.parse(is);
			is.close();
		}
		catch (SAXException e) { 
			// Parser errors become XMLException. Any other failure, including an IOException from
			// reading or closing the stream, is rethrown as a new IOException that keeps only the
			// message.
			throw new XMLException(e.getMessage());
		} 
		catch (Exception e) {
			throw new IOException(e.getMessage());
		}
	}

	public Element getRoot() { return doc.getDocumentElement(); }
	public int getFormVersion() { return getFormVersion(getRoot()); }
	public static int getFormVersion(Element root)
	{
		// -1 is returned when the attribute is absent, when its trimmed value is not an integer,
		// or when root is null. For example, " 3 " gives 3 and "3a" gives -1.
		int nVersion = -1;
		try {
			Attr attr = root.getAttributeNode("formversion");
			if (attr!=null) nVersion = Integer.parseInt(attr.getValue().trim());
		}
		catch (Exception e) {}
		return nVersion;
	}

	public String getLanguage() { return getLanguage(getRoot()); }
	public static String getLanguage(Element root)
	{
		// null means the attribute is absent; unlike getFormVersion, a null root throws here.
		String s = null;
		Attr attr = root.getAttributeNode("language");
		if (attr!=null) s = attr.getValue().trim();
		return s;
	}
	
}
