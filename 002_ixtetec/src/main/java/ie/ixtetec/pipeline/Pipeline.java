package ie.ixtetec.pipeline;

/**
 * Defines the operations of a pipeline - i.e. some way
 * of executing a request.
 *  
 */
public interface Pipeline {
    
    /**
     * Executes the given strategy URI and returns an int indicating execution status.
     * The possible values are defined in PipelineConstants.
     * @param uri the URI of the strategy to execute
     * @param data the data to process
     * @return int indicating the execution status
     */
	int execute(String uri, Object data);
    
    /**
     * Retrieves the current pipeline context 
     * @return the context
     */
    PipelineContext getContext();
    
    /**
     * Sets the pipeline context to a new value
     * @param cxt the new context
     */
    void setContext(PipelineContext cxt);


}
