/*
 * Holds the name, RSI, internal id and NVDF flag that subscriber records share; the constructor
 * starts the strings empty, the id at zero and the flag false.
 */
package ros.services.data.acl;

import java.io.Serializable;

import ie.ixtetec.service.data.DataConstants;

/**
 * Base class for all subscriber classes.
 */
public class BasicSub implements DataConstants , Serializable {
    public String sFirstName;
    public String sLastName;
    public String sRSI;
    public int nIdInternal;
    public Boolean bNVDF;

    public BasicSub(){
        sFirstName = "";
        sLastName = "";
        sRSI = "";
        nIdInternal = 0;
        bNVDF = false;

    }
}
