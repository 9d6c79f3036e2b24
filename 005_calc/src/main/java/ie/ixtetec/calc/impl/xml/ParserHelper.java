/*
 * A SAX handler that turns a calc-def.xml into a CalculationDefinitionImpl; set the URI and class
 * loader before calling parse. startElement pushes the definition and then each open module or
 * group onto a stack, and pushes that element's sequences attribute onto a parallel stack.
 * endElement pops both stacks and adds the finished module to whatever is then on top, which is
 * the definition or the enclosing group. Parameters attach to the top element. Any failure becomes
 * a SAXException, which parse turns into a ParserException after clearing the definition.
 */
package ie.ixtetec.calc.impl.xml;

import ie.ixtetec.calc.impl.CalculationDefinitionImpl;
import ie.ixtetec.calc.impl.module.CalculationGroup;
import ie.ixtetec.calc.impl.module.CalculationModule;
import ie.ixtetec.calc.impl.module.CalculationModuleBase;
import ie.ixtetec.calc.impl.module.CalculationModuleParent;
import ie.ixtetec.calc.impl.module.ParameterImpl;
import ie.ixtetec.calc.impl.module.ParameterParent;
import ie.ixtetec.calc.impl.module.Rule;
import ie.ixtetec.calc.impl.module.SequencedCalculationModule;
import ie.ixtetec.util.xml.ParserException;
import ie.ixtetec.util.xml.SAXUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

import org.apache.commons.lang.StringUtils;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Builds a CalculationDefinitionImpl from a calc-def.xml:
 * <pre>
 * &lt;calculation-definition description="..." formid="..." version="..." release="..." periodstart="dd/MM/yyyy" periodend="dd/MM/yyyy"&gt;
 *   &lt;module modulename="a.b.Module" target="t" if="a.b.Rule1,a.b.Rule2" unless="a.b.Rule3" sequences="S1,S2"&gt;
 *     &lt;parameter name="n" value="v"/&gt;
 *   &lt;/module&gt;
 *   &lt;group target="g" if="..." unless="..."&gt; modules and groups &lt;/group&gt;
 * &lt;/calculation-definition&gt;
 * </pre>
 * Modules run in document order. Classes are loaded through the given class loader, or the
 * classpath when none is set.
 */
public final class ParserHelper extends DefaultHandler {

	/**
	 * Copied onto the definition when its root element starts, so it must be set before parse.
	 */
	private String sURI;
	private ClassLoader classLoader;
	private CalculationDefinitionImpl calculationDefinition;
	/**
	 * The definition sits at the bottom, with one entry above it for each module or group that is
	 * still open.
	 */
	private Stack stack = new Stack();
	/**
	 * Holds one entry per open module or group, null when the element has no sequences attribute,
	 * so each pop matches a pop of stack.
	 */
	private Stack sequences = new Stack();

	public void setURI(String sURI) {
		this.sURI = sURI;
	}

	public void setClassLoader(ClassLoader classLoader) {
		this.classLoader = classLoader;
	}

	/** The definition built by parse, or null when the document held none. */
	public CalculationDefinitionImpl getCalculationDefinition() {
		return calculationDefinition;
	}

	public void parse(InputSource inputSource) throws ParserException {
		XMLReader reader = SAXUtils.getXMLReader();
		try {
			// do not resolve external entities in definition documents
			reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (SAXException e) {
			// not supported by this parser; keep its defaults
		}
		// Routes the callbacks below to this handler, which builds the definition.
		reader.setContentHandler(this);
		try {
			reader.parse(inputSource);
		} catch (SAXException e) {
			// Clears the definition so that the getter does not return one that was only partly
			// built.
			calculationDefinition = null;
			throw new ParserException("Invalid calculation definition: " + e.getMessage(), e);
		} catch (IOException e) {
			calculationDefinition = null;
			throw new ParserException("Cannot read calculation definition", e);
		}
	}

	public void startElement(String uri, String localName, String qName, Attributes attrs) throws SAXException {
		try {
			if (qName.equals("calculation-definition")) {
				calculationDefinition = new CalculationDefinitionImpl();
				calculationDefinition.setURI(sURI);
				calculationDefinition.setDescription(attrs.getValue("description"));
				stack.push(calculationDefinition);
			} else if (qName.equals("module") || qName.equals("group")) {
				// A group needs no class; a module is created through the no-argument constructor
				// of the modulename class, and a missing modulename fails in loadClass.
				CalculationModuleBase module = qName.equals("group") ? new CalculationGroup()
						: (CalculationModuleBase) loadClass(attrs.getValue("modulename")).newInstance();
				module.setTarget(attrs.getValue("target"));
				if (attrs.getValue("if") != null) {
					module.addIfRules(loadRules(attrs.getValue("if")));
				}
				if (attrs.getValue("unless") != null) {
					module.addUnlessRules(loadRules(attrs.getValue("unless")));
				}
				stack.push(module);
				// Pushed even when null, so the two stacks stay paired.
				sequences.push(attrs.getValue("sequences"));
			} else if (qName.equals("parameter")) {
				((ParameterParent) stack.peek()).addParameter(attrs.getValue("name"), new ParameterImpl(attrs.getValue("value")));
			}
		} catch (SAXException e) {
			// A SAXException from the rules is rethrown unchanged rather than wrapped a second
			// time.
			throw e;
		} catch (Exception e) {
			// The element name prefixes the cause, e.g. "module: java.lang.ClassNotFoundException:
			// a.b.X".
			throw new SAXException(qName + ": " + e, e);
		}
	}

	public void endElement(String uri, String localName, String qName) throws SAXException {
		if (qName.equals("module") || qName.equals("group")) {
			CalculationModule module = (CalculationModule) stack.pop();
			String names = (String) sequences.pop();
			try {
				if (names != null) {
					// The wrapper, not the bare module, goes to the parent; for example
					// sequences="SELF,SPOUSE" gives the names SELF and SPOUSE, which are not
					// trimmed.
					module = new SequencedCalculationModule(module, StringUtils.split(names, ","));
				}
				((CalculationModuleParent) stack.peek()).addModule(module);
			} catch (RuntimeException e) {
				// Failures such as a ClassCastException, when the top element cannot take modules,
				// reach the parser as a SAXException.
				throw new SAXException(e.getMessage(), e);
			}
		}
	}

	private List loadRules(String names) throws Exception {
		List rules = new ArrayList();
		// Empty tokens are dropped, and the names are trimmed below, so "a.B, c.D" gives a.B and
		// c.D.
		String[] classNames = StringUtils.split(names, ",");
		for (int i = 0; i < classNames.length; i++) {
			// Each class must extend Rule, or the cast throws and startElement wraps the error.
			rules.add((Rule) loadClass(classNames[i].trim()).newInstance());
		}
		return rules;
	}

	private Class loadClass(String className) throws ClassNotFoundException {
		if (className == null) {
			// A missing attribute is reported the same way as an unknown class.
			throw new ClassNotFoundException("no class name given");
		}
		// JARClassLoader gives null rather than throwing for a class it cannot find
		Class clazz = classLoader == null ? Class.forName(className) : classLoader.loadClass(className);
		if (clazz == null) {
			throw new ClassNotFoundException(className);
		}
		return clazz;
	}
}
