package ie.ixtetec.util;

import java.util.Hashtable;
import java.util.Map;

/**
 * A simple class to provide a StopWatch which can be
 * used for multiple concurrent timers/counters.
 * Usage: <pre>
 *   StopWatch.start("ModelBuildIteration");
 *    ...
 *   // Do work
 *    ...
 *   StopWatch.stop("ModelBuildIteration");
 * </pre>
 * Multiple timers can be set up in the same way.
 */
public class StopWatch {
    private static Map stopwatches = new Hashtable();
    /**
     * A value of -1 means the watch was never started or has been reset, and elapsed time is then
     * 0.
     */
    private long startTime = -1;
    private long stopTime = -1;
    private boolean running = false;

    /** Starts/Resets the stopwatch */
    public final void start() {
        // Restarting moves the start time forward, so elapsed times are not accumulated across
        // starts.
        startTime = System.currentTimeMillis();
        running = true;
    }

    /** Stops the watch and return the elapsed time */
    public final long stop() {
        stopTime = System.currentTimeMillis();
        running = false;
        return getElapsedTime();
    }

    public final long getElapsedTime() {
        if (startTime == -1) {
            return 0;
        } else {
            // A running watch measures up to now, and a stopped one up to the stop time. Both are
            // wall-clock milliseconds.
            return (running) ? System.currentTimeMillis() - startTime : stopTime - startTime;
        }
    }

    public final void reset() {
        // The named entry stays in the registry after a reset; entries are never removed.
        startTime = stopTime = -1;
        running = false;
    }

    private static final StopWatch getStopwatch(String key) {
        return (StopWatch) stopwatches.get(key);
    }

    /** Starts/Resets a named stopwatch */
    public static final void start(String key) {
        StopWatch sw = getStopwatch(key);
        // A named watch is created on its first start. Stop, getElapsedTime and reset on a name
        // that was never started throw RuntimeException.
        if (sw == null) {
            sw = new StopWatch();
            stopwatches.put(key, sw);
        }
        sw.start();
    }

    /** Stops the named watch and return the elapsed time */
    public static final long stop(String key) {
        StopWatch sw = getStopwatch(key);
        if (sw == null) {
            throw new RuntimeException("No such stopwatch: " + key);
        }
        return sw.stop();
    }

    /** Returns the elapsed time of the named watch */
    public static final long getElapsedTime(String key) {
        StopWatch sw = getStopwatch(key);
        if (sw == null) {
            throw new RuntimeException("No such stopwatch: " + key);
        }
        return sw.getElapsedTime();
    }

    /** Resets the named watch */
    public static final void reset(String key) {
        StopWatch sw = getStopwatch(key);
        if (sw == null) {
            throw new RuntimeException("No such stopwatch: " + key);
        }
        sw.reset();
    }
}
