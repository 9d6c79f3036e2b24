package ros.offline;

import java.awt.Font;
import java.awt.Graphics;
import java.awt.PrintJob;

/**
 * Provides simple drawing operations on pages being printed.
 */
public class PrinterPage
{
  // Class fields
  Graphics gPrinter;
  /**
   * Printer pixels per millimetre. Callers pass coordinates and sizes in millimetres. For example,
   * at 72 dpi the scale is 72 / 25.4 ≈ 2.83.
   */
  double dScale;

  // Text alignment enumeration
  public static final int ALIGN_LEFT = 0;
  public static final int ALIGN_RIGHT = 1;
  public static final int ALIGN_CENTER = 2;


  /**
   * Constructor used to set the <code>Graphics</code> object
   * from the <code>PrintJob</code> object
   */
  public PrinterPage(PrintJob job)
  {
    // Fetch the Graphics object from the PrintJob
    gPrinter = job.getGraphics();

    // Use the printer's page resolution to calculate
    // the resolution factor for converting mm to pixels
    job.getPageDimension();
    int res = job.getPageResolution();
    // res is an int, but 25.4 makes this a double division, so the fraction is kept.
    dScale = res / 25.4;
  }


  /** Sets the font for text printed to this page */
  public void setFont(Font font)
  {
    gPrinter.setFont(font);
  }


  /** Prints a string at ('x', 'y') */
  public void drawString(String s, int x, int y)
  {
    drawString(s, x, y, 0, 0, ALIGN_LEFT);
  }


  /** Overloaded method for simplifying common calls */
  public void drawString(String s, int x, int y, int width, int height)
  {
    drawString(s, x, y, width, height, ALIGN_LEFT);
  }


  /** Prints a string so it can be seen on a Graphics object */
  public void drawString(String s, int x, int y, int width, int height, int align)
  {
    if(s == null)
      return;

    // Scale the coordinates and sizes to take the printer's resolution into account
    y *= dScale;
    // Compound assignment truncates the scaled value back to int. For example, 10 mm at 72 dpi
    // gives 28 pixels.
    x *= dScale;
    width *= dScale;
    height *= dScale;

    // If a size has been specified, clip drawing to that area
    if(width != 0 && height != 0)
      gPrinter.setClip(x, y, width, height);

    // Get the width of the string
    int strwidth = gPrinter.getFontMetrics().stringWidth(s);

    // Move the string's baseline down by one line height so the text appears below y
    y += gPrinter.getFontMetrics().getHeight();

    // Change X according to the specified text alignment
    if(align == ALIGN_RIGHT)
      x += width - strwidth;
    else if(align == ALIGN_CENTER)
      x += (width - strwidth) / 2;

    // y was the top of the text area, and the baseline now sits one font height below it.
    gPrinter.drawString(s, x, y);

    // Remove the clipping area from the Graphics object
    gPrinter.setClip(null);
  }


  /** Scales an x coordinate by the printer's resolution factor */
  public int convertX(int x)
  {
    return (int)(x * dScale);
  }


  /** Scales a y coordinate by the printer's resolution factor */
  public int convertY(int y)
  {
    return (int)(y * dScale);
  }


  /** Gets a reference to the Graphics object used to access the printer */
  public Graphics getGraphics()
  {
    return gPrinter;
  }


  /** Indicates to the printer that this page is done */
  public void done()
  {
    // The Graphics object must not be used through this page after this call.
    gPrinter.dispose();
  }
}
