/*
 * Pairs trace-level log lines with StopWatch timings. start logs an entry line and starts a watch
 * keyed by the name; end stops the same key and returns the elapsed time. Each end call must use
 * the same name and suffix as its start.
 */
package ie.ixtetec.pipeline.util;

import ie.ixtetec.logging.Log;
import ie.ixtetec.logging.StopWatch;

/**
 * Provides utility methods to support method tracing.
 */
public class Trace {

    public static void start(Log log, String sName) {
        if(log.isTraceEnabled()) {
            log.trace(sName + "::start");
        }
        StopWatch.start(sName);
    }

    public static void start(Log log, String sName, String sSuffix) {
        if(log.isTraceEnabled()) {
            log.trace(sName + " - " + sSuffix + "::start");
        }
        // The key joins name and suffix with no separator, so start(log, "loadA") and start(log,
        // "load", "A") share the key "loadA".
        StopWatch.start(sName + sSuffix);
    }

    public static long end(Log log, String sName) {
        // -1 marks that no running watch was found; callers get it back instead of an exception.
        long time = -1L;
        try {
            time = StopWatch.stop(sName);
        }
        catch(RuntimeException e) {
            // This message is sent to trace without checking isTraceEnabled first.
            log.trace("No stopwatch for <" + sName + ">");
        }

        if(log.isTraceEnabled()) {
            if( time != -1 ) {
                log.trace(sName + "::end (" + time + ")");
            }
            else {
                log.trace(sName + "::end");
            }
        }

        return time;
    }

    public static long end(Log log, String sName, String sSuffix) {
        long time = -1L;
        try {
            time = StopWatch.stop(sName + sSuffix);
        }
        catch(RuntimeException e) {
            log.trace("No stopwatch for <" + sName + " - " + sSuffix + ">");
        }
        if(log.isTraceEnabled()) {
            if( time != -1 ) {
                log.trace(sName + " - " + sSuffix + "::end (" + time + ")");
            }
            else {
                log.trace(sName + " - " + sSuffix + "::end");
            }
        }
        return time;
    }

}
