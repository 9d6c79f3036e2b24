/*
 * Holds one P45 link record over an AccountPK key. It stores a unique id, a PPS number and name, a
 * file id with the source and sequence numbers taken from the documents side, and a PRN with a
 * source code from the forms side. The constructors default these through init, copy them from
 * another link, or keep only the key from an AccountPK.
 */
package ros.services.data;

import ie.ixtetec.service.data.AccountPK;

import java.io.Serializable;

public class P45LinkDetail extends AccountPK implements Serializable
{

  /****************************************************************************
   *  DB VARIABLES
   ****************************************************************************
   */
  public	long	idUnique;
  public	String	idPPSNum;
  public	String  NmFirstName;
  public	String  NmSurname;
  public    String  idFile;
  public    int     cdSourceRosdocs;
  /**
   * The Rosdocs source and sequence pair and the Rosforms source with idPrn are kept as separate
   * numbers; nothing here ties one pair to the other.
   */
  public	int	    idNumSeqRosdocs;
  public    long    idPrn;
  public    int     cdSourceRosforms;

  public P45LinkDetail()
  {
    init();
  }

  public  P45LinkDetail(P45LinkDetail another)
  {
    super(another);
	// Copies every link field after the superclass has copied the key.
	idUnique = another.idUnique;
	idPPSNum = another.idPPSNum;
    NmFirstName = another.NmFirstName;
    NmSurname = another.NmSurname;
    idFile = another.idFile;
	cdSourceRosdocs = another.cdSourceRosdocs;
	idNumSeqRosdocs = another.idNumSeqRosdocs;
	idPrn = another.idPrn;
	cdSourceRosforms = another.cdSourceRosforms;
  }

  public P45LinkDetail (AccountPK another)
  {
	super(another);
	init();
  }

  /**
   * Sets the numeric ids and codes to 0 and the strings to ""; used by the no-arg and AccountPK
   * constructors.
   */
  void init()
  {
    idUnique = 0;
    idPPSNum="";
    NmFirstName="";
    NmSurname="";
    idFile="";
	cdSourceRosdocs = 0;
	idNumSeqRosdocs = 0;
    idPrn = 0;
	cdSourceRosforms = 0;
  }

  
   
}
