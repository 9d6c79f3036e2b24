/*
 * Runs the mapping tool's main entry twice on the same mapping file: first a flat orders file to
 * XML in a temporary folder, then that XML back to a flat file in a second folder. The XML step is
 * checked attribute by attribute, and the round trip is checked by comparing the final flat file
 * with the input.
 */
package ie.ixtetec.mapping.tools;

import static org.junit.Assert.assertEquals;

import ie.ixtetec.util.xml.DOMUtils;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * J17: a flat file of three record types to XML and back to the same flat file.
 */
public class MainTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void flatToXmlAndBack() throws Exception {
		File flat = new File(getClass().getResource("/ie/ixtetec/mapping/orders.txt").toURI());
		String mapping = new File(getClass().getResource("/ie/ixtetec/mapping/orders-mapping.xml").toURI()).getPath();
		File xmlDir = tmp.newFolder("xml");
		File flatDir = tmp.newFolder("flat");

		// The tool names its output after the input, so orders.txt converted with TOXML becomes
		// orders.xml in the -out folder.
		Main.main(new String[] {"-in", flat.getPath(), "-mapping", mapping, "-direction", "TOXML", "-out", xmlDir.getPath()});
		File xml = new File(xmlDir, "orders.xml");
		Document doc = DOMUtils.documentFromFile(xml);
		Element root = doc.getDocumentElement();
		assertEquals("ACME", root.getAttribute("customer"));
		Element first = (Element) root.getElementsByTagName("Order").item(0);
		Element second = (Element) root.getElementsByTagName("Order").item(1);
		assertEquals("12.50", first.getAttribute("amount"));
		assertEquals("WIDGET", first.getElementsByTagName("Item").item(0).getTextContent());
		// The Note record is nested under the first Order, and its value is an attribute rather
		// than element text.
		assertEquals("FRAGILE", ((Element) first.getElementsByTagName("Note").item(0)).getAttribute("text"));
		assertEquals("19.99", second.getAttribute("amount"));
		assertEquals("BOLT", second.getElementsByTagName("Item").item(0).getTextContent());

		Main.main(new String[] {"-in", xml.getPath(), "-mapping", mapping, "-direction", "TOFLAT", "-out", flatDir.getPath()});
		// Both files are decoded with the platform charset, so the comparison is of their whole
		// text, line endings included.
		assertEquals(new String(Files.readAllBytes(flat.toPath())),
				new String(Files.readAllBytes(new File(flatDir, "orders.txt").toPath())));
	}
}
