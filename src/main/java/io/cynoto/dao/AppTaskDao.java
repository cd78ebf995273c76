/*
 * Records app install and uninstall actions in the app_task table, with ActionRecord as the row
 * object. The findLatest methods return the newest record for a package by action type, status and
 * time. Queries are built as where text with MessageFormat and passed to the inherited
 * findWhereOrdered or findWhere, which return all matching rows. The findLatest methods sort by
 * _ID descending and keep only the first row. The class extends AbstractDao without a type
 * argument, so entities pass through it as DbEntity and are cast to ActionRecord.
 */
package io.cynoto.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import io.cynoto.task.ConfirmStatus;
import io.cynoto.task.InstallAction;
import io.cynoto.model.ActionRecord;
import io.cynoto.model.DbEntity;

import java.text.MessageFormat;
import java.util.List;

/**
 * 应用任务相关操作
 * 
 */
public class AppTaskDao extends AbstractDao {

	/** 所有列 */
	private static final String[] COLUMNS = new String[] { "_ID", "task_id",
			"resource_id", "category", "package_name", "op_time", "status",
			"create_time" };

	/**
	 * @param context
	 *            上下文
	 */
	public AppTaskDao(Context context) {
		super(context, "app_task");
	}

	/**
	 * 建表SQL语句
	 * 
	 * @return sql
	 */
	protected static String createTableSql() {
		// Static so the shared onCreate and onUpgrade can create this table from any DAO; IF NOT
		// EXISTS lets repeated runs pass.
		final StringBuilder sb = new StringBuilder();
		sb.append("CREATE TABLE IF NOT EXISTS ").append("app_task")
				.append("(").append("_ID").append(" INTEGER PRIMARY KEY")
				.append(" autoincrement,").append("task_id").append(" INTEGER,")
				.append("resource_id").append(" INTEGER,")
				.append("category").append(" TEXT,")
				.append("package_name").append(" TEXT,").append("op_time")
				.append(" INTEGER,").append("status").append(" TEXT,")
				.append("create_time").append(" TEXT").append(")");
		return sb.toString();
	}

	/**
	 * 根据ActionRecord生成ContentValues
	 * 
	 * @param record
	 *            动作记录
	 * @return cv
	 */
	protected ContentValues buildValues(ActionRecord record) {
		final ContentValues cv = new ContentValues();
		cv.put("task_id", record.getActionId());
		// The retry count is stored in the resource_id column and read back from it by
		// readAppTask.
		cv.put("resource_id", record.getRetryCount());
		cv.put("package_name", record.getPackageName());
		// Action and status are stored through toString, the same text the finder queries compare
		// against. A null action or status throws NullPointerException here.
		cv.put("category", record.getAction().toString());
		cv.put("op_time", record.getOpTime());
		cv.put("create_time", record.getCreateTime());
		cv.put("status", record.getStatus().toString());
		return cv;
	}

	/**
	 * 指定时间之后某软件最后一次指定类型某状态的记录
	 * 
	 * @param category
	 *            指定类型
	 * @param status
	 *            指定状态
	 * @param packageName
	 *            待查记录的packageName
	 * @param startTime
	 *            指定的起始时间
	 * @return 最后一条记录, 没有则返回null
	 */
	public synchronized ActionRecord findLatestByStatus(
			InstallAction category, ConfirmStatus status, String packageName,
			long startTime) {
		// 双引号转义, 防止SQL注入
		final String where = MessageFormat.format(
				"{0} = \"{1}\" and {2} > {3,number,#} and {4}=\"{5}\" "
						+ "and {6}=\"{7}\"", "package_name",
				String.valueOf(packageName).replace("\"", "\"\""), "op_time",
				startTime, "category", category.toString(), "status",
				status.toString());
		// With {3,number,#} the time prints with no grouping separators, so 1234567 stays 1234567;
		// double quotes in the package name are doubled. Ordering by _ID descending puts the last
		// inserted match first.
		final String order = "_ID DESC";
		final List<ActionRecord> records = this.findWhereOrdered(where, order);
		ActionRecord record;
		if (records != null && records.size() > 0) {
			record = records.get(0);
		} else {
			record = null;
		}
		return record;
	}

	/**
	 * 指定时间之后的某软件最后一次指定类型的记录
	 * 
	 * @param category
	 *            指定类型
	 * @param packageName
	 *            待查记录的packageName
	 * @param opTime
	 *            指定的起始时间
	 * @return 最后一条记录, 没有则返回null
	 */
	public synchronized ActionRecord findLatestByCategory(
			InstallAction category, String packageName, long opTime) {
		// 双引号转义, 防止SQL注入
		final String where = MessageFormat.format(
				"{0} = \"{1}\" and {2} > {3,number,#} and {4}=\"{5}\"",
				"package_name",
				String.valueOf(packageName).replace("\"", "\"\""), "op_time",
				opTime, "category", category.toString());
		// Same as findLatestByStatus without the status filter. For package com.a, time 1000 and
		// INSTALL, it returns the newest row with op_time above 1000 and that action, or null.
		final String order = "_ID DESC";
		final List<ActionRecord> records = this.findWhereOrdered(where, order);
		ActionRecord record;
		if (records != null && records.size() > 0) {
			record = records.get(0);
		} else {
			record = null;
		}
		return record;
	}

	/**
	 * 指定时间之后某软件最后一次安装的记录
	 * 
	 * @param packageName
	 *            待查记录的packageName
	 * @param startTime
	 *            指定的起始时间
	 * @return 最后一条记录, 没有则返回null
	 */
	public synchronized ActionRecord findLatestInstall(String packageName,
			long startTime) {
		// Only fixes the action to INSTALL; the start time is exclusive.
		return this.findLatestByCategory(InstallAction.INSTALL, packageName,
				startTime);
	}

	/**
	 * 从Cursor构建ActionRecord
	 */
	@Override
	protected DbEntity fromCursor(Cursor cursor) {
		return this.readAppTask(cursor);
	}

	/**
	 * 获取指定时间内执行的UNINSTALL中状态为WAIT的记录
	 * 
	 * @param endTime
	 *            指定的截至时间
	 * @return UNINSTALL中状态为WAIT的记录
	 */
	public synchronized List<ActionRecord> findWaitingUninstalls(long endTime) {
		// WAIT is passed as an object, so MessageFormat inserts its toString. op_time must be
		// strictly below endTime, and all matches are returned with no ordering.
		final String where = MessageFormat.format(
				"{0} = \"{1}\" and {2} < {3,number,#} and {4}=\"{5}\"",
				"status", ConfirmStatus.WAIT,
				"op_time", endTime, "category",
				InstallAction.UNINSTALL.toString());
		return this.findWhere(where);
	}

	/**
	 * 获取所有列
	 * 
	 * @return 列名数组
	 */
	@Override
	protected String[] getColumns() {
		return COLUMNS;
	}

	/**
	 * 转换为ContentValues, 委托给buildValues
	 * 
	 * @param entity
	 *            ActionRecord实体
	 * @return cv
	 */
	@Override
	protected ContentValues toContentValues(DbEntity entity) {
		return this.buildValues((ActionRecord) entity);
	}

	/**
	 * 从数据库取值构建ActionRecord
	 * 
	 * @param cursor
	 *            数据库记录
	 * @return actionRecord
	 */
	protected ActionRecord readAppTask(Cursor cursor) {
		ActionRecord actionRecord = new ActionRecord();
		// Column indexes are looked up by name, so the cursor must include these columns, as the
		// COLUMNS query does.
		Integer id = cursor.getInt(cursor.getColumnIndex("_ID"));
		Integer actionId = cursor.getInt(cursor.getColumnIndex("task_id"));
		Integer retryCount = cursor.getInt(cursor.getColumnIndex("resource_id"));
		String packageName = cursor.getString(cursor.getColumnIndex(
				"package_name"));
		String action = cursor.getString(cursor
				.getColumnIndex("category"));
		long opTime = cursor.getLong(cursor.getColumnIndex("op_time"));
		String createTime = cursor.getString(cursor
				.getColumnIndex("create_time"));
		String status = cursor.getString(cursor.getColumnIndex(
				"status"));
		actionRecord.setId(id);
		actionRecord.setActionId(actionId);
		actionRecord.setRetryCount(retryCount);
		actionRecord.setPackageName(packageName);
		actionRecord.setActionName(action);
		actionRecord.setOpTime(opTime);
		actionRecord.setStatusName(status);
		actionRecord.setCreateTime(createTime);
		return actionRecord;
	}

	/**
	 * 删除指定packageName的记录
	 * 
	 * @param packageName
	 *            指定的应用包名
	 */
	public synchronized void deleteByPackageName(String packageName) {
		// The package name goes through formatClause, so it is single-quoted with quotes doubled,
		// and every row for that package is deleted.
		deleteWhere("package_name", packageName);
	}
}
