/*
 * Builds small PDFs with iText, printing one number per page at fixed coordinates and optionally
 * adding a hidden PPS marker. It then runs PdfVerifier instances against an expected number. The
 * factory finds its coordinates file through Config, so verifier() writes a properties file and
 * points Config at it before each verifier is created. The tests cover a plain match and a match
 * by the hidden number alone. They also cover a hidden mismatch, too many pages, an unknown form
 * type, a mismatch on a later page and an empty rectangle.
 */
package ros.pdf;

import static org.junit.Assert.fail;

import java.awt.Rectangle;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.lowagie.text.Document;
import com.lowagie.text.PageSize;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfWriter;

import ros.config.Config;

public class PdfVerifierTest
{
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * One page per number, printed at 100,700 (inside the rectangle of the shipped pdfcoords.xml);
	 * hidden, if given, is written as the hidden PPS number of each page.
	 */
	private String pdf(String[] numbers, String hidden) throws Exception
	{
		File file = tmp.newFile();
		Document document = new Document(PageSize.A4);
		PdfWriter writer = PdfWriter.getInstance(document, new FileOutputStream(file));
		document.open();
		BaseFont font = BaseFont.createFont(BaseFont.HELVETICA, BaseFont.WINANSI, false);
		// A document has its first page once opened, so newPage is called only between numbers,
		// giving exactly one page per entry.
		for (int i = 0; i < numbers.length; i++)
		{
			if (i > 0)
				document.newPage();
			PdfContentByte cb = writer.getDirectContent();
			cb.beginText();
			cb.setFontAndSize(font, 12);
			cb.setTextMatrix(100, 700);
			cb.showText(numbers[i]);
			cb.endText();
			// setLiteral writes the marker as raw page content; a line starting with % is a
			// comment in PDF content, so nothing visible is added.
			if (hidden != null)
				cb.setLiteral("\n%gfdID-ENTITYdfg " + hidden + "\n");
		}
		document.close();
		return file.getPath();
	}

	private PdfVerifier verifier(int cdTypeAcct, int cdTypeForm) throws Exception
	{
		String xml = new File(getClass().getResource("/pdf/pdfcoords.xml").toURI()).getPath();
		File props = tmp.newFile("ros.properties");
		FileWriter w = new FileWriter(props);
		w.write("/PdfVerificationJob/xmlFileName=" + xml + "\n");
		w.close();
		// The coordinates path is given both in the written properties file and by a direct set on
		// the instance, before the factory asks Config for it.
		Config.setConfigName(props.getPath());
		Config.getInstance().set("/PdfVerificationJob/xmlFileName", xml);
		return new PdfVerifierFactory().createPdfVerifier(cdTypeAcct, cdTypeForm);
	}

	@Test
	public void verifiesTheConfiguredFormType() throws Exception
	{
		PdfVerifier verifier = verifier(20, 903);
		verifier.verifyFile(pdf(new String[] { "1234567T", "1234567T" }, null), "1234567T");
		// A blank visible number still passes when the hidden number matches.
		verifier.verifyFile(pdf(new String[] { "" }, "1234567T"), "1234567T");
		try
		{
			// The visible number matches, but a different hidden number is still rejected.
			verifier.verifyFile(pdf(new String[] { "1234567T" }, "7654321A"), "1234567T");
			fail("hidden number of another person");
		}
		catch (RegistrationNumberMismatchException e) { }
		try
		{
			// Five pages exceed the page limit set for account type 20 and form type 903.
			verifier.verifyFile(pdf(new String[] { "1", "2", "3", "4", "5" }, null), "1234567T");
			fail("more pages than MaxPages");
		}
		catch (InvalidNumberOfPagesException e) { }
		try
		{
			// The factory rejects form type 904 for account type 20 with
			// UnsupportedPdfTypeException.
			new PdfVerifierFactory().createPdfVerifier(20, 904);
			fail("no such form type");
		}
		catch (UnsupportedPdfTypeException e) { }
	}

	@Test(expected = RegistrationNumberMismatchException.class)
	public void checksTheLastPage() throws Exception
	{
		// The first page matches and the second does not; the mismatch is still thrown.
		verifier(20, 903).verifyFile(pdf(new String[] { "1234567T", "7654321A" }, null), "1234567T");
	}

	@Test(expected = RegistrationNumberMismatchException.class)
	public void nothingInTheRectangleIsAMismatch() throws Exception
	{
		GenericPdfVerifier verifier = new GenericPdfVerifier();
		// The number is printed at 100,700, outside this rectangle, which spans x 300 to 400 and y
		// 400 to 430, so nothing is read; an empty read counts as a mismatch even with zero
		// stripping on.
		verifier.addCoOrdinates(new Rectangle(300, 400, 100, 30));
		verifier.setPreRemoveZero(true);
		verifier.verifyFile(pdf(new String[] { "01234567T" }, null), "1234567T");
	}
}
