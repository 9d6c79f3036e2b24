package ie.ixtetec.pipeline;

import ie.ixtetec.exceptions.BaseRuntimeException;

/**
 * A runtime exception for when a strategy cannot be created for an
 * already gotten inputstream.
 */
public class ExecutionStrategyCreateException extends BaseRuntimeException {
    
    /**
     * Constructor
     * @param uri the uri of the problem strategy
     * @param cause the throwable to wrap
     */
    public ExecutionStrategyCreateException(
        String uri, Throwable cause
    ) {
        // The message text comes from the "StrategyCreateException" entry with the URI inserted;
        // the cause is kept.
        super(Messages.getString("StrategyCreateException", uri), cause);
    }
}
