/*
 * Reports a flat value that a Format could not turn into XML, keeping the format class, the XML
 * path of the field and the raw flat value.
 */
package ie.ixtetec.flax;

public class FlatToXMLCoercionException extends RuntimeException {

	private Class formatClass;
	private String xmlPath;
	private String value;

	protected FlatToXMLCoercionException(final Class iFormatClass, final String iXMLPath, final String iValue) {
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
