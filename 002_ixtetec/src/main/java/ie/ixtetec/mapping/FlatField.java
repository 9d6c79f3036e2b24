package ie.ixtetec.mapping;

import ie.ixtetec.logging.Log;
import ie.ixtetec.util.StringUtils;

/**
 * A FlatField represent a single flat field, which is a fixed length string.
 */
public class FlatField {
	private static Log log = Log.getLog(FlatField.class);
	private FieldMapping fieldMapping;
	private String sValue;
	private String sAbsolutePath;
	
	public FlatField(FieldMapping xmlMappingField) {
		this.fieldMapping = xmlMappingField;
	}
	
	public final String getValue() {
		return this.sValue;
	}
	
	/**
	 * Returns the value of the field according the fieldMapping. If it is a leading field,
	 * it will strip away the decimal place.
	 */
	
	public final String getFlatValue() {
		
			// Leading fields with decimal places are chopped a second time below, because removing
			// the point and adding zeros changes the length.
			String sChoppedValue = StringUtils.chop(sValue, getFieldMapping().getLength());
			
			if (getFieldMapping().getType().isLeading()) {
				
				// only leading fields need to be treated for decimal places
				int nDecimalPlaces = getFieldMapping().getType().getDecimalPlaces();
				
				if (nDecimalPlaces != 0) {
					
					if (sChoppedValue != null) {
						String sFlattedDecimal = flattenDecimal(sChoppedValue, nDecimalPlaces);
						sChoppedValue = StringUtils.chop(sFlattedDecimal, getFieldMapping().getLength());
					}
					
				}
				return StringUtils.padStart(sChoppedValue, getFieldMapping().getType().getFiller(), getFieldMapping().getLength());
			}
			else {
				return StringUtils.padEnd(sChoppedValue, getFieldMapping().getType().getFiller(), getFieldMapping().getLength());
			}
			
	}
	
	/**
	 * Flatten the input value by removing the decimal point.
	 * 
	 * @param sInputValue
	 * @param nPlaces
	 * @return
	 */
	
	private String flattenDecimal(String sInputValue, int nPlaces) {
		// Removes the point and pads with zeros up to nPlaces fractional digits. "12.5" with 2
		// places gives "1250", and "7" gives "700". Extra fractional digits are kept, so "1.234"
		// with 2 places gives "1234".
		int nPointPosition = sInputValue.indexOf(".");
		
		int nPoints = 0;
		String sLeft = null;
		String sRight = null;
		
		if (nPointPosition == -1) {
			nPoints = 0;
			sLeft = sInputValue;
			sRight = "";
		}
		else {
			nPoints = sInputValue.length() - nPointPosition - 1;
			sLeft = sInputValue.substring(0, nPointPosition);
			sRight = sInputValue.substring(nPointPosition + 1);
		}
		
		StringBuffer sb = new StringBuffer(sLeft + sRight);
		for (int i=0; i<nPlaces - nPoints; i++) {
			sb.append("0");
		}
		
		return sb.toString();
	}
	
	public final void setValue(String value) {
		this.sValue = value;
	}
	
	/**
	 * Sets the value from its flat form, restoring the decimal point of leading fields
	 * and stripping the filler.
	 * 
	 * @param sValue
	 */
	
	public final void setFlatValue(String sValue) {
		
		// For leading types with decimal places, the last nDecimalPlaces characters become the
		// fraction. "00001250" with 2 places gives "000012.50", and stripping the filler leaves
		// "12.50". The value must be at least nDecimalPlaces long, or substring throws.
		String sNewValue = sValue;
		
		if (getFieldMapping().getType().isLeading()) {
			
			// restore the decimal place.
			int nDecimalPlaces = getFieldMapping().getType().getDecimalPlaces();
			if (nDecimalPlaces != 0) {
				sNewValue = sValue.substring(0, sValue.length() - nDecimalPlaces) + "." + sValue.substring(sValue.length() - nDecimalPlaces);
			}
			
			this.sValue = StringUtils.stripStart(sNewValue, getFieldMapping().getType().getFiller());		
		}
		else {
			this.sValue = StringUtils.stripEnd(sNewValue, getFieldMapping().getType().getFiller());
		}
	}
	
	public final FieldMapping getFieldMapping() {
		return this.fieldMapping;
	}
	
	public final void setFieldMapping(FieldMapping field) {
		this.fieldMapping = field;
	}
	
	public final String toString() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("field mapping [").append(this.fieldMapping).append("], ");
		buffer.append("value = ").append(this.sValue).append(", ");
		// Runs the full flat formatting, so it depends on the field mapping being set.
		buffer.append("flat file value = ").append(this.getFlatValue()).append(", ");
		buffer.append("absolute path = ").append(this.sAbsolutePath);
		return buffer.toString();
	}

	public String getAbsolutePath() {
		return sAbsolutePath;
	}

	public void setAbsolutePath(String absolutePath) {
		sAbsolutePath = absolutePath;
	}
	
}
