/*
 * Per-run attribute store backed by a Hashtable, holding a reference to the PipelineContext it was
 * created with. Input data and the error context have no fields of their own: they are ordinary
 * attributes under the PipelineConstants INPUT and ERRORS keys. As a result they show up in
 * getAttributeNames and toString, and they follow the same null rules as every other attribute.
 */
package ie.ixtetec.pipeline;

import ie.ixtetec.pipeline.validation.ErrorContext;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

/**
 * Default implementation of ExecutionContext
 */
public class DefaultExecutionContext implements ExecutionContext {
    
    /** the pipeline context */
    private PipelineContext cxt;
    
    /** map of attribute names to values */
    private Map attributes;

    /**
     * Constructor
     */
    public DefaultExecutionContext(PipelineContext cxt) {
        this.cxt = cxt;
        // Hashtable rejects null keys and values on put, which the checks in setAttribute report
        // with clearer messages.
        attributes = new Hashtable();
    }
   
    /* (non-Javadoc)
     * @see ie.ixtetec.pipeline.ExecutionContext#getAttribute(String)
     */
    public final Object getAttribute(String sName) {
        // Returns null for an unknown name; a null name makes Hashtable.get throw
        // NullPointerException.
        return attributes.get(sName);
    }

    /* (non-Javadoc)
     * @see ie.ixtetec.pipeline.ExecutionContext#getAttributeNames()
     */
    public final Iterator getAttributeNames() {
        // The iterator runs over the table's live key set rather than a copy.
        return attributes.keySet().iterator();
    }

    /* (non-Javadoc)
     * @see ie.ixtetec.pipeline.ExecutionContext#getContext()
     */
    public final PipelineContext getContext() {
        return cxt;
    }

    /* (non-Javadoc)
     * @see ie.ixtetec.pipeline.ExecutionContext#setAttribute(String, java.lang.Object)
     */
    public final void setAttribute(String sName, Object sValue) {
        if (sName == null) {
            throw new IllegalArgumentException("Attribute name cannot be null");
        }
        // Because of this check, setInputData(null) and setErrorContext(null) throw, so neither
        // can be cleared by passing null.
        if (sValue == null) {
            throw new IllegalArgumentException("Attribute value cannot be null");
        }
        attributes.put(sName, sValue);
    }
    


    /* (non-Javadoc)
     * @see ie.ixtetec.pipeline.ExecutionContext#getInputData()
     */
    public final Object getInputData() {
        return getAttribute(PipelineConstants.INPUT);
    }
    
    /* (non-Javadoc)
     * @see ie.ixtetec.pipeline.ExecutionContext#setInputData(java.lang.Object)
     */
    public final void setInputData(Object data) {
        setAttribute(PipelineConstants.INPUT, data);
    }

    /* (non-Javadoc)
     * @see ie.ixtetec.pipeline.ExecutionContext#getErrorContext()
     */
    public final ErrorContext getErrorContext() { 
        // Returns null if no error context was set, and throws ClassCastException if setAttribute
        // stored some other type under the ERRORS key.
        return (ErrorContext)getAttribute(PipelineConstants.ERRORS);
    }
    
    /* (non-Javadoc)
     * @see ie.ixtetec.pipeline.ExecutionContext#setErrorContext(ie.ixtetec.pipeline.validation.ErrorContext)
     */
    public final void setErrorContext(ErrorContext errorCxt) {
        setAttribute(PipelineConstants.ERRORS, errorCxt);
    }

    public final String toString() {
        StringBuffer sb = new StringBuffer();
        // Prints every attribute, including the input data and the error context.
        sb.append(attributes);
        return sb.toString();
    }
    
}
