/*
 * Composite key that pairs an account type with an integer form type code. It overrides equals and
 * hashCode so that two separately built instances with the same pair find each other in hash-based
 * collections.
 */
package ie.ixtetec.ros.type;

import ie.ixtetec.type.AccountType;

import java.io.Serializable;

public class AccountFormId implements Serializable {

    private AccountType accountType;
    private int cdTypeForm;

    public AccountFormId() {

    }

    public AccountFormId(AccountType accountType, int cdTypeForm) {
        this.accountType = accountType;
        this.cdTypeForm = cdTypeForm;
    }

    /**
     * The form codes are compared first, then the account types by reference with !=, so two keys
     * that both hold a null account type and the same code count as equal.
     */
    @Override
    public boolean equals(Object other) {
        if ((this == other)){
            return true;
        }
        if ((!(other instanceof AccountFormId))){
            return false;
        }
        AccountFormId bal = (AccountFormId) other;
        if (bal.getCdTypeForm() != this.getCdTypeForm()) {
            return false;
        } else {
            if (bal.getAccountType() != this.getAccountType()) {
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * Adds the form code to the account type's hash, using 0 for a null type; for example, code 7
     * with a null type hashes to 7.
     */
    @Override
    public int hashCode() {
        return this.getCdTypeForm() +
                ((this.getAccountType() == null) ? 0 : this.getAccountType().hashCode());
    }

    public AccountType getAccountType() {
        return accountType;
    }

    public void setAccountType(AccountType accountType) {
        this.accountType = accountType;
    }

    public int getCdTypeForm() {
        return cdTypeForm;
    }

    public void setCdTypeForm(int cdTypeForm) {
        this.cdTypeForm = cdTypeForm;
    }

}
