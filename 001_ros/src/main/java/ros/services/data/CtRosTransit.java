/*
 * List box entry for a transit form type that can be serialized: getValue returns the code
 * cdTypeForm and getText the description dcTypeForm. The alternative constructor fills both
 * directly, while the default one sets them to empty strings.
 */
package ros.services.data;

import ie.ixtetec.rfa.jsp.ListBoxEntry;

import java.io.Serializable;

/***************************************************************
    Transit object
****************************************************************/


public class CtRosTransit implements ListBoxEntry, Serializable {

  // Fields
  public String cdTypeForm;
  public String dcTypeForm;

  public Object getText()
  {
    return dcTypeForm;
  }

  public Object getValue()
  {
    return cdTypeForm;
  }

  //#
  //# Constructor
  //#
  public CtRosTransit() {
    cdTypeForm = "";
    dcTypeForm = "";
  }

  //#
  //# Alternative constructor
  //#
  public CtRosTransit(String transformId, String transformDesc) {
    cdTypeForm = transformId;
    dcTypeForm = transformDesc;
  }

}
