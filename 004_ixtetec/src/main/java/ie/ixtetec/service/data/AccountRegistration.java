/*
 * Extends the account key with an entity, currency, name, three dates and a balance. equals and
 * hashCode are inherited from AccountPK, so two registrations with the same key compare equal
 * whatever their other fields hold.
 */
package ie.ixtetec.service.data;

import java.math.BigDecimal;
import java.sql.Date;

/**
 * Holds account registration details together with the account primary key.
 *
 **/

public class AccountRegistration extends AccountPK {

    public String idEntity;
    public String cdTypeCurr;
    public String sName;

    public Date dtEffectCurrency;
    public Date dtEffect;
    public Date dtEnd;

    public BigDecimal nAmBalance;

    /**
     * The implicit super() zeroes the key. The dates stay null, the strings start empty, and the
     * balance starts as 0 at scale 2, which prints as 0.00.
     */
    public AccountRegistration() {
        idEntity = "";
        cdTypeCurr = "";
        nAmBalance = new BigDecimal(0).setScale(2, BigDecimal.ROUND_HALF_UP);
        sName = "";
    }

    /**
     * Assigns references, so the copy and the source share the same mutable Date objects.
     */
    public AccountRegistration(AccountRegistration acct) {
        super(acct);
        idEntity = acct.idEntity;
        cdTypeCurr = acct.cdTypeCurr;
        dtEffectCurrency = acct.dtEffectCurrency;
        dtEnd = acct.dtEnd;
        dtEffect = acct.dtEffect;
        nAmBalance = acct.nAmBalance;
        sName = acct.sName;

    }

    /**
     * toString allows one to dump the contents of the class returned as a String
     *
     * @return A String representation of the class
     */
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append(super.toString());

        sb.append("sIdEntity: ").append(idEntity).append(", ");
        sb.append("sCurrency: ").append(cdTypeCurr).append(", ");
        sb.append("sName: ").append(sName).append('\n');
        sb.append("dtEffectCurrency: ").append(dtEffectCurrency).append(", ");
        sb.append("dtEffect: ").append(dtEffect).append(", ");
        sb.append("dtEnd: ").append(dtEnd).append('\n');
        sb.append("nAmBalance: ").append(nAmBalance).append('\n');

        return sb.toString();
    }

    /**
     * Sets everything to null, not to the constructor's empty strings and 0.00, so code that reads
     * nAmBalance after reset must check for null.
     */
    public void reset() {
        super.reset();
        idEntity = null;
        cdTypeCurr = null;
        sName = null;

        dtEffectCurrency = null;
        dtEffect = null;
        dtEnd = null;

        nAmBalance = null;
    }
}
