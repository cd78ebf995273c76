/*
 * Owns the SQLite database that holds the download_task and download_thread tables, which are
 * created when the database is first made. Callers share one instance from getInstance. Each data
 * method is synchronized on the helper, opens a readable or writable database into sqLiteDatabase,
 * and then runs its statement. close shuts the database and clears the instance, so the next
 * getInstance builds a new helper.
 */
package io.cynoto.downloaddb;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DownloadDbHelper extends SQLiteOpenHelper {

    private SQLiteDatabase sqLiteDatabase;
    private static DownloadDbHelper instance = null;

    private DownloadDbHelper(Context context) {
        // The schema version is 4. onUpgrade does nothing, so raising this number leaves the
        // existing tables as they are.
        super(context, "HiAppDB", null, 4);
    }

    public synchronized static DownloadDbHelper getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadDbHelper(context);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The task table is created first, then the thread table, each only if it does not exist
        // yet.
        db.execSQL(createTaskTableSql());
        db.execSQL(createThreadTableSql());
    }


    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

    }


    // 任务不存在时返回512
    public synchronized int getTaskStatus(String url) {
        // When several rows share the URL, the loop keeps the status of the last one.
        int status = 512;
        sqLiteDatabase = getReadableDatabase();
        String selection = "url = ?";
        String[] selectionArgs = {url};
        Cursor cursor = sqLiteDatabase.query("download_task",
                new String[]{"status"},
                selection, selectionArgs, null, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                status = cursor.getInt(cursor.getColumnIndex("status"));
            }
            cursor.close();
        }
        return status;
    }

    /**
     * 删除
     */
    public synchronized int delete(String table, String whereClause, String[] whereArgs) {
        sqLiteDatabase = getWritableDatabase();
        // Returns the number of rows deleted.
        return sqLiteDatabase.delete(table, whereClause, whereArgs);
    }

    /**
     * 更新
     */
    public synchronized int update(String table, ContentValues values, String whereClause, String[] whereArgs) {
        sqLiteDatabase = getWritableDatabase();
        return sqLiteDatabase.update(table, values, whereClause, whereArgs);
    }

    /**
     * 插入
     */
    public synchronized long insert(String table, ContentValues contentValues) {
        sqLiteDatabase = getWritableDatabase();
        // Passes no null-column hack; an empty ContentValues would make the insert fail and return
        // -1.
        return sqLiteDatabase.insert(table, null, contentValues);
    }

    /**
     * 查询
     */
    public synchronized Cursor query(String table, String[] columns,
                                    String selection, String[] selectionArgs, String groupBy,
                                    String having, String orderBy) {
        // Opens the writable database even for reads. The returned Cursor stays open, and the
        // caller must close it, as DownloadDao2 does.
        sqLiteDatabase = getWritableDatabase();
        return sqLiteDatabase.query(table, columns, selection, selectionArgs, groupBy,
                having, orderBy);
    }

    // 获取任务的下载进度
    public synchronized int getTaskProgress(String url) {
        // -1 is returned when no task row has this URL; when several rows match, the last one's
        // progress wins.
        int progress = -1;
        sqLiteDatabase = getReadableDatabase();
        String selection = "url = ?";
        String[] selectionArgs = {url};
        Cursor cursor = sqLiteDatabase.query("download_task",
                new String[]{"progress"},
                selection, selectionArgs, null, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                progress = cursor.getInt(cursor.getColumnIndex("progress"));
            }
            cursor.close();
        }
        return progress;
    }


    /**
     * 关闭Sqlite
     */
    @Override
    public synchronized void close() {
        super.close();

        // Clearing instance lets getInstance build a fresh helper, which reopens the database on
        // its next call.
        instance = null;
    }

    /**
     * 创建下载任务表
     */
    private static final String createTaskTableSql() {
        // _id is the only key and url has no unique constraint, so inserting the same URL twice
        // gives two rows.
        return new StringBuilder().append("create table if not exists ").append("download_task").append("(")
                .append("_id").append(" integer primary key autoincrement,")
                .append("name").append(" varchar,")
                .append("package").append(" varchar,")
                .append("progress").append(" integer,")
                .append("size").append(" varchar,")
                .append("status").append(" integer,")
                .append("icon_url").append(" varchar,")
                .append("url").append(" varchar,")
                .append("local_path").append(" varchar,")
                .append("versionName").append(" varchar,")
                .append("versionCode").append(" integer,")
                .append("appid").append(" integer")
                .append(")")
                .toString();
    }

    /**
     * 创建下载子线程表
     */
    private static final String createThreadTableSql() {
        // Positions and sizes are declared varchar here, while status is integer.
        return new StringBuilder().append("create table if not exists ").append("download_thread").append("(")
                .append("_id").append(" integer primary key autoincrement,")
                .append("name").append(" varchar,")
                .append("start_pos").append(" varchar,")
                .append("end_pos").append(" varchar,")
                .append("complete_size").append(" varchar,")
                .append("status").append(" integer,")
                .append("url").append(" varchar")
                .append(")")
                .toString();
    }

}
