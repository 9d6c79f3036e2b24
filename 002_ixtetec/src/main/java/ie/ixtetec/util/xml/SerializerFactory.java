/*
 * Chooses a Serializer implementation by probing the classpath once, in the constructor. If
 * XMLSerializer has setNamespaces(boolean), getSerializer loads XMLSerializerAdaptor by name;
 * otherwise, if Transformer loads, it returns a TransformSerializer; otherwise it throws.
 * getInstance shares one lazily built factory.
 */
package ie.ixtetec.util.xml;

/**
 * A SerializerFactory
 */
public class SerializerFactory {
    /**
     * Set when the namespace probe succeeds; it wins over the Transformer flag.
     */
    private boolean bXMLSerializerNS;
    /**
     * Only probed when the first flag is false, so the two flags are never both true.
     */
    private boolean bTransformer;
    private static SerializerFactory instance;

    public SerializerFactory() {
        try {
            // Only whether the method exists matters; the class can load yet lack the method,
            // which throws NoSuchMethodException.
            Class.forName("org.apache.xml.serialize.XMLSerializer").getMethod("setNamespaces", new Class[]{boolean.class});
            bXMLSerializerNS = true;
        } catch (ClassNotFoundException e) {
        } catch (NoSuchMethodException e) {
        }
        if (!bXMLSerializerNS) {
            try {
                Class.forName("javax.xml.transform.Transformer");
                bTransformer = true;
            }
            catch (ClassNotFoundException e) {
            }

        }
    }

    public Serializer getSerializer() throws SerializerException {
        if (bXMLSerializerNS) {
            try {
                // Loading by name links XMLSerializerAdaptor only after the probe succeeded; each
                // call returns a new adaptor.
                return (Serializer) Class.forName("ie.ixtetec.util.xml.XMLSerializerAdaptor").newInstance();
            } catch (InstantiationException e) {
                throw new SerializerException("InstantiationException of XMLSerializerAdaptor has Occured", e);
            } catch (IllegalAccessException e) {
                throw new SerializerException("IllegalAccessException of XMLSerializerAdaptor has Occured", e);
            } catch (ClassNotFoundException e) {
                throw new SerializerException("ClassNotFoundException of XMLSerializerAdaptor has Occured", e);
            }
        } else if (bTransformer) {
            return new TransformSerializer();
        } else {
            throw new SerializerException("No serializer available");
        }
    }

    /**
     * Synchronized so that concurrent first calls create a single instance.
     */
    public static synchronized SerializerFactory getInstance() {
        if (instance == null) {
            instance = new SerializerFactory();
        }
        return instance;
    }
}
