package ie.ixtetec.rfa;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

/**
 * A generic <CODE>Form</CODE> bean that can hold <CODE>String</CODE> based information in its attributes. It provides some of the
 * necessary infrastructure requirements to implement validation logic and handle common error processing.
 */
public abstract class Form implements Serializable {

    /**
     * Table of <CODE>FormError</CODE> objects keyed by the <CODE>int</CODE> <CODE>Form</CODE> field code that
     * each error relates to.
     */
    protected Hashtable htErrors;


    /**
     * Non-blocking <CODE>FormWarning</CODE> typed objects.
     */
    protected Vector vWarnings;


    /**
     * Error class to instantiate when filling in validation details. Defaults to <CODE>FormError</CODE>.
     */
    protected Class clsError;


    /**
     * All dates on the form will validate and parse according to the defined default pattern
     * unless a form specific format is set.
     */
    protected static DateFormat frmtDefaultDate = new SimpleDateFormat( Form.DEFAULT_DATE_PATTERN );


    /**
     * All doubles will use the registered default format if not explicitly set.
     */
    protected static NumberFormat frmtDefaultDouble;
    /**
     * This is a compile-time constant, so frmtDefaultDate's initializer above can use it even
     * though it is declared later.
     */
    public  static final String DEFAULT_DATE_PATTERN = "dd/MM/yyyy";


    /**
     * All dates on this form will validate and parse according to this format, if set. If not set, the
     * default Date Format will be used.
     * @see #frmtDefaultDate
     */
    protected DateFormat frmtDate = null;


    /**
     * All doubles on this form will be formatted according to this format, if set. If not set,
     * the default Double Format will be used.
     * @see #frmtDefaultDouble
     */
    protected NumberFormat frmtDouble = null;


    /**
     * Set to today's date to be used in the making of business date logic decisions. e.g. If a decision tree is based on the
     * current date then using an externally supplied date to make such decision eases regression testing scenarios.
     */
    protected Date dtNow;


    /**
     * A date that defines the start of some period that the form validates against.
     */
    protected Date dtValidStart;


    /**
     * A date that defines the end of some period that the form validates against.
     */
    protected Date dtValidEnd;


    /**
     * Vector of validators, each of which validates some aspect of the form's validity.
     */
    protected Vector vValidators;

	/**
     * Currency codes.
     */
    public static final int CURRENCY_EURO   = 0,
                            CURRENCY_POUND  = 1;


    static {

        // assume that the supplied dates are valid days of the month ( i.e. 31/2 will not be acceptable )
        frmtDefaultDate.setLenient(false);

        // configure the default number format
        frmtDefaultDouble = NumberFormat.getInstance();
        // With minimum and maximum both at 2, output always has two decimals: 1234.5 gives
        // "1234.50" and 1000 gives "1000.00". The decimal separator comes from the default locale
        // of NumberFormat.getInstance().
        frmtDefaultDouble.setMinimumFractionDigits(2);
        frmtDefaultDouble.setMaximumFractionDigits(2);
        frmtDefaultDouble.setGroupingUsed(false);  // no thousand separators
    }


    /**
     * Sole constructor to ensure that initialization is performed.
     */
    public Form() {
       // This must run before any addError, since addError instantiates clsError.
       registerErrorClass( FormError.class );
       // "Now" is fixed at construction time, not at validation time.
       setTodaysDate(null);
       vValidators = new Vector(2);
       // These take clones of the defaults as they stand now, so later setDefaultDateFormat or
       // setDefaultDoubleFormat calls do not reach this form.
       setDateFormat(null);
       setDoubleFormat(null);
    }


    /**
     * Resets <code>Form</code> <em>instance</em> for either the start of processing or to start validating a new
     * value. Each <code>Form</code> <em>sub-class's</em> value objects should be set back to their default values.
     * Errors and warnings should also be reset.
     */
    public abstract void reset();


	/**
     * Validates the <code>Form</code> object, by validating any instance specific logic as defined in the concrete
     * sub-class's <code>doValidate()</code> function and, on a full validation, each <code>Validator</code> registered
     * against it and any nested forms.
     * <p>
     * There are two modes of validation.
     * <pre>
     *  1. Dirty Form Validation
     *  2. Clean Form Validation
     *  </pre>
     * <em>Dirty Form Validation</em> occurs when a transaction of user entered values needs to be validated in order to continue
     * with transaction processing receiving the result of <em>any</em> existing errors back immediately. For example user authentication
     * or boolean decision tree based navigation.
     * <p>
     * <em>Clean Form Validation</em> occurs when the transaction form values have been <em>fully</em> filled in to their expected
     * degree and a full logical validation is required to ensure it's valid.
     *
     * @param  bFullValidation               if true performs a full logical validation, else performs a logical validation suitable for
     *                                       <em>dirty form</em> processing
     * @exception ValidationException        if unable to validate the form
     */
    public final void validate( boolean bFullValidation) throws ValidationException {
        // doValidate always runs. Validators and nested forms run only on full validation, and
        // they run even when doValidate has already added errors.
        doValidate(bFullValidation);
        if (bFullValidation) {
   			boolean bContinue = true;
	        Iterator iter = vValidators.iterator();
	        Validator validator;
            // a validator returning false stops the remaining validators from running
            while ( iter.hasNext() && bContinue) {
                validator = (Validator)iter.next();
                bContinue = validator.validate(this, bFullValidation);
            }
            // Nested forms are validated even if a validator stopped the chain. Their errors go to
            // their own tables, so hasErrors() on this form does not include them.
            Vector vNestedForms = getNestedForms();
            if (vNestedForms != null) {
                Form form;
                for (iter = vNestedForms.iterator(); iter.hasNext();) {
                   form = (Form)iter.next();
                   form.validate(bFullValidation);
                }
            }
        }
    }


    /**
     * Returns a vector of nested <code>Form</code> objects. If this returns something other than null then
     * these nested <code>Form</code> objects will be validated after this form's own validation when performing
     * a full validation.
     * <p>
     * By default this method returns null.
     */
    public Vector getNestedForms() {
        return null;
    }


    /**
     * Adds a  new <code>Validator</code> to the list of validators that will, in turn, be iterated through each attempting to validate this
     * <code>Form</code>. Validators are processed in the order they were added.
     * @param validator                      <code>Validator</code> to add to list of current validators.
     * @see                                  Validator
     */
    public final void addValidator( Validator validator ) {
        // There is no null or duplicate check. The same validator added twice runs twice, and a
        // null entry fails only when validate() reaches it.
        vValidators.add( validator );
    }


    /**
     * Adds new <code>Validator(s)</code> to the list of validators that will, in turn, be iterated through each attempting to validate this
     * <code>Form</code>. Validators are processed in the order they were added.
     * @param validators                     <code>Validator(s)</code> type object to add to list of current validators.
     * @see                                  Validator
     */
    public final void addValidators( Vector validators ) {
        // A null vector throws here. Elements are not type-checked until validate() casts them to
        // Validator.
        Iterator iter = validators.iterator();
        while (iter.hasNext()) {
            vValidators.add( iter.next() );
        }
    }


    /**
     * Part of the main validation function whereby logical checks on a <em>instance specific</em> <code>Form</code> can be
     * performed.
     * @param  bFullValidation               if true performs all validation checks associated with valid form data, else
     *                                       restricts itself to such validation checks required to keep users on track
     * @exception ValidationException        if unable to make an <em>instance specific</em> validation decision
     * @see                                  #validate( boolean )
     */
    public abstract void doValidate( boolean bFullValidation ) throws ValidationException;


    /**
     * Registers the specified <CODE>DateFormat</CODE> as the standard format for all dates that <CODE>Form(s)</CODE>
     * that don't have their date format explictly set would use.
     * @param frmtDate <CODE>DateFormat</CODE> to be used to parse and format dates
     */
    public static void setDefaultDateFormat( DateFormat frmtDate ) {
        if (frmtDate != null) {
            // A clone is stored, so the caller's later changes to its format do not reach the
            // default. Forms already built keep the clone they took, and a null argument is
            // ignored.
            frmtDefaultDate = (DateFormat)frmtDate.clone();
        }
    }


    /**
     * Registers the specified <CODE>NumberFormat</CODE> as the standard format for all doubles that <CODE>Form(s)</CODE>
     * that don't have their double format explictly set would use.
     * @param frmtDouble <CODE>NumberFormat</CODE> to be used to format doubles
     */
    public static void setDefaultDoubleFormat( NumberFormat frmtDouble  ) {
        if (frmtDouble != null) {
            // A clone is stored and null is ignored, as for the date default. Existing forms keep
            // their own clones.
            frmtDefaultDouble = (NumberFormat)frmtDouble.clone();
        }
    }


    /**
     * Sets the date format used to parse and format dates for this <CODE>Form</CODE> instance. Can be called with
     * <CODE>null</CODE> argument in order to use the application's default date format.
     * @param frmtDate <CODE>DateFormat</CODE> to be used to parse and format dates if not null , else the default <CODE>DateFormat</CODE> is used.
     */
    public void setDateFormat( DateFormat frmtDate ) {
        if (frmtDate == null) {
            // Each form gets its own clone, so setLenient in parseDate( String, int, boolean )
            // does not touch the shared default or other forms.
            this.frmtDate = (DateFormat)frmtDefaultDate.clone();
        }
        else {
            // The supplied instance is kept as is, not copied, and stays shared with the caller.
            this.frmtDate = frmtDate;
        }
    }


    /**
     * Sets the number format used to format doubles for this <CODE>Form</CODE> instance. Can be called with
     * <CODE>null</CODE> argument in order to use the application's default double format.
     * @param frmtDouble <CODE>NumberFormat</CODE> to be used to format doubles if not null , else the default <CODE>NumberFormat</CODE> is used.
     */
    public void setDoubleFormat( NumberFormat frmtDouble ) {
        if (frmtDouble == null) {
            // This form formats with its own clone, not the shared default that formatDouble(
            // double ) locks.
            this.frmtDouble = (NumberFormat)frmtDefaultDouble.clone();
        }
        else {
            this.frmtDouble = frmtDouble;
        }
    }


    /**
     * This function can be used to set the date of validation so that rules based on the current date, say, can be
     * replicated using other dates. Supplying <code>null</code> sets the <code>today</code> to the function invocation time.
     * @param dtNow                          the date against which any date based logic is applied, if <code>Date</code> is
     *                                       <code>null</code> then latest date set to current date/time
     * @see                                  #getTodaysDate( )
     */
    public void setTodaysDate( Date dtNow ) {
        // Null means the time of this call, not the time of each later check.
        this.dtNow = dtNow == null? new Date() : dtNow;
    }


    /**
     * Returns the <em>date/time</em> "now". Where "now" is either today or a specified date using the <code>setTodaysDate()</code> function.
     * @return                               a <code>Date</code> representing "now"
     * @see                                  #setTodaysDate( Date dtNow )
     */
    public Date getTodaysDate() {
        return dtNow;
    }


    /**
     * Sets the <em>date</em> at which some business period starts.
     * @param dtStart <code>Date</code> object representing the start of some period.
     */
    public void setValidStartDate( Date dtStart ) {
        dtValidStart = dtStart;
    }


    /**
     * Returns the <em>start date</em> starting date of some business period if defined.
     * @return <code>Date</code> object representing the start of some period, else <code>null</code> if not set.
     */
    public Date getValidStartDate() {
        return dtValidStart;
    }


    /**
     * Sets the <em>date</em> at which some business period ends.
     * @param dtEnd <code>Date</code> object representing the end of some period.
     */
    public void setValidEndDate( Date dtEnd ) {
        dtValidEnd = dtEnd;
    }


    /**
     * Returns the <em>end date</em> ending date of some business period if defined.
     * @return <code>Date</code> object representing the end of some period, else <code>null</code> if not set.
     */
    public Date getValidEndDate() {
        return dtValidEnd;
    }


    /**
     * Sets the <em>start</em> and <em>end</em> dates of some business period. 
     * @param dtStart <code>Date</code> object representing the start of some period.
     * @param dtEnd <code>Date</code> object representing the end of some period.
     */
    public void setValidPeriod( Date dtStart, Date dtEnd ) {
        // There is no check that start precedes end, and either date may be null.
        dtValidStart = dtStart;
        dtValidEnd   = dtEnd;
    }


    /**
     * Empties the current error list freeing up resources. Usually done in conjunction with resetting the instance.
     * @see                                  #reset( )
     */
    protected void resetErrors( ) {
        // Dropping the table makes hasErrors() false and getErrors() null until the next error is
        // added.
        htErrors = null;
    }


    /**
     * Empties the current warning list freeing up resources. Usually done in conjunction with resetting the instance.
     * @see                                  #reset( )
     */
    protected void resetWarnings( ) {
        // After this, hasWarnings() is false and getWarnings() is null until the next warning is
        // added.
        vWarnings = null;
    }


    /**
     * Performs a full validation of the <CODE>Form</CODE> object.
     *
     * @exception ValidationException        if unable to validate the form
     * @see                                  #validate( boolean )
     */
    public void validate( ) throws ValidationException {
        validate( true );
    }


	/**
     * Adds a <code>FormError</code> of the registered error class to the current table of errors. Only the first
     * error added for a given field is kept.
     *
     * @param  nFieldCode                <code>Form</code> field code of invalid field.
     * @param  nErrorCode                error that applies to invalid field.
     * @see                                  #htErrors
     * @see                                  FormError
     */
    public   void addError( int nFieldCode, int nErrorCode ) {
        addError( nFieldCode, nErrorCode, null );
    }


	/**
     * Adds a <code>FormError</code> of the registered error class to the current table of errors. Only the first
     * error added for a given field is kept.
     *
     * @param  nFieldCode                <code>Form</code> field code of invalid field.
     * @param  nErrorCode                error that applies to invalid field.
     * @param  sExtraInfo                an extra message packet. e.g. if a constraint violation ( error )
     *                                   then might be the value of the maximum/minimum value and so on.
     * @see                                  #htErrors
     * @see                                  FormError
     */
    public void addError( int nFieldCode, int nErrorCode, String sExtraInfo ) {
        try {
            // The registered class needs an accessible no-argument constructor. Without one, the
            // exceptions below are caught and no error is recorded.
            FormError frmError = (FormError)clsError.newInstance();
            frmError.setFieldCode(nFieldCode);
            frmError.setErrorCode(nErrorCode);
            frmError.setExtraInfo(sExtraInfo);
            addError( frmError );
        }
    catch (InstantiationException exInstance ) { }
    catch (IllegalAccessException exAccess ) { }
    }


    /**
     * Adds a sub-class based instance of <code>FormError</code> to the list of current errors (<code>htErrors</code>),
     * unless an error for the same field is already present.
     * @param    error                     instance of a <code>FormError</code> type or sub-class based object
     *                                     that contains errors relating to <code>Form</code> transactions,
     */
    public void addError( FormError error ) {
        if (htErrors == null)  htErrors = new Hashtable();
        // Errors are keyed by field code and the first error for a field wins. ERROR_REQUIRED
        // followed by ERROR_TOO_LONG on the same field keeps only ERROR_REQUIRED, so the order of
        // the checks decides which error a field shows.
        Integer intFormField = new Integer( error.getFieldCode() );
        if (!htErrors.containsKey(intFormField)) {
            htErrors.put( intFormField, error );
        }
    }


    /**
     * Adds a sub-class based instance of <code>FormWarning</code> to the list of current warnings (<code>vWarnings</code>).
     * @param    warning                   instance of a <code>FormWarning</code> type or sub-class based object
     *                                     that contains warnings relating to <code>Form</code> transactions,
     */
    public void addWarning( FormWarning warning ) {
        if (vWarnings == null)  vWarnings = new Vector();
        // contains() uses FormWarning.equals, which compares class and warning code only. A second
        // warning with the same code but different extra info is dropped.
        if (!vWarnings.contains( warning ))  vWarnings.addElement(warning);
    }


    /**
     * Returns <code>true</code> if one or more errors have been collected against <code>Form</code> transactions, else returns <code>false</code>.
     * @see                          #addError( FormError )
     * @see                          FormError
     */
    public boolean hasErrors() {
        // This counts only this form's own errors, not those of nested forms.
        return (htErrors != null && htErrors.size() > 0);
    }


    /**
     * Returns <code>true</code> if one or more warnings have been collected against <code>Form</code> transactions, else returns <code>false</code>.
     * @see                          #addWarning( FormWarning )
     * @see                          FormWarning
     */
    public boolean hasWarnings() {
        return (vWarnings != null && vWarnings.size() > 0);
    }


    /**
     * Retrieves Enumeration of <code>FormError</code> errors relating to <code>Form</code> contained by this object.
     * @return                        <code>java.util.Enumeration</code> of <code>FormErrors</code> if any errors have been added, else <code>null</code>
     * @see                           #addError( FormError )
     * @see                           FormError
     */
    public Enumeration getErrors() {
        // Hashtable enumeration order is not the order in which errors were added.
        return (htErrors == null)? null : htErrors.elements();
    }


    /**
     * Retrieves Enumeration of <code>FormWarning</code>s  relating to <code>Form</code> contained by this object.
     *
     * @return                        <code>java.util.Enumeration</code> of <code>FormWarnings</code> if any warnings have been added, else <code>null</code>
     * @see                           #addWarning( FormWarning )
     * @see                           FormWarning
     */
    public Enumeration getWarnings() {
        return (vWarnings == null)? null : vWarnings.elements();
    }


    /**
     * Retrieves <code>FormError</code> for a given field. Allows direct association of an error object to a field.
     * @param    nFieldCode                <code>Form</code> field code of invalid field.
     * @return    <code>FormError</code>   <code>FormError</code> relating to Form field for the associated field.
     *                                     Instance could also be a sub-class based object.
     * @see       FormError
     */
    public FormError getError( int nFieldCode ) {
        return (htErrors ==null)?  null : (FormError)htErrors.get(new Integer(nFieldCode));
    }


    /**
     * Registers the class to be used when adding errors to the form. The class is only registered
     * if it is <code>FormError</code> or a subclass of it.
     * @param   clsError                     subclass of FormError. Is by default set to <code>FormError.class</code>.
     * @see                                  #addError( int, int, String )
     */
    protected void registerErrorClass( Class clsError ) {
       // A class not assignable to FormError is ignored and the previous class stays registered. A
       // null argument throws NullPointerException.
       if (FormError.class.isAssignableFrom(clsError)) this.clsError = clsError;
    }


    /**
     * Retrieves class used to handle errors associated with this <code>Form</code>.
     * @return                          subclass of FormError. Is by default set to <code>FormError.class</code>.
     * @see                             #addError( int, int, String )
     */
    public Class getErrorClass( ) {
       return this.clsError;
    }


    /**
     * Validation routine. Checks to see if field is populated or not with a valid value if required.
     * @param   strValue                     value to check for presence of no value.
     * @param   nFieldCode                   the index of the field to check.
     * @param   bRequired                    specifies whether a <code>null</code> value counts as a missing value.
     */
    protected void requiredField( String strValue, int nFieldCode, boolean bRequired ) {
        // && binds tighter than ||. A null value is an error only when required, but a blank or
        // whitespace-only string is always an error, even with bRequired false.
        if (strValue == null && bRequired || strValue != null && strValue.trim().length() == 0) {
            addError( nFieldCode, FormError.ERROR_REQUIRED );
        }
    }


    /**
     * Validation routine. Checks to see if field is populated or not with a valid value if required.
     * @param   obValue                      value to check for presence of no value.
     * @param   nFieldCode                   the index of the field to check.
     * @param   bRequired                    specifies whether a value for the field to check is required to be
     *                                       present or not.
     */
    protected void requiredField( Object obValue, int nFieldCode, boolean bRequired ) {
        // Unlike the String version, only null counts as missing here.
        if (bRequired && obValue == null) {
            addError( nFieldCode, FormError.ERROR_REQUIRED );
        }
    }


    /**
     * Requires the value to be set on a specific field to be alphabetical.
     * @param strValue                       field value to check for acceptable value
     * @param nFieldCode                     the index of the field to check.
     * @see                                  #isAlphabetical( String, String )
     */
    protected void alphabetical(  String strValue, int nFieldCode ) {
        alphabetical( strValue, nFieldCode, null );
    }


    /**
     * Requires the value to be set on a specific field to be alphabetical.
     * @param strValue                       field value to check for acceptable value
     * @param nFieldCode                     the index of the field to check.
     * @param strAllow                       list of extra characters that should be allowed in the string
     * @see                                  #isAlphabetical( String, String )
     */
    protected void alphabetical(  String strValue, int nFieldCode, String strAllow ) {
        // Null passes here, leaving presence to requiredField. "" also passes, since the scan
        // finds nothing to reject.
        if (strValue != null && !isAlphabetical( strValue, strAllow )) {
            addError( nFieldCode, FormError.ERROR_INVALID_FORMAT );
        }
    }


    /**
     * Return <code>true</code> if <code>String</code> object is alphabetic. Embedded spaces will not fail the test.
     * @param  strVal                        value to test for alphabetic content.
     * @param  strAllow                      list of extra characters that should be allowed in the string
     * @return                               <code>true</code> if <code>strVal</code> is alphabetic, <code>false</code> otherwise.
     */
    public static boolean isAlphabetical( String strVal, String strAllow ) {
       if (strVal == null) {
           return false;
       }

       if (strAllow == null) {
           strAllow = "";
       }

       // scan string until a non alpha character is found.
       int         nLength = strVal.length();
       char        c;
       for (int i=0; i<nLength; i++) {
          c = strVal.charAt(i);
          // isLetter accepts any Unicode letter, such as 'é'. isSpaceChar accepts Unicode space
          // separators but not tab or newline. "O'Brien" fails unless strAllow contains "'".
          if (!Character.isLetter( c ) && !Character.isSpaceChar( c ) && strAllow.indexOf( c ) < 0) {
             return false;
          }
       }

       return true;
    }


	/**
     * Requires the value to be set on a specific field to be alphanumeric.
     * @param strValue                       field value to check for acceptable value
     * @param nFieldCode                     the index of the field to check.
     * @see                                  #isAlphanumeric( String, String )
     */
    protected void alphanumeric( String strValue, int nFieldCode ) {
        alphanumeric( strValue, nFieldCode , null);
    }


	/**
     * Requires the value to be set on a specific field to be alphanumeric.
     * @param strValue                       field value to check for acceptable value
     * @param nFieldCode                     the index of the field to check.
     * @param strAllow                       list of extra characters that should be allowed in the string
     * @see                                  #isAlphanumeric( String, String )
     */
    protected void alphanumeric( String strValue, int nFieldCode, String strAllow ) {
        // As with alphabetical, null and "" add no error here.
        if (strValue != null && !isAlphanumeric( strValue, strAllow )) {
            addError( nFieldCode, FormError.ERROR_INVALID_FORMAT );
        }
    }


    /**
     * Return <code>true</code> if <code>String</code> object is alphanumeric. Embedded spaces will not fail the test.
     * @param  strVal                        value to test for alphanumeric content.
     * @param  strAllow                      list of extra characters that should be allowed in the string
     * @return                               <code>true</code> if <code>strVal</code> is alphanumeric, <code>false</code> otherwise.
     */
    public static boolean isAlphanumeric( String strVal, String strAllow ) {
       if (strVal == null) {
           return false;
       }

       if (strAllow == null) {
           strAllow = "";
       }

       // scan string until a non alphanumeric character is found.
       int         nLength = strVal.length();
       char        c;
       for (int i=0; i<nLength; i++) {
          c = strVal.charAt(i);
          // isLetterOrDigit accepts Unicode digits as well as 0-9; the other rules are as in
          // isAlphabetical.
          if (!Character.isLetterOrDigit( c ) && !Character.isSpaceChar( c ) && strAllow.indexOf( c ) < 0) {
             return false;
          }
       }

       return true;
    }


	/**
     * Requires the value to be set on a specific field not to exceed a certain length.
     * @param strValue                       field value to check for size
     * @param nFieldCode                     the index of the field to check.
     * @param nMaxSize                       maximum allowed size of the field value ( non negative )
     */
    protected void maxLength( String strValue, int nFieldCode, int nMaxSize ) {
        // Length is counted in UTF-16 chars of the untrimmed value, so trailing spaces count. The
        // limit is passed as the error's extra info, such as "35".
        if (strValue != null && strValue.length() > nMaxSize  ) {
           addError( nFieldCode, FormError.ERROR_TOO_LONG, ""+nMaxSize );
        }
    }


	/**
     * Requires the value to be set on a specific field to be at least some length otherwise the specified error code is applied.
     * @param strValue                       field value to check for size
     * @param nFieldCode                     the index of the field to check.
     * @param nMinSize                       minimum allowed size of the field value ( non negative )
     */
    protected void minLength( String strValue, int nFieldCode, int nMinSize ) {
        if (strValue != null && strValue.length() < nMinSize  ) {
           addError( nFieldCode, FormError.ERROR_TOO_SHORT, ""+nMinSize );
        }
    }


	/**
     * Requires the value to be set on a specific field not to exceed a certain maximum  value.
     * @param    val                         field value to check for maximum allowed value
     * @param    nFieldCode                  the index of the field to check.
     * @param    nMax                        maximum allowed value of the field value
     */
    protected void maxValue( Integer val, int nFieldCode, int nMax ) {
        if (val != null && val.intValue() > nMax  ) {
           addError( nFieldCode, FormError.ERROR_TOO_BIG, ""+nMax );
        }
    }


    /**
     * Requires the value to be set on a specific field not to exceed a certain maximum value.
     * @param    fVal                        field value to check for maximum allowed value
     * @param    nFieldCode                  the index of the field to check.
     * @param    fMax                        maximum allowed value of the field value
     */
    protected void maxValue( Double fVal, int nFieldCode, double fMax ) {
        if (fVal != null && fVal.doubleValue() > fMax  ) {
           // The limit is formatted with the application default format, not this form's
           // frmtDouble. With the initial default, 1000 gives "1000.00".
           addError( nFieldCode, FormError.ERROR_TOO_BIG, formatDouble(fMax) );
        }
    }


	/**
     * Requires the value to be set on a specific field not to exceed a certain maximum date.
     * @param    dtVal                       field date to check for maximum allowed date
     * @param    nFieldCode                  the index of the field to check.
     * @param    dtMax                       maximum allowed date of the field value
     */
    protected void maxValue( Date dtVal, int nFieldCode, Date dtMax ) {
        // after() is strict, so a date equal to dtMax passes, and a null dtMax turns the check
        // off. The extra info uses the application default date format, such as "31/12/2001" with
        // the initial pattern.
        if (dtVal != null && dtMax != null && dtVal.after( dtMax )  ) {
           addError( nFieldCode, FormError.ERROR_TOO_BIG, formatDate(dtMax) );
        }
    }


	/**
     * Requires the value to be set on a specific field not to exceed a certain maximum value.
     * @param val                            field integer value to check for maximum allowed value
     * @param nFieldCode                     the index of the field to check.
     * @param lMax                           maximum allowed value of the field value
     */
    protected void maxValue( Long val, int nFieldCode, long lMax ) {
        if (val != null && val.longValue() > lMax  ) {
           addError( nFieldCode, FormError.ERROR_TOO_BIG, ""+lMax );
        }
    }


	/**
     * Requires the value to be set on a specific field not to be below a certain minimum value.
     * @param    intVal                      field value to check for minimum allowed value
     * @param    nFieldCode                  the index of the field to check.
     * @param    nMin                        minimum allowed value of the field value
     */
    protected void minValue( Integer intVal, int nFieldCode, int nMin ) {
        if (intVal != null && intVal.intValue() < nMin) {
           addError( nFieldCode, FormError.ERROR_TOO_SMALL, ""+nMin );
        }
    }


    /**
     * Requires the value to be set on a specific field not to be below a certain minimum value.
     * @param val                              field Long to check for minimum allowed value
     * @param nFieldCode                       the index of the field to check.
     * @param lMin                             minimum allowed value of the field value
     */
    protected void minValue( Long val, int nFieldCode, long lMin ) {
        if (val != null && val.longValue() < lMin  ) {
           addError( nFieldCode, FormError.ERROR_TOO_SMALL, ""+lMin );
        }
    }


	/**
     * Requires the value to be set on a specific field not to be below a certain minimum value.
     * @param fVal                         field value to check for minimum allowed value
     * @param nFieldCode                   the index of the field to check.
     * @param fMin                         minimum allowed value of the field value
     */
    protected void minValue( Double fVal, int nFieldCode, double fMin ) {
        if (fVal != null && fVal.doubleValue() < fMin  ) {
           addError( nFieldCode, FormError.ERROR_TOO_SMALL, formatDouble(fMin) );
        }
    }


	/**
     * Requires the value to be set on a specific field not to be before a certain minimum date.
     * @param dtVal                          field date to check for minimum allowed date
     * @param nFieldCode                     the index of the field to check.
     * @param dtMin                          minimum allowed date of the field value
     */
    protected void minValue( Date dtVal, int nFieldCode, Date dtMin ) {
        // before() is strict, so a date equal to dtMin passes, and a null dtMin turns the check
        // off.
        if (dtVal != null && dtMin != null && dtVal.before( dtMin )) {
           addError( nFieldCode, FormError.ERROR_TOO_SMALL, formatDate(dtMin) );
        }
    }


    /**
     * Returns null if the supplied <code>String</code> is null, empty or whitespace, else the trimmed value
     * of the supplied <code>String</code> argument.
     * @param strVal                         the String that has to be trimmed
     * @return                               the trimmed string else null if string is empty
     */
    protected String parseString( String strVal ) {
        // The trimmed text is returned, so " abc " becomes "abc" and a blank value becomes null.
        return (strVal == null || strVal.trim().equals("")) ? null : strVal.trim();
    }


	/**
     * Returns date version of the supplied <code>String</code>. If null or empty, or if the <code>String</code> is not parseable
     * then <code>null</code> is returned; an unparseable value also adds an invalid format error.
     *
     * @param strValue                       the <code>String</code> to parse
     * @param nField                         the index of the field being parsed
     * @return                               the date version of the <code>String</code>
     */
    protected Date parseDate( String strValue, int nField ) {
        Date dt = null;
        boolean bSoFarSoGood = true;

        // Only null and "" return without an error. Whitespace-only input always ends as an
        // invalid format error, so passing values through parseString first avoids that.
        if (strValue == null || strValue.length() == 0) {
            return null;
        }

        // the year part must be written with four digits
        if (strValue.substring(strValue.lastIndexOf("/")+1, strValue.length()).length() != 4) {
            bSoFarSoGood = false;
        } else {
	        try {
                ParsePosition pp = new ParsePosition(0);
	           dt = frmtDate.parse( strValue, pp );
			   // Parsing with a ParsePosition does not throw and may stop early. The value is
			   // accepted only when every character was consumed, so an unparseable string (index
			   // left at 0) or leftover text adds the error.
			   bSoFarSoGood = pp.getIndex() == strValue.length();
	        }
	        catch( Exception exParse ) {}
		}
		
		if (!bSoFarSoGood) {
              this.addError( nField, FormError.ERROR_INVALID_FORMAT, strValue );
        }

        return dt;
    }


	/**
     * Returns date version of the supplied <code>String</code>, setting the leniency of this form's date format first.
     * If null or empty, or if the <code>String</code> is not parsable
     * then <code>null</code> is returned; an unparseable value also adds an invalid format error.
     * @param  strValue                      the <code>String</code> to parse
     * @param  nField                        the index of the field being parsed
     * @param  bLenient                      leniency to set on this form's date format
     * @return                               the date version of the <code>String</code>
     */
    protected Date parseDate( String strValue, int nField, boolean bLenient ) {
		// The leniency stays set on frmtDate afterwards, so later calls of the two-argument
		// parseDate use it too. If setDateFormat was given a format, that same object is changed,
		// not a copy.
		frmtDate.setLenient(bLenient);
        Date dt = null;
        boolean bSoFarSoGood = true;

        if (strValue == null || strValue.length() == 0) {
            return null;
        }
		
        // the year part must be written with four digits
        if (strValue.substring(strValue.lastIndexOf("/")+1, strValue.length()).length() != 4) {
           bSoFarSoGood = false;
        } else {
	        try {
                ParsePosition pp = new ParsePosition(0);
	           dt = frmtDate.parse( strValue, pp );
			   bSoFarSoGood = pp.getIndex() == strValue.length();
	        }
	        catch( Exception exParse ) {}
		}
		
		if (!bSoFarSoGood) {
              this.addError( nField, FormError.ERROR_INVALID_FORMAT, strValue );
        }

        return dt;
    }


	/**
     * Returns integer version of the supplied <code>String</code>. If null or empty, or if the <code>String</code> is not parseable
     * then <code>null</code> is returned; an unparseable value also adds an invalid format error.
     *
     * @param strValue                       the <code>String</code> to parse
     * @param nField                         the index of the field being parsed
     * @return                               the integer version of the <code>String</code>, or null if none exists
     */
    protected Integer parseInteger( String strValue, int nField ) {
            if( strValue == null || strValue.length() == 0) {
                return null;
            }

            Integer nVal = null;
            try {
                // There is no trimming, so " 12" is an invalid format, as is a value outside the
                // int range such as "3000000000". In both cases null is returned.
                nVal = Integer.valueOf( strValue );
            }
            catch( Exception exParse ) {

              this.addError( nField, FormError.ERROR_INVALID_FORMAT, strValue );
            }

            return nVal;
    }


	
    /**
     * Returns <code>Double</code> version of the supplied <code>String</code>. If null or empty, or if the <code>String</code> is not parseable
     * then <code>null</code> is returned; an unparseable value also adds an invalid format error.
     *
     * @param strValue                       the <code>String</code> to parse
     * @param nField                         the index of the field being parsed
     * @return                               the <code>Double</code> version of the <code>String</code>, or null if none exists
     */
    protected Double parseDouble( String strValue, int nField ) {
            if( strValue == null || strValue.length() == 0) {
                return null;
            }

            Double doubleVal = null;
            try {
                // Double.valueOf trims whitespace and accepts forms such as "1e3", "NaN" and
                // "Infinity". NaN then passes minValue and maxValue, since every comparison with
                // it is false. Locale separators are not read, so "1234,50" is an invalid format.
                doubleVal = Double.valueOf( strValue );
            }
            catch( Exception exParse ) {

              this.addError( nField, FormError.ERROR_INVALID_FORMAT, strValue );
            }

            return doubleVal;
    }


	/**
     * Returns long version of the supplied <code>String</code>. If null or empty, or if the <code>String</code> is not parseable
     * then <code>null</code> is returned; an unparseable value also adds an invalid format error.
     * @param strValue                       the <code>String</code> to parse
     * @param nField                         the index of the field being parsed
     * @return                               the long version of the <code>String</code>, or null if none exists
     */
    protected Long parseLong( String strValue, int nField ) {
            if( strValue == null || strValue.length() == 0) {
                return null;
            }

            Long lVal = null;
            try {
                // The rules are the same as in parseInteger, but bounded by the long range.
                lVal = Long.valueOf( strValue );
            }
            catch( Exception exParse ) {

              this.addError( nField, FormError.ERROR_INVALID_FORMAT, strValue );
            }

            return lVal;
    }


	/**
     * Formats supplied <code>Date</code> using this form's date format.
     * @param dtVal                          the date to format
     * @return                               formatted <code>String</code>. Returns <code>null</code> if there is no date present.
     */
    protected String internalFormatDate( Date dtVal ) {
       // This uses this form's format, which may differ from the static default that formatDate(
       // Date ) uses.
       return formatDate( dtVal, frmtDate );
    }


    /**
     * Formats supplied <code>Date</code> using application default date format. Access to the shared default
     * formatter is synchronized as formatters are not thread safe.
     * @param dtVal                          the date to format
     * @return                               formatted <code>String</code>. Returns <code>null</code> if there is no date present.
     */
    public static String formatDate( Date dtVal ) {
        // The default is one shared static formatter, and DateFormat keeps state while formatting,
        // hence the lock.
        synchronized (frmtDefaultDate) {
            return formatDate( dtVal, frmtDefaultDate );
        }
    }


   /**
     * Formats supplied <code>Date</code> using the supplied date format.
     * @param dtVal                          the date to format
     * @param frmtDate                       the format to use
     * @return                               formatted <code>String</code>. Returns <code>null</code> if there is no date present.
     */
    private static String formatDate( Date dtVal, DateFormat frmtDate ) {
       if (dtVal == null) {
           return null;
       }

       if (frmtDate == null) {
           // A null date has already returned null above, so only a non-null date with a null
           // format throws.
           throw new IllegalArgumentException();
       }

       return frmtDate.format( dtVal );
    }


	/**
     * Formats supplied <code>Double</code> using this form's double format.
     * @param dblVal                         the double to format
     * @return                               formatted <code>String</code>. Returns <code>null</code> if there is no Double present.
     */
    public String internalFormatDouble( Double dblVal ) {
       if (dblVal == null) {
           return null;
       }
       return formatDouble( dblVal.doubleValue(), frmtDouble );
    }


    /**
     * Formats supplied double using this form's double format.
     * @param fVal                           the double to format
     * @return                               formatted <code>String</code>.
     */
    public String internalFormatDouble( double fVal ) {
       return formatDouble( fVal, frmtDouble );
    }


    /**
     * Formats supplied double using application default double format.
     * @param dblVal                         the double to format
     * @return                               formatted <code>String</code>. Returns <code>null</code> if there is no Double present.
     */
    public static String formatDouble( Double dblVal ) {
       if (dblVal == null) {
           return null;
       }
       return formatDouble(dblVal.doubleValue());
    }


	/**
     * Formats supplied double using application default double format. Access to the shared default
     * formatter is synchronized as formatters are not thread safe.
     * @param fVal                           the double to format
     * @return                               formatted <code>String</code>.
     */
    public static String formatDouble( double fVal ) {
        // The lock is held for the same reason as in formatDate( Date ): one shared NumberFormat
        // instance.
        synchronized( frmtDefaultDouble ) {
            return formatDouble( fVal, frmtDefaultDouble );
        }
    }


	/**
     * Formats supplied double using the supplied number format.
     * @param dblVal                         the double to format
     * @param frmtDouble                     the format to use
     * @return                               formatted <code>String</code>.
     */
    private static String formatDouble( double dblVal, NumberFormat frmtDouble ) {
       if (frmtDouble == null) {
           throw new IllegalArgumentException();
       }
       return frmtDouble.format( dblVal );
    }

    /**
     * Calculate the start of the current Tax Year as a date, relative to this form's "today" date.
     * The tax year starts on the 6th of April up to and including 2001 and on the 1st of January from 2002.
     *
     * @return                               the start of the tax year
     * @see                                  #getStartOfTaxYear( Date )
     */
    public Date getStartOfTaxYear( ) {
       // This uses the form's "today", which stays at the construction time until setTodaysDate is
       // called again.
       return getStartOfTaxYear( dtNow );
    }

   /**
    * Calculate the start of the Tax Year containing the supplied date.
    * The tax year starts on the 6th of April up to and including 2001 and on the 1st of January from 2002.
    * 
    * @param dtToday the date to find the tax year of
    * @return Date  the start of the tax year, or <code>null</code> if no date is supplied
    */
   public static Date getStartOfTaxYear( Date dtToday ) {
		// A null date yields null; it does not fall back to "now".
		if ( dtToday == null ) return null;
		// Both calendars use the default time zone, so year, month and day are read in that zone.
		Calendar today     = Calendar.getInstance();
		Calendar taxyear = Calendar.getInstance();	
		today.setTime(dtToday);
		// Clearing first zeroes the time fields, so the result is midnight of the start day rather
		// than carrying over the current time of day.
		taxyear.clear();  
		int nToday = today.get(Calendar.YEAR);
		int nMonth = today.get(Calendar.MONTH);
                int nDay   = today.get(Calendar.DAY_OF_MONTH);
                // The tax year start depends on the year of the given date. From 2002 it is 1
                // January of that year, so 15/07/2003 gives 01/01/2003 and 01/01/2002 gives
                // 01/01/2002. Up to 2001 it is 6 April: 05/04/2001 gives 06/04/2000, 06/04/2001
                // gives 06/04/2001 and 31/12/2001 gives 06/04/2001.
                if ( nToday >= 2002 )  
			taxyear.set( nToday, Calendar.JANUARY,  1);
		else if ( nMonth <= Calendar.APRIL && ( nMonth != Calendar.APRIL || nDay <6) ) 
			taxyear.set( nToday-1, Calendar.APRIL, 6);
		else taxyear.set( nToday, Calendar.APRIL, 6);
		return taxyear.getTime();
   }
}
