package ros.xml.workflow;

/**
 * Constants specific to TaxRegistration attributes and elements
 */
public interface TaxRegistrationXMLConstants {
	/** Attribute in part of the tax element detailing the tax type. */
	final static String ATTR_TAX_TYPE = "taxtype";

	/** Attribute in part of the tax element detailing the tax registration number. */
	final static String ATTR_REGISTRATION = "registration";

	/** Attribute detailing the registration name. */
	final static String ATTR_NAME = "name";

	/** TaxRegistration element. */
	final static String ELEM_TAX_REGISTRATION = "TaxRegistration";
}
