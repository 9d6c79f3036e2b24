package ros.form;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Helper class used by main classes to build error structure for client side rendering purposes.
 */
public class ErrorListBuilder {
  // store the target - key into resource bundle that is used for this section
  private String sTarget;

  // store reference to builders for nested sections
  private Map builders;

  // store reference to the resource bundle with errors and targets entries
  private ResourceBundle rbErrors;

  // store reference to the form
  private Form form;

  // stores a list of forms
  private List forms;

  /**
   * Constructor that sets up the target (key into resource for practical place
   * on page) and the form for the section that we're trying to find errors for.
   *
   * @param sTarget   the target of this section.
   * @param path      the path to the resource bundle in the classpath.
   * @param form      the form that is being processed.
   */
  public ErrorListBuilder(String sTarget, String path, Form form) {
    // ResourceBundle.getBundle throws MissingResourceException if no bundle exists for the path.
    this(sTarget, ResourceBundle.getBundle(path), form);
  }

  /**
   * Constructor that sets up the target (key into resource for practical place
   * on page) and the form for the section that we're trying to find errors for.
   *
   * @param sTarget   the target of this section.
   * @param rbErrors  the resource bundle that may or may not contain errors.
   * @param form      the form that is being processed.
   */
  public ErrorListBuilder(String sTarget, ResourceBundle rbErrors, Form form) {
    intialize(sTarget, rbErrors);
    this.form = form;
  }

  /**
   * Constructor that sets up the target (key into resource for practical place
   * on page) and the list of forms for the section that we're trying to find errors for.
   *
   * @param sTarget   the target of this section.
   * @param rbErrors  the resource bundle that may or may not contain errors.
   * @param forms     the list of forms that is being processed.
   */
  private ErrorListBuilder(String sTarget, ResourceBundle rbErrors, List forms) {
    intialize(sTarget, rbErrors);
    this.forms = forms;
  }

  /**
   * Initializer method to simplify.
   *
   * @param sTarget   the target of this section.
   * @param rbErrors  the resource bundle that may or may not contain errors.
   */
  private void intialize(String sTarget, ResourceBundle rbErrors) {
    this.sTarget = sTarget;

    this.rbErrors = rbErrors;

    // Keyed by Integer field code. Hashtable rejects null keys and values.
    builders = new Hashtable();
  }

  /**
   * This method allows the client code to define the nested sections that
   * contain the error list builders for a nested part of this form.
   *
   * @param fieldCode an integer constant that identifies the nested component.
   * @param sTarget   the target of this nested form/component.
   * @param form      the form that is being processed.
   */
  public void addNestedBuilder(int fieldCode, String sTarget, Form form) {
    // Registering the same field code again replaces the earlier builder.
    builders.put((new Integer(fieldCode)), new ErrorListBuilder(sTarget, rbErrors, form));
  }

  /**
   * This method allows the client code to define the nested sections that
   * contain the error list builders for a nested part of this form.
   *
   * @param fieldCode an integer constant that identifies the nested component.
   * @param sTarget   the target of this nested form/component.
   * @param forms     the list of forms that are being processed.
   */
  public void addNestedBuilder(int fieldCode, String sTarget, List forms) {
    builders.put((new Integer(fieldCode)), new ErrorListBuilder(sTarget, rbErrors, forms));
  }

  /**
   * Defines the getter for the builder for the nested part of this form that
   * is uniquely identified by the fieldCode.
   *
   * @param fieldCode an integer constant that identifies the nested component.
   *
   * @return the builder for the nested part of this form.
   */
  public ErrorListBuilder getNestedBuilder(int fieldCode) {
    return (ErrorListBuilder)builders.get(new Integer(fieldCode));
  }

  /**
   * This method provides access to the helper class that builds the
   * part of the list that represents this top level form.
   *
   * @return the list of error details that represent this form and any nested details.
   */
  public ErrorList makeErrorList() {
    // The top-level list uses this builder's target as its target.
    return makeErrorList(sTarget, form, true);
  }

  /**
   * This method provides access to the helper class that builds the
   * part of the list that represents this top level form.
   *
   * @param forms the list of forms to be used.
   *
   * @return the list of error details that represent this list of forms and any nested details.
   */
  private List makeErrorList(List forms) {
    List errLists = new Vector();
    for (int i = 0; i < forms.size(); i++) {
      Form form = (Form)forms.get(i);
      if (form != null && form.hasErrors()) {
        String sTarget = new StringBuffer().append(this.sTarget).append("(").append(i).append(")").toString();
        errLists.add(makeErrorList(sTarget, form, false));
      }
    }
    return errLists;
  }

  /**
   * Helper method to access real builder for the list.
   *
   * @param sTarget   the label used as the target of the list.
   * @param form      the form for the errorList to be generated.
   * @param bUseTargetAsResourcePath not used; the resource path is always
   *  the target of this builder
   *
   * @return the list of error details that represent this form and any nested details.
   */
  protected ErrorList makeErrorList(String sTarget, Form form, boolean bUseTargetAsResourcePath) {
    ErrorList errList = null;
    // Returns null when the form is null or has no errors.
    if (form != null) {
      if (form.hasErrors()) {
        // The resource path is always this builder's target, whatever target is passed in.
        errList = new ErrorList(sTarget, this.sTarget);
        for (Enumeration mainErrors = form.getErrors(); mainErrors.hasMoreElements(); ) {
          FormError error = (FormError)mainErrors.nextElement();
          ErrorListBuilder builder = null;

          // look up the nested builder registered for this field
          builder = getNestedBuilder(error.getFieldCode());
          if (builder == null) {
            errList.addError(error, rbErrors);
            continue;
          }
          // A builder registered with a list of forms has no form of its own: add its lists.
          if (builder.form == null) {
            errList.addNestedLists(builder.makeErrorList(builder.forms));
            continue;
          }
          // The nested list uses the nested builder's target as both target and resource path, but
          // the text comes from this builder's bundle.
          ErrorList errListInner = new ErrorList(builder.sTarget);
          for (Enumeration innerErrors = builder.form.getErrors(); innerErrors.hasMoreElements(); ) {
            FormError innerError = (FormError)innerErrors.nextElement();
            errListInner.addError(innerError, rbErrors);

          }
          // Each parent error with this field code adds another list built from all of the nested
          // form's errors. Two such errors therefore give two identical nested lists.
          errList.addNestedList(errListInner);
        }
      }
    }
    return errList;
  }
}
