/*
 * Colour entry for a list box, offering the code cdTypeColour as the value and the description
 * dcTypeColour as the text. Both start as empty strings, so neither accessor returns null on a new
 * instance.
 */
package ros.services.data;

import ie.ixtetec.rfa.jsp.ListBoxEntry;

/***************************************************************
    Colour object
****************************************************************/


public class CtRosColour implements ListBoxEntry {

  // Fields
  public String cdTypeColour;
  public String dcTypeColour;

  public Object getText()
  {
    return dcTypeColour;
  }

  public Object getValue()
  {
    return cdTypeColour;
  }

  //#
  //# Constructor
  //#
  public CtRosColour() {
    cdTypeColour = "";
    dcTypeColour = "";
  }
}
