/*
 * Maps between an integer account type and its text value using the CttAcct list given at
 * construction. Both lookups scan the list in order and return the first match. A miss gives
 * NULL_TAX_TYPE or null.
 */
package ros.utils;

import java.util.Iterator;
import java.util.List;

import ros.services.data.CttAcct;

public class TaxTypeResolver
{

    private static Log    log            = Log.getLog(TaxTypeResolver.class);

    /**
     * Returned by resolveDecode when the input is null or no entry's trimmed text matches.
     */
    public static final int NULL_TAX_TYPE  = -1;

    private List           cttAccts       = null;

    public TaxTypeResolver(List cttAccts)
    {
        this.cttAccts = cttAccts;
    }

    public int resolveDecode(String sValue)
    {
        log.debug("Resolving: " + sValue);
        if (sValue == null)
        {
            return NULL_TAX_TYPE;
        }
        //OK we need to find the code
        for (Iterator iter = cttAccts.iterator(); iter.hasNext();)
        {
            CttAcct cttAcct = (CttAcct) iter.next();
            // Only the stored text is trimmed, so stored "ABC " matches input "ABC" but not "
            // ABC". A null input returns before this line.
            if (cttAcct.dcTypeAcct.trim().equals(sValue))
            {
                return cttAcct.cdTypeAcct;
            }
        }
        return NULL_TAX_TYPE;
    }

    public String resolveCode(int nTaxType)
    {
        log.debug("Resolving: " + nTaxType);
        for (Iterator iter = cttAccts.iterator(); iter.hasNext();)
        {
            CttAcct cttAcct = (CttAcct) iter.next();
            if (cttAcct.cdTypeAcct == nTaxType)
            {
                // Trimmed the same way as in resolveDecode, so a code resolved here decodes back
                // to the same integer.
                return cttAcct.dcTypeAcct.trim();
            }
        }
        return null;
    }

}
