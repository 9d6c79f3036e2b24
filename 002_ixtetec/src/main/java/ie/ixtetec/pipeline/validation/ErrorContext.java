/*
 * Collects errors and warnings in two separate maps. Each map links an Error key to the list of
 * entries added under it, kept in insertion order. Callers add entries as rules fail, then query
 * by key, as one flattened list, or just whether any exist; toString reports both collections.
 */
package ie.ixtetec.pipeline.validation;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

// ----------------------------------------------------------------
//  CLASS DEFINITION
// ----------------------------------------------------------------

/**
 * Represents a stack of business rule errors.
 */
public final class ErrorContext {


    // -------------------------------------- ATTRIBUTES

    private Map errors = new Hashtable();
    private Map warnings = new Hashtable();


    // -------------------------------------- INSTANCE METHODS

    /**
     * Allows the user to add an error to the error context.
     */
    public void addError(Error error) {
        // The list for a key is created on first use. A null key makes Hashtable throw
        // NullPointerException.
        List list = (List) errors.get(error.getKey());
        if (list == null) {
            list = new Vector();
            errors.put(error.getKey(), list);
        }
        list.add(error);
    }

    /**
     * Returns the stored list itself, or null when nothing was added under the key, never an empty
     * list.
     */
    public List getErrors(Object key) {
        return (List) errors.get(key);
    }

    /**
     * Builds a new list on each call. Entries for one key stay in insertion order, but the order
     * between keys follows Hashtable iteration and is not fixed.
     */
    public List getErrors() {
        List returnList = new Vector();
        Iterator iter = errors.keySet().iterator();
        while (iter.hasNext()) {
            List entry = (List) errors.get(iter.next());
            returnList.addAll(entry);
        }
        return returnList;
    }

    /**
     * Whether or not the error context has errors.
     */
    public boolean hasErrors() {
        // Becomes true once any error is added, since no method removes entries.
        return !errors.isEmpty();
    }

    /**
     * Allows the user to add a warning to the error context.
     */
    public void addWarning(Warning warning) {
        List list = (List) warnings.get(warning.getKey());
        if (list == null) {
            list = new Vector();
            warnings.put(warning.getKey(), list);
        }
        list.add(warning);
    }

    public List getWarnings(Object key) {
        return (List) warnings.get(key);
    }

    public List getWarnings() {
        List returnList = new Vector();
        Iterator iter = warnings.keySet().iterator();
        while (iter.hasNext()) {
            List entry = (List) warnings.get(iter.next());
            returnList.addAll(entry);
        }
        return returnList;
    }

    /**
     * Whether or not the error context has warnings.
     */
    public boolean hasWarnings() {
        return !warnings.isEmpty();
    }

    public String toString() {
        StringBuffer sb = new StringBuffer();
        String sEOL = System.getProperty("line.separator");
        // The header counts keys, not entries: two errors under one key print "Errors (1)"
        // followed by two lines. Warnings are counted the same way.
        sb.append("Errors (" + errors.size() + ")").append(sEOL);
        Iterator iter = getErrors().iterator();
        while(iter.hasNext()) {
            Error err = (Error)iter.next();
            sb.append(err.toString()).append(sEOL);
        }
        sb.append("Warnings (" + warnings.size() + ")").append(sEOL);
        Iterator iter1 = getWarnings().iterator();
        while(iter1.hasNext()) {
            Warning warning = (Warning)iter1.next();
            sb.append(warning.toString()).append(sEOL);
        }
        return sb.toString();
    }
}
