/*
 * Serialises a deferred-account response form to XML, the reverse of the deferred reader's layout.
 * write adds one Response element under the root and sets its header attributes. It then adds
 * Debits, Credits, Balance, Guarantee and RealtimeBalance children in that order, each filled from
 * the form's getters. Each child element is created unconditionally, whatever the form holds.
 */
package ros.xml.response;

import org.w3c.dom.Element;

import ros.form.response.VRTDeferredResponse;
import ros.utils.Log;
import ros.xml.ElementWriter;
import ros.xml.XMLWriter;

public class VRTDeferredResponseWriter extends ElementWriter
	implements DeferredConstants {
	
	Element	root;
	private static Log log = Log.getLog(VRTDeferredResponseWriter.class);

	/**
	 * With no parent, a new DeferredResponse element becomes the root that holds Response.
	 */
	public VRTDeferredResponseWriter(XMLWriter writer) {
		super(writer, null);
		root = createElement(DEFERREDRESPONSE);
		}

	/**
	 * A supplied parent is used directly as the container, so no DeferredResponse element is
	 * written.
	 */
	public VRTDeferredResponseWriter(XMLWriter writer, Element parent) {
		super(writer, parent);
		root = parent;
		}

	public void write(VRTDeferredResponse responseForm) {
		Element main;
		Element debits;
		Element credits;
		Element balance;
		Element guarantee;
		Element realTimeBalance;
		
		// The form's toString is logged first, so responseForm must not be null.
		log.debug("Entering VRTDeferredResponseWriter.write");
		log.debug("VRTDeferredResponseWriter.write: responseForm - " + responseForm.toString());
		
		main = createSubElement(RESPONSE, root);
		setAttribute(main, DATE, responseForm.getDateReceivedAsString());
		setAttribute(main, ROSID, responseForm.getRosIDAsString());
		setAttribute(main, MESSAGE, responseForm.getMessage());
		setAttribute(main, ERRORMESSAGE, responseForm.getErrorMessage());
		setAttribute(main, ROSERROR, responseForm.getRosErrorMessage());
		
		debits = createSubElement(DEBITS, main);
		setAttribute(debits, VRT, responseForm.getVrtDebitAsString());
		setAttribute(debits, MISC, responseForm.getMiscDebitAsString());
		setAttribute(debits, ADDITIONAL, responseForm.getAdditionalDebitAsString());
		setAttribute(debits, MINUSADJUSTMENT, responseForm.getMinusAdjustmentDebitAsString());
		setAttribute(debits, DUTIES, responseForm.getDutiesDebitAsString()); 

		credits = createSubElement(CREDITS, main);
		setAttribute(credits, MISC, responseForm.getMiscCreditAsString());
		setAttribute(credits, TOPUPS, responseForm.getTopUpsCreditAsString());
		setAttribute(credits, PLUSADJUSTMENT, responseForm.getPlusAdjustmentCreditAsString());
		setAttribute(credits, TOPUPREDEPOSIT, responseForm.getTopUpRedepositCreditAsString());

		// status is written from getCrDr as it is, while the other values go through AsString
		// getters.
		balance = createSubElement(BALANCE, main);
		setAttribute(balance, AMOUNT, responseForm.getAccountBalanceAsString());
		setAttribute(balance, STATUS, responseForm.getCrDr());
		
		guarantee = createSubElement(GUARANTEE, main);
		setAttribute(guarantee, AMOUNT, responseForm.getGuaranteeAsString());
		
		realTimeBalance = createSubElement(REAL_TIME_BALANCE, main);
		setAttribute(realTimeBalance, REAL_TIME_DEFERRED, responseForm.getRtDeferredBalanceAsString());
		setAttribute(realTimeBalance, REAL_TIME_FACT, responseForm.getRtFactBalanceAsString());
		setAttribute(realTimeBalance, REAL_TIME_TOTAL, responseForm.getRtTotalBalanceAsString());
	}
}
