package ros.xml.jms.ris;

import java.io.IOException;

import org.w3c.dom.Element;

import ros.xml.NSElementWriter;
import ros.xml.XMLWriter;

/**
 * This class writes out the JMS header information which is required in the Return of Income
 * to mark the document of the Return being sent to Revenue
 */

public class JMSHeaderWriter extends NSElementWriter implements JMSXMLConstants {

	/**
	 * Constructor
	 * @param writer
	 */
	public JMSHeaderWriter(XMLWriter writer) {
		super(writer, null);
	}

	/**
	 * Constructor
	 * @param writer
	 * @param element
	 */
	public JMSHeaderWriter(XMLWriter writer, Element element) {
		super(writer, element);
	}

	/**
	 * Writes one RmsHeader with four children in the order Version, Source, Destination,
	 * DocumentType. The output order follows the order of these calls.
	 */
	public void write (String sVersion, String sSource, String sDestination, String sDocumentType) throws IOException {
		
		Element root = createElement(RMS_HEADER);
		
		/* Write version info */
		Element version = createSubElement(VERSION, root);
		setText(version, sVersion);
		
		/* Write Source info */
		Element source = createSubElement(SOURCE, root);
		setText(source, sSource);
		
		/* Write Destination info */
		Element destination = createSubElement(DESTINATION, root);
		setText(destination, sDestination);
		
		/* Write Document Type information */
		Element documentType = createSubElement(DOCUMENT_TYPE, root);
		setText(documentType, sDocumentType);
	}
}
