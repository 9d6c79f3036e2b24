package ros.services.data.acl;

import ie.ixtetec.acl.NegativePermission;

import java.io.Serializable;

import ros.utils.Log;

/**
 *  An instance of this class represents a permission belonging to at least one client.
 */
public class ClientPermission implements NegativePermission, Serializable
{
    /** Log instance for the class */
    private static Log log = Log.getLog(ClientPermission.class);
    /**
     * The only field that takes part in equals.
     */
    private int idInternal;


    public ClientPermission()
    {
        this.idInternal = 0;
    }

    public ClientPermission(int idInternal)
    {
        this.idInternal = idInternal;
    }


    public int getIdInternal()
    {
        return this.idInternal;
    }

    public void setIdInternal(int idInternal)
    {
        this.idInternal = idInternal;
    }


    /**
     * Determines if some object is equal to this instance.
     *
     * @param anotherClientPermission   Object with which to compare.
     * @return  <code>true</code> if another object is a <code>ClientPermission</code> and its <code>idInternal</code> is the same as this one;
     * <code>false</code> otherwise.
     */
    public boolean equals(Object anotherClientPermission)
    {
        // The argument must not be null. Classes must match exactly, so a ClientPermission never
        // equals another permission type with the same id.
        if(anotherClientPermission.getClass().equals(this.getClass()))
        {
            ClientPermission another = (ClientPermission) anotherClientPermission;

            if(another.getIdInternal() == this.getIdInternal())
                return true;
        }

        return false;
    }


    /** Converts this instance to string */
    public String toString()
    {
        return "idInternal=" + this.idInternal;
    }


    public static void main(String[] args)
    {
        ClientPermission cp1 = new ClientPermission(1);
        ClientPermission cp2 = new ClientPermission(2);
        ClientPermission cp3 = new ClientPermission(1);

        log.debug(cp1.toString());
        log.debug(cp2.toString());
        log.debug(cp3.toString());

        log.debug("cp1 equals cp2" + cp1.equals(cp2));
        // cp1 and cp3 share idInternal 1, so this logs true; cp1 against cp2 logs false.
        log.debug("cp1 equals cp3" + cp1.equals(cp3));

    }

}
