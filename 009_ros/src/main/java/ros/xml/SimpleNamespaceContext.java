package ros.xml;

import java.util.Iterator;

import javax.xml.namespace.NamespaceContext;

/**
 * Simple implementation of the {@link NamespaceContext} interface that resolves to
 * a single namespace and prefix.
 */
public class SimpleNamespaceContext implements NamespaceContext {

    private final String prefix;
    private final String namespace;
    
    public SimpleNamespaceContext(String prefix, String namespace) {
        this.prefix = prefix;
        this.namespace = namespace;
    }
    

    /**
     * Every prefix resolves to the one namespace, whatever prefix is asked for.
     */
    public String getNamespaceURI(String prefix) {
        return namespace;
    }

    public String getPrefix(String namespaceURI) {
        // The one prefix is returned for any URI.
        return prefix;
    }

    public Iterator getPrefixes(String namespaceURI) {
        return null;
    }

}
