/*
 * Writes an XML element with a fixed ID whose content is a String read by reflection from the
 * request's args object. The name of the field comes from setArgs, so it must be set before
 * doStartTag.
 */
package ie.ixtetec.rfa.jsp.tags;

import ie.ixtetec.logging.Log;

import java.lang.reflect.Field;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.Tag;

public class XmlDataIslandTag extends ExtendedTagSupport
{
  private static Log log = Log.getLog(XmlDataIslandTag.class);

  private static final String XML_DATA_ISLAND_ID = "RevCommXMLDataIsland";

  private String sArgs;
  private String sXml;

  public XmlDataIslandTag()
  {
  }

  public int doStartTag() throws JspException
  {
    // Establish the JSP page for writing the output
    setOut(pageContext.getOut());

    try
    {
      // Get the argument object and class
      Object args = pageContext.getRequest().getAttribute("ie.ixtetec.servlet.SuperServlet.jspArgs");
      Class cl = args.getClass();
      // getField finds public fields only, including inherited ones.
      Field argsField = cl.getField(sArgs);
      // If the field is not a String, sXml keeps whatever it held before, which is null on a fresh
      // instance.
      if (String.class.isAssignableFrom(argsField.getType()))
      {
        sXml = (String)argsField.get(args);
      }

      // Write out the XML data island
      println("<XML ID=\""+XML_DATA_ISLAND_ID+"\">");
      // The text is printed unescaped, so it must already be valid markup.
      println(sXml);
      println("</XML>");
    }
    catch (Exception e)
    {
      // A missing args attribute or an unknown field name ends up here.
      log.error("Error accessing field in args object", e);
      throw new JspException(e.getMessage());
    }

    return Tag.SKIP_BODY;
  }

  public void setArgs(String sArgs)
  {
    this.sArgs = sArgs;
  }
}
