/*
 * Runs a flax strategy through the pipeline tool's main method, then inspects what FlaxContextTask
 * captured: the XML document built from the serialized input, the flat text produced from it
 * again, and the text written to the context's writer. A second test expects an
 * IllegalArgumentException when hand-written flat text is converted with the return map.
 */
package ie.ixtetec.flax.actions;

import static org.junit.Assert.assertEquals;

import ie.ixtetec.flax.FlatToXMLConvertor;
import ie.ixtetec.flax.FlaxMap;
import ie.ixtetec.flax.FlaxMapReader;
import ie.ixtetec.pipeline.ExecutionContext;

import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.StringReader;
import java.nio.file.Files;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * J20: the flax actions convert flat text to XML and back (to a string and to the caller's
 * writer) inside a strategy run by the pipeline tool (J18).
 */
public class FlaxActionsTest {

    /**
     * Resources become file-system paths because the tool receives file names on its command line.
     */
    private String path(String sName) throws Exception {
        return new File(getClass().getResource(sName).toURI()).getPath();
    }

    @Test
    public void bothDirectionsInPipeline() throws Exception {
        ie.ixtetec.pipeline.tools.Main.main(new String[] {"-strategy", path("/ie/ixtetec/flax/return-strategy.xml"),
                "-in", path("/ie/ixtetec/flax/return-input.ser"), "-config", path("/ie/ixtetec/pipeline/pipeline.properties")});
        // main returns nothing, so the task's static field is the only way to reach the context of
        // the run.
        ExecutionContext cxt = FlaxContextTask.lastContext;
        Element root = ((Document) cxt.getAttribute("document")).getDocumentElement();
        assertEquals("2024", root.getAttribute("taxYear"));
        assertEquals("2025-03-15", root.getAttribute("filed"));
        // The second Line element carries its values as attributes and has no child nodes.
        Element line = (Element) root.getElementsByTagName("Line").item(1);
        assertEquals("-3", line.getAttribute("amount"));
        assertEquals("2025-02-28", line.getAttribute("due"));
        assertEquals(0, line.getChildNodes().getLength());
        assertEquals("Rent", root.getElementsByTagName("Line").item(0).getTextContent());

        // The expected text is the reference file read as UTF-8, and both the context string and
        // the writer's output must match it exactly.
        String sFlat = new String(Files.readAllBytes(new File(path("/ie/ixtetec/flax/return.flx")).toPath()), "UTF-8");
        assertEquals(sFlat, cxt.getAttribute("flat"));
        ((PrintWriter) cxt.getAttribute("flaxWriter")).flush();
        // The writer is flushed first, since autoflush acts only on println, printf and format.
        assertEquals(sFlat, FlaxContextTask.lastText.toString());
    }

    @Test(expected = IllegalArgumentException.class)
    public void unknownChildHeader() throws Exception {
        FlaxMap map = FlaxMapReader.readFlaxMap(new InputStreamReader(
                getClass().getResourceAsStream("/ie/ixtetec/flax/return-map.xml"), "UTF-8"));
        FlatToXMLConvertor.convertToXML(map, new StringReader("ORET nn            \nOLNE nnn\nCLNE\nCRET\n"));
    }
}
