package ros.offline.sharedservices;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringReader;
import java.net.URLEncoder;
import java.util.Properties;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;

/**
 * Test data: the one page of the example web (shared services) form, built into webform.war by
 * ExampleWebForm. It has the meta tags the desktop program reads (action, form, confirmScreen,
 * helpScreen, ppsn) and the functions it calls (isModified, save, setModifiedByHost), and posts
 * back to itself: save() posts the fields and the answer carries the form XML (URL-encoded) with
 * action "save" when a name is given; a posted xml parameter (a saved form reopened) fills the
 * fields. The title comes from the properties file the program names in a system property.
 */
public class ExampleFormServlet extends HttpServlet
{
    protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws IOException
    {
        page(resp, "", "", "edit", "", false);
    }

    protected void doPost(HttpServletRequest req, HttpServletResponse resp) throws IOException, ServletException
    {
        req.setCharacterEncoding("UTF-8");
        String xml = req.getParameter("xml");
        if (xml != null)
        {
            try
            {
                Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
                page(resp, text(doc, "name"), text(doc, "ppsn"), "edit", "", false);
            }
            catch (Exception e)
            {
                throw new ServletException(e);
            }
            return;
        }
        String name = req.getParameter("name").trim();
        String ppsn = req.getParameter("ppsn").trim();
        String form = "<ExampleForm><name>" + escape(name) + "</name><ppsn>" + escape(ppsn) + "</ppsn></ExampleForm>";
        page(resp, name, ppsn, name.length() > 0 ? "save" : "edit", URLEncoder.encode(form, "UTF-8"), "true".equals(req.getParameter("modified")));
    }

    void page(HttpServletResponse resp, String name, String ppsn, String action, String form, boolean modified) throws IOException
    {
        Properties props = new Properties();
        FileInputStream in = new FileInputStream(System.getProperty("ie.ixtetec.assessing.sharedservices.online.webformv1.properties"));
        props.load(in);
        in.close();
        resp.setContentType("text/html; charset=UTF-8");
        PrintWriter out = resp.getWriter();
        out.println("<html><head><title>" + escape(props.getProperty("title")) + "</title>");
        out.println("<meta name=\"action\" content=\"" + action + "\">");
        out.println("<meta name=\"form\" content=\"" + form + "\">");
        out.println("<meta name=\"confirmScreen\" content=\"false\">");
        out.println("<meta name=\"helpScreen\" content=\"webform/help.html\">");
        out.println("<meta name=\"ppsn\" content=\"" + escape(ppsn) + "\">");
        out.println("<script type=\"text/javascript\">");
        out.println("var modified = " + modified + ";");
        out.println("function isModified() { return modified; }");
        out.println("function setModifiedByHost(b) { modified = b; document.getElementById('modified').value = b; }");
        out.println("function save() { document.forms[0].submit(); }");
        out.println("</script></head><body><form method=\"post\" action=\"form\">");
        out.println("<input type=\"hidden\" id=\"modified\" name=\"modified\" value=\"" + modified + "\">");
        out.println("<p>Name <input type=\"text\" name=\"name\" value=\"" + escape(name) + "\" onchange=\"setModifiedByHost(true)\"></p>");
        out.println("<p>PPS number <input type=\"text\" name=\"ppsn\" value=\"" + escape(ppsn) + "\" onchange=\"setModifiedByHost(true)\"></p>");
        out.println("</form></body></html>");
    }

    static String text(Document doc, String tag)
    {
        return doc.getElementsByTagName(tag).item(0).getTextContent();
    }

    static String escape(String s)
    {
        return s.replaceAll("&", "&amp;").replaceAll("<", "&lt;").replaceAll(">", "&gt;").replaceAll("\"", "&quot;");
    }
}
