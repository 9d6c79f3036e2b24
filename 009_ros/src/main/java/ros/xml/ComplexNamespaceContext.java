/*
 * Resolves XPath namespace prefixes from a map the caller supplies, keyed by prefix with namespace
 * URIs as values, as XPathUtils passes in. Lookups go forward by prefix or backward by scanning
 * for a URI, and a null map makes both return null.
 */
package ros.xml;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.xml.namespace.NamespaceContext;

public class ComplexNamespaceContext implements NamespaceContext {
	private Map <String,String>namespacesAndPrefixes;
	
	public ComplexNamespaceContext(Map namespacesAndPrefixes) {
        this.namespacesAndPrefixes = namespacesAndPrefixes;
    }
	/**
	 * Direct map lookup by prefix, so a prefix missing from the map gives null.
	 */
	public String getNamespaceURI(String prefix) {
       
		String namespace=null;
		if(namespacesAndPrefixes!=null){
			namespace = namespacesAndPrefixes.get(prefix);
		}
		
        return namespace;
    }

    /**
     * Reverse lookup by a linear scan of the keys. If several prefixes map to the same URI, the
     * one returned depends on the map's iteration order.
     */
    public String getPrefix(String namespaceURI) {
    		
    		String prefix=null;
    		if(namespacesAndPrefixes!=null){
	    		Set prefixes=namespacesAndPrefixes.keySet();
	    		if(prefixes!=null){
	    			Iterator i=prefixes.iterator();
	    			while(i.hasNext()){
	    				String key=(String)i.next();
	    				String namespace=namespacesAndPrefixes.get(key);
	    				if(namespace.equals(namespaceURI)){
	    					prefix=key;
	    					break;
	    				}
	    			}
	    		}
    		}
    		return prefix;
    }

    public Iterator getPrefixes(String namespaceURI) {
        return null;
    }
}
