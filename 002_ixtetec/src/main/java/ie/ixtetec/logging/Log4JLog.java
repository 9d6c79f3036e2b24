/*
 * Sends log calls to a log4j Category of the given name or class and, around each call, fills the
 * log4j MDC for the current thread. Every debug, info, warn, error and fatal call first copies the
 * application properties into the MDC. The event-id variants also put a six-digit EVENT_ID entry,
 * log, and then remove that entry in a finally block, so the id never carries over to later calls.
 * The application properties are put again on each call but are never removed. Trace calls and
 * trace checks are routed to debug. All MDC work is skipped when the MDC class cannot be loaded.
 */
package ie.ixtetec.logging;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Map;

import org.apache.log4j.MDC;

public final class Log4JLog extends Log {
    /**
     * Created once per instance by the constructor; every level check and log call goes through
     * it.
     */
    private org.apache.log4j.Category cat = null;

    private static final String MDC_EVENT_ID = "EVENT_ID";

    /**
     * Stays null when a constructor without properties is used, and loadApplicationMDC then adds
     * nothing.
     */
    private Map<String, String> appLoggingProp;

    /**
     * Pads event ids to six digits, so 42 is written as "000042".
     */
    private NumberFormat oEventIdFormatter = new DecimalFormat("000000");

    /**
     * Shared by all instances and set once when the class loads; while false, none of the MDC
     * helpers touch the MDC.
     */
    private static boolean bLog4j = false;

    static {
        try {
            // Only probes whether the class can be loaded; the Class object is not kept.
            Class.forName("org.apache.log4j.MDC");
            bLog4j = true;
        } catch (ClassNotFoundException e) {
            // do nothing - log4j not on classpath
        }
    }

    protected Log4JLog(String sName) {
        super();
        cat = org.apache.log4j.Category.getInstance(sName);
    }

    protected Log4JLog(String sName, Map<String, String> appLoggingProp) {
        super();
        cat = org.apache.log4j.Category.getInstance(sName);
        this.appLoggingProp = appLoggingProp;
    }

    protected Log4JLog(Class clazz) {
        super();
        cat = org.apache.log4j.Category.getInstance(clazz);
    }

    protected Log4JLog(Class clazz, Map<String, String> appLoggingProp) {
        super();
        cat = org.apache.log4j.Category.getInstance(clazz);
        this.appLoggingProp = appLoggingProp;
    }

    //////////////////////////////////////////////////////////////////////////////////////////////
    //  PUBLIC METHODS
    //////////////////////////////////////////////////////////////////////////////////////////////
    public boolean isDebugEnabled() {
        return cat.isDebugEnabled();
    }

    public String getName() {
        return cat.getName();
    }

    public void debug(String message) {
        loadApplicationMDC();
        cat.debug(message);
    }

    public void debug(String message, int eventId) {
        loadApplicationMDC();
        addEventIdToMdc(eventId);
        // The try/finally removes EVENT_ID even when the log call throws, so a later call on the
        // same thread without an id does not show this one.
        try {
            cat.debug(message);
        } finally {
            removeEventIdFromMdc();
        }
    }

    public void debug(String message, Throwable th) {
        loadApplicationMDC();
        cat.debug(message, th);
    }

    public void debug(String message, Throwable th, int eventId) {
        loadApplicationMDC();
        addEventIdToMdc(eventId);
        try {
            cat.debug(message, th);
        } finally {
            removeEventIdFromMdc();
        }
    }

    public void info(String message) {
        loadApplicationMDC();
        cat.info(message);
    }

    public void info(String message, int eventId) {
        loadApplicationMDC();
        addEventIdToMdc(eventId);
        try {
            cat.info(message);
        } finally {
            removeEventIdFromMdc();
        }
    }

    public void info(String message, Throwable th) {
        loadApplicationMDC();
        cat.info(message, th);
    }

    public void info(String message, Throwable th, int eventId) {
        loadApplicationMDC();
        addEventIdToMdc(eventId);
        try {
            cat.info(message, th);
        } finally {
            removeEventIdFromMdc();
        }
    }

    public void warn(String message) {
        loadApplicationMDC();
        cat.warn(message);
    }

    public void warn(String message, int eventId) {
        loadApplicationMDC();
        addEventIdToMdc(eventId);
        try {
            cat.warn(message);
        } finally {
            removeEventIdFromMdc();
        }
    }

    public void warn(String message, Throwable th) {
        loadApplicationMDC();
        cat.warn(message, th);
    }

    public void warn(String message, Throwable th, int eventId) {
        loadApplicationMDC();
        addEventIdToMdc(eventId);
        try {
            cat.warn(message, th);
        } finally {
            removeEventIdFromMdc();
        }
    }

    public void error(String message) {
        loadApplicationMDC();
        cat.error(message);
    }

    public void error(String message, int eventId) {
        loadApplicationMDC();
        addEventIdToMdc(eventId);
        try {
            cat.error(message);
        } finally {
            removeEventIdFromMdc();
        }
    }

    public void error(String message, Throwable th) {
        loadApplicationMDC();
        cat.error(message, th);
    }

    public void error(String message, Throwable th, int eventId) {
        loadApplicationMDC();
        addEventIdToMdc(eventId);
        try {
            cat.error(message, th);
        } finally {
            removeEventIdFromMdc();
        }
    }

    public void fatal(String message) {
        loadApplicationMDC();
        cat.fatal(message);
    }

    public void fatal(String message, int eventId) {
        loadApplicationMDC();
        addEventIdToMdc(eventId);
        try {
            cat.fatal(message);
        } finally {
            removeEventIdFromMdc();
        }
    }

    public void fatal(String message, Throwable th) {
        loadApplicationMDC();
        cat.fatal(message, th);
    }

    public void fatal(String message, Throwable th, int eventId) {
        loadApplicationMDC();
        addEventIdToMdc(eventId);
        try {
            cat.fatal(message, th);
        } finally {
            removeEventIdFromMdc();
        }
    }

    public boolean isInfoEnabled() {
        return cat.isInfoEnabled();
    }

    public boolean isTraceEnabled() {
        return cat.isDebugEnabled(); //log4j has no trace() so map that to debug()
    }

    public void trace(String message, Throwable th) {
        debug(message, th);
    }

    public void trace(String message, Throwable th, int eventId) {
        debug(message, th, eventId);
    }

    public void trace(String message) {
        debug(message);
    }

    public void trace(String message, int eventId) {
        debug(message, eventId);
    }

    public boolean isErrorEnabled() {
        // log4j has no isErrorEnabled, so error, fatal and warn are checked with isEnabledFor
        // against the matching Priority.
        return cat.isEnabledFor(org.apache.log4j.Priority.ERROR);
    }

    public boolean isFatalEnabled() {
        return cat.isEnabledFor(org.apache.log4j.Priority.FATAL);
    }

    public boolean isWarnEnabled() {
        return cat.isEnabledFor(org.apache.log4j.Priority.WARN);
    }

    private void addEventIdToMdc(int eventId) {
        if (bLog4j) {
            try {
                // Only ids from 1 to 999998 keep their value. Zero, negative values and values of
                // 999999 or more are all written as "999999", so 0 and 1000000 both log "999999".
                if (eventId <= 999998 && eventId >= 1) {
                    org.apache.log4j.MDC.put(MDC_EVENT_ID, oEventIdFormatter.format(eventId));
                } else {
                    org.apache.log4j.MDC.put(MDC_EVENT_ID, oEventIdFormatter.format(999999L));
                }
            } catch (Exception e) {
                // ignored
            }
        }
    }

    private void removeEventIdFromMdc() {
        if (bLog4j) {
            try {
                org.apache.log4j.MDC.remove(MDC_EVENT_ID);
            } catch (Exception e) {
                // ignored
            }
        }
    }

    private void loadApplicationMDC() {
        if (bLog4j) {
            if (appLoggingProp != null) {
                try {
                    // Each key is put under its own name, and an existing MDC entry with that key
                    // is overwritten. If one put fails, the keys already copied stay and the rest
                    // are skipped.
                    for (String propName : appLoggingProp.keySet()) {
                        String propValue = appLoggingProp.get(propName);
                        MDC.put(propName, propValue);
                    }
                } catch (Exception e) {
                    //ignore
                }
            }
        }
    }
}
