// Stand-in for JPedal's org.jpedal.PdfDecoder, only the members ros.pdf.GenericPdfVerifier calls:
// opening, page count and permissions come from Apache PDFBox; nothing is rendered.
package org.jpedal;

import java.io.File;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.jpedal.exception.PdfException;
import org.jpedal.objects.PdfData;

public class PdfDecoder
{
	private PDDocument document;

	public PdfDecoder(boolean render)
	{
	}

	public void setExtractionMode(int mode)
	{
	}

	public void init(boolean extractText)
	{
	}

	public void openPdfFile(String fileName) throws PdfException
	{
		try
		{
			document = PDDocument.load(new File(fileName));
		}
		catch (Exception e)
		{
			throw new PdfException("Cannot open " + e.getMessage());
		}
	}

	public boolean isEncrypted()
	{
		return document.isEncrypted();
	}

	public boolean isExtractionAllowed()
	{
		return document.getCurrentAccessPermission().canExtractContent();
	}

	public int getPageCount()
	{
		return document.getNumberOfPages();
	}

	public void decodePage(int page) throws Exception
	{
		// Only the page number is checked here. JPedal's decodePage also decodes the page's
		// content, which this stub never does.
		if (page < 1 || page > getPageCount())
			throw new PdfException("No page " + page);
	}

	public PdfData getPdfData()
	{
		return new PdfData(document);
	}

	public void flushObjectValues(boolean all)
	{
	}

	public void closePdfFile()
	{
		try
		{
			if (document != null)
				document.close();
		}
		catch (Exception e)
		{
		}
		document = null;
	}
}
