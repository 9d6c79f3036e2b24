package ros.offline.example;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.jar.JarOutputStream;
import java.util.zip.ZipEntry;

/**
 * Builds the example form jar of the test data from the test classes and
 * src/test/resources/example-form: info.txt (at the given release), the calculation definition
 * ros/offline/example/v1/calc-def.xml, its example.properties (tax.rate) and the classes
 * ExampleForm and TaxModule. Run: java -cp CLASSPATH ros.offline.example.ExampleFormJar FOLDER
 * writes FOLDER/example.jar (release 1).
 */
public class ExampleFormJar
{
    public static void main(String[] args) throws IOException
    {
        build(new File(args[0], "example.jar"), 1);
    }

    public static void build(File jar, int release) throws IOException
    {
        String info = new String(read("example-form/info.txt"), "UTF-8").replace("release=\"1\"", "release=\"" + release + "\"");
        write(jar, new String[] { "info.txt", "example.properties", ExampleForm.URI + "/calc-def.xml",
                "ros/offline/example/ExampleForm.class", "ros/offline/example/TaxModule.class" },
                new byte[][] { info.getBytes("UTF-8"), read("example-form/example.properties"), read("example-form/" + ExampleForm.URI + "/calc-def.xml"),
                read("ros/offline/example/ExampleForm.class"), read("ros/offline/example/TaxModule.class") });
    }

    /** Writes a jar (or zip) of the given entries. */
    public static void write(File jar, String[] names, byte[][] contents) throws IOException
    {
        JarOutputStream out = new JarOutputStream(new FileOutputStream(jar));
        for (int i = 0; i < names.length; i++)
        {
            out.putNextEntry(new ZipEntry(names[i]));
            out.write(contents[i]);
            out.closeEntry();
        }
        out.close();
    }

    static byte[] read(String resource) throws IOException
    {
        return ExampleFormJar.class.getClassLoader().getResourceAsStream(resource).readAllBytes();
    }
}
