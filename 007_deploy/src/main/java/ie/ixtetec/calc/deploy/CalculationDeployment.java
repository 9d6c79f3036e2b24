package ie.ixtetec.calc.deploy;

import ie.ixtetec.calc.impl.CalcDefXMLNotFoundException;
import ie.ixtetec.logging.Log;
import ie.ixtetec.util.xml.ParserException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.zip.ZipException;

import org.xml.sax.SAXException;

/**
 * <p>
 * This class is used to create a deployment JAR file. The JAR file includes
 * the classes named in the calculation definition file and the calculation
 * definition file itself.
 * </p>
 */
public class CalculationDeployment {

	/**
	 * Only this logger is used; messages about the JAR name go through log.fatal.
	 */
	private static final Log log = Log.getLog(CalculationDeployment.class);

	private String sDefinitionFile;

	private String sDefinitionFilePath;

	private String sDefFileRoot;

	private String sOutputDir;

	private String sDeployFileRoot;

	private String sBuildHome;

	/**
	 * Reads the definition file and writes the deployment JAR file for it.
	 */
	final void retrieveXML() throws IOException, ParserException,
			SAXException {

		// Open the XML File Needed to return a package name
		InputStream is = new FileInputStream(getDefFileRoot() + "/"
				+ getBuildHome() + "/" + this.getDefinitionFilePath() + "/"
				+ this.getDefinitionFile());
		if (is == null) {
			throw new CalcDefXMLNotFoundException(sDefinitionFile);
		}
		if (log.isDebugEnabled()) {
			log.debug("Is the stream null ? " + (is == null));
		}
		// The constructor parses the whole stream, so version, release and package names are ready
		// when it returns. A parse failure propagates out of this method and no JAR file is
		// created.
		DeploymentParserHelper helper = new DeploymentParserHelper(is);

		// Each entry is a dotted class name taken from a modulename, if or unless attribute. Each
		// one becomes a .class entry below.
		List packageNames = helper.getPackageNames();
		// Assemble the JAR File

		String sOutputJARName = getDeployFileRoot() + "/" + getOutputDir()
				+ "/" + "calcdef_" + "v" + helper.getVersion() + "-"
				+ helper.getRelease() + ".jar";
		// For version "2" and release "1" this gives <deployRoot>/<outputDir>/calcdef_v2-1.jar. If
		// either attribute is absent, the text "null" appears in the name.
		log.fatal("jar name ->" + sOutputJARName + "<-");
		JarOutputStream outputJAR = new JarOutputStream(new FileOutputStream(
				sOutputJARName));

		JarEntry je = null;
		for (int i = 0; i < packageNames.size(); i++) {
			String sFileName = (String) packageNames.get(i);
			// "a.b.Calc" becomes "a/b/Calc.class". This is both the entry name and the path
			// relative to the build home.
			sFileName = sFileName.replace('.', '/').concat(".class");
			je = new JarEntry(sFileName);
			File fFile = null;
			try {
				outputJAR.putNextEntry(je);
				// Only the source path gets the root prefix. The entry name stays relative so
				// classes load by package path.
				sFileName = getDefFileRoot() + "/" + this.getBuildHome() + "/"
						+ sFileName;
				fFile = new File(sFileName);
				FileInputStream in = new FileInputStream(fFile);
				Long lLength = new Long(fFile.length());
				// The buffer holds the whole file, so the loop normally writes it in one pass. For
				// an empty file, read returns 0 and the entry is left empty.
				byte[] b = new byte[lLength.intValue()];
				int len = 0;
				// Read in the bytes from each entry
				while ((len = in.read(b)) > 0) {
					outputJAR.write(b, 0, len);
				}
			} catch (ZipException e) {
				if (log.isTraceEnabled()) {
					log.error("Error creating JAR File", e);
				}
			} finally {
				// Closing in finally lets the next putNextEntry start a new entry even if copying
				// this one failed.
				outputJAR.closeEntry();
			}
		}
		try {
			// The definition file is added after all classes. It keeps its definition-path folder
			// inside the JAR.
			je = new JarEntry(sDefinitionFilePath + "/" + sDefinitionFile);
			outputJAR.putNextEntry(je);
			File fFile = new File(getDefFileRoot() + "/" + getBuildHome() + "/"
					+ getDefinitionFilePath() + "/" + sDefinitionFile);
			FileInputStream in = new FileInputStream(fFile);
			Long lLength = new Long(fFile.length());
			byte[] b = new byte[lLength.intValue()];
			int len = 0;
			// Read in the bytes from each entry
			while ((len = in.read(b)) > 0) {
				outputJAR.write(b, 0, len);
			}
		} catch (ZipException e) {
			if (log.isTraceEnabled()) {
				log.error("Error creating JAR File", e);
			}
		} finally {
			outputJAR.closeEntry();
		}
		// Closing writes the ZIP central directory. Without it the JAR cannot be read.
		outputJAR.close();
	}

	/**
	 * Exit the JVM with an error
	 * 
	 * @param sErrorMessage
	 *            Error message
	 */
	static void exit(String sErrorMessage) {
		if (log.isTraceEnabled()) {
			log.error("Error : " + sErrorMessage);
		}
		// Status 1 tells the calling shell that the run failed.
		System.exit(1);
	}

	/**
	 * @param sDefinitionFile
	 *            The definition file name to set.
	 */
	public final void setDefinitionFile(String sDefinitionFile) {
		this.sDefinitionFile = sDefinitionFile;
	}

	/**
	 * @return Returns the definition file name.
	 */
	public final String getDefinitionFile() {
		return this.sDefinitionFile;
	}

	/**
	 * @param sDefinitionFilePath
	 *            The definition file path to set.
	 */
	public final void setDefinitionFilePath(String sDefinitionFilePath) {
		this.sDefinitionFilePath = sDefinitionFilePath;
	}

	/**
	 * @return Returns the definition file path.
	 */
	public final String getDefinitionFilePath() {
		return this.sDefinitionFilePath;
	}

	/**
	 * @param sDefFileRoot
	 *            The definition file root to set.
	 */
	public final void setDefFileRoot(String sDefFileRoot) {
		this.sDefFileRoot = sDefFileRoot;
	}

	/**
	 * @return Returns the definition file root.
	 */
	public final String getDefFileRoot() {
		return this.sDefFileRoot;
	}

	/**
	 * @return Returns the sOutputDir.
	 */
	public final String getOutputDir() {
		return sOutputDir;
	}

	/**
	 * @param outputDir
	 *            The sOutputDir to set.
	 */
	public final void setOutputDir(String outputDir) {
		sOutputDir = outputDir;
	}

	/**
	 * @return Returns the sDeployFileRoot.
	 */
	public final String getDeployFileRoot() {
		return sDeployFileRoot;
	}

	/**
	 * @param deployFileRoot
	 *            The sDeployFileRoot to set.
	 */
	public final void setDeployFileRoot(String deployFileRoot) {
		sDeployFileRoot = deployFileRoot;
	}

	/**
	 * @return Returns the sBuildHome.
	 */
	public final String getBuildHome() {
		return sBuildHome;
	}

	/**
	 * @param buildHome
	 *            The sBuildHome to set.
	 */
	public final void setBuildHome(String buildHome) {
		sBuildHome = buildHome;
	}

}
