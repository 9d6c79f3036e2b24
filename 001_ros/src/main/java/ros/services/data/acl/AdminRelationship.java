/*
 * Holds one relationship record as public fields: identifiers, passwords, certificate data, issue
 * and update stamps, stage, type and contact details, with one test that reads the type. The
 * constructor gives every field a non-null start value, so callers can read or print any field
 * before filling it.
 */
package ros.services.data.acl;

import java.io.Serializable;
import java.math.BigDecimal;

import ie.ixtetec.service.data.DataConstants;

/**
 * This class encapsulates information about a relationship.
 */

public class AdminRelationship implements Serializable, DataConstants   {
    public long lRAN;
    public int nIdInternal;
    public boolean bSuccess;
    public String sName;
    public String sSystemPassword;
    public String sCertPassword;
    public String sCertID;
    public BigDecimal dtIssue;
    public BigDecimal dtUpdate;
    public String sCertStatus;
    public int nStage;
    public int nType;
    public String sReasonUpdate;
    public boolean isSensitive;

    public String snmContact;
    public String sidAreaCode1;
    public String sidPhone1;
    public String sidAreaCode2;
    public String sidPhone2;
    public String sRSI;
    public String sLastName;
    public String sFirstName;

    public AdminRelationship(){
        lRAN = 0;
        nIdInternal = 0;
        bSuccess = false;
        sName = "";
        sSystemPassword = "";
        sCertPassword = "";
        sCertID = "";
        // Issue and update stamps start as BigDecimal zero rather than null.
        dtIssue = new BigDecimal("0");
        dtUpdate = new BigDecimal("0");
        // Certificate status starts as the text Revoked, not as an empty string.
        sCertStatus ="Revoked";
        nStage = 0;
        nType = 0;
        sReasonUpdate = "";
        isSensitive = false;
        snmContact = "";
        sidAreaCode1 = "";
        sidPhone1  = "";
        sidAreaCode2 = "";
        sidPhone2 = "";
        sRSI = "";
        sLastName = "";
        sFirstName = "";
    }

    /** An agent relationship has type 1. */
    public boolean isAgent(){
        return nType == 1;
    }
}
