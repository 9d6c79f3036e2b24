/*
 * Element and attribute names for client list output and client search input, plus the namespaced
 * client list element name.
 */
package ros.xml.agent;

import javax.xml.namespace.QName;

import ros.xml.XMLConstants;

public interface AgentXMLConstants extends XMLConstants {
	
    public static final String ELEM_CLIENT_SEARCH = "ClientSearch";
    public static final String ELEM_CLIENT_LIST = "ClientList";
    public static final String ELEM_CLIENT_DESCRIPTION = "ClientDescription";
    public static final String ELEM_TAX_REGISTRATION = "TaxRegistration";
    
    /**
     * ClientSearchReader reads these four attributes, and every one of them is optional.
     */
    public static final String ATTR_START_OF_NAME = "startofname";
    public static final String ATTR_TAX_TYPE = "taxtype";
    public static final String ATTR_REGISTRATION = "registration";
    public static final String ATTR_FROM = "from";
    
    /**
     * ClientSearchReader uses the same namespace as a literal string, so the two must be kept
     * equal.
     */
    public static final QName QNAME_ELEM_CLIENT_LIST = new QName("http://www.ros.ie/schemas/client/", ELEM_CLIENT_LIST);	
	
}
