package com.lanvezo.app.download;

public interface DownloadEventListener {
	void onDownloadComplete(DownloadTask task);

	void onDownloadProgressUpdate(DownloadTask task, long progress, long total);

	void onDownloadStopped(DownloadTask task, int error, int param1, String param2);

	void onDownloadTimeout(DownloadTask task, boolean isTimeout);
}
