/*
 * Serializes a DOM Document from the context into a String through the shared serializer. With no
 * "out" parameter, the string replaces the input attribute.
 */
package ie.ixtetec.pipeline.actions;

import ie.ixtetec.pipeline.TransformerAction;
import ie.ixtetec.util.xml.SerializerFactory;

import java.io.StringWriter;

import org.w3c.dom.Document;

public final class SerializerAction extends TransformerAction
{

  protected Object transform(Object obj) throws Exception
  {
    StringWriter writer = new StringWriter();
    SerializerFactory.getInstance().getSerializer().
        serialize((Document)obj, writer, false);
    return writer.toString();
  }

  protected Class getExpectedInputClass()
  {
    return Document.class;
  }

}
