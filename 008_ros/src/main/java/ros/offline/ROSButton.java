package ros.offline;

import java.awt.Container;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.plaf.basic.BasicBorders;

/**
 * Operates and initializes an interactive button
 */
public class ROSButton extends JButton
{
  /** Constructor that initialises the button's attributes */
  public ROSButton(String sCaption, int x, int y, int width, int height, ActionListener listener)
  {
    // Initialize object's text
    super(sCaption);
    // Initialize the button's size and position
    setBounds(x, y, width, height);

    addActionListener(listener);
    // Listen for the button gaining the focus - scroll it into view
    addFocusListener(new FocusAdapter()
    {
      public void focusGained(FocusEvent event)
      {
        // Test to see if this Component's parent is a Swing component

        Container cnt = getParent();

        // getBounds is in the parent's coordinates, which is what scrollRectToVisible on the
        // parent expects. This brings a button reached by keyboard into view inside a scrolled
        // panel.
        if(cnt instanceof JComponent)
          // Scroll the rectangular area of this Component
          ((JComponent)cnt).scrollRectToVisible(getBounds());
      }
    });

    addKeyListener(new KeyAdapter()
    {
      public void keyPressed(KeyEvent event)
      {
        // Enter clicks the focused button, which fires its action listeners.
        if(event.getKeyCode() == KeyEvent.VK_ENTER)
          doClick();
      }
    });

    // Get the border of this component
    Border border = getBorder();

    // Test to see if the border is a compound border whose inside border
    // is a margin border

    if(border instanceof CompoundBorder && ((CompoundBorder)border).getInsideBorder() instanceof BasicBorders.MarginBorder)
      // Drop the margin, keeping only the outside border
      setBorder(((CompoundBorder)border).getOutsideBorder());
  }
}
