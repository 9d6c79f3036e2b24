/*
 * Places a radio button at fixed coordinates and gives it its preferred size, with width or height
 * replaced by any positive override. It can optionally join a button group, get an action listener
 * and get a context-help ID. When it gains focus, it asks its parent to scroll it into view. It
 * can show one error label in the parent's error layer just below itself and remove it again,
 * restoring the original help ID when it does.
 */
package ros.offline;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.help.CSH;
import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JRadioButton;

public class ROSRadioButton extends JRadioButton implements ROSErrorDisplayer
{
	/**
	 * Non-null exactly while an error label is on screen; it is both the isShowingErrorText flag
	 * and the guard that stops a second label being added.
	 */
	ROSErrorLabel	lblError;
	/**
	 * Help ID from construction, which may be null; hideErrorText puts it back after showErrorText
	 * has swapped in an error-specific ID.
	 */
	String sHelpID;

	public ROSRadioButton(int x, int y, String sText)
	{
		this(x, y, sText, 0, 0, null, false, null, null);
	}

	public ROSRadioButton(int x, int y, String sText, String sHelpID)
	{
		this(x, y, sText, 0, 0, null, false, null, sHelpID);
	}

	public ROSRadioButton(int x, int y, String sText, ButtonGroup group)
	{
		this(x, y, sText, 0, 0, group, false, null, null);
	}

	public ROSRadioButton(int x, int y, String sText, ButtonGroup group, String sHelpID)
	{
		this(x, y, sText, 0, 0, group, false, null, sHelpID);
	}

	public ROSRadioButton(int x, int y, String sText, ButtonGroup group, boolean bSelected)
	{
		this(x, y, sText, 0, 0, group, bSelected, null, null);
	}

	public ROSRadioButton(int x, int y, String sText, ButtonGroup group, boolean bSelected, String sHelpID)
	{
		this(x, y, sText, 0, 0, group, bSelected, null, sHelpID);
	}

	public ROSRadioButton(int x, int y, String sText, ButtonGroup group, ActionListener listener)
	{
		this(x, y, sText, 0, 0, group, false, listener, null);
	}

	public ROSRadioButton(int x, int y, String sText, ButtonGroup group, ActionListener listener, String sHelpID)
	{
		this(x, y, sText, 0, 0, group, false, listener, sHelpID);
	}

	public ROSRadioButton(int x, int y, String sText, ButtonGroup group, boolean bSelected, ActionListener listener)
	{
		this(x, y, sText, 0, 0, group, bSelected, listener, null);
	}

	public ROSRadioButton(int x, int y, String sText, ButtonGroup group, boolean bSelected, ActionListener listener, String sHelpID)
	{
		this(x, y, sText, 0, 0, group, bSelected, listener, sHelpID);
	}

		public ROSRadioButton(int x, int y, String sText, int width, int height, ButtonGroup group, boolean bSelected, ActionListener listener) {
		this(x, y, sText, width, height, group, bSelected, listener, null);
	}

	/**
	 * Every other constructor delegates here, passing 0 for width and height to keep the preferred
	 * size and null for an absent group, listener or help ID.
	 */
	public ROSRadioButton(int x, int y, String sText, int width, int height, ButtonGroup group, boolean bSelected, ActionListener listener, String sHelpID) {

		super(sText, bSelected);
		setBackground(Color.white);
		setForeground(Color.black);
		setLocation(x, y);

		// Measured after super has set the text, so the preferred size fits the label; with width
		// 0 and height 20 the button keeps its preferred width but is 20 pixels tall.
		Dimension d = getPreferredSize();
		if (width>0) {
			d.width = width;
		}
		if (height>0) {
			d.height = height;
		}
		setSize(d);

		if (group != null) {
			group.add(this);
		}

		if (listener != null) {
			addActionListener(listener);
		}

		addFocusListener(new FocusAdapter() {
			// getBounds is in the parent's coordinates, which is what scrollRectToVisible on the
			// parent expects; a parent that is not a JComponent is left alone.
			public void focusGained(FocusEvent event)	{
				Container cnt = getParent();
				if (cnt instanceof JComponent)	{
					((JComponent)cnt).scrollRectToVisible(getBounds());
			   	}
			}
		});

		this.sHelpID = sHelpID;

		if ( sHelpID != null )	{
			CSH.setHelpIDString(this, sHelpID);
		}
	}

	public void showErrorText(String sErrorText) {
		showErrorText(sErrorText, null);
	}

	public void showErrorText(String sErrorText, String sHelpID) {
		// Only the first error is shown; later calls are ignored until hideErrorText runs.
		if (lblError != null) {
			return;
		}

		Point p = getLocation();
		Dimension d = getSize();
		// Puts the label 80% of the way down the button, e.g. y 100 and height 20 give y 116, and
		// 10 pixels in from its left edge.
		p.y = (int) ((double)p.y + ((double)d.height * 0.8));
		p.x += 10;
		// The button must already have a parent, or getParent() returns null and this throws
		// NullPointerException.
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
			// Restores the construction-time help ID, replacing any error ID set in showErrorText.
			CSH.setHelpIDString(this, sHelpID);
		}
	}

}
