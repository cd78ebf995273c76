/*
 * Single consumer of DownloadService.taskQueue. Each Down it takes is started as a DownloadTask2
 * and recorded in runningTasks by link while fewer than maxConcurrent tasks run; otherwise it is
 * put back after a 500 ms pause.
 */
package io.cynoto.download;

import io.cynoto.bean.Down;

class DownloadDispatchThread  extends Thread{
	final DownloadService service;
	
	DownloadDispatchThread(DownloadService service) {
		this.service = service;
	}
	
	//dispatch task ,put it into  runningTasks DownloadService.runningTasks
	 @Override
	 public void run() {
		 Down down = null;
	        while (true) {
	        	try {
	        		down = DownloadService.taskQueue.take();
	        	} catch(Exception e) {
	        		down = null;
	        	}
	        	
	        	if (down != null) 
	        	{
	        		
	        		if (DownloadService.runningTasks.size() < service.maxConcurrent)
	        		{
	        			DownloadTask2 downloadTask = new DownloadTask2(service,down,DownloadService.callbackHandler);
	        			DownloadService.runningTasks.put(down.getLink(), downloadTask);
	        			downloadTask.start();
	        		}
	        		else
	        		{
	        			// For example, four fast startDownload calls with nothing running all pass
	        			// that method's size check, so three start here and the fourth cycles
	        			// until a slot frees.
	        			DownloadService.taskQueue.offer(down);
	        			try { Thread.sleep(500); } catch (InterruptedException e) { }
	        		}
	        		
	        	} 
	        } 
	    }
}
