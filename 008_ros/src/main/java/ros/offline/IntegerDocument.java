/*
 * Swing text document that keeps only digits, plus minus signs typed at the start, and caps the
 * total length when a positive maximum is set.
 */
package ros.offline;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

class IntegerDocument extends PlainDocument {
  public IntegerDocument(int length) {
    super();
    iMaxLength = length; 
  }

  @Override
  public void insertString(int offs, String str, AttributeSet a)
    throws BadLocationException {

    if (str == null) {
      super.insertString(offs, str, a);
      return;
    }
    
    // iMax is the remaining room: with a maximum of 5 and 3 characters present, at most 2 accepted
    // characters go in. Rejected characters use no room, and a maximum of 0 or less sets no cap.
    int iMax = iMaxLength > 0 ? iMaxLength - getLength() : str.length();
 
    char[] chars = str.toCharArray();
    StringBuffer sb = new StringBuffer(str.length());
    
    // keep digits only, plus a leading minus sign
    for (int i = 0; i < chars.length && iMax > 0; i++) {
      if (Character.isDigit(chars[i]) ||
      	(chars[i] == '-' && offs == 0)) {
      	sb.append(chars[i]);
      	iMax--;
      }	
    }  

    super.insertString(offs, sb.toString(), a);
  }
  
  int iMaxLength;
}
