/*
 * Holds two strings and an int for one enquiry choice, shown in a combo by its dcTypeValue.
 */
package ros.services.data;

public class VRTEnquiryData
{
  public String cdTypeValue;
  public String dcTypeValue;
  public int cdTypeAdditionalValue;

  public VRTEnquiryData()
  {
    cdTypeValue = "";
    dcTypeValue = "";
    cdTypeAdditionalValue = 0;
  }

  // presentation into a combo
  public String toString()
  {
    return dcTypeValue;
  }
}
