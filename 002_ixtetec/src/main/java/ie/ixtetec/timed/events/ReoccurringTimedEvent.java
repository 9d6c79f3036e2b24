package ie.ixtetec.timed.events;

import java.util.Date;

/**
 * A timed event that first fires at the start date and then every period milliseconds.
 */
public class ReoccurringTimedEvent extends AbstractTimedEvent
{
	private Date startDate;

	private long period;

	public ReoccurringTimedEvent(String eventInfoMessage, TimedEventProcessor timedEventProcessor, Date startDate, long period)
	{
		setEventInfoMessage(eventInfoMessage);
		setTimedEventProcessor(timedEventProcessor);
		this.startDate = startDate;
		this.period = period;
	}

	public Date getStartDate()
	{
		return startDate;
	}

	public long getPeriod()
	{
		return period;
	}
}
