/*
 * Buffers usage statistics in memory until they are sent as one JSON payload. addStatis parses a
 * JSON message body into the bean class registered for its action and appends it to that action's
 * list. addAppStatis keeps only installed non-system packages that are not in AppState's known
 * list. shouldFlush tells callers when to send, and toJson serializes every buffer under a fixed
 * key and then empties them all, so a record is sent in the next payload and then dropped.
 */
package io.cynoto.manager;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.google.gson.Gson;

import io.cynoto.CynoToApp;
import io.cynoto.app.AppState;
import io.cynoto.bean.AdViewStatis;
import io.cynoto.bean.AppStatis;
import io.cynoto.bean.statistical.ApiStatis;
import io.cynoto.bean.statistical.ClickStatis;
import io.cynoto.bean.statistical.Download;
import io.cynoto.bean.statistical.ImageShowStatis;
import io.cynoto.bean.statistical.TestNetInfo;
import io.cynoto.message.StatisAction;
import io.cynoto.third.gson.Builder;
import io.cynoto.util.LogUtils;
import io.cynoto.util.LogUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public enum StatisticalManager {
	instance;

	/**
	 * Maps each accepted action to its Gson target class, and the class for each key must match
	 * the cast in addStatis's switch.
	 */
	private static Map<StatisAction, Class<?>> classByType = new HashMap<StatisAction, Class<?>>();

	static {
		classByType.put(StatisAction.CLICK, ClickStatis.class);
		classByType.put(StatisAction.DOWNLOAD, Download.class);
		classByType.put(StatisAction.API, ApiStatis.class);
		classByType.put(StatisAction.IMAGE, ImageShowStatis.class);
		classByType.put(StatisAction.NETINFO, TestNetInfo.class);
		classByType.put(StatisAction.ADVIEW, AdViewStatis.class);
	}

	private List<Download> downloads = new ArrayList<Download>();
	private List<ApiStatis> apiStats = new ArrayList<ApiStatis>();
	private List<ClickStatis> clickStats = new ArrayList<ClickStatis>();
	private List<AppStatis> appStats = new ArrayList<AppStatis>();
	private List<ImageShowStatis> imageStats = new ArrayList<ImageShowStatis>();
	private List<TestNetInfo> netInfos = new ArrayList<TestNetInfo>();
	private List<AdViewStatis> adViewStats = new ArrayList<AdViewStatis>();

	/**
	 * Start of the current buffering window; reset moves it to now, and shouldFlush measures
	 * elapsed time from it.
	 */
	long lastFlushTime = System.currentTimeMillis();

	private final Gson gson = Builder.DEFAULT.getDefaultInstance();

	public void addStatis(StatisAction action, String msgBody) {
		Class<?> clazz = classByType.get(action);
		// Actions with no entry in classByType skip parsing, so their message is dropped.
		if (clazz != null) {
			Object obj = gson.fromJson(msgBody, clazz);
			LogUtils.logError(action + ", " + obj.toString());
			switch (action) {
			case API:
				apiStats.add((ApiStatis) (obj));
				break;
			case DOWNLOAD:
				downloads.add((Download) (obj));
				break;
			case CLICK:
				clickStats.add((ClickStatis) obj);
				break;
			case IMAGE:
				imageStats.add((ImageShowStatis) obj);
				break;
			case NETINFO:
				netInfos.add((TestNetInfo) obj);
				break;
			case ADVIEW:
				adViewStats.add((AdViewStatis) obj);
				break;
			}
		}
	}

	public void addAppStatis(AppStatis appStatis) {
		try {
			String packageName = appStatis.getPackageName();
			// packages already in the known list are not recorded
			for (String str_packageName : AppState.stringList) {
				if (!TextUtils.isEmpty(str_packageName)
						&& str_packageName.equals(packageName)) {
					return;
				}
			}
			// A package that is not installed throws NameNotFoundException, which is logged, and
			// the record is dropped.
			if (isUserApp(CynoToApp
					.getAppContext()
					.getPackageManager()
					.getPackageInfo(packageName,
							PackageManager.GET_PERMISSIONS))) {
				appStats.add(appStatis);
			}
		} catch (PackageManager.NameNotFoundException e) {
			LogUtils2.logError("StatisticalManager e = " + e.toString());
		}
	}

	/**
	 * True when api, download and image records together reach 10 (for example 4+3+3), or when
	 * more than 30 minutes (1,800,000 ms) have passed since the last reset. Click, app, net info
	 * and ad view records never count toward the 10.
	 */
	public boolean shouldFlush() {
		return (apiStats.size() + downloads.size() + imageStats.size()) >= 10
				|| System.currentTimeMillis() - lastFlushTime > 30 * 60 * 1000;
	}

	public boolean isUserApp(PackageInfo pInfo) {
		// FLAG_SYSTEM is a single bit, so the masked value is either 0 or that bit, and 0 means
		// the app is not a system app.
		return (pInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) <= 0;
	}

	public String toJson() {
		Map<String, Object> root = new HashMap<String, Object>();
		root.put("api", apiStats);
		root.put("download", downloads);
		root.put("clicks", clickStats);
		root.put("other_app", appStats);
		root.put("images", imageStats);
		root.put("netinfo", netInfos);
		root.put("adview", adViewStats);
		String payload = gson.toJson(root);
		// Buffers are cleared only after serialization, so the returned payload holds the records,
		// and a second call right after yields empty arrays.
		reset();
		LogUtils.logError("syy: "+payload);
		return payload;
	}

	public void reset() {
		downloads = new ArrayList<Download>();
		apiStats = new ArrayList<ApiStatis>();
		clickStats = new ArrayList<ClickStatis>();
		appStats = new ArrayList<AppStatis>();
		imageStats = new ArrayList<ImageShowStatis>();
		netInfos = new ArrayList<TestNetInfo>();
		adViewStats = new ArrayList<AdViewStatis>();
		lastFlushTime = System.currentTimeMillis();
	}

}
