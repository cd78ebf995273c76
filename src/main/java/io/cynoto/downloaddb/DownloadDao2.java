/*
 * Maps download tasks and download threads to rows of the download_task and download_thread
 * tables, doing all SQL through the shared DownloadDbHelper. Every query, update and delete finds
 * rows by their url column. Paired helpers convert between models and columns: taskToValues with
 * taskFromCursor, and threadToValues with threadFromCursor.
 */
package io.cynoto.downloaddb;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import io.cynoto.download.DownloadTaskInfo;
import io.cynoto.download.DownloadThreadInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 下载DAO
 *
 */
public class DownloadDao2 {

    /**
     * Built on the first getInstance call without locking. The Context passed on later calls is
     * ignored.
     */
    private static DownloadDao2 instance = null;
    /**
     * Static and fetched once in the constructor, so this DAO keeps the same helper even after the
     * helper's close clears its own instance.
     */
    private static DownloadDbHelper dbHelper;
    /**
     * Holds the list built by the latest queryTasks call; each call replaces it with a new list.
     */
    private List<DownloadTaskInfo> taskList;


    private DownloadDao2(Context c) {
        dbHelper = DownloadDbHelper.getInstance(c);
    }


    public static DownloadDao2 getInstance(Context context) {
        if (instance == null) {

            instance = new DownloadDao2(context);
        }
        return instance;
    }

    /**
     * The caller must already have moved the cursor onto a row, and the result must hold every
     * column read here, as the queries with null column lists do.
     */
    private DownloadTaskInfo taskFromCursor(Cursor cursor) {
        String url = cursor.getString(cursor.getColumnIndex("url"));
        String size = cursor.getString(cursor.getColumnIndex("size"));
        String name = cursor.getString(cursor.getColumnIndex("name"));
        String pckg = cursor.getString(cursor.getColumnIndex("package"));
        // icon url
        String iconUrl = cursor.getString(cursor.getColumnIndex("icon_url"));
        // 进度
        int progress = cursor.getInt(cursor.getColumnIndex("progress"));
        // 状态
        int status = cursor.getInt(cursor.getColumnIndex("status"));

        String localPath = cursor.getString(cursor.getColumnIndex("local_path"));

        int versionCode = cursor.getInt((cursor.getColumnIndex("versionCode")));

        String versionName = cursor.getString(cursor.getColumnIndex("versionName"));

        int appid = cursor.getInt((cursor.getColumnIndex("appid")));

        return new DownloadTaskInfo(url, size, name, pckg, iconUrl, progress, status, localPath, versionCode, versionName, appid);

    }

    /**
     * Writes the same eleven columns that taskFromCursor reads, so a stored task reads back with
     * the same fields; _id comes from the table's autoincrement.
     */
    private ContentValues taskToValues(DownloadTaskInfo task) {
        ContentValues values = new ContentValues();

        values.put("url", task.getUrl());
        values.put("size", task.getSize());
        values.put("name", task.getName());
        values.put("package", task.getPackageName());
        values.put("icon_url", task.getIconUrl());
        values.put("progress", task.getProgress());
        values.put("status", task.getStatus());
        values.put("local_path", task.getLocalPath());
        values.put("versionCode", task.getVersionCode());
        values.put("versionName", task.getVersionName());
        values.put("appid", task.getAppId());

        return values;
    }

    /**
     * Also writes status, which threadFromCursor does not read back.
     */
    private ContentValues threadToValues(DownloadThreadInfo thread) {
        ContentValues values = new ContentValues();

        values.put("name", thread.getName());
        values.put("start_pos", thread.getStartPos());
        values.put("end_pos", thread.getEndPos());
        values.put("complete_size", thread.getCompleteSize());
        values.put("url", thread.getUrl());
        values.put("status", thread.getStatus());

        return values;
    }

    private DownloadThreadInfo threadFromCursor(Cursor cursor) {
        String name = cursor.getString(cursor.getColumnIndex("name"));
        // The thread table declares these columns varchar, and getLong converts the stored values
        // back to numbers.
        Long startPos = cursor.getLong(cursor.getColumnIndex("start_pos"));
        Long endPos = cursor.getLong(cursor.getColumnIndex("end_pos"));
        Long completeSize = cursor.getLong(cursor.getColumnIndex("complete_size"));
        String url = cursor.getString(cursor.getColumnIndex("url"));

        return new DownloadThreadInfo(name, startPos, endPos, completeSize, url);
    }


    /**
     * Changes every task row with this URL and returns the number of rows changed, zero when none
     * matches.
     */
    public int updateTaskStatus(int status, String taskUrl) {
        ContentValues values = new ContentValues();
        values.put("status", status);

        return dbHelper.update("download_task", values,
                "url= ?", new String[]{taskUrl});
    }

    public int updateThreadCompleteSize(long threadCompleteSize, String threadUrl) {
        ContentValues values = new ContentValues();

        values.put("complete_size", threadCompleteSize);
        // The update's row count is discarded, and the method returns 0 whatever happened.
        dbHelper.update("download_thread", values,
                "url = ?", new String[]{threadUrl});
        return 0;
    }

    /**
     * 插入
     *
     * @return 成功返回插入行号，否则返回-1
     */
    public long insertTask(DownloadTaskInfo task) {

        ContentValues values = taskToValues(task);
        return dbHelper.insert("download_task", values);
    }

    public long insertThread(DownloadThreadInfo thread) {
        ContentValues values = threadToValues(thread);
        return dbHelper.insert("download_thread", values);

    }


    /**
     * 根据url查询
     *
     * @return 不存在时返回null
     */
    public DownloadTaskInfo queryTask(String taskUrl) {
        // Only the first matching row is read when several task rows share the URL.
        DownloadTaskInfo task = null;
        Cursor cursor = dbHelper.query("download_task", null, "url= ?", new String[]{taskUrl}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToNext()) {
                task = taskFromCursor(cursor);
            }
            cursor.close();
        }

        return task;
    }


    /**
     * Builds one placeholder per URL, e.g. three URLs give "url in (?,?,?)", and binds the array
     * as the arguments. Returns null for a null or empty array or a null cursor, and an empty list
     * when no row matches.
     */
    public List<DownloadTaskInfo> queryTasks(String[] taskList) {

        if (taskList != null && taskList.length != 0) {
            StringBuilder select = new StringBuilder();
            select.append("in (");
            for (int i = 0; i < taskList.length; i++) {
                if (i != taskList.length - 1)
                    select.append("?,");
                else select.append("?)");
            }
            this.taskList = new ArrayList<DownloadTaskInfo>();

            Cursor cursor = dbHelper.query("download_task", null, "url " + select.toString(), taskList, null, null, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    DownloadTaskInfo task = taskFromCursor(cursor);
                    this.taskList.add(task);
                }
                cursor.close();
                return this.taskList;
            }

        }
        return null;
    }


    public int updateTaskProgress(int progress, String taskUrl) {
        ContentValues values = new ContentValues();
        values.put("progress", progress);
        return dbHelper.update("download_task", values,
                "url= ?", new String[]{taskUrl});
    }


    /**
     * Removes only the task rows with this URL; thread rows are deleted separately through
     * deleteThread.
     */
    public int deleteTask(String taskUrl) {

        return dbHelper.delete("download_task", "url= ?", new String[]{taskUrl});

    }


    /**
     * Returns the first thread row for the URL, or null when there is none.
     */
    public DownloadThreadInfo queryThread(String downloadUrl) {
        DownloadThreadInfo thread = null;
        Cursor cursor = dbHelper.query("download_thread", null, "url = ?", new String[]{downloadUrl}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToNext()) {
                thread = threadFromCursor(cursor);
            }
            cursor.close();
        }

        return thread;
    }


    public int deleteThread(String threadUrl) {
        return dbHelper.delete("download_thread", "url= ?", new String[]{threadUrl});

    }


}
