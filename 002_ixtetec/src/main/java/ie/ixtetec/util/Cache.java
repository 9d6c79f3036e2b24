package ie.ixtetec.util;

import java.util.Hashtable;
import java.util.Map;

public class Cache
{
	/**
	 * Lets arrays act as keys by their contents rather than by identity. The hash is a sum of the
	 * element hashes, so {"a","b"} and {"b","a"} share a hash, but equals still compares them in
	 * order. A null element throws a NullPointerException.
	 */
	private static class ArrayKey
	{
		private Object[] data;
		
		private int hash = 0;
		
		public ArrayKey(Object[] obj)
		{
			// The array is held as given and its hash is computed once, so changing its elements
			// after a put breaks later lookups.
			data = obj;
			
			for(int i = 0; i < obj.length; i++)
			{
				hash += obj[i].hashCode();
			}
		}
		public final int hashCode()
		{
			return hash;
		}
		public final boolean equals(Object obj)
		{
			// A mismatched hash rejects the key cheaply before the elements are compared.
			if(obj instanceof ArrayKey && obj.hashCode() == hash)
			{
				// Get the object at the other side of the equals
				Object[] test = ((ArrayKey)obj).data;
				
				// Make sure the arrays are the same length
				if(data.length != test.length)
				{
					return false;
				}
				
				// Test each array item
				for(int i = 0; i < data.length; i++)
				{
					// If any test fails then return fail
					if(!data[i].equals(test[i]))
					{
						return false;
					}
				}
				// Return success
				return true;
			}
			else
			{
				// Need the same hash code and must be same type
				return false;
			}
		}
	}

	private static class ValueWithExpiry
	{
		private UtilSoftReference value;
		
		private long expiry;
		
		public ValueWithExpiry(Object value, long expiry)
		{
			this.value = new UtilSoftReference(value);
			this.expiry = expiry;
		}
		public final boolean isValid()
		{
			// Expiry is exclusive. An entry put with a timeout of 0 is already expired on its
			// first get.
			return System.currentTimeMillis() < expiry;
		}
		public final Object value()
		{
			return value.getValue();
		}
	}
	
	/**
	 * A Hashtable rejects null keys, which is why null keys are mapped to nullKey.
	 */
	private Map mapCache = new Hashtable();
	
	private Object nullKey = new Object();
	
	/**
	 * Converts the timeout from seconds to milliseconds, so a timeout of 30 gives 30,000 ms.
	 */
	private static final int TIMEOUT_MULTIPLIER = 1000;
	
	public Cache()
	{
	}
	/**
	 * Add a value to the cache (with an expiry period).
	 * 
	 * No thread synchronisation is carried out, if a unique key is required then the calling code will have
	 * to add thread synch.
	 * 
	 * @param key : The key of the value (null and arrays are accepted)
	 * @param value : The value to cache
	 * @param timeout : The expiry period in seconds
	 */
	public final void put(Object key, Object value, long timeout)
	{
		// Wrap the data to add an expiry date
		mapCache.put(resolveKey(key), new ValueWithExpiry(value, System.currentTimeMillis() + (timeout * TIMEOUT_MULTIPLIER)));
	}
	
	/**
	 * Returns the cached value for the key, or null if none exists or it has expired.
	 * Expired entries are removed.
	 * 
	 * @param key : The key the value was cached with.
	 */
	public final Object get(Object key)
	{
		Object resolvedKey = resolveKey(key);
		Object ret = null;
		ValueWithExpiry val = (ValueWithExpiry)mapCache.get(resolvedKey);
		
		if (val != null)
		{
			if (val.isValid())
			{
				ret = val.value();
			}
			else
			{
				//expired
				mapCache.remove(resolvedKey);
			}
		}
		return ret;
	}
	private Object resolveKey(Object key)
	{
		if(key == null)
		{
			return nullKey;
		}
		else if(key.getClass().isArray())
		{
			// Only object arrays are accepted. A primitive array such as an int[] throws a
			// ClassCastException here.
			return new ArrayKey((Object[])key);
		}
		else
		{
			return key;
		}
	}
}
