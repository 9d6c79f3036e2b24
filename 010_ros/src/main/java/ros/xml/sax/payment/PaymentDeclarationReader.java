/*
 * Turns each PaymentDeclaration element into a PaymentDeclaration object. startElement creates the
 * object and fills it from the element's attributes through processPaymentDeclaration, and
 * endElement passes it to addItem. read() returns one result of nextItem() after go(), while
 * readAll() returns allItems(). PaymentFileReader calls read() on its own instance once for each
 * OfflinePayment.
 */
package ros.xml.sax.payment;

import java.io.IOException;
import java.util.Vector;

import org.xml.sax.AttributeList;
import org.xml.sax.SAXException;

import ros.form.payment.PaymentDeclaration;
import ros.xml.payment.PaymentXMLConstants;
import ros.xml.sax.ElementReader;
import ros.xml.sax.XMLException;
import ros.xml.sax.XMLReaderSAX;

/**
 * <p/>
 * <b>&lt;OfflinePayment&gt;</b><br>
 * &nbsp;&lt;PaymentStaging&gt;<br>
 * *&nbsp;&lt;PaymentDeclaration&gt;<br>
 * *&nbsp;&lt;PaymentDetails&gt;<br>
 * &nbsp;&lt;/OfflinePayment&gt;<br>
 * <p/>
 */
public class PaymentDeclarationReader extends ElementReader implements PaymentXMLConstants {
	/**
	 * The declaration being filled in; a new object is created at every PaymentDeclaration start
	 * tag.
	 */
	protected PaymentDeclaration paymentDeclaration;

	public PaymentDeclarationReader(XMLReaderSAX reader) throws Exception {
		super(reader, "PaymentDeclaration");
	}

	/**
	 * Get a PaymentDeclaration
	 *
	 * @throws ros.xml.sax.XMLException
	 * @throws java.io.IOException
	 */
	public PaymentDeclaration read() throws XMLException, IOException {
		go();
		return (PaymentDeclaration) nextItem();
	}

	/**
	 * Get all PaymentDeclarations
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
		if (name.equals("PaymentDeclaration")) {
			paymentDeclaration = new PaymentDeclaration();
			processPaymentDeclaration(attributes);
		}
	}

	/**
	 * Called when an element ends
	 */
	public void endElement(String name) throws SAXException {
		if (name.equals("PaymentDeclaration")) {
			addItem(paymentDeclaration);
		}
	}

	/**
	 * Takes the attribute list
	 * @param attributes AttributeList
	 */
	private void processPaymentDeclaration(AttributeList attributes) {
		// Flags are true only when the trimmed value is exactly "true", so " true " sets the flag
		// but "TRUE" or "1" clears it. Amounts are kept as trimmed strings and are not parsed or
		// checked.
		String s = null;
		if ((s = attributes.getValue("isOmitted")) != null) {
			paymentDeclaration.setOmitted(s.trim().equals("true"));
		}
		if ((s = attributes.getValue("preliminaryTax")) != null) {
			paymentDeclaration.setPrelimITAmount(s.trim());
		}
		if ((s = attributes.getValue("balancingAmount")) != null) {
			paymentDeclaration.setBalanceAmt(s.trim());
		}
		if ((s = attributes.getValue("isRefund")) != null) {
			paymentDeclaration.setBalanceRefund(s.trim().equals("true"));
		}
		if ((s = attributes.getValue("totalNetAmount")) != null) {
			paymentDeclaration.setTotalPayAndFileLiability(s.trim());
		}
		// noPayment and isOmitted are the two flags PaymentFileReader inspects to decide whether
		// the payment details are read at all.
		if ((s = attributes.getValue("noPayment")) != null) {
			paymentDeclaration.setNoPayment(s.trim().equals("true"));
		}
	}
}
