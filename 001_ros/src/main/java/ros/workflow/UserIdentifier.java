/*
 * Holds either a numeric identifier or a self flag. Each setter resets the other field: setRan
 * clears self, and setSelf puts the number back to 0.
 */
package ros.workflow;

public class UserIdentifier
{
    private long lRan;
    private boolean bSelf;

    public long getRan()
    {
        return lRan;
    }

    public boolean isSelf()
    {
        return bSelf;
    }

    public void setRan(long lRan)
    {
        this.lRan = lRan;
        this.bSelf = false;
    }

    public void setSelf(boolean bSelf)
    {
        this.lRan = 0;
        this.bSelf = bSelf;
    }
}
