package ros.offline.utils;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Utility class holding methods around messages properties file.
 * Methods return message data according to specified keys.<br>
 * The properties file contains entries such like:<br>
 *
 *<b>MSG001.label</b>=CONFIRMATION ERROR <br>
 *<b>MSG001.type</b>=ERROR <br>
 *<b>MSG001.msg</b>=PLEASE CONFIRM <br>
 */
public class MessageUtils
{
   /** All entries have these suffixes. If any of these are to be used, they cannot be
    *  used as plain keys in the resources file.
    */
   private final static String LABEL_SUFFIX       = ".label";
   /**
    * Each message key is stored three times, once with each suffix.
    */
   private final static String MESSAGE_SUFFIX     = ".msg";
   private final static String TYPE_SUFFIX        = ".type";

   private ResourceBundle rb;

   /**
    * Class constructor.
    * Resource Bundle name used for instantiation.
    *
    * @param bundleName   The properties file name.
    */
   public MessageUtils( String bundleName )
   {
      // The default locale is used. A missing bundle throws MissingResourceException.
      rb = ResourceBundle.getBundle( bundleName );
   }

   /**
    * The constructor is using a specified locale.
    *
    * @param bundleName   The properties file name.
    * @param locale       The locale.
    */
   public MessageUtils( String bundleName, Locale locale )
   {
      // A null locale falls back to the default-locale lookup.
      if ( locale == null )
      {
         rb = ResourceBundle.getBundle( bundleName );
      }
      else
      {
         rb = ResourceBundle.getBundle( bundleName, locale );
      }
   }

   /**
    * Returns the label related to a key message.
    *
    * @param key   The key from the properties file.
    * @return      The label as String.
    */
   public String getLabel( String key )
   {
      if ( key == null ) return null;
      // Only a null key returns null. An unknown key throws MissingResourceException.
      return rb.getString( key + LABEL_SUFFIX );
   }

   /**
    * Returns the message related to a key message.
    *
    * @param key   The key from the properties file.
    * @return      The message as String.
    */
   public String getMessage( String key )
   {
      if ( key == null ) return null;
      return rb.getString( key + MESSAGE_SUFFIX );
   }

   /**
    * Returns the type of message depending on message type
    * ( ERROR, INFO, WARN, QUESTION)
    *
    * @return an int type, -1 if the type is unknown.
    */
   public int getType( String key )
   {
      // Codes are ERROR 0, INFO 1, WARN 2, QUESTION 3, and -1 for any other text. The comparison
      // ignores case. A null key is looked up as "null.type".
      int result = -1;
      String value = rb.getString( key + TYPE_SUFFIX );
      if ( value.equalsIgnoreCase( "INFO"))
      {
         result = 1;
      }
      else if( value.equalsIgnoreCase( "WARN"))
      {
         result = 2;
      }
      else if( value.equalsIgnoreCase( "ERROR"))
      {
         result = 0;
      }
      else if( value.equalsIgnoreCase( "question"))
      {
         result = 3;
      }
      return result;
   }
}
