package ie.ixtetec.rfa.jsp.tags.error;

import ie.ixtetec.logging.Log;
import ie.ixtetec.rfa.jsp.tags.ExtendedBodyTagSupport;

import java.lang.reflect.Field;
import java.util.Map;

import javax.servlet.jsp.JspException;

/**
 * This custom tag specifies an error message.
 *
 * <p>
 * This tag must be enclosed within an <code>error.define</code> tag.
 * The following exemple illustrates the way this custom tag works.
 * <blockquote>
 * <pre>
 * &lt;error.message code="TIN_FORMAT" field="f_tin"&gt;Tax Identification Number&lt;/error.message&gt;
 * </pre>
 * </blockquote>
 * Similary, the following example illustrates the way this custom tag
 * works when using a property file to get the error message.
 * <blockquote>
 * <pre>
 * &lt;error.message code="TIN_FORMAT" field="f_tin" bundle="en_IE.core" key="err-tin-format" /&gt;
 * </pre>
 * </blockquote>
 * In that second example, the key <code>err-tin-format</code> is looked
 * up in the bundle <code>en_IE.core</code>.
 *
 * <p>
 *   If the page context contains an attribute named
 *   <code>bundle.</code> followed by the value of the bundle attribute,
 *   then the value of that page attribute is used as the bundle name.
 *   Otherwise, the bundle attribute is used as it is.
 *
 */
public class ErrorMessageTag extends ExtendedBodyTagSupport {

  private static final Log log = Log.getLog(ErrorMessageTag.class);

  // variables
  // ----------------------------------------------------------------------
  /** The name of the error */
  protected String sErrorCode;

  /** The name of the field message */
  protected String sFieldCode;

  /** The language of the message */
  protected String sLanguage;

  /** The name of the property file in which the error message is contained */
  protected String sBundle;

  /** The key for the property whithin the property file */
  protected String sKey;

  // methods
  // ----------------------------------------------------------------------
  /**
   * Allows the user to specify the error code for this message.
   *
   * @param sErrorCode the name of the error
   */
  public void setCode(String sErrorCode) {
    this.sErrorCode = sErrorCode;
  }

  /**
   * Allows the user to specify the field code for this message.
   *
   * @param sFieldCode the name of the field variable
   */
  public void setField(String sFieldCode) {
    this.sFieldCode = sFieldCode;
  }

  /**
   * Allows the user to specify the language of the error message.
   *
   * @param sLanguage the language of the error message
   */
  public void setLanguage(String sLanguage) {
    this.sLanguage = sLanguage;
  }

  /**
   * Allows the user to specify the bundle file in which the error message
   * is stored.
   *
   * @param sBundle the file in which the bundle is stored
   */
  public void setBundle(String sBundle) {
    this.sBundle = sBundle;
  }

  /**
   * Allows the user to specify the property key whithin the bundle file.
   *
   * @param sKey the property key to access the message
   */
  public void setKey(String sKey) {
    this.sKey = sKey;
  }

  /**
   * Saves an error message for the form.
   *
   * @return <code>EVAL_PAGE</code> always.
   * @throws JspException Wrapping java exceptions that occurred
   */
  public int doEndTag() throws JspException {
    try {
      // Must be nested inside error.define; the error class comes from that enclosing tag.
      Class clsErrors =
        ((ErrorDefineTag) findAncestorWithClass(this, errorDefineTagClass)).getErrorClass();

      // Code and field attributes name public static int constants of the error class; an unknown
      // name ends in a JspException.
      Field fError = clsErrors.getField(sErrorCode);
      Integer nErrorCode = new Integer(fError.getInt(null));
      // -1 is never passed on: each branch below that takes a field code is reached only when a
      // field was given.
      int nFieldCode = -1;

      if (sFieldCode != null) {
        Field fField = clsErrors.getField(sFieldCode);
        nFieldCode = fField.getInt(null);
      }

      // A blank body counts as no text, so bundle-only tags are not given an empty message.
      String sErrorMessage = (getBodyContent() == null) ? "" : getBodyContent().getString().trim();
      if (sErrorMessage.length() == 0) {
        sErrorMessage = null;
      }

      Map messages = (Map) getJSPAttribute(ErrorDefineTag.MESSAGES);
      // One ErrorMessage per error code, shared by all message tags with that code; each tag
      // appends to it.
      ErrorMessage msg = (ErrorMessage) messages.get(nErrorCode);
      if (msg == null) {
        msg = new ErrorMessage();
        messages.put(nErrorCode, msg);
      }

      // if the bundle refers to an attribute
      if (sBundle != null) {
        // A page attribute named "bundle." plus the bundle name, when present, replaces the bundle
        // name.
        String sName = (String) pageContext.getAttribute("bundle."+sBundle);
        if (sName != null) {
          sBundle = sName;
        }
      }
      // Bundle and key take precedence over body text, and the language attribute is ignored for
      // bundle messages. Without a field the message goes to the defaults for the code.
      if ((sFieldCode == null) && (sBundle != null) && (sKey != null)) {
        msg.setMessageBundle(sBundle, sKey);
      }
      else if ((sBundle != null) && (sKey != null)) {
        msg.setMessageBundle(nFieldCode, sBundle, sKey);
      }
      else if ((sFieldCode == null) && (sErrorMessage != null) && (sLanguage != null)) {
        msg.setMessage(sErrorMessage, sLanguage);
      }
      else if ((sErrorMessage != null) && (sLanguage != null)) {
        msg.setMessage(nFieldCode, sErrorMessage, sLanguage);
      }
      else if ((sFieldCode == null) && (sErrorMessage != null) && (sLanguage == null)) {
        // Text with no language is stored as English.
        msg.setMessage(sErrorMessage, "en");
      }
      else if ((sErrorMessage != null) && (sLanguage == null)) {
        msg.setMessage(nFieldCode, sErrorMessage, "en");
      }
      else {
        // Reached when neither bundle with key nor body text was given.
        log.warn("Couldn't add an error message");
      }

      return EVAL_PAGE;
    }
    catch (Exception e) {
      log.error("Error adding error message", e);
      throw new JspException(e.getMessage());
    }
  }

  public void release() {
    super.release();
    sErrorCode = null;
    sFieldCode = null;
    sLanguage = null;
    sBundle = null;
    sKey = null;
  }

  private static Class loadClass(String className) {
    try {
      return Class.forName(className);
    }
    catch (ClassNotFoundException x) {
      throw new NoClassDefFoundError(x.getMessage());
    }
  }
  static private Class errorDefineTagClass = loadClass("ie.ixtetec.rfa.jsp.tags.error.ErrorDefineTag");

}
