package ie.ixtetec.timed.events;

/**
 * Designed to be implemented by a process that wants to listen to events
 */
public interface TimedEventProcessor
{
	/**
	 * Method to be called when a timed event fires
	 */
	public void processTimedEvent();
}
