/*
 * Exercises ConfigLog4J's JMX file monitoring. The platform MBean server is bound in an in-memory
 * JNDI context, and configure adds a notification to a timer MBean. The test then drives the
 * timer's watchdog by hand to show that a changed log4j file is reloaded, and finally removes the
 * notification. The reset method undoes the JNDI binding, the system properties and the log4j
 * state that each test sets.
 */
package ie.ixtetec.config;

import static org.junit.Assert.assertEquals;

import ie.ixtetec.logging.Log4JMonitoringMethod;
import ie.ixtetec.naming.InMemoryContextFactory;
import ie.ixtetec.timed.events.TimedEventProcessor;

import java.io.File;
import java.io.FileWriter;
import java.lang.management.ManagementFactory;
import java.nio.file.Files;

import javax.management.MBeanServer;
import javax.management.ObjectName;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The example: the platform MBean server stands for the application server's, handed over
 * under java:comp/jmx/runtime by an in-memory JNDI context.
 */
public class ConfigLog4JTest {

	/**
	 * Signature of the timer operations that take a notification id as an Integer.
	 */
	private static final String[] ID = {"java.lang.Integer"};

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@After
	public void reset() {
		System.clearProperty("java.naming.factory.initial");
		InMemoryContextFactory.BOUND.clear();
		System.clearProperty("payroll.log4j");
		LogManager.resetConfiguration();
	}

	@Test
	public void jmxTimerReloadsTheChangedFile() throws Exception {
		MBeanServer server = ManagementFactory.getPlatformMBeanServer();
		System.setProperty("java.naming.factory.initial", InMemoryContextFactory.class.getName());
		InMemoryContextFactory.BOUND.put("java:comp/jmx/runtime", server);
		File first = new File(tmp.getRoot(), "first.log");
		File second = new File(tmp.getRoot(), "second.log");
		File conf = config(first);
		System.setProperty("payroll.log4j", conf.getPath());

		// Returns the id of the timer notification, which is used below to read its period and its
		// user data.
		Integer id = ConfigLog4J.configure("payroll", "payroll.log4j", Log4JMonitoringMethod.MONITOR_USING_JMX);
		Logger.getLogger("payroll").info("one");
		ObjectName timer = new ObjectName("ie.ixtetec:Name=revenueTimerLog4J_payroll,Type=weblogicTimer");
		// Each firing comes every 10000 milliseconds, that is, every ten seconds.
		assertEquals(Long.valueOf(10000L), server.invoke(timer, "getPeriod", new Object[] {id}, ID));

		// what each firing of the timer runs: the first one notes the file's time, a later one reloads it
		TimedEventProcessor watchDog = (TimedEventProcessor) server.invoke(timer, "getNotificationUserData", new Object[] {id}, ID);
		watchDog.processTimedEvent();
		// The configuration is rewritten to log to second.log and dated two seconds later, so the
		// second run sees a newer modification time.
		config(second).setLastModified(conf.lastModified() + 2000);
		watchDog.processTimedEvent();
		Logger.getLogger("payroll").info("two");
		// Each log file holds only the message logged while its configuration was active, which
		// shows that the reload switched appenders.
		assertEquals("one\n", new String(Files.readAllBytes(first.toPath())));
		assertEquals("two\n", new String(Files.readAllBytes(second.toPath())));

		// After the notification is removed, the timer reports no notifications left.
		ConfigLog4J.checkFileMonitors(Log4JMonitoringMethod.MONITOR_USING_JMX, id);
		assertEquals(Integer.valueOf(0), server.getAttribute(timer, "NbNotifications"));
	}

	private File config(File log) throws Exception {
		// The file name is always the same, so the second call overwrites the very file being
		// watched.
		File f = new File(tmp.getRoot(), "log4j.properties");
		FileWriter w = new FileWriter(f);
		// Backslashes become slashes because a backslash is an escape character in properties
		// files, and the %m%n layout writes only the message and a line end.
		w.write("log4j.rootLogger=INFO, A\nlog4j.appender.A=org.apache.log4j.FileAppender\n"
				+ "log4j.appender.A.File=" + log.getPath().replace('\\', '/') + "\n"
				+ "log4j.appender.A.layout=org.apache.log4j.PatternLayout\nlog4j.appender.A.layout.ConversionPattern=%m%n\n");
		w.close();
		return f;
	}
}
