/*
 * Downloads one URL into a local file on an AsyncTask worker thread, then reports back on the UI
 * thread. doInBackground delegates to doDownload, which sends a GET with Downloader's user agent,
 * streams the body into the target and registers its path with FileCacheManager. onPostExecute
 * hands the File to the callback through deliverResult.
 */
package io.cynoto.util;

import android.os.AsyncTask;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

final class DownloadTask2 extends AsyncTask<Void, Void, File> {
	
	final String url;
	
	final File target;
	
	final DownloadCallback callback;
	    
    DownloadTask2(final String url, final File targetFile, final DownloadCallback callback) {
    	this.url = url;
        this.target = targetFile;
        this.callback = callback;
    }
    
    /**
     * Any failure returns null. The target file is created before the response is read, and is
     * deleted again if the copy fails.
     */
    protected File doDownload(Void... params) {
        File file = null;
	    
	    try {
	    	URL mUrl = new URL(this.url);
	        HttpURLConnection conn = (HttpURLConnection) mUrl.openConnection();
	        Downloader.applyUserAgent(conn);
	        conn.setRequestProperty("connection", "close");
	        conn.setRequestMethod("GET");
	    	            
            file = FileUtils2.createFileSafely(this.target);
            if (file == null) {
            	Log.e("getRemoteFile", "create file failed!");
            	return null;
            }
            // getInputStream is what actually sends the request, so network failures surface here,
            // after the target file already exists.
            InputStream is = conn.getInputStream();
            try {
                FileOutputStream fos = new FileOutputStream(file);
                try {
                    Downloader.copyStream(is, fos);
                } finally {
                    fos.close();
                }
            } finally {
                is.close();
            }
            
            // Reached only after both streams are closed, so the cache entry is added for a fully
            // written file.
            FileCacheManager.addCacheEntry(file.getAbsolutePath(), true);
            
	    } catch (Exception e) {
	    	if (file != null) {
	    		file.delete();
	    	}
	    	file = null;
	    }
        return file;
    }

    /**
     * A null result skips the callback entirely; if the callback throws, it is called a second
     * time with null.
     */
    protected void deliverResult(File result) {
    	if (result != null) {
			try {
				callback.onResult(result);
			} catch (Exception e) {
				callback.onResult(null);
			}
    	}
	}

	@Override
	protected File doInBackground(Void... params) {
		return doDownload(params);
	}
	
	@Override
	protected void onPostExecute(final File result) {
		deliverResult(result);
	}

}
