/*
 * Value object for a business-rule error: an integer code, a key saying what it applies to (GLOBAL
 * when none is given) and optional extra strings. Equality and hashing use only code and key.
 * ErrorContext groups instances by key, and Warning reuses the whole class.
 */
package ie.ixtetec.pipeline.validation;

import java.io.Serializable;

import org.apache.commons.lang.ArrayUtils;

// ----------------------------------------------------------------
//  CLASS DEFINITION
// ----------------------------------------------------------------

/**
 * Represents a business rule exception.
 */
public class Error implements Serializable {


    // -------------------------------------- STATICS

    public static final Object GLOBAL = new Integer(-1);


    // -------------------------------------- ATTRIBUTES

    private int nCode;
    private Object key;
    private String[] extraInfo;


    // -------------------------------------- CONSTRUCTORS

    public Error(int nErrorCode) {
        // Every error built without a key shares the GLOBAL key, so all of them land under one
        // entry in ErrorContext.
        this(GLOBAL,nErrorCode,null);
    }



    public Error(Object key, int nErrorCode) {
        this(key,nErrorCode,null);
    }

    public Error(int nErrorCode, String[] extraInfo) {
        this(GLOBAL,nErrorCode,extraInfo);
    }

   public Error(Object key, int nErrorCode, String[] extraInfo) {
       this.key = key;
       this.nCode = nErrorCode;
       this.extraInfo = extraInfo;
   }


    // --------------------------------------  ACESSING METHODS

    public final void setExtraInfo(String[] extraInfo) {
        this.extraInfo = extraInfo;
    }

    public final String[] getExtraInfo() {
        return extraInfo;
    }

    public final Object getKey() {
        return key;
    }

    public final int getCode() {
        return nCode;
    }


    public final void setKey(Object object) {
        key = object;
    }

    public final void setCode(int nErrorCode) {
        this.nCode = nErrorCode;
    }


    // --------------------------------------  REQUIRED METHODS

    /**
     * Tests if the given object is equivalent to this object.
     */
    public final boolean equals( Object obj ) {
        // extraInfo is ignored, so two errors with code 5 and key "amount" are equal even when
        // their extra info differs. Because Warning extends Error, a Warning can equal an Error
        // with the same code and key. The key must be non-null here and in hashCode.
        if ( obj != null && obj instanceof Error ) {
            Error rh = (Error)obj;
            return this.getCode() == rh.getCode() &&
                this.getKey().equals( rh.getKey() );
        }
        return false;
    }

    /**
     * Generates a suitable string representation for debugging purposes.
     */
    public final String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("Key: ").append(key).append(", ");
        sb.append("Error code: ").append(nCode).append(", ");
        // ArrayUtils renders a null array as "{}" rather than failing.
        sb.append("Extra info: ").append(ArrayUtils.toString(extraInfo));
        return sb.toString();
    }

    /**
     * Generates a suitable hash code.
     */
    public final int hashCode() {
        // This stays consistent with equals because it uses only code and key. For example, code 5
        // with GLOBAL (hash -1) gives 5 ^ -1 = -6.
        return nCode ^ key.hashCode();
    }

}
