/*
 * Immutable record of one permission a user has on one registration of a tax: the constructor
 * fixes the tax name, registration and permission code, and the getters only read them back.
 */
package ros.workflow.admin;

import java.io.Serializable;

/**
 * What a user may do for one registration of a tax: view, prepare or file.
 */
public class RegistrationPermissionDetail implements Serializable
{
    /**
     * Permission codes. The constructor accepts any int, so a value other than these is stored
     * unchanged.
     */
    public static final int VIEW    = 0;
    public static final int FILE    = 2;

    private String sTaxName;
    private String sRegistration;
    private int nPermission;

    public RegistrationPermissionDetail(String sTaxName, String sRegistration, int nPermission)
    {
        this.sTaxName = sTaxName;
        this.sRegistration = sRegistration;
        this.nPermission = nPermission;
    }

    public String getTaxName()
    {
        return sTaxName;
    }

    public String getRegistration()
    {
        return sRegistration;
    }

    public int getPermission()
    {
        return nPermission;
    }
}
