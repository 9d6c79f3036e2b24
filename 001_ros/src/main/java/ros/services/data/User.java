/*
 * Holds a user's identity, type, password, status flags and restrictions, and checks a supplied
 * password against the stored one. nType selects the category tested by isIndividual, isAgent,
 * isRevenueWorker and isCorporate, and isPasswordOk records its outcome in bAuth so later code can
 * read it. The copy constructor assigns the PREMRestrictions and irishSelected references, so the
 * copy shares those objects with the source.
 */
package ros.services.data;

import java.io.Serializable;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.Date;

import ie.ixtetec.service.data.DataConstants;
import ros.utils.Log;

/*  Class:  User

Purpose: to hold data rep. of a regular (and expert) user

*/

public class User implements DataConstants, Serializable, ie.ixtetec.service.data.User
{
    private static Log log = Log.getLog(User.class);

    public int nIdInternal;
    public int nType;           // 0 individual, 1 agent, 2 revenue worker, 3 corporate
    public String sPassword;
    public String sDigiCertName;
    public String sName;
    public boolean bAuth;     // result of the last isPasswordOk check
    public boolean bSuspended;  // deactivated/activated flag
    public boolean bRevoked;
    public boolean bAdmin;
    public boolean bSubAdmin;
    public long lRan;
    public int nTacVersion;
    public PREMRestrictions premRestrictions;
    private String loginCert;
    private boolean nvdfUser;
    private Boolean irishSelected;
    public Date lastLogin;

    // Default constructor
    public User()
    {
        nIdInternal =  0;
        nType = 0;
        sPassword = "";
        sDigiCertName = "";
        sName = "";
        bAuth = false;
        bAdmin = false;
        bSubAdmin = false;
        bRevoked = false;
        lRan = 0;
        nTacVersion = 0;
        bSuspended = false;
        // toString calls premRestrictions.toString, so a new user needs a non-null restrictions
        // object from the start.
        premRestrictions = new PREMRestrictions();
        nvdfUser = false;
        // Boxed false, so isIrishSelected returns a non-null Boolean for a new user.
        irishSelected = new Boolean(false);
        lastLogin = null;
    }

    // Copy constructor
    public User( User another)
    {
        nIdInternal = another.nIdInternal;
        nType = another.nType;
        sPassword = another.sPassword;
        sDigiCertName = another.sDigiCertName;
        sName = another.sName;
        bAuth = another.bAuth;
        bAdmin = another.bAdmin;
        bSubAdmin = another.bSubAdmin;
        bRevoked = another.bRevoked;
        lRan = another.lRan;
        nTacVersion = another.nTacVersion;
        bSuspended = another.bSuspended;
        // The same PREMRestrictions object is assigned, so a change made through either User shows
        // in both.
        premRestrictions = another.premRestrictions;
        nvdfUser = another.nvdfUser;
        irishSelected = another.irishSelected;
        lastLogin = another.lastLogin;
    } // public User( User another)

    public boolean isAdmin() { return bAdmin; }
    public boolean isSubAdmin() { return bSubAdmin; }
    public boolean isIndividual() { return ( nType == 0 ); }
    public boolean isAgent() {  return( nType == 1 ); }
    public boolean isRevenueWorker() {  return(nType == 2 ); }
    public boolean isCorporate() { return ( nType == 3 ); }


    // Takes a "password" and compares it with what we have already
    // to see if we have a match

    public boolean isPasswordOk( String password )
    {
        // surrounding whitespace is ignored, case is not
        bAuth = false;

        // bAuth is cleared first, so a failed check also wipes out an earlier success; a null or
        // empty supplied password, or a null stored one, returns false without comparing.
        if( password != null && !password.equals("") && sPassword != null )
        {
            Charset utf8 = Charset.forName("UTF-8");
            // Both sides are trimmed and compared as UTF-8 bytes, so stored "abc " against
            // supplied " abc" matches, while "ABC" does not because the bytes differ.
            if( MessageDigest.isEqual( password.trim().getBytes(utf8), sPassword.trim().getBytes(utf8) ) )
                bAuth = true;
        }
        return bAuth;
    }

    // to string fn
    public String toString()
    {
        StringBuffer sb = new StringBuffer();
        // Puts id, name, certificate name, type, lRan, TAC version and the restrictions on
        // separate lines; the password is not included.
        sb.append( "\nndInternal=" ).append( nIdInternal ).append( "\nsName=" ).append( sName )
        .append( "\nsDigiCertName=" ).append( sDigiCertName ).append( "\nnType=" ).append( nType)
        .append( "\nlRan=" ).append( lRan ).append( "\nTacVersion=" ).append( nTacVersion)
        .append( "\npremRestrict=" ).append(premRestrictions.toString());
        return sb.toString();
    }

    /**
     * Builds a default User and writes its toString to the debug log.
     */
    public static void main(String args[])
    {
        User user = new User();
        log.debug("ros.services.data.User" + user.toString() );
    }

  @Override
  public long getIdInternal() {
      return 0;
  }

  @Override
  public String getName() {
    return "";
  }

  @Override
  public int getType() {
      return 0;
  }

  @Override
  public boolean isType(int nType) {
      return false;
  }

    /**
     * Pass a non-null value, because toString calls premRestrictions.toString.
     */
    public void setPREMRestrictions(PREMRestrictions premRestrict){
        premRestrictions = premRestrict;
    }

  /**
   * @return the loginCert
   */
  public String getLoginCert() {
    return loginCert;
  }

  /**
   * @param loginCert the loginCert to set
   */
  public void setLoginCert(String loginCert) {
    this.loginCert = loginCert;
  }

  public boolean isNvdfUser() {
    return nvdfUser;
  }

  public void setNvdfUser(boolean nvdfUser) {
    this.nvdfUser = nvdfUser;
  }
  
  public Boolean isIrishSelected() {
    return irishSelected;
  }

  /**
   * Stores the flag as a boxed Boolean, so isIrishSelected returns a non-null value after this
   * call.
   */
  public void setIrishSelected(boolean irishSelected) {
    this.irishSelected = new Boolean(irishSelected);
  }

  public String getsName() {
    return sName;
  }

  public void setsName(String sName) {
    this.sName = sName;
  }
  
}
