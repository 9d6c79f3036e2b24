/*
 * Adds the root element name the VRTCert response writer creates when given no parent.
 */
package ros.xml.response;

public interface VRTCertResponseConstants extends ResponseConstants {
  String	VRTCERTRESPONSE = "VRTCertResponse";
}
