/*
 * Shared string constants for the online correspondence feature: a form name, a service bean name,
 * servlet paths, locale parts and language codes.
 */
package ros.utils.om;

public interface OMConstants {

	public static final String FORM = "om";

	public static final String OM_BEAN = "omService";

	/**
	 * Each full path is a servlet prefix plus the matching REQ_ suffix below, so changing one side
	 * means checking the other.
	 */
	public static final String WRITE_OM = "/OMServlet" + "/writeOM";

	public static final String DISPLAY_CORRESPONDENCE = "/OMServlet" + "/displayCorrespondence";

	public static final String INBOX = "/InboxServlet" + "/showAll";

	public static final String REQ_WRITE_OM = "/writeOM";

	public static final String REQ_DISPLAY_CORRESPONDENCE = "/displayCorrespondence";

	/**
	 * The language, country and variant values are the separate parts of a locale, for example ga,
	 * IE and ROS.
	 */
	public static final String LANGUAGE_GAELIC = "ga";

	public static final String LANGUAGE_ENGLISH = "en";

	public static final String COUNTRY_IRELAND = "IE";

	public static final String VARIANT = "ROS";

	public static final String GAELIC = "G";

	public static final String ENGLISH = "E";

	public static final String CLASSCONTEXT_OM_MESSAGING_ROS_XML = "ie.ixtetec.om.messaging.ros.xml";

}
