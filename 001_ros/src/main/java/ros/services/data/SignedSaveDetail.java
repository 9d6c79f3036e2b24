package ros.services.data;

import java.util.Calendar;
import java.util.Date;

import ros.utils.Log;

/**
 * Class to hold Prep,Sign1 and signed..
 *  This class indicates the signing status of a signedsave,
 *  ie who has signed it, and when 
 */

public class SignedSaveDetail extends SaveDetail {

   private static Log log = Log.getLog( SignedSaveDetail.class );

   public long    idBatch            ;
   public long    idRanFirstSign     ;
   public Date    dtFirstSign        ;
   public long    idRanSecondSign    ;
   public Date    dtSecondSign       ;
   public boolean bFirstSuperUser    ;
   public boolean bSecondSuperUser   ;
   public String  sNameFirstSign     ;
   public String  sNameSecondSign    ;

   /**
    * Method readyToSign; Should always return true as save dto contains all sigs
    */
   public boolean readyToSign() {
      // A signed save already holds every signature, so it always reports itself ready to sign and
      // signed.
      return( true );
   }

   /**
    * Method isSigned; Should always return true as save dto contains all sigs
    */
   public boolean isSigned() {
      return( true );
   }

   public SignedSaveDetail( AccountRegistration reg, int cdTypeForm, User user, String signName, long idPrn ) {
      this( reg );
      
      this.cdTypeForm = cdTypeForm;
      idReturnType = 3;
      this.idPrn = idPrn;
      idRanPreparedBy = user.lRan;
      dtPrepared = Calendar.getInstance().getTime();

      // This also sets dtFirstSign to now. idRanSecondSign is still 0 here, so
      // updateSignedSaveDetail takes the first-signer branch.
      setIdRanFirstSign( user.lRan );
      updateSignedSaveDetail( user.isAdmin(), signName, reg.idEntity, reg.sName );
   }

   private SignedSaveDetail( AccountRegistration reg ) {
      // Runs the empty constructor, and through it SaveDetail(), before the registration keys are
      // copied, so the copied keys are not overwritten afterwards.
      this();
      this.idInternal   =  reg.idInternal;
      this.cdTypeAcct   =  reg.cdTypeAcct;
      this.idTypeSeq    =  reg.idTypeSeq;
   }

   /**
    * Empty constructor
    */
   public SignedSaveDetail( ) {
      idRanFirstSign  = 0;
      dtFirstSign     = null;
      idRanSecondSign = 0;
      dtSecondSign    = null;
      idBatch         = 0;
      bFirstSuperUser = false;
      bSecondSuperUser= false;
      sNameFirstSign  = "";
      sNameSecondSign = "";
   }

   /**
    * Constructor for upgrading SaveDetail object to SignedSaveDetail Service object
    *
    *  Note: "prepared" details must come in from primary object
    */
   public SignedSaveDetail( SaveDetail another ) {
      super( another );
      // Values are read through getters, so a plain SaveDetail source yields the base defaults (0,
      // null, 0, false, ""). A SignedSaveDetail source carries its first-signer data across.
      this.idRanFirstSign     = another.getIdRanFirstSign();
      this.dtFirstSign        = another.getDtFirstSign();
      this.idBatch            = another.getIdBatch();
      // Second-signer data is never carried over. bSecondSuperUser and sNameSecondSign are not
      // assigned here, so they stay false and null, because this constructor does not run this().
      this.idRanSecondSign    = 0;
      this.dtSecondSign       = null;
      this.bFirstSuperUser    = another.isFirstSuperUserAdmin();
      this.sNameFirstSign     = another.getFirstSignName();
   }

   /**
    * Method toString
    *
    */
   public String toString() {
      StringBuffer sb = new StringBuffer();
      sb.append( super.toString() ).append( "\nidRanFirstSign=" )
            .append( idRanFirstSign ).append( "\ndtFirstSign=" ).append(
                  dtFirstSign ).append( "\nidRanSecondSign=" ).append(
                  idRanSecondSign ).append( "\ndtSecondSign=" ).append(
                  dtSecondSign ).append( "\nbFirstSuperUser=" ).append(
                  bFirstSuperUser ).append( "\nbSecondSuperUser=" ).append(
                  bSecondSuperUser ).append( "\nsNameFirstSign=" ).append(
                  sNameFirstSign ).append( "\nsNameSecondSign=" ).append(
                  sNameSecondSign );
      return sb.toString();
   }

   /**
    * Method setIdRanFirstSign.
    * @param idRan
    */
   public void setIdRanFirstSign(long idRan) {
      this.idRanFirstSign = idRan;
      // Each call stamps the current time, so calling it again replaces the original sign date.
      this.dtFirstSign = Calendar.getInstance().getTime();
   }

   /**
    * Method setFirstSuperUser.
    * @param bFirstSuperUser
    */
   public void setFirstSuperUser(boolean bFirstSuperUser) {
      this.bFirstSuperUser = bFirstSuperUser;
   }

   /**
    * Method isFirstSuperUserAdmin.
    * @return boolean
    */
   public boolean isFirstSuperUserAdmin() {
      return bFirstSuperUser;
   }

   /**
    * Method setSecondSuperUser.
    * @param bSecondSuperUser
    */
   public void setSecondSuperUser(boolean bSecondSuperUser) {
      this.bSecondSuperUser = bSecondSuperUser;
   }

   /**
    * Method isSecondSuperUserAdmin.
    * @return boolean
    */
   public boolean isSecondSuperUserAdmin() {
      return bSecondSuperUser;
   }

   /**
    * Method setFirstSignName.
    * @param sNameFirstSign
    */
   public void setFirstSignName(String sNameFirstSign) {
      this.sNameFirstSign = sNameFirstSign;
   }

   /**
    * Method getFirstSignName.
    * @return String
    */
   public String getFirstSignName() {
      return sNameFirstSign;
   }

   /**
    * Method setSecondSignName.
    * @param sNameSecondSign
    */
   public void setSecondSignName(String sNameSecondSign) {
      this.sNameSecondSign = sNameSecondSign;
   }

   /**
    * Method getSecondSignName.
    * @return String
    */
   public String getSecondSignName() {
      return sNameSecondSign;
   }

   /**
    * Method setIdRanSecondSign.
    * @param idRan
    */
   public void setIdRanSecondSign(long idRan) {
      this.idRanSecondSign = idRan;
      // Each call restamps dtSecondSign with the current time.
      this.dtSecondSign = Calendar.getInstance().getTime();
   }

   /**
    * Method getIdRanSecondSign.
    * @return long
    */
   public long getIdRanSecondSign() {
      return idRanSecondSign;
   }

   /**
    * Method getIdRanFirstSign.
    * @return long
    */
   public long getIdRanFirstSign() {
      return idRanFirstSign;
   }

   /**
    * Method getDtFirstSign.
    * @return Date
    */
   public Date getDtFirstSign() {
      return dtFirstSign;
   }

   /**
    * Method setIdBatch.
    * @param idBatch
    */
   public void setIdBatch(long idBatch) {
      this.idBatch = idBatch;
   }

   /**
    * Method getIdBatch.
    * @return long
    */
   public long getIdBatch() {
      return idBatch;
   }

   /**
    * Method setIdPrn.
    * 
    * Is implemented in this class along with get..
    * 
    * @param idPrn
    */
   public void setIdPrn(long idPrn) {
      super.setIdPrn( idPrn );
   }

   /**
    * Method getIdPrn.
    * @return long
    */
   public long getIdPrn() {
      return super.getIdPrn();
   }

   /**
    * Records the signer details as second signer if one is already set, otherwise as first signer.
    */
   public void updateSignedSaveDetail(
         boolean bAdmin, 
         String sName, 
         String sIdEntity, 
         String sRegName 
         ) {

      setRegistrationName( sRegName );

      // The signer counts as second only if setIdRanSecondSign was called with a positive id
      // before this. Otherwise the first-signer name, flag and registration number are
      // overwritten.
      if( getIdRanSecondSign() > 0 ) { // Second signer..
         setSecondSuperUser( bAdmin );
         // Admin signers are always recorded as "ROS Administrator", whatever name is passed.
         setSecondSignName( bAdmin ? "ROS Administrator" : sName );
      }
      else {  // Must be first signer..
         setFirstSuperUser( bAdmin );
         // The registration number is recorded only for the first signer.
         setRegNumber( sIdEntity );
         setFirstSignName( bAdmin ? "ROS Administrator" : sName );
      }
   }

   public static void main(String[] args) {
      SignedSaveDetail signeddetail = new SignedSaveDetail();
      log.debug( "ros.services.data.SignedSaveDetail" + signeddetail.toString() );
   }
}
