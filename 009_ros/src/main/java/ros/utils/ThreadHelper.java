package ros.utils;

public class ThreadHelper {
	
	private static Log log=Log.getLog(ThreadHelper.class);
	public static final long MAX_SLEEP_TIME=5000; //milliseconds
	public static void sleep(long delay){
		sleep(delay,null);
	}	
	public static void sleep(long delay, String owner){
		
		owner = (owner==null) ? "" : "["+owner+"]";
		// A zero or negative delay returns at once.
		if(delay <=0){return;}
		
		// The first sleep is a quarter of the delay, capped at MAX_SLEEP_TIME. For example, a
		// 20000 ms delay first sleeps 5000 ms, and a 1000 ms delay sleeps 250 ms.
		long sleepTime = limitSleep(delay/4);
		long startTime = System.currentTimeMillis();
		long currentTime = 0;
		long timeElapsed = 0;
		boolean running=true;
		while(running){
			
			try {
				Thread.sleep(sleepTime);
			} catch (InterruptedException e) {
				log.warn(owner+"Sleep Interrupted!");
			}
			currentTime = System.currentTimeMillis();
			timeElapsed = currentTime - startTime;
			// The remaining time is worked out again from the clock, so an interrupted sleep is
			// logged and the loop still waits out the whole delay.
			sleepTime = limitSleep(delay-timeElapsed);
			if(sleepTime<=0){
				running=false;
				log.debug("time has elapsed");
				log.debug("Time via system: "+System.currentTimeMillis());
			}			
		}
	}
	
	/**
	 * Prevents a single Thread.sleep from running longer than
	 * MAX_SLEEP_TIME milliseconds.
	 * @param sleepTime requested sleep time in milliseconds
	 * @return the sleep time, capped at MAX_SLEEP_TIME
	 */
	private static long limitSleep(long sleepTime){
		if(sleepTime > MAX_SLEEP_TIME){
			sleepTime = MAX_SLEEP_TIME;
		}
		return sleepTime;
	}
}
