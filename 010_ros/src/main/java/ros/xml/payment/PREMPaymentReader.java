/*
 * Reads successive Payment elements into PREMPayment objects. Six optional attributes (amount,
 * paymentdate, paye, prsi, usc and lpt) are trimmed and passed as strings to the matching setters.
 * Each direct child element named ThirdPartyCardPayment or RDI is then turned into a card or RDI
 * payment method on the same payment. Other child names and non-element nodes are skipped.
 */
package ros.xml.payment;

import java.math.BigDecimal;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import ros.form.payment.PREMPayment;
import ros.form.payment.Payment;
import ros.form.payment.RDIPayment;
import ros.form.payment.ThirdPartyCardPayment;
import ros.utils.Log;
import ros.xml.ElementReader;
import ros.xml.XMLReader;

public class PREMPaymentReader extends ElementReader implements PaymentXMLConstants {
	
	/**
	 * Private loggomatic
	 */
	private static Log log = Log.getLog(PREMPaymentReader.class);


	public PREMPaymentReader(XMLReader reader) {
		this(reader.getRoot());
	}

	public PREMPaymentReader(Element element) {
		super(element, "Payment");
	}
	
	/**
	 * <p>This will read the next Payment element into a PREMPayment</p>
	 *
	 * @return the payment read, or null if there is no further element
	 */
	public PREMPayment read() {

		Element element = nextElement();
        // A null result means no further Payment element remains, which ends the sequence of
        // reads.
        if (element == null) {
            return null;
        }
		
		PREMPayment payment = new PREMPayment();
		
		Attr attr;
		
		// An absent attribute leaves its field untouched, and a present one is trimmed first, so "
		// 12.50 " reaches the setter as "12.50".
		if ((attr = element.getAttributeNode("amount")) != null) {
			payment.setPaymentAmount(attr.getValue().trim());
			log.debug("payment.getPaymentAmount()=" + payment.getPaymentAmount());
		}
		if ((attr = element.getAttributeNode("paymentdate")) != null) {
			payment.setPaymentDate(attr.getValue().trim());
			log.debug("payment.getPaymentDate()=" + payment.getPaymentDate());
		}
		
		if ((attr = element.getAttributeNode("paye")) != null) {
			payment.setPAYEAmount(attr.getValue().trim());
			log.debug("payment.getPAYEAmountAsString()=" + payment.getPAYEAmountAsString());
		}
		if ((attr = element.getAttributeNode("prsi")) != null) {
			payment.setPRSIAmount(attr.getValue().trim());
			log.debug("payment.getPRSIAmountAsString()=" + payment.getPRSIAmountAsString());
		}
		if ((attr = element.getAttributeNode("usc")) != null) {
			payment.setUSCAmount(attr.getValue().trim());
			log.debug("payment.getUSCAmountAsString()=" + payment.getUSCAmountAsString());
		}
		if ((attr = element.getAttributeNode("lpt")) != null) {
			payment.setLPTAmount(attr.getValue().trim());
			log.debug("payment.getLPTAmountAsString()=" + payment.getLPTAmountAsString());
		}
		
		NodeList list = element.getChildNodes();
		int len = list.getLength();
		// Children are visited in document order, so when several RDI children are present each
		// call replaces the payment method and the last one is kept. The same holds for several
		// card children.
		for (int i = 0; i < len; i++) {
			Node node = list.item(i);
			if (node.getNodeType() == Node.ELEMENT_NODE) {
				log.debug("In payment reader, node type = element node");
				if (node.getNodeName().equals("ThirdPartyCardPayment")) {
					readCardDetails((Element) node, payment);
				} else if (node.getNodeName().equals("RDI")) {
					readRDIDetails((Element) node, payment);
				}
			}
		}	
		
		log.debug("Has payment method been set outside method? " + payment.getPaymentMethod());
	
		return payment;

	}

	
	/**
	 * Builds a ThirdPartyCardPayment from the card element's attributes and sets it as the
	 * payment's third-party card method, which is a different setter from the payment method that
	 * readRDIDetails sets. cardType must parse as an integer and the two charge values as
	 * decimals, so "1.5" becomes BigDecimal 1.5. Any other text throws NumberFormatException out
	 * of read.
	 */
	void readCardDetails (Element element, Payment payment) {
		Attr attr;
		
		ThirdPartyCardPayment thirdPartyCardMethod = new ThirdPartyCardPayment();
		
		if ((attr = element.getAttributeNode("cardType")) != null) {
			thirdPartyCardMethod.setCardTypeROS(new Integer(attr.getValue().trim()));
			log.debug("thirdPartyCardPayment.setCardTypeROS()=" + thirdPartyCardMethod.getCardTypeROS() );
		}
		if ((attr = element.getAttributeNode("cardServiceCharge")) != null) {
			thirdPartyCardMethod.setCardServiceCharge(new BigDecimal(attr.getValue().trim()));
			log.debug("thirdPartyCardPayment.setCardServiceCharge()=" + thirdPartyCardMethod.getCardServiceCharge());
		}
		if ((attr = element.getAttributeNode("cardServiceRate")) != null) {
			thirdPartyCardMethod.setCardServiceRate(new BigDecimal(attr.getValue().trim()));
			log.debug("thirdPartyCardPayment.setCardServiceRate()=" + thirdPartyCardMethod.getCardServiceRate());
		}
		
		log.debug("ThirdPartyCardPayment set from xml: " + thirdPartyCardMethod );
		
		payment.setThirdPartyCardMethod(thirdPartyCardMethod);

		
	}
	
	
	/**
	 * Copies the five optional bank attributes, trimmed, into a new RDIPayment and makes it the
	 * payment's payment method. Unlike the card details, no value is parsed here, so any text is
	 * accepted.
	 */
	void readRDIDetails (Element element, PREMPayment payment) {
		Attr attr;
		
		RDIPayment rdiPayment = new RDIPayment();
		
		if ((attr = element.getAttributeNode("accountname")) != null) {
			rdiPayment.setBankAccountName(attr.getValue().trim());
			log.debug("rdiPayment.getBankAccountName()=" + rdiPayment.getBankAccountName());
		}
		if ((attr = element.getAttributeNode("sortcode")) != null) {
			rdiPayment.setBankSortCode(attr.getValue().trim());
			log.debug("rdiPayment.getBankSortCode()=" + rdiPayment.getBankSortCode());
		}
		if ((attr = element.getAttributeNode("accountnumber")) != null) {
			rdiPayment.setBankAccountNumber(attr.getValue().trim());
			log.debug("rdipayment.getBankAccountNumber()=" + rdiPayment.getBankAccountNumber());
		}
		if ((attr = element.getAttributeNode("mandate")) != null) {
			rdiPayment.setMandate(attr.getValue().trim());
			log.debug("rdiPayment.getMandate()=" + rdiPayment.getMandate());
		}
		if ((attr = element.getAttributeNode("dateeffective")) != null) {
			rdiPayment.setEffectFrom(attr.getValue().trim());
			log.debug("rdiPayment.getEffectFrom()=" + rdiPayment.getEffectFrom());
		}
		
		log.debug("RDI pay method set from xml: " + rdiPayment);
		
		payment.setPaymentMethod(rdiPayment);
		
	}
	


}
