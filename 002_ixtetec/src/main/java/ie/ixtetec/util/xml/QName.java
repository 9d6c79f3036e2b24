package ie.ixtetec.util.xml;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * A simple replacement for the javax.xml.namespace.QName class.
 */
public final class QName {

    /**
     * The namespace Uri portion of this QName. Can be null.
     */
    private String sNamespaceURI;

    /**
     * The prefix portion of this QName. Can be null.
     */
    private String sPrefix;

    /**
     * The local part of this QName. Null is NOT OK.
     */
    private String sLocalPart;

    /**
     * Constructs a new QName from the given namespace Uri and local part
     *
     * @param sNamespaceURI namespace Uri
     * @param sLocalName    local part
     */
    public QName(String sNamespaceURI, String sLocalName) {
        // The prefix is left null, so getQualifiedName returns the bare local part.
        this(sNamespaceURI, sLocalName, null);
    }

    /**
     * Constructs a new QName from the given namespace Uri, prefix and local part
     *
     * @param sNamespaceURI namespace Uri
     * @param sLocalName    local part
     * @param sPrefix       prefix
     */
    public QName(String sNamespaceURI, String sLocalName, String sPrefix) {
        // No check is made here, so any part may be null, including the local part.
        this.sNamespaceURI = sNamespaceURI;
        this.sLocalPart = sLocalName;
        this.sPrefix = sPrefix;
    }

    /**
     * Returns the local part
     *
     * @return local part
     */
    public String getLocalPart() {
        return sLocalPart;
    }

    /**
     * Returns the namespace Uri, null if there isn't one
     *
     * @return namespace Uri if one exists, otherwise null
     */
    public String getNamespaceURI() {
        return sNamespaceURI;
    }

    /**
     * Returns the namespace prefix, null if there isn't one
     *
     * @return namespace prefix if one exists, otherwise null
     */
    public String getPrefix() {
        return sPrefix;
    }

    /**
     * Sets the local part of this QName
     *
     * @param string local part
     */
    public void setLocalPart(String string) {
        sLocalPart = string;
    }

    /**
     * Sets the namespace Uri of this QName
     *
     * @param string namespace Uri
     */
    public void setNamespaceURI(String string) {
        sNamespaceURI = string;
    }

    /**
     * Sets the prefix portion of this QName
     *
     * @param string prefix
     */
    public void setPrefix(String string) {
        sPrefix = string;
    }

    /**
     * Returns the namespace aware name
     *
     * @return Qualified name - prefix + local part
     */
    public String getQualifiedName() {
        // For example, prefix "ns" and local part "item" give "ns:item". With no prefix the
        // namespace URI is not used.
        if (sPrefix == null) {
            return sLocalPart;
        } else {
            return new StringBuffer(sPrefix).append(':').append(sLocalPart).toString();
        }
    }

    /**
     * Returns a boolean indicating whether the given object is semantically
     * equal to this one.
     * The object must be an instance of QName.  The namespace uri's,
     * prefixes and local parts must match.
     */
    public boolean equals(Object obj) {
        if (obj == null || !(obj instanceof QName)) {
            return false;
        }
        QName qName = (QName) obj;
        // EqualsBuilder treats two nulls as equal. A QName from toQName (null URI) never equals
        // one built with a URI, even when the names match.
        return new EqualsBuilder()
                .append(getNamespaceURI(), qName.getNamespaceURI())
                .append(getPrefix(), qName.getPrefix())
                .append(getLocalPart(), qName.getLocalPart())
                .isEquals();
    }

    /**
     * Returns a hashcode built from the namespace Uri, prefix and local part
     *
     * @see java.lang.Object#hashCode()
     */
    public int hashCode() {
        // Built from the same three fields as equals, so equal QNames share a hash code.
        return new HashCodeBuilder()
                .append(getNamespaceURI())
                .append(getPrefix())
                .append(getLocalPart())
                .toHashCode();
    }

    /**
     * Returns the this QName as a regular String object.
     * If there is a namespace Uri, it is output first, wrapped in curly-brackets,
     * followed by the local part, e.g.: "{namespaceUri}localName".
     * If there is no Uri and hence no namespace, the method just returns the local Name.
     * e.g.: "localName"
     *
     * @return Description String of this QName
     */
    public String toString() {
        // The prefix is never part of this form. If the local part is null, null is returned.
        if (sNamespaceURI == null) {
            return sLocalPart;
        }
        return new StringBuffer()
                .append('{')
                .append(sNamespaceURI)
                .append('}')
                .append(sLocalPart)
                .toString();
    }

    /**
     * Converts the given qualified name into a QName object.
     *
     * @param sName Qualified name
     * @return QName
     */
    public static QName toQName(String sName) {
        // A null sName throws NullPointerException at the indexOf below.
        String localPart = null;
        String sPrefix = null;
        int colonIndex = sName.indexOf(":");
        if (colonIndex == -1) {
            // No colon means the whole string is the local part and there is no prefix.
            localPart = sName;
        } else if (colonIndex == sName.length() - 1) {
            //name contains trailing colon
        } else {
            //there's a prefix and a local part
            sPrefix = sName.substring(0, colonIndex);
            // Splits at the first colon. For example, "ns:item" gives prefix "ns" and local part
            // "item", and ":item" gives prefix "" and local part "item".
            localPart = sName.substring(colonIndex + 1);
        }
        // The namespace URI is always null here. A trailing colon, as in "ns:", leaves both prefix
        // and local part null.
        return new QName(null, localPart, sPrefix);
    }
}
