/*
 * Generic SQLite data access for one table of a per-user database. Each subclass supplies its
 * table name, its column list, and the two mappings toContentValues and fromCursor; the base class
 * runs inserts, queries, updates and deletes with them. Each query and write method opens the
 * database through the helper and closes it before returning normally. All DAOs share one file,
 * and onCreate builds every table there, so whichever DAO opens the file first creates the whole
 * schema.
 */
package io.cynoto.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import io.cynoto.api.ApiCaller;
import io.cynoto.api.ApiType;
import io.cynoto.app.AppState;
import io.cynoto.constant.GuideTrigger;
import io.cynoto.model.DbEntity;
import io.cynoto.init.InitRegistry;
import io.cynoto.ui.activity.base.BaseActivity;
import io.cynoto.util.FileUtils;
import io.cynoto.util.LogUtils;
import io.cynoto.util.LogUtils2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Dao基类, 具体类加super()调用即可
 * 
 */
public abstract class AbstractDao<T extends DbEntity> extends SQLiteOpenHelper {

	/** 表名 */
	private String tableName;

	/** NULL */
	protected static final String NULL_VALUE = null;

	/**
	 * 使用数据库版本4
	 * 
	 * @param context
	 *            上下文
	 * @param tableName
	 *            表名
	 */
	public AbstractDao(Context context, String tableName) {
		// Fixes the schema version at 4. Opening a file stored at a lower version runs onUpgrade,
		// whose version-4 step clears app data and reruns the first-time guide.
		this(context, tableName, 4);
	}

	/**
	 * @param context
	 *            上下文
	 * @param tableName
	 *            表名
	 * @param version
	 *            数据库版本
	 */
	public AbstractDao(Context context, String tableName, int version) {
		// The file name is "cynoto_" plus the user's phone, read once here. A DAO built while a
		// different phone is set keeps pointing at that other file.
		super(context, "cynoto_"+AppState.getUserPhone(), null, version);
		this.tableName = tableName;
	}

	/**
	 * 拼接where sql语句段
	 * 
	 * @param key
	 *            列名
	 * @param o
	 *            值, Integer不加引号
	 * @param optype
	 *            , for example '>', '>=', '<', '<=', '!='
	 * @return where语句段
	 */
	private String formatCondition(String key, Object o, String optype) {
		// Only Integer values are written bare; everything else, Long included, is turned into
		// text and single-quoted, with each single quote doubled. Example: ("_ID", 7, "=") gives
		// _ID=7, ("name", "it's", "=") gives name='it''s', and a null value gives name='null'.
		if (o instanceof Integer) {
			return key + optype + o;
		} else {
			// 单引号转义, 防止SQL注入
			return key + optype + "'" + String.valueOf(o).replace("'", "''") + "'";
		}
	}

	/**
	 * 生成等量判定条件
	 * 
	 * @param key
	 *            列名
	 * @param o
	 *            值
	 * @return where语句段
	 */
	private String formatClause(String key, Object o) {
		// Equality form shared by deleteWhere, findFirst, update and findWhereEquals.
		return formatCondition(key, o, "=");
	}

	/**
	 * 保存实体
	 * 
	 * @param entity
	 *            要保存的实体
	 * @return 新记录的id, 失败返回-1
	 */
	public synchronized long save(T entity) {
		ContentValues values = this.toContentValues(entity);
		SQLiteDatabase database = this.getWritableDatabase();
		LogUtils2.logError("AbstractDAO.save, " + "values.toString: "
				+ values.toString());
		// Stays -1 when the insert fails, so the caller gets -1 and the entity's id is also set to
		// -1.
		long id = -1;
		try {
			// insertOrThrow raises SQLException on failure instead of returning -1. That lets the
			// catch send the stack trace to the error-report API, the log and a file.
			id = database.insertOrThrow(this.tableName, NULL_VALUE, values);
		} catch (android.database.SQLException e) {
			e.printStackTrace();
			LogUtils2.logErrorFoos("save.SQLException:" + e.getMessage());
			String trace = LogUtils.getStackTraceString(e);
			Map<String, Object> data = new HashMap<String,Object>(3);
			data.put("content", trace);
			ApiCaller.call(ApiType.TYPE_POST_ERROR_REPORT,data);
			LogUtils.logThrowable(e);
			FileUtils.logMessage(trace);
		} finally {
			database.close();
		}

		// The row id is narrowed to int, so ids above Integer.MAX_VALUE would wrap.
		entity.setId((int) id);
		
		return id;
	}

	/**
	 * 生成一个实体
	 * 
	 * @param cursor
	 *            数据库游标
	 * @return 实体
	 */
	protected abstract T fromCursor(Cursor cursor);

	/**
	 * 根据where字句查询返回结果
	 * 
	 * @param where
	 *            where字句
	 * @return 满足条件的结果
	 */
	protected List<T> findWhere(String where) {
		return this.findWhereOrdered(where, null);
	}

	/**
	 * 根据where字句和order字句返回结果
	 * 
	 * @param where
	 *            where字句
	 * @param order
	 *            order字句
	 * @return 满足条件的结果
	 */
	protected List<T> findWhereOrdered(String where, String order) {
		SQLiteDatabase database = this.getReadableDatabase();

		// The where text is used as-is with no bound arguments, so callers must build and escape
		// it themselves. A null where returns every row.
		Cursor cursor = database.query(this.tableName, this.getColumns(),
				where, null, null, null, order);

		List<T> entities;
		// No rows gives Collections.emptyList, which cannot be added to, so callers must not
		// modify the result.
		if (cursor.getCount() == 0) {
			entities = Collections.emptyList();
			cursor.close();
			database.close();
		} else {
			entities = new ArrayList<T>(cursor.getCount());
			while (cursor.moveToNext()) {
				T entity = this.fromCursor(cursor);
				entities.add(entity);
			}
			cursor.close();
			database.close();
		}
		return entities;
	}

	/**
	 * 根据id删除记录
	 * 
	 * @param id
	 *            记录id
	 */
	public synchronized void deleteById(Integer id) {
		// The Integer id is written bare, for example _ID=7.
		this.deleteWhere("_ID", id);
	}

	/**
	 * 根据条件删除记录
	 * 
	 * @param key
	 *            列名
	 * @param value
	 *            值
	 */
	public synchronized void deleteWhere(String key, Object value) {
		SQLiteDatabase database = this.getWritableDatabase();
		String clause = this.formatClause(key, value);

		database.delete(this.tableName, clause, null);
		database.close();
	}

	/**
	 * 保存多条记录
	 * 
	 * @param enties
	 *            要保存的实体
	 */
	public synchronized void saveAll(List<T> enties) {
		SQLiteDatabase database = this.getWritableDatabase();
		// All inserts share one transaction, so they are committed together or, when an exception
		// escapes the loop, rolled back together.
		database.beginTransaction();

		try {
			for (T entity : enties) {
				ContentValues values = this.toContentValues(entity);

				// insert returns -1 instead of throwing on a failed row, so that entity gets id -1
				// while the other rows still commit.
				Long id = database.insert(this.tableName, NULL_VALUE, values);
				entity.setId(id.intValue());
			}
			database.setTransactionSuccessful();
		} catch (Exception e) {
			// Ending without setTransactionSuccessful rolls back. The early return keeps the later
			// endTransaction from running a second time.
			database.endTransaction();
			database.close();
			LogUtils.logThrowable(e);
			return;
		}

		database.endTransaction();
		database.close();
	}

	/**
	 * 获取所有列
	 * 
	 * @return 列名数组
	 */
	protected abstract String[] getColumns();

	/**
	 * 转换为ContentValues
	 * 
	 * @param entity
	 *            实体
	 * @return ContentValues
	 */
	abstract ContentValues toContentValues(T entity);

	/**
	 * Reads only the first matching row and returns null when none match.
	 */
	protected T findFirst(String key, Object value) {
		SQLiteDatabase database = this.getReadableDatabase();
		String clause = this.formatClause(key, value);

		Cursor cursor = database.query(this.tableName, this.getColumns(),
				clause, null, null, null, null);

		T entity = null;
		if (cursor.moveToFirst()) {
			entity = this.fromCursor(cursor);
		}

		cursor.close();
		database.close();

		return entity;
	}

	/**
	 * 更新实体
	 * 
	 * @param entity
	 *            要更新的实体
	 * @return 更新的行数
	 */
	public synchronized int update(T entity) {
		ContentValues values = this.toContentValues(entity);

		SQLiteDatabase database = this.getWritableDatabase();
		// Matches on _ID using the entity's current id, so the entity must already carry the id of
		// a stored row. Every column from toContentValues is rewritten.
		int updateResult = database
				.update(this.tableName, values, this.formatClause("_ID", entity.getId()), null);
		database.close();
		return updateResult;
	}

	/**
	 * 根据等量条件查找
	 * 
	 * @param key
	 *            列名
	 * @param value
	 *            值
	 * @return 满足条件的结果
	 */
	protected List<T> findWhereEquals(String key, Object value) {
		String clause = this.formatClause(key, value);
		return this.findWhere(clause);
	}

	/**
	 * 创建所有表
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		// Runs only when the database file is first created, and creates all six tables at once so
		// every DAO sharing the file finds its table.
		LogUtils.printDebug("on create", "create begin " + this.tableName);
		db.execSQL(TaskReportDao.createTableSql());
		db.execSQL(AppTaskDao.createTableSql());
		db.execSQL(AppTaskTimingInfoDao.createTableSql());
		db.execSQL(WifiUnitDao.createTableSql());
		db.execSQL(MessageDisplayTypeDao
						.createTableSql());
		db.execSQL(MessageDao.createTableSql());
		LogUtils.printDebug("on create", "create end " + this.tableName);
	}

	/**
	 * 升级表结构
	 * 
	 * @param db
	 *            数据库
	 * @param oldVersion
	 *            旧版本
	 * @param newVersion
	 *            新版本
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		try{
			db.beginTransaction();
			// The branches are checked independently. From 1 to 4, the 1→2 branch is skipped, the
			// 1→3 branch creates four tables, and then the version-4 branch runs. From 2 to 4,
			// only the timing table is added first. From 3 to 4, only the version-4 branch runs.
			if (newVersion == 2 && oldVersion == 1) {
				// ver1->ver2 添加表结构信息
				db.execSQL(WifiUnitDao.createTableSql());
				db.execSQL(MessageDisplayTypeDao
						.createTableSql());
				db.execSQL(MessageDao.createTableSql());
			}
			if (newVersion >= 3 && oldVersion == 2) {
				db.execSQL(AppTaskTimingInfoDao.createTableSql());
			}
			if (newVersion >= 3 && oldVersion == 1) {
				// ver1->ver3 添加表结构信息
				db.execSQL(AppTaskTimingInfoDao.createTableSql());
				db.execSQL(WifiUnitDao.createTableSql());
				db.execSQL(MessageDisplayTypeDao
						.createTableSql());
				db.execSQL(MessageDao.createTableSql());
			}
			// This step runs no SQL on db: it clears stored data through the activity base class
			// and runs the first-time guide group.
			if (newVersion == 4) {
			    //清空所有数据，重新添加
			    BaseActivity.clearData();
			    //引导
			    InitRegistry.getGroup(GuideTrigger.FIRST_TIME).execute();
			}
			db.setTransactionSuccessful();
		}catch (android.database.SQLException e) {
			LogUtils2.logError("occurs error when call onUpgrade ---"
					 + e.toString());
			// On SQLException the method returns without marking success, and the finally block
			// ends the transaction, discarding the upgrade's table changes.
			return;
		}finally{
			db.endTransaction();
		}
		
	}
}
