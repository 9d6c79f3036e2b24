package ie.ixtetec.io;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;

/**
 * This class takes a class loader and builds an input stream whose objects can
 * be read out and deserialised back into their original state.
 *
 */
public class ExtendedObjectInputStream extends ObjectInputStream {

    private ClassLoader cl;

    /**
     * Creates an extended object input stream
     *
     * @param loader the classloader to use
     * @param is the inputstream to use
     */
    public ExtendedObjectInputStream(ClassLoader loader, InputStream is)
            throws IOException {
        super(is);
        cl = loader;
    }

    /**
     * Resolves the class of a deserialised object using the given class loader
     *
     * @param osc
     * @return java.lang.Class
     * @throws java.io.IOException, java.lang.ClassNotFoundException
     */
    final protected Class resolveClass(ObjectStreamClass osc) throws IOException, ClassNotFoundException {
        String name = osc.getName();
        // Classes are looked up in the given loader rather than the default one. Passing false
        // means static initialisers do not run merely because a class was resolved.
        return Class.forName(name, false, cl);
    }
}
