/*
 * A checked exception that can carry any object as a return value, alongside a message or without
 * one, so a catcher can still get a result through getReturnValue.
 */
package ros.workflow;

public class ValueException extends Exception
{

    /**
     * Return Value
     */
    Object oRetValue;


    public ValueException()
    {
        super();
    }

    /**
     *@param sMessage
     */

    public ValueException(String sMessage)
    {
        super(sMessage);
    }

    /**
     *@param oRet
     */

    public ValueException(Object oRet)
    {
        // Only the value is stored, so getMessage returns null for exceptions built this way.
        oRetValue = oRet;
    }

    /**
    *@param sMessage
    *@param oRetValue
    */
    public ValueException( String sMessage, Object oRetValue )
    {
        super(sMessage);
        this.oRetValue = oRetValue;
    }

    public void setReturnValue(Object oRetValue)
    {
        this.oRetValue = oRetValue;
    }
    public Object getReturnValue()
    {
        return oRetValue;
    }
}
