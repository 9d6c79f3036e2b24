/*
 * Holds dtStart, dtEnd and dDeprPercentage, each set to zero by the constructor.
 */
package ros.services.data;

/**
 * Class:  VRTEnquiryDepr
 *
 */

public class VRTEnquiryDepr
{
  public int dtStart;
  public int dtEnd;
  public double dDeprPercentage;

  public VRTEnquiryDepr()
  {
    dtStart = 0;
    dtEnd = 0;
    dDeprPercentage =0.0;

  }
}
