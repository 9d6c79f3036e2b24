package ie.ixtetec.mapping;

/**
 * This class provides a way to describe a field type and provides the following properties:
 *
 *  1. name
 *  2. filler
 *  3. a trailing/leading flag
 *  4. decimal place information
 * 
 * In a leading field, the filler is applied to the start of the string. In a trailing 
 * field, the filler is applied to the end of the string.
 */
public class FieldType {
	
	/**
	 * Alpha fields pad with spaces at the end. Numeric fields pad with zeros at the start.
	 */
	public static final FieldType ALHPA = new FieldType(' ', false);
	public static final FieldType NUMERIC = new FieldType('0', true);
	
	private String sName;
	private char cFiller;
	private boolean bLeading;
	/**
	 * Only leading types use this. FlatField removes the decimal point on output and puts it back
	 * on input.
	 */
	private int nDecimalPlaces = 0; // default is 0
	
	/**
	 * Filler and leading flag keep their Java defaults here, so set both before the type is used.
	 */
	public FieldType() {}
	
	public FieldType(char cFiller, boolean bLeading) {
		this.cFiller = cFiller;
		this.bLeading = bLeading;
	}
	
	public boolean isLeading() {
		return bLeading;
	}
	
	public char getFiller() {
		return cFiller;
	}
	
	public String getName() {
		return sName;
	}
	
	public void setLeading(boolean bLeading) {
		this.bLeading = bLeading;
	}
	
	public void setFiller(char cFiller) {
		this.cFiller = cFiller;
	}
	
	public void setDecimalPlaces(int nPlaces) {
		this.nDecimalPlaces = nPlaces;
	}
	
	public int getDecimalPlaces() {
		return nDecimalPlaces;
	}
	
	public void setName(String sName) {
		this.sName = sName;
	}
	
	/**
	 * Decimal places are not included in this text.
	 */
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("name: ").append(this.sName).append(", ");
		sb.append("filler: <").append(cFiller).append(">, ");
		sb.append("leading: ").append(this.bLeading);
		return sb.toString();
	}
}
