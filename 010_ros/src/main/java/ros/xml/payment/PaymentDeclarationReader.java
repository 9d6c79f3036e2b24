package ros.xml.payment;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;

import ros.form.payment.PaymentDeclaration;
import ros.xml.ElementReader;
import ros.xml.XMLReader;

public class PaymentDeclarationReader extends ElementReader implements PaymentXMLConstants {

	public PaymentDeclarationReader(XMLReader reader) {
		this(reader.getRoot());
	}

	public PaymentDeclarationReader(Element element) {
		super(element, "PaymentDeclaration");
	}
	
	/**
	 * <p>This will read the next PaymentDeclaration element into a PaymentDeclaration</p>
	 *
	 * @return the declaration read, or null if there is no further element
	 */
	public PaymentDeclaration read() {

		Element element = nextElement();
        if (element == null) {
            return null;
        }
					
		PaymentDeclaration paymentDeclaration = new PaymentDeclaration();
		// The declaration is built fresh from the element's attributes.
		paymentDeclaration = readPaymentDeclaration(element);

		return paymentDeclaration;
		
	}

	
	/**
	 * Read in the PaymentDeclaration details of the Ros PaymentDeclarationTO object
	 * 
	 * @param element
	 * @return the PaymentDeclaration read from the element's attributes
	 */
	
	private PaymentDeclaration readPaymentDeclaration (Element element) {
		Attr attr;

		PaymentDeclaration paymentDeclaration = new PaymentDeclaration();

		
		/*!
		 * Parsing of the PaymentDeclaration
		 */
		if ((attr = element.getAttributeNode("isOmitted")) != null) {
			paymentDeclaration.setOmitted(attr.getValue().trim().equals("true"));
		}

		if ((attr = element.getAttributeNode("preliminaryTax")) != null) {
			paymentDeclaration.setPrelimITAmount(attr.getValue().trim());
		}

		if ((attr = element.getAttributeNode("balancingAmount")) != null) {
			paymentDeclaration.setBalanceAmt(attr.getValue().trim());
		}

		if ((attr = element.getAttributeNode("isRefund")) != null) {
			paymentDeclaration.setBalanceRefund(attr.getValue().trim().equals("true"));
		}
		
		if ((attr = element.getAttributeNode("totalNetAmount")) != null) {
			paymentDeclaration.setTotalPayAndFileLiability(attr.getValue().trim());
		}
		
		if ((attr = element.getAttributeNode("noPayment")) != null) {
			paymentDeclaration.setNoPayment(attr.getValue().trim().equals("true"));
		}		
		
		return paymentDeclaration;
	}

}
