/*
 * Reads the attributes of successive PaymentStaging elements into PaymentStaging objects, one
 * element per read() call. It uses the same attribute names that PaymentStagingWriter writes.
 */
package ros.xml.payment;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;

import ros.form.payment.PaymentStaging;
import ros.xml.ElementReader;
import ros.xml.XMLReader;

public class PaymentStagingReader extends ElementReader implements
		PaymentXMLConstants {

	public PaymentStagingReader(XMLReader reader) {
		this(reader.getRoot());
	}

	public PaymentStagingReader(Element element) {
		super(element, PAYMENT_STAGING_TAG);
	}

	/**
	 * Returns null when nextElement() finds no further PaymentStaging element. The object built at
	 * the next step is discarded and replaced by the one readPaymentStagingDetails returns.
	 */
	public PaymentStaging read() {

		Element element = nextElement();
		if (element == null)
			return null;

		PaymentStaging paymentStagingTO = new PaymentStaging();
		paymentStagingTO = readPaymentStagingDetails(element);
		return paymentStagingTO;
	}

	/**
	 * Attributes that are absent leave their setters uncalled, so those fields keep the defaults
	 * of a new PaymentStaging.
	 */
	private PaymentStaging readPaymentStagingDetails(Element element) {
		PaymentStaging paymentStagingTO = new PaymentStaging();
		Attr attr;

		if ((attr = element.getAttributeNode(CUSTOMER_NAME)) != null) {
			paymentStagingTO.setCustomerName(attr.getValue().trim());
		}
		if ((attr = element.getAttributeNode(REGISTRATION_NUMBER)) != null) {
			paymentStagingTO.setRegistrationNumber(attr.getValue().trim());
		}
		// taxType must be an integer string; a value such as "x" makes new Integer throw
		// NumberFormatException.
		if ((attr = element.getAttributeNode(TAX_TYPE)) != null) {
			paymentStagingTO
					.setPaymentType(new Integer(attr.getValue().trim()));
		}
		if ((attr = element.getAttributeNode(PERIOD_START_DATE)) != null) {
			paymentStagingTO.setDateAnnualPeriodStart(attr.getValue().trim());
		}
		if ((attr = element.getAttributeNode(PERIOD_END_DATE)) != null) {
			paymentStagingTO.setDateAnnualPeriodEnd(attr.getValue().trim());
		}
		return paymentStagingTO;
	}
}
