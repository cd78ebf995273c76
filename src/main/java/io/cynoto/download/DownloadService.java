/*
 * Coordinates downloads through static state shared by every caller. runningTasks holds the active
 * DownloadTask2s by link, pendingTasks holds Downs waiting for a slot, and taskQueue feeds the
 * DownloadDispatchThread started in onCreate. State changes arrive as messages on callbackHandler,
 * which calls dispatchCallback for each listener in listenerMap. Complete, stop and failure
 * messages call onTaskFinished, which frees the slot and moves the first pending Down into
 * taskQueue. Failed and stopped Downs are kept so restoreTasks can submit them again.
 */
package io.cynoto.download;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import io.cynoto.bean.Down;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;

public class DownloadService extends Service{
	
	//download task collections
	static final Map<String, DownloadTask2> runningTasks = new LinkedHashMap<String, DownloadTask2>();
	/**
	 * First-in, first-out list of Downs that startDownload refused a slot. onTaskFinished drains
	 * it one at a time, and pausePending drains it all at once.
	 */
	private static final LinkedList<Down> pendingTasks = new LinkedList<Down>();
	
	//bind listener
	static final Map<String, Map<Object, DownloadListener2>> listenerMap = new HashMap<String, Map<Object, DownloadListener2>>();
	
	/**
	 * Blocking hand-off to the dispatch thread, which starts each Down or re-queues it while all
	 * slots are full.
	 */
	static final LinkedBlockingQueue<Down> taskQueue = new LinkedBlockingQueue<Down>();
	
	//failed tasks and stopped pending tasks, started again by restoreTasks()
	private static List<Down> pendingRestart = new ArrayList<Down>();
	private static List<Down> stoppedTasks = new ArrayList<Down>();
	
	/**
	 * Static, so onCreate starts only one dispatcher per process, and that dispatcher keeps the
	 * service instance it was built with.
	 */
	public static DownloadDispatchThread workerThread = null; 
	
	/**
	 * Shared by all tasks. Senders put the url in obj, the callback id in what, and progress or
	 * queue state in arg1.
	 */
	static Handler callbackHandler = new DownloadHandler();
	
	private IBinder binder = new DownloadBinder(this);
	
	/**
	 * Read by startDownload and the dispatcher; with 3, a fourth Down goes to pendingTasks.
	 */
	int maxConcurrent = 3;
	
	
	public DownloadService() {

	}
	
	public static void addListener(Object bindKey, String url, DownloadListener2 listener) {
		// A null key or listener is ignored, which lets restoreTasks resubmit without adding
		// listeners. The same key for the same url replaces the earlier listener.
		if(null != listener && null != bindKey) {
			
			Map<Object, DownloadListener2> values = new HashMap<Object, DownloadListener2>();
			
			if(null != listenerMap.get(url)){
				listenerMap.get(url).put(bindKey, listener);		
			}
			else {
				values.put(bindKey, listener);
				listenerMap.put(url, values);
			}
		}
	}
	
	/**
	 * Resubmits through startDownload, so links still running are skipped and the rest may land in
	 * pendingTasks when the slots are full.
	 */
	public void restoreTasks() {
		for (int i = 0; i < pendingRestart.size(); i++) {
			startDownload(null, pendingRestart.get(i), null);
		}
		pendingRestart.clear();
		
		for (int i = 0; i < stoppedTasks.size(); i++) {
			startDownload(null, stoppedTasks.get(i), null);
		}
		stoppedTasks.clear();
	}

	//stops all pending tasks and keeps them for restoreTasks()
	public void pausePending() {
		
		// size is read once because pollFirst shrinks the list, so every pending Down is removed.
		for (int i = 0, size = pendingTasks.size(); i < size; i++) {
			Down down = pendingTasks.pollFirst();
			// Each Down gets status 517 and message 264. For a link that is not running,
			// dispatchCallback adds nothing to pendingRestart and onTaskFinished changes no slot.
			DownloadManager2.getInstance().markCanceled(down.getLink());
			callbackHandler.sendMessage(callbackHandler.obtainMessage(264, down.getLink()));
			
			stoppedTasks.add(down);
		}
	}
	
	public void startDownload(Object context, Down down, DownloadListener2 callback) {
		// A link already in runningTasks is ignored entirely, including the new listener.
		if (!runningTasks.containsKey(down.getLink())) {
			
			addListener(context, down.getLink(), callback);
			
			if (runningTasks.size() >= maxConcurrent) {
				pendingTasks.add(down);
				DownloadManager2.getInstance().markPaused(down.getLink());
				
				// arg1 258 tells onQueued that the Down is waiting; its row stays at status 519
				// until a slot frees.
				callbackHandler.sendMessage(callbackHandler.obtainMessage(257, 258, 0, down.getLink()));
			}else {
				// queued is told first: a transfer that fails at once is told after it (the button offers to continue)
				callbackHandler.sendMessage(callbackHandler.obtainMessage(257, 256, 0, down.getLink()));
				taskQueue.add(down);
			}
		}
	}
	
	//callback handler with download
	//callbackId: 257 queued, 258 started, 259 paused, 260 resumed, 261 stopped, 262 progress, 263 completed, 264 failed
	static void dispatchCallback(DownloadListener2 callback, String url, int progress, int callbackId) {
		switch(callbackId){
			case 257:
				// Here progress is msg.arg1, so onQueued receives the 256 or 258 state.
				callback.onQueued(url, progress);
				break;
			case 258:
				callback.onStart(url);
				break;
			case 259:
				callback.onPause(url);
				break;
			case 260:
				callback.onResume(url);
				break;
			case 261:
				callback.onStop(url);
				// Stop and complete both free the slot and start the next pending Down.
				onTaskFinished(url);
				break;
			case 262:
				callback.onProgress(url, progress);
				break;
			case 263:
				callback.onComplete(url);
				onTaskFinished(url);
				break;
			case 264:
				callback.onStop(url);
				// Only the first listener for a link finds the task here, because onTaskFinished
				// then removes it, so the Down is kept once.
				if (runningTasks.get(url) != null) {
					pendingRestart.add(runningTasks.get(url).getDown());
				}
				onTaskFinished(url);
				break;
			default:
				break;
		}
	}
	
	public void notifyStopped(String url) {
		// Runs on the caller's thread and skips null listeners. It does not call onTaskFinished,
		// so runningTasks is left as it is.
		for (Map.Entry<Object, DownloadListener2> item : listenerMap.get(url).entrySet()) {
			if (item.getValue() != null) {
				item.getValue().onStop(url);
			}
		}
	}
	
	public static void onTaskFinished(String link) {
		
		// Only running links count; a link that is not in runningTasks leaves both queues
		// untouched.
		if (runningTasks.containsKey(link)) {
			runningTasks.remove(link);
			
			if (pendingTasks.size() > 0) {
				Down down = pendingTasks.pollFirst();
				if (down != null) {
					taskQueue.add(down);
				}
			}
		}
	}
	
	public void resumeDownload(Object context, Down down, DownloadListener2 callback) {
		
		DownloadTask2 false_task = runningTasks.get(down.getLink());
		
		// A running task is resumed in place. Otherwise the Down is submitted again, which also
		// registers the listener.
		if (false_task != null) {
			
			false_task.resume();
			
			callbackHandler.sendMessage(callbackHandler.obtainMessage(260, down.getLink()));
		} else {
			startDownload(context, down, callback);
		}
	}
	
	public void pauseDownload(String link) {

		DownloadTask2 task = runningTasks.get(link);
		
		if (task != null) {
			task.pause();
			
			callbackHandler.sendMessage(callbackHandler.obtainMessage(259, link));
		} 
	}
	
	public void cancelDownload(String link) {
		
		// When sent, 261 reaches onStop and then onTaskFinished, which removes the link from
		// runningTasks and starts the next pending Down.
		if (listenerMap.get(link) != null && listenerMap.get(link).size() > 0) {
			
			callbackHandler.sendMessage(callbackHandler.obtainMessage(261, link));
		}
		
		DownloadTask2 true_task = runningTasks.get(link);
		
		// A running task stops its thread at the next read; a waiting one is removed from
		// pendingTasks by matching link.
		if(true_task != null) {			
			true_task.cancel(link);
		} else {
			for(int i = 0; i < pendingTasks.size(); i++) {
				Down down = pendingTasks.get(i);
				if(down.getLink().equals(link)) {
					pendingTasks.remove(down);
				}
			}
			
		}	
		
	}
	
	//returns the binder for bound clients
	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}
	
	@Override
	public void onCreate() {
		// The static check keeps a second dispatcher from starting if the service is created again
		// in the same process.
		if (null == workerThread) {
			workerThread = new DownloadDispatchThread(this);
			workerThread.start();
	
		}
		
		super.onCreate();
	}
	
	@Override
	public boolean onUnbind(Intent intent) {

		return super.onUnbind(intent);
	}
}
