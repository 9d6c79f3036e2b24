/*
 * Writes a DOM Document, DocumentFragment or Element through the Apache XMLSerializer with
 * namespace handling turned on. SerializerFactory chooses this class by name only when
 * setNamespaces exists. The stream overload wraps the stream in a writer with the default charset.
 */
package ie.ixtetec.util.xml;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;

import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.XMLSerializer;
import org.w3c.dom.Document;
import org.w3c.dom.DocumentFragment;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * A Serializer implementation which uses org.apache.xml.serialize.XMLSerializer
 */
public final class XMLSerializerAdaptor implements Serializer {

    /*
      * @see Serializer#serialize(Node, OutputStream, boolean)
      */
    public void serialize(Node node, OutputStream os, boolean bIndenting) throws SerializerException {
        // Unlike the UTF-8 wrapper in NonNSAwareXMLSerializerAdaptor, this writer uses the
        // platform default charset.
        serialize(node, new OutputStreamWriter(os), bIndenting);
    }

    /*
      * @see Serializer#serialize(Node, Writer, boolean)
      */
    public void serialize(Node node, Writer writer, boolean bIndenting) throws SerializerException {
        try {
            XMLSerializer serializer = new XMLSerializer();
            serializer.setOutputCharStream(writer);
            // This call is what SerializerFactory checks for, and it is why isNamespaceAware
            // returns true.
            serializer.setNamespaces(true);
            OutputFormat format = new OutputFormat();
            format.setIndenting(bIndenting);
            serializer.setOutputFormat(format);
            // The instance checks pick the matching serialize overload; other node kinds, such as
            // Text, reach the exception.
            if (Document.class.isInstance(node)) {
                serializer.serialize((Document) node);
            } else if (DocumentFragment.class.isInstance(node)) {
                serializer.serialize((DocumentFragment) node);
            } else if (Element.class.isInstance(node)) {
                serializer.serialize((Element) node);
            } else {
                throw new SerializerException("Node type <" + node.getClass() + "> not serializable");
            }
        } catch (IOException e) {
            // I/O failures from the writer are wrapped, so callers only see SerializerException.
            throw new SerializerException(e);
        }
    }

    /*
      * @see Serializer#isNamespaceAware()
      */
    public boolean isNamespaceAware() {
        return true;
    }
}
