/*
 * Carries one captured form as public fields over its AccountPK key; the key-only and empty
 * constructors clear the fields through setup, while the copy constructor copies each field and
 * shares the txEdifactDtls string.
 */
package ros.services.data;

import ie.ixtetec.service.data.AccountPK;

/*!
 * \class CapFormDetail
 * \brief define a captured form
 */

public class CapFormDetail extends AccountPK {

  public long   idPrn;
  public int    cdSource;
  public int    idNumSeq;
  public int    cdTypeForm;
  public String txEdifactDtls;
  public boolean bInResponse;
  public int     nDtEntry;

  public CapFormDetail(CapFormDetail another) {
    super(another);
    this.idPrn = another.idPrn;
    this.cdSource = another.cdSource;
    this.idNumSeq = another.idNumSeq;
    this.cdTypeForm = another.cdTypeForm;
    this.txEdifactDtls = another.txEdifactDtls;
    this.bInResponse = another.bInResponse;
    this.nDtEntry = another.nDtEntry;
  }

  public CapFormDetail(AccountPK another) {
    super(another);
    this.setup();
  }

  public CapFormDetail() {
    this.setup();
  }

  /**
   * txEdifactDtls starts as "" rather than null, so readers can use it without a null check.
   */
  public void setup() {
    idPrn = 0;
    cdSource = 0;
    idNumSeq = 0;
    cdTypeForm = 0;
    txEdifactDtls = "";
    bInResponse = false;
    nDtEntry = 0;
  }
}
