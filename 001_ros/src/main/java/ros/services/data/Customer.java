/*
 * Extends User with customer data: per-tax registration and email-preference flags kept in arrays
 * indexed by the VATINDEX to PREMINDEX constants, contact details, tax clearance issue and expiry
 * dates, and several status flags. The int constructor builds a bare User carrying only the
 * internal id and hands it to the User-copying constructor. Every other inherited field therefore
 * keeps the defaults a new User has. toString appends the customer values after the User text. The
 * date accessors format through DateUtils and give an empty string when the date is unset.
 */
package ros.services.data;

import java.io.Serializable;
import java.sql.Date;

import ros.utils.DateUtils;
import ros.utils.Log;

/**
 * Holds information about a customer.
 */
public class Customer extends User implements ie.ixtetec.service.data.Customer, Serializable {

  private static Log log = Log.getLog(Customer.class);

  public Customer() {
    // nothing to do
  }

  public Customer(User user){
    super(user);
  }

  public Customer(int idInternal) {
    // this(...) must be the first statement, so the temporary User comes from a static helper
    // rather than from instance code.
    this(getUserFromIdInternal(idInternal));
  }


  public boolean bEuroReg ;



  /**
   * Only nIdInternal is set; the rest of the User stays as its no-argument constructor leaves it.
   */
  private static final User getUserFromIdInternal(int idInternal) {
    User u = new User();
    u.nIdInternal = idInternal;
    return u;
  }

  public static final int VATINDEX = 0;
  public static final int ITINDEX = 1;
  public static final int CTINDEX = 2;
  public static final int PREMINDEX = 3;
  /**
   * Twelve slots are allocated but only indices 0 to 3 have named constants; both arrays start
   * with every slot at zero.
   */
  public int []nRegsForTax = new int[12];
  public int []nWantsEmailForTax = new int[12];
  public String sEmailAddress;
  public String sSignedEmailPreference;
  public int  nGCD;
  public int  nUNIT;

  private boolean bPartnership;
  private boolean bTrust;
  private boolean bInTaxClearance;

  private Date dtIssue;
  private Date dtExpiry;

  private boolean dummyCustomer;
  private boolean eFiler;

  @Override
  public String toString() {
    StringBuffer sb = new StringBuffer();
    // Array entries print in the order VAT, CT, IT, PREM, not index order (CT is index 2, IT is
    // 1); nType is inherited from User.
    sb.append(super.toString());
    sb.append("\nbEuroReg=");
    sb.append(bEuroReg);
    sb.append("\nnRegsForTax");
    sb.append("\n [VAT]=");
    sb.append(nRegsForTax[VATINDEX]);
    sb.append("\n [CT]=");
    sb.append(nRegsForTax[CTINDEX]);
    sb.append("\n [IT]=");
    sb.append(nRegsForTax[ITINDEX]);
    sb.append("\n [PREM]=");
    sb.append(nRegsForTax[PREMINDEX]);
    sb.append("\nnWantsEmailForTax");
    sb.append("\n [VAT]=");
    sb.append(nWantsEmailForTax[VATINDEX]);
    sb.append("\n [CT]=");
    sb.append(nWantsEmailForTax[CTINDEX]);
    sb.append("\n [IT]=");
    sb.append(nWantsEmailForTax[ITINDEX]);
    sb.append("\n [PREM]=");
    sb.append(nWantsEmailForTax[PREMINDEX]);
    sb.append("\nCust type=");
    sb.append(nType);
    sb.append("\nsEmailAddress=");
    sb.append(sEmailAddress);
    sb.append("\nsSignedEmailPreference=");
    sb.append(sSignedEmailPreference);
    sb.append("\nnGCD=");
    sb.append(nGCD);
    sb.append("\nnUNIT=");
    sb.append(nUNIT);
    return sb.toString();
  }

  //test stub
  public static void main(String[] args){
    Customer customer = new Customer(1);
    log.debug("ros.services.data.Customer"+ customer.toString());
  }

  public int getUnit(){
    return 0;
  }

  public int getGCD(){
    return 0;

  }

  public boolean isInIrish() {
    return false;
  }

  public String getFirstName() {
    return new String("");
  }

  public String getSuffix() {
    return new String("");
  }

  public String getTitle() {
    return new String("");
  }

  public boolean isPartnership() {
    return bPartnership;
  }

  public void setPartnership(boolean bPartnershipCase) {
    this.bPartnership = bPartnershipCase;
  }

  public boolean isTrust() {
    return bTrust;
  }

  public void setTrust(boolean bTrustCase) {
    this.bTrust = bTrustCase;
  }

  public boolean isInTaxClearance() {
    return bInTaxClearance;
  }

  public void setInTaxClearance(boolean inTaxClearance) {
    this.bInTaxClearance = inTaxClearance;
  }

  public Date getDtExpiry() {
    return dtExpiry;
  }

  public void setDtExpiry(Date dtExpiry) {
    this.dtExpiry = dtExpiry;
  }

  public Date getDtIssue() {
    return dtIssue;
  }

  public void setDtIssue(Date dtIssue) {
    this.dtIssue = dtIssue;
  }

  public String getDtIssueAsString() {
    // An unset date yields "" rather than passing null to DateUtils.
    if (dtIssue != null){
      return DateUtils.getDateAsString(dtIssue);
    }
    return "";
  }

  public String getDtExpiryAsString() {
    if (dtExpiry != null){
      return DateUtils.getDateAsString(dtExpiry);
    }
    return "";
  }

 public boolean isDummyCustomer() {
     return dummyCustomer;
 }

 public void setDummyCustomer(boolean dummyCustomer) {
     this.dummyCustomer = dummyCustomer;
 }

 public boolean isEFiler() {
     return eFiler;
 }

 public void setEFiler(boolean filer) {
     this.eFiler = filer;
 }


 /**
  * Reads the same flag as isEFiler.
  */
 public boolean getEFiler() {
     return eFiler;
 }

}
