package ie.ixtetec.calc.deploy;

import ie.ixtetec.calc.impl.Messages;
import ie.ixtetec.calc.impl.xml.Constants;
import ie.ixtetec.logging.Log;
import ie.ixtetec.util.StringUtils;

import java.text.ParseException;
import java.util.Date;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * This provides the Basic Parser that pulls out all pertinent data from the
 * calc-def.xml
 */
@SuppressWarnings("unchecked")
public class XMLHandler extends DefaultHandler {
	private List /* <String> */packageNames;

	private DeploymentParserHelper helper;

	private static final Log log = Log.getLog(XMLHandler.class);

	/**
	 * Constructor for XMLHandler.
	 * @param packageNames
	 *            -The List we wish to place all versioned package names that we
	 *            see in the XML File.
	 * @param helper -
	 *            The class that was responsible for initiating the parsing.
	 */
	public XMLHandler(List /* <String> */packageNames,
			DeploymentParserHelper helper) {
		this.helper = helper;
		this.packageNames = packageNames;
	}

	/**
	 * Does nothing when an element ends.
	 * @param uri -
	 *            The namespaceURI used in the original xml
	 * @param localName -
	 *            The local name of the tag in the calc def.xml
	 * @param qName -
	 *            the name
	 * @throws SAXException -
	 *             The method does not throw any exceptions by default
	 */
	public void endElement(String uri, String localName, String qName)
			throws SAXException {

	}

	/**
	 * This overidden method is sent out whenever a new opening tag is seen.
	 * @param namespaceURI -
	 *            The namespaceURI used in the original xml
	 * @param localName -
	 *            The new name of the tag in the calc def.xml
	 * @param qName -
	 *            the name
	 * @param attrs -
	 *            the information within the cell
	 * @throws SAXException -
	 *             Thrown when a date attribute cannot be parsed
	 */
	public void startElement(String namespaceURI, String localName,
			String qName, Attributes attrs) throws SAXException {
		{
			// Every element's attributes are scanned, whatever the element is. A matching
			// attribute name counts on any tag.
			for (int i = 0; i < attrs.getLength(); i++) {
				if (attrs.getLocalName(i).equals("modulename")
						|| attrs.getLocalName(i).equals("if")
						|| attrs.getLocalName(i).equals("unless")) {
					// A single name is added only once. A comma list such as "a.B,c.D" is split
					// and each part is added without a duplicate check. A value starting with ','
					// matches neither branch and is dropped.
					if (!packageNames.contains(attrs.getValue(i))
							&& attrs.getValue(i).indexOf(',') < 0) {
						packageNames.add(attrs.getValue(i));
					} else if (attrs.getValue(i).indexOf(',') > 0) {
						// Break up the array and add each package name
						String[] names = StringUtils.split(attrs.getValue(i),
								',');
						for (int j = 0; j < names.length; j++) {
							packageNames.add(names[j]);
						}
					}
					// Package-name attributes skip the date, id, version and release checks.
					continue;
				}
				// Later elements overwrite earlier values, so the last occurrence in the document
				// wins.
				if (attrs.getLocalName(i).equals("periodstart")) {
					helper.setPeriodStart(parseDate(attrs.getValue(i)));
				} else if (attrs.getLocalName(i).equals("periodend")) {
					helper.setPeriodEnd(parseDate(attrs.getValue(i)));
				} else if (attrs.getLocalName(i).equals("formid")) {
					helper.setFormID(attrs.getValue(i));
				} else if (attrs.getLocalName(i).equals("version")) {
					helper.setVersion(attrs.getValue(i));
				} else if (attrs.getLocalName(i).equals("release")) {
					helper.setRelease(attrs.getValue(i));
				}
			}
			// The helper already holds this same list, so this only assigns the same reference
			// again.
			helper.setPackageNames(packageNames);
		}
	}

	/**
	 * Attempts to parse a Date Object from the passed in String.
	 * @param value -
	 *            The date string
	 * @return Date
	 * @throws SAXParseException
	 */
	protected final Date parseDate(String value) throws SAXParseException {
		try {
			return Constants.DATE_FORMAT.parse(value);
		} catch (ParseException e) {
			// The SAXParseException carries no locator, and it stops the parse with the original
			// ParseException as its cause.
			throw new SAXParseException(Messages.getString("NotType", Date.class
					.getName(), value), null, e);
		}
	}
}
