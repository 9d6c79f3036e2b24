/*
 * Converts date values between two text patterns: it parses with one DateFormat and formats with
 * the other, in either direction. Both patterns start as DateFormat.getInstance() (short date and
 * time style for the default locale) until setParameter replaces them.
 */
package ie.ixtetec.flax;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;

public class Date extends Format {

	public static final String PARAMETER_XML_FORMAT = "xml-format";
	public static final String PARAMETER_FLAT_FORMAT = "flat-format";

	/**
	 * Used to parse when reading XML and to format when writing XML.
	 */
	private DateFormat xmlDateFormat = DateFormat.getInstance();
	private DateFormat flatDateFormat = DateFormat.getInstance();

	/**
	 * Parameter names match case-insensitively, and the value becomes a SimpleDateFormat pattern.
	 * An invalid pattern fails in the SimpleDateFormat constructor with IllegalArgumentException,
	 * and any other name is rejected.
	 */
	public void setParameter(final String iName, final String iValue) {
		if(iName == null || iValue == null)
			throw new IllegalArgumentException();
		if(iName.equalsIgnoreCase(PARAMETER_XML_FORMAT)) {
			xmlDateFormat = new SimpleDateFormat(iValue);
		} else if(iName.equalsIgnoreCase(PARAMETER_FLAT_FORMAT)) {
			flatDateFormat = new SimpleDateFormat(iValue);
		} else {
			throw new IllegalArgumentException();
		}
	}

	/**
	 * iLength is not used here, because Format.getFlat cuts and pads the result afterwards.
	 */
	protected String convertXMLToFlat(final String iValue, final int iLength) {
		try {
			final String converted = flatDateFormat.format(xmlDateFormat.parse(iValue));
			return converted;
		} catch(final ParseException e) {
			// A parse failure becomes IllegalArgumentException, so callers such as
			// FlatToXMLConvertor see one unchecked type.
			throw new IllegalArgumentException();
		}
	}

	protected String convertFlatToXML(final String iValue) {
		try {
			final String converted = xmlDateFormat.format(flatDateFormat.parse(iValue));
			return converted;
		} catch(final ParseException e) {
			throw new IllegalArgumentException();
		}
	}

}
