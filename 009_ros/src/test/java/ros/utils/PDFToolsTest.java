/*
 * Each test writes ros.properties into its temporary folder, builds input PDFs with iText and runs
 * one tool's main in a child JVM. It checks both the printed text and the PDF the tool wrote. The
 * tools get no file names from the test: AppendPDF reads file1 to file6 under cis/pdf and writes
 * 123.pdf there. FDFMerge fills p30/p301.pdf and writes 456.pdf in the root, as the assertions
 * show.
 */
package ros.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Iterator;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.lowagie.text.Document;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PRStream;
import com.lowagie.text.pdf.PdfDictionary;
import com.lowagie.text.pdf.PdfName;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfWriter;
import com.lowagie.text.pdf.TextField;

/**
 * AppendPDF and FDFMerge run from their mains, each in its own JVM as a user starts them, with the
 * settings in ros.properties of the folder named by ros.config.path and the shipped log4j setting.
 */
public class PDFToolsTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void appendPDFJoinsAllPagesOrSaysItFailed() throws Exception {
		File root = tmp.getRoot();
		File pdfDir = new File(root, "cis/pdf");
		pdfDir.mkdirs();
		// RootDir is the temporary folder itself; the pages go in cis/pdf below it.
		writeConfig("/PDFUtil/RootDir=" + root);
		for (int i = 1; i <= 5; i++)
			writePage(new File(pdfDir, "file" + i + ".pdf"));
		// file6 is missing
		assertTrue(runMain("ros.utils.AppendPDF").indexOf("PDFTk Failed !!!") != -1);

		writePage(new File(pdfDir, "file6.pdf"));
		assertTrue(runMain("ros.utils.AppendPDF").indexOf("PDFTk Worked !!!") != -1);
		PdfReader joined = new PdfReader(new File(pdfDir, "123.pdf").getPath());
		// One page from each of the six inputs.
		assertEquals(6, joined.getNumberOfPages());
	}

	@Test
	public void fdfMergeFillsTheTemplate() throws Exception {
		File root = tmp.getRoot();
		new File(root, "p30").mkdirs();
		// Two settings on separate lines, both naming the temporary root with a trailing slash.
		writeConfig("/PDFUtil/Template=" + root + "/\n/PDFUtil/CISRootDir=" + root + "/");
		Document doc = new Document();
		PdfWriter writer = PdfWriter.getInstance(doc, new FileOutputStream(new File(root, "p30/p301.pdf")));
		doc.open();
		doc.add(new Paragraph("P30"));
		String[] names = {"CUSTNAME", "REGNO", "TAXPERIOD"};
		for (int i = 0; i < names.length; i++) {
			// Three text fields 40 points apart: the rectangles span y 700 to 720, 660 to 680 and
			// 620 to 640 for i = 0, 1 and 2.
			TextField field = new TextField(writer, new Rectangle(50, 700 - 40 * i, 300, 720 - 40 * i), names[i]);
			writer.addAnnotation(field.getTextField());
		}
		doc.close();

		assertTrue(runMain("ros.utils.FDFMerge").indexOf("FDF Merge Worked !!!") != -1);
		PdfReader filled = new PdfReader(new File(root, "456.pdf").getPath());
		// flattened fields are drawn by the page's form XObjects
		PdfDictionary xobjects = filled.getPageN(1).getAsDict(PdfName.RESOURCES).getAsDict(PdfName.XOBJECT);
		String text = "";
		// Each XObject's stream is decoded as ISO-8859-1 and appended, so the drawn values can be
		// found as PDF string literals in parentheses.
		for (Iterator it = xobjects.getKeys().iterator(); it.hasNext();)
			text += new String(PdfReader.getStreamBytes((PRStream) xobjects.getAsStream((PdfName) it.next())), "ISO-8859-1");
		// The test supplies only the field names; these values come from the tool.
		assertTrue(text, text.indexOf("(Name2)") != -1 && text.indexOf("(00000000T2)") != -1
				&& text.indexOf("(Nov - Dec 2222)") != -1);
		// flattened: no fields left to edit
		assertTrue(filled.getAcroFields().getFields().isEmpty());
	}

	private void writePage(File file) throws Exception {
		Document doc = new Document();
		PdfWriter.getInstance(doc, new FileOutputStream(file));
		doc.open();
		doc.add(new Paragraph(file.getName()));
		doc.close();
	}

	/**
	 * Settings are written as ISO-8859-1 bytes, with separate settings separated by a newline.
	 */
	private void writeConfig(String settings) throws Exception {
		FileOutputStream out = new FileOutputStream(new File(tmp.getRoot(), "ros.properties"));
		out.write(settings.getBytes("ISO-8859-1"));
		out.close();
	}

	/**
	 * Starts the JRE running this test with the same classpath, ros.config.path pointing at the
	 * temporary folder and the shipped log4j setting. It returns everything the process printed,
	 * decoded in the default charset.
	 */
	private String runMain(String mainClass) throws Exception {
		ProcessBuilder pb = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
				"-cp", System.getProperty("java.class.path"),
				"-Dros.config.path=" + tmp.getRoot(),
				"-Dlog4j.configuration=ros/utils/log4j.properties", mainClass);
		// Merges stderr into stdout so a message is found whichever stream it goes to.
		pb.redirectErrorStream(true);
		Process p = pb.start();
		InputStream in = p.getInputStream();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		// Reads to the end before waiting, so the child cannot stall on a full output pipe.
		for (int n; (n = in.read(buf)) != -1;)
			out.write(buf, 0, n);
		p.waitFor();
		return out.toString();
	}
}
