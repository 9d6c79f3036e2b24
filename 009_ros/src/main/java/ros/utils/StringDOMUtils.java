package ros.utils;

import ie.ixtetec.exceptions.StringDOMException;
import ie.ixtetec.util.StringUtils;

import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;

/**
 * Utility class to mangian Dom Document
 * This class will have all the static methods and can be called by 
 * anyone to to utility calls like convert String to DOM and  
 * DOM to String. 
 *
 */

public class StringDOMUtils
{

	private static Log log = Log.getLog(StringDOMUtils.class);	


	/**
	 * The method converts DOM to String
	 * @param document DOM document 
	 * @return String
	 * @exception StringDOMException
	 * @see     javax.xml.transform.TransformerFactory
	 * @see     javax.xml.transform.Transformer
	 * @see     org.w3c.dom.Document
	 */
	public static String convertDOMtoString(Document document)
	{
		String newXML = "";
		if (document != null)
		{
			try {
				TransformerFactory tFactory = TransformerFactory.newInstance();

				Transformer transformer = tFactory.newTransformer();
				DOMSource source = new DOMSource(document);
				StringWriter writer = new StringWriter();
				StreamResult result = new StreamResult(writer);
	
				transformer.transform(source, result);
				newXML = writer.toString();
			} catch (Exception exception) {
				StringDOMException stringDOMException =new StringDOMException("Exception converting DOM to String",exception);
				stringDOMException.addCauseExceptInfo(exception.getMessage());
				log.info(""+stringDOMException);
				throw stringDOMException;
				
			}
		}
		return newXML;
	}
	
	/**
	 * Converts the string to the Dom Document
	 * @param receivedString String that needs to be converted to the DOM
	 * @param namespaceAware whether the parser is namespace aware
	 * @return Document DOM organised version of the XML sent in the String
	 * @exception StringDOMException
	 */
	public static Document convertStringToDom(String receivedString,boolean namespaceAware)
	{
		Document document = null;
		if( !StringUtils.isNullOrEmpty(receivedString))
		{
			try {
				DocumentBuilderFactory  factory = DocumentBuilderFactory.newInstance();
				factory.setNamespaceAware(namespaceAware);
				// do not resolve external entities or DTDs
				factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
				factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
				DocumentBuilder         builder = factory.newDocumentBuilder();
				document               =
				builder.parse( 
					new InputSource(
						new StringReader(receivedString)
					     )
				);
				
           
			} catch (Exception exception) {
				StringDOMException stringDOMException =new StringDOMException("Exception converting Stringto DOM",exception);
				stringDOMException.addValue("String",receivedString);
				stringDOMException.addCauseExceptInfo(exception.getMessage());
				log.info(""+stringDOMException);
				throw stringDOMException;
			}
		}
		return document;
	}


}  //end of  StringDOMUtils class
