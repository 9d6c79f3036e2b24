/*
 * Assembles an OfflinePayment from its PaymentStaging, PaymentDeclaration and PaymentDetails
 * children, using three child readers built on the same XMLReaderSAX as this one. The
 * OfflinePayment start tag creates a new result and resets the three children. The end tag reads
 * one item from each child in a fixed order and decides which parts to keep, then passes the
 * result to addItem.
 */
package ros.xml.sax.payment;

import java.io.IOException;
import java.util.Vector;

import org.xml.sax.AttributeList;
import org.xml.sax.SAXException;

import ros.form.payment.OfflinePayment;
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
public class PaymentFileReader extends ElementReader implements PaymentXMLConstants {

	protected OfflinePayment offlinePayment;

	PaymentStagingReader paymentStagingReader;

	PaymentDeclarationReader paymentDeclarationReader;

	PaymentDetailsReader paymentDetailsReader;

	protected String sPrinterType;

	private static Log log = Log.getLog(PaymentFileReader.class);

	public PaymentFileReader(XMLReaderSAX reader) throws Exception {
		super(reader, "OfflinePayment");
		paymentStagingReader = new PaymentStagingReader(reader);
		paymentDeclarationReader = new PaymentDeclarationReader(reader);
		paymentDetailsReader = new PaymentDetailsReader(reader);
	}

	/**
	 * Get a Payment
	 *
	 * @throws ros.xml.sax.XMLException
	 * @throws java.io.IOException
	 */
	public OfflinePayment read() throws XMLException, IOException {
		go();
		return (OfflinePayment) nextItem();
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
		if (!name.equals("OfflinePayment")) {
			return;
		}
		offlinePayment = new OfflinePayment();
		paymentStagingReader.reset();
		paymentDeclarationReader.reset();
		paymentDetailsReader.reset();
	}

	/**
	 * Called when an element ends
	 */
	public void endElement(String name) throws SAXException {
		if (name.equals("OfflinePayment")) {
			try {
				offlinePayment.setPaymentStaging(paymentStagingReader.read());
				offlinePayment.setPaymentDeclaration(paymentDeclarationReader.read());
				// An omitted declaration is dropped here, and from then on it counts as having no
				// declaration in the test below.
				if (offlinePayment.getPaymentDeclaration() != null && offlinePayment.getPaymentDeclaration().isOmitted()) {
					offlinePayment.setPaymentDeclaration(null);
				}

				//Either no PaymentDeclaration or PaymentDeclaration
				//with No Payment == False... Read with Payment Details Reader.
				if (((offlinePayment.getPaymentDeclaration() != null) && (!offlinePayment.getPaymentDeclaration().isNoPayment()))
						|| (offlinePayment.getPaymentDeclaration() == null)) {
					// Reached when there is no declaration or its noPayment flag is false. For
					// example, a declaration with isOmitted=true and noPayment=true is dropped
					// above, so the details are still read.
					offlinePayment.setPayment(paymentDetailsReader.read());
				} else {
					// Only a kept declaration with noPayment true gets here. In that case the
					// details reader is not read and the payment stays null.
					offlinePayment.setPayment(null);
				}
				addItem(offlinePayment);
			} catch (XMLException e) {
				// On either exception the failure is only logged at debug level and addItem is
				// skipped, so this OfflinePayment is not added.
				log.debug("XMLException: " + e);
			} catch (IOException e) {
				log.debug("IOException: " + e);
			}

		}
	}
}
