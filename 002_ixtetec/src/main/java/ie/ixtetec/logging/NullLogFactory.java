package ie.ixtetec.logging;

/**
 * Returns a NullLog object which does nothing
 *
 */
public final class NullLogFactory extends LogFactory {

    /**
     * Each call builds a new NullLog; nothing is cached.
     */
    protected Log getLog(String sName) {
        return new NullLog(sName);
    }

    protected Log getLog(Class clazz) {
        return new NullLog(clazz);
    }
}
