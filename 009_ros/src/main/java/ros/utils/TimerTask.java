package ros.utils;

/**
 * A task for a Timer: run() is called when it is due. The Timer keeps the schedule in these fields,
 * guarded by lock. state: 0 not scheduled, 1 scheduled, 2 executed, 3 cancelled.
 * @see ros.utils.Timer
 */
public abstract class TimerTask implements Runnable {
    final Object lock = new Object();
    int state = 0;
    long nextExecutionTime;
    long periodLength;
    int numExecutions;
}
