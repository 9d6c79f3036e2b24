package ie.ixtetec.util;

import java.util.Properties;

public class ExtendedProperties extends Properties
{
    /**
     * Creates a ExtendedProperties object.
     */    
    public ExtendedProperties()
    {
    }

    /**
     * Creates a ExtendedProperties object with the given defaults.
     * 
     * @param defaultProperties
     */    
    public ExtendedProperties(Properties defaultProperties)
    {
        super(defaultProperties);
    }

    /**
     * Returns boolean property value, returning null if none exists
     * 
     * @param key
     * @return Boolean object
     */
    public final Boolean getPropertyAsBoolean(String key)
    {
    	return getPropertyAsBoolean(key, null);
    } 
    
    /**
     * Returns boolean property value
     * 
     * @param key
     * @param defaultValue returned if no property value exists
     * @return Boolean object
     */
    public final Boolean getPropertyAsBoolean(String key, Boolean defaultValue)
    {
        // getProperty also searches the defaults passed to the constructor.
        String value = this.getProperty(key);
        Boolean returnValue = defaultValue;
        if(value != null)
        {
            // Only "true", in any case, gives TRUE. Any other present value, such as "yes" or "1",
            // gives FALSE rather than the default.
            returnValue = Boolean.valueOf(this.getProperty(key));                
        }
        return returnValue;
    }  
    
    /**
     * Returns number property value, returning null if none exists
     * 
     * @param key
     * @return Number object
     */
    public final Number getPropertyAsNumber(String key)
    {
    	return getPropertyAsNumber(key, null);
    }   
    
    /**
     * Returns number property value
     * 
     * @param key
     * @param defaultValue returned if no property value exists
     * @return Number object
     */
    public final Number getPropertyAsNumber(String key, Number defaultValue)
    {
        String value = this.getProperty(key);
        Number returnValue = defaultValue;
        if(value != null)
        {
            // The result is always a Double, so "42" gives 42.0. Text that is not a number throws
            // a NumberFormatException instead of returning the default.
            returnValue = Double.valueOf(this.getProperty(key));                
        }
        return returnValue;
    }    
}
