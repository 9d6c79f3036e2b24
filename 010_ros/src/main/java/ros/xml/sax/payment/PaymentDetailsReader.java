/*
 * Builds a Payment from a PaymentDetails element and its PaymentMethod child. The PaymentDetails
 * start tag creates the Payment and sets the nil-declaration flag, amount and date. A later
 * PaymentMethod start tag attaches a method object chosen by its type attribute. The
 * PaymentDetails end tag passes the Payment to addItem, and read() or readAll() return the results
 * after go().
 */
package ros.xml.sax.payment;

import java.io.IOException;
import java.util.Vector;

import org.xml.sax.AttributeList;
import org.xml.sax.SAXException;

import ros.form.payment.LaserPayment;
import ros.form.payment.OnlinePayment;
import ros.form.payment.Payment;
import ros.form.payment.RDIPayment;
import ros.xml.payment.PaymentXMLConstants;
import ros.xml.sax.ElementReader;
import ros.xml.sax.XMLException;
import ros.xml.sax.XMLReaderSAX;

/**
 * <p />
 * <b>&lt;OfflinePayment&gt;</b><br />
 * &nbsp;&lt;PaymentStaging&gt;<br />
 * *&nbsp;&lt;PaymentDeclaration&gt;<br />
 * *&nbsp;&lt;PaymentDetails&gt;<br />
 * &nbsp;&lt;/OfflinePayment&gt;
 * <p />
 */
public class PaymentDetailsReader extends ElementReader implements PaymentXMLConstants {
	/**
	 * The Payment being assembled. processPaymentMethod writes into it, so a PaymentDetails start
	 * tag must come before any PaymentMethod element.
	 */
	protected Payment payment;

	public PaymentDetailsReader(XMLReaderSAX reader) throws Exception {
		super(reader, "PaymentDetails");
	}

	public Payment read() throws XMLException, IOException {
		go();
		return (Payment) nextItem();
	}

	/**
	 * Get all Payments
	 *
	 * @throws ros.xml.sax.XMLException
	 * @throws java.io.IOException
	 */
	public Vector readAll() throws XMLException, IOException {
		go();
		return allItems();
	}

	/**
	 * Called when an element starts
	 */
	public void startElement(String name, AttributeList attributes) {
		if (name.equals("PaymentDetails")) {
			payment = new Payment();
			processPaymentDetails(attributes);
		} else if (name.equals("PaymentMethod")) {
			processPaymentMethod(attributes);
		}
	}

	/**
	 * Called when an element end
	 */
	public void endElement(String name) throws SAXException {
		if (name.equals("PaymentDetails")) {
			addItem(payment);
		}
	}

	/**
	 * @param attributes AttributeList
	 */
	private void processPaymentDetails(AttributeList attributes) {
		String s = null;
		// The nil flag is read first because it decides, just below, whether amount and date are
		// copied. With nilDeclaration="true", both are skipped even if they are present.
		if ((s = attributes.getValue("nilDeclaration")) != null) {
			payment.setBlankPay(s.trim().equals("true"));
		}
		if (!payment.isBlankPay()) {
			if ((s = attributes.getValue("paymentAmount")) != null) {
				payment.setPaymentAmount(s.trim());
			}
			if ((s = attributes.getValue("paymentDate")) != null) {
				payment.setPaymentDate(s.trim());
			}
		}
	}

	/**
	 * Sets the payment method from its type; the method is cleared
	 * when the payment is a nil declaration.
	 *
	 * @param attributes AttributeList
	 */
	void processPaymentMethod(AttributeList attributes) {
		String s = null;
		OnlinePayment online = null;
		RDIPayment rdi = null;
		LaserPayment laser = null;
		// Type "11" builds a LaserPayment with card number, expiry date and card type, "10" an
		// RDIPayment and "12" an OnlinePayment, all matched without trimming. Any other value, or
		// a missing type, leaves the method as it was.
		if ((s = attributes.getValue("type")) != null) {
			// Laser Card.
			if (s.equals("11")) {
				laser = new LaserPayment();
				if ((s = attributes.getValue("cardNumber")) != null) {
					laser.setCardNumber(s.trim());
				}
				if ((s = attributes.getValue("expiryDate")) != null) {
					laser.setCardExpiryDate(s.trim());
				}
				if ((s = attributes.getValue("cardType")) != null) {
					// The card type is parsed as an integer, so a blank or non-numeric value
					// throws NumberFormatException out of the SAX callback.
					laser.setCardType(new Integer(s.trim()));
				}
				payment.setPaymentMethod(laser);
			}

			// RDI payment.
			else if (s.equals("10")) {
				rdi = new RDIPayment();
				payment.setPaymentMethod(rdi);
			}

			// Online payment.
			else if (s.equals("12")) {
				online = new OnlinePayment();
				payment.setPaymentMethod(online);
			}
		}

		// If BLANK!
		if (payment.isBlankPay()) {
			payment.setPaymentMethod(null);
		}
	}
}
