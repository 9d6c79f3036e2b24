package ie.ixtetec.rfa.jsp.tags.error;

import ie.ixtetec.logging.Log;
import ie.ixtetec.rfa.Form;
import ie.ixtetec.rfa.FormError;
import ie.ixtetec.rfa.jsp.tags.ExtendedTagSupport;

import java.lang.reflect.Field;
import java.util.Map;

import javax.servlet.jsp.JspException;

/**
 * This custom tag displays an error message.
 *
 * <p>
 * This tag must follow an <code>error.define</code> tag on the page.
 * It displays the error message for the current form.
 * </p>
 */
public class ErrorDisplayTag extends ExtendedTagSupport {

  private static final Log log = Log.getLog(ErrorDisplayTag.class);

  // variables
  // ----------------------------------------------------------------------
  /** The name of the field that is being processed */
  protected String sFieldCode;

  /** The form object */
  protected Form oForm;

  // methods
  // ----------------------------------------------------------------------
  /**
   * Allows the user to specify the field code of the message to display.
   *
   * @param sFieldCode the field code
   */
  public void setField(String sFieldCode) {
    this.sFieldCode = sFieldCode;
  }

  /**
   * Allows the user to specify the form that will be used.
   *
   * @param oForm the form
   */
  public void setForm(Form oForm) {
    this.oForm = oForm;
  }

  /**
   * Prints out the error message for the field if it exists. Skips the body
   * of the tag.
   *
   * @return <code>SKIP_BODY</code> always.
   * @throws JspException Wrapping java exceptions that occurred
   */
  public int doStartTag() throws JspException {
    try {
      if (sFieldCode == null) {
        throw new JspException("displayError tag must be used with a fieldcode attribute");
      }

      setOut(pageContext.getOut());

      // Set by the end of an earlier error.define; without one, data is null and reading data.form
      // or data.locale ends in a JspException.
      ErrorDefineTag.ErrorData data = (ErrorDefineTag.ErrorData) pageContext.getAttribute("errordata");
      Map messages = (Map) getJSPAttribute(ErrorDefineTag.MESSAGES);

      String msg = null;
      // Kept local: a pooled tag keeps its fields, and would show this request's form next time.
      Form form = oForm;
      if (form == null) {
        form = data.form;
      }
      if (form != null) {
        // The field attribute names a public static int constant of the form's error class; an
        // unknown name throws NoSuchFieldException.
        Field fldFieldCode = form.getErrorClass().getField(sFieldCode);
        log.debug("*** fldFieldCode ***: "+fldFieldCode.getName());
        int nFieldCode = fldFieldCode.getInt(null);
        FormError error = form.getError(nFieldCode);
        if (error != null) {
          log.debug("*** error is not null ***");
          // Every error code that can occur needs an error.message under the enclosing define; an
          // unmapped code gives a null entry and the tag fails.
          msg = ((ErrorMessage) messages.get(new Integer(error.getErrorCode()))).getMessage(error, data.locale);
          log.debug("*** message ***: "+msg);
        }
      }

      // With no form, or no error for the field, an empty line is still written.
      if (msg == null) {
        msg = "";
      }
      println(msg);

      return SKIP_BODY;
    }
    catch (Exception e) {
      log.error("Error displaying error message", e);
      throw new JspException(e.getMessage());
    }
  }

  public void release() {
    super.release();
    sFieldCode = null;
    oForm = null;
  }

}
