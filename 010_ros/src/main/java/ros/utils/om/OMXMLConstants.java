/*
 * Holds the JAXB context package name for correspondence XML.
 */
package ros.utils.om;

public interface OMXMLConstants {

	public static final String CLASSCONTEXT_OM_MESSAGING_ROS_XML = "ie.ixtetec.om.messaging.ros.xml";

}
