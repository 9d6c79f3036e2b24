/*
 * Reads ClientSearch elements in the client namespace one at a time and turns the optional
 * attributes of each one into a ClientSearch criteria object.
 */
package ros.xml.agent;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;

import ros.form.online.ClientSearch;
import ros.utils.Log;
import ros.utils.TaxTypeResolver;
import ros.xml.NSElementReader;

public class ClientSearchReader extends NSElementReader implements AgentXMLConstants {
    private Log log = Log.getLog(ClientSearchReader.class);

    /**
     * @param element
     */
    public ClientSearchReader(Element element) {
        super(element, "http://www.ros.ie/schemas/client/", ELEM_CLIENT_SEARCH);
    }

    /**
     * @param taxTypeResolver
     * @return the search criteria, or null if there is no further element
     */
    public ClientSearch read(TaxTypeResolver taxTypeResolver) {
        // nextElement moves a cursor forward, so each call returns the next search, and null means
        // they have run out.
        Element element = nextElement();
        if (element == null) {
            return null;
        }
        
        ClientSearch clientSearch = new ClientSearch();
        Attr attr;
        
        // Each value is trimmed, and an absent attribute leaves its field unset rather than empty.
        if ((attr = element.getAttributeNode(ATTR_START_OF_NAME)) != null) {
        	clientSearch.setStartOfName(attr.getValue().trim());
        }
        
        // The raw tax type text is kept, and its resolved tax head is also stored. The resolver is
        // used only here, so it may be null when the taxtype attribute is absent.
        if ((attr = element.getAttributeNode(ATTR_TAX_TYPE)) != null) {
        	clientSearch.setTaxHeadDecode(attr.getValue().trim());
        	clientSearch.setTaxHead(taxTypeResolver.resolveDecode(clientSearch.getTaxHeadDecode()));
        }
        
        if ((attr = element.getAttributeNode(ATTR_REGISTRATION)) != null) {
        	clientSearch.setRegistration(attr.getValue().trim());
        }
        
        if ((attr = element.getAttributeNode(ATTR_FROM)) != null) {
        	// The from date is converted by the inherited parseDate helper.
        	clientSearch.setFrom(parseDate(attr.getValue().trim()));
        }
        
        return clientSearch;
    }

}
