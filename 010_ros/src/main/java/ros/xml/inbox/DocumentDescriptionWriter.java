/*
 * Writes a single DocumentDescription element with prn, doctype, taxtype, registration and issued
 * attributes. write takes them from a SmallDocument, and writePD takes them from a PDSmallDocument
 * with its own field names. The attributes go on a new element created through the parent handed
 * to ElementWriter.
 */
package ros.xml.inbox;

import org.w3c.dom.Element;

import ros.services.data.PDSmallDocument;
import ros.services.data.SmallDocument;
import ros.xml.ElementWriter;
import ros.xml.XMLWriter;

public class DocumentDescriptionWriter extends ElementWriter implements InboxXMLConstants
{
    /**
     * Create a document description writer
     */
    public DocumentDescriptionWriter(XMLWriter xw, Element parent)
    {
	super(xw, parent);
    }


    /**
     * Write a document description to the XML stream
     */
    public void write(SmallDocument doc)
    {
	Element element = createElement(DOCUMENTDESCRIPTION);

	setAttribute(element, PRN,          doc.idFile);
	setAttribute(element, DOCTYPE,      doc.dcTypeForm);
	setAttribute(element, TAXTYPE,      doc.dcTypeAcct);
	setAttribute(element, REGISTRATION, doc.idEntity);
	// The issue date is turned into text by the inherited formatDate before it is written.
	setAttribute(element, ISSUED,       formatDate(doc.dtIssued));
    }
    
  public void writePD(PDSmallDocument doc)
 {
     Element element = createElement(DOCUMENTDESCRIPTION); 
         // The reference number is trimmed, so a null sRefNo throws NullPointerException here,
         // unlike write, which passes its fields through unchanged.
         setAttribute(element, PRN,          doc.sRefNo.trim());
         setAttribute(element, DOCTYPE,      doc.sCdTypeForm);
         setAttribute(element, TAXTYPE,      doc.sCdTypeAcct);
         setAttribute(element, REGISTRATION, doc.sDeclarantTANNo);
         setAttribute(element, ISSUED,       formatDate(doc.dtAccept));
 } 
}
