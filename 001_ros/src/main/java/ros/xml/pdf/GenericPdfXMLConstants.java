/*
 * GenericPdfReader compares these strings exactly with getNodeName and getAttributeNode, so the
 * names are case-sensitive. Interface fields are implicitly public, static and final, which lets
 * implementing classes use them unqualified.
 */
package ros.xml.pdf;

/**
 * Defines the xml tags and attribute names read by GenericPdfReader.
 */
public interface GenericPdfXMLConstants
{
    static final String CO_ORDINATES = "CoOrdinates";
    static final String MAX_PAGES = "MaxPages";
    static final String PDF_TYPE_TAG = "PdfType";
    static final String CD_TYPE_ACCT = "cd-type-acct";
    static final String CD_TYPE_FORM = "cd-type-form";
    static final String PRE_APPEND_ZERO = "pre-append-zero";
    static final String FIRST_PAGE_CHCEK_ONLY = "first-page-check-only";
    static final String VALUE = "value";
    static final String X1 = "x1";
    static final String X2 = "x2";
    static final String Y1 = "y1";
    static final String Y2 = "y2";


}
