package ros.utils;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.util.Vector;

/**
 * The hash is taken over the serialized form, so objects with identical serialized bytes give the
 * same value.
 */
public class HashCodeCalculator {
    private static Log log = Log.getLog(HashCodeCalculator.class);

    /**
     * ByteArrayOutputStream allows us to serialize the object
     * into a byte array. The ObjectOutputStream wraps around
     * the ByteArrayOutputStream (baos) and sends supplied serializable
     * object to the underlying baos.
     *<P>
     * The serialized bytes are summed into eight byte buckets, which are
     * then combined into a single long value.
     */
    public static long getHashCode(Object obj) {
        long hashCode = 0;
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            ObjectOutputStream doos = new ObjectOutputStream(baos);
            doos.writeObject(obj);

            byte[] myObject = baos.toByteArray();  // this is the serialized object
            // Byte sums wrap around: 100 + 100 in one bucket stores -56.
            byte[] bytes = new byte[8];

            for(int i=0; i< myObject.length; i++){
                bytes[i%8] += myObject[i];
            }
            // Buckets are signed and weighted by powers of 256. Buckets {1, 2, 0, ...} give 1 +
            // 2*256 = 513, and a negative bucket lowers the total.
            long factor = 1;
            for(int i=0; i<8; i++){
                hashCode += factor * bytes[i];
                factor = factor * 256;
            }
        }
        catch(Throwable t) {
            // If serializing fails, for example on a non-serializable object, the result stays 0.
            log.error("Error :: ", t);
        }

        return hashCode;
    }
    public static void main(String[] args) {
        String str1 = new String("Hello Paquito");
        String str2 = new String("Hello Paquito");
        String str3 = new String("Hello PAquito");

        Vector vec1 = new Vector();
        vec1.addElement("Hello");
        vec1.addElement("Bye");

        Vector vec2 = new Vector();
        vec2.addElement("Hello");
        vec2.addElement("Bye");

        Vector vec3 = new Vector();
        vec3.addElement("Hello");
        vec3.addElement("Bye Baby");
        vec3.addElement("lksjdflksdjf lskdf jls kfjsl jdfs");


       log.debug(String.valueOf(getHashCode(str1)));
       log.debug(String.valueOf(getHashCode(str2)));
       log.debug(String.valueOf(getHashCode(str3)));
       log.debug(String.valueOf(getHashCode(vec1)));
       log.debug(String.valueOf(getHashCode(vec2)));
       log.debug(String.valueOf(getHashCode(vec3)));

    }
}
