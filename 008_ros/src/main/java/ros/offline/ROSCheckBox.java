package ros.offline;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.help.CSH;
import javax.swing.JCheckBox;
import javax.swing.JComponent;

/**
 * Initializes the display and accessible features of a checkbox
 */
public class ROSCheckBox extends JCheckBox implements ROSErrorDisplayer
{
  // Class fields
  String sHelpID;
  /**
   * Non-null exactly while an error label is shown beside this checkbox.
   */
  ROSErrorDisplayer.ROSErrorLabel lblError;


  public ROSCheckBox(int x, int y, String sText)
  {
    // In the shorter constructors, a width and height of 0 mean preferred size, and a null
    // listener or help ID means none.
    this(x, y, sText, 0, 0, false, null, null);
  }


  public ROSCheckBox(int x, int y, String sText, String sHelpID)
  {
    this(x, y, sText, 0, 0, false, null, sHelpID);
  }


  public ROSCheckBox(int x, int y, String sText, boolean bSelected)
  {
    this(x, y, sText, 0, 0, bSelected, null, null);
  }


  public ROSCheckBox(int x, int y, String sText, boolean bSelected, String sHelpID)
  {
    this(x, y, sText, 0, 0, bSelected, null, sHelpID);
  }


  public ROSCheckBox(int x, int y, String sText, ActionListener listener)
  {
    this(x, y, sText, 0, 0, false, listener, null);
  }


  public ROSCheckBox(int x, int y, String sText, ActionListener listener, String sHelpID)
  {
    this(x, y, sText, 0, 0, false, listener, sHelpID);
  }


  public ROSCheckBox(int x, int y, String sText, boolean bSelected, ActionListener listener)
  {
    this(x, y, sText, 0, 0, bSelected, listener, null);
  }


  public ROSCheckBox(int x, int y, String sText, boolean bSelected, ActionListener listener, String sHelpID)
  {
    this(x, y, sText, 0, 0, bSelected, listener, sHelpID);
  }


  public ROSCheckBox(int x, int y, String sText, int width, int height, boolean bSelected, ActionListener listener)
  {
    this(x, y, sText, width, height, bSelected, listener, null);
  }


  /**
   * Initializes the default attributes for a checkbox object
   * @param x   the x-coordinate for this object
   * @param y   the y-coordinate for this object
   * @param sText   the text within this object
   * @param width   the width of this object
   * @param height   the height of this object
   * @param bSelected   a flag to set whether this object should be selected
   * @param listener   the method to be called when an action occurs for this object
   * @param sHelpID   the help ID to associate with this object
   */
  public ROSCheckBox(int x, int y, String sText, int width, int height, boolean bSelected, ActionListener listener, String sHelpID)
  {
    super(sText, bSelected);

    // Set the checkbox' default colours
    setBackground(Color.white);
    setForeground(Color.black);
    // The position is absolute, and the size is set explicitly below.
    setLocation(x, y);

    // Fetch the preferred dimensions of this checkbox
    Dimension d = getPreferredSize();

    // Use preferred width unless a positive width is given
    if(width > 0)
      d.width = width;

    // Use preferred height unless a positive height is given
    if(height > 0)
      d.height = height;

    // Set the checkbox' dimensions
    setSize(d);

    // Add an action listener for the checkbox, if one was specified

    if(listener != null)
      addActionListener(listener);

    // Listen for the checkbox gaining the focus - scroll it into view
    addFocusListener(new FocusAdapter()
    {
      public void focusGained(FocusEvent event)
      {
        // Test to see if this Component's parent is a Swing component

        Container cnt = getParent();

        if(cnt instanceof JComponent)
          // Scroll the rectangular area of this Component
          ((JComponent)cnt).scrollRectToVisible(getBounds());
      }
    });

    // Associate the help ID with this component
    this.sHelpID = sHelpID;

    // The ID is stored even when null so hideErrorText can restore it.
    if(sHelpID != null)
      CSH.setHelpIDString(this, sHelpID);
  }


  /**
   * Display the specified error message below the checkbox
   * @param sErrorText the error message to be displayed
   */
  public void showErrorText(String sErrorText)
  {
    showErrorText(sErrorText, null);
  }


  /**
   * Display the specified error message below the checkbox and use
   * the specified help ID for context sensitive help
   * @param sErrorText the error message to be displayed
   * @param sHelpID the help ID to associate with this component
   */
  public void showErrorText(String sErrorText, String sHelpID)
  {
    // Only one error label is shown at a time. A second call while one is shown keeps the first
    // message and ignores the new help ID.
    if(lblError != null)
      return;

    Point p = getLocation();
    Dimension d = getSize();

    // Compound assignment truncates to int. For example, a height of 20 moves y down 16 pixels,
    // and x is indented 10 pixels.
    p.y += d.height * 0.8;
    p.x += 10;
    // set string baseline near to bottom of checkbox
    getParent().add(lblError = new ROSErrorDisplayer.ROSErrorLabel(sErrorText, p.x, p.y), LauncherScreen.ERROR_MSG_LAYER);

    // This help ID replaces the constructor's ID while the error is shown, and hideErrorText
    // restores the original.
    if(sHelpID != null)
      CSH.setHelpIDString(this, sHelpID);
  }


  /** Used to check if the error text for this object is visible */
  public boolean isShowingErrorText()
  {
    return (lblError != null);
  }


  /** Hides the error text for this object and removes its error label */
  public void hideErrorText()
  {
    if(lblError != null)
    {
      // The parent is repainted so the area the label covered is redrawn.
      getParent().remove(lblError);
      getParent().repaint();
      lblError = null;
      // Restores the help ID given to the constructor, undoing any ID set by showErrorText.
      CSH.setHelpIDString(this, sHelpID);
    }
  }
}
