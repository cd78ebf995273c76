/*
 * Downloads one file over HTTP into a pre-sized local file, starting at the byte stored in its
 * thread row, and carries the task through to install. run requests the remaining Range and writes
 * each chunk at its offset. It sends a 262 message whenever the whole percent changes and saves
 * the counts once ProgressTicker has set needSave. pause and cancel set flags that run checks
 * after each read; resumeDownload and cancel wake it through waitLock. Active time is summed in
 * preferences across pauses and used for a speed report before the file is renamed and installed.
 */
package io.cynoto.download;

import android.content.ContentValues;
import android.content.Context;
import android.os.Handler;
import android.util.Log;

import io.cynoto.CynoToApp;
import io.cynoto.bean.Down;
import io.cynoto.bean.statistical.Download;
import io.cynoto.downloaddb.DownloadDao2;
import io.cynoto.portal.cdn.CdnUrlRewriter;
import io.cynoto.manager.StatisticsReporter;
import io.cynoto.manager.TaskManager;
import io.cynoto.util.ApkUtils;
import io.cynoto.util.PrefsStore;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadThread extends Thread{

    private Context       context;
    private Down          down;
    private DownloadThreadInfo threadInfo;
    private String        url;            //下载器的网络标识
    private long          startPos;       //开始位置
    private long          endPos;         //结束位置
    private long          completedSize;  //当前完成的大小
    private long          fileSize;       //文件大小
    private boolean  paused;         //标识是否是暂停的
    /**
     * Always set together with paused, so the read loop enters its pause branch and returns from
     * there.
     */
    private boolean  cancelled;
    private String        localPath;
    private HttpURLConnection connection;
    private RandomAccessFile  file;
    private InputStream       inputStream;
    private byte[]            buffer;
    /**
     * Posted on handler every 2000 ms while downloading, and removed when run pauses or succeeds.
     */
    private Runnable          progressTicker;
    Handler           handler;
    private int               progress;
    Object   progressLock;
    /**
     * Set by ProgressTicker on the handler's thread, read by the read loop, and cleared by
     * saveProgress.
     */
    boolean  needSave;
    /**
     * Monitor for the pause wait; cancel and resumeDownload change the flags under it and then
     * call notifyAll.
     */
    private Object waitLock;

    private DownloadDao2 dbHelper;

    //构造器
    public DownloadThread(Down down, Context context, DownloadThreadInfo threadInfo, Handler handler, long fileSize) {
        paused = false;
        cancelled = false;
        connection = null;
        file = null;
        inputStream = null;
        progressLock = new Object();
        needSave = false;
        waitLock = new Object();

        this.down = down;
        this.context = context;
        this.threadInfo = threadInfo;
        this.handler = handler;
        this.startPos = this.threadInfo.getStartPos();
        this.endPos = this.threadInfo.getEndPos();
        this.completedSize = this.threadInfo.getCompleteSize();
        this.fileSize = fileSize;
        this.url = this.threadInfo.getUrl();
        this.localPath = this.threadInfo.getLocalPath();
        dbHelper = DownloadDao2.getInstance(this.context);
        // Building the thread already writes status 514, before run starts.
        dbHelper.updateTaskStatus(514,url);
        progressTicker = new ProgressTicker(this);
    }

    /**
     * saves the progress to db
     */
    private synchronized void saveProgress() {
        // Stores the byte count used for resuming and the percentage. Called after a tick, on
        // success and on failure.
        dbHelper.updateThreadCompleteSize(completedSize, url);
        dbHelper.updateTaskProgress(progress, url);
        needSave = false;
    }

    private void onSuccess() {
        Log.e("fff", "downloadSuccess");
        // Save the completed size and progress immediately
        saveProgress();
        handler.removeCallbacks(progressTicker);

        long end = System.currentTimeMillis();
        long s = PrefsStore.getLongPref(context, "downed" + down.getId());
        long e = PrefsStore.getLongPref(context, "start" + down.getId());
        // Speed is totalsize per second of active time. For example, totalsize 6,000,000 with 2000
        // ms before a pause and 1000 ms since gives 6,000,000 * 1000 / 3000 = 2,000,000.
        Long speed = down.getTotalsize() * 1000L / (s + end - e);
        StatisticsReporter.instance.reportDownload(new Download(down.getLink(), speed, e, end));
        PrefsStore.removePrefWithContext(context, "downed" + down.getId());
        PrefsStore.removePrefWithContext(context, "start" + down.getId());
        TaskManager.instance.addDownloadRecord(down.getId());

        File tempFile = new File(localPath);
        if (tempFile.exists()) {
            // Swaps the temporary suffix for .apk in the path. The row then gets status 516 and
            // the new local_path, and the thread row is dropped.
            String newPath = localPath.replace(DownloadManager2.SUFFIX_TEMP, DownloadManager2.SUFFIX_APK);
            tempFile.renameTo(new File(newPath));
            dbHelper.deleteThread(url);
            ContentValues cv = new ContentValues();
            cv.put("status", 516);

            cv.put("local_path", newPath);
            io.cynoto.downloaddb.DownloadDbHelper.getInstance(context).update("download_task", cv, "url = ?", new String[] { url });

            // 263 makes each listener's onComplete run and frees the slot through onTaskFinished.
            handler.sendMessage(handler.obtainMessage(263, 0, 0, url));
            TaskManager.instance.startInstall(down.getId());
            ApkUtils.installApk(newPath);
        } else {
        	
            // A missing temp file is reported the same way as any failure.
            dbHelper.updateTaskStatus(517, url);
            handler.sendMessage(handler.obtainMessage(264, url));
        }
    }

    private void recordDuration() {
        long s = PrefsStore.getLongPref(CynoToApp.getAppContext(), "start" + down.getId());
        // Zero means no span is open, so time is never added twice. For example, downed 2000 plus
        // a 3000 ms span becomes 5000.
        if (s == 0) { return; }
        PrefsStore.removePrefWithContext(CynoToApp.getAppContext(), "start" + down.getId());
        long end = System.currentTimeMillis();
        long downed = PrefsStore.getLongPref(CynoToApp.getAppContext(), "downed" + down.getId());
        PrefsStore.putLongWithContext(CynoToApp.getAppContext(), "downed" + down.getId(), downed + end - s);
    }

    public void cancel() {
        synchronized (waitLock) {
            // paused is set too, so the read loop notices the cancel at its next chunk, and
            // notifyAll wakes a loop that is already waiting.
            this.cancelled = true;
            this.paused = true;
            waitLock.notifyAll();
        }
    }
    public void pause() {
        // Takes effect after the current read returns; the chunk already read is written only
        // after resume.
        this.paused = true;
    }
    //恢复已暂停的下载
    public void resumeDownload() {
        // Reposts the ticker that the pause branch removed.
        handler.postDelayed(progressTicker, 2000);

        //通知下载开始,如果上面的paused 为真，那么 wait 阻塞下面的synchronized，停止从网络接收下载数据到开始恢复下载
        synchronized (waitLock) {
            this.paused = false;
            waitLock.notifyAll();
        }


    }

    //下载线程开始执行的run函数
    @Override
    public void run() {
        Log.e("fff", "begin");
        Log.e("fff", "threadInfo = " + threadInfo);

        if(threadInfo != null) {
            try
            {
                //每个线程都使用定位到开始位置和结束位置，其中每个线程本身下载的
                //开始位置由成员变量completedSize标记，显然这是续传的功能才有的
                connection = (HttpURLConnection) new URL(new CdnUrlRewriter().transform(url)).openConnection();

                //设置连接超时和读取超时
                connection.setConnectTimeout(15000);
                connection.setReadTimeout(15000);
                connection.setRequestMethod("GET");

                //设置每条线程的启示和终止位置：（当前下载的开始位置， 结束位置）
                connection.setRequestProperty(
                        "Range",
                        "bytes="
                                + (startPos + completedSize) + "-"
                                + endPos);


                //设置本地文件
                file = new RandomAccessFile(localPath,"rwd");
                // Resumes where the row stopped: startPos 0, completedSize 400 and endPos 999 ask
                // for bytes=400-999 and position the file at 400.
                file.seek(startPos + completedSize);

                inputStream = connection.getInputStream();
                // A server that ignores Range sends the whole file: write it from the start.
                if (completedSize > 0 && connection.getResponseCode() != HttpURLConnection.HTTP_PARTIAL) {
                    completedSize = 0;
                    file.seek(startPos);
                }
                //设置缓存
                buffer=new byte[307200];
                int length = -1;

                // Opens the timing span that recordDuration and onSuccess read.
                PrefsStore.putLongWithContext(CynoToApp.getAppContext(), "start" + down.getId(), System.currentTimeMillis());

              //start ticker
                handler.postDelayed(progressTicker, 2000);

                //read buffer
                while ((length = inputStream.read(buffer)) != -1) {
                    // Flags are checked once per chunk, before that chunk is written.
                    if(paused) {
                        //已经暂停，记录下载时长
                        recordDuration();
                        handler.removeCallbacks(progressTicker);
                        // A cancel exits here; the finally block still closes the connection and
                        // file, and no completion or failure message is sent.
                        if(cancelled) {
                            //直接退出
                            return;
                        }
                        //阻塞在此处
                        synchronized (waitLock) {
                            // The loop re-waits while paused is still set; resumeDownload clears
                            // paused, and cancel sets cancelled.
                            while (paused && !cancelled) {
                                waitLock.wait();
                            }
                        }
                        if(cancelled) {
                            return;
                        }
                        // Starts a new timing span after the resume.
                        PrefsStore.putLongWithContext(CynoToApp.getAppContext(), "start" + down.getId(), System.currentTimeMillis());
                    }

                    //读取开始写文件 ,buffer是每次读取的字节，
                    file.write(buffer, 0, length);

                    //叠加已下载的大小
                    completedSize += length;

                    // Whole percents after and before this chunk: with fileSize 1000 and
                    // completedSize 250 after a 100-byte chunk, the values are 25 and 15, so one
                    // 262 message carrying 25 is sent.
                    progress = (int) (completedSize * 100 / fileSize);
                    int lastProgress = (int) ((completedSize - length) * 100 / fileSize);
                    if(progress != lastProgress) {
                        Log.e("fff", "progress = " + progress);
                        handler.sendMessage(handler.obtainMessage(262, progress, 0, url));
                    }
                    // Saves only after a tick, so the database is written about every 2 s rather
                    // than once per chunk.
                    if(needSave) {
                        saveProgress();
                    }

                }

                // The end of the stream is treated as success.
                onSuccess();
            }
            catch (Exception e) {
                // Saving keeps completedSize, so a later start resumes from there. 264 then keeps
                // the Down for restoreTasks and frees the slot.
                saveProgress();

                dbHelper.updateTaskStatus(517,url);
                handler.sendMessage(handler.obtainMessage(264, url));

            }
            finally {

                // Runs on every exit, including the cancel returns inside the loop.
                if(connection != null) {
                    connection.disconnect();
                }
                try {
                    if(file != null) {
                        file.close();
                    }
                } catch (IOException e)
                {
                    e.printStackTrace();
                }
                try {
                    if(inputStream != null) {
                        inputStream.close();
                    }
                } catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
        }
    }
}
