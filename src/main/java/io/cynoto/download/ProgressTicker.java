/*
 * Every 2 s, marks the download thread's progress as due for saving, then reposts itself on that
 * thread's handler.
 */
package io.cynoto.download;

class ProgressTicker implements Runnable{
	final  DownloadThread thread;
	
	ProgressTicker(DownloadThread thread) {
		this.thread = thread;
	}

	@Override
	public void run() {
		synchronized (thread.progressLock) {
			thread.needSave = true;
		}
		thread.handler.postDelayed(this, 2000);
	}

}
