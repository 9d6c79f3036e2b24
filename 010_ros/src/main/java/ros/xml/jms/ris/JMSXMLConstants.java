package ros.xml.jms.ris;

/**
 * This interface contains the strings used for JMS written out to the underlying XML
 */

public interface JMSXMLConstants {
	/**
	 * Element names are case sensitive and must match the header element names exactly.
	 */
	public static final String RMS_HEADER = "RmsHeader";
	public static final String VERSION = "Version";
	public static final String SOURCE = "Source";
	public static final String DESTINATION = "Destination";
	public static final String DOCUMENT_TYPE = "DocumentType";

}
