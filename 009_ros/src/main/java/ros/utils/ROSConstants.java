/*
 * Shared constants for the ROS system: locales, cookie and attribute names, string booleans, and
 * the mobile app's login URL.
 */
package ros.utils;

import java.util.Locale;

/**
 * Stores static values associated with
 * the general operation of the ROS system. 
 *
 */

public interface ROSConstants
{
  /**
   * Irish (ga_IE) and British English (en_GB) locales.
   */
  static final Locale LOCALE_IRISH = new Locale("ga", "IE");
  static final Locale LOCALE_ENGLISH = new Locale("en", "GB");

  final static String BROWSER_KEY = "JVM";
  final static String COOKIE_JVM = "JVMChecker";
  final static String CERT_DIRECTORY = "currentCertDirectory";
  final static String DATA_TO_SIGN = "dataToSign";
  @Deprecated
  final static String COOKIE_KCRYPTO = "KcryptoChecker";
  
  final static String COOKIE_CERT_DIRECTORY = "Cert_Directory";
  final static String COOKIE_LAST_CERT = "Cert_Selected";
  
  final static String TRUE = "true";
  final static String FALSE = "false";

  final static String ROS_MOBILE_APP_SESSION_ATTRIBUTE = "ie.ros.mobile";
  final static String ROS_MOBILE_APP_SCHEME_URL = "ieros://login";
}
