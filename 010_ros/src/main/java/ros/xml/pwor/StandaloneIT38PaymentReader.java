package ros.xml.pwor;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import ros.form.pwor.StandaloneIT38Payment;
import ros.form.pwor.StandalonePayment;
import ie.ixtetec.service.data.DataConstants;
import ros.utils.Log;
import ros.xml.ElementReader;
import ros.xml.XMLReader;

/**
 * Reads the IT38 detail children of a StandalonePayment element and builds a StandaloneIT38Payment
 * from them plus an already-read base payment.
 */
public class StandaloneIT38PaymentReader extends ElementReader implements StandalonePaymentXMLConstants, DataConstants {

    /**
     * Get a logger instance.
     */
    private static Log log = Log.getLog(StandaloneIT38PaymentReader.class);

    /**
     * constructor
     * @param reader      the XML reader
     */
    public StandaloneIT38PaymentReader(XMLReader reader) {
        this(reader.getRoot());
    }

    /**
     * constructor that creates an ElementReader instance
     * from the 'root' element given
     * @param element    the 'root' element for the ElementReader
     */
    public StandaloneIT38PaymentReader(Element element) {
        super(element, STANDALONEPAYTAG);
    }

    /**
     * Reads the IT38 details of a standalone payment
     * @param standalonePayment the already read standalone payment
     * @return StandaloneIT38Payment
     */
    public StandaloneIT38Payment read(StandalonePayment standalonePayment) {
        Element e = null;
        try {
            e = this.nextElement();
        } catch (Exception exc) {
            log.error("Error", exc);
        }
        Node node;

        // Only these six base fields are copied onto the new object. The result replaces the base
        // payment in the caller, so any other base state is not carried over.
        StandaloneIT38Payment standaloneIT38Payment = new StandaloneIT38Payment();
        standaloneIT38Payment.setStartDate(standalonePayment.getStartDate());
        standaloneIT38Payment.setCdTypeAcct(standalonePayment.getCdTypeAcct());
        standaloneIT38Payment.setDescription(standalonePayment.getDescription());
        standaloneIT38Payment.setEndDate(standalonePayment.getEndDate());
        standaloneIT38Payment.setPayment(standalonePayment.getPayment());
        standaloneIT38Payment.setFormType(standalonePayment.getFormType());

        NodeList nodeList = e.getChildNodes();
        int len = nodeList.getLength();
        for (int i = 0; i < len; i++) {
            node = nodeList.item(i);
            // Text, whitespace and comment nodes are skipped. Element children are matched by
            // exact tag name.
            if (node.getNodeType() != Node.ELEMENT_NODE) {
                continue;
            }
            if (node.getNodeName().equals(StandalonePaymentXMLConstants.DISPONER_BENEFICIARY)) {
                try {
                    // A failure here is logged and the loop goes on. Filer details have no such
                    // guard, so their exceptions reach the caller.
                    readDisponerBeneficiary((Element) node, standaloneIT38Payment);
                } catch(Exception ee) {
                    log.error("error", ee);
                }
            }
            if (node.getNodeName().equals(StandalonePaymentXMLConstants.FILER_DETAILS)) {
                readFilerDetails((Element) node, standaloneIT38Payment);
            }
        }

        return standaloneIT38Payment;
    }

    /**
     * read the disponer and beneficiary details.
     * @param e
     *      the XML element
     * @param standaloneIT38Payment
     *      the StandaloneIT38Payment instance
     */
    void readDisponerBeneficiary(Element e, StandaloneIT38Payment standaloneIT38Payment) {
        Attr attrib = null;

        // Only the beneficiary PPSN is read from this element. If it is absent, the field is left
        // unset.
        if ((attrib = e.getAttributeNode(StandalonePaymentXMLConstants.BENEFICIARY_PPSN)) != null) {
            standaloneIT38Payment.setBeneficiaryPPSN(attrib.getValue().trim());
        }
    }

    /**
     * read the filer details
     * @param e
     *      the XML element
     * @param standaloneIT38Payment
     *      the StandaloneIT38Payment instance
     */
    void readFilerDetails(Element  e, StandaloneIT38Payment standaloneIT38Payment) {
        Attr attrib = null;
        // Each attribute is optional and leaves its field untouched when absent. Values are
        // trimmed before they are stored.
        if ((attrib = e.getAttributeNode(StandalonePaymentXMLConstants.LIABILITY)) != null) {
            standaloneIT38Payment.setLiability(attrib.getValue().trim());
        }

        if ((attrib = e.getAttributeNode(StandalonePaymentXMLConstants.INTEREST_DUE)) != null) {
            standaloneIT38Payment.setInterest(attrib.getValue().trim());
        }

        if ((attrib = e.getAttributeNode(StandalonePaymentXMLConstants.TOTAL_DUE)) != null) {
            standaloneIT38Payment.setTotalDue(attrib.getValue().trim());
        }
    }
}
