/*
 * Parses the next element the base reader yields for the Response name into a deferred-account
 * response form. read copies the header attributes, then walks the element's direct children and
 * dispatches Debits, Credits, Balance, Guarantee and RealtimeBalance to helper methods. Each
 * helper fills fields on the same form from that child's attributes and returns the form it was
 * given, so the reassignment in read keeps one object. Values are trimmed; absent attributes,
 * unknown children and non-element nodes are skipped.
 */
package ros.xml.response;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import ros.form.response.VRTDeferredResponse;
import ros.utils.Log;
import ros.xml.ElementReader;
import ros.xml.XMLReader;

public class VRTDeferredResponseReader extends ElementReader
	implements DeferredConstants {
  private static Log log = Log.getLog(VRTDeferredResponseReader.class);

  public VRTDeferredResponseReader(XMLReader reader) {
    this(reader.getRoot());
    }

  public VRTDeferredResponseReader(Element element) {
    super(element, RESPONSE);
    }

  /**
   * The form type is not in the XML. The caller passes it in, and it is stored before any
   * attribute is read. Returns null when no element remains.
   */
  public VRTDeferredResponse read(int cdFormType) {
    VRTDeferredResponse	responseForm;
    Element	element;
    Attr	attr;
    NodeList	list;
    int		i, len;
    Node	node;

    if ((element = nextElement()) == null)
			return null;
    responseForm = new VRTDeferredResponse();
    responseForm.setFormType(cdFormType);
    if ((attr = element.getAttributeNode(ROSID)) != null)
			responseForm.setRosID(attr.getValue().trim());
    // The date attribute is passed on as trimmed text.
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
    
    // Children are handled in document order; if a child name repeats, the later element
    // overwrites only the fields whose attributes it carries.
    list = element.getChildNodes();
    len = list.getLength();
    for(i = 0; i < len; i++) {
      node = list.item(i);
      // Text, comment and whitespace nodes between elements fail this test and are skipped.
      if (node.getNodeType() == Node.ELEMENT_NODE) {
        if (node.getNodeName().equals(DEBITS)) {
          responseForm = readDebitsTag((Element)node, responseForm);
        } else if (node.getNodeName().equals(CREDITS)) {
          responseForm = readCreditsTag((Element)node, responseForm);
        } else if (node.getNodeName().equals(BALANCE)) {
          responseForm = readBalanceTag((Element)node, responseForm);
        } else if (node.getNodeName().equals(GUARANTEE)) {
          responseForm = readGuaranteeTag((Element)node, responseForm);
        } else if (node.getNodeName().equals(REAL_TIME_BALANCE)) {
          responseForm = readRealtimeBalanceTag((Element)node, responseForm);
        }
      }
    }
    return responseForm;
  }

  /**
   * Copies vrt, misc, additional, minusadjustment and duties from Debits into the debit fields;
   * plusadjustment is read only under Credits.
   */
  private VRTDeferredResponse readDebitsTag (Element element, VRTDeferredResponse responseForm) {
    Attr attr;

    if ((attr = element.getAttributeNode(VRT)) != null)
        responseForm.setVrtDebit(attr.getValue().trim());
    if ((attr = element.getAttributeNode(MISC)) != null)
        responseForm.setMiscDebit(attr.getValue().trim());
    if ((attr = element.getAttributeNode(ADDITIONAL)) != null)
        responseForm.setAdditionalDebit(attr.getValue().trim());
    if ((attr = element.getAttributeNode(MINUSADJUSTMENT)) != null)
        responseForm.setMinusAdjustmentDebit(attr.getValue().trim());
    if ((attr = element.getAttributeNode(DUTIES)) != null)
        responseForm.setDutiesDebit(attr.getValue().trim());

    return responseForm;
  }

  /**
   * Credits carries misc, topups, plusadjustment and topupredeposit. misc shares its attribute
   * name with Debits but is stored in the separate credit field.
   */
  private VRTDeferredResponse readCreditsTag (Element element, VRTDeferredResponse responseForm) {
    Attr attr;

    if ((attr = element.getAttributeNode(MISC)) != null)
        responseForm.setMiscCredit(attr.getValue().trim());
    if ((attr = element.getAttributeNode(TOPUPS)) != null)
        responseForm.setTopUpsCredit(attr.getValue().trim());
    if ((attr = element.getAttributeNode(PLUSADJUSTMENT)) != null)
        responseForm.setPlusAdjustmentCredit(attr.getValue().trim());
    if ((attr = element.getAttributeNode(TOPUPREDEPOSIT)) != null)
        responseForm.setTopUpRedepositCredit(attr.getValue().trim());

    return responseForm;
  }

  /**
   * amount becomes the account balance, and status is stored through setCrDr after trimming.
   */
  private VRTDeferredResponse readBalanceTag (Element element, VRTDeferredResponse responseForm) {
    Attr attr;

    if ((attr = element.getAttributeNode(AMOUNT)) != null)
        responseForm.setAccountBalance(attr.getValue().trim());
    if ((attr = element.getAttributeNode(STATUS)) != null)
        responseForm.setCrDr(attr.getValue().trim());

    return responseForm;
  }
  
  /**
   * Guarantee reuses Balance's amount attribute name; the two are told apart only by which element
   * the loop matched.
   */
  private VRTDeferredResponse readGuaranteeTag (Element element, VRTDeferredResponse responseForm) {
	Attr	attr;

	if ((attr = element.getAttributeNode(AMOUNT)) != null)
		responseForm.setGuarantee(attr.getValue().trim());

	return responseForm;
  }

  /**
   * The debug lines call toString on the element and the form before any field is set, so both
   * must be non-null; the loop in read always passes a non-null pair.
   */
  private VRTDeferredResponse readRealtimeBalanceTag (Element element, VRTDeferredResponse responseForm) {
	Attr	attr;
	
	log.debug("Entering VRTDeferredResponseReader::readRealtimeBalanceTag");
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
