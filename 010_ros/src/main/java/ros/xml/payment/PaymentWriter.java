/*
 * Serialises a Payment as a Payment element whose attributes and sub-elements depend on the
 * object's runtime subclass and on which method objects are set. The names are the
 * PaymentXMLConstants that PaymentReader parses, so the output can be read back into the same
 * kinds of wrappers. write() builds the element, and the write*Details helpers each add one child
 * under it.
 */
package ros.xml.payment;

import java.util.Calendar;
import java.util.Date;

import org.w3c.dom.Element;

import ros.form.payment.Form11Payment;
import ros.form.payment.IT38Payment;
import ros.form.payment.OnlinePayment;
import ros.form.payment.PREMPayment;
import ros.form.payment.Payment;
import ros.form.payment.PaymentDeclaration;
import ros.form.payment.RDIPayment;
import ros.form.payment.ThirdPartyCardPayment;
import ros.utils.Log;
import ros.xml.ElementWriter;
import ros.xml.XMLWriter;

public class PaymentWriter extends ElementWriter implements PaymentXMLConstants {
	private static Log log = Log.getLog(PaymentWriter.class);

	Element payElement;

	public PaymentWriter(XMLWriter w) {
		super(w, null);
	}

	public PaymentWriter(XMLWriter w, Element father) {
		super(w, father);

	}

	public void write(Payment payment) {
		Element payElement = createElement(PAYTAG);
		// The amount is written only when a payment method or a third-party card is also set.
		if (payment.getPaymentAmount() != null
				&& (payment.getPaymentMethod() != null || payment.getThirdPartyCardMethod() != null)) {
			setAttribute(payElement, AMOUNT, payment.getPaymentAmountAsString());
		}
		// All four premium amounts are written for any PREMPayment, whichever of them were
		// originally set.
		if (payment instanceof PREMPayment) {
			PREMPayment premPayment = (PREMPayment) payment;
			setAttribute(payElement, PAYE, premPayment.getPAYEAmountAsString());
			setAttribute(payElement, PRSI, premPayment.getPRSIAmountAsString());
			setAttribute(payElement, USC, premPayment.getUSCAmountAsString());
			setAttribute(payElement, LPT, premPayment.getLPTAmountAsString());
		}
		// The flag is "yes" whenever a payment method or a card is set, for example an RDIPayment
		// method; otherwise it is "no". PaymentReader does not read this attribute back.
		if (payment.getPaymentMethod() == null
				&& payment.getThirdPartyCardMethod() == null) {
			setAttribute(payElement, PAYMENTMADEWITHTHISTRANSACTION, "no");
		} else {
			setAttribute(payElement, PAYMENTMADEWITHTHISTRANSACTION, "yes");
		}

		if (payment.getPaymentDate() != null) {
			// A past date is written as now; the caller's payment keeps its own date.
			Calendar cal = Calendar.getInstance();
			Date date = payment.getPaymentDate();
			if (cal.getTime().after(date)) {
				date = cal.getTime();
			}
			setAttribute(payElement, PAYMENTDATE, formatDate(date));
		}
		// At most one method child is written, in this priority: RDI, then online, then card. A
		// payment carrying both an RDI method and a card, which PaymentReader can produce, is
		// therefore written with only its RDI element.
		if (payment.getPaymentMethod() instanceof RDIPayment) {
			this.writeRDIDetails(payElement, (RDIPayment) payment
					.getPaymentMethod());
		} else if (payment.getPaymentMethod() instanceof OnlinePayment) {
			this.writeOnlineDetails(payElement, (OnlinePayment) payment
					.getPaymentMethod());
		} else if (payment.getThirdPartyCardMethod() != null) {
			this.writeLaserDetails(payElement, payment.getThirdPartyCardMethod());
		}

		// PayAndFile and Declaration are mutually exclusive here, with Form11Payment checked
		// first. IT38 is tested separately, so it can be added alongside either of them.
		if (payment instanceof Form11Payment) {
			this.writePayAndFileDetails(payElement, (Form11Payment) payment);
		} else if (payment instanceof PaymentDeclaration) {
			this.writeDeclarationDetails(payElement,
					(PaymentDeclaration) payment);
		}
		if (payment instanceof IT38Payment) {
			log.debug("About to include IT38 details");
			this.writeIT38Details(payElement, (IT38Payment) payment);
		}
	}

	/**
	 * The card type and the service rate must be non-null because they are converted with
	 * toString() and toPlainString(). toPlainString() avoids exponent notation, so a rate of 1E+1
	 * is written as "10", which new BigDecimal in the reader accepts.
	 */
	public void writeLaserDetails(Element father,
			ThirdPartyCardPayment thirdPartyCardPayment) {
		Element self = createSubElement(THIRD_PARTY_CARD_PAYMENT, father);
		setAttribute(self, CARD_TYPE, thirdPartyCardPayment.getCardTypeROS()
				.toString());
		setAttribute(self, CARD_SERVICE_CHARGE, thirdPartyCardPayment
				.getCardServiceChargeToDisplay());
		setAttribute(self, CARD_SERVICE_RATE, thirdPartyCardPayment
				.getCardServiceRate().toPlainString());
	}

	public void writeRDIDetails(Element father, RDIPayment paymentMethod) {
		Element self = createSubElement(RDI, father);
		setAttribute(self, ACCOUNTNAME, paymentMethod.getBankAccountName());
		setAttribute(self, SORTCODE, paymentMethod.getBankSortCodeAsString());
		setAttribute(self, ACCOUNTNUMBER, paymentMethod
				.getBankAccountNumberAsString());
		setAttribute(self, MANDATE, paymentMethod.getMandate());
		setAttribute(self, DATEEFFECTIVE, paymentMethod.getEffectFromAsString());
	}

	/**
	 * The ONLINE child is written empty, matching readOnlineDetails, which reads nothing from it.
	 */
	public void writeOnlineDetails(Element father, OnlinePayment paymentMethod) {
		createSubElement(ONLINE, father);
	}

	/**
	 * Boolean fields are written as lowercase "true" or "false", which the reader's
	 * equalsIgnoreCase("true") check turns back into the same value.
	 */
	public void writePayAndFileDetails(Element father, Form11Payment payment) {
		Element self = createSubElement(PAY_AND_FILE, father);
		setAttribute(self, PAYFILE_ITBALANCE, payment
				.getBalanceITAmountAsString());
		setAttribute(self, PAYFILE_ITREFUND, payment.isITBalRefund() ? "true"
				: "false");
		setAttribute(self, PAYFILE_ITPRELIM, payment
				.getPrelimITAmountAsString());
		setAttribute(self, PAYFILE_TOTAL_LIABILITY, payment
				.getTotalPayAndFileLiabilityAsString());
		setAttribute(self, PAYFILE_PERIOD_START, payment
				.getSNLStartDateAsString());
		setAttribute(self, PAYFILE_PERIOD_END, payment.getSNLEndDateAsString());
		setAttribute(self, IS_OMITTED, payment.isOmitted() ? "true" : "false");
		setAttribute(self, NO_PAY, payment.isNoPayment() ? "true" : "false");
	}

	/**
	 * The sort code is written as three separate attributes, mirroring how readDeclarationDetails
	 * reads it.
	 */
	public void writeDeclarationDetails(Element father,
			PaymentDeclaration paymentDeclaration) {
		Element self = createSubElement(DECLARATION, father);
		setAttribute(self, BALANCING_AMT, paymentDeclaration
				.getBalanceAmtAsString());
		setAttribute(self, REFUND,
				paymentDeclaration.isBalanceRefund() ? "true" : "false");
		setAttribute(self, NO_PAY,
				paymentDeclaration.isNoPayment() ? "true" : "false");
		setAttribute(self, IS_OMITTED,
				paymentDeclaration.isOmitted() ? "true" : "false");
		setAttribute(self, ACCOUNT_NO, paymentDeclaration.getAccountNoAsString());
		setAttribute(self, SORT_CODE_1, paymentDeclaration.getSortCode1());
		setAttribute(self, SORT_CODE_2, paymentDeclaration.getSortCode2());
		setAttribute(self, SORT_CODE_3, paymentDeclaration.getSortCode3());

	}

	/**
	 * Amounts are written through their *AsString getters, which readIT38Details passes back as
	 * strings to the matching setters.
	 */
	public void writeIT38Details(Element father, IT38Payment payment110) {
		log.debug("about to create subelement");
		Element self = createSubElement(IT38_PAYMENT, father);
		log.debug("setting details: liability: "
				+ payment110.getLiabilityPaidAsString() + ": interest: "
				+ payment110.getInterestPaidAsString());
		setAttribute(self, LIABILITY_PAYMENT, payment110
				.getLiabilityPaidAsString());
		setAttribute(self, INTEREST_PAYMENT, payment110
				.getInterestPaidAsString());
	}

}
