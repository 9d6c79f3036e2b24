/*
 * Writes a namespaced ClientList root and passes each client description to one
 * ClientDescriptionWriter that adds its entries under that root.
 */
package ros.xml.agent;

import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Element;

import ros.utils.TaxTypeResolver;
import ros.workflow.agent.ClientDescription;
import ros.xml.NSElementWriter;
import ros.xml.XMLWriter;

public class ClientListWriter extends NSElementWriter implements AgentXMLConstants {
	
    public ClientListWriter(XMLWriter xw) {
        this(xw, null);
    }

    public ClientListWriter(XMLWriter xw, Element parent) {
        super(xw, parent);
    }

    public void write(List clientList,
    				  TaxTypeResolver taxTypeResolver) {
    	
    	// A null list writes no ClientList element at all, while an empty list writes an empty
    	// one.
    	if (clientList == null) {
    		return;
    	}
    	
    	Element root = createElementNS(QNAME_ELEM_CLIENT_LIST);
    	
        ClientDescriptionWriter clientWriter = new ClientDescriptionWriter(getWriter(), root);
        
        for (Iterator iter = clientList.iterator(); iter.hasNext();) {
        	// Null entries reach ClientDescriptionWriter, which skips them, but an entry of a
        	// non-ClientDescription type throws ClassCastException here.
        	clientWriter.write((ClientDescription)iter.next(), taxTypeResolver);
        }
    }
    
}
