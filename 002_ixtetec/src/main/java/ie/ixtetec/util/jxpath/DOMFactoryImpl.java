package ie.ixtetec.util.jxpath;

import org.apache.commons.jxpath.AbstractFactory;
import org.apache.commons.jxpath.JXPathContext;
import org.apache.commons.jxpath.Pointer;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * An implementation of a JXPath AbstractFactory which can create pointers for
 * DOM classes.
 */
public class DOMFactoryImpl extends AbstractFactory {

	/*
	 * @see org.apache.commons.jxpath.AbstractFactory#createObject(JXPathContext,
	 *      Pointer, Object, String, int)
	 */
	public final boolean createObject(JXPathContext cxt, Pointer pointer,
			Object parent, String name, int index) {
		// Only an Element parent gets a child. For any other parent nothing is added, yet true is
		// still returned below.
		if (parent instanceof Element) {
			// The context bean must be a Document, as newDOMJXPathContext sets up. Any other bean
			// throws ClassCastException.
			Document doc = (Document) cxt.getContextBean();
			// The element is created without a namespace, even when the root was created with one.
			Element newElement = doc.createElement(name);
			((Element) parent).appendChild(newElement);
		}
		return true;
	}

    /**
    * Creates a new instance of <code>DOMFactoryImpl</code>.
    */
	public DOMFactoryImpl(){
	}
}
