/*
 * The Response element name and the header attribute names used by the response readers and
 * writers here.
 */
package ros.xml.response;

public interface ResponseConstants {
  String RESPONSE =   "Response";
  String	ROSID =    "rosid";    
  String	MESSAGE = "message";
  String	ERRORMESSAGE = "errormessage";
  String ROSERROR = "roserror";
  String	DATE = "date";  
}
