package ie.ixtetec.logging;

import java.util.HashMap;
import java.util.Map;

/**
 * This enumeration defines the types of monitoring supported
 * for Log4J. If NO_MONITORING is selected no monitoring will occur in a particular component.
 *
 */
public enum Log4JMonitoringMethod {

    /**
     * Indicates that no exception should be monitored by the Log4JLog class
     */
    NO_MONITORING(0),
    /**
     * Indicates that exception monitoring will be via the use of the Log4J appender facility
     */
    MONITOR_USING_LOG4J(1),
    /**
     * Indicates that exception monitoring will be via the use of JMX registered in an MBeanServer
     */
    MONITOR_USING_JMX(2);

    private final int code;

    /**
     * Filled once from values() so forCode is a plain lookup. Codes must stay unique, or a later
     * constant would replace an earlier one in this map.
     */
    private static final Map<Integer, Log4JMonitoringMethod> REVERSE_CODE_MAPPING
            = new HashMap<Integer, Log4JMonitoringMethod>();

    static {
        for (Log4JMonitoringMethod monitoringMethod : values()) {
            REVERSE_CODE_MAPPING.put(monitoringMethod.code(), monitoringMethod);
        }
    }

    private Log4JMonitoringMethod(int code) {
        this.code = code;
    }

    public int code() {
        return this.code;
    }

    /**
     * Returns null for a code with no constant, for example 3 or -1.
     */
    public static Log4JMonitoringMethod forCode(int code) {
        return REVERSE_CODE_MAPPING.get(code);
    }


}
