/*
 * Reports an XML value that a Format could not turn into flat text, keeping the format class, the
 * XML path of the field and the offending value.
 */
package ie.ixtetec.flax;

public class XMLToFlatCoercionException extends RuntimeException {

	private Class formatClass;
	private String xmlPath;
	private String value;

	protected XMLToFlatCoercionException(final Class iFormatClass, final String iXMLPath, final String iValue) {
		formatClass = iFormatClass;
		xmlPath = iXMLPath;
		value = iValue;
	}

	public Class getFormatClass() {
		return formatClass;
	}

	public String getXMLPath() {
		return xmlPath;
	}

	public String getValue() {
		return value;
	}

}
