/*
 * Holds one shared instance of each DAO in static fields and hands them out through static
 * getters. init must run before any getter is used, since each getter returns null until then.
 * Calling init again replaces every instance with a new one whose database name is taken from the
 * phone set at that moment.
 */
package io.cynoto.dao;

import android.content.Context;

/**
 * DAO管理类
 * 
 */
public class DaoManager {

	/** AppTaskDao */
	private static AppTaskDao appTaskDao;

	/** AppTaskTimingInfoDao */
	private static AppTaskTimingInfoDao timingInfoDao;

	/** TaskReportDao */
	private static TaskReportDao deviceInfoDao;

	/** MessageDao */
	private static MessageDao ROUTER_DAO;

	/** WifiUnitDao */
	private static WifiUnitDao WIFI_UNIT_DAO;

	/** MessageDisplayTypeDao */
	private static MessageDisplayTypeDao SESSION_DAO;
	
	/**
	 * 获取AppTaskDao
	 * 
	 * @return appTaskDao
	 */
	public static AppTaskDao getAppTaskDao() {
		return appTaskDao;
	}

	/**
	 * 初始化所有DAO
	 * 
	 * @param context
	 *            上下文
	 */
	public static void init(Context context) {
		// Each DAO is its own SQLiteOpenHelper over the same per-user file, so the six instances
		// share one schema.
		DaoManager.appTaskDao = new AppTaskDao(context);
		DaoManager.deviceInfoDao = new TaskReportDao(
				context);
		DaoManager.timingInfoDao = new AppTaskTimingInfoDao(
				context);
		DaoManager.WIFI_UNIT_DAO = new WifiUnitDao(context);
		DaoManager.ROUTER_DAO = new MessageDao(context);
		DaoManager.SESSION_DAO = new MessageDisplayTypeDao(
				context);
	}

	/**
	 * 获取AppTaskTimingInfoDao
	 * 
	 * @return timingInfoDao
	 */
	public static AppTaskTimingInfoDao getTimingInfoDao() {
		return DaoManager.timingInfoDao;
	}

	/**
	 * 获取WifiUnitDao
	 * 
	 * @return WIFI_UNIT_DAO
	 */
	public static WifiUnitDao getWifiUnitDao() {
		return DaoManager.WIFI_UNIT_DAO;
	}

	/**
	 * 获取TaskReportDao
	 * 
	 * @return deviceInfoDao
	 */
	public static TaskReportDao getDeviceInfoDao() {
		return DaoManager.deviceInfoDao;
	}

	/**
	 * 获取MessageDao
	 * 
	 * @return ROUTER_DAO
	 */
	public static MessageDao getRouterDao() {
		return DaoManager.ROUTER_DAO;
	}

	/**
	 * 获取MessageDisplayTypeDao
	 * 
	 * @return SESSION_DAO
	 */
	public static MessageDisplayTypeDao getSessionDao() {
		return DaoManager.SESSION_DAO;
	}
}
