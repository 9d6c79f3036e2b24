package ie.ixtetec.pipeline;

import ie.ixtetec.config.Config;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

/**
 * Default implementation of PipelineContext
 */
public class DefaultPipelineContext implements PipelineContext {
    
    /** the pipeline configuration */
    private Config config;
    
    /** map of attribute names to values */
    private Map attributes;
    
    /** the classloader */
    private ClassLoader cl;
    
    /**
     * Constructor
     */
    public DefaultPipelineContext() {
        // Hashtable rejects null names and values.
        attributes = new Hashtable();
    }
        
    /* (non-Javadoc)
     * @see ie.ixtetec.pipeline.PipelineContext#setAttribute(String, java.lang.Object)
     */
    public final void setAttribute(String sName, Object sValue) {
        // There is no null check here, so a null name or value throws NullPointerException from
        // Hashtable.
        attributes.put(sName, sValue);
    }
    
    /* (non-Javadoc)
     * @see ie.ixtetec.pipeline.PipelineContext#getAttribute(String)
     */
    public final Object getAttribute(String sName) {
        return attributes.get(sName);
    }

    /* (non-Javadoc)
     * @see ie.ixtetec.pipeline.PipelineContext#setConfiguration(ie.ixtetec.config.Config)
     */
    public final void setConfiguration(Config config) {
        this.config = config;
    }
    
    /* (non-Javadoc)
     * @see ie.ixtetec.pipeline.PipelineContext#getConfiguration()
     */
    public final Config getConfiguration() {
        // Returns null until setConfiguration is called.
        return config;
    }

    /* (non-Javadoc)
     * @see ie.ixtetec.pipeline.PipelineContext#getAttributeNames()
     */
    public final Iterator getAttributeNames() {
        return attributes.keySet().iterator();
    }
    
    public final String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append(attributes);
        return sb.toString();
    }
    
    /**
     * Returns the class loader, or this class's loader if none was set
     * @return the class loader
     */
    public final ClassLoader getClassLoader() {
        // Falls back to the loader of DefaultPipelineContext itself, so setting null restores the
        // default.
        if (cl == null) {
            return getClass().getClassLoader();
        } else {
            return cl;
        }
    }

    /**
     * Sets the class loader
     * @param cl the class loader
     */
    public final void setClassLoader(ClassLoader cl) {
        this.cl = cl;
    }

}
