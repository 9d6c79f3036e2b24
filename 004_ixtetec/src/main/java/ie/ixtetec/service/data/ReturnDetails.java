/*
 * Holds nCdTypeAcct, nCdTypeForm and sDcTypeForm as public fields. toString prints them on one
 * labelled line ending in a newline, and reset sets them back to 0, 0 and null, the same as a new
 * instance.
 */
package ie.ixtetec.service.data;

import java.io.Serializable;

public class ReturnDetails implements Serializable {
    public int nCdTypeAcct;
    public int nCdTypeForm;
    public String sDcTypeForm;


    public String toString() {
        StringBuffer sb = new StringBuffer();

        sb.append("nCdTypeAcct: ").append(nCdTypeAcct).append(", ");
        sb.append("nCdTypeForm: ").append(nCdTypeForm).append(", ");
        sb.append("sDcTypeForm: ").append(sDcTypeForm).append('\n');

        return sb.toString();
    }

    public void reset() {
        nCdTypeAcct = 0;
        nCdTypeForm = 0;
        sDcTypeForm = null;
    }
}
