/*
 * On the first getExecutor call, under the class lock, builds one shared executor: five core
 * threads, ten at most, a 100000-task queue, and RejectHandler for overflow.
 */
package io.cynoto.api;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ApiThreadPool {

	private static String poolName = "ApiThreadPoll";
	private static ThreadPoolExecutor executor = null;




	public static synchronized ThreadPoolExecutor getExecutor() {
		if (executor != null) {
			return executor;
		}

		executor = new ThreadPoolExecutor(5, 10, 10L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(100000), new RejectHandler());

		return executor;
	}
}
