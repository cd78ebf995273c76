/*
 * Starts the loading animation; initDate posts it to run about 100 ms later.
 */
package io.cynoto.ui.activity.task;

class LoadingStartRunnable implements Runnable {
	final TaskListActivity activity;
	
	LoadingStartRunnable(TaskListActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public void run() {
		activity.mAnimDrawTask.start();
	}
}
