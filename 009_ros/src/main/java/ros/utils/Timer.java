package ros.utils;

/**
 * The <code>Timer</code> class is used to schedule TimerTask calls. 
 * Implemented by TimerThread, an inner class which is responsible for executing the task.
 * Intended as a mechanism for calling a method at regular intervals.
 *
 * <pre>
 * The user can choose to call tasks for a specific number of times.
 * Infinitely, in which case the user must stop the Timer by calling the cancel method.
 * The user can also define delays for when to start repetition of a certain number of times.
 * 
 * To create and start a Timer with a name:
 * Timer t = new Timer("T1");
 * 
 * To schedule a Task use one of the setTask methods: 
 * Example:
 * t.setTask(myTimerTask, delay, period, numExecutions);
 * t.setTask(myOtherTimerTask, period, numExecutions);
 *  - See below for a description of these parameters.
 *
 * To stop a Timer:
 * t.cancel();
 * 
 * </pre>
 * @see ros.utils.TimerTask
 *
 */
public class Timer {
    //Codes for priorities
    public static final int MAX_PRIORITY=10;
    public static final int NORM_PRIORITY=5;
    public static final int MIN_PRIORITY=1;
    
    /**
     * This is a delay of zero, so the first run is due as soon as the thread checks.
     */
    private static final int IMMEDIATE=0;
    /**
     * This marks numExecutions as unlimited. setTask accepts -1 and rejects anything lower.
     */
    private static final int INFINITE=-1;

    private static Log log=Log.getLog(Timer.class);
    
    private TimerTask task;
    private boolean hasTask;
    private String id;
    private TimerThread timerThread;
    
    /**
     * Creates a Timer with an generic name
     * 
     * <p>
     * Method starts by calling the Timer(id) constructor method
     * @see Timer#Timer(String)
     * 
     */
    public Timer(){
        this("AnonymousCaller");
    }
    
    /**
     * Creates a Timer with a customized name
     * 
     * <b>Method details</b>
     * 
     * <p>On creation the Timer creates and starts a new TimerThread to execute TimerTask's.
     * 
     * <p>The TimerThread checks the state of the TimerTask,
     * which can be one of the following:
     * <br>0 
     *     Task has not been scheduled yet
     * <br>1
     *     Task is scheduled
     * <br>2
     *     Task has been executed
     * <br>3
     *     Task has been cancelled, either by the Timer or the TimerThread
     *     
     * <p>TimerThread runs until the task is cancelled or has run its number of executions.
     * 
     * @param name the identifier for the Timer
     */
    public Timer(String name){
        this.id=name;
        // The thread starts here and waits until a task is set.
        timerThread=new TimerThread();
        timerThread.start();
    }

    /**
     * Provides a default way of setting up a Timer with a TimerTask.
     * Tasks are repeated infinitely at a specified time interval.
     *
     * @param task TimerTask to be scheduled
     * @param interval duration of interval between Timer's tasks
     *                 (in milliseconds)
     *
     * @throws IllegalArgumentException if interval is less than 0
     * @throws IllegalStateException - if task is already scheduled or cancelled
     */
    public void setConstantTask(TimerTask task, long interval){
        setTask(task, IMMEDIATE, interval, INFINITE);
    }

    /**
     * Provides a default way of setting up a Timer with a TimerTask.
     * Tasks are executed infinitely
     *
     * @param task TimerTask to be scheduled
     * @param delay delay before first execution
     * @param period duration of interval between Timer's tasks
     *               (in milliseconds)
     *
     * @throws IllegalArgumentException if delay or period is less than 0
     * @throws IllegalStateException - if task is already scheduled or cancelled
     */
    public void setConstantTask(TimerTask task, long delay, long period) {
        setTask(task, delay, period, INFINITE);
    }

    /**
     * Provides a default way of setting up a Timer with a TimerTask.
     * Tasks are repeated for a specified number of times at a certain time interval
     *
     * @param task TimerTask to be scheduled
     * @param increment duration of interval between Timer's tasks
     *                 (in milliseconds)
     * @param numExecutions the number of times the task is to be executed
     *
     * @throws IllegalArgumentException if increment is less than 0
     * @throws IllegalStateException - if task is already scheduled or cancelled
     */
    public void setTask(TimerTask task, long increment, int numExecutions) {
        setTask(task, IMMEDIATE, increment, numExecutions);
    }

    /**
     * Sets up a Timer with a TimerTask.
     *
     * @param task TimerTask to be scheduled
     * @param delay delay before first execution (in milliseconds)
     * @param period duration of interval between Timer's tasks
     *               (in milliseconds)
     * @param numExecutions the number of times the task is to be executed
     *
     * @throws IllegalArgumentException if delay or period is negative
     * @throws IllegalStateException - if task is already scheduled or cancelled
     */
    public void setTask(TimerTask task, long delay, long period, int numExecutions) {
        // All arguments are checked before any task or timer state changes.
        if (delay < 0) {
            throw new IllegalArgumentException("First execution time cannot be negative");
        }
        if (period < 0) {
            throw new IllegalArgumentException("Interval cannot be negative");
        }
        if (numExecutions < INFINITE) {
            throw new IllegalArgumentException("Number of executions cannot be negative");
        }
        
        this.task = task;
        // The fields are written under task.lock, the same lock the TimerThread reads them under.
        synchronized (task.lock) {
            // only a task that has not been scheduled yet may be set
            if (task.state != 0) {
                throw new IllegalStateException(
                "Task already scheduled or cancelled");
            }
            //Set the time for the next execution
            task.nextExecutionTime = System.currentTimeMillis() + delay;
            task.periodLength = period;
            task.state = 1; // scheduled
            task.numExecutions=numExecutions;
        }

        // hasTask is set only after the task fields are filled in. The notify then wakes the
        // thread if it is waiting.
        hasTask = true;
        //synchronize on timerThread Object
        //Notify - only one thread waiting on the timer Thread is notified - not the timer
        synchronized (timerThread) {
            timerThread.notify();
        }
    }
    
    /**
     * Sets the Priority of the TimerThreads
     * 
     * @param priority priority of the thread
     * @see Timer#NORM_PRIORITY
     * @see Timer#MAX_PRIORITY
     * @see Timer#MIN_PRIORITY 
     */
    public void setPriority(int priority){
        // Thread.setPriority rejects values outside MIN_PRIORITY..MAX_PRIORITY (1..10) with
        // IllegalArgumentException.
        timerThread.setPriority(priority);
    }
    
    /**
     * Cancels the current task in the Timer
     * 
     * Sets the TimerTasks state to cancelled
     */
    public void cancel() {
        hasTask=false;
        synchronized(task){
            // State 3 makes the TimerThread log, stop and end on its next pass. The notify below
            // cuts short any wait, so it stops promptly.
            task.state=3; // cancelled
        }
        //Notify - only one thread waiting on the timer Thread is notified - not the timer
        synchronized(timerThread){timerThread.notify();}
    }    
    
    /**
     * Each pass does three things: it waits for a task, fires it when due, and otherwise sleeps
     * until the due time. It ends only when it finds the task cancelled.
     */
    class TimerThread extends Thread {
        TimerThread() {
            super("Timer.TimerThread");
        }
        
        public void run(){
            while(true){
                try{
                    boolean taskFired;
                    synchronized (this){
                        // With no task, it waits until setTask or cancel notifies.
                        if(!hasTask){
                            //wait indefinitely
                            wait();
                        }
                        
                        long currentTime;
                        long executionTime;
                        synchronized(task.lock){
                            //If the task has been cancelled
                            if(task.state==3){
                                log.info("Task cancelled ("+id+")");
                                cancel();
                                log.info("Timer stopped ("+id+")");
                                return;
                            }
                            
                            currentTime = System.currentTimeMillis();
                            executionTime = task.nextExecutionTime;
                            // A task is due when nextExecutionTime <= now. The next time counts
                            // from the actual run, not the planned one, so lateness carries
                            // forward. With a 1000 ms period, due at 5000 and run at 5030, the
                            // next run is at 6030.
                            if(taskFired=(executionTime<=currentTime)) {
                                task.nextExecutionTime = currentTime + task.periodLength;
                                task.state=2; // executed
                                // Counted runs decrement. Reaching 0 marks the task cancelled, and
                                // the thread stops on the following pass, after this final run.
                                if (task.numExecutions != INFINITE){
                                    task.numExecutions--;
                                    if (task.numExecutions == 0) {
                                        task.state = 3; // cancelled
                                    }
                                }
                            }
                        }//end sync
                        // Not due yet, so it waits the remaining time. A notify from setTask or
                        // cancel wakes it early.
                        if(!taskFired){
                            //wait till task is to be executed again (or cancelled)
                            wait(executionTime - currentTime);
                        }
                    }//end sync on Timer Thread
                    // run() is called outside both locks, so setTask and cancel can notify while a
                    // long task is running.
                    if(taskFired){
                        //action the TimerTask
                        task.run();
                    }
                } catch(InterruptedException e){
                    // An interrupt is only logged, and the loop carries on.
                    log.error("interrupted");
                }
            }            
        }                
    }    
}
