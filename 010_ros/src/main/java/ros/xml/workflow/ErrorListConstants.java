package ros.xml.workflow;

/**
 * A file of common constants used by the readers and writers
 */
public interface ErrorListConstants {
	/** The name of the error list element */
	final String ELEM_ERRORLIST = "ErrorList";

	/** The name of the nested error element */
	final String ELEM_ERROR = "Error";

	/** The name of the target attribute */
	final String ATTR_TARGET = "target";

	/** The name of the attribute to contain the code */
	final String ATTR_CODE = "code";
}
