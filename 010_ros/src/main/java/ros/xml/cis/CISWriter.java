/*
 * Base class for the CIS writers. It builds the header element that opens each statement section
 * in the CIS namespace, and it formats money amounts as text. Each subclass calls
 * createCISHeaderElement once per write, then adds one row per input entry with createSubElement
 * and setAttribute.
 */
package ros.xml.cis;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.Date;

import org.w3c.dom.Element;

import ros.form.online.CISSelection;
import ros.xml.NSElementWriter;
import ros.xml.XMLWriter;

public class CISWriter extends NSElementWriter implements CISXMLConstants {

  /**
   * Constructor
   * 
   */
  public CISWriter(XMLWriter xw, Element parent) {
    super(xw, parent);
  }

  /**
   * Fills the header with the selection's five attributes, then the as-of date and the balance.
   * Both pass through formatDate and formatAmount, and formatAmount returns null for a null
   * balance.
   */
  protected Element createCISHeaderElement(String sElementName, CISSelection cis, Date dtAsof, BigDecimal nAmBalance) {
    Element e = createElementNS("http://www.ros.ie/schemas/cis/", sElementName);

    setAttribute(e, CISXMLConstants.TAXTYPE, cis.getTaxType());
    setAttribute(e, CISXMLConstants.REGISTRATION, cis.getRegistration());
    setAttribute(e, CISXMLConstants.FROM, cis.getFromDateAsString());
    setAttribute(e, CISXMLConstants.TO, cis.getToDateAsString());
    setAttribute(e, CISXMLConstants.CURRENCY, cis.getCurrency());
    setAttribute(e, CISXMLConstants.ASOF, this.formatDate(dtAsof));
    setAttribute(e, CISXMLConstants.BALANCE, this.formatAmount(nAmBalance));

    return e;
  }  
  
  /**
   * Builds a bare header with no attributes, for sections that set their own attributes or none.
   */
  protected Element createCISHeaderElement(String sElementName) { 
    return createElementNS("http://www.ros.ie/schemas/cis/", sElementName);
  }
  
  /**
   * Renders exactly two decimals in the default locale with no grouping separators. Where the
   * decimal mark is a point, 1234.5 becomes 1234.50 and 1234567 becomes 1234567.00. Null gives
   * null.
   */
  protected String formatAmount(Double dblAmount) {
    if (dblAmount == null) return null;

    NumberFormat nf = NumberFormat.getInstance();
    nf.setMinimumFractionDigits(2);
    nf.setMaximumFractionDigits(2);
    nf.setGroupingUsed(false);
    return nf.format(dblAmount);
  }

  /**
   * Follows the same rules as the Double overload, after converting the value to double, so 0.1
   * still prints as 0.10.
   */
  protected String formatAmount(BigDecimal bdAmount) {
    if (bdAmount == null) return null;

    NumberFormat nf = NumberFormat.getInstance();
    nf.setMinimumFractionDigits(2);
    nf.setMaximumFractionDigits(2);
    nf.setGroupingUsed(false);
    return nf.format(new Double(bdAmount.doubleValue()));
  }

}
