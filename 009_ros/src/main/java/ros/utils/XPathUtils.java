package ros.utils;

import java.util.Map;

import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpression;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

import ros.xml.ComplexNamespaceContext;
import ros.xml.SimpleNamespaceContext;

/**
 *
 * Utility Class for XPath operations
 *
 */
public class XPathUtils {
    private static Log log = Log.getLog(XPathUtils.class);

    private XPathUtils() {
    }

    /**
     * Evaluates an xpath expression using a single supplied namespace
     * and returns the string result
     *
     * @param xPathExp String containing the expression to evaluate
     * @param document Document to read
     * @param namespace String containing namespace to use
     * @param namespacePrefix String containing prefix to associate with namespace
     *
     * @return String result of evaluating the expression
     *
     * @throws XPathExpressionException if expression is invalid
     */

    public static String evaluateXPathToString(String xPathExp,
                                               Document document,
                                               String namespace,
                                               String namespacePrefix)
        throws XPathExpressionException {

        String result = null;

        log.debug("XPath expression: " + xPathExp);
        
        // Obtain a new XPath instance for the expressions
        XPathFactory factory = XPathFactory.newInstance();
        // A fresh factory and XPath are made on each call, so no XPath object is shared between
        // threads. XPath instances are not thread-safe.
        XPath xpath = factory.newXPath();

        // Set the namespace context
        xpath.setNamespaceContext(new SimpleNamespaceContext(namespacePrefix, namespace));
        
        // Evaluate the XPath expression against the document
        String sXpathEval = (String) xpath.evaluate(xPathExp, document);

        // An empty result becomes null, so a missing node and an empty element look the same to
        // callers.
        if ("".equals(sXpathEval)) {
            result = null;
        } else {
            result = sXpathEval;
        }
        return result;

    }


    /**
     * Evalutates an xpath expression using the supplied namespace
     * URI/prefix pairs
     *
     * @param xPathExp String containing expression
     * @param document Document to evaluate expression against
     * @param prefixNamespaceMap Map containing namespace URI/prefix pairs
     *
     * @return String result of expression evaluation
     * @throws XPathExpressionException if expression is invalid
     */

    public static String evaluateXPathToString(String xPathExp,
                                               Document document,
                                               Map<String,String> prefixNamespaceMap)
        throws XPathExpressionException {
        
        String result = null;

        log.debug("XPath expression: " + xPathExp);
        
        // Obtain a new XPath instance for the expressions
        XPathFactory factory = XPathFactory.newInstance();
        XPath xpath = factory.newXPath();
        
        // set the namespace context
        xpath.setNamespaceContext(new ComplexNamespaceContext(prefixNamespaceMap));
        
        // Evaluate the XPath expression against the document
        String sXpathEval = (String) xpath.evaluate(xPathExp, document);
        
        // An empty result becomes null, so a missing node and an empty element look the same to
        // callers.
        if ("".equals(sXpathEval)) {
            result = null;
        } else {
            result = sXpathEval;
        }
        return result;

    }

    /**
     * Evalutes an xpath expression without namespace prefixes in the expression
     *
     * @param xPathExp String containing expression
     * @param document Document to evalute expression against
     *
     * @return String result of expression evaluation
     *
     * @throws XPathExpressionException if expression is invalid
     */

    public static String evaluateXPathToString(String xPathExp, Document document) 
        throws XPathExpressionException {        

        String result = null;
        
        log.debug("XPath expression: " + xPathExp);
        
        // Obtain a new XPath instance for the expressions
        XPathFactory factory = XPathFactory.newInstance();
        // No namespace context is set, so only unprefixed names can be used. In XPath 1.0 these
        // match only elements in no namespace.
        XPath xpath = factory.newXPath();
        String sXpathEval = (String) xpath.evaluate(xPathExp, document);
        
        // An empty result becomes null, so a missing node and an empty element look the same to
        // callers.
        if ("".equals(sXpathEval)) {
            result = null;
        } else {
            result = sXpathEval;
        }
        return result;

    }

    /**
     * Evalutes an xpath expression using the supplied namespace
     * URI/prefix pairs and returns the result as a NodeList
     *
     * @param xPathExp String containing expression
     * @param document Document to evaluate expression against
     * @param prefixNamespaceMap Map containing namespace URI/prefix pairs
     *
     * @return NodeList result of expression evaluation
     * @throws XPathExpressionException if expression is invalid
     */

    public static NodeList evaluateXPathToNodeList(String xPathExp,
                                                   Document document,
                                                   Map<String,String> prefixNamespaceMap) 
        throws XPathExpressionException {
        
        NodeList nodeList = null;
        
        log.debug("XPath expression: " + xPathExp);
        
        // Obtain a new XPath instance for the expressions
        XPathFactory factory = XPathFactory.newInstance();
        XPath xpath = factory.newXPath();
        
        // Set the namespace context
        xpath.setNamespaceContext(new ComplexNamespaceContext(prefixNamespaceMap));
        
        XPathExpression expr = xpath.compile(xPathExp);
        
        // Return the XPath expression as a NodeList
        nodeList = (NodeList)expr.evaluate(document, XPathConstants.NODESET);

        return nodeList;

    }
    
    /**
     * Evalutes an xpath expression using the supplied namespace
     * URI/prefix pairs and returns the result as a boolean
     *
     * @param xPathExp String containing expression
     * @param document Document to evaluate expression against
     * @param prefixNamespaceMap Map containing namespace URI/prefix pairs
     *
     * @return boolean result of expression evaluation
     * @throws XPathExpressionException if expression is invalid
     */
    
    public static boolean evaluateXPathToBoolean(String xPathExp,
                                                 Document document,
                                                 Map<String,String> prefixNamespaceMap) 
        throws XPathExpressionException {
        
        log.debug("XPath expression: " + xPathExp);
        
        // Obtain a new XPath instance for the expressions
        XPathFactory factory = XPathFactory.newInstance();
        XPath xpath = factory.newXPath();
                
        // Set the namespace context
        xpath.setNamespaceContext(new ComplexNamespaceContext(prefixNamespaceMap));
        
        XPathExpression expr = xpath.compile(xPathExp);
        // Return the XPath expression as a Boolean.
        Boolean isValid = (Boolean) expr.evaluate(document, XPathConstants.BOOLEAN);
 
        // The Boolean is unboxed here.
        return isValid;
 
    }


    

}
