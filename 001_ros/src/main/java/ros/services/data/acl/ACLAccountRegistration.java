package ros.services.data.acl;

import ie.ixtetec.service.data.AccountPK;

import java.io.Serializable;

import ros.utils.Log;

/**
 * Used for passing information about an entity or sole trader.
 * It is only a container.
 */
public class ACLAccountRegistration extends AccountPK implements Serializable {
    /** Log instance for the class */
    private static Log log = Log.getLog(ACLAccountRegistration.class);
    public String sCustomerName;
    public String idEntity;


    /**
     * Both added fields start as empty strings rather than null, so toString never prints null for
     * them.
     */
    public ACLAccountRegistration() {
        super();
        this.sCustomerName = "";
        this.idEntity = "";
    }

    /**
     * The two added fields are copied by reference. The inherited part is handed to the superclass
     * copy constructor.
     */
    public ACLAccountRegistration(ACLAccountRegistration another) {
        super(another);
        this.sCustomerName = another.sCustomerName;
        this.idEntity = another.idEntity;
    }


    /**
     * Returns a string representation of the object.  String is of the format
     * name=value for each property.  One value per line.
     * @return a string representation of the object.
     */
    public String toString() {
        StringBuffer sb = new StringBuffer();

        // Inherited fields come first, then idEntity and sCustomerName, each on its own line.
        sb.append(super.toString())
        .append("\nidEntity=").append(this.idEntity)
        .append("\nsCustomerName=").append(this.sCustomerName);

        return sb.toString();
    }

    public static void main(String[] args) {
        ACLAccountRegistration accountregistration = new ACLAccountRegistration();
        log.debug("ros.services.data.acl.ACLAccountRegistration" + accountregistration.toString());

    }


}
