/*
 * Downloads a URL into a cache file named from an id and an extension, resumes a partial file with
 * an HTTP Range request, and records the total size and completion in DownloadDao. Static state
 * (context, the chosen cache directory and the list of running tasks) is set up lazily by
 * initialize() on the first call to createDownloadTask, getDownloadedFile or removeDownloadTask,
 * and the constructor needs it because it reads currentCacheInfo. Start() hands the task to a
 * DownloadThread, while doDownloading() does the blocking network and file work. Progress,
 * completion, error and timeout events are sent as message codes to mHandler, and the handleMsg*
 * methods report them to the listener. Stop sets a flag that the read loop checks, and it can wait
 * for the thread to end.
 */
package com.lanvezo.app.download;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.lanvezo.app.download.db.DownloadDao;
import com.lanvezo.app.download.storage.CacheDirectoryInfo;
import com.lanvezo.app.download.storage.StorageTool;
import com.lanvezo.app.imageload.ImageLoaderConfig;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class DownloadTask {
	/**
	 * Error codes kept in currentError and passed to the listener by handleMsgStopped. Zero means
	 * no error, and every failure is negative.
	 */
	static public final int NO_ERROR = 0;
	static public final int ERROR_SERVER_UNRESPONDING = -1;
	static public final int ERROR_DISK_SPACE_INSUFF = -2;
	static public final int ERROR_FILE_IO_ERROR = -3;
	static public final int ERROR_CONNECTION_CLOSED = -4;
	static public final int ERROR_DOWNLOAD_STOPPED = -5;
	static public final int ERROR_DOWNLOAD_TIMEOUT = -6;
	static public final int ERROR_UNKNOWN = -7;

	/**
	 * Start only acts from IDLE, IsDownloading covers PREPARING and DOWNLOADING, and Stop treats
	 * IDLE and COMPLETE as already stopped.
	 */
	private final static int STATE_IDLE = 0;
	private final static int STATE_PREPARING = 1;
	private final static int STATE_DOWNLOADING = 2;
	private final static int STATE_COMPLETE = 4;

	/**
	 * There is no separate stop code. A stop is sent as MSG_ERROR with currentError set to
	 * ERROR_DOWNLOAD_STOPPED.
	 */
	private final static int MSG_PROGRESS = 1;
	private final static int MSG_COMPLETE = 2;
	private final static int MSG_ERROR = 3;
	private final static int MSG_TIMEOUT = 4;

	private static final String TAG = "DownloadTask";
	/**
	 * Shared by all tasks and filled by initialize(). threadingTasks holds the tasks that are
	 * inside doDownloading, and the code locks on it for every access.
	 */
	private static Context context = null;
	private static CacheDirectoryInfo currentCacheInfo = null;
	/**
	 * When true, initialize prefers an sdcard cache directory. When false, it prefers a non-sdcard
	 * one.
	 */
	private static boolean isCachedOnSdcardFirst = true;
	private static List<CacheDirectoryInfo> cacheList = null;
	private static List<DownloadTask> threadingTasks = null;
	private static boolean isInited = false;

	/**
	 * Target number of progress messages per download, used to size packetSize in doDownloading.
	 */
	private final int progress_density = 1000;

	private int currentState = STATE_IDLE;
	private int currentError = NO_ERROR;

	private String mID = null;
	private String mFileExtension = null;

	private String download_url = null;
	private String filePath = null;

	private boolean isResumeBrokenDownload = false;

	private boolean bStopFlag = false;
	/**
	 * A bytes_total of zero means there is no size record yet. bytes_down counts the bytes held in
	 * the file, including resumed bytes.
	 */
	private long bytes_total = 0;
	private long bytes_down = 0;
	/**
	 * Timeout in milliseconds, measured from download_start_tick. Zero or less turns the check
	 * off.
	 */
	private long download_timeout = 0;
	private long download_start_tick = 0;
	/**
	 * Bytes already on disk when a resume starts. GetLeftSeconds leaves them out when it measures
	 * speed.
	 */
	private long download_start_bytes = 0;
	private boolean bCancelWhenTimeout = false;
	private boolean bTimeout = false;

	private DownloadEventListener listener = null;

	private DownloadThread downThread = null;

	private String mTag = "";

	private DownloadTask() {
	}

	private DownloadTask(String id, String url, String fileExtension) {
		// The id must have at least four characters, or substring throws.
		mTag = String.format("DownloadTask [%s..]", id.substring(0, 4));
		Log.e(mTag, String.format("create DownloadTask: %s, %s", id, url));
		download_url = url;
		mID = id;

		// ".mp4" and "mp4" both become "mp4". A null extension gives an empty one, so the path
		// ends in "<id>.".
		if (fileExtension == null)
			mFileExtension = "";
		else if (fileExtension.startsWith("."))
			mFileExtension = fileExtension.substring(1);
		else
			mFileExtension = fileExtension;

		// For example, cache dir /x and id abcd1 with extension mp4 give /x/abcd1.mp4. This needs
		// currentCacheInfo set by initialize().
		filePath = String.format("%s/%s.%s", currentCacheInfo.dir.toString(),
				mID, mFileExtension);

		Log.e(mTag, String.format("save path:%s", filePath));
	}

	/**
	 * 校验缓存内是否存在完整文件
	 * excute in current thread
	 */
	final boolean checkComplete() {
		Log.e(mTag, String.format("begin checkComplete"));
		boolean result = false;
		long totalBytes = DownloadDao.getInstance(context).getDownloadTaskTotalBytes(mID);
		do {
			// A stored total of zero or less means there is no record, so result stays false and
			// bytes_total stays 0.
			if (totalBytes <= 0)
				break;
			bytes_total = totalBytes;
			Log.e(mTag, String.format("bytes_total=%d", bytes_total));

			boolean complete = DownloadDao.getInstance(context).isDownloadTaskComplete(mID);
			Log.e(mTag, String.format("complete=%s", String.valueOf(complete)));
			// If the database says the task is complete, the file must exist with exactly the
			// stored length. If it does not, bytes_total is cleared and the state is reset, so the
			// next download starts fresh. A record that is not complete keeps bytes_total, which
			// lets doDownloading resume the existing file.
			if (complete) {
				File file = new File(filePath);
				if (file.exists()) {
					long len = file.length();
					Log.e(mTag, String.format("verify file, length=%d", len));
					if (len == totalBytes) {
						Log.e(mTag, String.format("size match, verified OK"));
						result = true;
					} else {
						Log.e(mTag, String.format("size NOT macth, delete error file"));
						file.delete();
					}
				} else {
					Log.e(mTag, String.format("verify wrong, file not found"));
				}

				if (result) {
					bytes_down = totalBytes;
					bytes_total = totalBytes;
					currentState = STATE_COMPLETE;
				} else {
					bytes_total = 0;
					DownloadDao.getInstance(context).updateDownloadTaskState(mID, STATE_IDLE);
					Log.e(mTag, String.format("clean preference"));
				}
			}
		} while (false);
		Log.e(mTag, String.format("end checkComplete, result=%s", String.valueOf(result)));
		// A verified file also sends MSG_COMPLETE, so a listener hears about completion without a
		// download.
		if(result) {
			mHandler.sendEmptyMessage(MSG_COMPLETE);
		}
		
		return result;
	}

	/**
	 * 生成下载任务
	 * excute in current thread
	 */
	public static DownloadTask createDownloadTask(String id, String url,
			String fileExtension) {
		DownloadTask task = null;
		Log.e(TAG, String.format("createDownloadTask: %s", id));
		do {
			// Initialization is lazy. If it fails, null is returned.
			if (!isInited && !initialize())
				break;
			// A running task with the same id is reused, so two threads never write the same file.
			// New tasks join this list only inside doDownloading.
			synchronized (threadingTasks) {
				for (DownloadTask t : threadingTasks) {
					if (t.mID.equals(id)) {
						task = t;
						break;
					}
				}
			}

			if (task == null)
				task = new DownloadTask(id, url, fileExtension);
		} while (false);
		return task;

	}

	/**
	 * 执行下载
	 */
	final void doDownloading() {
		Log.e(mTag, String.format("begin doDownloading"));
		HttpURLConnection connection = null;
		InputStream inStream = null;
		FileOutputStream outStream = null;

		// Registering here makes the task visible to createDownloadTask, removeDownloadTask and
		// the disk-space accounting of other tasks.
		synchronized (threadingTasks) {
			threadingTasks.add(this);
		}

		currentState = STATE_PREPARING;
		currentError = NO_ERROR;
		// check if file exist
		do {
			File file = new File(filePath);
			if (file.exists()) {
				// An existing file is resumed only when bytes_total is nonzero, that is, when
				// checkComplete found a record that is not complete. Any other leftover file is
				// deleted.
				if (bytes_total != 0) { // has record in preference
					bytes_down = file.length();
					download_start_bytes = bytes_down;
					Log.e(mTag, String.format("file exist, bytes_down=%d", bytes_down));
					if (bytes_down > 0) {
						Log.e(mTag, String.format("resume broken download"));
						isResumeBrokenDownload = true;
					}
				} 
				else 
				{
					Log.e(mTag, String.format("unexpected file exists, delete it"));
					file.delete();
					bytes_down = 0;
					isResumeBrokenDownload = false;
				}
			}
		} while (false);

		do {
			try {
				connection = (HttpURLConnection) new URL(download_url)
						.openConnection();
				connection.setUseCaches(false);
				// Identity encoding keeps the content length equal to the bytes written to disk.
				connection.setRequestProperty("Accept-Encoding", "identity");
				connection.setConnectTimeout(5000);
				connection.setRequestProperty("User-Agent", "NetFox");
				// This asks for the rest of the file. For example, 4096 bytes on disk gives
				// "bytes=4096-".
				if (isResumeBrokenDownload) {
					String sProperty = String.format("bytes=%d-", bytes_down);
					connection.setRequestProperty("RANGE", sProperty);
				}
				Log.e(mTag, String.format("start to get:%s", download_url));
				download_start_tick = System.currentTimeMillis(); 
				connection.connect();
				Log.e(mTag, String.format("http connected"));

				inStream = connection.getInputStream();
				// If the server ignores the range and does not answer 206, the download starts
				// again from zero. The output stream is then opened without append, which
				// truncates the file.
				if (isResumeBrokenDownload && connection.getResponseCode() != HttpURLConnection.HTTP_PARTIAL) {
					isResumeBrokenDownload = false;
					bytes_down = 0;
					download_start_bytes = 0;
				}
				Log.e(mTag, String.format("response stream connected, inStream=%s", String.valueOf(inStream)));
				
				// check timeout
				if (download_timeout > 0 && isTimeout()) {
					bTimeout = true;
					mHandler.sendEmptyMessage(MSG_TIMEOUT);
					// handle timeout
					if (bCancelWhenTimeout) {
						currentError = ERROR_DOWNLOAD_TIMEOUT;
					}
				}
				
				int CONTENT_LEN = connection.getContentLength();
				Log.e(mTag, String.format("content length is %d", CONTENT_LEN));

				// new download
				if (!isResumeBrokenDownload) {
					bytes_total = CONTENT_LEN;
					if (bytes_total > 0) {
						DownloadDao.getInstance(context).resetOrInsertDownloadTask(mID, bytes_total, mFileExtension);
						Log.e(mTag, String.format("write task bytes_total to preference"));
					} else {
						currentError = ERROR_UNKNOWN;
						mHandler.sendEmptyMessage(MSG_ERROR);
						Log.e(mTag, String.format("bytes_total is wrong, send ERROR_UNKNOWN"));
						break;
					}
				} 

				if (!bStopFlag && currentError == NO_ERROR && inStream == null) {
					currentError = ERROR_SERVER_UNRESPONDING;
					mHandler.sendEmptyMessage(MSG_ERROR);
					Log.e(mTag, String.format("inStream is wrong, send ERROR_SERVER_UNRESPONDING"));
					break;
				}

				// disk space check
				if (!bStopFlag && currentError == NO_ERROR) {
					// Free space minus the bytes that other running tasks still need. For example,
					// 500 MB available with another task at 100 of 300 MB leaves 300 MB to
					// compare.
					StorageTool.UpdateVideoCacheInfo(currentCacheInfo);
					long free_size = currentCacheInfo.bytes_available;

					synchronized (threadingTasks) {
						for (DownloadTask t : threadingTasks) {
							if (t != this)
								free_size -= (t.bytes_total - t.bytes_down);
						}
					}

					Log.e(mTag, String.format(
							"check disk space, free=%dmB, CONTENT_LEN=%dmB",
							free_size / 1024 / 1024, CONTENT_LEN / 1024
									/ 1024));
					if (CONTENT_LEN > free_size) {
						currentError = ERROR_DISK_SPACE_INSUFF;
						mHandler.sendEmptyMessage(MSG_ERROR);
						Log.e(mTag, String.format("CONTENT_LEN > free_size, send ERROR_DISK_SPACE_INSUFF"));
						break;
					}
				}

				// open file for writing
				if (!bStopFlag && currentError == NO_ERROR) {
					try {
						// Appends when resuming and truncates otherwise.
						outStream = new FileOutputStream(filePath, isResumeBrokenDownload);
					} catch (FileNotFoundException e) {
						currentError = ERROR_FILE_IO_ERROR;
						mHandler.sendEmptyMessage(MSG_ERROR);
						Log.e(mTag, String.format("file out stream open error:%s, send ERROR_FILE_IO_ERROR", filePath));
						break;
					}
				}

				if (!bStopFlag && currentError == NO_ERROR) {
					byte[] buf = new byte[1024];
					currentState = STATE_DOWNLOADING;
					Log.e(mTag, String.format("downloading start"));

					//begin of downloading
					mHandler.sendEmptyMessage(MSG_PROGRESS);
					long toTalBlock = 0;
					// packetSize is the number of 1 KB reads between progress messages, with a
					// minimum of 256. For example, a 100 MB file gives 102400/1000 = 102, which is
					// raised to 256, so there are about 400 messages.
					long packetSize = (long) (bytes_total / 1024 / progress_density);
					if (packetSize <= 256) {
						packetSize = 256;
					}

					int actual_read = 0;

					while (true) {
						if (bStopFlag) {
							break;
						}

						actual_read = inStream.read(buf);
						if (actual_read == -1) {
							break;
						}

						outStream.write(buf, 0, actual_read);
						bytes_down += actual_read;
						toTalBlock++;
						if (toTalBlock % packetSize == 0) {
							mHandler.sendEmptyMessage(MSG_PROGRESS);
						}
						// check timeout
						if (download_timeout > 0 && !bTimeout && isTimeout()) {
							bTimeout = true;
							mHandler.sendEmptyMessage(MSG_TIMEOUT);
							// handle timeout
							if (bCancelWhenTimeout) {
								currentError = ERROR_DOWNLOAD_TIMEOUT;
								break;
							}
						}
					} // end of reading stream
				}
			} catch (SocketTimeoutException e) {
				// The state tells a connect or response timeout (PREPARING) apart from a read
				// timeout (DOWNLOADING).
				if(currentState == STATE_PREPARING) {
					currentError = ERROR_SERVER_UNRESPONDING;
					Log.e(mTag, String.format("SocketTimeoutException, send ERROR_SERVER_UNRESPONDING"));
				} else if (currentState == STATE_DOWNLOADING) {
					currentError = ERROR_CONNECTION_CLOSED;
					Log.e(mTag, String.format("SocketTimeoutException, send ERROR_CONNECTION_CLOSED"));
				}
				mHandler.sendEmptyMessage(MSG_ERROR);
			} catch (Exception e) {
				currentError = ERROR_UNKNOWN;
				mHandler.sendEmptyMessage(MSG_ERROR);
				Log.e(mTag, String.format("Exception caught:%s", e.getMessage()));
			} finally {
				// end of download
				try {
					Log.e(mTag, String.format("downloading end, bytes_down [%d:%d] bytes_total", bytes_down, bytes_total));
					if (inStream != null) {
						try {
							inStream.close();
						} catch (Exception e) {
						}
					}
					if (connection != null) {
						connection.disconnect();
					}
					if (outStream != null) {
						outStream.flush();
						outStream.close();
					}

					// remove from threading pool
					synchronized (threadingTasks) {
						threadingTasks.remove(this);
						StorageTool.UpdateVideoCacheInfo(currentCacheInfo);
					}

					// Completion is judged only by byte counts. updateDownloadTaskState with 1 is
					// what records the task as complete.
					if (bytes_total > 0 && bytes_down == bytes_total) {
						currentState = STATE_COMPLETE;
						mHandler.sendEmptyMessage(MSG_COMPLETE);
						// mark the task as complete in the database
						DownloadDao.getInstance(context).updateDownloadTaskState(mID, 1);

						long time_used = System.currentTimeMillis()
								- download_start_tick;
						Log.e(mTag,
								String.format("time use: %.2fs",
										(double) time_used / 1000));
					} else {
						// The state returns to IDLE so Start can run again. A stop clears the flag
						// and reports ERROR_DOWNLOAD_STOPPED, and earlier errors keep their code.
						// A short read with no error becomes ERROR_CONNECTION_CLOSED.
						currentState = STATE_IDLE;
						if (bStopFlag) {
							bStopFlag = false;
							currentError = ERROR_DOWNLOAD_STOPPED;
							mHandler.sendEmptyMessage(MSG_ERROR);
							Log.e(mTag, String.format("stop flag SET, send ERROR_DOWNLOAD_STOPPED"));
						} else {
							// connection interrupted?
							if(currentError != ERROR_DOWNLOAD_TIMEOUT && currentError == NO_ERROR) {
								currentError = ERROR_CONNECTION_CLOSED;
								mHandler.sendEmptyMessage(MSG_ERROR);
								Log.e(mTag, String.format("size NOT match, send ERROR_CONNECTION_CLOSED"));
							}
						}
					}
				} catch (Exception e) {
					// errors while cleaning up are ignored
				}
			}

		} while (false);

		Log.e(mTag, String.format("end doDownloading"));
	}

	public static File getDownloadedFile(String id, String fileExtension) {
		if (!isInited && !initialize())
			return null;
		File file = null;
		// A task with no URL is used only to run checkComplete. null is returned unless the file
		// is verified complete.
		DownloadTask task = new DownloadTask(id, null, fileExtension);
		if (task.checkComplete()) {
			file = new File(task.GetFilePath());
		}
		return file;
	}

	/**
	 * 处理下载完成事件
	 */
	final void handleMsgComplete() {
		if (listener != null) {
			listener.onDownloadComplete(this);
			Log.e(mTag, String.format("listener onDownloadComplete"));
		}
	}

	/**
	 * 处理下载进度更新事件
	 */
	final void handleMsgProgress() {
		if (listener != null) {
			listener.onDownloadProgressUpdate(this, bytes_total, bytes_down);
			// The percentage in the log divides by bytes_total.
			Log.e(mTag, String.format("listener onDownloadProgressUpdate:%d", 100*bytes_down/bytes_total));
		}
	}

	/**
	 * 处理下载被停止事件
	 */
	final void handleMsgStopped() {
		if (listener != null) {
			// Always passes the current error code with 0 and an empty string as the last two
			// arguments.
			listener.onDownloadStopped(this, currentError, 0, "");
			Log.e(mTag, String.format("listener handleMsgError"));
		}
	}
	
	/**
	 * 处理下载超时事件
	 */
	final void handleMsgTimeout() {
		if (listener != null) {
			listener.onDownloadTimeout(this, bCancelWhenTimeout);
			Log.e(mTag, String.format("listener onDownloadTimeout"));
		}
	}

	/**
	 * 初始化
	 */
	private static boolean initialize() {
		// The context comes from ImageLoaderConfig. Without a context or a task list, later calls
		// cannot run.
		if (context == null) {
			context = ImageLoaderConfig.getContext();
		}

		if (threadingTasks == null) {
			threadingTasks = new ArrayList<DownloadTask>();
		}

		// find cache dir
		do {
			// The cache directory is chosen only once. An empty result is set back to null so the
			// next call tries again.
			if (cacheList == null) {
				cacheList = StorageTool.GetVideoCachePaths("bestv/ad");
				if (cacheList.size() > 0) 
				{
					// 按 isCachedOnSdcardFirst 选择 sdcard 或内部缓存目录，找不到时使用第一个
					for (CacheDirectoryInfo info : cacheList)
					{
						if ((isCachedOnSdcardFirst && info.isSdcard) || (!isCachedOnSdcardFirst && !info.isSdcard))
						{
							currentCacheInfo = info;
							break;
						}
					}
					if (currentCacheInfo == null)
					{
						currentCacheInfo = cacheList.get(0);
					}
					Log.e(TAG,String.format("init cache dir info:%s issdcard:%s", currentCacheInfo.dir.toString(),String.valueOf(currentCacheInfo.isSdcard)));
				}
				else{
					cacheList = null;
				}
			}
		} while (false);
		// True only when at least one cache directory was found.
		isInited = (cacheList != null && cacheList.size() > 0);
		return isInited;
	}

	/**
	 * 是否已经超时
	 */
	private boolean isTimeout() {
		long now = System.currentTimeMillis();
		// Elapsed time counts from just before connect(), so it includes the connection setup.
		return ((now - download_start_tick) > download_timeout);
	}

	/**
	 * 删除下载任务及其缓存文件
	 */
	public static boolean removeDownloadTask(String id, String fileExtension) {
		if (!isInited && !initialize())
			return false;
		DownloadTask task = null;
		// A running task is used when there is one, so Remove can stop its thread before deleting.
		synchronized (threadingTasks) {
			for (DownloadTask t : threadingTasks) {
				if (t.mID.equals(id)) {
					task = t;
					break;
				}
			}
		}

		if (task == null)
			task = new DownloadTask(id, null, fileExtension);
		return task.Remove();
	}

	// -------------------Download
	// Task----------------------------------------------------------

	public String GetFilePath() {
		return filePath;
	}

	/**
	 * Remaining bytes divided by the speed since start, with resumed bytes left out. For example,
	 * 2 MB in 4000 ms is 524288 B/s, so 6 MB left gives 12 s. This is 0 outside DOWNLOADING.
	 */
	public long GetLeftSeconds() {
		long left = 0;
		if (currentState == STATE_DOWNLOADING) {
			long elapsed = System.currentTimeMillis() - download_start_tick;
			long downloaded = bytes_down - download_start_bytes;
			left = (long) ((bytes_total - bytes_down) / ((float) downloaded
					* 1000 / (float) elapsed));
		}
		return left;
	}

	public boolean IsComplete() {
		return currentState == STATE_COMPLETE;
	}

	public boolean IsDownloading() {
		return currentState == STATE_DOWNLOADING
				|| currentState == STATE_PREPARING;
	}

	public boolean IsStopped() {
		return currentState == STATE_IDLE;
	}

	public boolean IsTimeout() {
		// Only reports a timeout when a timeout is set.
		return (download_timeout > 0 ? bTimeout : false);
	}

	public boolean Remove() {
		boolean succ = true;
		Log.e(mTag, String.format("enter Remove()"));
		do {
			// If the thread does not end within Stop's 30 s wait, nothing is deleted and false is
			// returned.
			if (!Stop()) {
				succ = false;
				break;
			}
			DownloadDao.getInstance(context).deleteDownloadTask(mID);
			File file = new File(filePath);
			if (file.exists()) {
				boolean ret = file.delete();
				Log.e(mTag, String.format("delete file success=%s: %s", String.valueOf(ret),filePath));
			}
		} while (false);
		Log.e(mTag, String.format("leave Remove()"));
		return succ;
	}

	public void SetDownloadEventListener(DownloadEventListener l) {
		listener = l;
	}

	/**
	 * timeout_millseconds of zero or less turns the check off. cancel turns a timeout into
	 * ERROR_DOWNLOAD_TIMEOUT, which ends the download.
	 */
	public void SetDownloadTimeout(long timeout_millseconds, boolean cancel) {
		download_timeout = timeout_millseconds;
		bCancelWhenTimeout = cancel;
	}

	public void Start() {
		// Setting PREPARING before the thread starts makes a second call do nothing. A COMPLETE
		// task is not restarted.
		if (currentState == STATE_IDLE) {
			currentState = STATE_PREPARING;
			downThread = new DownloadThread(this);
			downThread.start();
		}
	}

	public boolean Stop() {
		return this.Stop(true);
	}

	public boolean Stop(boolean wait) {
		Log.e(mTag, String.format("enter Stop(%s)", String.valueOf(wait)));
		long t = System.currentTimeMillis();
		do {
			if ((currentState == STATE_IDLE) || (currentState == STATE_COMPLETE)) {

			}
			else {
				// The read loop checks this flag before each read.
				bStopFlag = true;
				if (wait) {
					try {
						// Waits at most 30 s. After an interrupt, the result comes from the state
						// at that moment.
						downThread.join(30000);
					} catch (InterruptedException e) {
					}
				}
			}
		} while (false);
		t = System.currentTimeMillis() - t;
		Log.e(mTag, String.format("leave Stop(), t=%dms", t));
		// With wait false, this is usually still false right after the call because the thread has
		// not finished yet.
		return (currentState == STATE_IDLE) || (currentState == STATE_COMPLETE);
	}

	/**
	 * Every listener event leaves the download code as a message code sent to this handler.
	 */
	private final Handler mHandler = new DownloadHandler(this);
}
