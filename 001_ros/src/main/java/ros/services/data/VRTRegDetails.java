package ros.services.data;

import java.io.Serializable;
import java.util.Date;

/**
 * Class:  VRTRegDetails
 * Purpose: container to hold registration details of a vehicle
 */

public class VRTRegDetails
  implements Serializable
{
  public Date dtUpdate;
  public String inAmend; // Y/N
  public long idPrn;
  public int idTan;
  public String sRegNo;
  public int cdSource;
  public long idAmendPrn;

  public VRTRegDetails()
  {
    dtUpdate = null;
    inAmend = "N";
    idPrn =  -1;
    idTan = 0;
    sRegNo = null;
    cdSource = -1;
    idAmendPrn = 0;
  }

}
