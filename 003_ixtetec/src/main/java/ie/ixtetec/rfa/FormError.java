package ie.ixtetec.rfa;

import java.io.Serializable;

/**
 * Encapsulates errors associated to <code>Form</code>.
 */
public class FormError implements Serializable {

    // error type definitions
    public static final int ERROR_REQUIRED       = 1,
                            ERROR_INVALID_FORMAT = 2,
                            ERROR_TOO_BIG        = 3,
                            ERROR_TOO_SMALL      = 4,
                            ERROR_TOO_LONG       = 5,
                            ERROR_TOO_SHORT      = 6,
                            ERROR_USER_DEFINED   = 100;

    /**
     * Form code furnished by the Form to which this error applies.
     */
    int nFieldCode;

    /**
     * Error code relating to the <em>type</em> of error that occurred with the associated field.
     */
    int nErrorCode;

    /**
     * Additional information that might be of use when rendering an error message
     */
    String sExtraInfo;

    /**
     * Construct an error with undefined field and error codes ( -1 ) and no extra information.
     */
    public FormError() {
        // -1 marks undefined codes. Form.addError( int, int, String ) needs a no-argument
        // constructor like this one and sets the codes afterwards.
        this( -1, -1, null );
    }

    /**
     * Construct an error based on <code>Form</code> related field and associated error code where
     * the error relates to the field but doesn't have any added info associated with it.
     *
     * @param  nFieldCode                <code>Form</code> field code of invalid field.
     * @param  nErrorCode                error that applies to invalid field.
     */
    public FormError( int nFieldCode, int nErrorCode ) {
        this( nFieldCode, nErrorCode, null );
    }


    /**
     * Construct an error based on <code>Form</code> related field and associated error code with
     * added info associated with it.
     *
     * @param  nFieldCode                <code>Form</code> field code of invalid field.
     * @param  nErrorCode                error that applies to invalid field.
     * @param  sExtraInfo                extra message packet.
     */
    public FormError( int nFieldCode, int nErrorCode, String sExtraInfo ) {
        this.nFieldCode   = nFieldCode;
        this.nErrorCode   = nErrorCode;
        this.sExtraInfo   = sExtraInfo;
    }

    /**
     * Assigns instance of <code>Form</code> code field with int related to a particular <code>Form</code> field.
     * @param nFieldCode                      int related to a public constant in an instance of a <code>Form</code>.
     */
    public void setFieldCode( int nFieldCode ) { this.nFieldCode = nFieldCode; }

    /**  Returns the <code>Form</code> code field as an int related to a particular <code>Form</code> field. */
    public int  getFieldCode() { return nFieldCode; }

    /** Assigns the error code to the supplied integer.*/
    public void setErrorCode( int nErrorCode ) { this.nErrorCode = nErrorCode; }

    /** Returns the error code.*/
    public int  getErrorCode() { return nErrorCode; }

    /** Sets the extra information associated with the error to the supplied argument.*/
    public void setExtraInfo( String sInfo ) { this.sExtraInfo = sInfo; }

    /** Gets the additional information associated with the error.*/
    public String getExtraInfo( ) { return sExtraInfo; }

    /**
     * Method to see if the instance of the <code>Object</code> is equal to the reference <code>Object</code>.
     * @param    obj                         <code>Object</code> to compare to reference <code>Object</code>
     * @return   boolean                     <code>true</code> if <code>Object</code> passed in is of the same class
     *                                       and has the same field and error codes, else <code>false</code>.
     */
    public boolean equals( Object obj ) {
        // The classes must match exactly, so a subclass instance never equals a plain FormError.
        // sExtraInfo is not compared, so (3, ERROR_TOO_BIG, "10") equals (3, ERROR_TOO_BIG, "20").
        // The casts run only after the class check has passed.
        return (obj == null)? false : getClass().equals(obj.getClass()) && nFieldCode == ((FormError)obj).nFieldCode && nErrorCode == ((FormError)obj).nErrorCode;
    }
}
