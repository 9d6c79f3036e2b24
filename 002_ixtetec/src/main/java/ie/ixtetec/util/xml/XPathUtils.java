package ie.ixtetec.util.xml;

import java.util.List;
import java.util.Vector;

/**
 * Utility class for dealing with XPaths
 */
public final class XPathUtils {

    private static final String SLASH = "/";
    private static final String ATTR = "@";

    /**
     * Disabled no-args constructor.  This class should not be instantiated.
     */
    private XPathUtils() {
    }

    /**
     * Returns the portion of the path up to the fragment
     * e.g. getRelativePath("/doc/section/item", "item") returns "/doc/section/"
     */
    public static String getRelativePath(String sPath, String sPathFragment) {
        if (sPath == null || sPathFragment == null) {
            throw new IllegalArgumentException("Arguments must not be null");
        }
        // Matches the first plain substring occurrence, not a whole step. For example,
        // ("/doc/itemList/item", "item") returns "/doc/".
        int nIndex = sPath.indexOf(sPathFragment);
        if (nIndex != -1) {
            // The fragment itself is not included. A match at index 0 returns "".
            return sPath.substring(0, nIndex);
        }
        //fragment not found, the whole path is returned
        return sPath;
    }

    /**
     * Returns the attribute-specific portion of the xPath
     *
     * @param sPath Path from which to extract the attribute part
     * @return the attribute part of the path, or null if there was none
     */
    public static String getAttributePath(String sPath) {
        if (sPath == null) {
            throw new IllegalArgumentException("Path must not be null");
        }
        // For example, "/doc/item/@id" gives "/@id", starting at the first "/@". A path with no
        // slash before the "@", such as "@id", gives null.
        int nAttrIndex = sPath.indexOf("/@");
        if (nAttrIndex != -1) {
            return sPath.substring(nAttrIndex, sPath.length());
        }
        return null;
    }

    /**
     * Returns a boolean which indicates whether sPath is definitely an xpath to an
     * attribute, rather than an element.
     *
     * @param sPath xpath to test.
     * @return boolean indicating whether sPath appears to be an xpath to an attribute
     */
    public static boolean isAttributePath(String sPath) {
        if (sPath == null) {
            return false;
        }
        // For example, "/doc/@id" is true, and "/doc[@id='1']/item" is false because its '@' lies
        // before the last slash.
        int nSlashIndex = sPath.lastIndexOf(SLASH);
        int nAttrIndex = sPath.indexOf(ATTR);
        // With no slash at all, nSlashIndex is -1, so "@id" counts as an attribute path.
        return (nAttrIndex != -1 && nAttrIndex > nSlashIndex) ? true : false;
    }

    /**
     * Splits an xpath into its steps, each step keeping its leading slash
     *
     * @param sPath The path to split
     */
    public static List splitPath(String sPath)
    {
        // A null path gives null, not an empty list.
        if(sPath==null) {
            return null;
        }
        if(sPath.length() == 0) {
            return new Vector(0);
        }

        List list = new Vector();

        //Search string
        int nStartIndex = 0;
        int nEndIndex = 0;
        StringBuffer sb = new StringBuffer();
        char ch;
        for(int i=0; i<sPath.length(); i++)
        {
            ch = sPath.charAt(i);
            // Each slash starts a new step. For example, "/doc/item/@id" gives ["/doc", "/item",
            // "/@id"], and "doc/item" gives ["doc", "/item"].
            if(ch==SLASH.charAt(0))
            {
                // Consecutive slashes still produce a step each. For example, "//a" gives ["/",
                // "/a"], and a trailing slash as in "/a/" gives ["/a", "/"].
                if(sb.length()>0)
                {
                    list.add(sb.toString());
                }
                sb = new StringBuffer().append(ch);
            }
            else
            {
                sb.append(ch);
            }
        }
        // Adds the final step, which no later slash would flush.
        if(sb.length() > 0)
        {
            list.add(sb.toString());
        }
        return list;
    }
}
