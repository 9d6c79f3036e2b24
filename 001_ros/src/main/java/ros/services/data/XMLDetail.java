/*
 * Holds one account's XML file record: the AccountPK key plus idTAN, idPrn, source, sequence, form
 * type, XML text and update date. The copy constructor takes every field from another XMLDetail.
 * The AccountPK and no-argument constructors call setup, which zeroes the numbers, empties the
 * text and sets dtUpdate to null.
 */
package ros.services.data;

import ie.ixtetec.service.data.AccountPK;

import java.util.Date;

/**
 * XML file details for a given account
 */
     
public class XMLDetail
  extends AccountPK
{

  public int     idTAN;
  public long    idPrn;
  public int     cdSource;
  public int     idNumSeq;
  public int     cdTypeForm;
  public String  txXmlDtls;
  public Date    dtUpdate;


  
  
      // Copy constructor (copies only the super)
     public XMLDetail ( AccountPK another )
     {
         super(another);
         // setup runs after super, so the key keeps the copied values while the XML fields get
         // defaults.
         setup();
     }

     // Copy constructor
     public XMLDetail ( XMLDetail another )
     {
         super(another);
         idPrn        = another.idPrn;
         cdSource     = another.cdSource;
         idTAN        = another.idTAN;
         idNumSeq     = another.idNumSeq;
         cdTypeForm   = another.cdTypeForm;
         txXmlDtls    = another.txXmlDtls;
         dtUpdate     = another.dtUpdate;
     }

     // Default constructor
     public XMLDetail()
     {
         setup();
     } // public XMLDetail()
     
     
      public void setup()
      {
         idPrn        = 0;
         cdSource     = 0;
         idTAN        = 0;
         idNumSeq     = 0; 
         cdTypeForm   = 0; 
         txXmlDtls    = ""; 
         dtUpdate     = null; 
      } // public void setup()

}
