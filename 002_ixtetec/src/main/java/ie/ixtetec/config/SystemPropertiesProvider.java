package ie.ixtetec.config;

import ie.ixtetec.logging.Log;

import java.io.IOException;
import java.util.Properties;

/**
 * Responsible for getting and setting system properties
 * which is accessed via the `ConfigProvider`
 * interface.
 */
public final class SystemPropertiesProvider
        implements ConfigProvider {

    /**
     * The application logger.
     */
    private static Log log = Log.getLog(SystemPropertiesProvider.class);


    public void init() throws IOException {
        return;
    }

    public String get(String sName) {
        return System.getProperty(sName);
    }

    public void set(String sName, String sValue) {
        // Always throws, so Config.set fails whenever this provider is in use.
        throw new UnsupportedOperationException(
                "Set Property is unsupported in this version!");
    }

    public Properties getAll() {
        // This is the JVM-wide system properties object, so any change made to it affects the
        // whole process.
        return System.getProperties();
    }

}  //end SystemPropertiesProvider
