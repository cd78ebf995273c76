/*
 * Persists TaskReport records in task_report and reads them back, with AbstractDao calling
 * toContentValues, fromCursor and getColumns for its generic operations. Enum fields are stored as
 * text: the action as RecordType.getValue() and the status as EventKind.toString(). readTaskReport
 * turns them back into enums through setActionName and setStatusName. Two synchronized methods
 * work on the status column directly, one deleting rows and one listing them.
 */
package io.cynoto.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import io.cynoto.model.DbEntity;
import io.cynoto.model.TaskReport;
import io.cynoto.task.EventKind;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TaskReportDao extends AbstractDao {

	private static final String TABLE_NAME = "task_report";

	public TaskReportDao(Context context) {
		super(context, TABLE_NAME);
	}

	/**
	 * With autoincrement, SQLite assigns _ID values that keep rising and are not reused after
	 * deletes, so taskReportToValues never writes _ID.
	 */
	protected static String createTableSql() {
		StringBuilder create = new StringBuilder();
		create.append("CREATE TABLE IF NOT EXISTS ").append(TABLE_NAME).append("(")
		.append("_ID").append(" INTEGER PRIMARY KEY autoincrement,")
		.append("task_id").append(" INTEGER,")
		.append("data").append(" TEXT,")
		.append("action").append(" TEXT,")
		.append("package_name").append(" TEXT,")
		.append("op_time").append(" TEXT,")
		.append("error_count").append(" INTEGER,")
		.append("error_msg").append(" TEXT,")
		.append("status").append(" TEXT,")
		.append("create_time").append(" TEXT")
		.append(")");
		return create.toString();
	}

	/**
	 * getAction() and getStatus() must be non-null, because both are dereferenced. op_time is put
	 * as a long into a TEXT column and read back later with getLong.
	 */
	protected ContentValues taskReportToValues(TaskReport report) {
		ContentValues values = new ContentValues();
		values.put("task_id", report.getTaskId());
		values.put("data", report.getData());
		values.put("package_name", report.getPackageName());
		values.put("action", report.getAction().getValue());
		values.put("op_time", report.getOpTime());
		values.put("error_count", report.getErrorCount());
		values.put("error_msg", report.getErrorMsg());
		values.put("create_time", report.getCreateTime());
		values.put("status", report.getStatus().toString());
		return values;
	}
	
	/**
	 * Deletes, rather than edits, every row whose status equals target.toString(), through the
	 * base class's deleteWhere.
	 */
	public synchronized void updateStatus(EventKind target) {
		deleteWhere("status", (Object) target.toString());
	}
	
	/**
	 * Sorting by _ID ascending returns reports in insertion order. The database is closed on both
	 * exits, including the null-cursor case that returns an empty list.
	 */
	public synchronized List<TaskReport> findByStatus(EventKind target) {
		SQLiteDatabase db = getReadableDatabase();
		final String where = "status='" + target.toString() + "'";
		Cursor cursor = db.query(TABLE_NAME, COLUMNS,
				where, null, null, null, "_ID");

		if (cursor == null) {
			db.close();
			return Collections.emptyList();
		}

		// moveToNext starts before the first row, so an empty cursor leaves the list empty.
		List<TaskReport> result = new ArrayList<TaskReport>(cursor.getCount());
		while (cursor.moveToNext()) {
			result.add(readTaskReport(cursor));
		}
		cursor.close();
		db.close();
		return result;
	}

	/**
	 * Status is read back through EventKind.valueOf, so a stored value only converts while
	 * EventKind.toString() yields the constant name.
	 */
	protected TaskReport readTaskReport(Cursor cursor) {
		TaskReport report = new TaskReport();
		Integer id = cursor.getInt(cursor.getColumnIndex("_ID"));
		Integer taskId = cursor.getInt(cursor.getColumnIndex("task_id"));
		String data = cursor.getString(cursor.getColumnIndex("data"));
		String packageName = cursor.getString(cursor.getColumnIndex("package_name"));
		long opTime = cursor.getLong(cursor.getColumnIndex("op_time"));
		String createTime = cursor.getString(cursor.getColumnIndex("create_time"));
		String status = cursor.getString(cursor.getColumnIndex("status"));
		String errorMsg = cursor.getString(cursor.getColumnIndex("error_msg"));
		Integer errorCount = cursor.getInt(cursor.getColumnIndex("error_count"));
		String action = cursor.getString(cursor.getColumnIndex("action"));
		report.setId(id);
		report.setTaskId(taskId);
		report.setData(data);
		report.setActionName(action);
		report.setPackageName(packageName);
		report.setOpTime(opTime);
		report.setStatusName(status);
		report.setCreateTime(createTime);
		report.setErrorCount(errorCount);
		report.setErrorMsg(errorMsg);
		return report;
	}

	@Override
	protected String[] getColumns() {
		return COLUMNS;
	}

	@Override
	protected ContentValues toContentValues(DbEntity entity) {
		return taskReportToValues((TaskReport) entity);
	}

	@Override
	protected DbEntity fromCursor(Cursor cc) {
		return readTaskReport(cc);
	}
	
	private static final String[] COLUMNS = new String[]{"_ID", "task_id", "action", "package_name", "op_time", "data", "status", "error_count", "error_msg", "create_time"};

}
