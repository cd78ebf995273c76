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
     * Any failure returns null. The target file is created before the response is read, so an
     * interrupted copy can leave a partial file.
     */
    protected File doDownload(Void... params) {
        File file = null;
	    
	    try {
	    	URL mUrl = new URL(this.url);
	        HttpURLConnection conn = (HttpURLConnection) mUrl.openConnection();
	        Downloader.applyUserAgent(conn);
	        // Asks the server not to keep the connection alive.
	        conn.setRequestProperty("connection", "close");
	        conn.setRequestMethod("GET");
	    	            
            file = FileUtils2.createFileSafely(this.target);
            if (file == null) {
            	Log.e("getRemoteFile", "create file failed!");
            	return null;
            }
            InputStream is = conn.getInputStream();
            FileOutputStream fos = new FileOutputStream(file);
            Downloader.copyStream(is, fos);
            is.close();
            fos.close();
            
            // Registered in the cache only after the full copy succeeds.
            FileCacheManager.addCacheEntry(file.getAbsolutePath(), true);
            
	    } catch (Exception e) {
	    	file = null;
	    }
        return file;
    }

    protected void deliverResult(File result) {
    	// A null result never reaches the callback. onResult(null) happens only as a second call
    	// after the first onResult threw.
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
