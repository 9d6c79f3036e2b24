/*
 * Reads an XML object from an InputStream or String held in the execution context, using the
 * reader registered under the "type" parameter. The result is stored under DESERIALIZED unless an
 * "out" parameter names another attribute. Any input passes the inherited type check, so getStream
 * rejects other types.
 */
package ie.ixtetec.pipeline.actions;

import ie.ixtetec.pipeline.PipelineException;
import ie.ixtetec.pipeline.TransformerAction;
import ie.ixtetec.pipeline.xml.IXMLReader;
import ie.ixtetec.pipeline.xml.XMLReaderFactory;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

public class DeserializerAction extends TransformerAction
{
  private static final String ATTRIBUTE_PREFIX = DeserializerAction.class.getName();

  private static final String TYPE = "type";
  private static final String READER_IMPL = "reader-impl";

  public static final String DESERIALIZED = ATTRIBUTE_PREFIX + ".deserialized";

  /**
   * A String is turned into bytes with the platform default charset. Any other type throws
   * IllegalArgumentException.
   */
  private final InputStream getStream(Object obj) throws PipelineException
  {
    if (obj instanceof InputStream)
    {
      return (InputStream)obj;
    }
    if (obj instanceof String)
    {
      return new ByteArrayInputStream(((String)obj).getBytes());
    }
    throw new IllegalArgumentException("Can't deserialize objects of type <" + obj.getClass() + ">");
  }

  protected final Class getExpectedInputClass()
  {
    return Object.class;
  }

  protected Object transform(Object obj) throws Exception
  {
    String sType = getRequiredParameter(TYPE);
    String sXMLReader = getRequiredParameter(READER_IMPL);
    // While bReaderRegistered is false, each call creates the reader-impl class through its
    // no-argument constructor and registers it under the type before the lookup.
    if(!bReaderRegistered)
    {
      XMLReaderFactory.registerXMLreader(sType, (IXMLReader)Class.forName(sXMLReader).newInstance());
    }
    IXMLReader reader = XMLReaderFactory.getInstance().getXMLReader(sType);
    return reader.read(getStream(obj));
  }

  protected final String getDefaultOutputAttributeName()
  {
    return DESERIALIZED;
  }

  public boolean bReaderRegistered = false;

}
