/*
 * Parses a small document and walks it, printing into a buffer. The expected text is one line per
 * attribute, each a slash path from the document element.
 */
package ie.ixtetec.xml;

import static org.junit.Assert.assertEquals;

import ie.ixtetec.util.xml.DOMUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

/**
 * J22: walk prints the path of every attribute, from the document element down.
 */
public class DomNodeWalkerTest {

    @Test
    public void printsAttributePaths() throws Exception {
        // The text node "text" and any element without attributes add no line; only the three
        // attributes do.
        String sXml = "<Return year=\"2024\"><Line amount=\"1\">text<Note by=\"x\"/></Line></Return>";
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        new DomNodeWalker(new PrintStream(bytes, true)).walk(
                DOMUtils.documentFromInputStream(new ByteArrayInputStream(sXml.getBytes("UTF-8"))));
        // Each printed path ends with the platform line separator, so the expected string is built
        // from it.
        String sEOL = System.getProperty("line.separator");
        assertEquals("Return/@year" + sEOL + "Return/Line/@amount" + sEOL + "Return/Line/Note/@by" + sEOL,
                bytes.toString());
    }
}
