package ie.ixtetec.flax;

import ie.ixtetec.util.StringUtils;

/**
 * Converts one field value between flat and XML form.
 */
public abstract class Format {

	/**
	 * Parse flat and return XML value.
	 * @param iValue Flat value.
	 * @return XML value.
	 */
	public final String getXML(final String iValue) {
		return convertFlatToXML(iValue);
	}

	/**
	 * Parse XML and return flat value.
	 * @param iValue XML value.
	 * @param iLength Length of flat value.
	 * @return Flat value, cut to the length and padded with spaces.
	 */
	public final String getFlat(final String iValue, final int iLength) {
		// The result is always exactly iLength chars. With length 5, "ABCDEFG" becomes "ABCDE" and
		// "AB" becomes "AB" plus three spaces.
		return StringUtils.padEnd(StringUtils.chop(convertXMLToFlat(iValue, iLength), iLength), ' ', iLength);
	}

	/**
	 * Set a parameter on this format.  The default implementation ignores it.
	 * @param iName Name of parameter.
	 * @param iValue Value of parameter.
	 */
	public void setParameter(final String iName, final String iValue) {
	}

	protected abstract String convertFlatToXML(final String iValue);

	protected abstract String convertXMLToFlat(final String iValue, final int iLength);

}
