/*
 * Reads tax-return form metadata from CTTFORM. One query maps a namespace to account type, form
 * type and description, and the other maps a form type back to its namespace. Each call binds
 * arguments with forArguments, runs the bound statement on the given connection id (the
 * one-argument overloads pass null), and closes it in finally. An SQLException is logged and
 * rethrown wrapped in ServiceException. Only the first row is read, and null is returned when no
 * row matches.
 */
package ie.ixtetec.service;

import ie.ixtetec.logging.Log;
import ie.ixtetec.service.data.ReturnDetails;
import ie.ixtetec.service.sql.Statement;
import ros.services.ServiceException;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Tax Return Services for getting form & tax type.
 *
 *
 */
public class TaxService
{
    private static final Log log = Log.getLog(TaxService.class);

    private static final Statement SQL_GET_RETURN_DETAILS = new Statement("SQL_GET_RETURN_DETAILS",
            Statement.CACHE_ONE_DAY,
            "SELECT CD_TYPE_ACCT, CD_TYPE_FORM, DC_TYPE_FORM FROM CTTFORM WHERE DC_NAME_SPACE = ?");
    private static final Statement SQL_GET_DOCUMENT_NAMESPACE = new Statement("SQL_GET_DOCUMENT_NAMESPACE",
            Statement.CACHE_ONE_DAY,
            "SELECT DC_NAME_SPACE FROM CTTFORM WHERE CD_TYPE_FORM = ?");

    /**
     * Get the Return Details for a supplied Namespace
     */
    public static ReturnDetails getReturnDetails(String sDcNameSpace) throws ServiceException
    {
        return getReturnDetails(sDcNameSpace, null);
    }

    /**
     * Get the Return Details for a supplied Namespace
     */
    public static ReturnDetails getReturnDetails(String sDcNameSpace, String sConnectionID) throws ServiceException
    {
        ReturnDetails oReturnDetails = null;

        Statement st = null;

        try
        {
            // The bound statement returned here, not the shared constant, is what gets selected
            // and closed.
            st = SQL_GET_RETURN_DETAILS.forArguments(new Object[]{sDcNameSpace});
            ResultSet rs = st.select(sConnectionID);

            // A second matching row is ignored. With no row the method returns null, which callers
            // must handle.
            if (rs.next())
            {
                oReturnDetails = new ReturnDetails();

                oReturnDetails.nCdTypeAcct = rs.getInt(1);
                oReturnDetails.nCdTypeForm = rs.getInt(2);
                oReturnDetails.sDcTypeForm = rs.getString(3).trim();
            }
        }
        catch (SQLException e)
        {
            log.warn("Escalating exception in getReturnDetails()", e);
            // The original SQLException is kept as the cause.
            throw new ServiceException("Exception in getReturnDetails()", e);
        }
        finally
        {
            st.close();
        }

        return oReturnDetails;
    }

    /**
     * Get the Namespace for a supplied form type
     */
    public static String getDocumentNamespace(int nCdTypeForm) throws ServiceException
    {
        return getDocumentNamespace(nCdTypeForm, null);
    }

    /**
     * Get the Namespace for a supplied form type
     */
    public static String getDocumentNamespace(int nCdTypeForm, String sConnectionID) throws ServiceException
    {
        String sDcNameSpace = null;

        Statement st = null;

        try
        {
            // The int is boxed because forArguments takes an Object array.
            st = SQL_GET_DOCUMENT_NAMESPACE.forArguments(new Object[]{new Integer(nCdTypeForm)});
            ResultSet rs = st.select(sConnectionID);

            if (rs.next())
            {
                // trim() removes padding from the stored namespace text.
                sDcNameSpace = rs.getString(1).trim();
            }
        }
        catch (SQLException e)
        {
            log.warn("Escalating exception in getDocumentNamespace()", e);
            throw new ServiceException("Exception in getDocumentNamespace()", e);
        }
        finally
        {
            st.close();
        }

        return sDcNameSpace;
    }
}
