/*
 * Parses the next element the base reader yields for the Response name into a fact-account
 * response form. read copies the header attributes, then scans direct child elements and sends
 * Debits, Credits, Balance and RealtimeBalance to helpers that fill the same form and return it.
 * Unlike the deferred reader, it takes no form type and has no Guarantee branch, so a Guarantee
 * child is ignored. Values are trimmed, and absent attributes and other nodes are skipped.
 */
package ros.xml.response;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import ros.form.response.VRTFactResponse;
import ros.utils.Log;
import ros.xml.ElementReader;
import ros.xml.XMLReader;

public class VRTFactResponseReader extends ElementReader
	implements FactConstants {
	private static Log log = Log.getLog(VRTFactResponseReader.class);

  public VRTFactResponseReader(XMLReader reader) {
    this(reader.getRoot());
    }

  public VRTFactResponseReader(Element element) {
    super(element, RESPONSE);
    }

  /**
   * Returns null when no element remains; otherwise returns a form in which only the attributes
   * present in the XML have been set.
   */
  public VRTFactResponse read() {
    VRTFactResponse responseForm;
    Element	element;
    Attr	attr;
    NodeList	list;
    int		i, len;
    Node	node;

    if ((element = nextElement()) == null)
			return null;
    responseForm = new VRTFactResponse();
    if ((attr = element.getAttributeNode(DATE)) != null)
			responseForm.setDateReceived(attr.getValue().trim());
    if ((attr = element.getAttributeNode(ROSID)) != null)
			responseForm.setRosID(attr.getValue().trim());
    if ((attr = element.getAttributeNode(MESSAGE)) != null)
			responseForm.setMessage(attr.getValue().trim());
	if ((attr = element.getAttributeNode(ERRORMESSAGE)) != null)
			responseForm.setErrorMessage(attr.getValue().trim());
    if ((attr = element.getAttributeNode(ROSERROR)) != null)
			responseForm.setRosErrorMessage(attr.getValue().trim());
    
    // Children are handled in document order, so a repeated Debits or Credits element overwrites
    // only the fields its own attributes carry.
    list = element.getChildNodes();
    len = list.getLength();
    for(i = 0; i < len; i++) {
      node = list.item(i);
      if (node.getNodeType() == Node.ELEMENT_NODE) {
        if (node.getNodeName().equals(DEBITS)) {
          responseForm = readDebitsTag((Element)node, responseForm);
        } else if (node.getNodeName().equals(CREDITS)) {
          responseForm = readCreditsTag((Element)node, responseForm);
        } else if (node.getNodeName().equals(BALANCE)) {
          responseForm = readBalanceTag((Element)node, responseForm);
        } else if (node.getNodeName().equals(REAL_TIME_BALANCE)) {
			responseForm = readRealtimeBalanceTag((Element)node, responseForm);
		}
      }
    }
    return responseForm;
  }

  /**
   * Debits has six attributes. carryforward, misc, adjustment and tempcf have same-named
   * counterparts under Credits and are kept apart by which helper reads them.
   */
  private VRTFactResponse readDebitsTag (Element element, VRTFactResponse responseForm) {
    Attr attr;

    if ((attr = element.getAttributeNode(VRT)) != null)
        responseForm.setVrtDebit(attr.getValue().trim());
    if ((attr = element.getAttributeNode(CARRYFORWARD)) != null)
        responseForm.setCarryForwardDebit(attr.getValue().trim());
    if ((attr = element.getAttributeNode(MISC)) != null)
        responseForm.setMiscDebit(attr.getValue().trim());
    if ((attr = element.getAttributeNode(ADJUSTMENT)) != null)
        responseForm.setAdjustmentDebit(attr.getValue().trim());
    if ((attr = element.getAttributeNode(TEMPCF)) != null)
        responseForm.setTempCfDebit(attr.getValue().trim());
    if ((attr = element.getAttributeNode(DUTIESPAID)) != null)
        responseForm.setDutiesPaidDebit(attr.getValue().trim());

    return responseForm;
  }

  /**
   * Maps lodgements and otherredeposit, which occur only here, plus the four names shared with
   * Debits, into the credit-side setters.
   */
  private VRTFactResponse readCreditsTag (Element element, VRTFactResponse responseForm) {
    Attr attr;

    if ((attr = element.getAttributeNode(LODGEMENTS)) != null)
        responseForm.setLodgementsCredit(attr.getValue().trim());
    if ((attr = element.getAttributeNode(CARRYFORWARD)) != null) 
        responseForm.setCarryForwardCredit(attr.getValue().trim());
    if ((attr = element.getAttributeNode(MISC)) != null)
        responseForm.setMiscCredit(attr.getValue().trim());
    if ((attr = element.getAttributeNode(ADJUSTMENT)) != null)
        responseForm.setAdjustmentCredit(attr.getValue().trim());
    if ((attr = element.getAttributeNode(TEMPCF)) != null)
        responseForm.setTempCfCredit(attr.getValue().trim());
    if ((attr = element.getAttributeNode(OTHERREDEPOSIT)) != null)
        responseForm.setOtherRedepositCredit(attr.getValue().trim());

    return responseForm;
  }

  /**
   * Same handling as the deferred balance: amount becomes the account balance and status goes
   * through setCrDr.
   */
  private VRTFactResponse readBalanceTag (Element element, VRTFactResponse responseForm) {
    Attr attr;

    if ((attr = element.getAttributeNode(AMOUNT)) != null)
        responseForm.setAccountBalance(attr.getValue().trim());
    if ((attr = element.getAttributeNode(STATUS)) != null)
        responseForm.setCrDr(attr.getValue().trim());

    return responseForm;
  }
  
  /**
   * The three debug calls run before any attribute is read and call toString on the element and
   * the form, so both must be non-null; the loop in read only calls this with non-null values.
   */
  private VRTFactResponse readRealtimeBalanceTag (Element element, VRTFactResponse responseForm) {
	Attr	attr;

	log.debug("Entering VRTFactResponseReader::readRealtimeBalanceTag");
	log.debug("readRealtimeBalanceTag - element: " + element.toString());
	log.debug("readRealtimeBalanceTag - responseForm: " + responseForm.toString());

	if ((attr = element.getAttributeNode(REAL_TIME_DEFERRED)) != null)
		responseForm.setRtDeferredBalance(attr.getValue().trim());
	if ((attr = element.getAttributeNode(REAL_TIME_FACT)) != null)
		responseForm.setRtFactBalance(attr.getValue().trim());
	if ((attr = element.getAttributeNode(REAL_TIME_TOTAL)) != null)
		responseForm.setRtTotalBalance(attr.getValue().trim());

	return responseForm;
  }
}
