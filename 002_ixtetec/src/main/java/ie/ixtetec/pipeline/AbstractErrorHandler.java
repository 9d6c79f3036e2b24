package ie.ixtetec.pipeline;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

/**
 * Base class for all error handlers
 */
public abstract class AbstractErrorHandler implements ErrorHandler {
    
    /** the name of the handler */
    private String sName;
    
    /** map of parameter names and values */
    private Map parameters; 
    
    /**
     * Constructor
     */
    public AbstractErrorHandler() {
        // Hashtable rejects null names and values, so addParameter throws NullPointerException on
        // either.
        parameters = new Hashtable();
    }

    /**
     * Setter method for name
     * @param sName the name of the handler
     */
	public final void setName(String sName) {
        this.sName = sName;
	}
    
    /**
     * Getter method for name
     * @return String the name of the handler
     */
	public final String getName() {
        // When no name is set, the class name is used, so getName never returns null.
        if (sName == null) {
            return this.getClass().getName();
        } else {
            return sName;
        }
	}
    
    /**
     * Adds a parameter to the ErrorHandler
     * @param sName the parameter name
     * @param sValue the parameter value
     */
    public final void addParameter(String sName, String sValue) {
        parameters.put(sName, sValue);
    }
    
    /**
     * Returns the parameter with the given name
     * @param sName the parameter name
     * @return String the parameter value
     */
    public final String getParameter(String sName) {
        return (String)parameters.get(sName);
    }
    
    /**
     * Iterator over parameter names
     * @return Iterator over Strings
     */
    public final Iterator getParameterNames() {
        // The iterator reads the live key set of the parameter map.
        return parameters.keySet().iterator();
    }
    
}
