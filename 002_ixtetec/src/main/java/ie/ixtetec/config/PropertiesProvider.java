package ie.ixtetec.config;

import java.io.IOException;
import java.util.Properties;

/**
 * Responsible for constructing
 * a `Properties` object using the
 * values from a give `properties`.
 */
public final class PropertiesProvider implements ConfigProvider {

    /**
     * Existing properties.
     */
    private Properties properties;

    /**
     * Crates a provider with the
     * given set of `properties`
     *
     * @param properties The properties to
     *                   used as a config
     */
    public PropertiesProvider(Properties properties) {
        // Rejected here so that get, set and getAll never meet a null table.
        if (properties == null)
            throw new IllegalArgumentException("Properties cannot be null");
        // Kept by reference, so changes made by the caller or through set are shared both ways.
        this.properties = properties;
    }

    public String get(String sName) {
        return this.properties.getProperty(sName);
    }

    public Properties getAll() {
        return this.properties;
    }

    public void init() throws IOException {
    }

    public void set(String sName, String sValue) {
        // Properties rejects a null name or value with NullPointerException.
        this.properties.put(sName, sValue);
    }
}
