/*
 * Parses an annual return given as an XML string and copies its whole element tree under an
 * AirTravelTaxAnnualReturn element in the writer's document.
 */
package ros.xml.airtraveltax;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import ros.utils.StringDOMUtils;
import ros.xml.ElementWriter;
import ros.xml.XMLWriter;

public class ATTXMLWriter extends ElementWriter {
	
	private static final String AIR_TRAVEL_TAX_ANNUAL_RETURN = "AirTravelTaxAnnualReturn";
	
    /**
     * The root element is created when the writer is built, so every instance adds this wrapper
     * element.
     */
    Element root = this.createElement(AIR_TRAVEL_TAX_ANNUAL_RETURN);

    public ATTXMLWriter(XMLWriter writer) {
        this(writer, null);
    }

    public ATTXMLWriter(XMLWriter writer, Element parent) {
        super(writer, parent);
    }    

    public void write(String attAnnualReturnXML) {
    	Document document = StringDOMUtils.convertStringToDom(attAnnualReturnXML, true);
    	Element attAnnualReturnElement = document.getDocumentElement();
    	// The parsed node belongs to another Document, and DOM does not allow appending it there
    	// directly. A deep import copies the whole subtree into this document, and repeated calls
    	// add more children under the same root.
    	Node node = getWriter().getDocument().importNode(attAnnualReturnElement, true);
    	root.appendChild(node);
    }

}
