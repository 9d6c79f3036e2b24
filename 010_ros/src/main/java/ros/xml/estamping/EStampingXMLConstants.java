/*
 * Holds element, attribute and namespace names shared by the e-stamping XML code. As interface
 * fields they are implicitly public, static and final. A class can use them by implementing the
 * interface or by a qualified name, as EStampingOfflineXMLWriter does with
 * EL_NAME_STAMP_DUTY_DOCUMENT when it looks up that element in a parsed string.
 */
package ros.xml.estamping;

public interface EStampingXMLConstants {
    
    /**The offline StampDuty Document element*/
    public static final String EL_NAME_STAMP_DUTY_DOCUMENT="StampDutyDocument";
    
    /**DocumentID attribute of the StampDutyDocument*/
    public final static String ATT_NAME_DOCUMENT_ID="documentId";
    
    /**
     * Element name for the stamp calculation result.
     */
    public final static String EL_NAME_STAMP_CALC_RESULT="calcResult";
    
    /**The Stamp duty document schema attributes list*/
    public final static String ATT_NAME_TOTAL_DUE="totalDue";
    /**
     * Further attribute names of the stamp duty document, used alongside totalDue.
     */
    public final static String ATT_DATE_INSTRUMENT_EXECUTION="dateInstrumentExecution";
    public final static String ATT_INSTRUMENT_CATEGORY="instrumentCategory";
    
    /**e-stamping namespace for RosGetOfflineFilereturn.xml*/
    public static final String NS_ESTAMPING_FILERETURN="http://www.ixtetec.ie/schemas/estamping/common/model/estamping-ros-schema";
    
    /**Payments namespace*/
    public static final String NS_BANKING_PAYMENT="http://www.ixtetec.ie/schemas/itp/banking/common/model/ItpBankingPaymentRequest";
    
    /**e-stamping namespace*/
    public static final String NS_ESTAMPING="http://www.ros.ie/schemas/eStamping";
    
    
    /**Information element header*/
    public static final String EL_NAME_INFORMATION="Information";
    
    /**Subheader element*/
    public static final String EL_SUB_HEADER="SubHeader";
        
    /**
     * Element name RosEstampingDocument; XML names are case-sensitive, so the exact spelling must
     * match incoming documents.
     */
    public static final String EL_NAME_ROS_ESTAMPING_DOCUMENT="RosEstampingDocument";
    
    public static final String EL_NAME_NOTICE_NUMBER="NoticeNumber";
    
    public static final String EL_NAME_ID_ENTITY="IdEntity";
    
    public static final String EL_NAME_TAX_TYPE="TaxType";
    
    public static final String EL_NAME_ACTION="Action";
    
    /**
     * Element name SystemUserInformation. The lower-case names that follow must also keep their
     * exact case to match.
     */
    public static final String EL_NAME_SYSTEM_USER_INFORMATION="SystemUserInformation";
    
    public static final String EL_NAME_USER="user";
    
    public static final String EL_NAME_LOCATION="location";
    
    public static final String EL_NAME_SYSTEM="system";
    
    public static final String EL_NAME_ACTIONNAME="actionname";
    
    /**StampDutyDocumentID message header*/
    public static final String EL_NAME_STAMP_DUTY_DOCUMENT_REQUEST="StampDutyDocumentIdRequest";
    
    /**
     * Attribute or element name accountType; the string is matched case-sensitively.
     */
    public static final String EL_NAME_ACCOUNT_TYPE="accountType";

}
