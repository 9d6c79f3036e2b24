package ie.ixtetec.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.Properties;

/**
 * Properties object that cannot be modified
 */
public class LockedProperties extends ExtendedProperties implements Cloneable {

    /**
     * This is the properties list given to us to wrap inside ourselves Wrap the passed-in
     * properties object as a locked property list
     *
     * @param props java.util.Properties
     */
    public LockedProperties(final Properties props) {
        super(props);
    }

    /**
     * Every mutator below throws UnsupportedOperationException. Declaring them final stops a
     * subclass from making the list writable again. The contents come only from the Properties
     * given to the constructor.
     */
    public final synchronized void load(final InputStream inStream) throws IOException {
        throw new UnsupportedOperationException();
    }

    public final synchronized Object setProperty(final String key, final String value) {
        throw new UnsupportedOperationException();
    }

    public final synchronized Object put(final Object key, final Object value) {
        throw new UnsupportedOperationException();
    }

    public final synchronized void putAll(final Map t) {
        throw new UnsupportedOperationException();
    }

    public final synchronized Object remove(final Object key) {
        throw new UnsupportedOperationException();
    }
}
