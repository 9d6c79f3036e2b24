package ie.ixtetec.rfa;

import java.io.Serializable;

/**
 * Encapsulates warnings associated to <code>Form</code> objects.
 */
public class FormWarning implements Serializable {

    /**
     * Warning code relating to the <em>type</em> of warning that occurred.
     */
    int nWarningCode;

    /**
     * Additional information that might be of use when rendering a warning message
     */
    String sExtraInfo;

    /**
     * Construct a warning based on a warning code without any added info associated with it.
     *
     * @param  nWarningCode                <code>Form</code> warning code.
     */
    public FormWarning( int nWarningCode ) {
        this( nWarningCode, null );
    }


    /**
     * Construct a warning based on a warning code with added info associated with it.
     *
     * @param  nWarningCode                <code>Form</code> warning code.
     * @param  sExtraInfo                  extra message packet.
     */
    public FormWarning( int nWarningCode, String sExtraInfo ) {
        this.nWarningCode = nWarningCode;
        this.sExtraInfo   = sExtraInfo;
    }


    /** Assigns the warning code to the supplied integer.*/
    public void setWarningCode( int nWarningCode ) { this.nWarningCode = nWarningCode; }


    /** Returns the warning code.*/
    public int  getWarningCode() { return nWarningCode; }


    /** Sets the extra information associated with the warning to the supplied argument.*/
    public void setExtraInfo( String sInfo ) { this.sExtraInfo = sInfo; }


    /** Gets the additional information associated with the warning.*/
    public String getExtraInfo( ) { return sExtraInfo; }


    /**
     * Method to see if the instance of the <code>Object</code> is equal to the reference <code>Object</code>.
     * @param    obj                         <code>Object</code> to compare to reference <code>Object</code>
     * @return   boolean                     <code>true</code> if <code>Object</code> passed in is of the same class
     *                                       and has the same warning code, else <code>false</code>.
     */
    public boolean equals( Object obj ) {
        // Only class and warning code are compared. Form.addWarning relies on this to drop a
        // repeated warning whatever its extra info, and the cast runs only after the class check
        // has passed.
        return (obj == null)? false : getClass().equals(obj.getClass()) && nWarningCode == ((FormWarning)obj).nWarningCode ;
    }
}
