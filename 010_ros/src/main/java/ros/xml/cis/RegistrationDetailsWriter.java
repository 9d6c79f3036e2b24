/*
 * Writes a RegistrationDetails section. It holds a header carrying only the as-of date and the
 * currency, then one Registration row per AccountRegistration with tax type, registration, start
 * date, an optional end date and balance.
 */
package ros.xml.cis;

import java.util.Date;

import org.w3c.dom.Element;

import ros.services.ServiceUtils;
import ros.services.data.AccountRegistration;
import ros.xml.XMLWriter;

public class RegistrationDetailsWriter extends CISWriter {

  /**
   * Constructor
   *
   */
  public RegistrationDetailsWriter(XMLWriter xw) {
    super(xw, null);
  }

  /**
   * Constructor
   *
   */
  public RegistrationDetailsWriter(XMLWriter xw, Element parent) {
    super(xw, parent);
  }
  
  public void write(AccountRegistration[] registrations, Date dtAsof, String sCurrency) {
    // Today's date is read once before the loop, so every row is compared against the same day.
    int nToday = ServiceUtils.getSystemDateAsInt();
	  
	Element eHeader = createCISHeaderElement(CISXMLConstants.REGISTRATIONDETAILS);
	
	// This header is bare, so its as-of date and currency are set here rather than from a
	// selection.
	setAttribute(eHeader, CISXMLConstants.ASOF, this.formatDate(dtAsof));
	setAttribute(eHeader, CISXMLConstants.CURRENCY, sCurrency);
    
	AccountRegistration registration;
	Element member;
	for(int i=0; i < registrations.length; i++) {
	  registration = registrations[i];
	  
      member = createSubElement(CISXMLConstants.REGISTRATIONDETAIL, eHeader);

      // Tax type and registration are trimmed, so both must be non-null.
      setAttribute(member, CISXMLConstants.TAXTYPE, registration.dcTypeAcct.trim());
      setAttribute(member, CISXMLConstants.REGISTRATION, registration.idEntity.trim());
      // Here the start and end are already Date values and are formatted directly, without
      // intToDate.
      setAttribute(member, CISXMLConstants.START, this.formatDate(registration.dtEffect));
      // the end date is written only once it has been reached
      if (ServiceUtils.dateToInt(registration.dtEnd) <= nToday) setAttribute(member, CISXMLConstants.END, this.formatDate(registration.dtEnd));
	  setAttribute(member, CISXMLConstants.BALANCE, this.formatAmount(new Double(registration.nAmBalance.doubleValue())));
    }
  
  }
    
}
