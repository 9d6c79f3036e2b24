package ie.ixtetec.pipeline;

import ie.ixtetec.config.Config;

import java.util.Iterator;

/**
 * A PipelineContext provides a place for the exchange of
 * information between the components of pipeline (executors, etc). 
 * It is a thin veneer over a Map. It also contains a handle on 
 * the pipeline's configuration.
 * 
 */
public interface PipelineContext {
    
    /**
     * Sets an attribute with the given name to the given value
     * @param sName the name of the attribute
     * @param sValue the value of the attribute
     */
    void setAttribute(String sName, Object sValue);
    
    /**
     * Returns the attribute with the given name
     * @param sName the name of the attribute
     * @return Object the value of the attribute
     */
    Object getAttribute(String sName);
    
    /**
     * Retrieves the configuration
     * @return Config
     */
    Config getConfiguration();
    
    /**
     * Sets the configuration
     * @param config the new config
     */
    void setConfiguration(Config config);
    
    /**
     * Returns an iterator over attribute names
     */
    Iterator getAttributeNames();
    
    /**
     * In DefaultPipelineContext, setting null means it falls back to its own class loader.
     */
    public void setClassLoader(ClassLoader cl);
    
    /**
     * DefaultPipelineContext returns its own class loader when none has been set.
     */
    public ClassLoader getClassLoader();

}
