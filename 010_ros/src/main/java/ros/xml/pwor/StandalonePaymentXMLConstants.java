/*
 * Attribute and element names shared by the standalone payment readers and writers, so both sides
 * use the same spelling; it extends PaymentXMLConstants, so those names are available too.
 */
package ros.xml.pwor;

import ros.xml.payment.PaymentXMLConstants;

/*
 * XML constants for the payment related elements
 *
 */
public interface StandalonePaymentXMLConstants extends PaymentXMLConstants {
    String STANDALONEPAYTAG = "StandalonePayment";
    String TAX = "tax";
    String DESCRIPTION = "description";
    String FROMDATE = "fromdate";
    String TODATE = "todate";
    String PRELIMDATE = "prelimdate";
    String FINALDATE = "finaldate";
    String EXTRACTDATE = "extractdate";
    String DOCUMENT_ID = "documentid";
    String DUEDATE = "duedate";
    String CDTYPEACCT = "cdtypeacct";
    String CDTYPEFORM = "cdtypeform";
    String ISPANDFPAY = "isPayAndFilePayment";
    
    /**
     * Child element written and read for IT38; of the indented names after it, the IT38 reader and
     * writer use only beneficiaryppsn.
     */
    String DISPONER_BENEFICIARY = "DisponerBeneficiaryDetails";
        String VALUATION_DATE = "valuationdate";
        String GIFT_OR_INHERITANCE = "giftorinheritance";
        String DISPONER_PPSN = "disponerppsn";
        String BENEFICIARY_PPSN = "beneficiaryppsn";
    /**
     * Child element for IT38 filer data; liability, interest and totaldue are the attributes the
     * IT38 reader and writer set on it.
     */
    String FILER_DETAILS = "FilerDetails";
        String FILER_NAME = "filername";
        String FILER_ADDRESS_1 = "address1";
        String FILER_ADDRESS_2 = "address2";
        String FILER_ADDRESS_3 = "address3";
        String FILER_ADDRESS_4 = "address4";
        String AREA_CODE = "areacode";
        String TELEPHONE_NUMBER = "telephonenumber";
        String FILER_REFERENCE = "filerreference";
        String FILER_EMAIL = "emailaddress";
        String AMENDED = "amended";
    String LIABILITY = "liability";
    String INTEREST_DUE = "interest";
    String TOTAL_DUE = "totaldue";
}
