package ie.ixtetec.rfa.jsp.tags.error;

import ie.ixtetec.logging.Log;
import ie.ixtetec.rfa.Form;
import ie.ixtetec.rfa.jsp.tags.ExtendedBodyTagSupport;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * <p>
 * This custom tag extracts error information for a particular form. The
 * error information is saved as a page attribute named
 * <code>errordata</code> (including
 * <code>errordata.form</code>, <code>errordata.messages</code> and
 * <code>errordata.locale</code>)
 * </p>
 *
 * <p>
 * The <code>errordata.form</code> attribute retrieves the form
 * containing the errors.
 *
 * The <code>errordata.messages</code> attribute retrieves a mapping of
 * error messages codes to messages.
 *
 * The <code>errordata.locale</code> attribute retrieves the locale for
 * the current language.
 * </p>
 *
 * <p>
 * The following example illustrates the way this custom tag works.
 * <blockquote>
 * <pre>
 * &lt;error.define args="form"&gt;
 *   &lt;error.message code="NOMATCH"&gt;No Match !&lt;/error.message&gt;
 *   &lt;error.message code="NOT_NUMERIC" field="city"&gt;Not A Number&lt;/error.message&gt;
 * &lt;/error.define&gt;
 * </pre>
 * </blockquote>
 * The following example shows how this tag can be called.
 * <blockquote>
 * <pre>
 * &lt;ros:error.define args="form"&gt;
 *   &lt;ros:error.message code="BAD_VALUE" field="f_div"
 *                      bundle="en_id.core" key="err-bad-div" /&gt;
 *   &lt;ros:error.message code="BAD_VALUE"
 *                      bundle="en_id.core" key="err-missing-field-value" /&gt;
 *   &lt;ros:error.message code="MANDATORY"&gt;A mandatory field error&lt;/ros:error.message&gt;
 *   ...
 * &lt;/ros:error.define&gt;
 * </pre>
 * </blockquote>
 * </p>
 */
public class ErrorDefineTag extends ExtendedBodyTagSupport {

  private static final Log log = Log.getLog(ErrorDefineTag.class);

  /** The name of the attribute holding the error messages */
  public static final String MESSAGES = "ros.jsp.tags.error.messages";

  /** The name of the attribute holding the definition data */
  private static final String DATA = "ros.jsp.tags.error.define.data";

  /** The name of the field in the servlet arguments object containing the form */
  protected String sArgs;

  /** The error messages */
  protected Map messages;

  /** The error code class */
  protected Class clsError;

  /** The form field */
  protected Field fldForm;

  /** The locale field */
  protected Field fldLocale;

  /**
   * Sets the form. Specified a <code>String</code> which contains the
   * name of the form field in the servlet arguments object.
   *
   * @param sArgs a string containing the name of the field
   */
  public void setArgs(String sArgs) {
    this.sArgs = sArgs;
  }

  /**
   * Tells the servlet to process the body of the tag.
   *
   * @return <code>EVAL_BODY_BUFFERED</code>, or <code>SKIP_BODY</code> if
   *         the messages are already defined or no form is available
   * @throws JspException if the form could not be found
   */
  public int doStartTag() throws JspException {
    try {
      // When an earlier error.define has already stored the messages map, reuse it and the
      // reflection results saved under DATA, and skip the body so the messages are not defined
      // twice.
      if (( messages = (Map) getJSPAttribute(MESSAGES)) != null) {
        DefinitionData data = (DefinitionData) getJSPAttribute(DATA);

        clsError = data.clsError;
        fldForm = data.fldForm;
        fldLocale = data.fldLocale;
        return SKIP_BODY;
      }

      // The servlet must have stored its arguments object under this request attribute; when it is
      // absent, getClass fails and the tag throws a JspException.
      Object args = pageContext.getRequest().getAttribute("ie.ixtetec.servlet.SuperServlet.jspArgs");
      Class cl = args.getClass();

      // getField sees only public fields and throws when the name is missing. A field whose type
      // is not a Form is dropped, which makes the tag skip its body.
      fldForm = cl.getField(sArgs);
      if ((fldForm != null) && (!formClass.isAssignableFrom(fldForm.getType()))) {
        fldForm =  null;
      }

      // Takes the first public field of type Locale; getFields returns fields in no fixed order,
      // so with several Locale fields the choice is not defined.
      Field[] fields = cl.getFields();
      for (int i = 0; i < fields.length; i++) {
        if (localeClass.isAssignableFrom(fields[i].getType())) {
          fldLocale = fields[i];
          break;
        }
      }

      Form clsForm = (fldForm != null) ? (Form) fldForm.get(args) : null;
      // Without a form nothing is stored under DATA or MESSAGES, so a later error.define on the
      // page looks the form up again.
      if (clsForm == null) {
        return SKIP_BODY;
      }

      clsError = clsForm.getErrorClass();
      messages = new HashMap();

      // DATA must be stored before MESSAGES: the reuse branch above reads DATA whenever MESSAGES
      // is present.
      setJSPAttribute(DATA, new DefinitionData(fldForm,
                                               fldLocale,
                                               clsError));
      // Nested error.message tags fetch this same map by attribute and fill it while the body
      // runs, so it must be in place before the body is evaluated.
      setJSPAttribute(MESSAGES, messages);
      return EVAL_BODY_BUFFERED;
    }
    catch (Exception e) {
      log.error("Error defining error messages", e);
      throw new JspException(e.getMessage());
    }
  }

  /**
   * Stores the error data object in the page context.
   *
   * @return <code>SKIP_BODY</code> always.
   * @throws JspException Wrapping java exceptions that occurred
   */
  public int doEndTag() throws JspException {
    try {
      Object args = pageContext.getRequest().getAttribute("ie.ixtetec.servlet.SuperServlet.jspArgs");
      Locale locale =  null;
      if (fldLocale != null) {
        locale = (Locale) fldLocale.get(args);
      }
      // Falls back to en_IE when the arguments have no Locale field or that field holds null.
      if (locale == null) {
        locale = new Locale("en", "IE");
      }
      Form form = (fldForm != null) ? (Form) fldForm.get(args) : null;
      // Stored even when the form is null; error.display reads this attribute.
      pageContext.setAttribute("errordata", new ErrorData(form, messages, locale));
      return SKIP_BODY;
    }
    catch (Exception e) {
      log.error("Error preparing error displayer object", e);
      throw new JspException(e.getMessage());
    }
  }

  // error messages
  // ----------------------------------------------------------------------
  public Class getErrorClass() {
    return clsError;
  }

  // miscellaneous
  // ----------------------------------------------------------------------
  /** A simple object containing errors data */
  static public class ErrorData {

    /** The form */
    public Form form;

    /** The error messages */
    public Map messages;

    /** A locale object */
    public Locale locale;

    public ErrorData(Form form, Map messages, Locale locale) {
      this.form = form;
      this.messages = messages;
      this.locale = locale;
    }

  }

  /** A definition data object */
  static private class DefinitionData {

    /** The field that contains the form */
    Field fldForm;

    /** The field that contains the locale */
    Field fldLocale;

    /** The errors class */
    Class clsError;

    public DefinitionData(Field fldForm, Field fldLocale, Class clsError) {
      this.fldForm = fldForm;
      this.fldLocale = fldLocale;
      this.clsError = clsError;
    }

  }

  private static Class loadClass(String className) {
    try {
      return Class.forName(className);
    }
    catch (ClassNotFoundException x) {
      throw new NoClassDefFoundError(x.getMessage());
    }
  }
  static private Class formClass = loadClass("ie.ixtetec.rfa.Form");
  static private Class localeClass = loadClass("java.util.Locale");

}
