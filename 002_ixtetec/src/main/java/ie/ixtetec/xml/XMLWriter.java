/*
 * Builds an empty DOM document that callers fill through getDocument(), sets form version and
 * language attributes on its root element, and on close serializes the document to the given
 * stream and closes that stream.
 */
package ie.ixtetec.xml;

import ie.ixtetec.logging.Log;
import ie.ixtetec.util.xml.SerializerFactory;

import java.io.IOException;
import java.io.OutputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;

public class XMLWriter
{
  private static final Log log = Log.getLog(XMLWriter.class);

  Document doc;
  OutputStream os;

  public XMLWriter(OutputStream os) throws IOException
  {
    this.os = os;
    try
    {
      DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();

      dbf.setNamespaceAware(true);

      DocumentBuilder db = DocumentBuilderFactory.newInstance().newDocumentBuilder();

      doc = db.newDocument();
    }
    catch (Exception e)
    {
      // Any parser setup failure reaches the caller as an IOException carrying the cause's text.
      throw new IOException(e.toString());
    }
  }

  public Document getDocument()
  {
    return doc;
  }

  /**
   * A root element must already be appended through getDocument(), since a new document has no
   * document element.
   */
  public void setFormVersion(int version)
  {
    doc.getDocumentElement().setAttribute("formversion", "" + version);
  }
  
  public void setLanguage(String language)
  {
    doc.getDocumentElement().setAttribute("language", language);
  }

  public void close() throws IOException
  {
    // With a null stream, close writes nothing.
    if (os == null)
      return;

    try
    {
      // Merges adjacent text nodes under the root before writing.
      doc.getDocumentElement().normalize();

      SerializerFactory.getInstance().getSerializer().serialize(doc, os, true);
      os.close();
    }
    catch (Exception e)
    {
      throw new IOException(e.getMessage());
    }
  }
}
