/*
 * Holds the outcome of a workflow step: a success flag, an error message, numeric and string batch
 * ids, and form, account, period-end, registration and signature details. The flag is not set
 * once. The batch-id setters turn it on and setErrorMessage turns it off, so each constructor
 * assigns bSuccess last to get the state it wants. The logger is static and so is not part of the
 * serialized form.
 */
package ros.workflow;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

import ros.utils.Log;

public class Result implements java.io.Serializable
{
    private static Log log = Log.getLog(Result.class);
    private long lBatchID;
    private String sBatchID;
    private boolean bSuccess;
    private String sErrorMessage;
    private int nCdTypeAcct;
    private int nCdTypeForm;
    private String sDcTypeForm;
    private String sPeriodEnd;
    private String sRegNumber;
    private boolean bSecondSignatureRequired;
    private String sWarningNOA;
    /**
     * No constructor or setter here assigns it, so it stays null until a caller writes it
     * directly.
     */
    public String sDocumentId;

    public Result() throws java.io.NotSerializableException
    {
        try {
            this.setBatchID((long) 0);
            this.setStringBatchID("0");
            this.setErrorMessage(new String(""));
            // setErrorMessage has just cleared the flag, so it must be set back here. The default
            // result is a success with batch ids 0 and "0" and an empty message.
            this.bSuccess = true;
        }
        catch (Exception e)
        {
            log.error("java.io.NotSerializableException thrown!!", e);
        }
    }

    public Result(String sMsg, boolean bStatus) throws java.io.NotSerializableException
    {
        try{
            this.setBatchID((long) 0);
            this.setStringBatchID("0");
            this.setErrorMessage(sMsg);
            // This overrides the false left by setErrorMessage, so the caller's status wins; for
            // example, Result("", true) ends successful.
            this.bSuccess = bStatus;
        }
        catch (Exception e)
        {
            log.error("java.io.NotSerializableException thrown!!", e);
        }
    }

    /**
     * Only the numeric id is set, so getStringBatchID returns null for results built this way.
     */
    public Result(long lBatID, String sMsg, boolean bStatus) throws java.io.NotSerializableException
    {
        try{
            this.setBatchID(lBatID);
            this.setErrorMessage(sMsg);
            this.bSuccess = bStatus;
        }
        catch (Exception e)
        {
            log.error("java.io.NotSerializableException thrown!!", e);
        }
    }

    /**
     * Only the string id is set, so the numeric id stays 0.
     */
    public Result(String sBatID, String sMsg, boolean bStatus) throws java.io.NotSerializableException
    {
        try{
            this.setStringBatchID(sBatID);
            this.setErrorMessage(sMsg);
            this.bSuccess = bStatus;
        }
        catch (Exception e)
        {
            log.error("java.io.NotSerializableException thrown!!", e);
        }
    }

//  ----------------  B A T C H   T Y P E I N F O R M A T I O N  -------------------------

    public void setBatchID(long lBatID)
    {
        lBatchID = lBatID;
        // Setting either batch id marks the result successful, so calling this after
        // setErrorMessage undoes the failure.
        bSuccess = true;
    }

    public void setStringBatchID(String sBatID)
    {
        sBatchID = sBatID;
        bSuccess = true;
    }

    public void setDcTypeForm(String sDcTypeForm)
    {
        this.sDcTypeForm = sDcTypeForm;
    }

    public void setPeriodEnd(String sPeriodEnd)
    {
        this.sPeriodEnd = sPeriodEnd;
    }

    /**
     * The text is a two-digit day, a two-digit month and a four-digit year, separated by slashes.
     */
    public void setPeriodEnd(java.util.Date dtPeriodEnd)
    {


        try
        {
            DateFormat dtFormat =
                    new SimpleDateFormat("dd/MM/yyyy");
            dtFormat.setLenient(false);

            this.sPeriodEnd = dtFormat.format(dtPeriodEnd);
        }
        catch (Exception e)
        {
            // a date that cannot be formatted leaves the period end unchanged
        }


    }

    public void setRegNumber(String sRegNumber)
    {
        this.sRegNumber = sRegNumber;
    }

    /**
     * Used to set full registration number with description
     *
     */

    public void setRegNumber(String sIdEntity, String sName)
    {
        if (sIdEntity != null & sName != null)
        {
            // A name over 20 characters after trimming becomes its first 17 characters plus "...",
            // so a 25-character name yields 20 characters; id "12345 " with name "North" gives
            // "12345 - North".
            if (sName.trim().length() > 20)
                sName = sName.substring(0, 17) + "...";
            this.sRegNumber = sIdEntity.trim() + " - " + sName;
        }
    }

    public void setWarningNOA(String sWarningNOA)
    {
        this.sWarningNOA = sWarningNOA;
    }

    public String getWarningNOA()
    {
        return sWarningNOA;
    }

    public void setSecondSignatureRequired(boolean bSecondSignatureRequired)
    {
        this.bSecondSignatureRequired = bSecondSignatureRequired;
    }

    public String getDcTypeForm()
    {
        return sDcTypeForm;
    }

    public String getPeriodEnd()
    {
        return sPeriodEnd;
    }

    public String getRegNumber()
    {
        return sRegNumber;
    }

    public boolean isSecondSignatureRequired()
    {
        return bSecondSignatureRequired;
    }

//  ---------------------------------------------------------------------------------------------

    public void setErrorMessage(String sMsg) throws java.io.NotSerializableException
    {
        // A null message makes the String copy throw NullPointerException, which is logged before
        // the flag changes, so both fields keep their old values. Any non-null message, even an
        // empty one, marks the result failed.
        try
        {
            sErrorMessage = new String(sMsg);
            this.bSuccess = false;
        }
        catch (Exception e)
        {
            log.error("java.io.NotSerializableException thrown!!", e);
        }
    }

    public void setCdTypeAcct(int ncd_type_acct) throws java.io.NotSerializableException
    {
        try
        {
            nCdTypeAcct = ncd_type_acct;
        }
        catch (Exception e)
        {
            log.error("java.io.NotSerializableException thrown!!", e);
        }
    }

    public void setCdTypeForm(int ncd_type_form) throws java.io.NotSerializableException
    {
        try
        {
            nCdTypeForm = ncd_type_form;
        }
        catch (Exception e)
        {
            log.error("java.io.NotSerializableException thrown!!", e);
        }
    }

    public int getCdTypeAcct() throws java.io.NotSerializableException
    {
        return nCdTypeAcct;
    }

    public int getCdTypeForm() throws java.io.NotSerializableException
    {
        return nCdTypeForm;
    }

    public long getBatchID()
    {
        return lBatchID;
    }

    public String getStringBatchID()
    {
        return sBatchID;
    }

    public String getErrorMessage()
    {
        return sErrorMessage;
    }

    /**
     * Reflects whichever ran last: a batch-id setter, setErrorMessage or a constructor's explicit
     * status.
     */
    public boolean wasSuccessful()
    {
        return bSuccess;
    }


}
