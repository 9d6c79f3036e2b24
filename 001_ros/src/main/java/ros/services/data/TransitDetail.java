/*
 * Holds one account's transit record: the AccountPK key plus idPrn, source, sequence, form type,
 * EDIFACT text, a response flag and two BigDecimal timestamps. The copy constructor takes every
 * field from another TransitDetail; the other two constructors call setup, which sets zeros, empty
 * text, "N" and zero BigDecimals.
 */
package ros.services.data;

import ie.ixtetec.service.data.AccountPK;

import java.math.BigDecimal;

/**
 Transit file details for a given account
 */

public class TransitDetail
  extends AccountPK
{

  public long idPrn;
  public int cdSource;
  public int idNumSeq;
  public int cdTypeForm;
  public String txEdifactDtls;
  public String inResponse;
  public BigDecimal dtTimeUpdate;
  public int nDtEntry;
  public BigDecimal nDtTmEntry;

  // Copy constructor (copies only the super)
  public TransitDetail ( AccountPK another )
  {
    super(another);
    // Only the key fields come from another; setup then resets the transit fields so none is left
    // null.
    setup();
  }

  // Copy constructor
  public TransitDetail ( TransitDetail another )
  {
    super(another);
    idPrn = another.idPrn;
    cdSource = another.cdSource;
    idNumSeq = another.idNumSeq;
    cdTypeForm = another.cdTypeForm;
    txEdifactDtls = another.txEdifactDtls;
    inResponse = another.inResponse;
    dtTimeUpdate = another.dtTimeUpdate;
    nDtEntry = another.nDtEntry;
    nDtTmEntry = another.nDtTmEntry;
  }

  // Default constructor
  public TransitDetail()
  {
    setup();
  } // public TransitDetail()

  public void setup()
  {
    idPrn = 0;
    cdSource = 0;
    idNumSeq = 0;
    cdTypeForm = 0;
    txEdifactDtls = "";
    inResponse = "N";
    dtTimeUpdate = new BigDecimal(0);
    nDtEntry = 0;
    nDtTmEntry = new BigDecimal(0);
  } // public void setup()
}
