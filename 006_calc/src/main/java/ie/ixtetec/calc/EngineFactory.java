/*
 * Abstract factory for Engine instances, located by caching the EngineFactory class on first use
 * and passing its name to FactoryFinder.find.
 */
package ie.ixtetec.calc;

public abstract class EngineFactory {
abstract public Engine newEngine();
    public static final EngineFactory newInstance() {
        return (EngineFactory) FactoryFinder.find(
                
                (engineFactoryClass==null?(engineFactoryClass = loadClass("ie.ixtetec.calc.EngineFactory")):engineFactoryClass).getName(),
                null, null );
    }


    static Class engineFactoryClass = null;

    /**
     * Resolves a class by name, turning ClassNotFoundException into NoClassDefFoundError.
     */
    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
