/*
 * Writes a DOM Document, DocumentFragment or Element as XML text through the Apache XMLSerializer
 * without turning on its namespace handling. The stream overload wraps the stream in a UTF-8
 * writer and hands off to the Writer overload, which does all the work.
 */
package ie.ixtetec.util.xml;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;

import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.XMLSerializer;
import org.w3c.dom.Document;
import org.w3c.dom.DocumentFragment;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * A Serializer implementation which uses org.apache.xml.serialize.XMLSerializer
 */
public final class NonNSAwareXMLSerializerAdaptor implements Serializer {

    /*
      * @see Serializer#serialize(Node, OutputStream, boolean)
      */
    public void serialize(Node node, OutputStream os, boolean bIndenting) throws SerializerException {
        // UTF-8 is named here, so the output encoding does not depend on the platform default
        // charset.
        serialize(node, new OutputStreamWriter(os, Charset.forName("UTF-8")), bIndenting);
    }

    /*
      * @see Serializer#serialize(Node, Writer, boolean)
      */
    public void serialize(Node node, Writer writer, boolean bIndenting) throws SerializerException {
        try {
            // A new serializer is built on each call, so no output target or format carries over
            // between calls.
            XMLSerializer serializer = new XMLSerializer();
            serializer.setOutputCharStream(writer);
            OutputFormat format = new OutputFormat();
            // The indent choice travels in the OutputFormat, which must be set on the serializer
            // before serialize is called.
            format.setIndenting(bIndenting);
            serializer.setOutputFormat(format);
            if (Document.class.isInstance(node)) {
                serializer.serialize((Document) node);
            } else if (DocumentFragment.class.isInstance(node)) {
                serializer.serialize((DocumentFragment) node);
            } else if (Element.class.isInstance(node)) {
                serializer.serialize((Element) node);
            } else {
                // Any other node kind, for example a Text or Attr node, ends up here.
                throw new SerializerException("Node type <" + node.getClass() + "> not serializable");
            }
        } catch (IOException e) {
            throw new SerializerException(e);
        }
    }

    /*
      * @see Serializer#isNamespaceAware()
      */
    public boolean isNamespaceAware() {
        // False because setNamespaces is never called on the serializer.
        return false;
    }
}
