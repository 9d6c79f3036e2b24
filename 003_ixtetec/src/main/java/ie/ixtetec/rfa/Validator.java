package ie.ixtetec.rfa;

import java.io.Serializable;

/**
 * Allows validation logic to be partitioned into several independent logical tasks. To ensure thread safety any
 * <code>Form</code> specific details <em>MUST</em> be passed in as arguments to the interface methods.
 */
public interface Validator extends Serializable {


    /**
     * Validation function to see if the transaction values of a <code>Form</code> are valid.
	 *
     * @param form                           a <code>Form</code> object that represents a transaction
     * @param bValidate                      the validation mode passed to <code>Form.validate( boolean )</code>
     * @return                               <code>true</code> if the remaining validators should be run, else <code>false</code>
     * @throws ValidationException           if application unable to validate user data
     */
    public boolean validate( Form form, boolean bValidate ) throws ValidationException;
}
