package ros.utils;

/**
 * Convenience class that extends <code>Cache</code>.
 */
public  class CertCache extends Cache {
    // reference to instance
    private static final Cache INSTANCE = new CertCache();

    // private constructor of Singelton
    private CertCache() {}

    /**
     * Get instance of CertCache.
     * 
     * @return CertCache instance of CertCache <code>Cache</code>
     */
    public static Cache getInstance() {
        // Every caller gets this same instance and so shares its entries.
        return INSTANCE;
    }
}
