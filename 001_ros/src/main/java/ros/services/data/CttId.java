/*
 * Identifier type bean that can be serialized, pairing an integer code with its description. The
 * copy constructor duplicates both fields, and toString joins them with a comma.
 */
package ros.services.data;

import java.io.Serializable;

import ros.utils.Log;

/***************************************************************
   Id type bean
****************************************************************/


 public class CttId implements Serializable {

  private static Log log = Log.getLog(CttId.class);

  // Fields
  public int cdTypeId;
  public String dcTypeId;

  //#
  //# Constructor
  //#
  public CttId() {
    cdTypeId = 0;
    dcTypeId = "";
  }


  //#
  //# This copy constructor
  //#
  public CttId (final CttId another) {
    this.cdTypeId = another.cdTypeId;
    this.dcTypeId = another.dcTypeId;
  }


  //#
  //# Convert object to string
  //#
  public String toString() {
    String sObject = "";
    // A new instance prints as "0, " because the description starts empty.
    sObject = cdTypeId + ", "
            + dcTypeId;
    return sObject;
  }

  /**
   * Debug entry point that logs a default bean through the class logger.
   */
  public static void main(String[] args) {
    CttId cttid = new CttId  ();
    log.debug("ros.services.data.CttId" + cttid.toString());
  }

}
