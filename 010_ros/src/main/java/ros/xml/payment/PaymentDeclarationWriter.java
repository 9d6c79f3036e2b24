/*
 * Writes a PaymentDeclaration as one PaymentDeclaration element whose six attributes carry the
 * same names that PaymentDeclarationReader reads.
 */
package ros.xml.payment;

import org.w3c.dom.Element;

import ros.form.payment.PaymentDeclaration;
import ros.xml.ElementWriter;
import ros.xml.XMLWriter;

public class PaymentDeclarationWriter extends ElementWriter implements PaymentXMLConstants {

	public PaymentDeclarationWriter(XMLWriter writer) {
		super(writer, null);
	}

	/**
	 * Constructor
	 * @param writer
	 * @param element
	 */
	public PaymentDeclarationWriter(XMLWriter writer, Element element) {
		super(writer, element);
	}

	/**
	 * The declaration must not be null. The three flags are always written as "true" or "false",
	 * because the reader treats any value other than "true" as false. Amounts are written through
	 * their AsString getters.
	 */
	public void write(PaymentDeclaration paymentDeclaration) {

			Element element = createElement("PaymentDeclaration");
			setAttribute(element, "isOmitted", paymentDeclaration.isOmitted() ? "true" : "false");
			setAttribute(element, "preliminaryTax", paymentDeclaration.getPrelimITAmountAsString());
			setAttribute(element, "balancingAmount", paymentDeclaration.getBalanceAmtAsString());
			setAttribute(element, "isRefund", paymentDeclaration.isBalanceRefund() ? "true" : "false");
			setAttribute(element, "totalNetAmount", paymentDeclaration.getTotalPayAndFileLiabilityAsString());
			setAttribute(element, "noPayment", paymentDeclaration.isNoPayment() ? "true" : "false" );

	}
}
