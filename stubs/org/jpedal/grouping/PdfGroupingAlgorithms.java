// Stand-in for JPedal's org.jpedal.grouping.PdfGroupingAlgorithms: extractTextInRectangle hands
// the work to Apache PDFBox and returns the plain text (no font markup), or null if there is none.
package org.jpedal.grouping;

import java.awt.geom.Rectangle2D;

import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.text.PDFTextStripperByArea;
import org.jpedal.exception.PdfException;
import org.jpedal.objects.PdfData;

public class PdfGroupingAlgorithms
{
	private PdfData pdfData;

	public PdfGroupingAlgorithms(PdfData pdfData)
	{
		this.pdfData = pdfData;
	}

	/**
	 * x1,y1 is the top left and x2,y2 the bottom right corner, in PDF units from the bottom left
	 * of the page (as JPedal takes them); page counts from 1.
	 */
	public String extractTextInRectangle(int x1, int y1, int x2, int y2, int page,
			boolean estimateParagraphs, boolean breakFragments) throws PdfException
	{
		try
		{
			PDPage pdPage = pdfData.getDocument().getPage(page - 1);
			float height = pdPage.getCropBox().getHeight();
			PDFTextStripperByArea stripper = new PDFTextStripperByArea();
			stripper.addRegion("r", new Rectangle2D.Float(x1, height - y1, x2 - x1, y1 - y2));
			stripper.extractRegions(pdPage);
			String text = stripper.getTextForRegion("r").trim();
			return text.length() == 0 ? null : text;
		}
		catch (Exception e)
		{
			throw new PdfException(e.getMessage());
		}
	}
}
