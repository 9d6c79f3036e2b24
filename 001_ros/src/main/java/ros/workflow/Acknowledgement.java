/*
 * Result of a workflow step. It is either a success carrying a PRN number or a failure carrying
 * ErrorList arrays. In this class only the long constructor sets the PRN, so isSignSubmit is true
 * only for that case.
 */
package ros.workflow;

import ros.form.ErrorList;

public class Acknowledgement
{

    
    protected boolean bSuccess;
    protected Long lPrn;

    protected Object acknowledgementDetails;
    
    protected ErrorList[] errList;


    /**
     * Leaves every field at its default, so isSuccess is false and getPrn returns null.
     */
    protected Acknowledgement()
    {
    }

    public Acknowledgement(long lPrn)
    {
        bSuccess = true;
        this.lPrn = new Long(lPrn);
    }

    public Acknowledgement(ErrorList errList)
    {
        // Wraps the single list in a one-element array so both failure constructors share one
        // form.
        this(new ErrorList[]{errList});
    }

    public Acknowledgement(ErrorList[] errList)
    {
        bSuccess = false;
        this.errList = errList;
    }

    public boolean isSuccess()
    {
        return bSuccess;
    }

    public boolean isSignSubmit()
    {
        return lPrn != null;
    }

    public Long getPrn()
    {
        return lPrn;
    }

    public String getPrnAsString() 
    {
        return lPrn == null ? null : lPrn.toString();
    }
    
    
    public Object getAcknowledgementDetails()
    {
        return acknowledgementDetails;
    }

    public ErrorList[] getErrorLists()
    {
        return errList;
    }

}
