/*
 * Starts downloads and holds the helpers DownloadTask2 uses: an optional shared User-Agent and a
 * chunked stream copy.
 */
package io.cynoto.util;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

public class Downloader {
	private static int timeoutMs = 20 * 1000;
	/**
	 * Sent as the User-Agent header by applyUserAgent; while null, the connection keeps its
	 * default header.
	 */
	public static String userAgent;
	
    public static void downloadFile(String urlString, File targetFile, DownloadCallback callback) {
    	DownloadTask2 task = new DownloadTask2(urlString, targetFile, callback);
    	task.execute();
    }
    
    /**
     * Copies in 512-byte chunks until read returns 0 or -1; neither stream is closed here.
     */
    static void copyStream(InputStream input, OutputStream output) throws IOException {
    	int len = 1;

        byte[] buffer = new byte[BUFFER_SIZE];
        while(len > 0) {
        	len = input.read(buffer);
        	if (len > 0) {
        		output.write(buffer, 0, len);
        	}
        }
    }
    
    static void applyUserAgent(HttpURLConnection conn) {
    	if (userAgent != null) {
    		conn.setRequestProperty("User-Agent", userAgent);
    	}
    }
    
    private static final int BUFFER_SIZE = 512;
    

}
