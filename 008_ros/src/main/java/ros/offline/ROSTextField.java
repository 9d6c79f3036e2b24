/*
 * Builds a text field whose document class is picked from a style constant, so input is filtered
 * and capped at a maximum length from the moment of construction. It is placed at fixed
 * coordinates with a size-override rule like the other ROS controls. The field listens to its own
 * document and focus. Any insert, remove or attribute change, and any setText, hides the error
 * label. Gaining focus scrolls the field into view, switches to a bevel border and selects all the
 * text, and losing focus restores the plain border.
 */
package ros.offline;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.help.CSH;
import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class ROSTextField extends JTextField
	implements DocumentListener, FocusListener, ROSErrorDisplayer
{
	/**
	 * The full constructor maps 1, 2 and 3 to IntegerDocument, DecimalDocument and DateDocument;
	 * any other value, including 0, gets TextDocument.
	 */
	public static final	int TEXT	 = 0;
	public static final	int INTEGER  = 1;
	public static final	int DECIMAL  = 2;
	public static final	int DATE 	 = 3;
	int			iStyle		= TEXT;
	/**
	 * Also passed to JTextField as the column count. The width/height constructors pass 0, which
	 * TextDocument treats as no length limit.
	 */
	int			iMaxLength;

	ROSErrorLabel	lblError;

	String sHelpID;
	/**
	 * Both borders are built once in the constructor and swapped by focusGained and focusLost.
	 */
	Border	borderFocused;
	Border	borderUnfocused;

	public ROSTextField(int iStyle, int x, int y, int iMaxLength)
	{
		this(iStyle, x, y, 0, 0, iMaxLength, null, null);
	}

	public ROSTextField(int iStyle, int x, int y, int iMaxLength, String sHelpID)
	{
		this(iStyle, x, y, 0, 0, iMaxLength, null, sHelpID);
	}
	public ROSTextField(int iStyle, int x, int y, int iMaxLength, DocumentListener listener)
	{
		this(iStyle, x, y, 0, 0, iMaxLength, listener, null);
	}

	public ROSTextField(int iStyle, int x, int y, int iMaxLength, DocumentListener listener, String sHelpID)
	{
		this(iStyle, x, y, 0, 0, iMaxLength, listener, sHelpID);
	}

	public ROSTextField(int iStyle, int x, int y, int width, int height)
	{
		this(iStyle, x, y, width, height, 0, null, null);
	}

	public ROSTextField(int iStyle, int x, int y, int width, int height, String sHelpID)
	{
		this(iStyle, x, y, width, height, 0, null, sHelpID);
	}

	public ROSTextField(int iStyle, int x, int y, int width, int height, DocumentListener listener)
	{
		this(iStyle, x, y, width, height, 0, listener, null);
	}

	public ROSTextField(int iStyle, int x, int y, int width, int height, DocumentListener listener, String sHelpID)
	{
		this(iStyle, x, y, width, height, 0, listener, sHelpID);
	}
	public ROSTextField(int iStyle, int x, int y, int width, int height, int iMaxLength)
	{
		this(iStyle, x, y, width, height, iMaxLength, null, null);
	}


	public ROSTextField(int iStyle, int x, int y, int width, int height, int iMaxLength, String sHelpID)
	{
		this(iStyle, x, y, width, height, iMaxLength, null, sHelpID);
	}

	public ROSTextField(int iStyle, int x, int y, int width, int height, int iMaxLength, DocumentListener listener)
	{
		this(iStyle, x, y, width, height, iMaxLength, listener, null);
	}

	/**
	 * All other constructors delegate here with 0 for unknown sizes or length and null for an
	 * absent listener or help ID.
	 */
	public ROSTextField(int iStyle, int x, int y, int width, int height, int iMaxLength, DocumentListener listener, String sHelpID)
	{
		super(	(iStyle == INTEGER ? new IntegerDocument(iMaxLength) :
				iStyle == DECIMAL  ? new DecimalDocument(iMaxLength) :
				iStyle == DATE     ? new DateDocument(iMaxLength)    :
									 new TextDocument(iMaxLength)),
									 null,
									 iMaxLength );
   		this.iStyle = iStyle;
   		this.iMaxLength=iMaxLength;

		// Numeric styles are right-aligned; text and date stay left-aligned.
		if(iStyle == INTEGER || iStyle == DECIMAL) {
			setHorizontalAlignment(JTextField.RIGHT);
		}

		setBackground(Color.white);
		setForeground(Color.black);

		borderFocused = BorderFactory.createBevelBorder(1, Color.lightGray, Color.darkGray);
		borderUnfocused = BorderFactory.createCompoundBorder(
				BorderFactory.createLineBorder(Color.black),
				BorderFactory.createLineBorder(Color.white));
		setBorder(borderUnfocused);

		setLocation(x, y);
		// A positive width or height overrides the preferred size computed from the column count;
		// 0 keeps it.
		Dimension d = getPreferredSize();
		if (width>0) {
			d.width = width;
		}
		if (height>0) {
			d.height = height;
		}
		setSize(d);

		if(listener != null) {
			getDocument().addDocumentListener(listener);
		}
		// Registers the field with its own document so that every edit clears any error shown,
		// whether it comes from typing or from code.
		getDocument().addDocumentListener(this);
		addFocusListener(this);

		this.sHelpID = sHelpID;

		if ( sHelpID != null )	{
			CSH.setHelpIDString(this, sHelpID);
		}

	}

	public void setText(String text) {
		super.setText(text);
		hideErrorText();
		// Scrolls the field's visible text back to its start, so a long value is shown from the
		// beginning rather than the end.
		scrollRectToVisible(new Rectangle(1,1,1,1));
	}

	public void focusGained(FocusEvent event)	{
		Container cnt = getParent();
		if (cnt instanceof JComponent)	{
			((JComponent)cnt).scrollRectToVisible(getBounds());
		}
		if (isEditable()) {
			setBorder(borderFocused);
			// Caret at 0, then moved to the end, selects the whole text, so typing replaces it;
			// non-editable fields keep the unfocused border and selection.
			setCaretPosition(0);
			moveCaretPosition(getText().length());
		}
	}

	public void focusLost(FocusEvent event) {
		setBorder(borderUnfocused);
		// Clears any selection and shows the start of the text again.
		setCaretPosition(0);
	}
	public void showErrorText(String sErrorText) {

		showErrorText(sErrorText, null);
	}

	public void showErrorText(String sErrorText, String sHelpID) {

		// Only the first error is shown until hideErrorText runs.
		if (lblError != null) {
			return;
		}

		Point p = getLocation();
		Dimension d = getSize();
		p.y = (int) ((double)p.y + ((double)d.height * 0.8));
		// Label goes 80% down the field's height and 5 pixels right, e.g. y 50 and height 25 give
		// y 70; the field must already have a parent.
		p.x += 5;
		getParent().add(lblError=new ROSErrorLabel(sErrorText, p.x, p.y), LauncherScreen.ERROR_MSG_LAYER);


		if ( sHelpID != null )	{
			CSH.setHelpIDString(this, sHelpID);
		}

	}

	public boolean isShowingErrorText() {
		return (lblError != null);
	}

	public void hideErrorText() {

		if (lblError != null) {
			getParent().remove(lblError);
			getParent().repaint();
			lblError = null;

			// Restores the construction-time help ID, replacing any error-specific one.
			CSH.setHelpIDString(this, sHelpID);
		}

	}

	/**
	 * All three document callbacks hide the error, so any change to the content removes a stale
	 * message.
	 */
	public void changedUpdate(DocumentEvent event)
	{
		hideErrorText();
	}
	public void insertUpdate(DocumentEvent event)
	{
		hideErrorText();
	}

	public void removeUpdate(DocumentEvent event)
	{
		hideErrorText();
	}
}
