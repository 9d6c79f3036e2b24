package ie.ixtetec.pipeline;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

/**
 * Base class for all actions.
 * <P>
 * Handles the storage of parameters and provides some utility methods.
 * Provides template for storing tolerance level and name 
 */
public abstract class AbstractAction implements Action {
    
    /** map of parameter names to values */
    private Map parameters;
    
    /** the tolerance to use */
    private int nToleranceLevel;
    
    /** the name of the action */
    private String sName;
    
    /**
     * Constructor
     */
    public AbstractAction() {
        // Hashtable rejects null keys and values, so a null name or value given to addParameter
        // throws NullPointerException.
        parameters = new Hashtable();
    }
    
    /**
     * Adds a parameter to the Action
     * @param sName the parameter name
     * @param sValue the parameter value
     */
    public final void addParameter(String sName, String sValue) {
        parameters.put(sName, sValue);
    }
    
    /**
     * Returns the parameter with the given name, throws exception if not found
     * @param sName the parameter name
     * @return String the parameter value
     */
    public final String getRequiredParameter(String sName) {
        // Since the map cannot hold null, null here only means the parameter was never added.
        String sValue = getParameter(sName);
        if (sValue == null) {
            throw new IllegalArgumentException("Parameter <" + sName + "> is required and must be set");
        }
        return sValue;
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
     * Returns the parameter with the given name, or the supplied default
     * if not found
     * @param sName the parameter name
     * @param sDefault the value returned if the parameter is not set
     * @return String the parameter value
     */
    public final String getParameter(String sName, String sDefault) {
        // The default applies only when the parameter is absent; an empty string is returned as
        // is.
        String sValue = (String)parameters.get(sName);
        if (sValue == null) {
            return sDefault;
        }
        return sValue;
    }
    
    /**
     * Iterator over parameter names
     * @return Iterator over Strings
     */
    public final Iterator getParameterNames() {
        // The iterator reads the live key set; adding parameters while iterating can throw
        // ConcurrentModificationException.
        return parameters.keySet().iterator();
    }
    
    /**
     *  Returns the name of the action
     * @return String name of the action
     */
    public final String getName() {
        // An unnamed action is reported by its class name, so getName never returns null.
        if (sName == null) {
            return this.getClass().getName();
        } else {
            return sName;
        }
    }
    
    /**
     * Sets the name of the action to the given string
     * @param sName the name to set 
     */
    public final void setName(String sName) {
        this.sName = sName;
    }
    
    /**
     * Returns the tolerance level
     * @return the tolerance level
     */
    public final int getTolerance() {
        // This is 0 until setTolerance is called.
        return nToleranceLevel;
    }
    
    /**
     * Sets the tolerance level
     * @param nLevel the new tolerance level
     */
    public final void setTolerance(int nLevel) {
        this.nToleranceLevel = nLevel;
    }
    
    /**
     * Returns string representation of action
     * @return String the action
     */
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("Name: ").append(getName()).append(", ");
        sb.append("Class: ").append(this.getClass()).append(", ");
        sb.append("Tolerance: ").append(nToleranceLevel).append(", ");
        sb.append("Parameters: ").append(parameters);
        return sb.toString();
    }


    /**
     * Utility method - throws IllegalArgumentException if the
     * value is null
     * @param value to check
     * @param sKey key associated with value
     */
    protected static void validateRequired(Object value, String sKey) {
        if (value == null) {
            throw new IllegalArgumentException("Required attribute/parameter missing: " + sKey);
        }
    }
    
    /**
     * Utility method - throws IllegalArgumentException if the
     * value is not of the right  type
     * @param value to check
     * @param type to check against
     * @param sKey key associated with value
     */    
    protected static void validateType(Object value, Class type, String sKey) {
        // Null passes the type check; call validateRequired as well when the value must be
        // present.
        if (value == null) {
            return;
        }
        // Subclasses and implementers of the type are accepted, not only the exact class.
        if (!type.isAssignableFrom(value.getClass())) {
            throw new IllegalArgumentException("Attribute/parameter value is incorrect type: " + sKey);
        }
    }

}
