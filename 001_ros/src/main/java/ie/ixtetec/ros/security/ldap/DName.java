package ie.ixtetec.ros.security.ldap;

import java.util.Iterator;

import javax.naming.InvalidNameException;
import javax.naming.ldap.LdapName;
import javax.naming.ldap.Rdn;

/**
 * A distinguished name such as "CN=Joe Bloggs,OU=1234567T,O=Revenue,C=IE", read part by part.
 */
public class DName
{
    private LdapName ldapName;

    public DName(String sName)
    {
        try
        {
            ldapName = new LdapName(sName);
        }
        catch (InvalidNameException e)
        {
            throw new IllegalArgumentException("Not a distinguished name: " + sName);
        }
    }

    /**
     * The value of the first OU part, or null if the name has none.
     */
    public String getOrganisationalUnit()
    {
        for (Iterator it = ldapName.getRdns().iterator(); it.hasNext(); )
        {
            Rdn rdn = (Rdn)it.next();
            if (rdn.getType().equalsIgnoreCase("OU"))
                return rdn.getValue().toString();
        }
        return null;
    }
}
