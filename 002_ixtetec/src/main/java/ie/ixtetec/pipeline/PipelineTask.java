package ie.ixtetec.pipeline;

import java.io.Serializable;
import java.util.Iterator;

/**
 * Each pipeline task must implement this
 *
 */
public interface PipelineTask extends Serializable 
{

    /**
     * startStrategy method. Start a strategy
     * @param cxt the execution context
     * @throws Exception
     */
    void startStrategy(ExecutionContext cxt) throws Exception;
    
    /**
     * endStrategy method. End a strategy
     * @param cxt the execution context
     * @throws Exception
     */
    void endStrategy(ExecutionContext cxt) throws Exception;
    
    /**
     * setName method. Sets the name of the task
     * @param sName the name to set
     */
    void setName(String sName);
    
    /**
     * getName method. Returns the name of the task
     * @return String the name of the task
     */
    String getName();
    
    /**
     * Adds a parameter to the PipelineTask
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
