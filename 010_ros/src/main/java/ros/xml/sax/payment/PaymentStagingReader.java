/*
 * Reads a PaymentStaging element into a PaymentStaging object. The start tag creates the object
 * and copies its trimmed attributes, and the end tag passes it to addItem. read() returns a single
 * nextItem() after go(), and readAll() returns allItems(). PaymentFileReader reads one staging
 * item per OfflinePayment through read().
 */
package ros.xml.sax.payment;

import java.io.IOException;
import java.util.Vector;

import org.xml.sax.AttributeList;
import org.xml.sax.SAXException;

import ros.form.payment.PaymentStaging;
import ros.utils.Log;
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
public class PaymentStagingReader extends ElementReader implements PaymentXMLConstants {

	//
	// Protected members
	//
	protected PaymentStaging paymentStaging;

	private static Log log = Log.getLog(PaymentStagingReader.class);

	public PaymentStagingReader(XMLReaderSAX reader) throws Exception {
		super(reader, "PaymentStaging");
	}

	/**
	 * Get a PaymentStaging
	 *
	 * @throws ros.xml.sax.XMLException
	 * @throws java.io.IOException
	 */
	public PaymentStaging read() throws XMLException, IOException {
		go();
		return (PaymentStaging) nextItem();
	}

	/**
	 * Get all PaymentStagings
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
		// Elements with any other name are ignored by this reader, including the sibling payment
		// elements.
		if (name.equals("PaymentStaging")) {
			paymentStaging = new PaymentStaging();
			processPaymentStagingDetails(attributes);
		}
	}

	/**
	 * Called when an element ends
	 */
	public void endElement(String name) throws SAXException {
		if (name.equals("PaymentStaging")) {
			addItem(paymentStaging);
		}
	}

	/**
	 * Process a PaymentStaging Element
	 */
	private void processPaymentStagingDetails(AttributeList attributes) {
		// Absent attributes are skipped. The customer name, registration number and the three
		// period dates are stored as trimmed strings without any format check.
		String s = null;
		if ((s = attributes.getValue("custName")) != null) {
			paymentStaging.setCustomerName(s.trim());
		}
		if ((s = attributes.getValue("registrationNum")) != null) {
			paymentStaging.setRegistrationNumber(s.trim());
		}
		if ((s = attributes.getValue("taxType")) != null) {
			// taxType is the only value parsed here: " 3 " becomes Integer 3, while a blank or
			// non-numeric value throws NumberFormatException out of the callback.
			paymentStaging.setPaymentType(new Integer(s.trim()));
		}
		if ((s = attributes.getValue("periodStartDate")) != null) {
			paymentStaging.setDateAnnualPeriodStart(s.trim());
		}
		if ((s = attributes.getValue("periodEndDate")) != null) {
			paymentStaging.setDateAnnualPeriodEnd(s.trim());
		}
		if ((s = attributes.getValue("periodDueDate")) != null) {
			paymentStaging.setDueDate(s.trim());
		}
	}


}
