/*
 * Year-begin dates are held as yyyymmdd integers; those up to 2001 fall on 6 April and those from
 * 2002 on fall on 1 January.
 */
package ros.services.data;

public interface CtP35PeriodBeginDates {
	
	public static final int YRBEGIN1998 = 19980406;
    public static final int YRBEGIN1999 = 19990406;
    public static final int YRBEGIN2000 = 20000406;
    public static final int YRBEGIN2001 = 20010406;
    public static final int YRBEGIN2002 = 20020101;
    public static final int YRBEGIN2005 = 20050101;
    public static final int YRBEGIN2007 = 20070101;
    public static final int YRBEGIN2008 = 20080101;
    public static final int YRBEGIN2009 = 20090101;

}
