package ie.ixtetec.config;

import ie.ixtetec.logging.Log4JFileWatchDog;
import ie.ixtetec.logging.Log4JLogFactory;
import ie.ixtetec.logging.Log4JMonitoringMethod;
import ie.ixtetec.logging.LogFactory;
import ie.ixtetec.timed.events.FileWatchDogTimedEventProcessor;
import ie.ixtetec.timed.events.GenericJmxTimer;
import ie.ixtetec.timed.events.ReoccurringTimedEvent;
import ie.ixtetec.util.StringUtils;

import java.io.FileInputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.PropertyConfigurator;

/**
 * Static helper that configures log4j from a file whose path is held in a system property, and can
 * keep watching that file.
 */
public class ConfigLog4J {

    /**
     * The managed server name system property.
     */
    private static final String WLS_MANAGED_SERVER_NAME_SYSTEM_PROPERTY = "weblogic.Name";

    /**
     * Delay for log file monitoring (in milliseconds). Value is 10 secs
     */
    private static final long LOG_FILE_MONITOR_DELAY = 10000L;

    /**
     * Make Constructor private so cannot be instantiated.
     */
    private ConfigLog4J() {
    }

    /**
     * Configure log4j from the configuration file named by the given system property.
     *
     * @param applicationId                          The application name.
     * @param configFilePathSystemPropertyName       The configuration file path system property name.
     * @param monitorFileMethod                      The type of file monitor.
     * @return                                       Timer ID or null.
     * @throws IllegalArgumentException
     * @throws ConfigException
     */
    public static synchronized Integer configure(final String applicationId,
                                                 final String configFilePathSystemPropertyName,
                                                 Log4JMonitoringMethod monitorFileMethod)
                                                 throws IllegalArgumentException, ConfigException {

        // Stays null unless MONITOR_USING_JMX registers a timer. Callers pass it back to
        // checkFileMonitors to stop that timer.
        Integer watchDogTimerId = null;

        if (StringUtils.isNullOrEmpty(applicationId)) {
            throw new ConfigException("Application ID is null or empty");
        }

        if (StringUtils.isNullOrEmpty(configFilePathSystemPropertyName)) {
            throw new ConfigException("System property for path to configuration file is null or empty");
        }

        // the configuration log4j file name read from the application server config
        String configFilePathName = System.getProperty(configFilePathSystemPropertyName);

        if (StringUtils.isNullOrEmpty(configFilePathName)) {
            throw new ConfigException("Config file location system property not set for application: " + applicationId);
        }

        // Checked up front so that a missing or unreadable file fails with a ConfigException
        // rather than inside log4j.
        if (!checkFileExists(configFilePathName)) {
            throw new ConfigException("Config file does not exist / cannot be loaded.  File name: " + configFilePathName);
        }

        // Values for Log4JLogFactory. SERVER_INSTANCE_NAME and HOST_NAME are added only when
        // known, so the map holds one to three entries.
        Map<String, String> appLoggingProp = new HashMap<>();
        appLoggingProp.put("APPLICATION_NAME", applicationId);

        // Get the managed server name (if this application is running on a managed server)
        String managedServerInstanceName = System.getProperty(WLS_MANAGED_SERVER_NAME_SYSTEM_PROPERTY);

        if (!StringUtils.isNullOrEmpty(managedServerInstanceName)) {
            appLoggingProp.put("SERVER_INSTANCE_NAME", managedServerInstanceName);
        }

        // Get the host name.
        String hostname = getHostName();
        if (!StringUtils.isNullOrEmpty(hostname)) {
            appLoggingProp.put("HOST_NAME", hostname);
        }

        // configure the log4j object
        switch (monitorFileMethod) {

            case NO_MONITORING:
                PropertyConfigurator.configure(configFilePathName);
                break;

            case MONITOR_USING_LOG4J:
                // log4j polls the file itself every 10000 ms.
                PropertyConfigurator.configureAndWatch(configFilePathName, LOG_FILE_MONITOR_DELAY);
                break;

            case MONITOR_USING_JMX:

                // Two minutes from now.
                Calendar cal = Calendar.getInstance();
                // The first timer check runs 120 seconds after configuration, then every 10000 ms.
                cal.add(Calendar.SECOND, 120);

                // Set up logging immediately
                PropertyConfigurator.configure(configFilePathName);

                // Instantiate the class that checks for changes to the log4j configuration file periodically.
                FileWatchDogTimedEventProcessor fileWatchDogTimedEventProcessor = new FileWatchDogTimedEventProcessor(new Log4JFileWatchDog(configFilePathName));

                // Create a reoccurring timed event which checks for log4j configuration file changes
                // every 'delay' milliseconds.
                ReoccurringTimedEvent timedEvent = new ReoccurringTimedEvent(
                        "Log4j File Monitor for application id: " + applicationId,
                        fileWatchDogTimedEventProcessor, cal.getTime(), LOG_FILE_MONITOR_DELAY);

                // The timer is named "Log4J_" plus the application id, e.g. "Log4J_payroll".
                watchDogTimerId = GenericJmxTimer.addJmxReoccurringTimedEvent("Log4J_" + applicationId, timedEvent);

                break;

            default:
                throw new ConfigException("Invalid Log4j file monitor value.  Valid values are: 0=No monitoring,  1=Log4j WatchDog, 2=JMX Timer."
                        + "  Value supplied= " + monitorFileMethod);
        }

        // Set the log factory to use our application specific log4j
        LogFactory.setInstance(new Log4JLogFactory(appLoggingProp));
        // Null for NO_MONITORING and MONITOR_USING_LOG4J.
        return watchDogTimerId;
    }

    /**
     * Check the file monitor to see if we have JMX timer ID to stop (so no further log4j file checks are done by the JMX timer)
     *
     * @param monitorFileMethod
     * @param watchDogTimerId
     * @throws IllegalArgumentException
     * @throws ConfigException
     */
    public static void checkFileMonitors(Log4JMonitoringMethod monitorFileMethod, Integer watchDogTimerId)
                                        throws IllegalArgumentException, ConfigException {

        // Only the JMX method holds a timer that can be removed here. The other methods have
        // nothing to stop.
        switch (monitorFileMethod) {

            case NO_MONITORING:
                // Nothing to do
                break;

            case MONITOR_USING_LOG4J:
                // Nothing to do
                break;

            case MONITOR_USING_JMX:
                if (watchDogTimerId == null) {
                    throw new IllegalArgumentException("Timer ID sullied is null.  Unable to stop monitor.");
                }

                GenericJmxTimer.removeTimedEvent(watchDogTimerId);
                break;

            default:
                throw new ConfigException("Invalid Log4j file monitor value.  Valid values are: 0=No monitoring,  1=Log4j WatchDog, 2=JMX Timer."
                        + "  Value supplied= " + monitorFileMethod);
        }
    }

    /**
     * Check to see if the file exists/can be loaded by attempting to open it.
     *
     * @param configFileName  The file to check.
     * @return result  The indication result - true=file found, false=file not found or cannot be loaded.
     */
    private static boolean checkFileExists(String configFileName) {

        boolean fileExists = false;


        try {
            // Opening and closing the file is the whole test. Any IOException, such as a missing
            // file or no read permission, gives false.
            FileInputStream is = new FileInputStream(configFileName);
            is.close();
            fileExists = true;
        } catch (IOException e) {
            // Nothing to do
        }


        return fileExists;
    }

    /**
     * Return the host name, if we cannot find it, just return an empty string.
     *
     * @return
     */
    private static String getHostName() {
        String hostName = "";

        try {
            // If the local host cannot be resolved the empty string is kept, and configure then
            // leaves HOST_NAME out of the map.
            hostName = InetAddress.getLocalHost().getHostName();
        } catch (UnknownHostException e) {
            // Just return an empty string
        }

        return hostName;
    }
}
