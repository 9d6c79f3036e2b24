package ie.ixtetec.calc.deploy;

import ie.ixtetec.logging.Log;
import ie.ixtetec.util.OptionsReader;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;
import java.util.zip.ZipException;

/**
 * Builds a definition JAR file from the classes and calc-def.xml files found
 * under a calculation URI.
 */
public final class Main {
	private String definitionFile;

	private String fileRoot;

	/**
	 * Holds entry-style paths such as "ie/.../X.class" for classes found by the directory scans.
	 * Package names from calc-def.xml that match are not added a second time.
	 */
	@SuppressWarnings("unchecked")
	private List classesAlreadyMet = new ArrayList();

	private static final Log log = Log.getLog(Main.class);

	/**
	 * Gets the contents of a directory
	 * @param list -
	 *            The List we want to place the files in
	 * @param directory -
	 *            The directory to list
	 * @param filter -
	 *            FileFilter
	 * @param recurse -
	 *            Whether to go through the directory recursively
	 * @return List of Files
	 */
	@SuppressWarnings("unchecked")
	private final List getDirectoryListing(List list, File directory,
			FilenameFilter filter, boolean recurse) {

		String[] files = directory.list(filter);

		// A null list means the path is missing or not a directory. The caller's list is left
		// unchanged in that case. A directory with no matching file still has its subdirectories
		// scanned.
		if (null == files) {
			return new ArrayList();
		}

		for (int i = 0; i < files.length; i++) {
			File f = new File(directory, files[i]);
			// Only plain files are collected. A directory whose name matches the filter is skipped
			// here.
			if (!f.isDirectory()) {
				list.add(f);
			}
		}
		files = null;
		if (recurse) {
			// Subdirectories are found by a separate listing, independent of the name filter.
			String[] subdirs = directory.list(new DirectoryFilter());
			for (int i = 0; i < subdirs.length; i++) {
				getDirectoryListing(list, new File(directory, subdirs[i]),
						filter, recurse);
			}
		}
		return (list);
	}

	/**
	 * Useful method for building the name of Jar File. We join the last two
	 * segments of the URI.
	 * @param uri
	 *            The initial URI of the form
	 * @return String - Name of the new Jar File to create
	 */
	private String getDeploymentJarFileName(String uri) {
		StringBuffer outputJarName = new StringBuffer(50);
		// For "ie/ixtetec/calc/def/ct/ct1/v1" the last two segments give "ct1v1". A trailing slash
		// gives just the second-last segment. A URI with no slash makes substring throw.
		int lastSlash = uri.lastIndexOf("/");
		int secondLastSlash = uri.lastIndexOf("/", lastSlash - 1);
		outputJarName.append(uri.substring(secondLastSlash + 1, lastSlash));
		outputJarName.append(uri.substring(lastSlash + 1, uri.length()));
		return outputJarName.toString();
	}

	/**
	 * return all class files for versioned classes
	 * @param uri
	 *            The initial URI of the form
	 * @param classesDirectory
	 *            The Classes Directory
	 * @return List - The list of versioned classes
	 */
	@SuppressWarnings("unchecked")
	private List getVersionedClassFiles(String uri, String classesDirectory) {
		List versionedClassesList = new ArrayList();
		getDirectoryListing(versionedClassesList, new File(classesDirectory
				+ "/" + uri), new ClassFilter(), true);
		Iterator iter = versionedClassesList.iterator();
		while (iter.hasNext()) {
			File element = (File) iter.next();
			// The path is made relative to the classes directory and backslashes become "/". This
			// makes it comparable with entry names and the converted package names.
			classesAlreadyMet.add(getEntryName(classesDirectory, element));
		}

		return versionedClassesList;
	}

	/**
	 * return all class files for non versioned Classes
	 * @param uri
	 *            The initial URI of the form
	 * @param classesDirectory
	 *            The Classes Directory
	 * @return List - The list of non-versioned classes
	 */
	@SuppressWarnings("unchecked")
	private List getNonVersionedClassFiles(String uri, String classesDirectory) {
		// Walks the URI one segment at a time and collects the class files at each level, without
		// recursing. It stops at the first segment starting with "v". For
		// "ie/ixtetec/calc/def/ct/v1" it scans "ie" through "ct". Any segment starting with "v",
		// such as "vat", also ends the walk.
		StringTokenizer tokenizer = new StringTokenizer(uri, "/");
		String dir = "";
		List nonVersionedList = new ArrayList();
		boolean versionedFilesMet = false;

		String prevDir = "";
		while (tokenizer.hasMoreTokens() && !versionedFilesMet) {
			dir = tokenizer.nextToken();
			System.out.println("checkin " + dir);
			if (dir.startsWith("v")) {
				versionedFilesMet = true;
				continue;
			}
			getDirectoryListing(nonVersionedList, new File(classesDirectory
					+ "/" + prevDir + "/" + dir), new ClassFilter(), false);

			prevDir = prevDir + "/" + dir;
		}
		Iterator iter = nonVersionedList.iterator();
		while (iter.hasNext()) {
			File element = (File) iter.next();
			classesAlreadyMet.add(getEntryName(classesDirectory, element));
		}
		return nonVersionedList;

	}

	/**
	 * The path of a file under the classes directory, with "/" separators: the JAR entry name.
	 */
	private String getEntryName(String classesDirectory, File f) {
		return f.getPath().substring(new File(classesDirectory).getPath().length() + 1)
				.replace('\\', '/');
	}

	/**
	 * Create the Definition JAR File
	 * @param uri
	 *            The initial URI of the Form
	 * @param classesDirectory
	 *            The Directory structure in which the attendent Java classes
	 *            are placed
	 * @param outputDir
	 *            The directory where the output is place
	 */
	@SuppressWarnings("unchecked")
	void createDefinitionJarFile(String uri, String classesDirectory,
			String outputDir) {
		log.fatal("Creating Definition Jar file for->" + uri
				+ "<- using the classes @->" + classesDirectory + "<-");
		getVersionedClassFiles(uri, classesDirectory);
		getNonVersionedClassFiles(uri, classesDirectory);
		String definitionClassesRootPath = classesDirectory;
		List calcDefXML = new ArrayList();
		getDirectoryListing(calcDefXML, new File(definitionClassesRootPath
				+ "/" + uri), new CalcDefXMLFilter(), true);

		// With no calc-def.xml under the URI, no JAR is written.
		if (calcDefXML.size() == 0) {
			log.fatal("No Calc-Def.xml files found @"
					+ definitionClassesRootPath);
			return;
		}
		List listOfClasses = new ArrayList();
		listOfClasses.addAll(getVersionedClassFiles(uri, classesDirectory));
		listOfClasses.addAll(getNonVersionedClassFiles(uri, classesDirectory));

		Iterator iter = calcDefXML.iterator();
		while (iter.hasNext()) {
			File file = (File) iter.next();
			try {
				InputStream is = new FileInputStream(file);
				DeploymentParserHelper helper = new DeploymentParserHelper(is);
				Iterator iterator = helper.getPackageNames().iterator();
				while (iterator.hasNext()) {
					String element = (String) iterator.next();
					// "a.b.C" becomes "a/b/C". With ".class" added, it is matched against the
					// scanned paths. Names not found are added from the classes directory when
					// that file exists; others (e.g. engine classes) are left out of the JAR.
					element = (String) element.replace('.', '/');
					if (classesAlreadyMet.contains(element + ".class")) {
						continue;
					}else if (!new File(classesDirectory + "/" + element + ".class").exists()) {
						log.warn("Not in the classes directory: " + element + ".class");
					}else{
						listOfClasses.add(new File(classesDirectory + "/"
								+ element + ".class"));
					}
					
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		String deployJarFileName = getDeploymentJarFileName(uri);

		StringBuffer sbuf = new StringBuffer();

		// Manifest parsing needs each header line to end with a newline.
		sbuf.append("Manifest-Version: 1.0\n");

		try {
			InputStream is = new ByteArrayInputStream(sbuf.toString().getBytes(
					"UTF-8"));
			Manifest manifest = new Manifest(is);
			// Put the manifest.mf in the output Jar file.
			JarOutputStream outputJAR = new JarOutputStream(
					new FileOutputStream(outputDir + "/" + deployJarFileName
							+ ".jar"), manifest);

			JarEntry je = null;

			for (int i = 0; i < listOfClasses.size(); i++) {
				File f = (File) listOfClasses.get(i);
				String sFileName = f.getPath();

				// The entry name is the path relative to the classes directory, giving the
				// package directory layout that class loading expects.
				je = new JarEntry(getEntryName(classesDirectory, f));
				File fFile = null;
				try {
					outputJAR.putNextEntry(je);
					fFile = new File(sFileName);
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
			}
			try {
				Iterator iter1 = calcDefXML.iterator();
				while (iter1.hasNext()) {
					File element = (File) iter1.next();
					// replace swaps characters one for one, so the index found in the converted
					// path also fits the original path. The entry then starts at the URI.
					int indexP = element.getPath().replace('\\', '/').indexOf(
							uri);
					je = new JarEntry((element.getPath().substring(indexP))
							.replace('\\', '/'));
					outputJAR.putNextEntry(je);

					File fFile = element;
					FileInputStream in = new FileInputStream(fFile);
					Long lLength = new Long(fFile.length());
					byte[] b = new byte[lLength.intValue()];
					int len = 0;
					// Read in the bytes from each entry
					while ((len = in.read(b)) > 0) {
						outputJAR.write(b, 0, len);
					}
					outputJAR.closeEntry();

				}
			} finally {
				outputJAR.close();
			}

			log.fatal("Jar File Successfully written! to the following location "
					+ outputDir + "/" + deployJarFileName + ".jar");

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Reads the URI, classes directory and output directory from the command
	 * line or interactively, then builds the definition JAR file.
	 * @param args
	 *            Command line arguments
	 */
	public static void main(String[] args) {

		Main m = new Main();
		String uri = "";
		String classesDir = "";
		String outputDir = "";
		String readString;
		if (args.length == 0) {

			// Input of length 1 counts as empty. Otherwise the last character is dropped before
			// use.
			if ((readString = OptionsReader
					.readString("URI [ie/ixtetec/calc/def/[TAXHEAD]/[FORMTYPE]/[VERSION]")).length() != 1) {
				uri = readString.substring(0, readString.length() - 1);
			}

			if ((readString = OptionsReader.readString("Classes Directory "))
					.length() != 1) {
				classesDir = readString.substring(0, readString.length() - 1);
			}
			if ((readString = OptionsReader
					.readString("Output Dir for resultant definition jar file"))
					.length() != 1) {
				outputDir = readString.substring(0, readString.length() - 1);
			}
		} else {
			int i;
			for (i = 0; i < args.length; i++) {
				// Each flag takes the next argument. A flag given as the last argument throws
				// ArrayIndexOutOfBoundsException. Unknown arguments are ignored, and a repeated
				// flag keeps its last value.
				if (args[i].equalsIgnoreCase("-uri")) {
					uri = args[i + 1];
				} else if (args[i].equalsIgnoreCase("-classesDir")) {
					classesDir = args[i + 1];
				} else if (args[i].equalsIgnoreCase("-outputDir")) {
					outputDir = args[i + 1];
				}
			}
		}
		// The output directory is not checked. If it is empty, the JAR path starts with "/". After
		// printing usage the program exits with status 0.
		if (classesDir == null || classesDir.length() == 0 || uri.length() == 0
				|| uri == null) {
			printUseage();
			System.exit(0);
		}
		m.createDefinitionJarFile(uri, classesDir, outputDir);
	}

	private static void printUseage() {
		log
				.fatal("Useage: java ie.ixtetec.calc.deploy.Main -uri URI -classesDir classesDir");
		log
				.fatal("For interactive mode, java ie.ixtetec.calc.deploy.Main");
	}

	final class ClassFilter implements FilenameFilter {
		/**
		 * This overidden method is used to make sure a File ends with
		 * '.class'.
		 * @param dir -
		 *            The file
		 * @param name -
		 *            The filename to check
		 * @return Returns true if the filename ends with '.class'
		 */
		public final boolean accept(File dir, String name) {
			return name.endsWith(".class");
		}
	}

	final class CalcDefXMLFilter implements FilenameFilter {
		/**
		 * Returns true if the filename is 'calc-def.xml', ignoring case.
		 */
		public final boolean accept(File dir, String name) {
			return name.equalsIgnoreCase("calc-def.xml");
		}
	}

	final class DirectoryFilter implements FilenameFilter {
		/**
		 * Returns true if the named entry is a directory.
		 */
		public final boolean accept(File directory, String name) {
			File pathname = new File(directory, name);
			return pathname.isDirectory();
		}
	}

	private Main() {
		super();
	}

}
