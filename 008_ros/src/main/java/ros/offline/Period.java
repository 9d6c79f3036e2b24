package ros.offline;

import java.util.Date;

/**
 * The <code>Period</code> class provides a data object for storing
 * period information for a <code>FormVersion</code> object.
 */
public class Period
{
  Date dtStart;
  Date dtEnd;
  Date dtDue;


  /** Empty constructor */
  public Period()
  {
  }
        
  /** Period containing a start date and an end date */
  public Period(Date dtStart, Date dtEnd)
  {
    this.dtStart = dtStart;
    this.dtEnd = dtEnd;
  }
        
  /** Period containing a start date, an end date and a due date */
  public Period(Date dtStart, Date dtEnd, Date dtDue)
  {
    this(dtStart, dtEnd);
    this.dtDue = dtDue;
  }
        

  /** Sets the start date of the period */
  public void setStartDate(Date dtStart)
  {
    this.dtStart = dtStart;
  }
        
  /** Gets the start date of this period */
  public Date getStartDate()
  {
    return dtStart;
  }
        
  /** Sets the end date of the period */
  public void setEndDate(Date dtEnd)
  {
    this.dtEnd = dtEnd;
  }
        
  /** Gets the end date of this period */
  public Date getEndDate()
  {
    return dtEnd;
  }
        
  /** Sets the due date of the period */
  public void setDueDate(Date dtDue)
  {
    this.dtDue = dtDue;
  }
        
  /** Gets the due date of this period */
  public Date getDueDate()
  {
    return dtDue;
  }


  /**
   * Checks to see if the start and end dates of this <code>Period</code>
   * are equal to the start and the end dates of another <code>Period</code>
   * object.
   */
  public boolean equals(Object obj)
  {
    // Only the start and end dates are compared, and the due date is ignored. If either period has
    // a null start or end date the result is false, even when comparing a period with itself.
    return obj != null && obj instanceof Period && dtStart != null &&
      dtEnd != null && ((Period)obj).dtStart != null &&
      ((Period)obj).dtEnd != null &&
      dtStart.equals(((Period)obj).dtStart) &&
      dtEnd.equals(((Period)obj).dtEnd);
  }

  public int hashCode()
  {
    // Hashes only the two dates that equals compares, with null counting as 0, so periods that
    // differ only in due date hash alike.
    return (dtStart != null ? dtStart.hashCode() : 0) +
      (dtEnd != null ? dtEnd.hashCode() : 0);
  }

  /**
   * Return the start date and the end date of the period in text format
   */	
  public String toString()
  {
    // Both dates must be set, because toString is called on each directly.
    return dtStart.toString() + " - " + dtEnd.toString();
  }
}
