package ie.ixtetec.pipeline;

import java.io.Serializable;
import java.util.List;
import java.util.Vector;

/**
 * A representation of a list of actions to be performed by
 * the pipeline
 *
 */
public class ExecutionStrategy implements Serializable, Cloneable {
    
    /** the uri of the strategy, if any */
    private String uri;
    
    /** a list of the pipeline tasks */
    private List pipelineTasks;
    
    /** a list of the actions */
    private List actions;
    
    /** a list of the error handlers */
	private List errorHandlers;
    
    /**
     * Constructor
     */
    public ExecutionStrategy() {
        // Insertion order is kept, and duplicates and nulls are accepted.
        pipelineTasks = new Vector();
        actions = new Vector();
        errorHandlers = new Vector();
    }
    
    /**
     * Copy constructor; the lists are shared with the given strategy
     * @param strategy the strategy to copy
     */
    public ExecutionStrategy(ExecutionStrategy strategy) {
        // The lists are shared, not copied. Tasks, actions or handlers added through either
        // strategy appear in both.
        pipelineTasks = strategy.getPipelineTasks();
        actions = strategy.getActions();
        errorHandlers = strategy.getErrorHandlers();
        uri = strategy.getUri();
    }
    
    /**
     * Adds a pipeline task to the tasks 
     * @param task the PipelineTask to add
     */
    public final void addPipelineTask(PipelineTask task) {
        // Tasks are kept in the order they are added.
        pipelineTasks.add(task);
    }
    
    /**
     * Adds an action to the actions 
     * @param action the Action to add
     */
    public final void addAction(Action action) {
        actions.add(action);
    }
        
    /**
     * Adds an error handler to the error handlers
     * @param handler the ErrorHandler to add
     */
    public final void addErrorHandler(ErrorHandler handler) {
        errorHandlers.add(handler);
    }
    
    /**
     * Returns the list of pipeline tasks
     * @return List a list of pipeline tasks
     */
    public final List getPipelineTasks() {
        // Returns the live list; changes to it alter this strategy and any copy made from it.
        return pipelineTasks;
    }
    
    /**
     * Returns the list of actions
     * @return List the actions
     */
    public final List getActions() {
        // Returns the live list; actions are kept in the order they were added.
        return actions;
    }

    /**
     * Returns the list of error handlers
     * @return List the error handlers
     */
    public final List getErrorHandlers() {
        // Returns the live list; handlers are kept in the order they were added.
        return errorHandlers;
    }
    
    /**
     * Prints string representation of strategy
     * @return String the strategy
     */
    public final String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("Pipeline Tasks:").append(pipelineTasks).append("\n");
        sb.append("Actions:").append(actions).append("\n");
        sb.append("Error Handlers:").append(errorHandlers).append("\n");
        return sb.toString(); 
    }   

    /**
     * Returns the URI
     * @return the URI
     */
    public final String getUri() {
        return uri;
    }
    
    /**
     * Sets the URI to the given string
     * @param string the URI to set
     */
    public final void setUri(String string) {
        uri = string;
    }
}
