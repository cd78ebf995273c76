package com.lanvezo.app.download.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Records of the ad-video cache: per task id its total size, file extension and state (1 =
 * complete).
 */
public class DownloadDao extends SQLiteOpenHelper {
	private static DownloadDao instance;

	private DownloadDao(Context context) {
		super(context, "lanvezo_download.db", null, 1);
	}

	public static synchronized DownloadDao getInstance(Context context) {
		if (instance == null) {
			instance = new DownloadDao(context.getApplicationContext());
		}
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE download_task (id TEXT PRIMARY KEY, total_bytes INTEGER, ext TEXT, state INTEGER)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/** 0 when there is no record. */
	public synchronized long getDownloadTaskTotalBytes(String id) {
		Cursor c = getReadableDatabase().rawQuery("SELECT total_bytes FROM download_task WHERE id = ?", new String[]{id});
		try {
			return c.moveToFirst() ? c.getLong(0) : 0;
		} finally {
			c.close();
		}
	}

	public synchronized boolean isDownloadTaskComplete(String id) {
		Cursor c = getReadableDatabase().rawQuery("SELECT state FROM download_task WHERE id = ?", new String[]{id});
		try {
			return c.moveToFirst() && c.getInt(0) == 1;
		} finally {
			c.close();
		}
	}

	public synchronized void updateDownloadTaskState(String id, int state) {
		ContentValues values = new ContentValues();
		values.put("state", state);
		getWritableDatabase().update("download_task", values, "id = ?", new String[]{id});
	}

	public synchronized void resetOrInsertDownloadTask(String id, long totalBytes, String ext) {
		ContentValues values = new ContentValues();
		values.put("id", id);
		values.put("total_bytes", totalBytes);
		values.put("ext", ext);
		values.put("state", 0);
		getWritableDatabase().insertWithOnConflict("download_task", null, values, SQLiteDatabase.CONFLICT_REPLACE);
	}

	public synchronized void deleteDownloadTask(String id) {
		getWritableDatabase().delete("download_task", "id = ?", new String[]{id});
	}
}
