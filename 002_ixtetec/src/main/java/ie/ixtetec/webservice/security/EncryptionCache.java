package ie.ixtetec.webservice.security;

import ie.ixtetec.logging.Log;
import ie.ixtetec.security.DecryptMessage;

import java.util.Hashtable;
import java.util.Map;

/**
 * Singleton caching decrypted values.
 *
 */
public class EncryptionCache
{
    /** Instance */
    private static final EncryptionCache INSTANCE = new EncryptionCache();

    /** Logger */
    private static Log log = Log.getLog(EncryptionCache.class);

    /**cache of decrypted values, keyed by encrypted value*/
    Map mapCache = new Hashtable();


    /**
     * Private constructor
     */
    private EncryptionCache()
    {
    }

    /**
     * Returns the instance of this class.
     *
     * @return static instance
     */
    public static EncryptionCache getInstance()
    {
        return INSTANCE;
    }
    /**
     * Returns the decrypted value of the given encrypted String key
     */
    public String getClearValue(String key) throws ie.ixtetec.security.util.SecurityException
    {
    		// Hashtable rejects null keys, so a null key throws NullPointerException here. A null
    		// decryption result would also throw at put below.
    		if (mapCache.get(key)!= null)
    		{
    			return (String) mapCache.get(key);
    		}
    		else
    		{
    			String clearKey = DecryptMessage.decrypt(key, WSSecurityConstants.KEYSTORE_FOR_CONFIG_FILE_ENCRYPTION);
    			// Entries are never removed, so each distinct encrypted value stays in memory for
    			// the life of the singleton.
    			mapCache.put(key, clearKey);
    			return clearKey;
    		}
    }
}
