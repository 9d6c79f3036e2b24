/*
 * Loads classes from a JAR file, asking the parent loader first and defining a class from the
 * JAR's bytes only when the parent cannot find it. loadClass turns the class name into an entry
 * path, getClassBytes reads that entry, and getResourceAsStream finds it in the JarFile that the
 * constructor opens and holds for the loader's life.
 */
package ie.ixtetec.util;

import ie.ixtetec.logging.Log;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

public class JARClassLoader extends ClassLoader {

    private static Log log = Log.getLog(JARClassLoader.class);
    private JarFile zf;

    public JARClassLoader(final File file) throws IOException {
        zf = new JarFile(file);
    }

    public JARClassLoader(final String jarName) throws IOException {
        this(new File(jarName));
    }

    /** Loads a class via the parent loader, falling back to the classes in the JAR */
    public final Class loadClass(String className) throws ClassNotFoundException {

        Class clazz = null;
        try {
            // The parent's ClassNotFoundException is swallowed so that the JAR is tried next.
            clazz = super.loadClass(className);
        } catch (ClassNotFoundException ignored) {
            ;
        }

        if (clazz == null) {
            // For example, "a.b.Foo" becomes "a/b/Foo.class", the entry path inside the JAR.
            String urlName = className.replace('.', '/') + ".class";
            byte[] bytes = getClassBytes(urlName);
            if (bytes == null) {
                // With no such entry this returns null rather than throwing, so callers may see a
                // null class.
                return clazz;
            }

            clazz = defineClass(className, bytes, 0, bytes.length);
            if (clazz == null) {
                throw new ClassNotFoundException(className);
            }

            if (log.isDebugEnabled()) {
                log.debug("1 className " + className + " 2 Class Bytes " + bytes + " Bytes length "
                        + bytes.length);
            }
        }
        return clazz;
    }

    // Gets the class contents from the resource located by the "resourceName"
    private byte[] getClassBytes(final String resourceName) {
        byte[] classBytes = null;
        // This calls the overridden lookup, so the bytes come only from the JAR.
        InputStream is = getResourceAsStream(resourceName);
        if (is == null) {
            return null;
        }

        try {
            classBytes = IOUtils.read(is);
            is.close();
        } catch (IOException e) {
            log.warn("Problem getting resource as stream", e);
        }

        return classBytes;
    }

    public InputStream getResourceAsStream(String name) {

        JarEntry jarEntry = zf.getJarEntry(name);
        if (jarEntry == null) {
            return null;
        }

        long size = jarEntry.getSize();

        InputStream is = null;
        try {
            is = zf.getInputStream(jarEntry);
        } catch (IOException e) {
            log.warn("Problem getting resource as stream", e);
        }

        return is;
    }

    public URL getResource(final String name) {
        // Not served from the JAR, unlike getResourceAsStream, since it uses the inherited lookup.
        return super.getResource(name);
    }
}
