/*
 * Read-only, word-wrapping text area whose height is set to what the wrapped text needs at the
 * given width.
 */
package ros.offline;

import java.awt.Dimension;

import javax.swing.JTextArea;

public class ROSMultiLineLabel extends JTextArea {

	public ROSMultiLineLabel(String sText, int x, int y, 
		int width, int height) {

		super(sText);
		setEditable(false);
		setLineWrap(true);
		setWrapStyleWord(true);
		setBounds(x, y, width, height);
		Dimension dim = getPreferredSize();
		setBounds(x, y, width, dim.height);
	}
}
