package ie.ixtetec.service.data;

import java.io.Serializable;

/**
 * Holds two string codes with no equals override, so instances compare by identity. reset nulls
 * both.
 */
public class ProcedureCode implements Serializable {
    public String sDcProcedureCode;
    public String sCdTypeDeclar;

    /**
     * toString allows one to dump the contents of the class returned as a String
     *
     * @return A String representation of the class
     */
    public String toString() {
        StringBuffer sb = new StringBuffer();

        sb.append("sDcProcedureCode: ").append(sDcProcedureCode).append(", ");
        sb.append("sCdTypeDeclar: ").append(sCdTypeDeclar).append(", ");

        return sb.toString();
    }

    public void reset() {
        sDcProcedureCode = null;
        sCdTypeDeclar = null;
    }

}
