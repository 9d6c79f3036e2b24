/*
 * Builds an OfflinePayment element and fills it by handing each part of an offline payment to its
 * own writer, each given this writer's root element. The combined write sets form version 1 on the
 * shared XMLWriter, then writes staging, declaration and payment details in that order, skipping
 * any part that is null.
 */
package ros.xml.payment;

import java.io.IOException;

import org.w3c.dom.Element;

import ros.form.payment.OfflinePayment;
import ros.form.payment.Payment;
import ros.form.payment.PaymentDeclaration;
import ros.form.payment.PaymentStaging;
import ros.xml.ElementWriter;
import ros.xml.XMLWriter;

/**
 * This class writes the element OfflinePayment.
 * OfflinePayments consist of the following elements:
 *		PaymentStaging - PaymentStagingWriter
 *		PaymentDeclaration - PaymentDeclarationWriter
 *		PaymentDetails - PaymentDetailsWriter
 */
public class OfflinePaymentWriter extends ElementWriter implements PaymentXMLConstants {

	/**
	 * Field initialisers run after the superclass constructor returns, so the root is created once
	 * per writer, after the XMLWriter and element have been passed up.
	 */
	Element root = createElement("OfflinePayment");

	public OfflinePaymentWriter(XMLWriter writer) {
		this(writer, null);
	}
	
	/**
	 * Constructor
	 * @param writer
	 * @param element
	 */
	public OfflinePaymentWriter(XMLWriter writer, Element element) {
		super(writer, element);
	}
	
	public void write( OfflinePayment offlinePayment) throws IOException {
		write(offlinePayment.getPaymentStaging(), offlinePayment.getPaymentDeclaration(), 
				offlinePayment.getPayment() );
	}
	
	public void write(PaymentStaging paymentStagingTO) {
		PaymentStagingWriter psWriter = new PaymentStagingWriter(getWriter(), root);
		psWriter.write(paymentStagingTO);
	}
	
	public void write(Payment paymentTO) {
		PaymentDetailsWriter pdWriter = new PaymentDetailsWriter(getWriter(), root);
		pdWriter.write(paymentTO);
	}
	
	public void write(PaymentDeclaration paymentDeclaration) {
		PaymentDeclarationWriter pdWriter = new PaymentDeclarationWriter(getWriter(), root);
		pdWriter.write(paymentDeclaration);
	}
	
	public void write( PaymentStaging paymentStagingTO, PaymentDeclaration paymentDeclaration,
			Payment paymentTO) throws IOException {
		getWriter().setFormVersion(1);		
		// OfflinePayment needs to hold the PaymentStaging details
		if (paymentStagingTO != null) {
			this.write(paymentStagingTO);
		}
		
		if (paymentDeclaration != null) {
			this.write(paymentDeclaration);
		}
		if (paymentTO != null) {				
			this.write(paymentTO);
		}
	}

	/**
	 * Exposes the root so callers can reach the element the sub-writers were given.
	 */
	public Element getRoot() {
		return root;
	}
}
