/*
 * Turns each Payment element of a DOM tree into a Payment object, one element per call to read(),
 * using the element cursor that ElementReader.nextElement() advances. read() keeps a current
 * payment that starts as a plain Payment. Premium-amount attributes and the PayAndFile,
 * Declaration and IT38 children replace it with a subclass wrapper built from the current payment.
 * Card, RDI and ONLINE children instead attach a method object to whatever the current payment is
 * at that point. The attribute and element names come from PaymentXMLConstants, the same names
 * PaymentWriter emits, so a written payment can be read back here.
 */
package ros.xml.payment;

import java.math.BigDecimal;
import java.util.Calendar;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import ros.form.payment.Form11Payment;
import ros.form.payment.IT38Payment;
import ros.form.payment.OnlinePayment;
import ros.form.payment.PREMPayment;
import ros.form.payment.Payment;
import ros.form.payment.PaymentDeclaration;
import ros.form.payment.RDIPayment;
import ros.form.payment.ThirdPartyCardPayment;
import ros.utils.Log;
import ros.xml.ElementReader;
import ros.xml.XMLReader;

public class PaymentReader extends ElementReader implements PaymentXMLConstants {
	/**
	 * One logger is shared by every reader instance; it only traces the values as they are parsed.
	 */
	private static Log log = Log.getLog(PaymentReader.class);
	
	public PaymentReader(XMLReader reader) {
		this(reader.getRoot());
	}

	public PaymentReader(Element element) {
		super(element, PAYTAG);
	}

	/**
	 * Returns null once nextElement() finds no further Payment element, so callers can loop until
	 * null; attributes that are absent leave the matching setters uncalled.
	 */
	public Payment read() {
		Element element = nextElement();
		if (element == null)
			return null;
		Payment payment = new Payment();
		Attr attr;
		if ((attr = element.getAttributeNode(AMOUNT)) != null) {
			payment.setPaymentAmount(attr.getValue().trim());
			log.debug("payment.getPaymentAmount()=" + payment.getPaymentAmount());
		}
		// A payment date earlier than the current moment is replaced by the current time, while a
		// future date is kept as given. For example, yesterday's date becomes now and next week's
		// date stays unchanged.
		if ((attr = element.getAttributeNode(PAYMENTDATE)) != null) {
			payment.setPaymentDate(attr.getValue().trim());
			if (payment.getPaymentDate() != null) {
				Calendar cal = Calendar.getInstance();
				if (cal.getTime().after(payment.getPaymentDate())) {
					payment.setPaymentDate(cal.getTime());
				}
			}
			log.debug("payment.getPaymentDate()=" + payment.getPaymentDate());
		}
		// Each premium attribute that is present wraps the current payment in a new PREMPayment
		// built from it and makes that the current payment. With both paye and prsi present, the
		// prsi wrapper is therefore constructed from the paye wrapper.
		if ((attr = element.getAttributeNode(PAYE)) != null) {
			PREMPayment prem = new PREMPayment(payment);
			prem.setPAYEAmount(attr.getValue().trim());
			log.debug("premPayment.getPAYEAmountAsString()=" + prem.getPAYEAmountAsString());
			payment = prem;
		}
		if ((attr = element.getAttributeNode(PRSI)) != null) {
			PREMPayment prem = new PREMPayment(payment);
			prem.setPRSIAmount(attr.getValue().trim());
			log.debug("premPayment.getPRSIAmountAsString()=" + prem.getPRSIAmountAsString());
			payment = prem;
		}
		if ((attr = element.getAttributeNode(USC)) != null) {
			PREMPayment prem = new PREMPayment(payment);
			prem.setUSCAmount(attr.getValue().trim());
			log.debug("premPayment.getUSCAmountAsString()=" + prem.getUSCAmountAsString());
			payment = prem;
		}
		if ((attr = element.getAttributeNode(LPT)) != null) {
			PREMPayment prem = new PREMPayment(payment);
			prem.setLPTAmount(attr.getValue().trim());
			log.debug("premPayment.getLPTAmountAsString()=" + prem.getLPTAmountAsString());
			payment = prem;
		}

		// Children are visited in document order, and non-element nodes such as whitespace text
		// are skipped. Order matters: a method child placed after a Declaration child is attached
		// to the PaymentDeclaration wrapper. Placed before it, the method goes onto the object
		// that the wrapper is later built from.
		NodeList children = element.getChildNodes();
		int len = children.getLength();
		for (int n = 0; n < len; ++n) {
			Node child = children.item(n);
			if (child.getNodeType() == Node.ELEMENT_NODE) {

				// These are separate ifs rather than else-ifs, but the tag names all differ, so
				// each child element matches at most one branch.
				if (child.getNodeName().equals(THIRD_PARTY_CARD_PAYMENT)) {
					this.readCardDetails((Element) child, payment);
				}
				if (child.getNodeName().equals(RDI)) {
					this.readRDIDetails((Element) child, payment);
				}
				if (child.getNodeName().equals(ONLINE)) {
					this.readOnlineDetails((Element) child, payment);
				}
				if (child.getNodeName().equals(PAY_AND_FILE)) {
					Form11Payment f11Payment = new Form11Payment(payment);
					this.readPayAndFileDetails((Element) child, f11Payment);
					payment = f11Payment;
				}
				if (child.getNodeName().equals(DECLARATION)) {
					PaymentDeclaration paymentDeclaration = new PaymentDeclaration(payment);
					this.readDeclarationDetails((Element) child, paymentDeclaration);
					payment = paymentDeclaration;
				}
				if (child.getNodeName().equals(IT38_PAYMENT)) {
					IT38Payment it38Payment = new IT38Payment(payment);
					this.readIT38Details((Element) child, it38Payment);
					payment = it38Payment;
				}

			}
		}
		return payment;
	}

	/**
	 * The card goes through setThirdPartyCardMethod rather than setPaymentMethod, so a card and an
	 * RDI or online method can both end up on one payment. A non-numeric cardType (for example
	 * "abc") or a malformed charge or rate makes new Integer or new BigDecimal throw
	 * NumberFormatException, which ends read() for that element.
	 */
	void readCardDetails(Element element, Payment paymentMethod) {
		ThirdPartyCardPayment thirdPartyCardPayment = new ThirdPartyCardPayment();
		Attr attr;

		if ((attr = element.getAttributeNode(CARD_TYPE)) != null) {
			thirdPartyCardPayment.setCardTypeROS(new Integer(attr.getValue().trim()));
			log.debug("thirdPartyCardPayment.setCardTypeROS()=" + thirdPartyCardPayment.getCardTypeROS());
		}
		if ((attr = element.getAttributeNode(CARD_SERVICE_CHARGE)) != null) {
			thirdPartyCardPayment.setCardServiceCharge(new BigDecimal(attr.getValue().trim()));
			log.debug("thirdPartyCardPayment.setCardServiceCharge()=" + thirdPartyCardPayment.getCardServiceCharge());
		}

		if ((attr = element.getAttributeNode(CARD_SERVICE_RATE)) != null) {
			thirdPartyCardPayment.setCardServiceRate(new BigDecimal(attr.getValue().trim()));
			log.debug("thirdPartyCardPayment.setCardServiceRate()=" + thirdPartyCardPayment.getCardServiceRate());
		}

		log.debug("ThirdPartyCardPayment set from xml: " + thirdPartyCardPayment);
		paymentMethod.setThirdPartyCardMethod(thirdPartyCardPayment);

	}

	/**
	 * Values are handed to the setters as trimmed strings, and any conversion is left to
	 * RDIPayment. The finished object is attached as the payment method even if none of the
	 * attributes were present.
	 */
	void readRDIDetails(Element element, Payment paymentMethod) {
		RDIPayment rdiPayment = new RDIPayment();
		Attr attr;

		if ((attr = element.getAttributeNode(ACCOUNTNAME)) != null) {
			rdiPayment.setBankAccountName(attr.getValue().trim());
			log.debug("rdiPayment.getBankAccountName()=" + rdiPayment.getBankAccountName());
		}
		if ((attr = element.getAttributeNode(SORTCODE)) != null) {
			rdiPayment.setBankSortCode(attr.getValue().trim());
			log.debug("rdiPayment.getBankSortCode()=" + rdiPayment.getBankSortCode());
		}
		if ((attr = element.getAttributeNode(ACCOUNTNUMBER)) != null) {
			rdiPayment.setBankAccountNumber(attr.getValue().trim());
			log.debug("rdipayment.getBankAccountNumber()=" + rdiPayment.getBankAccountNumber());
		}
		if ((attr = element.getAttributeNode(MANDATE)) != null) {
			rdiPayment.setMandate(attr.getValue().trim());
			log.debug("rdiPayment.getMandate()=" + rdiPayment.getMandate());
		}
		if ((attr = element.getAttributeNode(DATEEFFECTIVE)) != null) {
			rdiPayment.setEffectFrom(attr.getValue().trim());
			log.debug("rdiPayment.getEffectFrom()=" + rdiPayment.getEffectFrom());
		}
		log.debug("RDI pay method set from xml: " + rdiPayment);
		paymentMethod.setPaymentMethod(rdiPayment);
	}

	/**
	 * The element's presence alone selects an online method; its content is ignored.
	 */
	void readOnlineDetails(Element element, Payment paymentMethod) {
		OnlinePayment onlinePayment = new OnlinePayment();
		// Note : no attributes to read
		paymentMethod.setPaymentMethod(onlinePayment);
	}

	/**
	 * Unlike the other branches, this one receives a Form11Payment that read() has already
	 * created, and read() makes that object the current payment only after this returns. Flags
	 * become true only when the trimmed value equals "true" ignoring case, so "TRUE " is true
	 * while "yes" or "1" is false.
	 */
	void readPayAndFileDetails(Element element, Form11Payment f11Payment) {

		Attr attr;

		if ((attr = element.getAttributeNode(PAYFILE_ITBALANCE)) != null) {
			f11Payment.setBalanceITAmount(attr.getValue().trim());
		}
		// This runs whether or not the itbalance attribute was present, so the log shows whatever
		// default the Form11Payment holds.
		log.debug("payment.getBalanceITAmount=" + f11Payment.getBalanceITAmount());
		if ((attr = element.getAttributeNode(PAYFILE_ITREFUND)) != null) {
			f11Payment.setITBalRefund(attr.getValue().trim().equalsIgnoreCase("true"));
		}

		if ((attr = element.getAttributeNode(PAYFILE_ITPRELIM)) != null) {
			f11Payment.setPrelimITAmount(attr.getValue().trim());
		}

		if ((attr = element.getAttributeNode(PAYFILE_TOTAL_LIABILITY)) != null) {
			f11Payment.setTotalPayAndFileLiability(attr.getValue().trim());
		}

		if ((attr = element.getAttributeNode(PAYFILE_PERIOD_START)) != null) {
			f11Payment.setSNLStartDate(attr.getValue().trim());
		}

		if ((attr = element.getAttributeNode(PAYFILE_PERIOD_END)) != null) {
			f11Payment.setSNLEndDate(attr.getValue().trim());
		}

		if ((attr = element.getAttributeNode(IS_OMITTED)) != null) {
			f11Payment.setOmitted(attr.getValue().trim().equalsIgnoreCase("true"));
		}

		if ((attr = element.getAttributeNode(NO_PAY)) != null) {
			f11Payment.setNoPayment(attr.getValue().trim().equalsIgnoreCase("true"));
		}
	}

	/**
	 * Boolean attributes follow the same rule as in readPayAndFileDetails. The sort code arrives
	 * as three separate attributes, each trimmed and stored as a string.
	 */
	void readDeclarationDetails(Element element, PaymentDeclaration paymentDeclaration) {
		Attr attr;

		if ((attr = element.getAttributeNode(BALANCING_AMT)) != null) {
			paymentDeclaration.setBalanceAmt(attr.getValue().trim());
			log.debug("paymentDeclaration.setBalanceAmt=" + paymentDeclaration.getBalanceAmtAsString());
		}
		if ((attr = element.getAttributeNode(REFUND)) != null) {
			paymentDeclaration.setBalanceRefund(attr.getValue().trim().equalsIgnoreCase("true"));
		}
		if ((attr = element.getAttributeNode(NO_PAY)) != null) {
			paymentDeclaration.setNoPayment(attr.getValue().trim().equalsIgnoreCase("true"));
		}
		if ((attr = element.getAttributeNode(IS_OMITTED)) != null) {
			paymentDeclaration.setOmitted(attr.getValue().trim().equalsIgnoreCase("true"));
		}
		if ((attr = element.getAttributeNode(ACCOUNT_NO)) != null) {
			paymentDeclaration.setAccountNo(attr.getValue().trim());
		}
		if ((attr = element.getAttributeNode(SORT_CODE_1)) != null) {
			paymentDeclaration.setSortCode1(attr.getValue().trim());
		}
		if ((attr = element.getAttributeNode(SORT_CODE_2)) != null) {
			paymentDeclaration.setSortCode2(attr.getValue().trim());
		}
		if ((attr = element.getAttributeNode(SORT_CODE_3)) != null) {
			paymentDeclaration.setSortCode3(attr.getValue().trim());
		}

	}

	/**
	 * Both amounts are passed as trimmed strings, matching what PaymentWriter writes through the
	 * *AsString getters.
	 */
	void readIT38Details(Element element, IT38Payment it38Payment) {
		Attr attr;

		if ((attr = element.getAttributeNode(LIABILITY_PAYMENT)) != null) {
			it38Payment.setLiabilityPaid(attr.getValue().trim());
		}
		if ((attr = element.getAttributeNode(INTEREST_PAYMENT)) != null) {
			it38Payment.setInterestPaid(attr.getValue().trim());
		}
	}

}
