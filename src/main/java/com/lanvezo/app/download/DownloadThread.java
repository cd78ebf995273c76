package com.lanvezo.app.download;

import java.lang.ref.WeakReference;

class DownloadThread extends Thread {

	WeakReference<DownloadTask> taskRef = null;
	
	public DownloadThread(DownloadTask t){
		taskRef = new WeakReference<DownloadTask>(t);
	}
	
	@Override
    public void run() {
        super.run();
        // The task is held weakly. If it is gone or already complete, the thread ends without
        // downloading.
        if(taskRef.get()!=null){
        	if (!taskRef.get().checkComplete()) {
        		taskRef.get().doDownloading();
            }
        }
    }
}
