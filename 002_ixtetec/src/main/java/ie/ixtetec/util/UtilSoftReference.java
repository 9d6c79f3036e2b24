/*
 * Wraps one object set at construction; getReferent and getValue both return that same reference.
 */
package ie.ixtetec.util;

/**
 * A reference to an object.
 */
public class UtilSoftReference {
    private Object referent;

    public UtilSoftReference(Object object) {
        this.referent = object;
    }

    public Object getReferent() {
        return referent;
    }

    public Object getValue() {
        return referent;
    }
}
