package ie.ixtetec.pipeline;

import java.io.Serializable;
import java.util.Iterator;

/**
 * Defines the interface for an Error Handler. An error handler takes
 * a Throwable and returns one of true/false depending on if it can
 * handle the error or not. 
 */
public interface ErrorHandler extends Serializable {
    
    /**
     * Setter method for name
     * @param sName the name of the handler
     */
	void setName(String sName);
    
    /**
     * Getter method for name
     * @return String the name of the handler
     */
	String getName();
    
    /**
     * Attempt to handle the error. Return true if it is handled
     * @param error the error to handle
     * @param cxt the execution context
     * @return whether the error was handled or not
     */
	boolean handleError(Throwable error, ExecutionContext cxt);
    
    /**
     * Adds a parameter to the ErrorHandler
     * @param sName the parameter name
     * @param sValue the parameter value
     */
    public void addParameter(String sName, String sValue);
    
    /**
     * Returns the parameter with the given name
     * @param sName the parameter name
     * @return String the parameter value
     */
    public String getParameter(String sName);    
    
    /**
     * Iterator over parameter names
     * @return Iterator over Strings
     */
    public Iterator getParameterNames();      

}
