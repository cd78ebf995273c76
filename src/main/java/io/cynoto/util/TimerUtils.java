package io.cynoto.util;

import java.util.Timer;

public class TimerUtils {

	/**
	 * Each call starts a new Timer thread that the caller must cancel. delay must not be negative
	 * and period must be positive.
	 */
	public static Timer schedule(Runnable runnable, int delay, int period) {
		final Timer timer = new Timer();
		final RunnableTimerTask timerTask = new RunnableTimerTask(runnable);
		timer.schedule(timerTask, delay, period);
		return timer;
	}
	
}
