/*
 * Maps Message objects, including a nested ItemAction flattened into three itemaction_ columns, to
 * and from rows of cynoto_message. AbstractDao drives the generic work: it calls toContentValues
 * to write, fromCursor to read and getColumns for the projection. For that reason the table
 * definition, both mapping methods and COLUMNS must name the same columns. findByType is the only
 * query of its own.
 */
package io.cynoto.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import io.cynoto.bean.ItemAction;
import io.cynoto.bean.Message;
import io.cynoto.model.DbEntity;

import java.text.MessageFormat;
import java.util.List;

/**
 * Stores Message rows in cynoto_message. The column names here must match createTableSql,
 * messageToValues, readMessage and COLUMNS.
 */
public class MessageDao extends AbstractDao {

	private static final String TABLE_NAME = "cynoto_message";

	public MessageDao(Context context) {
		super(context, TABLE_NAME);
	}

	/**
	 * IF NOT EXISTS lets this statement run on every open without failing once the table exists.
	 * _ID is an INTEGER PRIMARY KEY, so it aliases the SQLite rowid and must be unique per
	 * message.
	 */
	protected static String createTableSql() {
		StringBuilder create = new StringBuilder();
		create.append("CREATE TABLE IF NOT EXISTS ").append(TABLE_NAME).append("(")
		.append("_ID").append(" INTEGER PRIMARY KEY,")
		.append("create_time").append(" TEXT,")
		.append("type").append(" TEXT,")
		.append("content").append(" TEXT,")
		.append("title").append(" TEXT,")
		.append("read").append(" TEXT,")
		.append("itemaction_type").append(" TEXT,")
		.append("itemaction_uri").append(" TEXT,")
		.append("itemaction_params").append(" TEXT").append(")");
		return create.toString();
	}

	/**
	 * getItemaction() must be non-null, because its getters are called without a check. The
	 * message's own id is written to _ID rather than left for SQLite to assign.
	 */
	ContentValues messageToValues(Message message) {
		ContentValues values = new ContentValues();
		values.put("_ID", message.getId());
		values.put("create_time", message.getCreateTime());
		values.put("type", message.getType());
		values.put("content", message.getContent());
		values.put("title", message.getTitle());
		values.put("read", message.getRead());
		// With a null action type the itemaction_type key is left out of the values entirely, so
		// getValue() is only ever called on a real type.
		if (message.getItemaction().getType() != null) {
			values.put("itemaction_type", message.getItemaction().getType().getValue());
		}
		values.put("itemaction_uri", message.getItemaction().getUri());
		values.put("itemaction_params", message.getItemaction().getParams());
		return values;
	}
	
	/**
	 * Expects a cursor already on a row and opened with all nine COLUMNS, since getColumnIndex
	 * returns -1 for a column outside the projection.
	 */
	protected Message readMessage(Cursor cursor) {
		Message message = new Message();	
		Integer id = cursor.getInt(cursor.getColumnIndex("_ID"));
		String createTime = cursor.getString(cursor.getColumnIndex("create_time"));
		String type = cursor.getString(cursor.getColumnIndex("type"));
		String content = cursor.getString(cursor.getColumnIndex("content"));
		String title = cursor.getString(cursor.getColumnIndex("title"));
		String read = cursor.getString(cursor.getColumnIndex("read"));
		String itemactionType = cursor.getString(cursor.getColumnIndex("itemaction_type"));
		String itemactionUri = cursor.getString(cursor.getColumnIndex("itemaction_uri"));
		String itemactionParams = cursor.getString(cursor.getColumnIndex("itemaction_params"));
		ItemAction itemaction = new ItemAction();
		itemaction.setParams(itemactionParams);
		itemaction.setUri(itemactionUri);
		itemaction.setType(itemactionType);
		message.setItemaction(itemaction);
		message.setId(id);
		message.setCreateTime(createTime);
		message.setType(type);
		message.setContent(content);
		message.setTitle(title);
		message.setRead(read);
		return message;
	}

	@Override
	protected String[] getColumns() {
		return COLUMNS;
	}

	@Override
	ContentValues toContentValues(DbEntity entity) {
		return messageToValues((Message)entity);
	}

	@Override
	protected DbEntity fromCursor(Cursor cc) {
		return readMessage(cc);
	}
	
	/**
	 * A null type drops the filter and returns every message. Otherwise the type is quoted into
	 * the where text, so "news" gives type = "news". Rows come back with the highest _ID first.
	 */
	public synchronized List<Message> findByType(String type) {
		String where = null;
		if (type != null) {
			where = MessageFormat.format("{0} = \"{1}\"", "type", type);
		}
		String order = "_ID DESC";
		return findWhereOrdered(where, order);
	}

	private static final String[] COLUMNS = new String[]{"_ID", "create_time", "type", "content", "title", "read", "itemaction_type", "itemaction_uri", "itemaction_params"};
}
