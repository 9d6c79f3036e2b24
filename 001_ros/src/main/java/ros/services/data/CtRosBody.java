/*
 * Motor body type entry for a list box: getValue gives the code cdTypeBody and getText gives the
 * description dcTypeBody. The boolean flags record which categories and which change directions
 * the body type allows. The constructor starts both strings empty and every flag false.
 */
package ros.services.data;

import ie.ixtetec.rfa.jsp.ListBoxEntry;

/***************************************************************
    Motor Body Type object
****************************************************************/


public class CtRosBody implements ListBoxEntry {

  // Fields
  public String cdTypeBody;
  public String dcTypeBody;
  public boolean bInAllowCatA;
  public boolean bInAllowCatB;
  public boolean bInAllowCatC;
  public boolean bInAllowCatD;
  public boolean bInAllowCatM;
  public boolean bInAllowChangeFrom;
  public boolean bInAllowChangeTo;

  public Object getText()
  {
    return dcTypeBody;
  }

  public Object getValue()
  {
    return cdTypeBody;
  }

  //#
  //# Constructor
  //#
  public CtRosBody() {
    cdTypeBody = "";
    dcTypeBody = "";
    bInAllowCatA = false;
    bInAllowCatB = false;
    bInAllowCatC = false;
    bInAllowCatD = false;
    bInAllowCatM = false;
    bInAllowChangeFrom = false;
    bInAllowChangeTo = false;
  }
}
