/*
 * Wraps the splash-ad JSON, which holds an "ad" array of entries with "start_time" and "end_time"
 * strings, plus a "common" object. getCurrentAdData returns the first entry whose time window
 * contains the current time, falling back to "common". getFirstOkAdData returns the index of the
 * earliest-starting entry that has not yet ended. Both methods parse times the same way and skip
 * any entry whose times fail to parse.
 */
package io.cynoto.ui.activity;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Locale;

import io.cynoto.util.JsonUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 广告信息
 *
 */
public class AppLoaderData {

	private JSONObject mData = null;
	final LoadingActivity loadingActivity;

	public AppLoaderData(LoadingActivity loadingActivity, JSONObject data) {
		this.loadingActivity = loadingActivity;
		mData = data;
	}

	public JSONObject getData() {
		return mData;
	}
	
	public void setData(JSONObject data) {
		mData = data;
	}

	public JSONObject getCommonData() {
		return JsonUtils.getJsonObject(mData, "common");
	}

	/**
	 * Returns null when the data has no "ad" array.
	 */
	public JSONObject getAdDataAt(int index) {
		JSONArray array = JsonUtils.getJsonArray(mData, "ad");
		return array != null ? JsonUtils.getJsonObjectAt(array, index) : null;
	}

	public JSONObject getCurrentAdData() {
		JSONArray array = JsonUtils.getJsonArray(mData, "ad");
		JSONObject result = null;
		if (array != null) {
			Log.i("ADS_LENGTH", array.length() + "");
			for (int i = 0; i < array.length(); i++) {
				String startKey = "start_time";
				String endKey = "end_time";
				result = JsonUtils.getJsonObjectAt(array, i);
				String startTimeStamp = JsonUtils.optString(result,startKey);
				String endTimeStamp = JsonUtils.optString(result,endKey);
				
				try {
					
				        // Times are parsed as yyyy-MM-dd HH:mm:ss in the device's default time
				        // zone; an empty or malformed value throws, and the catch below moves on
				        // to the next entry.
				        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.CHINA);
				        long startTime = sdf.parse(startTimeStamp).getTime();
				        long endTime = sdf.parse(endTimeStamp).getTime();
				        //判断当前时间是介于两者之间
						long systemMillis = System.currentTimeMillis();
						// Both bounds are exclusive: with start 10:00 and end 12:00 the entry is
						// returned at 11:00 but not at exactly 10:00 or 12:00, and the first
						// matching entry in array order wins.
						if(systemMillis>startTime&&systemMillis<endTime){
							return result;
						}
				   
				} catch (Exception e) {

					e.printStackTrace();

				}
			}
		}
		// Reached when no entry's window contains the current time, or when there is no "ad"
		// array.
		result = getCommonData();
		return result;
	}

	/** 获取有效数据中的第一个广告数据 */
	public int getFirstOkAdData() {
		JSONArray array = JsonUtils.getJsonArray(mData, "ad");
		int result = 0;
		if (array != null) {
			// Zero means no candidate yet, so the first entry that has not ended always becomes
			// the starting minimum.
			long minStartTime = 0;
			for (int i = 0; i < array.length(); i++) {
				JSONObject ad = JsonUtils.getJsonObjectAt(array, i);
				String startKey = "start_time";
				String endKey = "end_time";
				String startTimeStamp = JsonUtils.optString(ad, startKey);
				String endTimeStamp = JsonUtils.optString(ad, endKey);
				
				try {
				        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.CHINA);
				        long startTime = sdf.parse(startTimeStamp).getTime();
				        long endTime = sdf.parse(endTimeStamp).getTime();
				        long systemMillis = System.currentTimeMillis();
				        // Ended entries are skipped; running and upcoming ones compete on start
				        // time. For example, [ended, starts 14:00, starts 09:00] gives index 2. If
				        // none qualify, 0 is returned, the same value as a real match at index 0.
				        if(systemMillis<endTime){
				        	if(minStartTime==0||startTime<minStartTime){
				        		minStartTime = startTime;
				        		result = i;
				        	}
				        }

				} catch (Exception e) {

					e.printStackTrace();

				}
			}
		}
		return result;
	}
}
