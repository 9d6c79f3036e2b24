/*
 * Serializable entity whose only state is its UserAttributeId, which pairs an internal id with an
 * attribute type.
 */
package ie.ixtetec.ros.type;

import java.io.Serializable;

public class UserAttribute implements Serializable {

    private UserAttributeId id;

    public UserAttributeId getId() {
        return id;
    }

    public void setId(UserAttributeId id) {
        this.id = id;
    }
}
