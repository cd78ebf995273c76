/*
 * Stores Wi-Fi entries in the cynoto_wifiunit_list table, with WifiTask as the row object.
 * saveWifiUnit inserts an ssid and bssid, existsByBssid checks the bssid column, and readRow
 * rebuilds a WifiTask from a row. The table has only text columns and no _ID.
 */
package io.cynoto.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import io.cynoto.model.DbEntity;
import io.cynoto.net.check.WifiHelper;
import io.cynoto.net.check.WifiTask;

import java.util.List;
import java.util.Objects;

public class WifiUnitDao extends AbstractDao{

	/** 所有列 */
	private static final String[] COLUMNS = new String[] { "wifi_unit_ssid",
			"wifi_unit_bssid", "wifi_unit_is_cynoto", "wifi_unit_reserved_col_1",
			"wifi_unit_reserved_col_2", "wifi_unit_reserved_col_3" };

	public WifiUnitDao(Context context) {
		super(context, "cynoto_wifiunit_list");
	}
	
	/**
	 * 建表SQL语句
	 * 
	 * @return sql
	 */
	protected static String createTableSql() {
		// Every column is TEXT, including the is_cynoto flag that readRow compares to the string
		// true.
		final StringBuilder sb = new StringBuilder();
		sb.append("CREATE TABLE IF NOT EXISTS ").append("cynoto_wifiunit_list")
				.append("(")
				.append("wifi_unit_ssid").append(" TEXT,")
				.append("wifi_unit_bssid").append(" TEXT,")
				.append("wifi_unit_is_cynoto").append(" TEXT,")
				.append("wifi_unit_reserved_col_1")
						.append(" TEXT,")
				.append("wifi_unit_reserved_col_2")
						.append(" TEXT,")
				.append("wifi_unit_reserved_col_3")
						.append(" TEXT").append(")");
		return sb.toString();
	}

	/**
	 * 根据wifiUnit生成ContentValues
	 * 
	 * @param wifiTask
	 *            wifi单元
	 * @return cv
	 */
	protected ContentValues buildValues(WifiTask wifiTask) {
		final ContentValues cv = new ContentValues();
		// Three columns come from WifiTask getters; the three reserved columns are filled with
		// their own column names as text.
		cv.put("wifi_unit_ssid", wifiTask.getAvailableList());
		cv.put("wifi_unit_bssid", wifiTask.enableWifi());
		cv.put("wifi_unit_is_cynoto", wifiTask.getInstance());
		cv.put("wifi_unit_reserved_col_1", "wifi_unit_reserved_col_1");
		cv.put("wifi_unit_reserved_col_2", "wifi_unit_reserved_col_2");
		cv.put("wifi_unit_reserved_col_3", "wifi_unit_reserved_col_3");
		return cv;
	}

	/**
	 * 从数据库取值构建WifiUnit
	 * 
	 * @param cursor
	 *            数据库记录
	 * @return wifiUnit
	 */
	@Override
	protected DbEntity fromCursor(Cursor cursor) {
		return this.readRow(cursor);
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
	 * 根据WifiUnit生成ContentValues
	 * 
	 * @param entity
	 *            wifi单元实体
	 * @return cv
	 */
	@Override
	protected ContentValues toContentValues(DbEntity entity) {
		return this.buildValues((WifiTask) entity);
	}

	/**
	 * 根据行创建wifiUnit
	 * 
	 * @param cursor
	 *            数据库游标
	 * @return WifiUnit
	 */
	protected WifiTask readRow(Cursor cursor) {
		// WifiHelper.getInstance must be non-null here, or requireNonNull throws. The bssid column
		// is read into setPassword. A null is_cynoto value throws NullPointerException on equals,
		// while any text other than true gives false.
		WifiTask wifiTask = new WifiTask(Objects.requireNonNull(WifiHelper.getInstance()));
		wifiTask.setSsid(cursor.getString(cursor.getColumnIndex("wifi_unit_ssid")));
		wifiTask.setPassword(cursor.getString(cursor.getColumnIndex("wifi_unit_bssid")));
		wifiTask.setConnected(cursor.getString(cursor.getColumnIndex(
				"wifi_unit_is_cynoto")).equals("true"));
		return wifiTask;
	}

	/**
	 * 判断该wifi是否存在
	 * 
	 * @param ssid
	 *            ssid
	 * @param bssid
	 *            bssid
	 * @return 存在返回true, 不存在false
	 */
	public synchronized boolean existsByBssid(String ssid, String bssid) {
		// Matches on the bssid column through findFirst, which single-quotes the value, and
		// returns true when at least one row exists.
		final WifiTask wifiUnit = (WifiTask) this.findFirst("wifi_unit_bssid", bssid);
		return wifiUnit != null;
	}

	/**
	 * 获取所有wifiUnit, 目前总是返回null
	 * 
	 * @return null
	 */
	public synchronized List<WifiTask> getAllWifiUnits() {
		return null;
	}

	/**
	 * 保存WifiUnit
	 * 
	 * @param ssid
	 *            ssid
	 * @param bssid
	 *            bssid
	 */
	public synchronized void saveWifiUnit(String ssid, String bssid) {
		// Builds a WifiTask with the ssid and bssid and inserts it through save. There is no
		// existence check, so calling it twice adds two rows.
		WifiTask wifiTask = new WifiTask(Objects.requireNonNull(WifiHelper.getInstance()));
		wifiTask.setSsid(ssid);
		wifiTask.setPassword(bssid);
		this.save(wifiTask);
	}
}
