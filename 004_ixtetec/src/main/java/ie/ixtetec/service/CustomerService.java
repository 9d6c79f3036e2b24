package ie.ixtetec.service;

import ie.ixtetec.logging.Log;
import ie.ixtetec.service.data.AccountPK;
import ie.ixtetec.service.sql.Statement;
import ros.services.ServiceException;
import ie.ixtetec.util.StringUtils;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Static methods for accessing Customer Services on NCIN.
 *
 *
 */
public class CustomerService
{
    private static final Log log = Log.getLog(CustomerService.class);

    private static final Statement SQL_GET_REGISTRATION = new Statement("SQL_GET_REGISTRATION",
        "SELECT ID_INTERNAL, ID_TYPE_SEQ, CD_TYPE_ACCT FROM TBID WHERE ID_ENTITY = ? AND CD_TYPE_ACCT = ?");

    private static final Statement SQL_GET_CUSTOMER_NAME = new Statement("GET_CUSTOMER_NAME",
        "SELECT nm_first, nm_entity, nm_title, nm_suffix FROM tbname WHERE id_internal = ? AND cd_type_name = 1 AND dt_effect <= ? AND dt_end >= ?");

    /**
     * Looks up the unique identifier for the account based on the Registration number and Registration Type.
     *
     * @see #SQL_GET_REGISTRATION
     */
    public static AccountPK getRegistration(String sIdEntity, int nCdTypeAcct) throws ServiceException
    {
        return getRegistration(sIdEntity, nCdTypeAcct, null);
    }

    /**
     * Looks up the unique identifier for the account based on the Registration number and Registration Type.
     *
     * @see #SQL_GET_REGISTRATION
     */
    public static AccountPK getRegistration(String sIdEntity, int nCdTypeAcct, String sConnectionID)
        throws ServiceException
    {
        AccountPK oAccountPK = null;

        Statement st = null;

        try
        {
            // The number is normalised by ServiceUtils.formatIdEntity for the account type before
            // the query. This lets callers pass an "IE" prefix or omit leading zeros.
            st = SQL_GET_REGISTRATION.forArguments(new Object[] { ServiceUtils.formatIdEntity(nCdTypeAcct, sIdEntity),
                new Integer(nCdTypeAcct) });
            ResultSet rs = st.select(sConnectionID);
            // Only the first matching row is read. No row returns null rather than throwing.
            if (rs.next())
            {
                oAccountPK = new AccountPK();
                oAccountPK.idInternal = rs.getInt(1);
                oAccountPK.idTypeSeq = rs.getInt(2);
                oAccountPK.cdTypeAcct = rs.getInt(3);
            }
        }
        catch (SQLException e)
        {
            // Only SQLException is wrapped. It is logged before being rethrown as
            // ServiceException.
            log.warn("Escalating exception in getRegistration()", e);
            throw new ServiceException("Exception in getRegistration()", e);
        }
        finally
        {
            st.close();
        }

        return oAccountPK;
    }

    /**
     * Looks up the name for the account based on the Internal identifier for the account.
     * Returned as String array: Firstname, Surname, Title, Suffix. Should only return one row.
     *
     * @see #SQL_GET_CUSTOMER_NAME
     */
    public static String[] getCustomerNameAsArray(int nIdInternal) throws ServiceException
    {
        Statement st = null;
        String name[] = null;
        // One CCYYMMDD value bounds both ends, so only a name whose effective range covers today
        // is found.
        Integer today = new Integer(ServiceUtils.getSystemDateAsInt());

        try
        {
            st = SQL_GET_CUSTOMER_NAME.forArguments(new Object[] {
                new Integer(nIdInternal),
                today,
                today
            });

            ResultSet rs = st.select();

            // Only the first row is used. Columns fill the array as first name, surname, title,
            // suffix.
            if (rs.next())
            {
                name = new String[4];

                for (int i = 0; i < name.length; i++)
                {
                    name[i] = StringUtils.defaultString(rs.getString(i + 1)).trim();
                }
            }
        }
        catch (Exception e)
        {
            // Any exception, not only SQLException, is wrapped here.
            log.warn("Escalating exception in getCustomerNameAsArray()", e);
            throw new ServiceException("Exception in getCustomerNameAsArray()", e);
        }
        finally
        {
            st.close();
        }

        // This is checked after finally, so the statement is closed before a missing name throws.
        if ((null == name))
        {
            /**
             * If we cannot find a name.
             */
            throw new ServiceException("Cannot determine customer name");
        }

        return name;
    }
}
