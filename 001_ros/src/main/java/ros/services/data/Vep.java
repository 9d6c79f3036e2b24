/*
 * Holds an account's vep record: the AccountPK key fields plus entity, account name, bank sort
 * code, account number, three int dates, an update time, mandate id and status, user and the
 * aimExtracted and aimVerified texts. Both constructors set the key fields directly instead of
 * calling an AccountPK constructor. compare matches another key only on idInternal, cdTypeAcct and
 * idTypeSeq.
 */
package ros.services.data;

import ie.ixtetec.service.data.AccountPK;

import java.io.Serializable;

import ros.utils.Log;

/**
 * The data rep for a vep associated with an account
 */
public class Vep extends AccountPK implements Serializable
{
  private static Log log = Log.getLog(Vep.class);

  // Data members
  public String dcTypeAcct;
  public String idEntity;
  public String nmAcct;
  public int cdBankSort;
  public String idAcctNum;
  public int dtEffect;
  public int dtIssued;
  public int dtEnd;
  public double dtTmUpdate;
  public String idMandate;
  public int cdStatusMandate;
  public String idUser;
  public String aimExtracted;
  public String aimVerified;
  // Constructors
  public Vep()
  {
    // From base
    idInternal   = 0;
    cdTypeAcct   = 0;
    dcTypeAcct   = new String("");
    idTypeSeq    = 0;

    idEntity     = new String("");
    nmAcct       = new String("");
    cdBankSort   = 0;
    idAcctNum    = new String("");
    dtEffect     = 0;
    dtIssued     = 0;
    dtEnd        = 0;
    dtTmUpdate   = 0;
    idMandate    = new String("");
    cdStatusMandate = 0;
    idUser       = new String("");
    aimExtracted = new String("");
    aimVerified  = new String("");
  } // public Vep()

  /**
   * Assigns every field from another, key fields included; the String fields end up referring to
   * the same String objects.
   */
  public Vep( Vep another )
  {
    // From base
    idInternal   = another.idInternal;
    cdTypeAcct   = another.cdTypeAcct;
    dcTypeAcct   = another.dcTypeAcct;
    idTypeSeq    = another.idTypeSeq;

    idEntity     = another.idEntity;
    nmAcct       = another.nmAcct;
    cdBankSort   = another.cdBankSort;
    idAcctNum    = another.idAcctNum;
    dtEffect     = another.dtEffect;
    dtIssued     = another.dtIssued;
    dtEnd        = another.dtEnd;
    dtTmUpdate   = another.dtTmUpdate;
    idMandate    = another.idMandate;
    cdStatusMandate = another.cdStatusMandate;
    idUser       = another.idUser;
    aimExtracted = another.aimExtracted;
    aimVerified  = another.aimVerified;
  } // public Vep( Vep another )

  /**
   * Only the three key fields count; all other fields are ignored. For example, idInternal 5,
   * cdTypeAcct 2 and idTypeSeq 1 on both sides gives true even when the bank details differ.
   */
  public boolean compare( AccountPK accountPK )
  {
    return ( idInternal==accountPK.idInternal && cdTypeAcct==accountPK.cdTypeAcct && idTypeSeq==accountPK.idTypeSeq );
  }

}
