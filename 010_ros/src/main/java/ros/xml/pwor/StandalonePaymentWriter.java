/*
 * Writes a StandalonePayment as one <StandalonePayment> element whose attributes depend on the
 * account type code, followed by its Payment child. writeStandalonePayment() always sets
 * cdtypeacct and cdtypeform, then picks one branch: an interest payment first, then a chain of
 * account codes that each add a tax label plus dates, description or type-specific fields. The
 * branches for 20, 40, 30, 50 and 94 cast sp to a subclass, so the object must be of that type.
 * Finally writePayment() nests the Payment under the new element through PaymentWriter.
 */
package ros.xml.pwor;

import ie.ixtetec.type.AccountType;

import org.w3c.dom.Element;

import ros.form.payment.PREMPayment;
import ros.form.payment.Payment;
import ros.form.pwor.StandaloneCTITCGTPayment;
import ros.form.pwor.StandaloneEStampingPayment;
import ros.form.pwor.StandaloneIT38Payment;
import ros.form.pwor.StandaloneInterestPayment;
import ros.form.pwor.StandalonePayment;
import ie.ixtetec.service.data.DataConstants;
import ros.utils.Log;
import ros.xml.ElementWriter;
import ros.xml.XMLWriter;
import ros.xml.payment.PaymentWriter;

/*
 * Creates an XML element representing a StandalonePayment
 *
 */

public class StandalonePaymentWriter extends ElementWriter implements StandalonePaymentXMLConstants, DataConstants {

    /**
     * Get a logger instance.
     */
    private static Log log = Log.getLog(StandalonePaymentWriter.class);

    /**
     * Constructor used to initialise the StandalonePaymentWriter
     * @param writer  The XMLWriter
     */
    public StandalonePaymentWriter(XMLWriter writer) {
        super(writer, null);
    }

    /**
     * Constructor used to initialise the StandalonePaymentWriter
     * @param parent  The Parent Element for this Element
     * @param writer  The XMLWriter
     */
    public StandalonePaymentWriter(XMLWriter writer, Element parent) {
        super(writer, parent);
    }

    /**
     * Creates the element for the Standalone Payment details
     * based on the tax account.
     * @param   sp standalonePayment class object with the data
     */
    public void write (StandalonePayment sp) {
        // Only delegates; both entry points give the same output.
        writeStandalonePayment(sp);
    }

    /**
     * Creates the element for the Standalone Payment details
     * based on the tax account.
     * @param   sp standalonePayment class object with the data
     */
    public void writeStandalonePayment(StandalonePayment sp) {
        // The element is created before any attribute is set. The same element is later the parent
        // of the Payment child and, for IT38, of the IT38 detail elements.
        Element standalonePayment = createElement(STANDALONEPAYTAG);
        // String forms of the codes; StandalonePaymentReader.read() reads these same attributes
        // back into the account and form type that drive its dispatch.
        setAttribute(standalonePayment, CDTYPEACCT, sp.getCdTypeAcctAsString());
        setAttribute(standalonePayment, CDTYPEFORM, sp.getFormTypeAsString());
        // Tested before any account code, so an interest payment gets its tax label from
        // AccountType.forCode(...).name() and only dates and due date, even when its account code
        // is 20 or 4.
        if (sp instanceof StandaloneInterestPayment) {
            setAttribute(standalonePayment, TAX, AccountType.forCode(sp.getCdTypeAcct()).name());
            setAttribute(standalonePayment, FROMDATE, sp.getStartDateAsString());
            setAttribute(standalonePayment, TODATE, sp.getEndDateAsString());
            // Here both the payment and its due date may be absent; duedate is then left out.
            if (sp.getPayment() != null && sp.getPayment().getDueDate() != null){
                setAttribute(standalonePayment, DUEDATE, sp.getPayment().getDueDateAsString());
            }

        } else if (sp.getCdTypeAcct() == 20 || sp.getCdTypeAcct() == 40) { // Income Tax || Capital Gains Tax
            // Codes 20 and 40 share one branch; the cast requires a StandaloneCTITCGTPayment,
            // which is what StandalonePaymentReader builds for these codes.
            StandaloneCTITCGTPayment it = (StandaloneCTITCGTPayment)sp;

            // The tax label tells the two codes apart: 20 gives "Income Tax", 40 gives "Capital
            // Gains Tax".
            if (it.getCdTypeAcct() == 20) { setAttribute(standalonePayment, TAX, "Income Tax");
            } else if (it.getCdTypeAcct() == 40) { setAttribute(standalonePayment, TAX, "Capital Gains Tax"); }

            setAttribute(standalonePayment, FROMDATE, it.getStartDateAsString());
            setAttribute(standalonePayment, TODATE, it.getEndDateAsString());
            setAttribute(standalonePayment, PRELIMDATE, it.getPrelimDateAsString());
            setAttribute(standalonePayment, FINALDATE, it.getFinalDateAsString());
            // The extract date is written here, but StandalonePaymentReader.read() does not read
            // it back.
            setAttribute(standalonePayment, EXTRACTDATE, it.getExtractPaymentDateAsString());

            if (it.getPayment().getDueDate() != null) {
                setAttribute(standalonePayment, DUEDATE, it.getPayment().getDueDateAsString());
            }
            // Written as TRUE or FALSE; the reader accepts TRUE in any letter case.
            setAttribute(standalonePayment, ISPANDFPAY, it.isPayAndFilePayment()?"TRUE":"FALSE");
        } else if (sp.getCdTypeAcct() == 30) { // Corporation Tax
            // Code 30 writes the same dates as 20 and 40 but no isPayAndFilePayment attribute, so
            // read() does not set that flag for it.
            StandaloneCTITCGTPayment ct = (StandaloneCTITCGTPayment)sp;

            setAttribute(standalonePayment, TAX, "Corporation Tax");
            setAttribute(standalonePayment, FROMDATE, ct.getStartDateAsString());
            setAttribute(standalonePayment, TODATE, ct.getEndDateAsString());
            setAttribute(standalonePayment, PRELIMDATE, ct.getPrelimDateAsString());
            setAttribute(standalonePayment, FINALDATE, ct.getFinalDateAsString());
            setAttribute(standalonePayment, EXTRACTDATE, ct.getExtractPaymentDateAsString());

            if (ct.getPayment().getDueDate() != null) {
                setAttribute(standalonePayment, DUEDATE, ct.getPayment().getDueDateAsString());
            }
        } else if (sp.getCdTypeAcct() == 11 || sp.getCdTypeAcct() == 4) { // VAT || Employers - PAYE

            if (sp.getCdTypeAcct() == 11) {
                setAttribute(standalonePayment, TAX, "Value Added Tax");
            } else if (sp.getCdTypeAcct() == 4) {
                setAttribute(standalonePayment, TAX, "Employers - PAYE");

                // The four amounts are written only when the payment is a PREMPayment, as the
                // reader builds for code 4; a plain Payment yields only the tax label and the
                // common fields.
                if (sp.getPayment() instanceof PREMPayment) {
                    PREMPayment prem = (PREMPayment) sp.getPayment();
                    setAttribute(standalonePayment, "paye", prem.getPAYEAmountAsString());
                    setAttribute(standalonePayment, "prsi", prem.getPRSIAmountAsString());
                    setAttribute(standalonePayment, "usc", prem.getUSCAmountAsString());
                    setAttribute(standalonePayment, "lpt", prem.getLPTAmountAsString());
                }
            }

            // Shared by codes 11 and 4: description, period and due date.
            setAttribute(standalonePayment, DESCRIPTION, sp.getDescription());
            setAttribute(standalonePayment, FROMDATE, sp.getStartDateAsString());
            setAttribute(standalonePayment, TODATE, sp.getEndDateAsString());
            setAttribute(standalonePayment, DUEDATE, sp.getPayment().getDueDateAsString());
        } else if (sp.getCdTypeAcct() == 9) { // RCT
            setAttribute(standalonePayment, TAX, "RCT");
            setAttribute(standalonePayment, DESCRIPTION, sp.getDescription());
            setAttribute(standalonePayment, FROMDATE, sp.getStartDateAsString());
            setAttribute(standalonePayment, TODATE, sp.getEndDateAsString());
            setAttribute(standalonePayment, DUEDATE, sp.getPayment().getDueDateAsString());
        } else if (sp.getCdTypeAcct() == 74) { // Betting Duty
            setAttribute(standalonePayment, TAX, "Betting Duty");
            setAttribute(standalonePayment, DESCRIPTION, sp.getDescription());
            setAttribute(standalonePayment, FROMDATE, sp.getStartDateAsString());
            setAttribute(standalonePayment, TODATE, sp.getEndDateAsString());
            setAttribute(standalonePayment, DUEDATE, sp.getPayment().getDueDateAsString());
        } else if (sp.getCdTypeAcct() == 21
                || sp.getCdTypeAcct() == 34
                || sp.getCdTypeAcct() == 29
                || sp.getCdTypeAcct() == 26
                || sp.getCdTypeAcct() == 28
                || sp.getCdTypeAcct() == 70
                || sp.getCdTypeAcct() == 25
                || sp.getCdTypeAcct() == 83
                || sp.getCdTypeAcct() == 95) {
                // The enclosing condition lists exactly these nine codes and each has a case, so
                // every one gets a tax label; e.g. 95 writes tax="PSL".
                switch (sp.getCdTypeAcct()) {
                    case 21:
                        setAttribute(standalonePayment, TAX, "PSWT");
                        break;
                    case 34:
                        setAttribute(standalonePayment, TAX, "DWT");
                        break;
                    case 29:
                        setAttribute(standalonePayment, TAX, "SSIA");
                        break;
                    case 28:
                        setAttribute(standalonePayment, TAX, "LAET");
                        break;
                    case 26:
                        setAttribute(standalonePayment, TAX, "IUT");
                        break;
                    case 25:
                        setAttribute(standalonePayment, TAX, "DIRT");
                        break;
                    case 70:
                        setAttribute(standalonePayment, TAX, "ELEVY");
                        break;
                    case 83:
                        setAttribute(standalonePayment, TAX, "ATT");
                        break;
                    case 95:
                        setAttribute(standalonePayment, TAX, "PSL");
                        break;
                }
                setAttribute(standalonePayment, DESCRIPTION, sp.getDescription());
                setAttribute(standalonePayment, FROMDATE, sp.getStartDateAsString());
                setAttribute(standalonePayment, TODATE, sp.getEndDateAsString());
                setAttribute(standalonePayment, DUEDATE, sp.getPayment().getDueDateAsString());
           } else if (sp.getCdTypeAcct() == 50) { // IT38
                // IT38 writes no tax attribute. After the common fields, a
                // StandaloneIT38PaymentWriter with this element as parent adds the
                // DisponerBeneficiaryDetails and FilerDetails children.
                setAttribute(standalonePayment, DESCRIPTION, sp.getDescription());
                setAttribute(standalonePayment, FROMDATE, sp.getStartDateAsString());
                setAttribute(standalonePayment, TODATE, sp.getEndDateAsString());
                setAttribute(standalonePayment, DUEDATE, sp.getPayment().getDueDateAsString());
                StandaloneIT38Payment sip = (StandaloneIT38Payment)sp;
                StandaloneIT38PaymentWriter it38Writer = new StandaloneIT38PaymentWriter (getWriter(), standalonePayment);
                it38Writer.write(sip);
           } else if (sp.getCdTypeAcct() == 94) { // Stamp Duty
                // Stamp duty writes only tax, document id and extract date, with no period or due
                // date attributes; the object must be a StandaloneEStampingPayment.
                StandaloneEStampingPayment  eStampingPayment = (StandaloneEStampingPayment )sp;
                setAttribute(standalonePayment, TAX, "Stamp Duty");
                setAttribute(standalonePayment, DOCUMENT_ID, eStampingPayment.getDocumentId());
                setAttribute(standalonePayment, EXTRACTDATE, eStampingPayment.getExtractPaymentDateAsString());
           }

        log.debug(" In SAP WRITER");
        // Runs for every branch, including codes that matched none above and so carry only
        // cdtypeacct and cdtypeform; the Payment child comes after all attributes.
        writePayment(standalonePayment, sp.getPayment());
    }

    public void writePayment(Element parent, Payment payment) {
        // A new PaymentWriter is made per call and attached to the given parent, so the payment
        // lands inside that element.
        PaymentWriter paymentWriter = new PaymentWriter(getWriter(), parent);
        paymentWriter.write(payment);
    }
}
