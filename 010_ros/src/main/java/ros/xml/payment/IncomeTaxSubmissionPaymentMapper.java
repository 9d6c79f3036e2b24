package ros.xml.payment;

import org.w3c.dom.Document;

import ros.form.payment.OfflinePayment;
import ros.form.payment.Payment;
import ros.utils.Log;
import ros.xml.sax.XMLException;

/**
 * Routes a payment to the offline or online mapper by its runtime type.
 */
public class IncomeTaxSubmissionPaymentMapper implements PaymentMapper {
	
	/**
	 * Private loggomatic
	 */
	private static Log log = Log.getLog(IncomeTaxSubmissionPaymentMapper.class);
	
	/**
	 * Private instance of an OfflinePaymentMapper
	 */
	private PaymentMapper offlinePaymentMapper;
	
	/**
	 * Private instance of an OnlinePaymentMapper
	 */
	private PaymentMapper onlinePaymentMapper;

	/**
	 * Maps an incoming payment object to a document.
	 * An OfflinePayment is passed to the offline payment mapper,
	 * any other Payment to the online payment mapper.
	 * Returns null for any other object.
	 */
	@Override
	public Document mapPayment(Object payment) throws XMLException {
		Document doc = null;
		
		log.debug("Checking for type of Payment sent by ROS to Payment Mapper");
				
		// The OfflinePayment test comes first, so an OfflinePayment that is also a Payment goes to
		// the offline mapper.
		if (payment instanceof OfflinePayment) {
			log.debug("Mapping an OfflinePayment to the IncomeTaxSubmission schema");
			// Both mappers must be set through the setters before a payment of the matching type
			// arrives. A null or unknown object returns null without using either.
			doc = offlinePaymentMapper.mapPayment(payment);
		} else if (payment instanceof Payment) {
			log.debug("Mapping an OnlinePayment to the IncomeTaxSubmission schema");
			doc = onlinePaymentMapper.mapPayment(payment);
		}
		
		return doc;
	}

	/**
	 * @return the offlinePaymentMapper
	 */
	public PaymentMapper getOfflinePaymentMapper() {
		return offlinePaymentMapper;
	}

	/**
	 * @param offlinePaymentMapper the offlinePaymentMapper to set
	 */
	public void setOfflinePaymentMapper(PaymentMapper offlinePaymentMapper) {
		this.offlinePaymentMapper = offlinePaymentMapper;
	}

	/**
	 * @return the onlinePaymentMapper
	 */
	public PaymentMapper getOnlinePaymentMapper() {
		return onlinePaymentMapper;
	}

	/**
	 * @param onlinePaymentMapper the onlinePaymentMapper to set
	 */
	public void setOnlinePaymentMapper(PaymentMapper onlinePaymentMapper) {
		this.onlinePaymentMapper = onlinePaymentMapper;
	}
	
}
