package io.cynoto.api;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

class RejectHandler implements RejectedExecutionHandler {


	/**
	 * A dropped item never runs, so neither of its callbacks is ever invoked.
	 */
	@Override
	public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
		// Rejected work items are silently dropped.
	}

}
