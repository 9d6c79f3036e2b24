/*
 * Shared string constants for XML processing: namespace URIs for service areas and for successive
 * versions of form and return schemas, a namespace prefix, attribute names and error element
 * names. Interface fields are implicitly public, static and final, so implementing classes can use
 * them unqualified.
 */
package ros.xml;

public interface XMLConstants {

	public static final String NS_URI_ROS_SERVICE = "http://www.ros.ie/schemas/service/";

	/**
	 * Each form and version namespace is a distinct URI, so documents of one schema version do not
	 * match another version's QName in NSElementReader.
	 */
	public static final String NS_URI_ROS_FORM1F_V1 = "http://www.ros.ie/schemas/form1f/v1/";

	/**
	 * The form11 URIs for v1 to v8 differ only in the trailing version segment, and the v8 string
	 * is also written out directly in ElementReader's namespaced constructor.
	 */
	public static final String NS_URI_ROS_FORM11_V1 = "http://www.ros.ie/schemas/form11/v1/";

	public static final String NS_URI_ROS_FORM11_V2 = "http://www.ros.ie/schemas/form11/v2/";

	public static final String NS_URI_ROS_FORM11_V3 = "http://www.ros.ie/schemas/form11/v3/";

	public static final String NS_URI_ROS_FORM11_V4 = "http://www.ros.ie/schemas/form11/v4/";

	public static final String NS_URI_ROS_FORM11_V5 = "http://www.ros.ie/schemas/form11/v5/";

	public static final String NS_URI_ROS_FORM11_V6 = "http://www.ros.ie/schemas/form11/v6/";

	public static final String NS_URI_ROS_FORM11_V7 = "http://www.ros.ie/schemas/form11/v7/";

	public static final String NS_URI_ROS_FORM11_V8 = "http://www.ros.ie/schemas/form11/v8/";

	/**
	 * The CT1 series follows the same pattern, with versions v1 to v8.
	 */
	public static final String NS_URI_ROS_CT1_V1 = "http://www.ros.ie/schemas/ct1/v1/";

	public static final String NS_URI_ROS_CT1_V2 = "http://www.ros.ie/schemas/ct1/v2/";

	public static final String NS_URI_ROS_CT1_V3 = "http://www.ros.ie/schemas/ct1/v3/";

	public static final String NS_URI_ROS_CT1_V4 = "http://www.ros.ie/schemas/ct1/v4/";

	public static final String NS_URI_ROS_CT1_V5 = "http://www.ros.ie/schemas/ct1/v5/";

	public static final String NS_URI_ROS_CT1_V6 = "http://www.ros.ie/schemas/ct1/v6/";

	public static final String NS_URI_ROS_CT1_V7 = "http://www.ros.ie/schemas/ct1/v7/";

	public static final String NS_URI_ROS_CT1_V8 = "http://www.ros.ie/schemas/ct1/v8/";

	public static final String NS_URI_ROS_CIS = "http://www.ros.ie/schemas/cis/";

	public static final String NS_URI_ROS_ADMIN = "http://www.ros.ie/schemas/admin/";

	public static final String NS_URI_ROS_INBOX = "http://www.ros.ie/schemas/inbox/";

	public static final String NS_URI_ROS_RDI = "http://www.ros.ie/schemas/rdi/";

	public static final String NS_URI_ROS_CLIENT = "http://www.ros.ie/schemas/client/";

	public static final String NS_URI_ROS_TRANSIT = "http://www.ros.ie/schemas/transit/";

	public static final String NS_URI_ROS_CAP = "http://www.ros.ie/schemas/cap/";

	/**
	 * Base namespace, the common start of the service and form URIs above.
	 */
	public static final String NS_URI_ROS = "http://www.ros.ie/schemas/";

	/**
	 * A prefix, not a URI. XPath expressions that use it need a namespace context mapping it, such
	 * as SimpleNamespaceContext or ComplexNamespaceContext.
	 */
	public static final String NS_PREFIX_ROS = "ros";

	/**
	 * This URI and the corporation tax one use a different base and end in a submission name
	 * rather than a trailing slash.
	 */
	public static final String NS_URI_ASSESSING = "http://www.ixtetec.ie/schemas/assessing/incometaxsubmission-v1";

	public final static String NS_URI_ROS_FORM1FIRMS_V8 = "http://www.ros.ie/schemas/form1firms/v1/";

	public final static String NS_URI_CORPORATIONTAX = "http://www.ixtetec.ie/schemas/assessing/corporationtaxsubmission-v1";

	public static final String ATTR_ID = "Id";

	/**
	 * ATTR_WSU_ID includes a prefix, so it is a qualified attribute name, while ATTR_ID is
	 * unprefixed.
	 */
	public static final String ATTR_WSU_ID = "wsu:Id";

	// Tax breakdown attributes
	public static final String ATTR_TAX_BREAKDOWN_AMOUNT = "amount";

	public static final String ATTR_TAX_BREAKDOWN_RATE = "rate";

	public static final String ATTR_TAX_BREAKDOWN_TAX = "tax";

	// Error elements
	public static final String ERRORS = "Errors";

	/**
	 * XML names are case-sensitive, so lowercase MESSAGE and capitalised ERRORS must be used
	 * exactly as spelled.
	 */
	public static final String MESSAGE = "message";

}
