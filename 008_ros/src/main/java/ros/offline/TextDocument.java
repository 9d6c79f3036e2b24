/*
 * A plain document that shortens each inserted string so the total length never exceeds
 * iMaxLength. A value of zero or below means no limit.
 */
package ros.offline;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

class TextDocument extends PlainDocument
{

    int iMaxLength;

    public TextDocument(int iMaxLength)
    {
        this.iMaxLength = iMaxLength;
    }

    public void insertString(int offs, String text, AttributeSet attributes) throws BadLocationException
    {
        if(text == null)
        {
            // Null is passed to PlainDocument unchanged rather than truncated.
            super.insertString(offs, text, attributes);
        } else
        {
            // Room left is max minus current length, e.g. max 10, length 7 and inserting "abcdef"
            // keeps only "abc"; a full field inserts an empty string.
            int nIndex = iMaxLength <= 0 ? text.length() : iMaxLength - getLength();
            if(nIndex > text.length())
                nIndex = text.length();
            super.insertString(offs, text.substring(0, nIndex), attributes);
        }
    }

}
