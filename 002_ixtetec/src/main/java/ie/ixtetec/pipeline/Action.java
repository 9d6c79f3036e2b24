package ie.ixtetec.pipeline;

import java.io.Serializable;
import java.util.Iterator;

/**
 * Defines the interface for pipeline actions
 */
public interface Action extends Serializable 
{

    // VERY IMPORTANT !!
    // FAILURE, ERROR MUST be the highest 2 numbers
    /** the action succeeded */
    public static int SUCCESS = 0;
    /** the action succeeded but produced 1 or more warnings */
    public static int VALIDATION_WARNING = 1;
    /** the action succeeded but produced 1 or more errors 
        (which may be ignored depending on tolerance) */
    public static int VALIDATION_FAILURE = 2;
    /** the action failed */        
    public static int FAILURE = 3;
    
    /**
     * Sets the name of the action 
     * @param sName the name
     */    
    void setName(String sName);
    
    /**
     * Returns the name of the action
     * @return String the name of the action
     */
    String getName();
    
    /**
     * Sets the tolerance level
     * @param nLevel the new tolerance level
     */
    void setTolerance(int nLevel);
    
    /**
     * Returns the tolerance level 
     * @return the tolerance
     */
    int getTolerance();
    
    /**
     * Execute the action. Returns one of SUCCESS etc
     * @param cxt the execution context
     * @return int the status of the action
     */
    int execute(ExecutionContext cxt) throws Exception;
    
    /**
     * Adds a parameter to the Action
     * @param sName the parameter name
     * @param sValue the parameter value
     */
    public void addParameter(String sName, String sValue);
    
    /**
     * Returns the parameter with the given name, throws exception if not found
     * @param sName the parameter name
     * @return String the parameter value
     */
    public String getRequiredParameter(String sName);
    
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
