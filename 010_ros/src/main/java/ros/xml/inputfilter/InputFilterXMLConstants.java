package ros.xml.inputfilter;

/**
 * This interface is to hold the constant values for all XML element and attribute
 * strings used with the inputfilter tags.  This avoids having to hard code element and
 * attribute names in every class involved in reading/writing inputfilters.
 */

public interface InputFilterXMLConstants {
	/**
	 * All three value constants below share the attribute name "value", so url, input and filter
	 * elements carry their data the same way.
	 */
	public static final String INPUTFILTERTAG = "inputfilter";
	public static final String EXCLUDE = "exclude";
	public static final String URL = "url";
	public static final String INPUT = "input";
	public static final String URLVALUE = "value";
	public static final String INPUTVALUE = "value";
	public static final String FILTER = "filter";
	public static final String FILTERVALUE = "value";
}
