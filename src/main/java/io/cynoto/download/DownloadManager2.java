/*
 * Process-wide front end for downloads. It keeps each task's rows in the download_task and
 * download_thread tables and forwards commands to the DownloadService reached through bindService.
 * init must run first, because every database call uses the context it stores. Commands that need
 * the service return quietly until DownloadServiceConnection has set it. A link's rows are deleted
 * and written again on every startDownload.
 */
package io.cynoto.download;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.util.Log;
import android.widget.Toast;

import io.cynoto.bean.Down;
import io.cynoto.constant.FileType;
import io.cynoto.downloaddb.DownloadDao2;
import io.cynoto.util.FileUtils;

public class DownloadManager2 {

    private static DownloadManager2 instance;
    public static String SUFFIX_TEMP = ".org";
    public static String SUFFIX_APK = ".apk";



    private io.cynoto.downloaddb.DownloadDao2 dbHelper;
    private Context context;

    /**
     * Set and cleared only by DownloadServiceConnection, and null until the bind completes, so
     * most commands are no-ops before then.
     */
    DownloadService service;
    private ServiceConnection serviceConnection = new DownloadServiceConnection(this);

    private DownloadManager2() {
    }

    public static DownloadManager2 getInstance() {
        if(null == instance) {
            instance = new  DownloadManager2();
        }
        return instance;
    }

    /**
     * 更新软件状态
     * @param status
     * @param url
     */
    public void updateStatus(int status, String url) {
        ContentValues cv = new ContentValues();
        cv.put("status", status);

        io.cynoto.downloaddb.DownloadDbHelper.getInstance(context).update("download_task", cv, "url = ?", new String[]{ url });
    }

    /**
     * Must precede any other database call here, since DownloadDbHelper and DownloadDao2 are both
     * obtained from this context.
     */
    public void init(Context context) {
        this.context = context;
        dbHelper = DownloadDao2.getInstance(context);
        resetStatuses();
    }


    /**
     * 开始下载
     * @param context
     * @param down
     * @param callback
     */
    public void startDownload(Object context, Down down, DownloadListener2 callback) {
        // Returns before touching the database, so a call made before the service connects leaves
        // no row behind.
        if(null == service) {
            return;
        }

        //download steps:
        //1.insert task information into download task data table, ingnore old entities.

        //existing task
        DownloadTaskInfo false_task = dbHelper.queryTask(down.getLink());



        //pick the download apk saving path
        String localPath = FileUtils.getDirPath(FileType.APK) + down.getPackagename() + "_" + System.currentTimeMillis() + SUFFIX_TEMP;


        //if local has the same apk download task,delete it.
        if (false_task != null) {
            // Both rows for the link go, so the new thread row starts at zero and the old row's
            // file path is no longer referenced.
            dbHelper.deleteTask(down.getLink());

            dbHelper.deleteThread(down.getLink());
        }

        //save task to db
        DownloadTaskInfo apkTask = new DownloadTaskInfo(down.getLink(), down.getTotalsize() + "", down.getName(), down.getPackagename(), down.getIcon(), 0, 512, localPath, down.getVersionCode(), down.getVersionName(), down.getId());

        // The row must exist before the service runs the task, because DownloadTask2.prepare reads
        // localPath from it and stops if it is missing.
        dbHelper.insertTask(apkTask);

        //start download
        service.startDownload(context, down, callback);
    }

    public void pause(String url) {

        if(null == service) {
            return;
        }
        service.pauseDownload(url);
        // Status 515 is written even when the link was not running, such as a Down still waiting
        // in pendingTasks, which pauseDownload leaves queued.
        updateStatus(515, url);

    }

    public void markPaused(String url){
        updateStatus(519, url);
    }

    public void resume(Object context, Down down, DownloadListener2 callback) {
        if (null == service) {
            return;
        }
        service.resumeDownload(context, down, callback);
        // Status 514 is written whether the running task was resumed or the Down was submitted
        // again through startDownload.
        updateStatus(514, down.getLink());
    }

    public void restoreAll() {
        if (null == service) {
            return;
        }
        service.restoreTasks();
    }

    public void pauseAll() {
        if (null == service) {
            return;
        }
        service.pausePending();
    }

    public void notifyError(String url) {
        // The rows are removed even when the service is not connected; only the listener notice
        // below needs it.
        Toast.makeText(context, 2131099975, Toast.LENGTH_SHORT).show();
        try {
            deleteTask(url);
            deleteThreads(url);
        } catch (Exception e) {
            Log.v("exception", "notifyDownloadError e = " + e.toString());
        }

        if(null == service) {
            return;
        }
        // Calls onStop on each listener directly on the calling thread, not through
        // callbackHandler.
        service.notifyStopped(url);
    }

    public void cancel(String url) {
        if (null == service) {
            return;
        }
        // Removing both rows afterwards also drops the link from countUnfinished.
        service.cancelDownload(url);
        deleteTask(url);
        deleteThreads(url);
    }


    public void startService(Context context) {
        context.startService(new Intent(context, DownloadService.class));
    }

    //bind service to a Context of a certain Activity,
    public void bindService(Context context) {
        // BIND_AUTO_CREATE creates the service if needed. The service field is set only when
        // onServiceConnected runs later, so calls made right after this still see null.
        context.bindService(new Intent(context,
                DownloadService.class), serviceConnection,
                Context.BIND_AUTO_CREATE);
    }

    public void unbindService(Context context) {
        // Works because the same connection object passed to bindService is held in a field.
        context.unbindService(serviceConnection);
    }



    /**
     * Run by init, it moves every row still at status 514 to 515.
     */
    public void resetStatuses() {

        ContentValues values = new ContentValues();
        values.put("status", 515);

        io.cynoto.downloaddb.DownloadDbHelper.getInstance(context).update("download_task", values, "status= ?", new String[] { "514" });
    }

    public void markCanceled(String url)
    {
        updateStatus(517, url);
    }

    public void deleteTask(String url)
    {
        io.cynoto.downloaddb.DownloadDbHelper.getInstance(context).delete("download_task", "url= ?", new String[] { url });
    }

    public void deleteThreads(String url)
    {
        io.cynoto.downloaddb.DownloadDbHelper.getInstance(context).delete("download_thread", "url= ?", new String[] { url });
    }



    /**
     * 获取未完成下载任务的数量
     * @return
     */
    public int countUnfinished(){
        // Counts rows whose status is 513, 519 or 514, and returns zero when init has not run or
        // nothing matches.
        String[] states = new String[]{"513", "519", "514"};
        if(dbHelper == null || dbHelper.queryTasks(states) == null || dbHelper.queryTasks(states).size() <= 0){
            return 0;
        }
        return dbHelper.queryTasks(states).size();
    }
}
