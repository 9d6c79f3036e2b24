package ie.ixtetec.pipeline;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

/**
 * All pipeline tasks should extend this class.
 * <P>
 * Exposes parameters, and start/end templates. Does nothing by default.
 */
public abstract class AbstractPipelineTask implements PipelineTask 
{

    /** the name of the task */
    private String sName;
    
    /** map of parameter names and values */
    private Map parameters;
    
    /**
     * Constructor
     */
    public AbstractPipelineTask() 
    {
        // Hashtable rejects null keys and values, so addParameter throws NullPointerException for
        // a null name or value.
        parameters = new Hashtable();
    }

    /**
     * setName method
	 * @see ie.ixtetec.pipeline.PipelineTask#setName(String)
	 */
	public final void setName(String sName)
    {
        this.sName = sName;
	}
    
    /**
     * getName method
	 * @see ie.ixtetec.pipeline.PipelineTask#getName()
	 */
	public final String getName()
    {
        // When no name is set, the class name is used, so getName never returns null.
        if (sName == null) {
            return this.getClass().getName();
        } else {
            return sName;
        }
	}
    
    /**
     * do nothing
     */
    public void startStrategy(ExecutionContext cxt) throws Exception
    {
    }
    
    /**
     * do nothing
     */
    public void endStrategy(ExecutionContext cxt) throws Exception
    {
    }
    
    /**
     * Adds a parameter to the PipelineTask
     * @param sName the parameter name
     * @param sValue the parameter value
     */
    public final void addParameter(String sName, String sValue) 
    {
        parameters.put(sName, sValue);
    }
    
    /**
     * Returns the parameter with the given name
     * @param sName the parameter name
     * @return String the parameter value
     */
    public final String getParameter(String sName) 
    {
        // Returns null when the parameter was never added.
        return (String)parameters.get(sName);
    }
    
    /**
     * Iterator over parameter names
     * @return Iterator over Strings
     */
    public final Iterator getParameterNames() 
    {
        return parameters.keySet().iterator();
    }
}
