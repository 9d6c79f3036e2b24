/*
 * Label with a fixed set of looks chosen by a style constant, placed at given coordinates and
 * sized to its text. The constructor sets the colours, font and icon for the style, then sizes the
 * label from its preferred size. ERROR_MSG gets padding and centred text, and a positive width or
 * height is kept as a fixed size. setText repeats the sizing whenever the text changes, so fixed
 * sizes hold while other labels grow or shrink with their text.
 */
package ros.offline;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.border.LineBorder;

public class ROSLabel extends JLabel
{

    /**
     * FIELD_EXTRA has no case in the switch, so it gets the default NORMAL look.
     */
    public static final int HEADING = 0;
    public static final int NORMAL = 1;
    public static final int REQUIRED_FIELD = 2;
    public static final int REQUIRED_FIELD_MORE = 3;
    public static final int FIELD = 4;
    public static final int FIELD_EXTRA = 5;
    public static final int EMPHASIS_RED = 6;
    public static final int ERROR_MSG = 7;
    public static final int FIELD_HEADING = 8;

    /**
     * Shared icon used for REQUIRED_FIELD only when it is non-null.
     */
    static Icon icnRequired;
    /**
     * A positive fixed size from the constructor; 0 lets that dimension follow the text.
     */
    private int nMaxWidth = 0;
    private int nMaxHeight = 0;
    private int nStyle = NORMAL;

    public ROSLabel(String sText) {

        this(HEADING, 10, 10, sText, 0, 0);
    }

    public ROSLabel(int iStyle, int x, int y, String sText) {

        this(iStyle, x, y, sText, 0, 0);
    }

    public ROSLabel(int iStyle, int x, int y, String sText, int width, int height) {

        super(sText);
        System.getProperty("java.vendor");
        boolean bMac = false;
        nStyle = iStyle;
        if (iStyle == REQUIRED_FIELD && icnRequired != null) {
            setIcon(icnRequired);
            setHorizontalTextPosition(SwingConstants.LEADING);
            setVerticalTextPosition(SwingConstants.CENTER);
        }
        switch (iStyle) {
            case HEADING:
                setBackground(Color.white);
                setForeground(Color.black);
                setFont(bMac ? new Font("sans", Font.BOLD, 16) : new Font("sans", Font.BOLD, 18));
                break;
            case FIELD_HEADING:
                setBackground(Color.white);
                setForeground(Color.black);
                setFont(bMac ? new Font("sans", Font.BOLD, 12) : new Font("Dialog", Font.BOLD, 14));
                break;
            // There is no break here, so REQUIRED_FIELD also gets the orange-brown colour and bold
            // font of REQUIRED_FIELD_MORE.
            case REQUIRED_FIELD:
                // This icon replaces any shared icon set above, and the text is placed to its
                // left.
                setIcon(new ImageIcon("images/req.gif"));
                setHorizontalTextPosition(SwingConstants.LEFT);
                setVerticalTextPosition(SwingConstants.CENTER);
            case REQUIRED_FIELD_MORE:
                setBackground(Color.white);
                setForeground(new Color(0xcc, 0x66, 0x33));
                setFont(bMac ? new Font("sans", Font.BOLD, 10) : new Font("Dialog", Font.BOLD, 12));
                break;
            case FIELD:
                setBackground(Color.white);
                setForeground(Color.black);
                setFont(bMac ? new Font("sans", Font.BOLD, 10) : new Font("Dialog", Font.BOLD, 12));
                break;
            case EMPHASIS_RED:
                setBackground(Color.white);
                setForeground(Color.red);
                setFont(bMac ? new Font("sans", Font.BOLD, 10) : new Font("Dialog", Font.BOLD, 12));
                break;
            case ERROR_MSG:
                setBackground(new Color(0xff, 0xff, 0xc8));
                setForeground(Color.red);
                setBorder(LineBorder.createBlackLineBorder());
                setOpaque(true);
                setFont(bMac ? new Font("sans", Font.PLAIN, 8) : new Font("Dialog", Font.PLAIN, 10));
                break;
            case NORMAL:
            default:
                setBackground(Color.white);
                setForeground(Color.black);
                setFont(bMac ? new Font("sans", Font.PLAIN, 10) : new Font("Dialog", Font.PLAIN, 12));
                break;
        }
        setLocation(x, y);
        Dimension d = getPreferredSize();
        // Error messages get a margin around the text; a preferred size of 80x16 becomes 90x20.
        if (iStyle == ERROR_MSG) {
            d.width += 10;
            d.height += 4;
            setHorizontalAlignment(SwingConstants.CENTER);
            setVerticalAlignment(SwingConstants.CENTER);
        }
        // Fixed sizes are applied after the padding, so they win.
        if (width > 0) {
            d.width = width;
            nMaxWidth = width;
        }
        if (height > 0) {
            d.height = height;
            nMaxHeight = height;
        }

        setSize(d);
    }

    /**
     * With REQUIRED_FIELD, 2 pixels of width are added after a text change; the fixed width and
     * height from the constructor still override the result.
     */
    public void setText(String sText) {
        super.setText(sText);
        Dimension d = getPreferredSize();
        if (nStyle == ERROR_MSG) {
            d.width += 10;
            d.height += 4;
            setHorizontalAlignment(SwingConstants.CENTER);
            setVerticalAlignment(SwingConstants.CENTER);
        } else if (nStyle == REQUIRED_FIELD)
            d.width += 2; // allow for the icon
        if (nMaxWidth > 0)
            d.width = nMaxWidth;
        if (nMaxHeight > 0)
            d.height = nMaxHeight;

        setSize(d);
    }
}
