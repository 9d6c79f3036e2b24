package ros.offline;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Document for DECIMAL text fields: digits, one decimal point and a leading minus, up to
 * iMaxLength characters (zero or less means no limit).
 */
class DecimalDocument extends PlainDocument {

	int iMaxLength;

	public DecimalDocument(int iMaxLength) {
		this.iMaxLength = iMaxLength;
	}

	public void insertString(int offs, String strInsert, AttributeSet as) throws BadLocationException {

		if(strInsert == null) {
			super.insertString(offs, strInsert, as);
			return;
		}

		int iMaxRemains = (iMaxLength > 0) ? (iMaxLength-getLength()) : strInsert.length();
		boolean bPoint = getText(0, getLength()).indexOf('.') >= 0;

		char chars[] = strInsert.toCharArray();
		StringBuffer strBuff = new StringBuffer(strInsert.length());
		for(int iCount = 0; iCount < chars.length && iMaxRemains > 0; iCount++) {
			if(Character.isDigit(chars[iCount]) || (chars[iCount] == '.' && !bPoint)
					|| (chars[iCount] == '-' && offs == 0 && iCount == 0)) {
				bPoint = bPoint || chars[iCount] == '.';
				strBuff.append(chars[iCount]);
				iMaxRemains--;
			}
		}

		super.insertString(offs, strBuff.toString(), as);
	}
}
