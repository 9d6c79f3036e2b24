/*
 * Reads successive PaymentDetails elements into Payment objects. The element's attributes give the
 * nil flag, amount and date, and unless the payment is nil its PaymentMethod children give the
 * method, which becomes a LaserPayment when an expiry date is present.
 */
package ros.xml.payment;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import ros.form.payment.LaserPayment;
import ros.form.payment.Payment;
import ros.form.payment.PaymentMethod;
import ros.xml.ElementReader;
import ros.xml.XMLReader;

public class PaymentDetailsReader extends ElementReader implements PaymentXMLConstants {

	public PaymentDetailsReader(XMLReader reader) {
		this(reader.getRoot());
	}

	public PaymentDetailsReader(Element element) {
		super(element, "PaymentDetails");
	}
	
	/**
	 * <p>This will read the next PaymentDetails element into a Payment</p>
	 *
	 * @return the payment read, or null if there is no further element
	 */
	public Payment read() {

		Element element = nextElement();
        if (element == null) {
            return null;
        }
		
		Payment paymentTO = new Payment();
		paymentTO = readPaymentDetails(element);
		
		return paymentTO;
	}
	
	/**
	 * Read the PaymentDetailsTO from xml
	 * 
	 * @param element
	 * @return the Payment read from the element and its PaymentMethod child
	 */
	private Payment readPaymentDetails(Element element) {
		Attr attr;
		
		Payment paymentTO = new Payment();
	
		if ((attr = element.getAttributeNode("nilDeclaration")) != null) {
			// Only the exact text "true" after trimming sets the nil flag, so "TRUE" or "yes"
			// count as false.
			paymentTO.setBlankPay(attr.getValue().trim().equals("true"));
		}
		
		if ((attr = element.getAttributeNode("paymentAmount")) != null) {
			paymentTO.setPaymentAmount(attr.getValue().trim());
		}
		
		if ((attr = element.getAttributeNode("paymentDate")) != null) {
			paymentTO.setPaymentDate(attr.getValue().trim());
		}

		// For a nil payment, such as nilDeclaration="true", PaymentMethod children are ignored,
		// which matches PaymentDetailsWriter writing no method for one.
		if (!paymentTO.isBlankPay()) {
			NodeList list = element.getChildNodes();
			int len = list.getLength();
			// Each PaymentMethod child replaces the method set by the one before it, so the last
			// one wins.
			for (int i = 0; i < len; i++) {
				Node node = list.item(i);
				if (node.getNodeType() == Node.ELEMENT_NODE) {
					if (node.getNodeName().equals("PaymentMethod")) {
						readMethod((Element) node, paymentTO);
					}
				}
			}	
		}
		
		return paymentTO;
	}
	
	void readMethod(Element element, Payment paymentTO) {
		Attr attr;

		PaymentMethod paymentMethod = new PaymentMethod();
		LaserPayment laser = new LaserPayment();
	
		// type must parse as an integer, or NumberFormatException escapes from read.
		if ((attr = element.getAttributeNode("type")) != null) {
			paymentMethod.setPaymentMethodValue(new Integer(attr.getValue().trim()));
		}
		// cardNumber and cardType are read into the LaserPayment in any case. Unless expiryDate is
		// also present, though, the plain PaymentMethod is what gets set on the payment.
		if ((attr = element.getAttributeNode("cardNumber")) != null) {
			laser.setPaymentMethodValue(paymentMethod.getPaymentMethodValue());
			laser.setCardNumber(attr.getValue().trim());
		}
		// a card expiry date marks the method as a laser payment
		if ((attr = element.getAttributeNode("expiryDate")) != null) {
			laser.setCardExpiryDate(attr.getValue().trim());
			paymentMethod = laser;
		}
		if ((attr = element.getAttributeNode("cardType")) != null) {
			laser.setCardType( new Integer(attr.getValue().trim()));
		}
		paymentTO.setPaymentMethod(paymentMethod);
	}
}
