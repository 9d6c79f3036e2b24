/*
 * Carries one link record for a captured form as public fields over its AccountPK key. The copy
 * constructor copies each of the nine fields. The key-only and empty constructors both reset them
 * through setup.
 */
package ros.services.data;

import ie.ixtetec.service.data.AccountPK;

/*!
 * \class CapLinkDetail
 * \brief define a linking record to a captured form
 */

public class CapLinkDetail extends AccountPK {
  public long   idPrn;
  public int    cdSource;
  public int    cdTypeForm;
  public int    idNumSeq;
  public String idSubRefNum;
  public String idOfficeDispatch;
  public String cdInterchangeRef;
  public int    idExportTan;
  public String idRisNum;

  public CapLinkDetail(CapLinkDetail another) {
    super(another);
    this.idPrn = another.idPrn;
    this.cdSource = another.cdSource;
    this.idNumSeq = another.idNumSeq;
    this.cdTypeForm = another.cdTypeForm;
    this.idSubRefNum = another.idSubRefNum;
    this.idOfficeDispatch = another.idOfficeDispatch;
    this.cdInterchangeRef = another.cdInterchangeRef;
    this.idExportTan = another.idExportTan;
    this.idRisNum = another.idRisNum;
  }

  public CapLinkDetail(AccountPK another) {
    super(another);
    this.setup();
  }

  public CapLinkDetail() {
    this.setup();
  }

  /**
   * The four string fields start as "" and the numeric ones as 0, so a freshly keyed link record
   * holds no nulls.
   */
  public void setup() {
    this.idPrn = 0;
    this.cdSource = 0;
    this.idNumSeq = 0;
    this.cdTypeForm = 0;
    this.idSubRefNum = "";
    this.idOfficeDispatch = "";
    this.cdInterchangeRef = "";
    this.idExportTan = 0;
    this.idRisNum = "";
  }
}
