package ros.offline.sharedservices;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Test data: the example web form. webform.jar holds info.txt (naming the WAR, its context path,
 * page and browser form class); webform.war holds WEB-INF/web.xml, help.html and
 * ExampleFormServlet; the web form's properties file is config/webformv1/sharedservices-webformv1.properties.
 * {@code java ros.offline.sharedservices.ExampleWebForm INSTALL_FOLDER} installs them as a download
 * does (jar and WAR in forms/), {@code ... ExampleWebForm -offer SERVER_FOLDER} puts the jar, the WAR
 * and the add-on webform.zip (the properties file) in a folder for the forms server stand-in.
 */
public class ExampleWebForm
{
    static final String PROPERTIES = "config/webformv1/sharedservices-webformv1.properties";

    public static void main(String[] args) throws Exception
    {
        if (args[0].equals("-offer"))
            offer(new File(args[1]));
        else
            install(new File(args[0]));
    }

    public static void install(File base) throws Exception
    {
        offer(new File(base, "forms"));
        new File(base, "forms/webform.zip").delete();
        new File(base, PROPERTIES).getParentFile().mkdirs();
        copy("webform/" + PROPERTIES, new FileOutputStream(new File(base, PROPERTIES)), true);
    }

    public static void offer(File folder) throws Exception
    {
        folder.mkdirs();
        zip(new File(folder, "webform.jar"), new String[] { "info.txt" }, new String[] { "webform/info.txt" });
        zip(new File(folder, "webform.war"), new String[] { "WEB-INF/web.xml", "help.html", "WEB-INF/classes/ros/offline/sharedservices/ExampleFormServlet.class" },
                new String[] { "webform/war/WEB-INF/web.xml", "webform/war/help.html", "ros/offline/sharedservices/ExampleFormServlet.class" });
        zip(new File(folder, "webform.zip"), new String[] { PROPERTIES }, new String[] { "webform/" + PROPERTIES });
    }

    static void zip(File file, String[] entries, String[] resources) throws Exception
    {
        ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file));
        for (int i = 0; i < entries.length; i++)
        {
            out.putNextEntry(new ZipEntry(entries[i]));
            copy(resources[i], out, false);
        }
        out.close();
    }

    static void copy(String resource, OutputStream out, boolean close) throws Exception
    {
        InputStream in = ExampleWebForm.class.getClassLoader().getResourceAsStream(resource);
        in.transferTo(out);
        in.close();
        if (close)
            out.close();
    }
}
