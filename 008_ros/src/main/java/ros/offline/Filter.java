package ros.offline;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * File chooser filter showing folders and the files with one extension.
 */
class Filter extends FileFilter {

	String sExtension;
	String sDescription;

	public Filter(String sExtension, String sDescription) {
		this.sExtension = sExtension;
		this.sDescription = sDescription;
	}

	public boolean accept(File f) {
		return f.isDirectory() || f.getName().toLowerCase().endsWith("." + sExtension.toLowerCase());
	}

	public String getDescription() {
		return sDescription;
	}
}
