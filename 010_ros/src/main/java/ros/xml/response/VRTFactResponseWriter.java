/*
 * Writes one VRTFactResponse into XML as a Response element under the root. The Response element
 * carries the form's date, id and message attributes and has four child elements: Debits, Credits,
 * Balance and RealtimeBalance. Each child takes its attribute values from the form's matching
 * string getters. Every call to write appends a further Response element under the same root.
 */
package ros.xml.response;

import org.w3c.dom.Element;

import ros.form.response.VRTFactResponse;
import ros.utils.Log;
import ros.xml.ElementWriter;
import ros.xml.XMLWriter;

public class VRTFactResponseWriter extends ElementWriter implements FactConstants {

	Element root;
	private static Log log = Log.getLog(VRTFactResponseWriter.class);
	
	/**
	 * Without a parent, a new FactResponse element becomes the root that Response elements are
	 * added to.
	 */
	public VRTFactResponseWriter(XMLWriter writer) {
		super(writer, null);
		root = createElement("FactResponse");
	}

	/**
	 * With a parent, Response elements go directly under that parent and no FactResponse element
	 * is created.
	 */
	public VRTFactResponseWriter(XMLWriter writer, Element parent) {
		super(writer, parent);
		root = parent;
	}
	
	public void write(VRTFactResponse responseForm) {
		log.debug("Entering VRTFactResponseWriter.write");
		// The form's toString is called even when debug logging is off, so a null form fails here
		// before any element is created.
		log.debug("VRTFactResponseWriter.write: responseForm - " + responseForm.toString());
		// All five header attributes are set on this element, whatever their values.
		Element main = createSubElement("Response", root);
		setAttribute(main, "date", responseForm.getDateReceivedAsString());
		setAttribute(main, "rosid", responseForm.getRosIDAsString());
		setAttribute(main, "message", responseForm.getMessage());
		setAttribute(main, "errormessage", responseForm.getErrorMessage());
		setAttribute(main, "roserror", responseForm.getRosErrorMessage());
		
		// DEBITS
		Element debits = createSubElement("Debits", main);
		setAttribute(debits, "vrt", responseForm.getVrtDebitAsString());
		setAttribute(debits, "carryforward", responseForm.getCarryForwardDebitAsString());
		setAttribute(debits, "misc", responseForm.getMiscDebitAsString());
		setAttribute(debits, "adjustment", responseForm.getAdjustmentDebitAsString());
		setAttribute(debits, "tempcf", responseForm.getTempCfDebitAsString());
		setAttribute(debits, "dutiespaid", responseForm.getDutiesPaidDebitAsString());
		
		// CREDITS
		Element credits = createSubElement("Credits", main);
		setAttribute(credits, "lodgements", responseForm.getLodgementsCreditAsString());
		setAttribute(credits, "carryforward", responseForm.getCarryForwardCreditAsString());
		setAttribute(credits, "misc", responseForm.getMiscCreditAsString());
		setAttribute(credits, "adjustment", responseForm.getAdjustmentCreditAsString());
		setAttribute(credits, "tempcf", responseForm.getTempCfCreditAsString());
		setAttribute(credits, "otherredeposit", responseForm.getOtherRedepositCreditAsString());
		
		// BALANCE
		Element balance = createSubElement("Balance", main);
		setAttribute(balance, "amount", responseForm.getAccountBalanceAsString());
		// The amount and the credit or debit status are stored side by side, because the amount
		// string alone does not carry which side the balance is on.
		setAttribute(balance, "status", responseForm.getCrDr());
		
		// rt BALANCE
		Element realTimeBalance = createSubElement("RealtimeBalance", main);
		setAttribute(realTimeBalance, "realtimeDeferred", responseForm.getRtDeferredBalanceAsString());
		setAttribute(realTimeBalance, "realtimeFact", responseForm.getRtFactBalanceAsString());
		setAttribute(realTimeBalance, "realtimeTotal", responseForm.getRtTotalBalanceAsString());
		
	}

}
