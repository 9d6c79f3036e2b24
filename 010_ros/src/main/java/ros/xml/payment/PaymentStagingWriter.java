/*
 * Writes one PaymentStaging object as a single PaymentStaging element carrying five attributes.
 * This is the layout that PaymentStagingReader parses back.
 */
package ros.xml.payment;

import org.w3c.dom.Element;

import ros.form.payment.PaymentStaging;
import ros.xml.ElementWriter;
import ros.xml.XMLWriter;

public class PaymentStagingWriter extends ElementWriter implements
		PaymentXMLConstants {

	public PaymentStagingWriter(XMLWriter writer) {
		super(writer, null);
	}

	public PaymentStagingWriter(XMLWriter writer, Element element) {
		super(writer, element);
	}

	/**
	 * The payment type must be non-null, because toString() is called on it directly and a null
	 * value throws NullPointerException. The two period dates are written through their *AsString
	 * getters.
	 */
	public void write(PaymentStaging paymentStagingTO) {

		Element paymentStagingTag = createElement(PAYMENT_STAGING_TAG);

		setAttribute(paymentStagingTag, CUSTOMER_NAME, paymentStagingTO
				.getCustomerName());
		setAttribute(paymentStagingTag, REGISTRATION_NUMBER, paymentStagingTO
				.getRegistrationNumber());
		setAttribute(paymentStagingTag, TAX_TYPE, paymentStagingTO
				.getPaymentType().toString());
		setAttribute(paymentStagingTag, PERIOD_START_DATE, paymentStagingTO
				.getDateAnnualPeriodStartAsString());
		setAttribute(paymentStagingTag, PERIOD_END_DATE, paymentStagingTO
				.getDateAnnualPeriodEndAsString());
	}
}
