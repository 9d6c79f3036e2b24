package ie.ixtetec.util.xml;

import java.io.OutputStream;
import java.io.Writer;

import org.w3c.dom.Node;

/**
 * Serializer interface declaring serialize methods
 */
public interface Serializer {

    /**
     * Serializes the given DOM node to the given stream, optionally indenting.
     *
     * @param node       the node to serialize
     * @param os         the stream to serialize to
     * @param bIndenting Whether the output is indented or not.
     */
    void serialize(Node node, OutputStream os, boolean bIndenting)
            throws SerializerException;

    /**
     * Serializes the given DOM node to the given Writer object, optionally indenting.
     *
     * @param node       the node to serialize
     * @param writer     The writer to serialize to.
     * @param bIndenting Whether the output is indented or not.
     */
    void serialize(Node node, Writer writer, boolean bIndenting)
            throws SerializerException;

    /**
     * Returns a boolean indicating whether this implementation is namespace
     * aware or not.
     * A namespace aware implementation will output nodes with their
     * namespace prefix and namespace uri.  A non-namespace-aware implementation
     * will simply qualify element names etc.. with the declared prefix only.
     *
     * @return boolean indicated whether this is a namespace aware serializer
     */
    boolean isNamespaceAware();

}
