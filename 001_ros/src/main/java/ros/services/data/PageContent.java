/*
 * Holds one block of view-page content: a block number, a type sequence number and its HTML text,
 * defaulted to 0, 0 and "". It also has a copy constructor and a tab-separated toString.
 */
package ros.services.data;

import java.io.Serializable;

/**
 * Content for view documents pages.
 */
public class PageContent implements Serializable

{
    public int	nBlock;
    public int	idTypeSeq;
    public String sHtml;

    public PageContent()
    {
        nBlock = 0;
        idTypeSeq = 0;
        sHtml = "";
    }

    public  PageContent(PageContent another)
    {
        nBlock = another.nBlock;
        idTypeSeq = another.idTypeSeq;
        // The HTML String is shared, not duplicated, which is harmless because Strings are
        // immutable.
        sHtml = another.sHtml;
    }

    public String toString() {
        StringBuffer sb = new StringBuffer();

        sb.append("\nidTypeSeq\t\t= ").append (idTypeSeq)
            .append("\nnBlock\t\t= ").append (nBlock)
            .append("\nsHtml\t\t= ").append (sHtml)
            ;
        return sb.toString();
    }
}
