/*
 * A mutable record of one CAP document row, held as public fields that callers fill and read
 * directly, with no constructor or validation. Each field's type follows its prefix: s String, n
 * int, l long, dt Date. toString renders the fields as one labelled line for logging, and reset
 * returns every field to null or 0 so one instance can be reused for the next row. There is no
 * equals or hashCode, so two instances holding the same key values are still different objects in
 * sets and maps.
 */
package ie.ixtetec.service.data;

import java.io.Serializable;
import java.util.Date;

/**
 * Holds the record representation of a CAP document.
 *
 */

public class CapDoc implements Serializable {

    // cap doc statuses
    public static final int REJECTED = 2;
    /**
     * Document status codes. Nothing in this class assigns them, and the 0 left by reset or a
     * fresh instance matches none of them.
     */
    public static final int RECEIVED = 4;
    public static final int FINALISED = 8;
    public static final int CANCELLED = 9;

    // This table primary key
    public String sIdSadNum;
    /**
     * Together with sIdSadNum these sit under the primary key comment. CapDoc neither extends
     * AccountPK nor defines equals, so comparing two documents by key means checking these four
     * fields one by one.
     */
    public int nIdInternal;
    public int nCdTypeAcct;
    public int nIdTypeSeq;

    public int nCdTypeForm;
    public String sCdDeclType1;
    public String sCdDeclType2;
    public String sIdDeclInd;
    public String sInNol;
    public String sCdStatusTransit;
    public String sQtItems;
    public String sQtTotalPacks;
    public String sIdCarrierRefno;
    public String sIdEntityNol;
    public String sIdCap;
    public String sIdEntityCsrVat;
    public String sIdEntityCsr;
    public String sIdEntityCseVat;
    public String sIdEntityCse;
    public String sIdEntityDecVat;
    public String sIdEntityDec;
    /**
     * Held as an int rather than a Date, like nDtStatusChange below, so toString prints it as a
     * plain number and reset sets it to 0.
     */
    public int nDtSentDaf;

    public String sInRiskAnalReq;
    public int nIdWorkItem;
    public String sIdMessageRisIn;
    public String sIdMessageRisOut;
    public int nCdStatusDoc;
    public int nDtStatusChange;
    public String sInRosExtract;
    public String sCdCtryOfDest;
    public int nInContCode;
    public String sCdLocGoods;
    public String sIdConveyance;
    public int nInExpQualifier;
    /**
     * java.util.Date is mutable and this field is public, so a caller that later changes the Date
     * object it stored also changes this record.
     */
    public Date dtExport;
    public String sCdNationality;
    public String sCdModeTrans;
    public int nInInmodeTrans;
    public int nCdOfficeExit;

    public String sCdCurrency;

    /**
     * These amount fields are longs and hold no fraction, so toString prints exactly the whole
     * number the caller stored, with no scaling.
     */
    public long lAmAmountInv;

    public long lAmExchRate;

    public String sIdPackages;
    public Date dtCommence;
    public Date dtEnd;
    public Date dtCustomControl;
    public int nQtNumContainer;
    public String sInD91;
    public String sIdAppConNum;
    public String sIdEntityPay;
    public String sCdWarehse;
    public String sIdTeleNum;
    public long lAmTotalTaxAmt;
    public String sInSadSplit;
    public int nCdCertMethod;
    public Date dtIn;
    public String sDcApprovedStores;
    public String sIdUser;
    public String sCdAppPremises;
    public Date dtTmUpdate;
    public Date dtWork;
    public String sCdCustContStation;
    public Date dtLoading;

    /**
     * toString allows one to dump the contents of the class returned as a String
     *
     * @return A String representation of the class
     */
    public String toString() {
        // Builds one comma-separated line of label and value pairs ending in a newline. Null
        // references print as the text null, and dates use Date.toString, which follows the
        // default time zone.
        StringBuffer sb = new StringBuffer();

        // Labels are typed by hand, so a renamed or added field shows correctly in the dump only
        // once its own append line is changed or added here.
        sb.append("sIdSadNum: ").append(sIdSadNum).append(", ");
        sb.append("nIdInternal: ").append(nIdInternal).append(", ");
        sb.append("nCdTypeAcct: ").append(nCdTypeAcct).append(", ");
        sb.append("nIdTypeSeq: ").append(nIdTypeSeq).append(", ");

        sb.append("nCdTypeForm: ").append(nCdTypeForm).append(", ");
        sb.append("sCdDeclType1: ").append(sCdDeclType1).append(", ");
        sb.append("sCdDeclType2: ").append(sCdDeclType2).append(", ");
        sb.append("sIdDeclInd: ").append(sIdDeclInd).append(", ");
        sb.append("sInNol: ").append(sInNol).append(", ");
        sb.append("sCdStatusTransit: ").append(sCdStatusTransit).append(", ");
        sb.append("sQtItems: ").append(sQtItems).append(", ");
        sb.append("sQtTotalPacks: ").append(sQtTotalPacks).append(", ");
        sb.append("sIdCarrierRefno: ").append(sIdCarrierRefno).append(", ");
        sb.append("sIdEntityNol: ").append(sIdEntityNol).append(", ");
        sb.append("sIdCap: ").append(sIdCap).append(", ");
        sb.append("sIdEntityCsrVat: ").append(sIdEntityCsrVat).append(", ");
        sb.append("sIdEntityCsr: ").append(sIdEntityCsr).append(", ");
        sb.append("sIdEntityCseVat: ").append(sIdEntityCseVat).append(", ");
        sb.append("sIdEntityCse: ").append(sIdEntityCse).append(", ");
        sb.append("sIdEntityDecVat: ").append(sIdEntityDecVat).append(", ");
        sb.append("sIdEntityDec: ").append(sIdEntityDec).append(", ");
        sb.append("nDtSentDaf: ").append(nDtSentDaf).append(", ");

        sb.append("sInRiskAnalReq: ").append(sInRiskAnalReq).append(", ");
        sb.append("nIdWorkItem: ").append(nIdWorkItem).append(", ");
        sb.append("sIdMessageRisIn: ").append(sIdMessageRisIn).append(", ");
        sb.append("sIdMessageRisOut: ").append(sIdMessageRisOut).append(", ");
        // Printed as the raw int, so a finalised document shows as 8 rather than FINALISED.
        sb.append("nCdStatusDoc: ").append(nCdStatusDoc).append(", ");
        sb.append("nDtStatusChange: ").append(nDtStatusChange).append(", ");
        sb.append("sInRosExtract: ").append(sInRosExtract).append(", ");
        sb.append("sCdCtryOfDest: ").append(sCdCtryOfDest).append(", ");
        sb.append("nInContCode: ").append(nInContCode).append(", ");
        sb.append("sCdLocGoods: ").append(sCdLocGoods).append(", ");
        sb.append("sIdConveyance: ").append(sIdConveyance).append(", ");
        sb.append("nInExpQualifier: ").append(nInExpQualifier).append(", ");
        sb.append("dtExport: ").append(dtExport).append(", ");
        sb.append("sCdNationality: ").append(sCdNationality).append(", ");
        sb.append("sCdModeTrans: ").append(sCdModeTrans).append(", ");
        sb.append("nInInmodeTrans: ").append(nInInmodeTrans).append(", ");
        sb.append("nCdOfficeExit: ").append(nCdOfficeExit).append(", ");
        sb.append("sCdCurrency: ").append(sCdCurrency).append(", ");
        sb.append("lAmAmountInv: ").append(lAmAmountInv).append(", ");
        sb.append("lAmExchRate: ").append(lAmExchRate).append(", ");
        sb.append("sIdPackages: ").append(sIdPackages).append(", ");
        sb.append("dtCommence: ").append(dtCommence).append(", ");
        sb.append("dtEnd: ").append(dtEnd).append(", ");
        sb.append("dtCustomControl: ").append(dtCustomControl).append(", ");
        sb.append("nQtNumContainer: ").append(nQtNumContainer).append(", ");
        sb.append("sInD91: ").append(sInD91).append(", ");
        sb.append("sIdAppConNum: ").append(sIdAppConNum).append(", ");
        sb.append("sIdEntityPay: ").append(sIdEntityPay).append(", ");
        sb.append("sCdWarehse: ").append(sCdWarehse).append(", ");
        sb.append("sIdTeleNum: ").append(sIdTeleNum).append(", ");
        sb.append("lAmTotalTaxAmt: ").append(lAmTotalTaxAmt).append(", ");
        sb.append("sInSadSplit: ").append(sInSadSplit).append(", ");
        sb.append("nCdCertMethod: ").append(nCdCertMethod).append(", ");
        sb.append("dtIn: ").append(dtIn).append(", ");
        sb.append("sDcApprovedStores: ").append(sDcApprovedStores).append(", ");
        sb.append("sIdUser: ").append(sIdUser).append(", ");
        sb.append("dtTmUpdate: ").append(dtTmUpdate).append(", ");
        sb.append("dtWork: ").append(dtWork).append(", ");
        sb.append("sCdCustContStation: ").append(sCdCustContStation).append(", ");
        sb.append("dtLoading: ").append(dtLoading).append('\n');

        return sb.toString();
    }

    /**
     * No field has an initializer and there is no constructor, so the values set here equal those
     * of a new CapDoc, and a reset instance behaves like a fresh one.
     */
    public void reset() {

        // The key is cleared too, so a reused instance carries nothing of the previous row's
        // identity into the next one.
        sIdSadNum = null;
        nIdInternal = 0;
        nCdTypeAcct = 0;
        nIdTypeSeq = 0;

        nCdTypeForm = 0;
        sCdDeclType1 = null;
        sCdDeclType2 = null;
        sIdDeclInd = null;
        sInNol = null;
        sCdStatusTransit = null;
        sQtItems = null;
        sQtTotalPacks = null;
        sIdCarrierRefno = null;
        sIdEntityNol = null;
        sIdCap = null;
        sIdEntityCsrVat = null;
        sIdEntityCsr = null;
        sIdEntityCseVat = null;
        sIdEntityCse = null;
        sIdEntityDecVat = null;
        sIdEntityDec = null;
        nDtSentDaf = 0;

        sInRiskAnalReq = null;
        nIdWorkItem = 0;
        sIdMessageRisIn = null;
        sIdMessageRisOut = null;
        nCdStatusDoc = 0;
        nDtStatusChange = 0;
        sInRosExtract = null;
        sCdCtryOfDest = null;
        nInContCode = 0;
        sCdLocGoods = null;
        sIdConveyance = null;
        nInExpQualifier = 0;
        dtExport = null;
        sCdNationality = null;
        sCdModeTrans = null;
        nInInmodeTrans = 0;
        nCdOfficeExit = 0;
        sCdCurrency = null;

        // Zero is also an ordinary amount, so after reset a zero here cannot tell a cleared record
        // from one holding a real zero.
        lAmAmountInv = 0;

        lAmExchRate = 0;

        sIdPackages = null;
        dtCommence = null;
        dtEnd = null;
        dtCustomControl = null;
        nQtNumContainer = 0;
        sInD91 = null;
        sIdAppConNum = null;
        sIdEntityPay = null;

        sCdWarehse = null;
        sIdTeleNum = null;
        lAmTotalTaxAmt = 0;
        sInSadSplit = null;
        nCdCertMethod = 0;
        dtIn = null;

        // A field added to the class is only cleared if it gets its own line in this method.
        sDcApprovedStores = null;
        sIdUser = null;
        sCdAppPremises = null;
        dtTmUpdate = null;
        dtWork = null;
        sCdCustContStation = null;
        dtLoading = null;
    }

}
