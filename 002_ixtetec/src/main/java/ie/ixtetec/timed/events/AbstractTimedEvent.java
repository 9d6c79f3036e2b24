package ie.ixtetec.timed.events;

/**
 * Holds the message and the processor that a timer notification carries; the processor comes back
 * to JmxNotificationImpl as the notification's user data.
 */
public abstract class AbstractTimedEvent
{
	/**
	 * A message describing the event being scheduled
	 */
	private String eventInfoMessage;
	
	/**
	 * The timed event processor that will do the work of processing the events
	 */
	private TimedEventProcessor timedEventProcessor;

	public String getEventInfoMessage()
	{
		return eventInfoMessage;
	}

	public void setEventInfoMessage(String eventInfoMessage)
	{
		this.eventInfoMessage = eventInfoMessage;
	}

	public TimedEventProcessor getTimedEventProcessor()
	{
		return timedEventProcessor;
	}

	public void setTimedEventProcessor(TimedEventProcessor timedEventProcessor)
	{
		this.timedEventProcessor = timedEventProcessor;
	}
}
