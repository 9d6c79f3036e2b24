package ie.ixtetec.config;

import ie.ixtetec.logging.Log;

import java.io.IOException;

/**
 * Static configuration lookup for
 * the application.
 */
public final class Config {

    // --------------------------------------------------------
    // Static Data Members
    // --------------------------------------------------------
    private static Log log = Log.getLog(Config.class);

    /**
     * Shared across the application and null until setInstance is called, so getInstance throws
     * until then.
     */
    private static Config instance;

    /**
     * The kind of config provider.
     */
    private ConfigProvider configProvider;

    /**
     * Leaves the provider null, so get, getRequired and set throw NullPointerException until
     * setProvider is called.
     */
    public Config() {
    }

    /**
     * Use the given provider and initialise it.
     *
     * @param provider The config provider
     * @throws java.io.IOException If the provider
     *                             cannot be initialised.
     */
    public Config(ConfigProvider provider) throws IOException {
        this.configProvider = provider;
        // init runs during construction, so an IOException from the provider aborts creating the
        // Config.
        this.configProvider.init();
    }

    /**
     * Set the current instance of this
     * config.
     *
     * @param config The current config instance
     */
    public static synchronized void setInstance(Config config) {
        // Passing null makes later getInstance calls throw again.
        instance = config;
    }

    /**
     * @return The only instance of this
     * class
     */
    public static Config getInstance() {
        //you need to tell the class which
        //object to use (config provider, SystemProperties etc..)
        //, if still null throw ConfigException
        if (instance == null) {
            throw new ConfigException("No Config instance has been set");
        }
        return instance;
    }

    /**
     * Get the property value from the
     * config provider.
     *
     * @param sName The property name
     * @return The value
     */
    public String get(String sName) {
        return this.configProvider.get(sName);
    }

    /**
     * Get a required property, throwing if it is missing or empty.
     * @param sName The property name
     */
    public String getRequired(String sName){
        String sValue = this.configProvider.get(sName);
        // An empty value counts as missing, the same as an absent key.
        if ((sValue == null) || sValue.equals("")){
           throw new ConfigException("Required configuration property not set: " + sName);
        }
        return sValue;
    }




    /**
     * Set the property through the config provider.
     *
     * @param sName  The property name
     * @param sValue The property value
     */
    public void set(String sName, String sValue) {
        this.configProvider.set(sName, sValue);
    }

    /**
     * @return ConfigProvider
     */
    public ConfigProvider getProvider() {
        return this.configProvider;
    }


    /**
     * Set the config provider.
     *
     * @param provider The kind of config provider
     */
    public synchronized void setProvider(ConfigProvider provider) {
        this.configProvider = provider;
    }

}
