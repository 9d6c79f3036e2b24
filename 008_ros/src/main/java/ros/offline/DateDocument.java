/*
 * A text model that lets only digits and '/' into a field, up to iMaxLength characters in total.
 * Any other characters are dropped silently rather than rejecting the whole insert.
 */
package ros.offline;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

class DateDocument extends PlainDocument {

	/**
	 * A value of zero or less means no length limit.
	 */
	int iMaxLength;

	public DateDocument(int iMaxLength) {
		this.iMaxLength = iMaxLength;
	}

	@Override
	public void insertString(int offs, String strInsert, AttributeSet as) throws BadLocationException {

		if(strInsert == null) {
			super.insertString(offs, strInsert, as);
			return;
		}

		// For example, with a limit of 10, 8 characters present and "12/3" inserted, 2 places
		// remain, so only "12" is inserted.
		int iMaxRemains = (iMaxLength > 0) ? (iMaxLength-getLength()) : strInsert.length();

		//keep only digits and slashes, up to the remaining length
		char chars[] = strInsert.toCharArray();
		StringBuffer strBuff = new StringBuffer(strInsert.length());
		for(int iCount = 0; iCount < chars.length && iMaxRemains > 0; iCount++) {
			// Rejected characters do not use up the remaining places, so "1a2" with 2 places left
			// inserts "12".
			if(Character.isDigit(chars[iCount]) || (chars[iCount] == '/')) {
				strBuff.append(chars[iCount]);
				iMaxRemains--;
			}
		}

		super.insertString(offs, strBuff.toString(), as);
	}


}
