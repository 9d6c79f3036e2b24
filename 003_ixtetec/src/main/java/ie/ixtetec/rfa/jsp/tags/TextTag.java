/*
 * Prints a localized message from a named resource bundle, optionally filled in with parameters.
 * doStartTag clears any earlier parameters and lets the body run, so addParameter calls made
 * before doEndTag are collected. doEndTag then resolves the bundle and locale from page
 * attributes, fetches the message for the key, and formats it only if parameters arrived.
 */
package ie.ixtetec.rfa.jsp.tags;

import ie.ixtetec.logging.Log;

import java.text.MessageFormat;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.Tag;

public class TextTag extends ExtendedTagSupport implements MessageParameterTag.ParameterAccepter
{
  private static Log log = Log.getLog(TextTag.class);

  protected String      sBundle;
  protected String      sKey;
  protected List        lstParameters;

  public TextTag()
  {
  }

  public void setBundle(String sBundle)
  {
    this.sBundle = sBundle;
  }

  public void setKey(String sKey)
  {
    this.sKey = sKey;
  }

  /**
   * The list is created lazily, so null means no parameters and doEndTag prints the message
   * verbatim, skipping MessageFormat's handling of quotes and braces.
   */
  public void addParameter(Object oParameter)
  {
    if (lstParameters == null)
    {
      lstParameters = new Vector();
    }

    lstParameters.add(oParameter);
  }

  public int doStartTag() throws JspException
  {
    // A pooled tag is reused without release(), so the last use's parameters are dropped here
    lstParameters = null;
    return Tag.EVAL_BODY_INCLUDE;
  }

  public int doEndTag() throws JspException
  {
    if (sBundle == null || sKey == null)
    {
      throw new JspException("Must have both a Bundle and Key tag");
    }

    try
    {
      // Establish the JSP page for writing the output
      setOut(pageContext.getOut());

      // The tag's bundle value is an alias: for bundle "errors" the real bundle name is read from
      // the page attribute "bundle.errors".
      String sBundleName = (String) pageContext.getAttribute("bundle." + sBundle);

      // Get the locale
      Locale locale = (Locale)pageContext.getAttribute("bundle-locale");

      // Get the message
      String sMsg = ResourceBundleAccessor.getResourceBundleAccessor(sBundleName).getString(sKey, locale);

      if (lstParameters == null)
      {
        print(sMsg);
      }
      else
      {
        // For the message "Hello {0}" and one parameter "Ann", this prints "Hello Ann".
        String sFormattedMsg = MessageFormat.format(sMsg, lstParameters.toArray());
        print(sFormattedMsg);
      }
    }
    catch (Exception e)
    {
      // Only the message text goes into the JspException, so the full stack trace is kept in the
      // log.
      log.error("Error displaying text", e);
      throw new JspException("Error displaying text: " + e.getMessage());
    }

    return Tag.SKIP_BODY;
  }

  /**
   *  Release all associated resources.
   */
  public void release()
  {
    super.release();

    sBundle = null;
    sKey = null;
    lstParameters = null;
  }
}
