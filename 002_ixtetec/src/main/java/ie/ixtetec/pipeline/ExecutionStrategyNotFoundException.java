package ie.ixtetec.pipeline;

/**
 * A "runtime" exception for when a strategy is not found
 */
public class ExecutionStrategyNotFoundException extends RuntimeException {

    /**
     * Constructor
     * @param uri the uri not found
     */
    public ExecutionStrategyNotFoundException(String uri) {
        // The message comes from the "StrategyNotFound" entry with the URI inserted; no cause is
        // attached.
        super(Messages.getString("StrategyNotFound", uri));
    }

}
