/*
 * Prepares one download and runs it on a DownloadThread. The dispatcher calls start, which runs
 * prepare on the dispatcher's own thread, so the dispatcher waits for it. prepare reads the
 * content length, takes the local path from the task row, creates and sizes the file, and loads or
 * creates the thread row. Only if all of that succeeds is message 258 sent and the thread started.
 * pause, resume and cancel pass through to that thread. Failures are reported as status 517 and
 * message 264 through the shared handler.
 */
package io.cynoto.download;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import io.cynoto.bean.Down;
import io.cynoto.downloaddb.DownloadDao2;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadTask2 {

    private DownloadThread downloadThread = null;
    private DownloadThreadInfo threadInfo = null;


    private Context       context;
    private Down   down;
    public  volatile long totalLength = 0;
    private String        url;
    private String        localPath;
    private Handler       handler;
    private DownloadDao2 dbHelper;


    public DownloadTask2(Context context, Down down, Handler Handler) {

        this.context = context;
        this.down = down;
        this.url = down.getLink();
        this.handler = Handler;
        dbHelper = DownloadDao2.getInstance(this.context);

    }

    private void saveThreadInfo(DownloadThreadInfo threadInfo) {

        DownloadDao2.getInstance(context).insertThread(threadInfo);
    }


    /**
     *  初始化，
     *  获取文件大小，
     *  准备本地文件，
     *  保存线程下载信息,
     */
    private void prepare(String url) {
        //更新为初始化中...
        dbHelper.updateTaskStatus(513, url);
        // Up to three tries. An exception sleeps one second before the next try, while a
        // non-positive length without an exception retries at once.
        HttpURLConnection connection = null;

        //init 3 times  here
        for(int i=3; i>0; i--){
            try {
                //打开连接，获取文件的大小信息
                URL fileUrl = new URL(url);
                connection = (HttpURLConnection) fileUrl.openConnection();
                connection.setConnectTimeout(5*1000);
                connection.setRequestMethod("GET");
                // Only the length is used; getContentLength gives -1 when the server sends none,
                // which counts as a failed try.
                totalLength = connection.getContentLength();
            }catch (Exception e) {
                e.printStackTrace();
                Log.v("food", "initTask e = " + e.toString());
                //sleep 1s
                try{
                    Thread.sleep(1000);
                }catch (Exception e2){
                    e2.printStackTrace();
                }
                continue;
            }
            finally {
                if (connection != null){
                    connection.disconnect();
                }
            }
            if(totalLength > 0){
                break;
            }
        }

        // Status 517 and message 264, whose dispatchCallback keeps the Down in pendingRestart and
        // frees the slot. threadInfo stays null, so start returns.
        if (totalLength <= 0){
            //获取文件大小失败
            dbHelper.updateTaskStatus(517,url);
            handler.sendMessage(handler.obtainMessage(264, url));

            return;
        }

        DownloadTaskInfo task = dbHelper.queryTask(url);
        if (task == null) {
            // XXX: probably the task has been canceled
            DownloadService.onTaskFinished(url);
            return;
        }
        localPath = task.getLocalPath();

        RandomAccessFile file = null;
        //创建本地文件
        File destFile = new File(localPath);
        // An existing file is reused as it is. A new one is sized to totalLength up front, so
        // DownloadThread can seek and write at any offset.
        if (!destFile.exists()) {
            try {
                destFile.createNewFile();
                file = new RandomAccessFile(destFile, "rwd");
                //将文件大小准备好
                file.setLength(totalLength);
                //close
                file.close();
            } catch (IOException e) {
                if (file != null) {
                    try {
                        file.close();
                    } catch (IOException e2) {
                        e2.printStackTrace();
                    }
                }
                //文件创建失败
                dbHelper.updateTaskStatus(517,url);
                handler.sendMessage(handler.obtainMessage(264, url));
                return;
            }
        }

        //查询是否有下载信息存在于数据库
        DownloadThreadInfo info = dbHelper.queryThread(url);
        if (info == null) {
            //第一次下载线程
            info = new DownloadThreadInfo(localPath, 0, totalLength - 1, 0 , url);
            threadInfo = info;
            saveThreadInfo(info);
        } else {
            //继续下载
            Log.e("fff", "startPos = " + info.getStartPos());
            Log.e("fff", "endPos = " + info.getEndPos());
            Log.e("fff", "completeSize = " + info.getCompleteSize());
            // A saved row keeps its completeSize, so the thread resumes from startPos plus that
            // count.
            threadInfo = info;
        }
    }

    public Down getDown() {
        return down;
    }


    public void cancel(String url) {
        // Before start has created the thread, this and pause and resume do nothing.
        if(downloadThread != null) {
            downloadThread.cancel();
        }


    }

    public void start() {
        //调用prepare()方法创建文件和临时文件
        prepare(url);
        // prepare leaves threadInfo null on every failure path, so nothing starts and no 258 is
        // sent.
        if(threadInfo == null) {
            return;
        }

        // totalLength from this run's prepare becomes the thread's fileSize, the base for its
        // progress percentages.
        downloadThread = new DownloadThread(down, context, threadInfo, handler, totalLength);
        // started is told before the thread runs, so a failure it tells comes after it
        handler.sendMessage(handler.obtainMessage(258, url));
        downloadThread.start();
    }

    public void pause() {
        if(downloadThread != null) {
            downloadThread.pause();

        }
    }

    public void resume() {

        if(downloadThread != null) {
            downloadThread.resumeDownload();

        }

    }
}
