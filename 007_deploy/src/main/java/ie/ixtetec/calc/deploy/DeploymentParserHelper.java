package ie.ixtetec.calc.deploy;

import ie.ixtetec.logging.Log;
import ie.ixtetec.util.xml.ParserException;
import ie.ixtetec.util.xml.SAXUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.Date;
import java.util.List;
import java.util.Vector;

import org.xml.sax.InputSource;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Parses a calc-def.xml file and collects the package names and definition
 * attributes found in it.
 */
public final class DeploymentParserHelper {
	private Locator locator;

	private XMLReader reader;

	@SuppressWarnings("unused")
	private InputSource inputSource;

	@SuppressWarnings("unused")
	private InputStream stream;

	private XMLHandler rootHandler;

	@SuppressWarnings("unchecked")
	private List packageNames;

	private Date dtPeriodStart;

	private Date dtPeriodEnd;

	private String sFormID;

	private String sVersion;

	private String sRelease;

	@SuppressWarnings("unused")
	private String sURI;

	private static final Log log = Log.getLog(DeploymentParserHelper.class);

	/**
	 * Create parser instance.
	 * @param stream
	 *            The underlying stream to parse.
	 * @throws ParserException
	 *             Thrown when probelems occurred while loading the underlying
	 *             parser.
	 * @throws IOException
	 *             Thrown when I/O problems occur while consuming the stream.
	 * @throws SAXException
	 *             Thrown if the underlying parser saw any problems during
	 *             parsing.
	 */
	public DeploymentParserHelper(InputStream stream) throws ParserException,
			IOException, SAXException {
		this.stream = stream;
		// All parsing happens here. Every getter reflects the given document once construction
		// succeeds.
		parse(stream);
	}

	/**
	 * Get locator instance associated with this parser.
	 * @return Locator instance.
	 */
	public Locator getLocator() {
		return this.locator;
	}

	/**
	 * Return XMLReader instance used for parsing.
	 * @return Underlying XMLReader instance.
	 */
	public XMLReader getReader() {
		return this.reader;
	}

	/**
	 * Set locator instance associated with this parser.
	 * @param locator
	 *            Locator instance.
	 */
	public void setLocator(Locator locator) {
		this.locator = locator;
	}

	/**
	 * Start parsing stream with default SAX settings.
	 * @param is
	 *            Input stream to parse.
	 * @throws ParserException
	 *             Thrown when parser exception occurs.
	 * @throws SAXException
	 *             Thrown if SAXException occurs.
	 * @throws IOException
	 *             Thrown if I/O exception occurs.
	 */
	public void parse(InputStream is) throws ParserException, SAXException,
			IOException {
		parse(new InputSource(is));
	}

	/**
	 * Parse the given SAX input source.
	 * @throws IOException
	 *             Thrown if I/O exception occurs.
	 * @throws SAXException
	 *             Thrown if SAXException occurs.
	 * @throws ParserException
	 *             Thrown when parser exception occurs.
	 */
	@SuppressWarnings("unchecked")
	public void parse(InputSource inputSource) throws ParserException,
			IOException, SAXException {
		this.inputSource = inputSource;
		// Each parse call gets a new reader, so no handler or feature state carries over from an
		// earlier call.
		reader = SAXUtils.getXMLReader();
		// Do not resolve external entities from the parsed document
		try {
			// With these features off, the reader does not load external files or URLs that the
			// document names.
			reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (SAXException e) {
			// Feature not supported by this parser; keep its defaults
		}

		// The list is reset on every parse call. Version, release, form id and period fields are
		// not reset, so they keep earlier values unless the new document sets them.
		packageNames = new Vector();

		// The handler fills this same list and writes attribute values back through this helper's
		// setters.
		rootHandler = new XMLHandler(packageNames, this);
		reader.setContentHandler(rootHandler);
		// XMLHandler does not override resolveEntity, fatalError, error or warning. The
		// DefaultHandler behaviour applies: fatal errors throw, and recoverable errors and
		// warnings are ignored.
		reader.setEntityResolver(rootHandler);
		reader.setErrorHandler(rootHandler);
		reader.setDTDHandler(rootHandler);

		reader.parse(inputSource);
		packageNames = getPackageNames();
	}

	/**
	 * Method setPackageNames
	 * @param packageNames
	 *            .
	 */
	@SuppressWarnings("unchecked")
	public void setPackageNames(@SuppressWarnings("hiding")
	List packageNames) {
		this.packageNames = packageNames;
	}

	/**
	 * Method getPackageNames
	 * @return List
	 */
	@SuppressWarnings("unchecked")
	public List getPackageNames() {
		// This returns the live list, not a copy. Changing it changes this helper's state.
		return packageNames;
	}

	/**
	 * Set the Calculation PeriodEnd
	 * @param dtPeriodEnd
	 *            The Date object of the PeriodEnd Date
	 */
	public void setPeriodEnd(@SuppressWarnings("hiding")
	Date dtPeriodEnd) {
		this.dtPeriodEnd = dtPeriodEnd;
	}

	/**
	 * Gets the Calculation PeriodEnd Date
	 * @return Date
	 */
	public Date getPeriodEnd() {
		// Stays null if no periodend attribute was seen. When several are present, the last one in
		// document order is kept.
		return dtPeriodEnd;
	}

	/**
	 * Sets the Calculation Period Start Date
	 * @param dtPeriodStart
	 *            the calculation PeriodStart Date
	 */
	public void setPeriodStart(@SuppressWarnings("hiding")
	Date dtPeriodStart) {
		this.dtPeriodStart = dtPeriodStart;
	}

	/**
	 * Gets the Calculation PeriodStart Date
	 * @return Date - a date Object
	 */
	public Date getPeriodStart() {
		return dtPeriodStart;
	}

	/**
	 * Sets the FormID
	 * @param sFormID
	 *            The FormID
	 */
	public void setFormID(@SuppressWarnings("hiding")
	String sFormID) {
		this.sFormID = sFormID;
	}

	/**
	 * Gets the FormID
	 * @return String
	 */
	public String getIdForm() {
		// This is the getter for the value stored by setFormID.
		return sFormID;
	}

	/**
	 * Sets the Release Attribute
	 * @param sRelease
	 *            The release String
	 */
	public void setRelease(@SuppressWarnings("hiding")
	String sRelease) {
		this.sRelease = sRelease;
	}

	/**
	 * Returns the release String
	 * @return String - The Release String
	 */
	public String getRelease() {
		return sRelease;
	}

	/**
	 * Sets the Version Attribute
	 * @param sVersion
	 *            The Version String
	 */
	public void setVersion(@SuppressWarnings("hiding")
	String sVersion) {
		this.sVersion = sVersion;
	}

	/**
	 * Returns the associated Version for the Calc
	 * @return String - The Version String
	 */
	public String getVersion() {
		// Stays null if no version attribute was seen. The last one in document order is kept.
		return sVersion;
	}

}
