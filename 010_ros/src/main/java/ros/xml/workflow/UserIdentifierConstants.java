package ros.xml.workflow;

import ros.xml.XMLConstants;

/** Any XML constants specific to the WorkFlow classes */
public interface UserIdentifierConstants extends XMLConstants {

	final static String ELEM_USER_IDENTIFIER = "UserIdentifier";

	/**
	 * The attribute UserIdentifierReader reads the RAN from.
	 */
	final static String ATTR_RAN = "ran";

	final static String USER_SELF = "self";
}
