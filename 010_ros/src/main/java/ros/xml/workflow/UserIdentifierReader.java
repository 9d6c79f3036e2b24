package ros.xml.workflow;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;

import ros.utils.Log;
import ros.xml.NSElementReader;

/**
 *  <code>UserIdentifierReader</code> is a class to read a relevant parts of a users
 *  details from a parsed document.
 */

public class UserIdentifierReader extends NSElementReader implements UserIdentifierConstants {
	/** Logging Facility */
	private static Log log = Log.getLog(UserIdentifierReader.class);

	/**
	 * Null until read finds a UserIdentifier element with a ran attribute; a later read without
	 * one keeps the earlier value.
	 */
	private String sRan;

	/**
	 * The initial constructor
	 *
	 * @param element A reference to a "UserIdentifier" <code>Element</code> contained within a
	 *                provided document.
	 */
	public UserIdentifierReader(Element element) {
		super(element, "http://www.ros.ie/schemas/admin/", ELEM_USER_IDENTIFIER);

	}

	/**
	 * Reads the specific bits (we need to process) out of the current element
	 */
	public void read() {

		Element element = nextElement();
		// With no further element nothing changes and sRan keeps its value.
		if (element == null) {
			return;
		}

		Attr attr;

		//The RAN
		if ((attr = element.getAttributeNode(ATTR_RAN)) != null) {
			sRan = attr.getValue().trim();
		}

	}

	/**
	 * Get the current user's RAN
	 *
	 * @return The user's RAN
	 */
	public String getRan() {
		// May be null if read was never called or found no ran attribute.
		return sRan;
	}
}
