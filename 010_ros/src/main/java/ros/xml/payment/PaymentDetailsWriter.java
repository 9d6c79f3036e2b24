/*
 * Writes a Payment as a PaymentDetails element with a PaymentMethod child, plus the card
 * attributes when the method is a LaserPayment.
 */
package ros.xml.payment;

import org.w3c.dom.Element;

import ros.form.payment.LaserPayment;
import ros.form.payment.Payment;
import ros.xml.ElementWriter;
import ros.xml.XMLWriter;

public class PaymentDetailsWriter extends ElementWriter implements PaymentXMLConstants {

	public PaymentDetailsWriter(XMLWriter writer) {
		super(writer, null);
	}

	/**
	 * Constructor
	 * @param writer
	 * @param element
	 */
	public PaymentDetailsWriter(XMLWriter writer, Element element) {
		super(writer, element);
	}
	
	public void write(Payment paymentTO) {

		// A NullPointerException anywhere in this block, such as from a null payment or a null
		// payment method, ends the write silently, and nothing written before that point is undone
		// here.
		try {
			Element element = createElement("PaymentDetails");
			// nilDeclaration is always written, and a nil payment gets nothing else, which is why
			// the reader skips the method for it.
			setAttribute(element, "nilDeclaration", paymentTO.isBlankPay() ? "true" : "false");
			if (!paymentTO.isBlankPay()) {
				setAttribute(element, "paymentAmount", paymentTO.getPaymentAmountAsString());
				setAttribute(element, "paymentDate", paymentTO.getPaymentDateAsString());
			
				Element paymentMethod = createSubElement("PaymentMethod", element);
				// The method value is written as decimal text, so 3 becomes "3", which
				// PaymentDetailsReader parses back with new Integer.
				setAttribute(paymentMethod, "type", new Integer( 
						paymentTO.getPaymentMethod().getPaymentMethodValue()).toString());
				if (paymentTO.getPaymentMethod() instanceof LaserPayment) {
					LaserPayment laser = (LaserPayment) paymentTO.getPaymentMethod();
					setAttribute(paymentMethod, "cardNumber", laser.getCardNumberAsString());
					setAttribute(paymentMethod, "expiryDate", laser.getCardExpiryDateAsString());
					setAttribute(paymentMethod, "cardType", laser.getCardTypeAsString());
				}
			}
		} catch (NullPointerException npe) {
		}
		
	}
}
