/*
 * Engine type entry for a list box, returning the code cdTypeEngine as the value and the
 * description dcTypeEngine as the text, together with the known engine type codes.
 */
package ros.services.data;

import ie.ixtetec.rfa.jsp.ListBoxEntry;

/***************************************************************
    Engine Type object
****************************************************************/


public class CtRosEngine implements ListBoxEntry {

  // Fields
  public String cdTypeEngine;
  public String dcTypeEngine;

  public Object getText()
  {
    return dcTypeEngine;
  }

  public Object getValue()
  {
    return cdTypeEngine;
  }

  // Engine types //
  public static final String PETROL_ONLY              = "01" ;
  public static final String DIESEL                   = "02" ;
  public static final String ELECTRIC                 = "03" ;
  public static final String GAS_ONLY                 = "04" ;
  public static final String STEAM                    = "05" ;
  public static final String PETROL_AND_GAS           = "06" ;
  public static final String OTHER                    = "07" ;
  public static final String HYBRID                   = "08" ;
  public static final String FLEXIBLE_FUEL            = "09" ;

  //#
  //# Constructor
  //#
  public CtRosEngine() {
    cdTypeEngine = "";
    dcTypeEngine = "";
  }

  //#
  //# Alternative constructor
  //#
  public CtRosEngine(String engineId, String engineDesc) {
    cdTypeEngine = engineId;
    dcTypeEngine  = engineDesc;
  }

}
