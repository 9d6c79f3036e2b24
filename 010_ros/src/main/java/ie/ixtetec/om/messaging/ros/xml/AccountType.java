package ie.ixtetec.om.messaging.ros.xml;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * The account types of the correspondence schema; the names are those of ie.ixtetec.type.AccountType.
 */
@XmlType(name = "AccountType")
@XmlEnum
public enum AccountType {

    CUST, PREM, VAT, RCT, RPT, IT, PSWT, SPIA, DIRT, IUT, PAYE, LAET, SSIA, CT, ACT, DWT, CGT, CAT,
    ELEV, RTSO, EVAT, BET, TRT, INTR, VIES, TAXC, EUST, CandE, VRT, EXLI, STMP, ATT, EVR, IL, PSL, TAIN;

}
