/*
 * Times and traces named steps. start logs a start marker when trace logging is on and starts a
 * stopwatch. end stops that stopwatch, logs an end marker and returns the value from
 * StopWatch.stop. The stopwatch key is the trace ID alone, or the test case joined directly to it,
 * so end must be called with the same overload and arguments as start.
 */
package ie.ixtetec.logging;

public final class Trace {
	
	private Trace() {}

	public static void start(Log log, String sTraceID) {
		if (log.isTraceEnabled())
			log.trace(sTraceID + "::start");
		StopWatch.start(sTraceID);
	}
	
	public static void start(Log log, String sTestCase, String sTraceID) {
		
		if (log.isTraceEnabled()) {
			log.trace(sTestCase + " - " + sTraceID + "::start");
		}
	
		StopWatch.start(sTestCase + sTraceID);
	}
	
	public static long end(Log log, String sTraceID) {
		// -1 is returned when StopWatch.stop throws a RuntimeException, which the code treats as
		// no stopwatch for this ID.
		long nTime= -1;
		try {
			nTime = StopWatch.stop(sTraceID);
		}
		catch (RuntimeException e) {
			log.trace("No stopwatch for <" + sTraceID + ">");
		}
		if (log.isTraceEnabled()) {
			if (nTime != -1)
				log.trace(sTraceID + "::end (" + StopWatch.stop(sTraceID) + ")");
			else
				log.trace(sTraceID + "::end");
		}
		return nTime;
	}
	
	public static long end(Log log, String sTestCase, String sTraceID) {
		long nTime= -1;
		try {
			nTime = StopWatch.stop(sTestCase + sTraceID);
		}
		catch (RuntimeException e) {
			log.trace("No stopwatch for <" + sTestCase + " - " + sTraceID + ">");
		}
	
		if (log.isTraceEnabled()) {
		    if (nTime != -1) {	
				log.trace(sTestCase + " - " + sTraceID + "::end (" + StopWatch.stop(sTestCase + sTraceID) + ")");
		    }
		    else {
				log.trace(sTestCase + " - " + sTraceID + "::end");
		    }
		}
		
		return nTime;
	}

}
