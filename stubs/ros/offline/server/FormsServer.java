// Stand-in for the forms server the desktop program (ros.offline.Launcher) downloads from, which
// can't be had: a small HTTP server on loopback (127.0.0.1) over a folder. Under /rosoffline/ it
// serves
//   forms.xml  the list (any query, e.g. ?version=8.1): a FormList holding each *.xml file of the
//              folder as it is (LauncherVersion, PRSIClassList) and the FormType of each *.jar
//              holding an info.txt, whose FormInfo gets jarFilename, downloadPath, auxiliaryDownload
//              (when <jar name>.zip is there) and warDownloadPath (when its warFilename is there);
//              a bare file name in a LauncherVersion download attribute becomes its address here
//   duedates   the due date, yyyyMMdd: the first line of duedate.txt, else today plus 30 days
//   <name>     any file of the folder (form jars, WARs, add-on zips, upgrade.jar)
// Start: java -cp CLASSPATH ros.offline.server.FormsServer FOLDER [PORT]   (port 8399 by default)
package ros.offline.server;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.zip.ZipFile;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class FormsServer
{
	public static void main(String[] args) throws Exception
	{
		HttpServer server = start(new File(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 8399);
		System.out.println("Forms server on http://127.0.0.1:" + server.getAddress().getPort() + "/rosoffline/ serving " + args[0]);
	}

	/** Starts the server over the folder on 127.0.0.1 (port 0: any free port). */
	public static HttpServer start(final File folder, int port) throws IOException
	{
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/rosoffline/", exchange -> {
			try
			{
				String name = exchange.getRequestURI().getPath().substring("/rosoffline/".length());
				String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/rosoffline/";
				File file = new File(folder, name);
				if (name.equals("forms.xml"))
					send(exchange, 200, list(folder, base));
				else if (name.equals("duedates"))
					send(exchange, 200, dueDate(folder).getBytes("UTF-8"));
				else if (name.length() > 0 && name.indexOf('/') == -1 && file.isFile())
					send(exchange, 200, Files.readAllBytes(file.toPath()));
				else
					send(exchange, 404, new byte[0]);
			}
			catch (Exception e)
			{
				e.printStackTrace();
				send(exchange, 500, new byte[0]);
			}
		});
		server.start();
		return server;
	}

	static void send(HttpExchange exchange, int status, byte[] body) throws IOException
	{
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		OutputStream os = exchange.getResponseBody();
		os.write(body);
		os.close();
	}

	static String dueDate(File folder) throws IOException
	{
		File file = new File(folder, "duedate.txt");
		if (file.isFile())
		{
			BufferedReader reader = new BufferedReader(new FileReader(file));
			String line = reader.readLine();
			reader.close();
			return line.trim();
		}
		return new SimpleDateFormat("yyyyMMdd").format(new Date(System.currentTimeMillis() + 30L * 24 * 3600 * 1000));
	}

	static byte[] list(File folder, String base) throws Exception
	{
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		Document doc = dbf.newDocumentBuilder().newDocument();
		Element root = doc.createElement("FormList");
		doc.appendChild(root);
		String[] names = folder.list();
		Arrays.sort(names);
		for (int i = 0; i < names.length; i++)
		{
			File file = new File(folder, names[i]);
			if (names[i].endsWith(".xml"))
			{
				Element e = (Element) doc.importNode(dbf.newDocumentBuilder().parse(file).getDocumentElement(), true);
				if (e.getTagName().equals("LauncherVersion") && e.hasAttribute("download") && e.getAttribute("download").indexOf(':') == -1)
					e.setAttribute("download", base + e.getAttribute("download"));
				root.appendChild(e);
			}
			else if (names[i].endsWith(".jar"))
			{
				ZipFile jar = new ZipFile(file);
				if (jar.getEntry("info.txt") == null)
				{
					jar.close(); // upgrade.jar and other files that are no form
					continue;
				}
				Element type = (Element) doc.importNode(dbf.newDocumentBuilder().parse(jar.getInputStream(jar.getEntry("info.txt"))).getDocumentElement(), true);
				jar.close();
				String zip = names[i].substring(0, names[i].length() - 4) + ".zip";
				NodeList infos = type.getElementsByTagName("FormInfo");
				for (int j = 0; j < infos.getLength(); j++)
				{
					Element info = (Element) infos.item(j);
					info.setAttribute("jarFilename", names[i]);
					info.setAttribute("downloadPath", base + names[i]);
					if (new File(folder, zip).isFile())
						info.setAttribute("auxiliaryDownload", base + zip);
					if (info.hasAttribute("warFilename") && new File(folder, info.getAttribute("warFilename")).isFile())
						info.setAttribute("warDownloadPath", base + info.getAttribute("warFilename"));
				}
				root.appendChild(type);
			}
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		TransformerFactory.newInstance().newTransformer().transform(new DOMSource(doc), new StreamResult(out));
		return out.toByteArray();
	}
}
