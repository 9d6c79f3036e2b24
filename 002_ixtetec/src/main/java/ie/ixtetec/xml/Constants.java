package ie.ixtetec.xml;

public interface Constants {

    /** true */
    String TRUE = "true";

    /** false */
    String FALSE = "false";

    /** default namespace definition */
    String NS_URI_XMLNS = "http://www.w3.org/2000/xmlns/";

    /** default xmlns */
    String NS_PRE_XMLNS = "xmlns";

}
