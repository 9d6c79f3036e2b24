package ros.services.data;

/**
 * The string dates use two layouts: slash-separated for the 2001 pair and yyyyMMdd for the rest,
 * so each layout needs its own parse pattern. The int dates are yyyyMMdd, where numeric order
 * matches date order.
 */
public interface CtForm11Dates {
	
	// The latest date the form applies to.
    public static final String FORM_11_END_DATE_2001 = "05/04/2001";
    
    // The earliest date the form applies to.
    public static final String FORM_11_START_DATE_2001 = "05/04/2001";
    
    // The due date for the 2003 Form 11.
    public static final String FORM_11_2003_DUE_DATE = "20031031";
    
    // The beginning date for the form 11 period.
    public static final String FORM_11_BEGIN_DATE = "20030101";
    
    // The ending date for the form 11 period.
    public static final String FORM_11_END_DATE = "20031231";
    
    // the earliest date a form 11 can be inserted for.
    public static final int FORM_11_VALID_REG_DATE = 20021231;
    
    // period start, end dates and due date for Form 11 accounts.
    public static final int FORM_11_PERIOD_START_DATE = 20030101;
    public static final int FORM_11_PERIOD_END_DATE = 20031231;
    /**
     * The due date falls in the year after the period ends: the period ends on 20031231 and is due
     * on 20041031.
     */
    public static final int FORM_11_PERIOD_DUE_DATE = 20041031;
    
}
