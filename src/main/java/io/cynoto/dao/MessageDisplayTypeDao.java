/*
 * Stores MessageDisplayType entries, each an id, creation time and display type string, in
 * message_display_type. It plugs into AbstractDao through the same three hooks as the other DAOs:
 * toContentValues for writes, fromCursor for reads and getColumns for the projection. It adds no
 * queries of its own.
 */
package io.cynoto.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import io.cynoto.model.DbEntity;
import io.cynoto.model.MessageDisplayType;

public class MessageDisplayTypeDao extends AbstractDao {

	private static final String TABLE_NAME = "message_display_type";

	public MessageDisplayTypeDao(Context context) {
		super(context, TABLE_NAME);
	}

	/**
	 * _ID here is a plain INTEGER rather than a primary key, so SQLite neither assigns an id nor
	 * stops two rows sharing one.
	 */
	protected static String createTableSql() {
		StringBuilder create = new StringBuilder();
		create.append("CREATE TABLE IF NOT EXISTS ").append(TABLE_NAME).append("(")
		.append("_ID").append(" INTEGER,")
		.append("create_time").append(" TEXT,")
		.append("display_type").append(" TEXT")
		.append(")");
		return create.toString();
	}

	ContentValues displayTypeToValues(MessageDisplayType messageType) {
		ContentValues values = new ContentValues();
		values.put("_ID", messageType.getId());
		values.put("create_time", messageType.getCreateTime());
		values.put("display_type", messageType.getDisplayType());
		return values;
	}
	
	/**
	 * Expects a cursor positioned on a row whose projection includes all three COLUMNS names.
	 */
	protected MessageDisplayType readDisplayType(Cursor cursor) {
		MessageDisplayType messageType = new MessageDisplayType();	
		Integer id = cursor.getInt(cursor.getColumnIndex("_ID"));
		String createTime = cursor.getString(cursor.getColumnIndex("create_time"));
		String displayType = cursor.getString(cursor.getColumnIndex("display_type"));
		messageType.setId(id);
		messageType.setCreateTime(createTime);
		messageType.setDisplayType(displayType);
		return messageType;
	}

	@Override
	protected String[] getColumns() {
		return COLUMNS;
	}

	@Override
	ContentValues toContentValues(DbEntity entity) {
		return displayTypeToValues((MessageDisplayType)entity);
	}

	@Override
	protected DbEntity fromCursor(Cursor cc) {
		return readDisplayType(cc);
	}

	private static final String[] COLUMNS = new String[]{"_ID", "create_time", "display_type"};
}
