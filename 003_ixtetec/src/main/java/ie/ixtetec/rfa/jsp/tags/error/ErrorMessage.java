package ie.ixtetec.rfa.jsp.tags.error;

import ie.ixtetec.logging.Log;
import ie.ixtetec.rfa.FormError;
import ie.ixtetec.rfa.jsp.tags.ResourceBundleAccessor;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Vector;

/**
 * This class extracts the correct error string for every field/language
 * pair available. It constructs the messages using the field number
 * and language of the field it is asked to process. The messages are
 * constructed for the message tag.
 *
 */
public class ErrorMessage {

  Log log = Log.getLog(ErrorMessage.class);

  /** A default message if nothing better can be found */
  protected List defaults = new Vector();

  /** The mapping of field codes to <code>Message</code> objects */
  protected Map messages;

  /**
   * Sets a message.
   *
   * @param sMessage the message
   * @param sLanguage the language of the message
   */
  public void setMessage(String sMessage, String sLanguage) {
    defaults.add(new TextMessage(sMessage, sLanguage));
  }

  /**
   * Sets a message.
   *
   * @param nFieldCode the field code with which the message will be
   *		  associated
   * @param sMessage the message
   * @param sLanguage the language of the message
   */
  public void setMessage(int nFieldCode,
                         String sMessage,
                         String sLanguage) {
    List list = getLazyList(nFieldCode);
    list.add(new TextMessage(sMessage, sLanguage));
  }

  /**
   * Sets a message bundle.
   *
   * @param bundle the ResourceBundle containing the message
   * @param key the key for the message
   */
  public void setMessageBundle(String bundle, String key) {
    defaults.add(new BundleMessage(bundle, key));
  }

  /**
   * Sets a message bundle.
   *
   * @param nFieldCode the field code with which the message will be
   *		  associated
   * @param bundle the ResourceBundle containing the message
   * @param key the key for the message
   */
  public void setMessageBundle(int nFieldCode, String bundle, String key) {
    List list = getLazyList(nFieldCode);
    list.add(new BundleMessage(bundle, key));
  }

  /**
   * Retrieves the error message associated with a form error. The
   * message is retrieved for the locale specified by the last argument.
   * The extra information of the error is taken into account.
   *
   * @param error the form error
   * @param locale the desired language
   * @return the error message for that message in that language
   */
  public String getMessage(FormError error, Locale locale) {
    String s = null;
    List list = null;

    // try to retrieve a specific field message
    if (messages != null) {
      // Field-specific messages are tried before the defaults for the error code.
      list = (List) messages.get(new Integer(error.getFieldCode()));
    }

    if (list != null) {
      s = messageFromList(error, list, locale);
    }
    if (s == null) {
      list = defaults;
    }
    // Runs on either list: the field list again when it produced a message, otherwise the
    // defaults.
    s = messageFromList(error, list, locale);

    return s;
  }

  /**
   * Iterates over an error list of messages, and retrieves the message
   * for the proper locale. If no such message can be found, then the
   * method returns null. In addition, the method takes
   * in account extra information. If extra information is not null, then
   * the method will look for the &#36;extra string in the message.
   *
   * @param error the form error
   * @param list the list of error message to be searched
   * @param locale the desired language
   * @return the message, or null if none matches
   */
  private String messageFromList(FormError error, List list, Locale locale) {
    String s = null;
    String sExtraInfo = error.getExtraInfo();

    Iterator iter = list.iterator();
    // The first message in insertion order that has text for the locale wins.
    while (iter.hasNext() && (s == null)) {
      Message message = (Message) iter.next();
      s = message.getString(locale);

      // if extra information is required for the string
      if ((s != null) && (s.indexOf("$extra") > -1) && (sExtraInfo == null)) {
        s = null;
      }
    }
    if (sExtraInfo != null) {
      s = applyExtraInfo(s, sExtraInfo);
    }

    return s;
  }

  /**
   * Returns a string in which every &#36;extra placeholder of the old
   * string is replaced by the specified extra info.
   *
   * @param s the old string
   * @param sExtraInfo the extra information string
   * @return the string with the extra information inserted
   */
  private String applyExtraInfo(String s, String sExtraInfo) {
    if (s == null) {
      return s;
    }

    // Every $extra is replaced, e.g. "Value $extra too high" with "12" gives "Value 12 too high".
    // The capacity is only an initial size.
    StringBuffer sb = new StringBuffer(s.length() + sExtraInfo.length());
    int i = -1;
    // Scanning continues on the remainder after each placeholder, so extra info that itself
    // contains $extra is not replaced again.
    while ((i = s.indexOf("$extra")) > -1) {
      if (i > 0) {
        sb.append(s.substring(0, i));
      }
      sb.append(sExtraInfo);

      s = s.substring(i + "$extra".length());
    }
    if (s.length() > 0) {
      sb.append(s);
    }

    return sb.toString();
  }

  /**
   * Returns a list associated with the specified field code. If the list
   * does not exist then it is created and added to the map. This method
   * ensures that there are no NULL lists in the mapping.
   *
   * @param nFieldCode the field code for which a list will be retrieved.
   */
  private List getLazyList(int nFieldCode) {
    // The map stays null until a field-specific message is added; getMessage then uses only the
    // defaults.
    if (messages == null) {
      messages = new HashMap();
    }

    Integer key = new Integer(nFieldCode);
    List list = (List) messages.get(key);
    if (list == null) {
      list = new Vector();
      messages.put(key, list);
    }

    return list;
  }

  /**
   * A message for a particular locale. Every message specifies only
   * one locale, but a single field may have many messages.
   */
  abstract class Message {

    /**
     * Returns the message in the specified locale.
     */
    public abstract String getString(Locale locale);

  }

  /** A message that is a simple string for a specific locale */
  class TextMessage extends Message {

    /** The message string for this locale */
    private String text;

    /** The language for this message */
    private String language;

    /**
     * Constructs a new text message for a given locale.
     *
     * @param text the string of the message
     * @param language the language to which the message corresponds
     */
    public TextMessage(String text, String language) {
      this.text = text;
      this.language = language;
    }

    /**
     * Returns the message in the required locale, if one pair of string
     * and language exist. If none, then the method returns null.
     *
     * @param locale the locale of the message required
     */
    public String getString(Locale locale) {
      // A null language matches any locale. Only the language part is compared, so "en" matches
      // en_IE; null text never matches.
      if ((text != null) &&
          ((language == null) ||
           (language.equals(locale.getLanguage())))) {
        return text;
      }
      else {
        return null;
      }
    }

  }

  /** A message that is stored in a resource bundle for a given locale */
  class BundleMessage extends Message {

    /** The accessor to the properties file that contains the message */
    private ResourceBundleAccessor accessor;

    /** The key in the properties file that points to the message */
    private String key;

    /**
     * Creates a new message that points to a resource bundle.
     *
     * @param bundle the properties file that contains the string
     * @param key the key to the string for a specific locale
     */
    public BundleMessage(String bundle, String key) {
      this.accessor = ResourceBundleAccessor.getResourceBundleAccessor(bundle);
      this.key = key;
    }

    /**
     * Returns the message that corresponds to the specified locale. If
     * none can be found, the method return null.
     *
     * @param locale the locale of the message required
     */
    public String getString(Locale locale) {
      return accessor.getString(key, locale);
    }

  }

}
