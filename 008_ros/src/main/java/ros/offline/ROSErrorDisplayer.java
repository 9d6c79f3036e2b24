package ros.offline;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;

import javax.swing.BorderFactory;
import javax.swing.JTextArea;

/** 
  * Implemented by controls that can display error text next to 
  * themselves.
  */
public interface ROSErrorDisplayer {

	/**
	  * Displays the given error text
	  */
	void showErrorText(String sErrorText);

	/**
	  * Displays the given error text
	  * @param	sHelpID		If not null sets the help ID
	  */
	void showErrorText(String sErrorText, String sHelpID);
	void hideErrorText();
	boolean isShowingErrorText();

	/**
	  * The label showing the error text: a non-editable, word-wrapping 
	  * text area with red text on a pale yellow background.
	  */
	class ROSErrorLabel extends JTextArea {

		public ROSErrorLabel(String sText, int x, int y) {

			this(sText, x, y, 0, 0);
		}

		/**
		 * A width or height of 0 means it is computed. The width is the widest text line plus 4
		 * px.
		 */
		public ROSErrorLabel(String sText, int x, int y, int width, int height) {

			super(sText);
			String vendor = System.getProperty("java.vendor");
			// Apple VMs get a smaller sans font than other platforms.
			boolean bMac = vendor != null && vendor.indexOf("Apple") > -1;
			setEditable( false );
			java.awt.Font font = bMac ? 
				new java.awt.Font("sans", java.awt.Font.PLAIN, 9) :
				new java.awt.Font("Dialog", java.awt.Font.PLAIN, 10);
			final Color background = new Color(0xff, 0xff, 0xc8);
			setBackground(background);
			setForeground( Color.red );
			// The inner line in the background colour acts as 1 px padding inside the black frame.
			setBorder(BorderFactory.createCompoundBorder(
				BorderFactory.createLineBorder(Color.black), 
				BorderFactory.createLineBorder(background)));
			setOpaque(true);
			setFont(font);
			setLineWrap(true);
			setWrapStyleWord(true);
			setLocation(x, y);
			
			Dimension dim = getPreferredSize();
			dim.width = width > 0 ? width : getStringWidth(font, sText) + 4;
			dim.height = height > 0 ? height : dim.height + 2;
			setSize(dim);
			// With height 0 the final size is the preferred size, applied after the computed size.
			if (height == 0)
				setSize(getPreferredSize());
		}

		/**
		 * Width of the widest newline-separated line. Empty lines are skipped, and empty text
		 * gives 0.
		 */
		int getStringWidth(java.awt.Font font, String text)
		{
			java.util.StringTokenizer st = new java.util.StringTokenizer(text, "\n");
			int width = 0;
			FontMetrics fm = getFontMetrics(font);
			while (st.hasMoreTokens())
			{
				int linewidth = fm.stringWidth(st.nextToken());
				if (linewidth > width)
					width = linewidth;
			}
			return width;
		}
	}
}
