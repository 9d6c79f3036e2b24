/*
 * Serializable per-session record holding a session id, a PPSN string, a ran number, a redirect
 * date, an internal id, a validity flag, four permission flags and a login certificate. The no-arg
 * constructor sets every field through init, while the copy constructor copies each field,
 * including the private idInternal, from another instance.
 */
package ros.services.data;

import java.io.Serializable;
import java.util.Date;

public class SessionData implements Serializable {
   public long    nSessionId  ;
   public String  sPPSN       ;
   public long    nRan        ;
   public Date    dtSessionRedirect;
   /**
    * Boxed Integer so it can be null, which init uses as its unset value; callers of getIdInternal
    * must check for null before unboxing.
    */
   private Integer    idInternal;
   
   public boolean bIsValidITReg;
   public boolean bIsViewPerm;
   public boolean bIsMarketPerm;
   public boolean bIsCISPerm;
   public boolean bIsAdminPerm;
   public String  loginCert;

   public SessionData() {
      init();
   }

   /**
    * Copy constructor
    */
   public SessionData( SessionData another ) {
      this.nSessionId  = another.nSessionId;
      this.sPPSN       = another.sPPSN;
      this.nRan        = another.nRan;
      // Copies the Date reference, so both sessions share one mutable Date.
      this.dtSessionRedirect = another.dtSessionRedirect;
      this.bIsValidITReg = another.bIsValidITReg;
      this.bIsViewPerm   = another.bIsViewPerm;
      this.bIsMarketPerm = another.bIsMarketPerm;
      this.bIsCISPerm    = another.bIsCISPerm;
      this.bIsAdminPerm  = another.bIsAdminPerm;
      this.idInternal      = another.idInternal;
      this.loginCert     = another.loginCert;      
   }

   /**
    * Package-private, so classes in ros.services.data can also call it to reset an existing
    * instance to the constructor defaults: empty PPSN, zero ids, false flags and null for the
    * date, idInternal and loginCert.
    */
   void init() {
      nSessionId  = 0;
      sPPSN       = "";
      nRan        = 0;
      dtSessionRedirect = null;
      bIsValidITReg = false;
      bIsViewPerm = false;
      bIsMarketPerm = false;
      bIsCISPerm = false;
      bIsAdminPerm = false;
      idInternal = null;
      loginCert = null;
   }

   /**
    * Method toString
    *
    */
   public String toString() {
      StringBuffer sb = new StringBuffer();
      // The permission flags and loginCert are not printed, and the PPSN label has no "=" before
      // its value.
      sb.append( "\nSessionId=" ).append( nSessionId ).append( "\nPPSN" )
            .append( sPPSN ).append( "\nRan=" ).append( nRan ).append(
                  "\nSessionRedirect=" ).append( dtSessionRedirect ).append(
                  "\nIsValidITReg=" ).append( bIsValidITReg ).append("\nidInternal="+ idInternal);
      return sb.toString();
   }

   /**
    * Method getIdInternal.
    * @return the idInternal
    */
   public Integer getIdInternal() {
      return idInternal;
   }

   /**
    * Method setIdInternal.
    * @param idInternal the idInternal to set
    */
   public void setIdInternal(Integer idInternal) {
      this.idInternal = idInternal;
   }
}
