package ie.ixtetec.timed.events;

import javax.management.Notification;
import javax.management.NotificationListener;

/**
 * The listener for the notifications emitted by the timer
 */
	public class JmxNotificationImpl implements NotificationListener
	{
		/**
		 * Gets the processor from the notification's user data and calls its process method 
		 */
		public synchronized void handleNotification(Notification notification, Object handback)
		{
			// The user data is the TimedEventProcessor given to addNotification. Any other user
			// data throws a ClassCastException here.
			TimedEventProcessor tep = (TimedEventProcessor) notification.getUserData();
			tep.processTimedEvent();
		}
	}
