/*
 * Fixed-width text format that fills a field with a filler character on one side when writing flat
 * text and strips that filler from the same side when reading. Left alignment pads and strips the
 * end, and right alignment pads and strips the start. The defaults are left alignment with a space
 * filler.
 */
package ie.ixtetec.flax;

import ie.ixtetec.util.StringUtils;

public class Padded extends Format {

	public static final String PARAMETER_ALIGNMENT = "alignment";
	public static final String PARAMETER_FILLER = "filler";

	public static final String PARAMETER_ALIGNMENT_LEFT = "left";
	public static final String PARAMETER_ALIGNMENT_RIGHT = "right";

	private static final int ALIGNMENT_LEFT = 0;
	private static final int ALIGNMENT_RIGHT = 1;

	private int alignment = ALIGNMENT_LEFT;
	private char filler = ' ';

	/**
	 * Parameter names match case-insensitively, but the alignment value must be exactly "left" or
	 * "right". The filler must be exactly one character, and unknown names are rejected.
	 */
	public void setParameter(final String iName, final String iValue) {
		if(iName == null || iValue == null)
			throw new IllegalArgumentException();
		if(iName.equalsIgnoreCase(PARAMETER_ALIGNMENT)) {
			if(iValue.equals(PARAMETER_ALIGNMENT_LEFT)) {
				alignment = ALIGNMENT_LEFT;
			} else if(iValue.equals(PARAMETER_ALIGNMENT_RIGHT)) {
				alignment = ALIGNMENT_RIGHT;
			} else {
				throw new IllegalArgumentException();
			}
		} else if(iName.equalsIgnoreCase(PARAMETER_FILLER)) {
			if(iValue.length() != 1)
				throw new IllegalArgumentException();
			filler = iValue.charAt(0);
		} else {
			throw new IllegalArgumentException();
		}
	}

	/**
	 * The value is chopped to the field length before padding, so the result is built to fit
	 * iLength.
	 */
	protected String convertXMLToFlat(final String iValue, final int iLength) {
		final String chopped = StringUtils.chop(iValue, iLength);
		final String converted;
		if(alignment == ALIGNMENT_RIGHT) {
			converted = StringUtils.padStart(chopped, filler, iLength);
		} else {
			converted = StringUtils.padEnd(chopped, filler, iLength);
		}
		return converted;
	}

	/**
	 * Only filler on the aligned side is stripped, so a value whose own text ends (or starts, when
	 * right-aligned) with the filler character loses those characters on reading.
	 */
	protected String convertFlatToXML(final String iValue) {
		final String converted;
		if(alignment == ALIGNMENT_RIGHT) {
			converted = StringUtils.stripStart(iValue, filler);
		} else {
			converted = StringUtils.stripEnd(iValue, filler);
		}
		return converted;
	}

}
