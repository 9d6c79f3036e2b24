/*
 * Account type bean that can be serialized, pairing an integer code with its description. It has a
 * copy constructor, a toString that joins the two with a comma, and a debug main.
 */
package ros.services.data;

import java.io.Serializable;

import ros.utils.Log;

/***************************************************************
   Account type bean
****************************************************************/


 public class CttAcct implements Serializable {

  private static Log log = Log.getLog(CttAcct.class);

  // Fields
  public int cdTypeAcct;
  public String dcTypeAcct;

  //#
  //# Constructor
  //#
  public CttAcct() {
    cdTypeAcct = 0;
    dcTypeAcct = "";
  }


  //#
  //# This copy constructor
  //#
  public CttAcct (final CttAcct another) {
    // Copies both fields; another must not be null.
    this.cdTypeAcct = another.cdTypeAcct;
    this.dcTypeAcct = another.dcTypeAcct;
  }


  //#
  //# Convert object to string
  //#
  public String toString() {
    String sObject = "";
    // Prints the code then the description, so a new instance gives "0, ".
    sObject = cdTypeAcct + ", "
            + dcTypeAcct;
    return sObject;
  }

  public static void main(String[] args) {
    CttAcct cttacct = new CttAcct  ();
    log.debug("ros.services.data.CttAcct" + cttacct.toString());
  }

}
