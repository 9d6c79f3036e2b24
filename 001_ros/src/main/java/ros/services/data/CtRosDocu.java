/*
 * Document type bean that can be serialized, holding a form code, its description, an account type
 * code and a display indicator string. It has a copy constructor and a toString that separates the
 * values with commas.
 */
package ros.services.data;

import java.io.Serializable;

import ros.utils.Log;

/***************************************************************
   Document type bean
****************************************************************/


 public class CtRosDocu implements Serializable {

  private static Log log = Log.getLog(CtRosDocu.class);

  // Properties
  public int cdTypeForm;
  public String dcTypeForm;
  public int cdTypeAcct;
  public String inRosDisplay;

  //#
  //# Constructor
  //#
  public CtRosDocu() {
    cdTypeForm = 0;
    cdTypeAcct = 0;
    dcTypeForm = "";
    inRosDisplay = "";
  }


  //#
  //# This copy constructor
  //#
  public CtRosDocu (final CtRosDocu another) {
    this.cdTypeForm = another.cdTypeForm;
    this.cdTypeAcct = another.cdTypeAcct;
    this.dcTypeForm = another.dcTypeForm;
    this.inRosDisplay = another.inRosDisplay;
  }


  //#
  //# Convert object to string
  //#
  public String toString() {
    String sObject = "";
    // Fields print in the order form code, account code, description, indicator, which is not the
    // declaration order; a new instance gives "0, 0, , ".
    sObject += cdTypeForm + ", "
            + cdTypeAcct + ", "
            + dcTypeForm + ", "
            + inRosDisplay;
    return sObject;
  }

  /**
   * Debug entry point that logs a newly constructed bean.
   */
  public static void main(String[] args) {
    CtRosDocu ctrosdocu = new CtRosDocu  ();
    log.debug("ros.services.data.CtRosDocu" + ctrosdocu.toString());
  }

}
