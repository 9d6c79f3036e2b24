package ie.ixtetec.pipeline;

import ie.ixtetec.pipeline.validation.Warning;
import ie.ixtetec.util.NumberUtils;

/**
 * Base class for actions that record errors and warnings while executing
 */
public abstract class ActionSupport extends AbstractAction {

    /** the highest result of operations */
    private int resultCode;
    
    /** the execution context */
    private ExecutionContext cxt;
      
    /* (non-Javadoc)
     * @see ie.ixtetec.pipeline.Action#execute(ie.ixtetec.pipeline.ExecutionContext)
     */
    public final int execute(ExecutionContext cxt) throws Exception {
        // Reset on every call, so a level recorded in an earlier execution does not carry over.
        resultCode = Action.SUCCESS;
        // The context must be stored before doExecute, because addError and addWarning use it.
        this.cxt = cxt;
        if (doExecute()) {
            return NumberUtils.max(Action.SUCCESS, resultCode);
        } else {
            // A false return is always FAILURE, whatever errors or warnings were recorded.
            return Action.FAILURE;
        }
    }
    
    /**
     * Adds the error to the error list and sets the error level 
     * @param error
     */
    protected final void addError(ie.ixtetec.pipeline.validation.Error error) {
        // This requires the context to hold an error context; otherwise this call fails.
        cxt.getErrorContext().addError(error);
        // The level only rises: a warning added after an error leaves it at VALIDATION_FAILURE.
        if (resultCode < Action.VALIDATION_FAILURE) {
            resultCode = Action.VALIDATION_FAILURE;
        }
    }

    /**
     * Adds the warning to the error list and sets the error level 
     * @param warning
     */
    protected final void addWarning(Warning warning) {
        cxt.getErrorContext().addWarning(warning);
        if (resultCode < Action.VALIDATION_WARNING) {
            resultCode = Action.VALIDATION_WARNING;
        }
    }
    
    /**
     * Executes the action. Returns true if the action succeeded 
     * @return true if the action succeeded
     */
    public abstract boolean doExecute() throws Exception; 

    
    /**
     * Returns the execution  context
     * @return ExecutionContext
     */
    public final ExecutionContext getExecutionContext() {
        return cxt;
    }
    

}
