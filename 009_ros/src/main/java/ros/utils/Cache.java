package ros.utils;

import java.lang.ref.SoftReference;
import java.util.Hashtable;
import java.util.Map;

/**
 * Generic Cache, which can store objects with keys and can be set to
 * expire.
 *
 * Note: Currently this implementation does not automatically remove
 * expired objects until they are requested with "get".
 */
public class Cache {

    // Wrappers for keys and stored objects.
    private static class ArrayKey {
        private Object[] data;
        private int hash;

        /**
         * Wraps an Object[] key so arrays with equal elements in the same order find the same
         * entry; a bare array would match only itself.
         */
        public ArrayKey(Object[] obj) {
            data = obj;
            for (int i = 0; i < obj.length;i++) {
                // Hash is the sum of element hashes, so reordered elements hash alike, but equals
                // still tells them apart by position.
                hash = hash + obj[i].hashCode();
            }
        }
        public int hashCode() {return hash;}

        public boolean equals(Object obj) {
            if ((obj instanceof ArrayKey) &&
                (obj.hashCode()==hash)) {
                Object[] test = ((ArrayKey)obj).data;
                if (data.length != test.length ) {
                    return false;
                }
                for (int i=0; i < data.length; i++) {
                    if (!data[i].equals(test[i])) {
                        return false;
                    }
                }
                return true;
            }
            return false;
        }
    }

    private static class ValueWithExpiry {
        /**
         * Held softly, so the garbage collector may drop the value before expiry. get then returns
         * null, just as for a miss.
         */
        private SoftReference value;
        private long expiry;

        public ValueWithExpiry(Object value, long expiry) {
            this.value = new SoftReference(value);
            this.expiry = expiry;
        }
        public boolean isValid() {
            return (System.currentTimeMillis() < expiry);
        }
        public Object value() { return value.get();}
    };

    Map mapCache = new Hashtable();
    /**
     * Stands in for a null key, which Hashtable rejects. Each Cache instance has its own.
     */
    Object nullKey = new Object();

    /**
     * put something into the cache
     *
     * @param key
     * @param value
     * @param timeout timeout in seconds
     */
    public void put(Object key, Object value, long timeout) {
        // timeout is in seconds: 30 gives an expiry 30000 ms from now. Zero or a negative timeout
        // expires at once.
        key = resolveKey(key);
        mapCache.put(key, new ValueWithExpiry(value,
                                              System.currentTimeMillis() +
                                              (timeout*1000)));
    }

    /**
     * get something from the cache
     *
     * @param key
     * @return the item from the cache or null if it does not
     * exist (or has expired)
     */
    public Object get(Object key) {
        // Keys must resolve exactly as in put, or array and null keys would never be found.
        key = resolveKey(key);
        Object ret = null;
        ValueWithExpiry val = (ValueWithExpiry)mapCache.get(key);
        if (val != null) {
            if (val.isValid()) {
                ret = val.value();
            } else {
                // expired.
                mapCache.remove(key);
            }
        }
        return ret;
    }

    private Object resolveKey(Object key) {
        if (key == null) {
            key = nullKey;
        } else {
            if (key instanceof Object[]) {
                key = new ArrayKey((Object[])key);
            }
        }
        return key;
    }
}
