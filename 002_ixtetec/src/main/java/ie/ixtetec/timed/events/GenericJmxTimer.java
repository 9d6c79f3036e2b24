package ie.ixtetec.timed.events;

import ie.ixtetec.config.ConfigException;

import java.util.HashMap;
import java.util.Hashtable;

import javax.management.InstanceAlreadyExistsException;
import javax.management.InstanceNotFoundException;
import javax.management.MBeanException;
import javax.management.MBeanRegistrationException;
import javax.management.MBeanServer;
import javax.management.MalformedObjectNameException;
import javax.management.NotCompliantMBeanException;
import javax.management.ObjectName;
import javax.management.ReflectionException;
import javax.management.timer.Timer;
import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * A Generic Jmx timer service component that can be configured to fire notifications at defined time intervals
 * The notification will result in processTimedEvent being called on the TimedEventProcessor 
 * that was passed to the timer
 */
public class GenericJmxTimer
{
	/**
	 * A hook into the server's MBeanServer implementation
	 */
	private static MBeanServer		mBeanServer = null;
	
	/**
	 * The lookup String to get a hook into the server's MBeanServer implementation, either in Module context or App context
	 */
	private static final String		MBEAN_SERVER_JNDI_NAME_JEE_MODULE =  "java:comp/jmx/runtime";
	/**
	 * Tried only when the lookup of the module context name throws a NamingException.
	 */
	private static final String		MBEAN_SERVER_JNDI_NAME_JEE_APP = "java:comp/env/jmx/runtime";
	
	/**
	 * The notification type that the timer fires
	 */
	private static final String		TIMER_NOTIFICATION_TYPE = "ie.ixtetec.timer.service";
	
	/**
	 * The timer MBean names, keyed by the notification ids they issued
	 */
	private static HashMap<Integer, ObjectName> timerObjects = new HashMap<Integer, ObjectName>();
	
	/**
	 * Don't allow direct instantiation
	 */
	protected GenericJmxTimer()
	{
		
	}
	
	/**
	 * Adds a reoccurring notification to the timer MBean registered under the given bean name
	 * 
	 * @param beanName		Used to build the name of the timer MBean
	 * @param aTimedEvent	Supplies the message, processor, start date and period of the notification
	 * @return				The id of the added notification
	 */
	public static Integer addJmxReoccurringTimedEvent(String beanName, ReoccurringTimedEvent aTimedEvent)
	{
		Integer returnValue = null;
		ObjectName timerObjectName = null;
		
		// Create a unique object name in the ie.ixtetec domain space
		try
		{
			// The same beanName always resolves to the same timer MBean, so several events can
			// share one timer. A beanName containing characters that ObjectName reserves, such as
			// ',', '=' or ':', ends in a ConfigException.
			timerObjectName = new ObjectName("ie.ixtetec:Name=revenueTimer" + beanName + ",Type=weblogicTimer");
		}
		catch (MalformedObjectNameException e)
		{
			throw new ConfigException("Error creating ObjectName for timer.", e);
		}
		
		
		// Must run before registerTimerBean, which uses mBeanServer without checking it.
		initConnectionToMBeanServer();
		registerTimerBean(timerObjectName);

		try
		{
			// The signature strings must match Timer.addNotification(String, String, Object, Date,
			// long) exactly. The processor is passed as the user data, and the period is in
			// milliseconds.
			returnValue = (Integer) mBeanServer.invoke(	timerObjectName,
														"addNotification",
														new Object[]{TIMER_NOTIFICATION_TYPE, aTimedEvent.getEventInfoMessage(), aTimedEvent.getTimedEventProcessor(), aTimedEvent.getStartDate(), aTimedEvent.getPeriod()},
														new String[]{"java.lang.String", "java.lang.String", "java.lang.Object", "java.util.Date", "long"});
			// Records which timer issued the id, so removeTimedEvent can find it. Ids are counted
			// separately by each timer MBean, so an equal id from another bean name replaces this
			// entry.
			timerObjects.put(returnValue, timerObjectName);
		}
		catch (InstanceNotFoundException e)
		{
			throw new ConfigException("Error adding notification to timer MBean.", e);
		}
		catch (MBeanException e)
		{
			throw new ConfigException("Error adding notification to timer MBean", e);
		}
		catch (ReflectionException e)
		{
			throw new ConfigException("Error adding notification to timer MBean", e);
		}
		catch(RuntimeException re)
		{
			System.out.print("Runtime exception met:" + re);
			throw re;
		}
		catch(Exception e)
		{
			// Any other exception is only printed, and the method then returns null instead of an
			// id.
			System.out.print("Exception met:" + e);
		}
		
		return returnValue;
	}
	
	/**
	 * Remove a timedEvent
	 * 
	 * This method will remove a notification that was previously added to the timer.
	 *
	 * @param timerEventId
	 */
	public static void removeTimedEvent(Integer timerEventId)
	{
		initConnectionToMBeanServer();
		
		try
		{
			// The signature must match Timer.removeNotification(Integer). An id the timer does not
			// know surfaces as a ConfigException.
			mBeanServer.invoke(	timerObjects.get(timerEventId),
					 			"removeNotification",
								new Object[]{timerEventId},
								new String[]{"java.lang.Integer"});
		}
		catch (InstanceNotFoundException e)
		{
			throw new ConfigException("Error removing notification for TimerId:" + timerEventId, e);
		}
		catch (MBeanException e)
		{
			throw new ConfigException("Error removing notification for TimerId:" + timerEventId, e);
		}
		catch (ReflectionException e)
		{
			throw new ConfigException("Error removing notification for TimerId:" + timerEventId, e);
		}
	}
	
	/**
	 * Registers the timer bean with the server, attaches the notification listener and starts the timer,
	 * unless a bean is already registered under that name
	 * 
	 * @param objectName
	 */
	private static synchronized void registerTimerBean(ObjectName objectName)
	{
		// The method is synchronized, so this check and the registration happen together for every
		// caller going through this class.
		if(!mBeanServer.isRegistered(objectName))
		{
			// A new Timer is created only when no bean is registered under the name.
			Timer timer = getTimerImplementation();
			try
			{
				mBeanServer.registerMBean(timer, objectName);
				
				//listen for the notifications the timer emits
				JmxNotificationImpl listener = new JmxNotificationImpl();
				// The listener is attached before start(), so no notification is emitted before
				// something is listening. With a null filter it receives every notification this
				// timer sends.
				mBeanServer.addNotificationListener(objectName, listener, null, null);
				
				//now that the timer has been registered, start the timer service and fire away...
				timer.start();
			} catch (InstanceAlreadyExistsException e)
			{
				//we have checked this with the isRegistered call above
				//but in the unlikely case that all clients trying to reach this at once
				//we ignore this
			} catch (MBeanRegistrationException e)
			{
				throw new ConfigException("Error during registration of Timer MBean", e);
			} catch (InstanceNotFoundException e)
			{
				throw new ConfigException("Error during registration of Timer MBean", e);
			} catch (NotCompliantMBeanException e)
			{
				throw new ConfigException("Error during registration of Timer MBean", e);
			}
		}
	}

	/**
	 * Initialise the connection to the MBeanServer through JNDI,
	 * trying the module context name first and then the app context name.
	 */
	private static synchronized void initConnectionToMBeanServer()
	{
		// The server is looked up once and then kept for every later call.
		if(mBeanServer == null)
		{
			try
			{
				Hashtable<String, String> env = new Hashtable<String, String>();
				InitialContext ctx = new InitialContext(env);
				
				mBeanServer = (MBeanServer)ctx.lookup(MBEAN_SERVER_JNDI_NAME_JEE_MODULE);
			} catch (NamingException e1)
			{
				try
				{
					InitialContext ctx = new InitialContext();
					mBeanServer = (MBeanServer) ctx.lookup(MBEAN_SERVER_JNDI_NAME_JEE_APP);
				} catch (NamingException e2)
				{
					// Only the second lookup failure is reported. The first one is dropped.
					throw new ConfigException("Unable to establish connection to MBeanServer", e2);
				}
			}
		}
	}
	
	/**
	 * Get a default implementation of javax.management.timer.Timer
	 * 
	 * @return a new Timer
	 */
	protected static Timer getTimerImplementation()
	{
		// Returns a new, unstarted Timer. registerTimerBean starts it only after the listener is
		// attached.
		return new Timer();
	}
}
