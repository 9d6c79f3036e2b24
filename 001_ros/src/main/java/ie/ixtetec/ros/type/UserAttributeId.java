/*
 * Composite key pairing an int internal id with a UserAttributeType. equals compares the ids
 * numerically and the types by reference, and hashCode adds the type's hash to the id.
 */
package ie.ixtetec.ros.type;

import java.io.Serializable;

public class UserAttributeId implements Serializable {

    private int idInternal;
    
    private UserAttributeType userAttributeType;

    public UserAttributeId() {

    }
    
    public UserAttributeId(int idInternal, UserAttributeType userAttributeType) {
        this.idInternal = idInternal;
        this.userAttributeType = userAttributeType;
    }

    @Override
    public boolean equals(Object other) {
        if ((this == other)){
            return true;
        }
        if ((!(other instanceof UserAttributeId))){
            return false;
        }   
        // The ids are compared first, then the types; for example, (42, NCTS_USER) equals another
        // (42, NCTS_USER) but not (42, NON_PAYING_TAIN), and two keys with a null type and the
        // same id are equal.
        UserAttributeId bal = (UserAttributeId) other;
        if (bal.getIdInternal() != this.getIdInternal()) {
            return false;
        } else {
            if (bal.getUserAttributeType() != this.getUserAttributeType()) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public int hashCode() {
        // The int sum can overflow and wrap around, which only changes the hash value; a null type
        // adds 0, so (42, null) hashes to 42.
        return ((this.getUserAttributeType() == null) ? 0 : this.getUserAttributeType().hashCode()) +
            this.getIdInternal();
    }

    public int getIdInternal() {
        return idInternal;
    }

    public void setIdInternal(int idInternal) {
        this.idInternal = idInternal;
    }

    public UserAttributeType getUserAttributeType() {
        return userAttributeType;
    }

    public void setUserAttributeType(UserAttributeType userAttributeType) {
        this.userAttributeType = userAttributeType;
    }
    
}
