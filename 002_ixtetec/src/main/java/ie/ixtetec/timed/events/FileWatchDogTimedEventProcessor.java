package ie.ixtetec.timed.events;

import ie.ixtetec.io.FileWatchDog;

/**
 * Adapts a FileWatchDog to the timer, so each timed event runs one change check on the watched
 * file.
 */
public class FileWatchDogTimedEventProcessor implements TimedEventProcessor
{
	/**
	 * The FileWatchDog that will actually process the event
	 */
	private final	FileWatchDog	fileWatchDog;
	
	/**
	 * Initialise a FileWatchDogTimedEventProcessor with a fileWatchDog
	 * @param aFileWatchDog
	 */
	public FileWatchDogTimedEventProcessor(FileWatchDog aFileWatchDog)
	{
		this.fileWatchDog = aFileWatchDog;
	}
	
	/**
	 * Process the timed event by calling checkIfFileChanged() on the fileWatchDog
	 */
	public void processTimedEvent()
	{
		this.fileWatchDog.checkIfFileChanged();
	}
}
