/*
 * Writes a log, runs LogFilter.main with a start time, an end time, a lowest level, the input file
 * and the output file, and checks which messages reach the output.
 */
package ros.utils;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class LogFilterTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void keepsMessagesInTheWindowAtOrAboveTheLevel() throws Exception {
		File log = tmp.newFile("app.log");
		FileWriter w = new FileWriter(log);
		// The expected output shows which messages are dropped: the one above the Calibrate line,
		// although its time is inside the window, one a second before the start, an INFO below
		// WARN and a FATAL a second after the end. The message exactly at the end time is kept.
		w.write("17 Dec 2026 07:10:00,000 [main] ERROR ros.A - before calibration\n"
				+ "Calibrate time to 07:00:00\n"
				+ "17 Dec 2026 06:59:59,000 [main] ERROR ros.A - too early\n"
				+ "17 Dec 2026 07:30:00,000 [main] INFO ros.A - below the level\n"
				+ "17 Dec 2026 07:30:01,000 [main] WARN ros.A - kept warn\n"
				+ "java.lang.Exception: x\n"
				+ "\n"
				+ "\tat ros.A.run(A.java:1)\n"
				+ "17 Dec 2026 08:00:00,000 [worker] ERROR ros.B - kept error\n"
				+ "17 Dec 2026 08:00:01,000 [main] FATAL ros.A - too late\n");
		w.close();
		File errors = new File(tmp.getRoot(), "errors.log");

		LogFilter.main(new String[] {"07:00:00", "08:00:00", "WARN", log.getPath(), errors.getPath()});

		// Kept messages lose the ' - ' after the logger name, and their stack lines follow them
		// without the empty line.
		assertEquals("17 Dec 2026 07:30:01,000 [main] WARN ros.A kept warn\n"
				+ "java.lang.Exception: x\n\tat ros.A.run(A.java:1)\n"
				+ "17 Dec 2026 08:00:00,000 [worker] ERROR ros.B kept error\n",
				new String(Files.readAllBytes(errors.toPath())));
	}
}
