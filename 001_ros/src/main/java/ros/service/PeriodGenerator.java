package ros.service;

import java.util.Date;
import java.util.Vector;

/**
 * Builds lists of tax periods from a rolling start day and month. The vectors are untyped, so
 * callers cast their elements.
 */
public interface PeriodGenerator
{
    /**
     * Step between consecutive period end dates passed to getPeriods.
     */
    public static enum PeriodFrequency
    {
        DAILY,
        WEEKLY,
        MONTHLY,
        QUARTERLY,
        YEARLY
    }
    
    /**
     * Upper bound of twelve shared by implementations. Nothing in this interface enforces it.
     */
    public static final int TAX_MAX_PERIODS = 12;

    /**
     * Gets a list of periods from this generator, where period end dates may
     * be limited or offset.  Typically, only one of limit or offset are used, depending on the
     * type of start date and frequency.  However, both may be provided as long as they are in the same direction (i.e. a set
     * of end dates filtered and offset backwards from the starting date).   
     *
     * @param frequency the frequency with which the periods are to occur.
     * @param startDay the day of the start date.
     * @param startMonth the month of the start date.
     * @param firstYear the first year when the rolling start date
     * cycle may commence.  This will normally be this year or last year.
     * @param dateString the date on which the returned set of periods may
     * start.  If the rolling start date is after it, will still be included.
     * @param offset the number of periods to go backwards from the initial period in
     * which dateString occurs.  Offset is only used when greater than zero.  
     * Offset and limit should not be used together. 
     * @param limit the number of periods to include in the list before dateString occurs.
     * The first period is the latest.  Limit is only used when greater than zero.
     * Offset and limit should not be used together.
     * @return a vector of a subset of the dates that this period contains.
     */

    public Vector getPeriods(PeriodFrequency frequency, int startDay, int startMonth, int firstYear, String dateString, int offset, int limit);
    
    /**
     * Gets a list of periods from this generator, with any period end
     * dates that occur after a certain date excluded.
     *
     * @param frequency the frequency with which the periods are to occur.
     * @param startDay the day of the start date.
     * @param startMonth the month of the start date.
     * @param firstYear the first year when the rolling start date
     * cycle may commence.  This will normally be this year or last year.
     * @param dateString the date on which the returned set of periods must
     * start.  If the rolling start date is after it, it will still be included.
     * @return a vector of a subset of the periods that this period contains.
     */
    public Vector getPeriods(PeriodFrequency frequency, int startDay, int startMonth, int firstYear, String dateString);
    
    /**
     * Filters a list of periods by excluding any dates that are before a 
     * the oldest period end date.
     * @param periods the vector of periods to filter.  If null, this is ignored.
     * @param oldestPeriodEndDate the oldest period end date to keep.
     * @return a vector of a subset of the periods that this period contains.
     */
    public Vector filterPeriods(Vector periods, Date oldestPeriodEndDate);
    
    /**
     * Replaces the start date in a list of periods.
     * @param periods the vector of periods.
     * @param oldestStartDate the start date of the oldest period.
     * @param newStartDate the new start date.
     * @return a vector of periods.
     */
    public Vector replaceStartDate(Vector periods, Date oldestStartDate, Date newStartDate);
}
