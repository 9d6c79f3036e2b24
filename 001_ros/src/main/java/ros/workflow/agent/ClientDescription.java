package ros.workflow.agent;

import java.io.Serializable;
import java.util.Collection;

/**
 * A client of an agent: the name and the client's tax registrations
 * (ros.services.data.AccountRegistration).
 */
public class ClientDescription implements Serializable
{
    private String sName;
    private Collection taxRegistrations;

    public ClientDescription(String sName, Collection taxRegistrations)
    {
        this.sName = sName;
        this.taxRegistrations = taxRegistrations;
    }

    public String getName()
    {
        return sName;
    }

    public Collection getTaxRegistrations()
    {
        return taxRegistrations;
    }
}
