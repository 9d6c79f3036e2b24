/*
 * JAXB binding of an account as three child elements, IdInternal, AccountSequence and AccountType,
 * always written in that order. Field access means the annotations on the fields, not the
 * accessors, decide the mapping.
 */
package ie.ixtetec.om.messaging.ros.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * An account: internal id, sequence and type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AccountId", propOrder = {
    "idInternal",
    "accountSequence",
    "accountType"
})
public class AccountId {

    // Primitive ints are always written, and stay 0 when their element is missing on input.
    @XmlElement(name = "IdInternal")
    protected int idInternal;
    @XmlElement(name = "AccountSequence")
    protected int accountSequence;
    // required only shapes a generated schema; unmarshalling without a schema does not reject a
    // missing element and leaves the field null.
    @XmlElement(name = "AccountType", required = true)
    protected AccountType accountType;

    public int getIdInternal() {
        return idInternal;
    }

    public void setIdInternal(int value) {
        this.idInternal = value;
    }

    public int getAccountSequence() {
        return accountSequence;
    }

    public void setAccountSequence(int value) {
        this.accountSequence = value;
    }

    public AccountType getAccountType() {
        return accountType;
    }

    public void setAccountType(AccountType value) {
        this.accountType = value;
    }

}
