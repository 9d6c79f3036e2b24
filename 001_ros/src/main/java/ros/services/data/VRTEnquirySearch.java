/*
 * Carries the criteria for an enquiry search: make, model, version, first country and spec as code
 * and text pairs, plus a search code, extra info, month and year ranges, and start and end date
 * strings. The constructor sets every int to zero and every String to empty, so no field starts
 * out null.
 */
package ros.services.data;

/**
 * Class:  VRTEnquirySearch
 * Purpose: Enquiry search criteria
 *
 */

public class VRTEnquirySearch {


  public String dcTypeMake;
  public int cdTypeMake;
  public String dcTypeModel;
  public int cdTypeModel;
  public String dcTypeVersion;
  public int cdTypeVersion;
  public int nSearchCode;
  
  public String sAdditionalInfo;

  public int nStartMonth;
  public int nEndMonth;
  public int nStartYear;
  public int nEndYear;
  public int cdTypeFirstCountry;
  public String dcTypeFirstCountry;
  public int cdTypeSpec;
  public String dcTypeSpec;

  public String sStartDate;
  public String sEndDate;

  public VRTEnquirySearch()
  {
    dcTypeMake = "";
    cdTypeMake = 0;
    dcTypeModel = "";
    cdTypeModel = 0;
    dcTypeVersion = "";
    cdTypeVersion = 0;
    nSearchCode = 0;
    sAdditionalInfo = "";

    nStartMonth = 0;
    nEndMonth = 0;
    nStartYear = 0;
    nEndYear = 0;
    cdTypeFirstCountry = 0;
    dcTypeFirstCountry = "";
    cdTypeSpec = 0;
    dcTypeSpec = "";
    sStartDate = "";
    sEndDate = "";
  }

}
