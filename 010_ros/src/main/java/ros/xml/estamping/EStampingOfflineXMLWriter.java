/*
 * Builds a StampDutyDocumentPayments element and adds one StampDutyDocumentPayment child to it for
 * each call to write. Each child gets the payment details from PaymentWriter, when a payment is
 * given. It then gets a copy of the StampDutyDocument element taken from a separate XML string.
 */
package ros.xml.estamping;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import ros.form.payment.Payment;
import ros.utils.StringDOMUtils;
import ros.xml.ElementWriter;
import ros.xml.XMLWriter;
import ros.xml.payment.PaymentWriter;

public class EStampingOfflineXMLWriter extends ElementWriter{
   
    private final static String STAMP_DUTY_DOCUMENT_PAYMENTS="StampDutyDocumentPayments";
    private final static String STAMP_DUTY_DOCUMENT_PAYMENT="StampDutyDocumentPayment";
    
    
    Element root=null;
   
    public EStampingOfflineXMLWriter(XMLWriter writer){
	this(writer,null);	
    }	

    public EStampingOfflineXMLWriter(XMLWriter writer, Element parent){
	super(writer,parent);
	// The container is created once, in the constructor, so every later write adds to the same
	// element.
	root=createElement(STAMP_DUTY_DOCUMENT_PAYMENTS);
    }

           
    /**
     * Construct the stamp duty document payment xml
     * @param offlineStampDutyDocument
     * @param payment
     */
    public void write(String offlineStampDutyDocument,Payment payment){
	Element newItem=createSubElement(STAMP_DUTY_DOCUMENT_PAYMENT,root);
	
	//write payment details
	if(payment!=null){
	    // The PaymentWriter shares this writer's XMLWriter and uses the new item as its parent, so
	    // payment output lands inside that item.
	    PaymentWriter writer=new PaymentWriter(getWriter(),newItem);
	    writer.write(payment);
	}
	
	//Import the eStamping document node to the writer
	Document document = StringDOMUtils.convertStringToDom(offlineStampDutyDocument, true);
	
	// Only the first StampDutyDocument element found in the parsed string is used; any later ones
	// are ignored.
	Element stampDutyDocument=(Element)(document.getElementsByTagName(EStampingXMLConstants.EL_NAME_STAMP_DUTY_DOCUMENT).item(0));	
	    
	// The element belongs to a different Document, so it must be imported into the output Document
	// before it can be appended. The deep import also copies all of its descendants.
	Node node = getWriter().getDocument().importNode(stampDutyDocument, true);
	
	//append to the payment node
	newItem.appendChild(node);
    }
}
