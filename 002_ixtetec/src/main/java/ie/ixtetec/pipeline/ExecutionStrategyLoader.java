package ie.ixtetec.pipeline;

/**
 * An interface to be implemented by all objects that may load an
 * ExecutionStrategy.
 */
public interface ExecutionStrategyLoader {

    /**
     * Load an ExecutionStrategy from the given URI.
     * @param sUri the URI for the ES to be loaded
     * @throws ExecutionStrategyNotFoundException if the ES cannot be found
     * @throws ExecutionStrategyCreateException if the ES cannot be created
     * for an already gotten inputstream.
     */
    ExecutionStrategy load(String sUri)
    throws ExecutionStrategyNotFoundException, ExecutionStrategyCreateException;
    
}
