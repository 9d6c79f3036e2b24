package ie.ixtetec.config;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Provides the properties read from a properties file; the file is read by init.
 */
public class ConfigFileProvider implements ConfigProvider {

    private String sPath;

    private Properties cache = new Properties();

    /**
     * @param sPath path of the properties file
     */
    public ConfigFileProvider(String sPath) {
        this.sPath = sPath;
    }

    public void init() throws IOException {
        InputStream is = new FileInputStream(this.sPath);
        try {
            this.cache.load(is);
        } finally {
            is.close();
        }
    }

    public String get(String sName) {
        return this.cache.getProperty(sName);
    }

    public void set(String sName, String sValue) {
        this.cache.setProperty(sName, sValue);
    }

    public Properties getAll() {
        return this.cache;
    }
}
