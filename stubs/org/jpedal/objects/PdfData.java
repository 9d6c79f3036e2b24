// Stand-in for JPedal's org.jpedal.objects.PdfData: the decoded page that PdfGroupingAlgorithms
// reads text from. Here it only holds the open Apache PDFBox document.
package org.jpedal.objects;

import org.apache.pdfbox.pdmodel.PDDocument;

public class PdfData
{
	PDDocument document;

	public PdfData(PDDocument document)
	{
		this.document = document;
	}

	public PDDocument getDocument()
	{
		return document;
	}
}
