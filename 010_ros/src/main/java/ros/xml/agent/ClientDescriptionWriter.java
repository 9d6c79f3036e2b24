/*
 * Writes one ClientDescription element with a name attribute. It then hands each of the client's
 * tax registrations to a single shared TaxRegistrationWriter, which adds them under that element.
 */
package ros.xml.agent;

import java.util.Iterator;

import org.w3c.dom.Element;

import ros.services.data.AccountRegistration;
import ros.utils.TaxTypeResolver;
import ros.workflow.agent.ClientDescription;
import ros.xml.NSElementWriter;
import ros.xml.XMLWriter;
import ros.xml.workflow.TaxRegistrationWriter;

public class ClientDescriptionWriter extends NSElementWriter implements AgentXMLConstants {
	
    public ClientDescriptionWriter(XMLWriter xw) {
        this(xw, null);
    }

    public ClientDescriptionWriter(XMLWriter xw, Element parent) {
        super(xw, parent);
    }

    public void write(ClientDescription description,
    				  TaxTypeResolver taxTypeResolver) {
    	
    	// A null description returns before any element is created, so ClientListWriter gets no
    	// empty entry for it.
    	if (description == null) {
    		return;
    	}
    	
    	// This element is created without a namespace, unlike the ClientList root it sits under.
    	Element root = createElement(ELEM_CLIENT_DESCRIPTION);
    	
    	setAttribute(root, "name", description.getName());
    	
        TaxRegistrationWriter taxRegistrationWriter = new TaxRegistrationWriter(getWriter(), root);
        
        // The registration collection must not be null. Each element is cast to
        // AccountRegistration, so an entry of any other type throws ClassCastException.
        for (Iterator iter = description.getTaxRegistrations().iterator(); iter.hasNext();) {
        	taxRegistrationWriter.write((AccountRegistration)iter.next(), taxTypeResolver);
        }
    }
    
}
