/*
 * An audit record linking a tax payment to an account through its begin and end values, an
 * optional receipt number and an AccountPK. It has JavaBean-style accessors, and equals and
 * hashCode both use all four fields, so instances act as keys in sets and maps. The copy
 * constructor copies only the two period values and the receipt number.
 */
package ros.services.data;

import ie.ixtetec.service.data.AccountPK;

import java.io.Serializable;

import ros.utils.Log;

/**
 * Stores information about an AuditTaxPayment reason
 *
 */
public class AuditTaxPayment implements Serializable
{
    private static final long serialVersionUID = 1L;
    private static Log log = Log.getLog(AuditTaxPayment.class);
    
    public int iDtPdAcctBegin;
    public int iDtPdAcctEnd;
    /**
     * Null means no receipt number. getReceiptNumAsString then returns null rather than "null".
     */
    public Integer iReceiptNum;
    
    public AccountPK accountPK;
 
    /**
     * Constructor
     */
    public AuditTaxPayment()
    {
        iDtPdAcctBegin = 0;
        iDtPdAcctEnd = 0;
        iReceiptNum = null;
    }
    
    public String getReceiptNumAsString() {
        return (iReceiptNum != null) ? iReceiptNum.toString() : null;
    }
    
    /**
     * Returns the same field as getiReceiptNum. The two are interchangeable.
     */
    public Integer getReceiptNum() {
        return iReceiptNum;
    }
    
    /**
     * Data constructor
     */
    public AuditTaxPayment(AuditTaxPayment another)
    {
        // accountPK is not copied, so a copy has a null accountPK. It equals its source only when
        // the source's accountPK is also null.
        iDtPdAcctBegin = another.iDtPdAcctBegin;
        iDtPdAcctEnd = another.iDtPdAcctEnd;
        iReceiptNum = another.iReceiptNum;
    }

    public int getiDtPdAcctBegin()
    {
        return iDtPdAcctBegin;
    }
    
    public void setiDtPdAcctBegin(int iDtPdAcctBegin)
    {
        this.iDtPdAcctBegin = iDtPdAcctBegin;
    }
    
    public int getiDtPdAcctEnd()
    {
        return iDtPdAcctEnd;
    }
    
    public void setiDtPdAcctEnd(int iDtPdAcctEnd)
    {
        this.iDtPdAcctEnd = iDtPdAcctEnd;
    }
    
    public Integer getiReceiptNum()
    {
        return iReceiptNum;
    }
    
    public void setiReceiptNum(Integer iReceiptNum)
    {
        this.iReceiptNum = iReceiptNum;
    }

    public AccountPK getAccountPK()
    {
        return accountPK;
    }

    public void setAccountPK(AccountPK accountPK)
    {
        this.accountPK = accountPK;
    }

    @Override
    public String toString()
    {
        return "AuditTaxPayment [accountPK=" + accountPK + ", iDtPdAcctBegin=" + iDtPdAcctBegin + ", iDtPdAcctEnd=" +
            iDtPdAcctEnd + ", iReceiptNum=" + iReceiptNum + "]";
    }

    /**
     * Uses the usual 31-multiplier hash over the same four fields as equals, with a null counting
     * as 0. For example, a default instance with no accountPK gives ((((31+0)*31+0)*31+0)*31+0) =
     * 923521.
     */
    @Override
    public int hashCode()
    {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((accountPK == null) ? 0 : accountPK.hashCode());
        result = prime * result + iDtPdAcctBegin;
        result = prime * result + iDtPdAcctEnd;
        result = prime * result + ((iReceiptNum == null) ? 0 : iReceiptNum.hashCode());
        return result;
    }

    /**
     * The getClass comparison means an instance of a subclass never equals an AuditTaxPayment. Two
     * null accountPK values, or two null receipt numbers, count as equal.
     */
    @Override
    public boolean equals(Object obj)
    {
        if (this == obj) return true;
        if (obj == null) return false;
        if (getClass() != obj.getClass()) return false;
        AuditTaxPayment other = (AuditTaxPayment) obj;
        if (accountPK == null)
        {
            if (other.accountPK != null) return false;
        }
        else if (!accountPK.equals(other.accountPK)) return false;
        if (iDtPdAcctBegin != other.iDtPdAcctBegin) return false;
        if (iDtPdAcctEnd != other.iDtPdAcctEnd) return false;
        if (iReceiptNum == null)
        {
            if (other.iReceiptNum != null) return false;
        }
        else if (!iReceiptNum.equals(other.iReceiptNum)) return false;
        return true;
    }

}
