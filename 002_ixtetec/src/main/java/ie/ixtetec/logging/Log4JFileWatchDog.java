package ie.ixtetec.logging;

import ie.ixtetec.io.FileWatchDog;

import org.apache.log4j.LogManager;
import org.apache.log4j.PropertyConfigurator;

/**
 * Interested in changes to any Log4J config. file, so create an impl that
 * reloads the Log4J configuration when the file changes.
 * 
 */
public class Log4JFileWatchDog extends FileWatchDog {

	public Log4JFileWatchDog(String filename) {
		super(filename);
		// Uses System.out rather than Log.
		System.out.println("New Log4JFileWatchDog created for : " + filename);
	}

	/* (non-Javadoc)
	 * @see ie.ixtetec.io.FileWatchDog#doOnChange()
	 */
	@Override
	public void doOnChange() {
		// Reset first so that appenders and levels removed from the file do not carry over.
		// Without the reset, doConfigure would add to the old configuration.
		LogManager.getLoggerRepository().resetConfiguration();
		new PropertyConfigurator().doConfigure(getFilename(), LogManager
				.getLoggerRepository());
	}

}
