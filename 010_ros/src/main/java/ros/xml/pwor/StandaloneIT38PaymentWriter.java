package ros.xml.pwor;

import org.w3c.dom.Element;

import ros.form.pwor.StandaloneIT38Payment;
import ie.ixtetec.service.data.DataConstants;
import ros.xml.ElementWriter;
import ros.xml.XMLWriter;

/*
 * Creates an XML element representing an IT38Payment
 *
 */

public class StandaloneIT38PaymentWriter extends ElementWriter implements StandalonePaymentXMLConstants, DataConstants {

    /**
     * Constructor used to initialise the StandaloneIT38PaymentWriter
     * @param writer  The XMLWriter
     */
    public StandaloneIT38PaymentWriter(XMLWriter writer) {
        super(writer, null);
    }

    /**
     * Constructor used to initialise the StandaloneIT38PaymentWriter
     * @param parent  The Parent Element for this Element
     * @param writer  The XMLWriter
     */
    public StandaloneIT38PaymentWriter(XMLWriter writer, Element parent) {
        super(writer, parent);
    }

    /**
     * Creates the elements for the Standalone IT38 Payment details
     * @param   sip standaloneIT38Payment class object with the data
     */
    public void write(StandaloneIT38Payment sip) {
        // The DisponerBeneficiaryDetails element is always created, whether or not a PPSN is set.
        Element disponerBeneficiary = createElement(DISPONER_BENEFICIARY);
        setAttribute(disponerBeneficiary, StandalonePaymentXMLConstants.BENEFICIARY_PPSN, sip.getBeneficiaryPPSN());

        Element filer = createElement(FILER_DETAILS);
        // FilerDetails is always created, but it only gets attributes when liability is set.
        // Interest and total due are never written without it.
        if (sip.getLiability() != null) {
            setAttribute(filer, StandalonePaymentXMLConstants.LIABILITY, sip.getLiability());
            setAttribute(filer, StandalonePaymentXMLConstants.INTEREST_DUE, sip.getInterest());
            setAttribute(filer, StandalonePaymentXMLConstants.TOTAL_DUE, sip.getTotalDue());
        }
    }

}
