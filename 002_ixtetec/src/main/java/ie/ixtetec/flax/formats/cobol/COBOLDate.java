/*
 * Date format whose flat pattern is fixed to yyyyMMdd in the constructor.
 */
package ie.ixtetec.flax.formats.cobol;

import ie.ixtetec.flax.Date;

public class COBOLDate extends Date {

	
	
	public static final String COBOL_DATE_FORMAT="yyyyMMdd";
	
	public COBOLDate(){
		super();
	    super.setParameter("flat-format", COBOL_DATE_FORMAT);
	}
	
	/**
	 * Only xml-format (any case) is accepted. Every other name, including flat-format, is
	 * rejected, so the flat pattern cannot be changed after construction.
	 */
	public void setParameter(String iName, String iValue) {
		
		if (iName == null || iValue == null) {
			throw new IllegalArgumentException();
		}
		
		if (iName.equalsIgnoreCase("xml-format")) {
			super.setParameter(iName, iValue);
		} else {
			throw new IllegalArgumentException();
		}
	}

}
