/*
 * Builds GenericPdfVerifier objects from XML. read takes the next PdfFiles element and turns each
 * direct PdfType child into one verifier. For each one, readGenericPdfVerifier copies the
 * attributes, then readCoordinates and readMaxPages handle the CoOrdinates and MaxPages children,
 * each writing into the verifier passed in. main sends log4j output to the console, loads a
 * configuration file, picks one verifier by account and form code and runs it on sample files.
 */
package ros.xml.pdf;

import java.awt.Rectangle;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import ros.pdf.GenericPdfVerifier;
import ros.utils.Log;
import ros.xml.ElementReader;
import ros.xml.sax.XMLException;
import ros.xml.XMLReader;

public class GenericPdfReader extends ElementReader implements GenericPdfXMLConstants
{
    private static Log log = Log.getLog(GenericPdfReader.class);

    public GenericPdfReader(XMLReader reader)
    {
        this(reader.getRoot());
    }

    public GenericPdfReader(Element element)
    {
        super(element, "PdfFiles");
    }


    public List read()
    {
        List genericPdfVerifiers = null;

        Element element;
        element = nextElement();
        // No PdfFiles element gives null, while one with no PdfType children gives an empty list,
        // so callers must handle both cases.
        if (element == null)
            return null;

        genericPdfVerifiers = new ArrayList();
        NodeList list = element.getChildNodes();
        Node node;
        for (int i = 0, len = list.getLength(); i < len; i++)
        {
            node = list.item(i);

            // Only element children named PdfType count. Text, comments and other tags are
            // skipped, and deeper PdfType elements are not visited.
            if (node.getNodeType() == Node.ELEMENT_NODE &&
                node.getNodeName().equals(PDF_TYPE_TAG))
            {
                readPdfType((Element) node, genericPdfVerifiers);
            }
        }
        return genericPdfVerifiers;
    }

    public void readPdfType(Element element, List genericPdfVerifiers)
    {
        GenericPdfVerifier gpv = new GenericPdfVerifier();
        readGenericPdfVerifier(element, gpv);

        NodeList list = element.getChildNodes();
        Node node;
        for (int i = 0, len = list.getLength(), counter = 0; i < len; i++)
        {
            node = list.item(i);
            counter = 0;
            if (node.getNodeType() == Node.ELEMENT_NODE)
            {
                // Each CoOrdinates child adds one rectangle, in document order.
                if (node.getNodeName().equals(CO_ORDINATES))
                {
                    counter++;
                    readCoordinates((Element) node, gpv);
                }
                if (node.getNodeName().equals(MAX_PAGES))
                    readMaxPages((Element) node, gpv);
            }
        }

        // The verifier is added even when it has no CoOrdinates or MaxPages children.
        genericPdfVerifiers.add(gpv);

    }

    public void readGenericPdfVerifier(Element element, GenericPdfVerifier gpv)
    {
        Attr attr;
        // A missing attribute leaves the verifier's default. A non-numeric value makes parseInt
        // throw NumberFormatException, which is not caught here and ends the whole read.
        if ( ( attr = element.getAttributeNode(CD_TYPE_ACCT) ) != null  )
        {
            gpv.setCdTypeAcct(Integer.parseInt(attr.getValue().trim()));
        }
        if ( ( attr = element.getAttributeNode(CD_TYPE_FORM) ) != null  )
        {
            gpv.setCdTypeForm(Integer.parseInt(attr.getValue().trim()));
        }
        if ( ( attr = element.getAttributeNode(PRE_APPEND_ZERO) ) != null  )
        {
            // new Boolean(String) is true only for "true" in any letter case; "yes", "1" or any
            // other text gives false.
            gpv.setPreRemoveZero(new Boolean(attr.getValue().trim()));
        }
        if ( ( attr = element.getAttributeNode(FIRST_PAGE_CHCEK_ONLY) ) != null  )
        {
            gpv.setFirstPageCheckOnly(new Boolean(attr.getValue().trim()));
        }

    }

    public void readCoordinates(Element element, GenericPdfVerifier gpv)
    {
        int x1 = 0;
        int y1 = 0;
        int x2 = 0;
        int y2 = 0;

        Attr attr;
        if ( ( attr = element.getAttributeNode(X1) ) != null  )
        {
            x1 = Integer.parseInt(attr.getValue().trim());
        }
        if ( ( attr = element.getAttributeNode(Y1) ) != null  )
        {
            y1 = Integer.parseInt(attr.getValue().trim());
        }
        if ( ( attr = element.getAttributeNode(X2) ) != null  )
        {
            x2 = Integer.parseInt(attr.getValue().trim());
        }
        if ( ( attr = element.getAttributeNode(Y2) ) != null  )
        {
            y2 = Integer.parseInt(attr.getValue().trim());
        }

        // The width is x2 - x1 and the height is y1 - y2, with absent attributes counted as 0;
        // x1=100, y1=700, x2=300, y2=650 gives a rectangle at (100, 700) sized 200 by 50, and the
        // height is positive only when y1 exceeds y2.
        Rectangle r = new Rectangle(x1, y1, x2 - x1, y1 - y2);
        gpv.addCoOrdinates(r);

    }

    public void readMaxPages(Element element, GenericPdfVerifier gpv)
    {
        Attr attr;
        // Without a value attribute, the verifier's page limit is not touched.
        if ( ( attr = element.getAttributeNode(VALUE) ) != null  )
        {
            gpv.setMaxPages(Integer.parseInt(attr.getValue().trim()));
        }

    }

	public static void main(String[] args){
		// Each log line shows elapsed milliseconds, thread, level, category and nested context
		// before the message.
		org.apache.log4j.Category.getRoot().addAppender(
			new org.apache.log4j.ConsoleAppender(
				new org.apache.log4j.PatternLayout(
					"%r [%t] %p %c %x - %m%n"
				)
			)
		);
		org.apache.log4j.Category.getDefaultHierarchy().setThreshold(
			org.apache.log4j.Level.ALL
		);



		String fileName = "D:\\Pdf_Tools\\pdfcoords.xml";
		FileInputStream fis;
		List gpvs = null;
		try{
			fis = new FileInputStream(fileName);
			GenericPdfReader reader = new GenericPdfReader(new XMLReader(fis));
        	gpvs = reader.read();
			fis.close();
		} catch(java.io.FileNotFoundException fnfe){
			System.out.println("Exception :" + fileName);
		} catch(java.io.IOException ioe){
			System.out.println("Exception :" + ioe);
		} catch(XMLException xmle){
			System.out.println("Exception :" + xmle);
		}

		GenericPdfVerifier verifier = null;
		// The loop has no break, so if several entries match account 20 and form 903, the last one
		// is used.
		for(Iterator iter = gpvs.iterator();iter.hasNext();){
			GenericPdfVerifier tmp = (GenericPdfVerifier)iter.next();
			if(tmp.getCdTypeAcct() == 20 && tmp.getCdTypeForm() == 903){
				verifier = tmp;
			}
		}

		// Each file has its own try, so an exception from one check is printed and the next check
		// still runs.
		try{
    		Log.getLog(GenericPdfReader.class).info("About to test ");
    		verifier.verifyFile("D:\\pdftester\\2443202_A.pdf","3119400D");
		} catch(Exception e){
			e.printStackTrace();
		}
		try{
    		Log.getLog(GenericPdfReader.class).info("About to test ");
    		verifier.verifyFile("D:\\pdftester\\2637162_A.pdf","3445200B");
		} catch(Exception e){
			e.printStackTrace();
		}

		try{
    		Log.getLog(GenericPdfReader.class).info("About to test ");
    		verifier.verifyFile("D:\\pdftester\\2637166_A.pdf","3445100A");
		} catch(Exception e){
			e.printStackTrace();
		}

		try{
    		Log.getLog(GenericPdfReader.class).info("About to test ");
    		verifier.verifyFile("D:\\pdftester\\2637170_A.pdf","3445300C");
		} catch(Exception e){
			e.printStackTrace();
		}
	}




}
