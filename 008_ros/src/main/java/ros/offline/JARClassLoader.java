package ros.offline;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Reopens the jar file for every class or resource it has to load itself.
 */
public class JARClassLoader extends ClassLoader {
	
	private String classPath = "";
	
	/**
	 * Create a class loader to load classes out of the jar specified in <code>classPath</code>
	 */
	public JARClassLoader(String classPath) {
		this.classPath = classPath;
	}
	
	/**
	 * Load a class. This method first checks the already loaded classes, then the system
	 * (CLASSPATH) classloader, and if both fail it loads the class from the jar set when
	 * the ClassLoader was constructed.
	 */
	@Override
	public Class loadClass(String className, boolean resolve) throws ClassNotFoundException {
		Class myClass = null;
		try {
			myClass = findLoadedClass(className); // check if class already loaded
			if (myClass == null) {
				try {
					myClass = findSystemClass(className); // check CLASSPATH
				} catch (Exception e) {
					// fall through to the jar
				}
			}
			if (myClass == null) {
				byte[] classData = loadClassDataFromJar(className);
				myClass = defineClass(className, classData, 0, classData.length);
			}
		} catch(Throwable t) {
			// Any failure here, including a missing jar entry, is reported only as a
			// ClassNotFoundException carrying the failure's text.
			throw new ClassNotFoundException(t.toString());
		}

		if (resolve) {
			resolveClass(myClass);
		}

		return myClass;
	}

	/**
	 * private utility method to load class data from the jar set in
	 * the constructor.
	 */
	private byte[] loadClassDataFromJar(String className) throws Throwable {
		ZipFile jarFile = new ZipFile(classPath);
		// Dots become path separators: "a.b.C" is looked up as "a/b/C.class".
		ZipEntry jarEntry = jarFile.getEntry(className.replace('.', '/') + ".class");
		InputStream is = jarFile.getInputStream(jarEntry);
		ByteArrayOutputStream baos = new ByteArrayOutputStream();

		int len = 0;
		byte[] buffer = new byte[1024];

		try {   
			while ((len = is.read(buffer, 0, buffer.length)) != -1) {
				baos.write(buffer, 0, len);
			}
		} catch (EOFException e) {
			// An early EOFException is accepted only when the bytes read match the entry's
			// declared size.
			if (baos.size() != jarEntry.getSize()) {
				throw e;
			}
		}
		byte[] data = baos.toByteArray();
		is.close();
		jarFile.close();
		return data;
	}
	/**
	* Gets a resource, first from the parent classloader and then from the jar.
	*/
	@Override
	public InputStream getResourceAsStream(String name) {
		InputStream ret = super.getResourceAsStream(name);
		if( ret == null ) {
			try {
				ZipFile jarFile = new ZipFile(classPath);
				ZipEntry jarEntry = jarFile.getEntry(name);
				// The jar is not closed here, because the returned stream reads from it.
				ret = jarFile.getInputStream(jarEntry);
			} catch(Exception e) {
				// resource not found, return null
			}
		}
		return ret;
	}
	
}
