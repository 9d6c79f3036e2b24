/*
 * Reads one <StandalonePayment> element into a StandalonePayment, then swaps in a more specific
 * type chosen by the form and account codes. read() first reads the Payment child through
 * PaymentReader, then the element's own attributes, and only then applies duedate to that payment,
 * so the child must be read first. Form type 909 gives a StandaloneInterestPayment. Otherwise
 * account type 4 wraps the payment in a PREMPayment, 20, 30 and 40 give a
 * StandaloneCTITCGTPayment, and 50 hands the element to StandaloneIT38PaymentReader. The attribute
 * names match those StandalonePaymentWriter emits.
 */
package ros.xml.pwor;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import ros.form.payment.PREMPayment;
import ros.form.payment.Payment;
import ros.form.pwor.StandaloneCTITCGTPayment;
import ros.form.pwor.StandaloneInterestPayment;
import ros.form.pwor.StandalonePayment;
import ie.ixtetec.service.data.DataConstants;
import ros.utils.Log;
import ros.xml.ElementReader;
import ros.xml.XMLReader;
import ros.xml.payment.PaymentReader;

public class StandalonePaymentReader extends ElementReader implements StandalonePaymentXMLConstants, DataConstants {

    /**
     * Get a logger instance.
     */
    private static Log log = Log.getLog(StandalonePaymentReader.class);

    /**
     * constructor
     * @param reader      the XML reader
     */
    public StandalonePaymentReader(XMLReader reader) {
        this(reader.getRoot());
    }

    /**
     * constructor that creates an ElementReader instance
     * from the 'root' element given
     * @param element    the 'root' element for the ElementReader
     */
    public StandalonePaymentReader(Element element) {
        super(element, STANDALONEPAYTAG);
    }


    /**
     * Reads the standalone payment
     * @return StandalonePayment
     */
    public StandalonePayment read() {
        // May be null; the loop below then skips it and the check further down returns null.
        Element e = this.nextElement();
        Node node;
        StandalonePayment standalonePayment = new StandalonePayment();

        // The body runs at most once: only when e is not null, after which element is set to null
        // and the loop ends, so it works as a null guard.
        for(Element element = e; element != null; element = null) {
            NodeList nodeList = element.getChildNodes();
            int len = nodeList.getLength();
            for (int i = 0; i < len; i++) {
                node = nodeList.item(i);
                if (node.getNodeType() != Node.ELEMENT_NODE) {
                    continue;
                }
                // Each Payment child replaces the previous one, so with several the last wins;
                // other child elements are ignored here.
                if (node.getNodeName().equals("Payment")){
                    standalonePayment.setPayment(readPaymentDetails((Element) node));
                }
            }
        }
        log.debug("standalonePayment.getPayment : " + standalonePayment.getPayment());

        // Checked only after the loop and the debug log, which both tolerate a null e; every
        // attribute read below needs it.
        if (e == null) {
            // If a <StandalonePayment> element has not been found...
            // cannot proceed
            return null;
        }

        Attr attrib = null;
        if ((attrib = e.getAttributeNode(StandalonePaymentXMLConstants.CDTYPEACCT)) != null) {
            standalonePayment.setCdTypeAcct(attrib.getValue().trim());
        }

        if ((attrib = e.getAttributeNode(StandalonePaymentXMLConstants.CDTYPEFORM)) != null) {
            standalonePayment.setFormType(attrib.getValue().trim());
        }

        if ((attrib = e.getAttributeNode(StandalonePaymentXMLConstants.DESCRIPTION)) != null) {
            standalonePayment.setDescription(attrib.getValue().trim());
        }

        if ((attrib = e.getAttributeNode(StandalonePaymentXMLConstants.FROMDATE)) != null) {
            standalonePayment.setStartDate(attrib.getValue().trim());
        }

        if ((attrib = e.getAttributeNode(StandalonePaymentXMLConstants.TODATE)) != null) {
            standalonePayment.setEndDate(attrib.getValue().trim());
        }

        // Sets the due date on the payment read from the Payment child above, which is why the
        // child loop has to run first.
        if ((attrib = e.getAttributeNode(StandalonePaymentXMLConstants.DUEDATE)) != null) {
            standalonePayment.getPayment().setDueDate(attrib.getValue().trim());
        }

        int cdTypeAcct = standalonePayment.getCdTypeAcct();
        log.debug("cdTypeAcct=" + standalonePayment.getCdTypeAcct());
        // Form type 909 is tested before the account type, so an interest form yields a
        // StandaloneInterestPayment whatever cdtypeacct holds.
        if (909 == standalonePayment.getFormType()) { // interest payment form
            StandaloneInterestPayment standaloneInterestPayment = new StandaloneInterestPayment(standalonePayment);
            standalonePayment = standaloneInterestPayment;
        } else {
            if (cdTypeAcct == 4){
                log.debug("cdTypeAcct==PREM");
                // Account type 4 wraps the already read Payment in a PREMPayment and adds the
                // paye, prsi, usc and lpt amounts; only the payment is replaced, not the outer
                // object.
                PREMPayment premPayment = new PREMPayment(standalonePayment.getPayment());

                if ((attrib = e.getAttributeNode("paye")) != null) {
                    log.debug("PAYE is not NULL");
                    premPayment.setPAYEAmount(attrib.getValue().trim());
                    log.debug("premPayment.getPAYEAmount()=" + premPayment.getPAYEAmount());
                }

                if ((attrib = e.getAttributeNode("prsi")) != null) {
                    log.debug("PRSI is not NULL");
                    premPayment.setPRSIAmount(attrib.getValue().trim());
                    log.debug("premPayment.getPRSIAmount()=" + premPayment.getPRSIAmount());
                }

                if ((attrib = e.getAttributeNode("usc")) != null) {
                    log.debug("USC is not NULL");
                    premPayment.setUSCAmount(attrib.getValue().trim());
                    log.debug("premPayment.getUSCAmount()=" + premPayment.getUSCAmount());
                }

                if ((attrib = e.getAttributeNode("lpt")) != null) {
                    log.debug("LPT is not NULL");
                    premPayment.setLPTAmount(attrib.getValue().trim());
                    log.debug("premPayment.getLPTAmount()=" + premPayment.getLPTAmount());
                }

                standalonePayment.setPayment(premPayment);
            } else if( cdTypeAcct == 20 || cdTypeAcct == 30 || cdTypeAcct == 40){
                log.debug("cdTypeAcct==IT||CT||CGT");
                // Account types 20, 30 and 40 build a StandaloneCTITCGTPayment from the common
                // fields, then add prelim and final dates and the pay-and-file flag.
                StandaloneCTITCGTPayment standaloneCTITCGTPayment = new StandaloneCTITCGTPayment(standalonePayment);

                if ((attrib = e.getAttributeNode(StandalonePaymentXMLConstants.PRELIMDATE)) != null) {
                    standaloneCTITCGTPayment.setPrelimDate(attrib.getValue().trim());
                    log.debug("itCGTPayment.getPrelimDate()=" + standaloneCTITCGTPayment.getPrelimDate());
                }
                if ((attrib = e.getAttributeNode(StandalonePaymentXMLConstants.FINALDATE)) != null) {
                    standaloneCTITCGTPayment.setFinalDate(attrib.getValue().trim());
                    log.debug("itCGTPayment.getFinalDate()=" + standaloneCTITCGTPayment.getFinalDate());
                }
                if ((attrib = e.getAttributeNode(StandalonePaymentXMLConstants.ISPANDFPAY)) != null) {
                    // Only the text TRUE in any letter case gives true; e.g. "true" or "True" give
                    // true, while "yes" or an empty value give false.
                    standaloneCTITCGTPayment.setPayAndFilePayment("TRUE".equalsIgnoreCase(attrib.getValue().trim()));
                    log.debug("itCGTPayment.isPayAndFilePayment="+ standaloneCTITCGTPayment.isPayAndFilePayment());
                } 
                standalonePayment = standaloneCTITCGTPayment;
            }
            // A separate if, but 50 matches none of 4, 20, 30 or 40, so only this branch runs for
            // it; the IT38 reader copies the common fields into a StandaloneIT38Payment and reads
            // its IT38 child elements.
            if (cdTypeAcct == 50) {
                StandaloneIT38PaymentReader it38Reader = new StandaloneIT38PaymentReader(e);
                standalonePayment = it38Reader.read(standalonePayment);
            }
        }

        // Any other account type returns the plain StandalonePayment with only the common
        // attributes set.
        return standalonePayment;
    }

    private Payment readPaymentDetails(Element element){
        PaymentReader paymentReader = new PaymentReader(element);
        return paymentReader.read();
    }
}
