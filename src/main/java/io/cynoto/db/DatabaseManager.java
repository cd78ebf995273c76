package io.cynoto.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import io.cynoto.downloaddb.DownloadDbHelper;

/**
 * The video screens' database (table play_record: what was watched, and where playback stopped);
 * download state is read from DownloadDbHelper's download_task.
 */
public class DatabaseManager extends SQLiteOpenHelper {

	private static DatabaseManager instance;

	private final Context context;

	private DatabaseManager(Context context) {
		super(context, "video", null, 1);
		this.context = context;
	}

	public static synchronized DatabaseManager getInstance(Context context) {
		if (instance == null) {
			instance = new DatabaseManager(context.getApplicationContext());
		}
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("create table if not exists play_record(_id integer primary key autoincrement,"
				+ " vid varchar, name varchar, attr varchar, imgurl varchar, play_time_point varchar,"
				+ " episodes varchar, time_count varchar, cur_time integer)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public synchronized Cursor query(String table, String[] columns, String selection, String[] selectionArgs,
			String groupBy, String having, String orderBy) {
		return getReadableDatabase().query(table, columns, selection, selectionArgs, groupBy, having, orderBy);
	}

	public synchronized long insert(String table, ContentValues values) {
		return getWritableDatabase().insert(table, null, values);
	}

	public synchronized int update(String table, ContentValues values, String whereClause, String[] whereArgs) {
		return getWritableDatabase().update(table, values, whereClause, whereArgs);
	}

	public synchronized int delete(String table, String whereClause, String[] whereArgs) {
		return getWritableDatabase().delete(table, whereClause, whereArgs);
	}

	public int getDownloadStatus(String url) {
		return DownloadDbHelper.getInstance(context).getTaskStatus(url);
	}

	public int getDownloadProgress(String url) {
		return DownloadDbHelper.getInstance(context).getTaskProgress(url);
	}
}
