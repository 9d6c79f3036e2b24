package ros.xml.payment;

import org.w3c.dom.Document;

import ros.xml.sax.XMLException;

/**
 * Turns a payment object into a DOM Document. It may throw XMLException.
 */
public interface PaymentMapper {
	
	//For PREM the payment object can be either an OfflinePayment or an OnlinePayment.
	//Using Object type is the easiest way to cater for both implementations.
	public Document mapPayment (Object payment) throws XMLException;

}
