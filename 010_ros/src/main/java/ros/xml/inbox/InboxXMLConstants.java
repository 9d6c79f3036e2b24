/*
 * Names for the inbox XML messages; each indented name is an attribute used on the element listed
 * above it.
 */
package ros.xml.inbox;

import javax.xml.namespace.QName;

import ros.xml.XMLConstants;

/**
 * Constants for Inbox XML schema
 */
public interface InboxXMLConstants extends XMLConstants
{
	String DOCUMENTSEARCH = "DocumentSearch";
	    String TAXTYPE = "taxtype";
	    String DOCTYPE = "doctype";
	    String FROM = "from";
	    String FROMTIME = "fromtime";
	    String TAN = "tan";
	String DOCUMENTSELECTION = "DocumentSelection";
	    String PRN = "prn";
	String DOCUMENTDESCRIPTION = "DocumentDescription";
	    String REGISTRATION = "registration"; 
	    String ISSUED = "issued";
	String DOCUMENTLIST = "DocumentList";
	String DOCUMENT = "Document";
	String ENCODEDDOCUMENT = "EncodedDocument";
	    String FORMAT = "format";
	    String ENCODING = "encoding";
	    String BASE64 = "base64";
	/**
	 * Binds DocumentList to the inbox namespace, the same URI the search and selection readers
	 * pass as a literal.
	 */
	QName QNAME_DOCUMENT_LIST = new QName("http://www.ros.ie/schemas/inbox/", DOCUMENTLIST);
        String EDIFACTDOCUMENT = "EdifactDocument";
}
