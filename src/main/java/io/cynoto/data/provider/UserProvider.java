/*
 * Exposes the user id table through a content provider with one URI path, matched as code 1, for
 * query, insert, update and delete. Every successful change notifies observers of the caller's
 * URI. onCreate must run before the other methods, because it fills the static authority, matcher
 * and content URI and builds the database helper they use. Each operation holds a database
 * reference for its duration and releases it in finally. Inside that block, exceptions are printed
 * and the caller gets a null or zero result rather than an error.
 */
package io.cynoto.data.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

import io.cynoto.util.LogUtils2;

import java.sql.SQLException;
import java.util.concurrent.locks.ReentrantLock;

public class UserProvider extends ContentProvider {

	/**
	 * The three static fields stay empty or null until onCreate fills them.
	 */
	public static String authority = "";

	public static UriMatcher matcher;

	public static Uri contentUri = null;

	private DatabaseHelper dbHelper;

	/**
	 * Builds CREATE TABLE IF NOT EXISTS user_id_table(_ID INTEGER PRIMARY KEY
	 * autoincrement,user_id INTEGER). Because of IF NOT EXISTS, running it again is harmless.
	 */
	protected static String createTableSql() {
		StringBuilder sb = new StringBuilder();

		sb.append("CREATE TABLE IF NOT EXISTS ").append("user_id_table").append("(")
		.append("_ID").append(" INTEGER PRIMARY KEY autoincrement,")
		.append("user_id").append(" INTEGER").append(")");

		return sb.toString();
	}

	@Override
	public int delete(Uri uri, String where, String[] whereArgs) {
		SQLiteDatabase db = null;
		// the reference is only released once it has been acquired
		boolean acquired = false;
		int count = 0;

		ReentrantLock lock = new ReentrantLock();

		db = dbHelper.getWritableDatabase();

		try {
			lock.lock();
			db.acquireReference();
			acquired = true;

			// A URI that doesn't match falls through the switch and returns 0 without deleting
			// anything.
			switch (matcher.match(uri)) {
			case 1:
				count = db.delete("user_id_table", where, whereArgs);
				// Observers are told only when at least one row was actually removed.
				if (count > 0) {
					getContext().getContentResolver().notifyChange(uri, null);
				}
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (acquired) {
				db.releaseReference();
			}
			lock.unlock();
		}

		return count;
	}

	@Override
	public String getType(Uri uri) {
		switch (matcher.match(uri)) {
		case 1:
			return "vnd.android.cursor.dir/vnd.io.cynoto.persistence.dao.user_id_table";
		default:
			throw new IllegalArgumentException("getType -> Unknown URI:" + uri);
		}
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		Uri uriResult = null;
		long id = 0L;
		SQLiteDatabase db = null;
		ReentrantLock lock = new ReentrantLock();
		// the reference is only released once it has been acquired
		boolean acquired = false;

		// Null values return null before the database is even opened.
		if (values == null) {
			return uriResult;
		}

		db = dbHelper.getWritableDatabase();
		try {
			lock.lock();
			db.acquireReference();
			acquired = true;

			switch (matcher.match(uri)) {
			case 1:
				// Naming user_id as the null-column hack lets an empty ContentValues still insert
				// a row, with user_id NULL.
				id = db.insert("user_id_table", "user_id", values);
				if (id > 0L) {
					uriResult = ContentUris.withAppendedId(contentUri, id);
					getContext().getContentResolver().notifyChange(uri, null);
				} else {
					// insert returns -1 on failure. This exception is caught below, so the caller
					// only sees null.
					throw new SQLException("Failed to insert row into " + uri);
				}
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (acquired) {
				db.releaseReference();
			}
			lock.unlock();
		}
		return uriResult;
	}

	@Override
	public boolean onCreate() {
		authority = "cn.hi.wifi.data.provider.UserProvider";

		// match returns -1 for any URI that was never added.
		matcher = new UriMatcher(-1);

		contentUri = Uri.parse("content://" + authority + "/user_id");

		// Code 1 is the only case the switches in this class handle.
		matcher.addURI(authority, "user_id", 1);

		dbHelper = new DatabaseHelper(getContext());
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		Cursor c = null;
		SQLiteDatabase db = null;
		ReentrantLock lock = new ReentrantLock();
		// the reference is only released once it has been acquired
		boolean acquired = false;

		db = dbHelper.getReadableDatabase();
		try {
			lock.lock();
			db.acquireReference();
			acquired = true;

			SQLiteQueryBuilder qb = new SQLiteQueryBuilder();

			switch (matcher.match(uri)) {
			case 1:
				qb.setTables("user_id_table");
				break;
			default:
				// This is caught in the same method, so an unknown URI yields a null cursor rather
				// than an exception.
				throw new IllegalArgumentException("query -> Unknown URI:" + uri);
			}

			c = qb.query(db, projection, selection, selectionArgs, null, null, sortOrder);

			// Registering the URI lets the cursor's observers hear the notifyChange calls that
			// insert, update and delete make.
			c.setNotificationUri(getContext().getContentResolver(), uri);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (acquired) {
				db.releaseReference();
			}
			lock.unlock();
		}

		return c;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
		int count = 0;
		SQLiteDatabase db = null;
		ReentrantLock lock = new ReentrantLock();
		// the reference is only released once it has been acquired
		boolean acquired = false;

		db = dbHelper.getWritableDatabase();
		try {
			lock.lock();
			db.acquireReference();
			acquired = true;

			switch (matcher.match(uri)) {
			case 1:
				// An unmatched URI leaves count at 0, and observers are told only when some row
				// changed.
				count = db.update("user_id_table", values, selection, selectionArgs);
				if (count > 0) {
					getContext().getContentResolver().notifyChange(uri, null);
				}
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Unlike the other operations, update also sends its failure to the app log.
			LogUtils2.logError("update e = " + e.toString());
		} finally {
			if (acquired) {
				db.releaseReference();
			}
			lock.unlock();
		}

		return count;
	}
}
