package ie.ixtetec.pipeline;

import ie.ixtetec.pipeline.validation.ErrorContext;

import java.util.Iterator;

/**
 * An ExecutionContext provides a place for the exchange of
 * information between actions. It is a thin veneer over a Map.
 * It also contains a reference to the PipelineContext, and has 
 * an input attribute for transmitting input data.
 */
public interface ExecutionContext {    
    
    /**
     * Returns the pipeline context
     * @return the pipeline context
     */
    PipelineContext getContext();
        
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
     * Returns an iterator over attribute names
     */
    Iterator getAttributeNames();

    
    /**
     * Returns the input data or null if none
     * @return Object the input data
     */
    public Object getInputData();
    
    /**
     * Sets the actions input data
     * @param data the input data
     */
    public void setInputData(Object data);
    
    /**
     * Retrieves the error context
     * @return ErrorContext
     */
    public ErrorContext getErrorContext();
    
    /**
     * Sets the error context
     * @param errorCxt the new error context
     */
    public void setErrorContext(ErrorContext errorCxt);

}
