package ie.ixtetec.logging;

import java.util.Hashtable;
import java.util.Map;

/**
 * It can be used like so:
 * <code>
 * StopWatch sw = new StopWatch();
 * sw.start();
 * // ... code takes a while to work here
 * long elapsed = sw.stop();
 * </code>
 * The watch can be stopped and restarted - to see how long it took to run
 * multiple pieces of code, but it isn't reentrant -
 * i.e. <code>start(); start(); stop();</code>
 *
 */
public class StopWatch {

    /**
     * -1 means never started; getElapsedTime returns 0 in that state.
     */
    private long startTime = -1;
    private long stopTime = -1;
    private boolean running = false;

    /**
     * Start the stopwatch.
     */
    public final void start() {
        // Starting again while already running moves the start time, so the time counted so far is
        // dropped rather than added.
        startTime = System.currentTimeMillis();
        running = true;
    }

    /**
     * Stop the stop watch.
     *
     * @return how long it ran for in milliseconds.
     */
    public final long stop() {
        // Stopping a watch that was never started still returns 0, because startTime stays -1.
        stopTime = System.currentTimeMillis();
        running = false;
        return getElapsedTime();
    }

    /**
     * Return the time elapsed since the StopWatch started till {@link #stop} was called.
     * If the <code>StopWatch</code> is still running, return the time elapsed since running.
     * If the <code>StopWatch</code> has never been started the return <code>0</code>
     *
     * @return Time elapsed in milliseconds.
     */
    public final long getElapsedTime() {
        if (startTime == -1) {
            return 0;
        } else {
            if (running) {
                // While running, the value grows with each call: started at 1000 ms and read at
                // 1250 ms gives 250.
                return System.currentTimeMillis() - startTime;
            } else {
                // After stop, the value stays fixed until the next start or reset.
                return stopTime - startTime;
            }
        }
    }

    /**
     * Reset the watch.
     */
    public final void reset() {
        startTime = -1;
        stopTime = -1;
        running = false;
    }

    /**
     * The stopwatches
     */
    private static Map stopwatches = new Hashtable();

    /**
     * Get a stopwatch by name.
     *
     * @param key The name of the stop watch
     * @return The stop watch named key.
     */
    private static final StopWatch getStopwatch(String key) {
        // Named watches live in one static Hashtable shared by all threads. Entries are never
        // removed; reset only clears a watch's times.
        return (StopWatch) stopwatches.get(key);
    }

    /**
     * Starts a StopWatch with the specified name. If one already exists with that name
     * then it is restarted.
     *
     * @param key Name of a stopwatch
     */
    public static final void start(String key) {
        StopWatch sw = getStopwatch(key);
        if (sw == null) {
            sw = new StopWatch();
            stopwatches.put(key, sw);
        }
        // An existing watch is restarted, not reset, so its old stop time is kept until stop runs
        // again.
        sw.start();
    }

    /**
     * Stop a stopwatch and return the elapsed time
     *
     * @param key The name of the stop watch
     * @throws <code>RuntimeException</code> if no such stopwatch exists
     * @return long Time elapsed in milliseconds.
     */
    public static final long stop(String key) {
        // An unknown name throws rather than returning 0; only start(key) creates an entry.
        StopWatch sw = getStopwatch(key);
        if (sw == null) {
            throw new RuntimeException("No such stopwatch: " + key);
        }
        return sw.stop();
    }

    /**
     * Return the time elapsed since the StopWatch started till {@link #stop} was called.
     * If the <code>StopWatch</code> is still running, return the time elapsed since running.
     * If the <code>StopWatch</code> has never been started the return <code>0</code>
     *
     * @param key Name of a stop watch
     * @return The time the stopwatch took to complete in milliseconds
     */
    public static final long getElapsedTime(String key) {
        StopWatch sw = getStopwatch(key);
        if (sw == null) {
            throw new RuntimeException("No such stopwatch: " + key);
        }
        return sw.getElapsedTime();
    }

    /**
     * Reset the watch.
     *
     * @param key Name of the watch to be reset
     * @throws <code>RuntimeException</code>
     */
    public static final void reset(String key) {
        StopWatch sw = getStopwatch(key);
        if (sw == null) {
            throw new RuntimeException("No such stopwatch: " + key);
        }
        sw.reset();
    }
}
