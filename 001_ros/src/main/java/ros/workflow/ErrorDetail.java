/*
 * Holds one error's target, numeric code and message. It also builds the key used to look up an
 * error's text.
 */
package ros.workflow;

public class ErrorDetail
{
    protected String  sErrorMessage;

    protected String  sTarget;

    /**
     * Boxed so an unset code stays null, which getCodeAsString passes on as null.
     */
    protected Integer nCode;

    public Integer getCode()
    {
        return nCode;
    }

    public String getCodeAsString()
    {
        return nCode == null ? null : nCode.toString();
    }

    public String getErrorMessage()
    {
        return sErrorMessage;
    }

    public String getTarget()
    {
        return sTarget;
    }

    public void setCode(int code)
    {
        nCode = new Integer(code);
    }

    public void setErrorMessage(String errorMessage)
    {
        sErrorMessage = errorMessage;
    }

    public void setTarget(String target)
    {
        sTarget = target;
    }

    public String toString()
    {
        // One field per line; unset fields print as "null".
        StringBuffer sb = new StringBuffer();

        sb
                .append("Target: " + sTarget + "\n")
                .append("nCode: " + nCode + "\n")
                .append(
                        "sErrorMessage: " + sErrorMessage + "\n");

        return sb.toString();
    }
    
    /**
     * Returns the error key name for the relevent error code
     */
    public static String getErrorKeyName(String target, int errorCode)
    {
        // With target "panel", code 42 gives "error42" while code 105 gives "panel/error105".
        String panelErrorKey = "error" + errorCode;
        
        if(errorCode >= 100)
        {
            //error codes 100 and above are prefixed with the target
            panelErrorKey = target + "/" + panelErrorKey;
        }
        
        return panelErrorKey; 
    }

}
