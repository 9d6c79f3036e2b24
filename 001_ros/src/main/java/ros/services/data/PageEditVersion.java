/*
 * Records one edit version of a page content block: the block, version and user ids, the editor's
 * first name and surname, a description and an update timestamp. A new instance stamps dtTmUpdate
 * with the current system time from Service, while the copy constructor carries the source's
 * timestamp over unchanged.
 */
package ros.services.data;

import java.io.Serializable;
import java.math.BigDecimal;

import ros.services.Service;

/**
 * An edit version of a page content block.
 */
public class PageEditVersion implements Serializable

{
    public int  idBlock;
    public int  idVersion;
    public long idRan;
    public String   sFirstName;
    public String   sSurName;
    public String   sDescription;
    public BigDecimal  dtTmUpdate;


    public PageEditVersion()
    {
        idBlock = 0;
        idRan = 0;
        sFirstName = "";
        sSurName = "";
        sDescription = "";
        // Each new instance calls Service.getSystemTimestampAsDecimal, so the timestamp reflects
        // construction time rather than a later save.
        dtTmUpdate = Service.getSystemTimestampAsDecimal();
    }

    public  PageEditVersion(PageEditVersion another)
    {
        idBlock = another.idBlock;
        idRan = another.idRan;
        sFirstName = another.sFirstName;
        sSurName = another.sSurName;
        sDescription = another.sDescription;
        // The BigDecimal reference is shared; BigDecimal is immutable, so the copy's timestamp
        // cannot change underneath it.
        dtTmUpdate = another.dtTmUpdate;

    }

    public String toString() {
        StringBuffer sb = new StringBuffer();

        // One tab-aligned "name = value" line per field, each preceded by a newline.
        sb.append("\nidBlock\t\t= ").append (idBlock)
            .append("\nidRan\t\t= ").append (idRan)
            .append("\nsFirstName\t\t= ").append (sFirstName)
            .append("\nsSurName\t\t\t= ").append (sSurName)
            .append("\naDescription\t\t\t= ").append (sDescription)
            .append("\ndtTmUpdate\t\t= ").append (dtTmUpdate)
            ;

        return sb.toString();
    }

}
