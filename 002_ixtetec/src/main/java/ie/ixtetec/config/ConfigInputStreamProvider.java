package ie.ixtetec.config;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * `ConfigInputStreamProvider` provider responsible for reading these properties
 * and providing a handler to these properties to the application
 */
public class ConfigInputStreamProvider implements ConfigProvider {
    /**
     * Cached property values
     */
    private Properties cache = new Properties();

    /**
     * @param is
     * @throws java.io.IOException
     */
    public ConfigInputStreamProvider(InputStream is) throws IOException {
        // All properties are read once, here. Properties.load does not close the stream, so the
        // caller still owns it.
        this.cache.load(is);
    }

    public void init() throws IOException {
        return;
    }

    public String get(String sName) {
        return this.cache.getProperty(sName);
    }

    public void set(String sName, String sValue) {
        this.cache.setProperty(sName, sValue);
    }  /* end set */

    public Properties getAll() {
        // Returns the live cache, so changes made through it are seen by get.
        return this.cache;
    }

}
