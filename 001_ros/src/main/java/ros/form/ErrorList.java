package ros.form;

import java.io.Serializable;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Vector;

import ros.utils.Log;
import ros.workflow.ErrorDetail;

/**
 * Class ErrorList.
 *
 * This class encapsulates a list of errors for a particular section of a form.
 *
 * Errors in a section can either be added as atomic errors or they can be
 * added as nested ErrorLists for a particular component that is contained
 * in this section.
 */
public class ErrorList implements Serializable {

    // -------------------------- STATIC VARIABLES ---------------------------
    // create a logger class for the output of info
    private static Log log = Log.getLog(ErrorList.class);

    // ------------------------ INSTANCE VARIABLES ---------------------------	
    // this is a list of the ErrorList elements of the nested forms
    protected List nestedList = new Vector(5);
    // the set of errors for this level is tracked as a list of ErrorDetail
    protected List errList = new Vector(10);
    // this provides the key into the resource bundle to find the message
    // describing this error
    protected String sTarget;
    // resource path in the resource bundle to find the messages that
    // make up the errors - must be set at construction
    protected String sResourcePath;
    
    // -------------------------- INITIALIZATION -----------------------------

    private ErrorList() {
    }
    
    /**
     * Creates an instance of the error list and defines the key into the
     * resource bundle that contains the message to be displayed for this section.
     *
     * @param sTarget	key into the resources file to get the message for this list.
     */
    public ErrorList (String sTarget) {
	this (sTarget, null);
    }

    /**
     * Creates an instance of the error list and defines the key into the
     * resource bundle that contains the message to be displayed for this section.
     *
     * @param sTarget	key into the resources file to get the message for this list.
     * @param sResourcePath	path for resource bundle files to be used for
     * 			this error list - the message is taken from the particular
     *			error that occurred when the error is added.
     */
    public ErrorList (String sTarget, String sResourcePath) {
	this();
	setTarget(sTarget);
	// With no resource path given, the target doubles as the resource path, so message keys are
	// looked up under the target.
	setResourcePath(sResourcePath == null ? sTarget : sResourcePath);
    }

    // ---------------------------- METHODS ----------------------------------

    /**
     * Add a nested error list onto this list.
     *
     * @param errList	the nested list of errors to be added to this list.
     */
    public void addNestedList (ErrorList errList) {
	// A null list is ignored rather than stored.
	if (errList != null) {
	    nestedList.add(errList);
	}
    }
    
    /**
     * Add a vector of nested error lists onto this list.
     *
     * @param errLists	the nested vector of lists of errors to be added to this list.
     */
    public void addNestedLists (List errLists) {
	if (errLists != null) {
	    // Elements are added unchecked; toString casts each one to ErrorList.
	    nestedList.addAll(errLists);
	}
    }

    /**
     * Getter for the vector of ErrorList objects.
     *
     * @return	the list of ErrorList objects added through calls to <code>addNestedList</code>.
     */
    public List getNestedLists() {
	// Returns the live list, so changes made by the caller affect this ErrorList.
	return nestedList;
    }

    /**
     * Add an error detail object to this List.
     *
     * @param err	the ErrorDetail object to be added to this list.
     */
    public void addError (ErrorDetail err) {
	errList.add(err);
    }

    /**
     * Get the set of errors on this list.
     *
     * @return	the set of ErrorDetail objects added through calls to <code>addError</code>.
     */
    public List getErrors() {
	return errList;
    }

    /**
     * Sets the target for this error list - defines the section name
     * within the target page that these elements are contained in.
     *
     * @param sTarget	section name on the page.
     */
    public void setTarget (String sTarget) {
	this.sTarget = sTarget;
    }

    /**
     * Get the target for this error list.
     *
     * @return the target of the elements in this list.
     */
    public String getTarget() {
	return sTarget;
    }
    
    /**
     * Sets the resource path for this error list. The resource path
     * is required to look up the correct error message to describe 
     * the error.
     *
     * @param sResourcePath	the path that errors in this list are
     *				related to.
     */
    public void setResourcePath (String sResourcePath) {
	this.sResourcePath = sResourcePath;
    }

    /**
     * Getter for the resource path.
     *
     * @return the resource path that was set against this list.
     */
    public String getResourcePath() {
	return sResourcePath;
    }

    /**
     * This method will add all errors that are attached to the form base class.
     *
     * @param form	the form instance.
     * @param rbErrors	the resource bundle that contains the text for this form.
     */
    public void addErrors (Form form, ResourceBundle rbErrors) {
	Enumeration errors = form.getErrors();
	// Errors are converted in enumeration order. A missing resource key aborts the loop, and the
	// errors before it stay in the list. A form without errors gives a null enumeration.
	while (errors != null && errors.hasMoreElements()) {
	    addError((FormError)errors.nextElement(), rbErrors);
	}
    }

    /**
     * This method will add the next error (as it is passed back from the form) to the list.
     * At this point the form errors are transformed by looking up the message through the
     * resource path keys and stored as Error Detail objects.
     *
     * @param error	the form error from the form.
     * @param rbErrors	the resource bundle that contains the text for this form.
     */
    public void addError (FormError error, ResourceBundle rbErrors) {
	// build up the description of the error
	ErrorDetail err = new ErrorDetail();
	// target tells us which page element the error is on
	String targetKey = getResourcePath() + "/target" + error.getFieldCode();
	// error key and value defines the error number
	String errorKey = ErrorDetail.getErrorKeyName(getResourcePath(), error.getErrorCode());
	// field key and value defines the parameter to enter into error format
	String fieldKey = getResourcePath() + "/field" + error.getFieldCode();
	// Key example: with resource path "p" and field code 3, the target key is "p/target3" and the
	// field key is "p/field3".
	try {
	    // The error text is used as a MessageFormat pattern, and its {0} is replaced by the field
	    // text.
	    err.setErrorMessage (MessageFormat.format (rbErrors.getString(errorKey), rbErrors.getString(fieldKey)));
        err.setTarget (rbErrors.getString(targetKey));
	} catch (MissingResourceException mre) {
	    // log the keys that were looked up before rethrowing
	    log.error ("Can't find resource for: targetKey: " + targetKey +
	    	", errorKey: " + errorKey + ", fieldKey: " + fieldKey);
	    // Rethrown so the caller sees the missing key. The partly filled detail is not added to
	    // the list.
	    throw mre;
	}
	// Set only after every lookup has succeeded.
	err.setCode (error.getErrorCode());
	addError(err);
    }

    /**
     * This produces a text output listing of all the errors in this list.
     *
     * @return error text.
     */
    public String toString() {
	// Lists this level's errors, then recurses depth-first into the nested lists. Both headers are
	// written even when a list is empty.
	StringBuffer sb = new StringBuffer();

	sb.append ("Errors:\n");
	for (Iterator iter = getErrors().iterator(); iter.hasNext(); ) {
	    sb.append (((ErrorDetail)iter.next()).toString());
	}
	sb.append ("Nested Error Lists:\n");
	for (Iterator iter = getNestedLists().iterator(); iter.hasNext(); ) {
	    sb.append (((ErrorList)iter.next()).toString());
	}
	return sb.toString();
    }
}
