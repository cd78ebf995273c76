/*
 * Opens the SQLite database named cynoto at schema version 1 and creates the user id table when it
 * is first created. Upgrades leave the schema untouched.
 */
package io.cynoto.data.provider;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

class DatabaseHelper extends SQLiteOpenHelper {

	DatabaseHelper(Context context) {
		super(context, "cynoto", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Creates the user id table
		db.execSQL(UserProvider.createTableSql());
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
	}

}
