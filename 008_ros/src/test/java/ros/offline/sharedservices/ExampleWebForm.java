package ros.offline.sharedservices;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Test data: builds the example web form into an install folder, as a download installs it:
 * forms/example.jar (info.txt naming the WAR, its context path, page and browser form class),
 * forms/example.war (WEB-INF/web.xml, help.html and ExampleFormServlet) and the web form's
 * properties file config/examplev1/sharedservices-examplev1.properties. Run as
 * {@code java ros.offline.sharedservices.ExampleWebForm INSTALL_FOLDER} with the test classes on
 * the class path.
 */
public class ExampleWebForm
{
    public static void main(String[] args) throws Exception
    {
        install(new File(args[0]));
    }

    public static void install(File base) throws Exception
    {
        new File(base, "forms").mkdirs();
        zip(new File(base, "forms/example.jar"), new String[] { "info.txt" }, new String[] { "webform/info.txt" });
        zip(new File(base, "forms/example.war"), new String[] { "WEB-INF/web.xml", "help.html", "WEB-INF/classes/ros/offline/sharedservices/ExampleFormServlet.class" },
                new String[] { "webform/war/WEB-INF/web.xml", "webform/war/help.html", "ros/offline/sharedservices/ExampleFormServlet.class" });
        File props = new File(base, "config/examplev1/sharedservices-examplev1.properties");
        props.getParentFile().mkdirs();
        copy("webform/config/examplev1/sharedservices-examplev1.properties", new FileOutputStream(props), true);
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

    static void copy(String resource, java.io.OutputStream out, boolean close) throws Exception
    {
        InputStream in = ExampleWebForm.class.getClassLoader().getResourceAsStream(resource);
        in.transferTo(out);
        in.close();
        if (close)
            out.close();
    }
}
