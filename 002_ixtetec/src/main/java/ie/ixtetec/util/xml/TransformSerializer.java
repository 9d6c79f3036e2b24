/*
 * Serializes a DOM node with a JAXP Transformer that has no stylesheet, which copies the node to
 * the output as it stands. The Transformer is created on first use and kept for later calls on the
 * same instance.
 */
package ie.ixtetec.util.xml;

import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;

import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Node;

/**
 * A Serializer implementation which uses javax.xml.transform.Transformer
 */
public final class TransformSerializer implements Serializer {

    private Transformer transformer;

    /*
      * @see Serializer#serialize(Node, OutputStream, boolean)
      */
    public void serialize(Node node, OutputStream os, boolean bIndenting) throws SerializerException {
        // This writer uses the platform default charset.
        serialize(node, new OutputStreamWriter(os), bIndenting);
    }

    /*
      * @see Serializer#serialize(Node, Writer, boolean)
      */
    public void serialize(Node node, Writer writer, boolean bIndenting) throws SerializerException {
        try {
            if (transformer == null) {
                // newTransformer() without a stylesheet gives an identity transform; the factory
                // comes from DOMUtils.
                transformer = DOMUtils.getTransformerFactory().newTransformer();
            }
            // DOMSource takes any node, so there is no node-type check as in the XMLSerializer
            // adaptors.
            Source input = new DOMSource(node);
            Result output = new StreamResult(writer);
            transformer.transform(input, output);
        } catch (TransformerConfigurationException e) {
            // This catch must come before the next one because TransformerConfigurationException
            // is a subclass of TransformerException.
            throw new SerializerException(e);
        } catch (javax.xml.transform.TransformerException e) {
            throw new SerializerException(e);
        }
    }

    /*
      * @see Serializer#isNamespaceAware()
      */
    public boolean isNamespaceAware() {
        return false;
    }
}
