/*
 * Transaction type entry for a list box, returning the code cdTypeTrans as the value and the
 * description dcTypeTrans as the text, together with the known transaction codes.
 */
package ros.services.data;

import ie.ixtetec.rfa.jsp.ListBoxEntry;

/***************************************************************
    Transaction type object
****************************************************************/


public class CtRosTrans implements ListBoxEntry {

  // Fields
  public String cdTypeTrans;
  public String dcTypeTrans;


  public Object getText()
  {
    return dcTypeTrans;
  }

  public Object getValue()
  {
    return cdTypeTrans;
  }

  // Transaction Values //

  public static final String CASH_SALE                   = "1" ;
  public static final String TRADE_IN_INCLUDED           = "2" ;
  public static final String VEHICLE_HIRE                = "3" ;
  public static final String LEASING                     = "4" ;
  public static final String DEMO_VEHICLE                = "5" ;
  public static final String DRIVING_SCHOOL_VEHICLE      = "6" ;
  public static final String SPECIAL_DISCOUNT            = "7" ;


  //#
  //# Constructor
  //#
  public CtRosTrans() {
    cdTypeTrans = "";
    dcTypeTrans = "";
  }

  //#
  //# Alternative constructor
  //#
  public CtRosTrans(String transId, String transDesc) {
    cdTypeTrans = transId;
    dcTypeTrans = transDesc;
  }
}
