/*
 * Stores per-task, per-phase timing rows in app_task_timing_info, using TrafficStats as the row
 * object. Its fields map to columns as follows: successCount holds task_id, failCount
 * task_phase_index, retryCount total_time, bytes start_time, attempts run_time, latency pause_time
 * and name complete_time. The table has no _ID column, so rows are found by task_id, phase and
 * start_time instead. Most phase queries first call getLatestPhaseIndex, then read that phase's
 * rows to sum run_time or take total_time.
 */
package io.cynoto.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import io.cynoto.model.DbEntity;
import io.cynoto.model.TrafficStats;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 应用任务计时信息相关操作
 * 
 */
public class AppTaskTimingInfoDao extends AbstractDao {

	/** 所有列 */
	private static final String[] COLUMNS = new String[] { "task_id",
			"task_phase_index", "total_time", "start_time", "run_time",
			"pause_time", "complete_time" };

	/**
	 * @param context
	 *            上下文
	 */
	public AppTaskTimingInfoDao(Context context) {
		super(context, "app_task_timing_info");
	}

	/**
	 * 建表语句
	 * 
	 * @return sql
	 */
	protected static String createTableSql() {
		// start_time and pause_time are BIGINT to hold long values; complete_time is text.
		final StringBuilder sb = new StringBuilder();
		sb.append("CREATE TABLE IF NOT EXISTS ")
				.append("app_task_timing_info").append("(")
				.append("task_id").append(" INTEGER,")
				.append("task_phase_index").append(" INTEGER,")
				.append("total_time").append(" INTEGER,")
				.append("start_time").append(" BIGINT,").append("run_time")
				.append(" INTEGER,").append("pause_time").append(" BIGINT,")
				.append("complete_time").append(" TEXT").append(")");
		return sb.toString();
	}

	/**
	 * 获取最新的taskPhaseIndex
	 * 
	 * @param taskId
	 *            任务id
	 * @return 最新taskPhaseIndex, 没有记录返回-1
	 */
	public synchronized int getLatestPhaseIndex(int taskId) {
		// Formats as task_id = 42 with no grouping separators. Rows are sorted by phase
		// descending, so the first row's failCount is the highest phase; for example, phases 0, 1
		// and 2 give 2.
		final String where = MessageFormat.format("{0} = {1,number,#}",
				"task_id", taskId);
		final String order = "task_phase_index DESC";
		final List<TrafficStats> timingInfos = this.findWhereOrdered(where,
				order);
		int latestPhaseIndex;
		if (timingInfos.size() > 0) {
			latestPhaseIndex = timingInfos.get(0).getFailCount();
		} else {
			latestPhaseIndex = -1;
		}
		return latestPhaseIndex;
	}

	/**
	 * 获取指定 任务 指定阶段 的累计运行时间
	 * 
	 * @param taskId
	 *            指定 任务 id
	 * @param phaseIndex
	 *            指定阶段
	 * @return 累计运行时间
	 */
	public synchronized int sumRuntimeForPhase(int taskId, int phaseIndex) {
		int totalRuntime = 0;
		int latestPhaseIndex = this.getLatestPhaseIndex(taskId);
		// Skips the query when the phase is beyond the latest stored one. So it returns 0 for
		// phase 3 when the latest is 2, and for any phase from 0 up when the task has no rows
		// (latest -1).
		if (phaseIndex <= latestPhaseIndex) {
			// taskId and phaseIndex are turned into strings first, so MessageFormat prints them
			// without locale grouping, for example 12345 rather than 12,345.
			final String where = MessageFormat.format(
					"{0} = {1} and {2} = {3}",
					"task_id",
					taskId + "",
					"task_phase_index",
					phaseIndex + "");
			Log.e("AppTaskTimingInfoDAO",
					"getSumRuntimeForCurrentPhaseOfTask, taskId: " + taskId
							+ " phaseIndex: " + phaseIndex);
			final List<TrafficStats> appTaskTimingInfos = this
					.findWhere(where);
			Log.e("AppTaskTimingInfoDAO",
					"appTaskTimingInfos.size(): " + appTaskTimingInfos.size());

			for (TrafficStats appTaskTimingInfo : appTaskTimingInfos) {
				Log.e("AppTaskTimingInfoDAO", "totalRuntime: " + totalRuntime);
				// Sums run_time over every row of the phase; for example, rows of 30, 45 and 25
				// give 100. The int total can overflow on very large sums.
				totalRuntime += appTaskTimingInfo.getAttempts();
			}
			Log.e("AppTaskTimingInfoDAO",
					"getSumRuntimeForCurrentPhaseOfTask, taskId: " + taskId
							+ " phaseIndex: " + phaseIndex);
		}
		return totalRuntime;
	}

	/**
	 * 根据appTaskTimingInfo生成ContentValues
	 * 
	 * @param appTaskTimingInfo
	 *            appTask计时信息
	 * @return cv
	 */
	public ContentValues buildValues(TrafficStats appTaskTimingInfo) {
		final ContentValues cv = new ContentValues();
		// Writes the full row from the TrafficStats fields, using the same mapping readRow reads
		// back.
		cv.put("task_id", appTaskTimingInfo.getSuccessCount());
		cv.put("task_phase_index", appTaskTimingInfo.getFailCount());
		cv.put("total_time", appTaskTimingInfo.getRetryCount());
		cv.put("start_time", appTaskTimingInfo.getBytes());
		cv.put("run_time", appTaskTimingInfo.getAttempts());
		cv.put("pause_time", appTaskTimingInfo.getLatency());
		cv.put("complete_time", appTaskTimingInfo.getName());
		return cv;
	}

	/**
	 * 根据开始时间查找计时记录
	 * 
	 * @param taskId
	 *            期望的任务id
	 * @param startTime
	 *            开始时间
	 * @return 计时记录, 没有则返回null
	 */
	public synchronized TrafficStats findByStartTime(int taskId, long startTime) {
		TrafficStats appTaskTimingInfo = null;
		// Looks up by start_time alone, a long, which formatClause single-quotes, then checks the
		// task id on the result.
		final List<TrafficStats> appTaskTimingInfos = this.findWhereEquals(
				"start_time", startTime);
		// Exactly one row with the same task id is returned, and no rows gives null. Two or more
		// rows, or one row whose task id differs (asked for 5, found 7), throws RuntimeException.
		if (appTaskTimingInfos.size() == 1 && taskId == appTaskTimingInfos.get(0).getSuccessCount()) {
			appTaskTimingInfo = appTaskTimingInfos.get(0);
		} else {
			if (appTaskTimingInfos.size() == 0) {

			} else {
				if (appTaskTimingInfos.size() > 1) {
					throw new RuntimeException(
							"AppTaskTimingInfo more than expected!");
				} else {
					throw new RuntimeException(
							"The task id of the returned AppTaskTimingInfo is not right");
				}
			}
		}
		return appTaskTimingInfo;
	}

	/**
	 * 从Cursor构建计时记录
	 */
	@Override
	protected DbEntity fromCursor(Cursor cursor) {
		return this.readRow(cursor);
	}

	/**
	 * 获取所有列
	 * 
	 * @return 列名数组
	 **/
	@Override
	protected String[] getColumns() {
		return COLUMNS;
	}

	/**
	 * 获取指定taskId, 当前阶段的总时间
	 * 
	 * @param taskId
	 *            指定的任务id
	 * @return 总时间
	 */
	public synchronized int getTotalTimeForCurrentPhase(int taskId) {
		int totalTime = 0;
		int latestPhaseIndex = this.getLatestPhaseIndex(taskId);
		Log.e("AppTaskTimingInfoDAO", "getTotalTimeForCurrentPhaseOfTask, "
				+ "taskId: " + taskId + " phaseIndex: " + latestPhaseIndex);
		// Only runs when the task has rows. It returns total_time from the first row of the latest
		// phase whose total_time is positive, or 0 when there is none.
		if (latestPhaseIndex > -1) {
			final String where = MessageFormat.format(
					"{0} = {1} and {2} = {3} and {4} > {5}",
					"task_id", taskId + "",
					"task_phase_index", latestPhaseIndex + "",
					"total_time", 0);
			final List<TrafficStats> appTaskTimingInfos = this
					.findWhere(where);
			Log.e("AppTaskTimingInfoDAO",
					"getTotalTimeForCurrentPhaseOfTask, "
							+ "appTaskTimingInfos.size(): "
							+ appTaskTimingInfos.size());
			if (appTaskTimingInfos.size() > 0) {
				totalTime = appTaskTimingInfos.get(0).getRetryCount();
			}
		}
		return totalTime;
	}

	/**
	 * 更新记录信息
	 * 
	 * @param appTaskTimingInfo
	 *            (更新)所需记录信息
	 * @return 更新的行数, 未更新返回0
	 */
	public synchronized int updateInfo(TrafficStats appTaskTimingInfo) {
		// Updates only when exactly one stored row shares the start_time and its task id matches;
		// otherwise returns 0 without writing.
		int result;
		final List<TrafficStats> appTaskTimingInfos = this.findWhereEquals(
				"start_time", appTaskTimingInfo.getBytes());
		if (appTaskTimingInfos.size() == 1
				&& appTaskTimingInfo.getSuccessCount() == appTaskTimingInfos.get(0).getSuccessCount()) {
			final ContentValues cv = this.buildValues(appTaskTimingInfo);
			final SQLiteDatabase database = this.getWritableDatabase();
			// The where uses the long start_time unquoted, and every column, task_id included, is
			// overwritten from buildValues.
			result = database.update("app_task_timing_info", cv,
					"start_time" + "=" + appTaskTimingInfo.getBytes(), null);
			database.close();
		} else {
			result = 0;
		}
		return result;
	}

	/**
	 * 转换为ContentValues, 委托给buildValues
	 * 
	 * @param entity
	 *            计时记录实体
	 * @return cv
	 */
	@Override
	protected ContentValues toContentValues(DbEntity entity) {
		return this.buildValues((TrafficStats) entity);
	}

	/**
	 * 从数据库中取值构建AppTaskTimingInfo
	 * 
	 * @param cursor
	 *            数据库游标
	 * @return appTaskTimingInfo
	 */
	protected TrafficStats readRow(Cursor cursor) {
		TrafficStats appTaskTimingInfo = new TrafficStats();
		// Each column is read by name into the TrafficStats field that buildValues takes it from,
		// so the two mappings must change together.
		Integer taskId = cursor.getInt(cursor.getColumnIndex("task_id"));
		Integer taskPhaseIndex = cursor.getInt(cursor.getColumnIndex(
				"task_phase_index"));
		Integer totalTime = cursor.getInt(cursor.getColumnIndex("total_time"));
		Long startTime = cursor.getLong(cursor.getColumnIndex("start_time"));
		Integer runtime = cursor.getInt(cursor.getColumnIndex("run_time"));
		Long pauseTime = cursor.getLong(cursor.getColumnIndex("pause_time"));
		String completeTime = cursor
				.getString(cursor.getColumnIndex("complete_time"));
		appTaskTimingInfo.setSuccessCount(taskId);
		appTaskTimingInfo.setFailCount(taskPhaseIndex);
		appTaskTimingInfo.setRetryCount(totalTime);
		appTaskTimingInfo.setBytes(startTime);
		appTaskTimingInfo.setAttempts(runtime);
		appTaskTimingInfo.setLatency(pauseTime);
		appTaskTimingInfo.setName(completeTime);
		return appTaskTimingInfo;
	}

	/**
	 * 保存多条记录
	 * 
	 * @param timingInfos
	 *            要保存的记录
	 */
	public synchronized void saveTimingInfos(List<TrafficStats> timingInfos) {
		// Inserts all rows in one transaction through saveAll, which sets each object's id to the
		// SQLite row id returned by insert.
		this.saveAll(timingInfos);
	}

	/**
	 * 获取指定 任务 当前阶段的累计运行时间
	 * 
	 * @param taskId
	 *            指定 任务 id
	 * @return 累计运行时间
	 */
	public synchronized int sumRuntimeForCurrentPhase(int taskId) {
		int totalRuntime = 0;
		// Unlike sumRuntimeForPhase, there is no guard here: a task with no rows yields phase -1,
		// the query finds nothing, and 0 is returned.
		int latestPhaseIndex = this.getLatestPhaseIndex(taskId);
		final String where = MessageFormat.format(
				"{0} = {1} and {2} = {3}", "task_id", taskId + "",
				"task_phase_index", latestPhaseIndex + "");
		Log.e("AppTaskTimingInfoDAO",
				"getSumRuntimeForCurrentPhaseOfTask, taskId: " + taskId
						+ " phaseIndex: " + latestPhaseIndex);
		final List<TrafficStats> appTaskTimingInfos = this
				.findWhere(where);
		Log.e("AppTaskTimingInfoDAO",
				"appTaskTimingInfos.size(): " + appTaskTimingInfos.size());
		for (TrafficStats appTaskTimingInfo : appTaskTimingInfos) {
			Log.e("AppTaskTimingInfoDAO", "totalRuntime: " + totalRuntime);
			totalRuntime += appTaskTimingInfo.getAttempts();
		}
		Log.e("AppTaskTimingInfoDAO",
				"getSumRuntimeForCurrentPhaseOfTask, taskId: " + taskId
						+ " phaseIndex: " + latestPhaseIndex);
		return totalRuntime;
	}

	/**
	 * 获取所有计时记录的taskId
	 * 
	 * @return 所有计时记录的taskId
	 */
	public synchronized List<Integer> getAllTaskIds() {
		final SQLiteDatabase database = this.getWritableDatabase();
		// Grouping by task_id returns one row per distinct task id.
		final Cursor cursor = database.query("app_task_timing_info",
				new String[] { "task_id" }, null, null, "task_id", null, null);
		final List<Integer> taskIds = new ArrayList<Integer>(
				cursor.getCount());
		while (cursor.moveToNext()) {
			Log.e("AppTaskTimingInfoDAO",
					"getAllTaskIdsSaved, taskId: "
							+ cursor.getInt(cursor.getColumnIndex("task_id")));
			taskIds.add(cursor.getInt(cursor.getColumnIndex("task_id")));
		}
		cursor.close();
		database.close();
		return taskIds;
	}

	/**
	 * 删除指定taskId的记录
	 * 
	 * @param taskIds
	 *            要删除的taskId
	 */
	public synchronized void deleteTaskIds(List<Integer> taskIds) {
		final SQLiteDatabase database = this.getWritableDatabase();
		// Deletes one task id at a time over a single open database; an empty list only opens and
		// closes it.
		for (Integer taskId : taskIds) {
			database.delete("app_task_timing_info", "task_id" + "="
					+ taskId, null);
		}
		database.close();
	}

	/**
	 * 删除指定taskId的记录
	 * 
	 * @param taskId
	 *            指定taskId
	 */
	public synchronized void deleteByTaskId(int taskId) {
		// The int is boxed to Integer, so the clause is written bare, for example task_id=5.
		this.deleteWhere("task_id", taskId);
	}
}
