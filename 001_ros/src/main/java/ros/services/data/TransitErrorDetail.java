package ros.services.data;

import ie.ixtetec.service.data.AccountPK;

import java.math.BigDecimal;

/**
 Transit error details for a given account
 */

public class TransitErrorDetail
  extends AccountPK
{

  public long idErrorPrn;
  public int idNumSeq;
  public String txEdifactDtls;
  public BigDecimal dtTimeUpdate;
  public int dtEntry;

  // Copy constructor (copies only the super)
  public TransitErrorDetail ( AccountPK another )
  {
    super(another);
    setup();
  }

  // Copy constructor
  public TransitErrorDetail ( TransitErrorDetail another )
  {
    super(another);
    idErrorPrn = another.idErrorPrn;
    idNumSeq = another.idNumSeq;
    txEdifactDtls = another.txEdifactDtls;
    dtEntry = another.dtEntry;
    dtTimeUpdate = another.dtTimeUpdate;

  }

  // Default constructor
  public TransitErrorDetail()
  {
    setup();
  } // public TransitErrorDetail()

  public void setup()
  {
    idErrorPrn = 0;
    idNumSeq = 0;
    txEdifactDtls = "";
    dtTimeUpdate = new BigDecimal(0);
    dtEntry = 0;
  } // public void setup()
}
