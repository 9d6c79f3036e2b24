package ie.ixtetec.config;

import java.io.IOException;
import java.util.Properties;

/**
 * Responsible for providing a single property
 * and all properties.
 */
public interface ConfigProvider {

    /**
     * Config(ConfigProvider) calls this before the provider is used. setProvider does not call it.
     */
    public void init() throws IOException;

    public String get(String sName);

    public void set(String sName, String sValue);

    public Properties getAll();

}
