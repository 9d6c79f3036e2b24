/*
 * Names of the registration response root element and of its registration and certificate number
 * attributes.
 */
package ros.xml.response;

public interface VRTRegResponseConstants extends ResponseConstants {
	
	/** Root document element name */
	String VRTREGRESPONSE = "VRTRegResponse";
	String REGNUMBER = "regnumber";
	String CERTNUMBER = "certnumber"; 
}
