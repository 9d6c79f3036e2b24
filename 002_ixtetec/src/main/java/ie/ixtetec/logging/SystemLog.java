/*
 * Writes log lines straight to the standard streams and filters them by a numeric threshold.
 * Levels run from 1 for TRACE to 6 for FATAL. A message is written only when its level is at least
 * nLevel: trace, debug and info go to System.out, and warn, error and fatal go to System.err.
 * Every public log method ends in the five-argument log method, which builds one line in the form
 * "[thread] LEVEL name <server> <app> <eventId> - message". If a throwable is given, its stack
 * trace follows the line on the same stream.
 */
package ie.ixtetec.logging;

import java.io.PrintStream;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

/**
 * SystemLog is an implementation of a System Log.
 *
 */
public final class SystemLog extends Log {

    private String sName;
    private String appName;
    private String serverName;
    private NumberFormat oEventIdFormatter = new DecimalFormat("000000");

    /**
     * Static and shared by all instances. It maps each level number to its name, and
     * getLogLevelAsInt searches it for the reverse mapping.
     */
    private static Hashtable htLevels = new Hashtable();
    /**
     * Threshold for this logger. A value of 1 or less enables every level, and any value above 6
     * silences all output. The -1 that getLogLevelAsInt returns for an unknown name therefore
     * turns everything on.
     */
    private int nLevel;

    static {
        htLevels.put(new Integer(1), "TRACE");
        htLevels.put(new Integer(2), "DEBUG");
        htLevels.put(new Integer(3), "INFO");
        htLevels.put(new Integer(4), "WARN");
        htLevels.put(new Integer(5), "ERROR");
        htLevels.put(new Integer(6), "FATAL");
    }

    public SystemLog(Class clazz, int nLevel, Map<String, String> appLoggingProp) {
        super();
        this.sName = clazz.getName();
        this.nLevel = nLevel;
        // Only two keys are read from the map. A null map, or a missing key, leaves the field
        // null, and the header then leaves that part out.
        if(appLoggingProp!=null)
        {
           this.appName = appLoggingProp.get("APPLICATION_NAME");
           this.serverName = appLoggingProp.get("SERVER_INSTANCE_NAME");
        }
    }

    public SystemLog(String sName, int nLevel, Map<String, String> appLoggingProp) {
        super();
        this.sName = sName;
        this.nLevel = nLevel;
        if(appLoggingProp!=null)
        {
           this.appName = appLoggingProp.get("APPLICATION_NAME");
           this.serverName = appLoggingProp.get("SERVER_INSTANCE_NAME");
        }
    }

    public boolean isDebugEnabled() {
        // Debug is level 2, so it passes when nLevel is 1 or 2. The other is...Enabled checks use
        // the same comparison with their own level number.
        return (nLevel <= 2);
    }

    public boolean isTraceEnabled() {
        return (nLevel <= 1);
    }

    public boolean isInfoEnabled() {
        return (nLevel <= 3);
    }

    public boolean isErrorEnabled() {
        return (nLevel <= 5);
    }

    public boolean isFatalEnabled() {
        return (nLevel <= 6);
    }

    public boolean isWarnEnabled() {
        return (nLevel <= 4);
    }

    public String getName() {
        return (sName);
    }

    public void trace(String message) {
        if (isTraceEnabled()) {
            log(1, message, System.out);
        }
    }

    public void trace(String message, int eventId) {
        if (isTraceEnabled()) {
            log(1, message, System.out,eventId);
        }
    }

    public void trace(String message, Throwable th) {
        if (isTraceEnabled()) {
            log(1, message, th, System.out);
        }
    }

    public void trace(String message, Throwable th, int eventId) {
        if (isTraceEnabled()) {
            log(1, message, th, System.out, eventId);
        }
    }

    public void debug(String message) {
        if (isDebugEnabled()) {
            log(2, message, System.out);
        }
    }

    public void debug(String message, int eventId) {
        if (isDebugEnabled()) {
            log(2, message, System.out, eventId);
        }
    }

    public void debug(String message, Throwable th) {
        if (isDebugEnabled()) {
            log(2, message, th, System.out);
        }
    }

    public void debug(String message, Throwable th, int eventId) {
        if (isDebugEnabled()) {
            log(2, message, th, System.out, eventId);
        }
    }

    public void info(String message) {
        if (isInfoEnabled()) {
            log(3, message, System.out);
        }
    }

    public void info(String message, int eventId) {
        if (isInfoEnabled()) {
            log(3, message, System.out, eventId);
        }
    }

    public void info(String message, Throwable th) {
        if (isInfoEnabled()) {
            log(3, message, th, System.out);
        }
    }

    public void info(String message, Throwable th, int eventId) {
        if (isInfoEnabled()) {
            log(3, message, th, System.out, eventId);
        }

    }

    public void warn(String message) {
        // Compares nLevel directly, which gives the same result as isWarnEnabled. The same holds
        // for error and fatal below.
        if (nLevel <= 4) {
            log(4, message, System.err);
        }
    }

    public void warn(String message, int eventId) {
        if (nLevel <= 4) {
            log(4, message, System.err, eventId);
        }
    }

    public void warn(String message, Throwable th) {
        if (nLevel <= 4) {
            log(4, message, th, System.err);
        }
    }

    public void warn(String message, Throwable th, int eventId) {
        if (nLevel <= 4) {
            log(4, message, th, System.err, eventId);
        }
    }

    public void error(String message) {
        if (nLevel <= 5) {
            log(5, message, System.err);
        }
    }

    public void error(String message, int eventId) {
        if (nLevel <= 5) {
            log(5, message, System.err, eventId);
        }
    }

    public void error(String message, Throwable th) {
        if (nLevel <= 5) {
            log(5, message, th, System.err);
        }
    }

    public void error(String message, Throwable th, int eventId) {
        if (nLevel <= 5) {
            log(5, message, th, System.err, eventId);
        }
    }

    public void fatal(String message) {
        if (nLevel <= 6) {
            log(6, message, System.err);
        }
    }

    public void fatal(String message, int eventId) {
        if (nLevel <= 6) {
            log(6, message, System.err, eventId);
        }
    }

    public void fatal(String message, Throwable th) {
        if (nLevel <= 6) {
            log(6, message, th, System.err);
        }
    }

    public void fatal(String message, Throwable th, int eventId) {
        if (nLevel <= 6) {
            log(6, message, th, System.err, eventId);
        }
    }

    private void log(int nLevel, String sMessage, PrintStream ps) {
        // A null Integer tells the five-argument log to leave out the event-id part. The int
        // overloads box their id, so an id is always written for them.
        log(nLevel, sMessage, null, ps, null);
    }

    private void log(int nLevel, String sMessage, PrintStream ps, int nEventId) {
        log(nLevel, sMessage, null, ps, nEventId);
    }

    private void log(int nLevel, String sMessage, Throwable th, PrintStream ps) {
        log(nLevel, sMessage, th, ps, null);
    }

    private void log(int nLevel, String sMessage, Throwable th, PrintStream ps, Integer nEventId) {

        StringBuffer sb = new StringBuffer();
        // getLogLevelAsString is called here only with 1 to 6, so the level name is never null.
        sb.append('[').append(Thread.currentThread().getName()).append("] ").append(getLogLevelAsString(nLevel)).append(' ').append(sName);
        if(serverName!=null)
        {
           // The server name comes before the application name. With both set, the header reads
           // "name <server> <app>".
           sb.append(" <").append(serverName).append(">");
        }
        if (appName != null)
        {
            sb.append(" <").append(appName).append(">");
        }
        if(nEventId!=null)
        {
            int eventId = nEventId.intValue();
            // Ids outside 1 to 999998 are written as 999999. For example, 0 gives "<999999>",
            // while 42 gives "<000042>".
            if (eventId > 999998 || eventId < 1) {
                eventId = 999999;
            }

            sb.append(" <").append(oEventIdFormatter.format(eventId)).append(">");
        }

        sb.append(" - ").append(sMessage).append('\n');
        // The header and message go out in a single print. The stack trace is printed afterwards
        // to the same stream, so other threads' output can fall between them.
        ps.print(sb.toString());

        if (th != null) {
            th.printStackTrace(ps);
        }
    }

    public static String getLogLevelAsString(int nLevel) {
        // Returns null for any number outside 1 to 6.
        return (String) htLevels.get(new Integer(nLevel));
    }

    /**
     * Matches the name exactly and is case-sensitive, so "warn" is not found. A null name or an
     * unknown name returns -1.
     */
    public static int getLogLevelAsInt(String sLevel) {
        int nLevel = -1;
        if (sLevel != null) {
            Iterator iter = htLevels.keySet().iterator();
            Integer nKey;
            String sValue;
            // The level names are unique, so the order in which the Hashtable keys are visited
            // does not change the result. The loop stops at the first match.
            while (iter.hasNext() && nLevel == -1) {
                nKey = (Integer) iter.next();
                sValue = (String) htLevels.get(nKey);
                if (sValue.equals(sLevel)) {
                    nLevel = nKey.intValue();
                }
            }
        }
        return (nLevel);
    }
}
