/*
 * Country entry for a list box: getValue returns the internal code cdTypeCountry, not the ISO
 * code, and getText returns dcTypeCountry. The bInEU flag and the ISO code travel with the entry,
 * but neither accessor exposes them.
 */
package ros.services.data;

import ie.ixtetec.rfa.jsp.ListBoxEntry;

/***************************************************************
    Country object
****************************************************************/


public class CtRosCountry implements ListBoxEntry {

  // Fields
  public String cdTypeCountry;
  public String cdTypeCountryISO;
  public String dcTypeCountry;
  public boolean bInEU;

  public Object getText()
  {
    return dcTypeCountry;
  }

  public Object getValue()
  {
    return cdTypeCountry;
  }

  //#
  //# Constructor
  //#
  public CtRosCountry() {
    cdTypeCountry = "";
    cdTypeCountryISO = "";
    dcTypeCountry = "";
    bInEU = false;
  }
}
