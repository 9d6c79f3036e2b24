/*
 * Provides a non-editable combo box placed at fixed coordinates, with type-ahead selection and an
 * error message shown next to it. Every constructor ends in one of four that pass the items to
 * JComboBox and then run init. init sizes the box, installs the listeners and makes the box its
 * own key selection manager. Typed characters build a prefix in sTyped, which selectionForKey
 * matches against String items. selectionForKey raises bBlockReset so that the selection change it
 * causes keeps the prefix, while any other selection change, or gaining focus, clears it.
 * showErrorText adds an error label to the parent, and any selection change removes it again.
 */
package ros.offline;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import javax.help.CSH;
import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JComponent;

/** 
  * This component replaces JComboBox in the ROS launcher, providing 
  * additional features.
  * The component will be set to non-editable.
  * ROSComboBox provides the ability to programmatically 
  * display error text to the user, placed to the right of and below 
  * the lower half of the combo box.
  * The class ROSErrorLabel defines the look of this error text.
  */
public class ROSComboBox extends JComboBox implements ROSErrorDisplayer, JComboBox.KeySelectionManager {

	/**
	 * The error label currently added to the parent, or null when none is shown; while it is
	 * non-null, showErrorText adds nothing.
	 */
	ROSErrorLabel lblError;
	/**
	 * The help ID given at construction, put back on the box when the error text is hidden.
	 */
	String sHelpID;
	/**
	 * Prefix typed so far for key selection; emptied on focus gain and on selection changes not
	 * caused by typing.
	 */
	String sTyped;
	/**
	 * Raised by selectionForKey so the next selectedItemChanged keeps sTyped; that call lowers it
	 * again instead of clearing the prefix.
	 */
	boolean bBlockReset = false;

	/**
	 * Width and height of 0 mean the preferred size is kept, and -1 is passed as nSelected; the
	 * shorter constructors all fill these defaults in.
	 */
	public ROSComboBox(int x, int y) {

		this(x, y, 0, 0, (Vector)null, -1, null, null);
	}

	public ROSComboBox(int x, int y, String sHelpID) {

		this(x, y, 0, 0, (Vector)null, -1, null, sHelpID);
	}

	public ROSComboBox(int x, int y, int width, int height) {

		this(x, y, width, height, (Vector)null, -1, null, null);
	}

	public ROSComboBox(int x, int y, int width, int height, String sHelpID) {

		this(x, y, width, height, (Vector)null, -1, null, sHelpID);
	}

	public ROSComboBox(int x, int y, Vector items) {

		this(x, y, 0, 0, items, -1, null, null);
	}

	public ROSComboBox(int x, int y, Vector items, String sHelpID) {

		this(x, y, 0, 0, items, -1, null, sHelpID);
	}

	public ROSComboBox(int x, int y, Object[] items) {

		this(x, y, 0, 0, items, -1, null, null);
	}

	public ROSComboBox(int x, int y, Object[] items, String sHelpID) {

		this(x, y, 0, 0, items, -1, null, sHelpID);
	}

	public ROSComboBox(int x, int y, Vector items, ItemListener listener) {

		this(x, y, 0, 0, items, -1, listener, null);
	}

	public ROSComboBox(int x, int y, Vector items, ItemListener listener, String sHelpID) {

		this(x, y, 0, 0, items, -1, listener, sHelpID);
	}

	public ROSComboBox(int x, int y, Object[] items, ItemListener listener) {

		this(x, y, 0, 0, items, -1, listener, null);
	}

	public ROSComboBox(int x, int y, Object[] items, ItemListener listener, String sHelpID) {

		this(x, y, 0, 0, items, -1, listener, sHelpID);
	}

	public ROSComboBox(int x, int y, int width, int height, Vector items) {

		this(x, y, width, height, items, -1, null, null);
	}

	public ROSComboBox(int x, int y, int width, int height, Vector items, String sHelpID) {

		this(x, y, width, height, items, -1, null, sHelpID);
	}

	public ROSComboBox(int x, int y, int width, int height, Object[] items) {

		this(x, y, width, height, items, -1, null, null);
	}

	public ROSComboBox(int x, int y, int width, int height, Object[] items, String sHelpID) {

		this(x, y, width, height, items, -1, null, sHelpID);
	}

	public ROSComboBox(int x, int y, int width, int height, Vector items, ItemListener listener) {

		this(x, y, width, height, items, -1, listener, null);
	}

	public ROSComboBox(int x, int y, int width, int height, Vector items, ItemListener listener, String sHelpID) {

		this(x, y, width, height, items, -1, listener, sHelpID);
	}

	public ROSComboBox(int x, int y, int width, int height, Object[] items, ItemListener listener) {

		this(x, y, width, height, items, -1, listener, null);
	}

	public ROSComboBox(int x, int y, int width, int height, Object[] items, ItemListener listener, String sHelpID) {

		this(x, y, width, height, items, -1, listener, sHelpID);
	}

	public ROSComboBox(int x, int y, Vector items, int nSelected) {

		this(x, y, 0, 0, items, nSelected, null, null);
	}

	public ROSComboBox(int x, int y, Vector items, int nSelected, String sHelpID) {

		this(x, y, 0, 0, items, nSelected, null, sHelpID);
	}

	public ROSComboBox(int x, int y, Object[] items, int nSelected) {

		this(x, y, 0, 0, items, nSelected, null, null);
	}

	public ROSComboBox(int x, int y, Object[] items, int nSelected, String sHelpID) {

		this(x, y, 0, 0, items, nSelected, null, sHelpID);
	}

	public ROSComboBox(int x, int y, Vector items, int nSelected, ItemListener listener) {

		this(x, y, 0, 0, items, nSelected, listener, null);
	}

	public ROSComboBox(int x, int y, Vector items, int nSelected, ItemListener listener, String sHelpID) {

		this(x, y, 0, 0, items, nSelected, listener, sHelpID);
	}

	public ROSComboBox(int x, int y, Object[] items, int nSelected, ItemListener listener) {

		this(x, y, 0, 0, items, nSelected, listener, null);
	}

	public ROSComboBox(int x, int y, Object[] items, int nSelected, ItemListener listener, String sHelpID) {

		this(x, y, 0, 0, items, nSelected, listener, sHelpID);
	}

	public ROSComboBox(int x, int y, int width, int height, Vector items, int nSelected) {

		this(x, y, width, height, items, nSelected, null, null);
	}

	public ROSComboBox(int x, int y, int width, int height, Vector items, int nSelected, String sHelpID) {

		this(x, y, width, height, items, nSelected, null, sHelpID);
	}

	/**
	 * One of the four constructors that actually build the box: the items go to JComboBox first,
	 * then init applies position, size, listeners and help ID.
	 */
	public ROSComboBox(int x, int y, int width, int height, Vector items, int nSelected, ItemListener listener) {

		super(items);
		init(x, y, width, height, nSelected, listener, null);
	}

	public ROSComboBox(int x, int y, int width, int height, Vector items, int nSelected, ItemListener listener, String sHelpID) {

		super(items);
		init(x, y, width, height, nSelected, listener, sHelpID);
	}

	public ROSComboBox(int x, int y, int width, int height, Object[] items, int nSelected) {

		this(x, y, width, height, items, nSelected, null, null);
	}

	public ROSComboBox(int x, int y, int width, int height, Object[] items, int nSelected, String sHelpID) {

		this(x, y, width, height, items, nSelected, null, sHelpID);
	}

	public ROSComboBox(int x, int y, int width, int height, Object[] items, int nSelected, ItemListener listener) {

		super(items);
		init(x, y, width, height, nSelected, listener, null);
	}

	public ROSComboBox(int x, int y, int width, int height, Object[] items, int nSelected, ItemListener listener, String sHelpID) {

		super(items);
		init(x, y, width, height, nSelected, listener, sHelpID);
	}

	/**
	 * The size starts from the preferred size, and each positive width or height replaces its
	 * part; for example, preferred 120x22 with width 200 and height 0 gives 200x22.
	 */
	private void init(int x, int y, int width, int height, int nSelected, ItemListener listener, String sHelpID) {

		Dimension d;

		sTyped = new String();

		setBackground(Color.white);
		setForeground(Color.black);
		setLocation(x, y);
		d = getPreferredSize();
		if (width > 0)
			d.width = width;
		if (height > 0)
			d.height = height;
		setSize(d);
		if (listener != null)
			addItemListener(listener);
		// Key presses on a non-editable box go to the key selection manager installed below rather
		// than to an editor.
		setEditable(false);

		addFocusListener(new FocusAdapter() {
			// A new focus starts a new prefix, and the box is scrolled into view when its parent
			// is a JComponent, such as a scrolled panel.
			public void focusGained(FocusEvent event) {
				sTyped = new String();
				Container cnt = getParent();
				if (cnt instanceof JComponent)
					((JComponent)cnt).scrollRectToVisible(getBounds());
			}
		});
		// Any item state change, from the user or from code, removes the error text.
		addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent event) {
				hideErrorText();
			}
		});
		setKeySelectionManager(this);
		this.sHelpID = sHelpID;
		if (sHelpID != null)
			CSH.setHelpIDString(this, sHelpID);
	}

	/**
	 * init makes the box non-editable, so in practice it takes part in focus traversal.
	 */
	public boolean isFocusTraversable() { return !isEditable(); }

	/**
	 * Programmatic selection also clears the error text; hideErrorText does nothing when none is
	 * shown.
	 */
	public void setSelectedIndex(int index) {
		super.setSelectedIndex(index);
		hideErrorText();
	}

	public void setSelectedItem(Object item) {
		super.setSelectedItem(item);
		hideErrorText();
	}

	/**
	 * A change caused by typing only lowers the flag, so the prefix survives into the next
	 * keystroke; any other change starts the prefix afresh.
	 */
	protected void selectedItemChanged() {
		super.selectedItemChanged();
		if (!bBlockReset)
			sTyped = new String();
		else
			bBlockReset = false;
	}
	
	/**
	 * Backspace drops the last typed character, 127 clears the prefix, and any other key is
	 * appended. The scan then runs from the last item down to the first, so index ends at the
	 * first String item starting with the prefix, ignoring case. With items "", "Apple" and
	 * "Avocado", typing "a" returns 1, then "v" returns 2, and then "x" matches nothing, so it is
	 * dropped again and -1 is returned. Backspace on an empty prefix is appended and then dropped
	 * in the same way.
	 */
	public int selectionForKey(char aKey, ComboBoxModel aModel) {

		boolean bAdded;
		Object o;
		int index = -1;
		int len;

		bAdded = false;
		if (((int)aKey) == ((int)'\b') && sTyped.length() > 0)
			sTyped = sTyped.substring(0, sTyped.length() - 1);
		else if (((int)aKey) == 127)
			sTyped = new String();
		else {
			sTyped += aKey;
			bAdded = true;
		}
		len = sTyped.length();
		if (len > 0) {
			for (int j = aModel.getSize() - 1; j >= 0; j--) {
				o = aModel.getElementAt(j);
				if (o instanceof String && ((String)o).length() >= len) {
					if (((String)o).substring(0, len).equalsIgnoreCase(sTyped))
						index = j;
				}
			}
			// Only a key just appended is removed on a miss, so the prefix always stays one that
			// matched.
			if (bAdded && index < 0) 
				sTyped = sTyped.substring(0, len - 1);
		}

		// Nothing typed: select the blank item if one is present first.
		else if (aModel.getSize() > 0) {
			o = aModel.getElementAt(0);
			if (o instanceof String && ((String)o).length() == 0)
				index = 0;
		}

		// Raised on every call, even when -1 is returned; it then stays raised until the next
		// selectedItemChanged.
		bBlockReset = true;
		return index;
	}
	
	public void showErrorText(String sErrorText) {

		showErrorText(sErrorText, null);
	}

	/**
	 * Only one message is shown at a time: a second call while one is visible changes nothing. The
	 * label goes at 10 pixels right of the box and 80% of its height down; a box at (50, 100) that
	 * is 20 high gives (60, 116). The parent must already be set, and while the message is shown
	 * the box carries the help ID given here, if any.
	 */
	public void showErrorText(String sErrorText, String sHelpID) {

		Point p;

		if (lblError != null)
			return;
		p = getLocation();
		Dimension d = getSize();
		p.y += d.height * 0.8;
		p.x += 10;
		getParent().add(lblError = new ROSErrorLabel(sErrorText, p.x, p.y), LauncherScreen.ERROR_MSG_LAYER);
		if (sHelpID != null)
			CSH.setHelpIDString(this, sHelpID);
	}

	public boolean isShowingErrorText() {

		return (lblError != null);
	}

	public void hideErrorText() {

		// The parent is repainted so that the area the label covered is redrawn, and the help ID
		// from construction is put back.
		if (lblError != null) {
			getParent().remove(lblError);
			getParent().repaint();
			lblError = null;
			CSH.setHelpIDString(this, sHelpID);
		}
	}
}
