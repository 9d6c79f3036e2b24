/*
 * County entry for a list box, using cdTypeCounty as the value and dcTypeCounty as the text.
 * dcTypeCountyNm is carried alongside but shown by neither accessor, and all three fields start as
 * empty strings.
 */
package ros.services.data;

import ie.ixtetec.rfa.jsp.ListBoxEntry;

/***************************************************************
    County object
****************************************************************/


public class CtRosCounty implements ListBoxEntry {

  // Fields
  public String cdTypeCounty;
  public String dcTypeCounty;
  public String dcTypeCountyNm;

  public Object getText()
  {
    return dcTypeCounty;
  }

  public Object getValue()
  {
    return cdTypeCounty;
  }

  //#
  //# Constructor
  //#
  public CtRosCounty() {
    cdTypeCounty = "";
    dcTypeCounty = "";
    dcTypeCountyNm = "";
  }
}
