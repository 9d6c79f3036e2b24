/*
 * Checked exception whose message names a rejected registration as entity/account type/sequence;
 * the two-argument form uses sequence 1.
 */
package ie.ixtetec.exceptions;

public class InvalidRegistrationException extends Exception {
    public InvalidRegistrationException() {
    }

    public InvalidRegistrationException(String sIdEntity, int nCdTypeAcct) {
        this(sIdEntity, nCdTypeAcct, 1);
    }

    public InvalidRegistrationException(String sIdEntity, int nCdTypeAcct, int nIdTypeSeq) {
        super("Invalid registration: " + sIdEntity + '/' + nCdTypeAcct + '/' + nIdTypeSeq);
    }
}
