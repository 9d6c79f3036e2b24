package ie.ixtetec.calc.impl;

import ie.ixtetec.calc.PropertiesSource;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

/**
 * Reads the properties of one calculation definition URI from a properties file.
 */
public class FilePropertiesSource implements PropertiesSource {

	private String file;
	private String sURI;

	public FilePropertiesSource(String file, String uri) {
		this.file = file;
		this.sURI = uri;
	}

	/**
	 * Null for any other URI, so the provider skips this source; a file that cannot be read throws.
	 */
	public Properties loadProperties(String uri) throws Exception {
		if (sURI != null && !sURI.equals(uri)) {
			return null;
		}
		Properties props = new Properties();
		InputStream is = new FileInputStream(file);
		try {
			props.load(is);
		} finally {
			is.close();
		}
		return props;
	}
}
