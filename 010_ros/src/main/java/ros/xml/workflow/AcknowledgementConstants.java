package ros.xml.workflow;

/** A file to contain constants for the root Acknowledgement element */
public interface AcknowledgementConstants {
	/** The name of the "success" attribute */
	final static String SUCCESS = "success";

	/** The name of the notice number element */
	final static String NOTICENUMBER = "NoticeNumber";
}
