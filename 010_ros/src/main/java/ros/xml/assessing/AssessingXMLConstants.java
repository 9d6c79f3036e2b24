/*
 * Names shared by the income tax assessing XML code: the element and field names for a submission,
 * the XPath expressions that select children of a validate-and-calculate result, and the prefix
 * and namespace pairs those expressions depend on.
 */
package ros.xml.assessing;

public interface AssessingXMLConstants {
  
    public static final String ASSESSING = "IncomeTaxSubmission";

    // Details
    public static final String CUSTOMER_PPS = "customerPPSNumber";
    public static final String STARTDATE = "returnStartDate";
    public static final String ENDDATE = "returnEndDate";
    public static final String RECEIVEDATE = "returnReceivedDate";
    public static final String UNREGUNLINKED = "unregunlinked";
    public static final String AGENT_ID_INTERNAL = "agentIdInternal";
    public static final String CUSTOMER_ID_INTERNAL = "customerIdInternal";

    public static final String FORM_11 = "Form11";

    public static final String INCOME_TAX_DECL = "IncomeTaxDeclaration";

    /**
     * Selects every child of the form11 element; whatever namespace context evaluates it must bind
     * the form11 prefix to FORM11_NAMESPACE.
     */
    public static final String XPATH_FORM11_CONTENTS = "/ros:ValidateAndCalculateResult/form11:Form11/*";

    /**
     * Selects each child of CodedInput under the tax declaration; the tax prefix pairs with
     * TAX_DECL_NAMSPCE_2007.
     */
    public static final String XPATHEXP_ASSESSING_CODES = "/ros:ValidateAndCalculateResult/tax:IncomeTaxDeclaration/tax:CodedInput/*";

    public static final String FORM11_NAMESPACE_PREFIX = "form11";
    public static final String FORM11_NAMESPACE = "http://www.ros.ie/schemas/form11/v8/";

    public static final String TAX_DECL_NAMSPCE_PREFIX = "tax";
    public static final String TAX_DECL_NAMSPCE_2007 = "http://www.ixtetec.ie/schemas/it/backyears/2007/";
    
}
