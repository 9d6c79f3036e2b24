package ie.ixtetec.io;

import ie.ixtetec.config.ConfigException;

import java.io.File;

/**
 * This class checks a file for changes and calls a specified method when file changes.
 *
 */
public abstract class FileWatchDog {

    /**
     * The file being watched.
     */
    private final File file;

    /**
     * The timestamp of the last updated to the file.
     */
    private long lastModified = 0;

    public FileWatchDog(String filename) {
        file = new File(filename);
    }

    /**
     * This method needs to be called to from a thread or timer to check if
     * has changed.
     */
    public void checkIfFileChanged() {
        long currentModification;

        boolean fileExists;

        // A missing file and an unreadable file are both configuration errors: each throws
        // ConfigException rather than being skipped.
        try {
            fileExists = file.exists();
        } catch (SecurityException e) {
            throw new ConfigException("File to be monitored cannot be accessed due to a security error.", e);
        }

        if (fileExists) {
            // Zero means no check has seen the file yet. The first check only records the time and
            // never calls doOnChange.
            currentModification = file.lastModified();

            // Initial setting of the time stamp to avoid an initial update
            if (getLastModified() == 0) {
                setLastModified(currentModification);
            }

            // File has new changes  since last modification
            if (currentModification > getLastModified()) {
                // The new time is stored before doOnChange is called, so a change is reported once
                // even if doOnChange throws.
                setLastModified(currentModification);
                doOnChange();
            }
        } else {
            throw new ConfigException("File to be monitored does not exist.  File name:" + file.getName());
        }
    }

    private long getLastModified() {
        return lastModified;
    }

    private void setLastModified(long lastModified) {
        this.lastModified = lastModified;
    }

    public String getFilename() {
        return (file.getAbsolutePath());
    }

    /**
     * This method needs to implemented by subclasses.
     */
    public abstract void doOnChange();
}
