/*
 * Adapts a Runnable to TimerTask so a java.util.Timer can schedule it on its thread.
 */
package io.cynoto.util;

import java.util.TimerTask;

final class RunnableTimerTask extends TimerTask {

	final Runnable runnable;

	RunnableTimerTask(Runnable runnable) {
		this.runnable = runnable;
	}

	@Override
	public void run() {
		this.runnable.run();
	}

}
