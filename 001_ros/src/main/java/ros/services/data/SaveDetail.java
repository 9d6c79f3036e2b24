package ros.services.data;

import ie.ixtetec.service.data.AccountPK;

import java.io.Serializable;
import java.util.Date;
import java.util.Vector;

import ros.utils.Log;

/**
 * Class to hold details of any form which can be saved
 * incomplete and completed at a later stage
 * Includes rtn type, cdTypeForm, tp,extra details and txdata
 */

public class SaveDetail extends AccountPK implements Serializable {
   private static Log          log = Log.getLog(SaveDetail.class);
   public  String              TxData;
   public  String              InSignStatus;
   public  int                 idNumSeq;

   // values for setTxData..
   public static final int     START = -1;
   public static final int     END   = -2;

   public int                  idReturnType    = 0;
   public int                  cdTypeForm      = 0;
   public int                  idTan           = 0;
   public Vector               vTxData         = new Vector();
   public Date                 dtStart, dtEnd;
   /**
    * Defaults to the creation time of the object.
    */
   public Date                 dtPrepared      = new Date(); 
   public long                 idRanPreparedBy = 0;
   public long                 idPrn           = 0;
   public boolean              bPrepSuperUser;         // true if preparer was a superuser..
   public String               sNamePrepSign;
   public String               sIdEntity;
   public String               sName;
   public int                  cdSource        = 1;
   public String               idBeneficiary   = "";

   public SaveDetail( ) {
      super();
      InSignStatus = "N";
      TxData     = "";
      idNumSeq   = 0;
   }

   public SaveDetail( SaveDetail another ) {
      super( another );
      this.idReturnType    = another.idReturnType;
      this.idInternal      = another.idInternal;
      this.idTypeSeq       = another.idTypeSeq;
      this.cdTypeAcct      = another.cdTypeAcct;

      this.cdTypeForm      = another.cdTypeForm;
      this.idTan           = another.idTan;
      // The same Vector instance is shared, so chunks added or removed through either object show
      // up in both.
      this.vTxData         = another.vTxData;
      this.idRanPreparedBy = another.idRanPreparedBy;
      this.dtStart         = another.dtStart;
      this.dtEnd           = another.dtEnd;
      this.dtPrepared      = another.dtPrepared;
      this.idPrn           = another.idPrn;
      this.InSignStatus    = another.InSignStatus;
      this.TxData          = another.TxData;
      this.idNumSeq        = another.idNumSeq;
      this.bPrepSuperUser  = another.bPrepSuperUser;
      this.sNamePrepSign   = another.sNamePrepSign;
      this.sIdEntity       = another.sIdEntity;
      this.sName           = another.sName;
      this.cdSource        = another.cdSource;
      this.idBeneficiary   = another.idBeneficiary;
   }

   /**
    * Method toString
    *
    */
   public String toString( ) {
      StringBuffer sb = new StringBuffer();
      sb.append( super.toString() ).append( "\nidReturnType="    ).append( idReturnType    )
            .append( "\ncdTypeForm="     ).append( cdTypeForm      ).append( "\nidTan="           ).append( idTan           ).append( "\nTxData="          ).append( vTxData         )
            .append( "\nidRanPreparedBy=").append( idRanPreparedBy ).append( "\ndtStart="          ).append( dtStart         )
            .append( "\ndtEnd="          ).append( dtEnd           ).append( "\ndtPrepared="      ).append( dtPrepared      ).append( "\nidPrn="           ).append( idPrn           )
            .append( "\nbPrepSuperUser=" ).append( bPrepSuperUser  ).append( "\nsNamePrepSign="   ).append( sNamePrepSign   )
            .append( "\nsIdEntity="      ).append( sIdEntity       ).append( "\nsName="           ).append( sName           )
            .append( "\nidBeneficiary="  ).append( idBeneficiary );
      return sb.toString();
   }

   /**
    * Method setPrepSuperUser.
    * @param bPrepSuperUser
    */
   public void setPrepSuperUser(boolean bPrepSuperUser) {
      this.bPrepSuperUser = bPrepSuperUser;
   }

   /**
    * Method isPrepSuperUserAdmin.
    * @return boolean
    */
   public boolean isPrepSuperUserAdmin() {
      return bPrepSuperUser;
   }

   /**
    * Method setIdRanPreparedBy.
    * @param idRanPreparedBy
    */
   public void setIdRanPreparedBy(long idRanPreparedBy) {
      this.idRanPreparedBy = idRanPreparedBy;
   }

   /**
    * Method getIdRanPreparedBy.
    * @return long
    */
   public long getIdRanPreparedBy() {
      return idRanPreparedBy;
   }

   /**
    * Method setPrepSignName.
    * 
    * @param sNamePrepSign
    */
   public void setPrepSignName(String sNamePrepSign) {
      log.debug( "this.bPrepSuperUser" + bPrepSuperUser );
      // The flag is read as it stands when this is called, so once bPrepSuperUser is true any name
      // passed in is dropped and "ROS Administrator" is stored instead.
      this.sNamePrepSign = bPrepSuperUser ? "ROS Administrator" : sNamePrepSign;
   }

   /**
    * Method getPrepSignName.
    * @return String
    */
   public String getPrepSignName() {
      return sNamePrepSign;
   }

   /**
    * Method setRegNumber.
    * @param sIdEntity
    */
   public void setRegNumber(String sIdEntity) {
      this.sIdEntity = sIdEntity;
   }

   /**
    * Method getRegNumber.
    * @return String
    */
   public String getRegNumber() {
      return sIdEntity;
   }

   /**
    * Method setRegistrationName.
    * @param sName
    */
   public void setRegistrationName(String sName) {
      this.sName = sName;
   }

   /**
    * Method getRegistrationName.
    * @return String
    */
   public String getRegistrationName() {
      return sName;
   }

   /**
    * Method isSigned.
    * 
    * Can be overridden in derived class
    * 
    * @return boolean
    */
   public boolean isSigned() {
      // The base class is never signed. Subclasses that carry signatures override this, and
      // userAlreadySigned depends on it.
      return false;
   }

   /**
    * Method readyToSign.
    * 
    * Can be overridden in derived class
    * 
    * @return boolean
    */
   public boolean readyToSign() {
      return false;
   }

   /**
    * Method setTxData.
    * @param vTxData
    */
   public void setTxData(Vector vTxData) {
      this.vTxData = vTxData;
   }

   /**
    * Method setTxData. Splits the string into chunks of at most 1900 characters.
    * @param sTxData
    */
   public void setTxData(String sTxData) {
      // The old data is discarded before the null/empty check, so a null or empty argument leaves
      // an empty vector rather than keeping the previous contents.
      vTxData = new Vector();
      if( sTxData == null || sTxData.equals( "" ) ) {
         return;
      }

      int max = 1900;
      for( int startIndex = 0, endIndex = 0; startIndex < sTxData.length(); startIndex = endIndex ) {
         // Cuts the string into pieces of at most max characters. For example, 4000 characters
         // give 1900, 1900 and 200, while exactly 1900 gives a single piece. Joining them with
         // getTxDataAsString() gives back the original.
         endIndex = (sTxData.length() - startIndex) > max ? startIndex + max : sTxData.length();
         vTxData.add( sTxData.substring( startIndex, endIndex ) );
      }
   }

   /**
    * Method setTxData. Ability to add data String at various parts of TxData Vector
    * 
    * @param sTxData String
    * @param position integer representing where to add information..
    * - SaveDetail.START - add at start
    * - SaveDetail.END - add at the end..
    * - any other number must be a vTxData insertion point
    */
   public void setTxData(String sTxData, int position) throws Exception {
      if( sTxData == null || sTxData.equals( "" ) ) {
         return;
      }

      // A single insert must fit in one chunk of the same 1900 limit used by setTxData(String), so
      // it adds exactly one element.
      if( sTxData.length() > 1900 ) {
         throw new Exception( "Cannot use this method to add a string this size" );
      }

      switch( position ) {
      case START:
         // START (-1) and END (-2) are negative, so they can never clash with a real insertion
         // index.
         vTxData.add( 0, sTxData );
         break;
      case END:
         vTxData.add( sTxData );
         break;
      default:
         // Only existing indexes are accepted. position == size() is rejected, so appending must
         // use END, and on an empty vector every non-negative position throws.
         if( position >= 0 && position < vTxData.size() ) {
            vTxData.add( position, sTxData );
         }else {
            throw new Exception( "Trying to add data to invalid positon in vTxData: " + position );
         }
      }
   }

   /**
    * Method resetTxData.
    */
   public void resetTxData() {
      vTxData = new Vector();
   }

   /**
    * Method setInSignStatus.
    * @param bInSignStatus
    */
   public void setInSignStatus(boolean bInSignStatus) {
   }

   

   /**
    * Method setIdRanFirstSign.
    * Can be overridden in derived classes
    * 
    * @param idRan
    */
   public void setIdRanFirstSign(long idRan) {
      return;
   }

   /**
    * Method getIdRanFirstSign.
    * 
    * Can be overridden in derived classes
    * 
    * @return long
    */
   public long getIdRanFirstSign() {
      return 0;
   }

   /**
    * Method setFirstSuperUser.
    * 
    * Can be overridden in derived class
    * 
    * @param bFirstSuperUser
    */
   public void setFirstSuperUser(boolean bFirstSuperUser) {
      return;
   }

   /**
    * Method isFirstSuperUserAdmin.
    * 
    * Can be overridden in derived class
    * 
    * @return boolean
    */
   public boolean isFirstSuperUserAdmin() {
      return false;
   }

   /**
    * Method setSecondSuperUser.
    * 
    * Can be overridden in derived class
    * 
    * @param bSecondSuperUser
    */
   public void setSecondSuperUser(boolean bSecondSuperUser) {
   }

   /**
    * Method isSecondSuperUserAdmin.
    * 
    * Can be overridden in derived class
    * 
    * @return boolean
    */
   public boolean isSecondSuperUserAdmin() {
      return false;
   }

   /**
    * Method setFirstSignName.
    * 
    * Can be overridden in derived class
    * 
    * @param sNameFirstSign
    */
   public void setFirstSignName(String sNameFirstSign) {
   }

   /**
    * Method getFirstSignName.
    * 
    * Can be overridden in derived class
    * 
    * @return String
    */
   public String getFirstSignName() {
      return "";
   }

   /**
    * Method setSecondSignName.
    * @param sNameSecondSign
    */
   public void setSecondSignName(String sNameSecondSign) {
   }

   /**
    * Method getSecondSignName.
    * 
    * Can be overridden in derived class
    * 
    * @return String
    */
   public String getSecondSignName() {
      return "";
   }

   /**
    * Method setIdBatch.
    * Can be overridden in derived class
    * 
    * @param idBatch
    */
   public void setIdBatch(long idBatch) {

   }

   /**
    * Method getIdBatch.
    * 
    * Can be overridden in derived class
    * 
    * @return long
    */
   public long getIdBatch() {
      return 0;
   }

   /**
    * Method setIdPrn.
    * @param idPrn
    */
   public void setIdPrn(long idPrn) {
      this.idPrn = idPrn;
   }

   /**
    * Method getIdPrn.
    * @return long
    */
   public long getIdPrn() {
      return idPrn;
   }

   /**
    * Method getDtFirstSign.
    * 
    * Can be overridden in derived class
    * 
    * @return Date
    */
   public Date getDtFirstSign() {
      // just for signed ones..       
      return null;
   }

   /**
    * Method setIdUser.
    * @param idUser
    */
   public void setIdUser(int idUser) {
   }

   /**
    * Method getIdUser.
    * @return int
    */
   public int getIdUser() {
      return 0;
   }

   /**
    * Method isEmpty.
    * @return boolean
    */
   public boolean isEmpty() {
      // A null vector, which setTxData(Vector) can store, counts as empty here.
      return( vTxData == null || vTxData.isEmpty() );
   }

   /**
    * Method userAlreadySigned.
    * @param idRan
    * 
    * @return boolean
    */
   public boolean userAlreadySigned(long idRan) {
      // check if this document has been signed already..
      return( isSigned() && getIdRanFirstSign() == idRan );
   }

   /**
    * Method getTxDataAsString.
    * @return String
    */
   public String getTxDataAsString() {
      // Returns null, not "", when there is no data.
      if( isEmpty() )
         return null;
      StringBuffer sbTxData = new StringBuffer();
      for( int i = 0; i < vTxData.size(); i++ ) {
         sbTxData.append( (String) vTxData.elementAt( i ) );
      }
      return sbTxData.toString();
   }

   /**
    * Method getTxDataAsString.
    * @return String
    */
   public String getTxDataAsString(int index) {
      // An index outside the vector throws ArrayIndexOutOfBoundsException. A non-String element
      // fails the cast.
      return (String) vTxData.elementAt( index );
   }

   /**
    * Method getTxData.
    * @return Vector
    */
   public Vector getTxData() {
      return vTxData;
   }

   /**
    * Method setPrepareUserDetails.
    * 
    * @param sName String
    * @param bAdmin boolean
    */
   public void setPrepareUserDetails(String sName, boolean bAdmin) {
      if (bAdmin) {
         // setPrepSignName runs before setPrepSuperUser, so it sees the previous flag, not bAdmin.
         // With the flag still false, the upper-case "ROS ADMINISTRATOR" passed here is stored.
         // Swapping the two calls would store the mixed-case text from setPrepSignName instead.
         this.setPrepSignName("ROS ADMINISTRATOR");
      } else {
         this.setPrepSignName(sName);
      }
      this.setPrepSuperUser(bAdmin);
   }

   public static void main(String[] args) {
      SaveDetail savedetail = new SaveDetail();
      log.debug( "ros.services.data.SaveDetail" + savedetail.toString() );
   }
}
