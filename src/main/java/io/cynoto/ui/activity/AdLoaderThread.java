/*
 * Runs in the background to update the cached ad data with the latest loader data, so the next
 * launch can use the new ads. It reads the "common" object and two consecutive ad entries from
 * appData. It merges each into the matching place in cachedData's JSON, drops expired cached ads
 * and deletes their files. It saves the result to the "loaderData" preference and starts a
 * download of each entry's media file. AdFileLoadCallback later writes the downloaded file's path
 * into the same JSON and saves it again.
 */
package io.cynoto.ui.activity;

import android.annotation.SuppressLint;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import io.cynoto.ui.view.CacheDirectory;
import io.cynoto.util.FileUtils2;
import io.cynoto.util.JsonUtils;
import io.cynoto.util.PrefsStore;

class AdLoaderThread extends Thread {

	/**
	 * Fresh loader data to merge from; when it is null, run does nothing.
	 */
	private AppLoaderData appData = null;
	/**
	 * Previously cached loader data to merge into; run replaces it with an empty one when it is
	 * null or has no JSON.
	 */
	private AppLoaderData cachedData = null;
	final LoadingActivity loadingActivity;

	AdLoaderThread(LoadingActivity loadingActivity) {
		this.loadingActivity = loadingActivity;
	}

	public AdLoaderThread setAppData(AppLoaderData appData) {
		this.appData = appData;
		return this;
	}

	public AdLoaderThread setCachedData(AppLoaderData cachedData) {
		this.cachedData = cachedData;
		return this;
	}

	/**
	 * The callback gets the item to update and the whole cache JSON to save, so the saved
	 * preference holds the new local path once the file arrives.
	 */
	private void downloadAd(final String key, String url, final JSONObject data, final JSONObject item) {
		FileUtils2.loadFileInDir(CacheDirectory.getCacheDir(), url,new AdFileLoadCallback(
				AdLoaderThread.this,item,key,data));
	}

	/**
	 * Merges one incoming item into the cache under key. "common" is one object updated in place,
	 * and any other key is an array of ads.
	 */
	@SuppressLint("NewApi")
	private void processAdItem(String key, JSONObject item) {
		if (item == null) {
			return;
		}
		// Works on cachedData's JSON directly, so every putValue below changes the object that
		// gets saved.
		JSONObject data = cachedData.getData();
		JSONObject targetItem = null;
		if ("common".equalsIgnoreCase(key)) {
			targetItem = JsonUtils.getJsonObject(data, key);
		} else {
			JSONArray array = JsonUtils.getJsonArray(data, key);
			JSONArray finalArray = new JSONArray();
			// The array is walked from the end, so kept items are reversed: unexpired [A, B, C]
			// becomes [C, B, A].
			for (int i = array.length() - 1; i >= 0; i--) {
				JSONObject obj = JsonUtils.getJsonObjectAt(array, i);

				String endTime = JsonUtils.optString(obj, "end_time");
				// end_time must be in the form yyyy-MM-dd HH:mm:ss, for example 2000-01-01
				// 12:00:00. A missing or badly formed value throws, and that ad is then dropped
				// from the array without its files being deleted.
				SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
						Locale.CHINA);
				try {
					Date date = df.parse(endTime);
					// An ad whose end time has passed is left out of the new array, and its url,
					// gif and video files are deleted if they exist.
					if (date.getTime() < System.currentTimeMillis()) {
						// 广告已经过期
						try {
							// 删除过期广告文件
							String url_filename = JsonUtils.optString(obj, "url");
							String gif_filename = JsonUtils.optString(obj, "gif");
							String video_filename = JsonUtils.optString(obj,"video");
							if (!"".equalsIgnoreCase(url_filename)&& FileUtils2.fileExists(url_filename)) {
								FileUtils2.deleteFileAtPath(url_filename);
							}
							if (!"".equalsIgnoreCase(gif_filename)&& FileUtils2.fileExists(gif_filename)) {
								FileUtils2.deleteFileAtPath(gif_filename);
							}
							if (!"".equalsIgnoreCase(video_filename)&& FileUtils2.fileExists(video_filename)) {
								FileUtils2.deleteFileAtPath(video_filename);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					} else {
						finalArray.put(obj);
						// A cached ad is reused only when its id matches the incoming id and that
						// id is not 0, so items with no id always get a new entry.
						if (JsonUtils.getIntOrZero(obj, "id") == JsonUtils.getIntOrZero(item, "id")&& JsonUtils.getIntOrZero(item, "id") != 0) {
							targetItem = obj;
						}
					}

				} catch (Exception e) {
					Log.e("parse endTime", e.getMessage());
				}
			}
			// When no cached ad matches, an empty entry is added to the end of the array and
			// filled in below.
			if (null == targetItem) {
				targetItem = new JSONObject();
				finalArray.put(targetItem);
			}
			JsonUtils.putValue(data, key, finalArray);
		}

		String desc = JsonUtils.optString(item, "desc");
		String desc_color = JsonUtils.optString(item, "desc_color");
		// show_time falls back to 2000 when the incoming item lacks it.
		int show_time = JsonUtils.optInt(item, "show_time", 2000);
		String start_time = JsonUtils.optString(item, "start_time");
		String end_time = JsonUtils.optString(item, "end_time");
		JsonUtils.putValue(targetItem, "desc", desc);
		JsonUtils.putValue(targetItem, "desc_color", desc_color);
		JsonUtils.putValue(targetItem, "show_time", show_time);
		JsonUtils.putValue(targetItem, "start_time", start_time);
		JsonUtils.putValue(targetItem, "end_time", end_time);
		JsonUtils.putValue(targetItem, "id", JsonUtils.optInt(item, "id", 0));
		// 这里是一个本地化
		PrefsStore.putStringPref("loaderData", data.toString());
		String url = JsonUtils.optString(item, "url");
		String gif = JsonUtils.optString(item, "gif");
		String video = JsonUtils.optString(item, "video");
		// Only one media file is fetched, the first non-empty one in the order url, gif, video,
		// and its path is stored under that same key.
		if (!"".equalsIgnoreCase(url)) {
			downloadAd("url", url, data, targetItem);
		} else if (!"".equalsIgnoreCase(gif)) {
			downloadAd("gif", gif, data, targetItem);
		} else if (!"".equalsIgnoreCase(video)) {
			downloadAd("video", video, data, targetItem);
		}
	}

	@Override
	public void run() {

		if (appData != null) {
			JSONObject appLoaderData = appData.getData();

			// The first usable ad and the one after it are both cached, so at most two ads are
			// stored in each run.
			int firstOkAdPosition = appData.getFirstOkAdData();
			JSONObject adData1 = appData.getAdDataAt(firstOkAdPosition);
			JSONObject adData2 = appData.getAdDataAt(firstOkAdPosition + 1);

			// 再缓存图片，下次启动
			JSONObject common = JsonUtils.getJsonObject(appLoaderData, "common");

			JSONObject cache = null;
			if (cachedData != null) {
				cache = cachedData.getData();
			}

			// With no usable cache, a new empty one is created and kept in cachedData for
			// processAdItem to fill.
			if (cache == null) {
				cache = new JSONObject();
				cachedData = new AppLoaderData(loadingActivity,cache);
			}

			// Both containers are created if missing, so processAdItem always finds a "common"
			// object and an "ad" array.
			if (JsonUtils.getJsonObject(cache, "common") == null) {
				JsonUtils.putValue(cache, "common", new JSONObject());
			}
			if (JsonUtils.getJsonArray(cache, "ad") == null) {
				JsonUtils.putValue(cache, "ad", new JSONArray());
			}
			
			// 缓存common
			processAdItem("common", common);
			// 缓存Ad
			processAdItem("ad", adData1);
			// Both ads go through the same "ad" array, so the second call sees the array as the
			// first call left it.
			processAdItem("ad", adData2);
		}
	}

}
