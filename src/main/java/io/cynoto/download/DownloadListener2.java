package io.cynoto.download;

public interface DownloadListener2 {
	
		//start download invoke
        abstract void onStart(String url);
        
        //pause download invoke
        abstract void onPause(String url);
        
        //resume download invoke
        abstract void onResume(String url);
        
        //stop download invoke, on cancel or error
        abstract void onStop(String url);
        
        //download completed
        abstract void onComplete(String url);
        
        //process of downloading,callback for progress bar
        abstract void onProgress(String url, int progress);
        
        //task queued, state is 256 when it goes to run, 258 when it waits for a free slot
        abstract void onQueued(String url, int state);
        
}
