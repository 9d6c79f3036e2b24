package ros.offline;

import java.io.FileOutputStream;
import java.io.IOException;

import javax.print.DocFlavor;
import javax.print.MultiDocPrintService;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.StreamPrintServiceFactory;
import javax.print.attribute.AttributeSet;

/**
 * Stands in for a printer in the tests: when the system property ros.offline.test.printer names a
 * file, the JDK's own PostScript stream print service writing to that file is offered as the
 * only printer.
 */
public class PostScriptFilePrinter extends PrintServiceLookup
{
    static PrintService service;

    static synchronized PrintService[] services()
    {
        String file = System.getProperty("ros.offline.test.printer");
        if (file == null)
            return new PrintService[0];
        if (service == null)
        {
            try
            {
                service = StreamPrintServiceFactory.lookupStreamPrintServiceFactories(DocFlavor.SERVICE_FORMATTED.PAGEABLE,
                        "application/postscript")[0].getPrintService(new FileOutputStream(file));
            }
            catch (IOException e)
            {
                throw new RuntimeException(e);
            }
        }
        return new PrintService[] { service };
    }

    public PrintService[] getPrintServices(DocFlavor flavor, AttributeSet attributes)
    {
        return services();
    }

    public PrintService[] getPrintServices()
    {
        return services();
    }

    public MultiDocPrintService[] getMultiDocPrintServices(DocFlavor[] flavors, AttributeSet attributes)
    {
        return new MultiDocPrintService[0];
    }

    public PrintService getDefaultPrintService()
    {
        PrintService[] s = services();
        return s.length > 0 ? s[0] : null;
    }
}
