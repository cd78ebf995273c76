/*
 * Collects app-wide helpers: soft keyboard control, network and package checks, launching,
 * installing and deleting downloaded APKs, scanning the APK folder, space checks, and analytics
 * reporting. A downloaded APK's file is found from the Down bean's path, from the download_task
 * table, or from appFileMap, a shared static map keyed by package name that scanFile rebuilds from
 * the APK directory and that installAPK and delAPK read and prune. apkDir is cached from
 * StorageUtils.getBaseDir(FileType.APK), either eagerly by initApkDir or on first use.
 * reportActivity posts one signed JSON-RPC page-view request per visit as a single batch, then
 * calls reportTrackEvent, which batches the visits' action events the same way.
 */
package io.cynoto.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.google.gson.Gson;
import com.maxent.android.tracking.sdk.MaxentTracking;

import io.cynoto.CynoToApp;
import io.cynoto.api.ApiGlobal;
import io.cynoto.api.ApiType;
import io.cynoto.api.CallResult;
import io.cynoto.api.SilentCallback;
import io.cynoto.bean.ActivityVisit;
import io.cynoto.bean.Down;
import io.cynoto.bean.Jsonrpc;
import io.cynoto.bean.RpcTrackEvent;
import io.cynoto.bean.RpcTrackPv;
import io.cynoto.bean.Storage;
import io.cynoto.bean.TrackEvent;
import io.cynoto.bean.TrackPv;
import io.cynoto.constants.FileType;
import io.cynoto.db.DBHelper;
import io.cynoto.download.DownloadManager;
import io.cynoto.global.Global;
import io.cynoto.third.gson.Builder;
import io.cynoto.third.maxent.AttributeType;
import io.cynoto.third.maxent.event.PageViewedEvent;
import io.cynoto.ui.activity.base.BaseActivity;

import java.io.File;
import java.io.FileInputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;

public class Utils {

	public static void showSoftInput(Activity activity) {
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		// SHOW_FORCED opens the keyboard against the window's decor view, so no focused view is
		// needed.
		imm.showSoftInput(activity.getWindow().getDecorView(), InputMethodManager.SHOW_FORCED);
	}

	public static void hideSoftInput(Activity activity, View v) {
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Hiding uses the given view's window token with no extra flags.
		imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
	}

	public static boolean isNetworkConnected(Context mcontext) {
		if (mcontext != null) {
			ConnectivityManager mConnectivityManager = (ConnectivityManager) mcontext.getSystemService(Context.CONNECTIVITY_SERVICE);
			// A null context or no active network both give false; otherwise the network's
			// availability is returned.
			NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
			if (mNetworkInfo != null) {
				return mNetworkInfo.isAvailable();
			}
		}
		return false;
	}

	public static boolean checkPackage(Context context, String packageName) {
		if (TextUtils.isEmpty(packageName))
			return false;
		try {
			// NameNotFoundException means the package is unknown, so the method returns false.
			context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	public  static void startApk(Context mContext, Down info) {
		String packageName=info.getPackagename();
        boolean isAvaiable = checkPackage(mContext, packageName);   
        if(isAvaiable) {
            try {
                Intent intent=new Intent();
                // For a package without a launch activity this intent is null; the exception that
                // follows is caught by the empty catch, so nothing is launched.
                intent =mContext.getPackageManager().getLaunchIntentForPackage(packageName);
                // The flags start the app in a fresh task, clearing any task it already had.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED|Intent.FLAG_ACTIVITY_CLEAR_TOP);
                mContext.startActivity(intent);
            } catch (Exception e) {
            }
        } 
	}

	public static boolean installAPK(Context context, Down down, DownloadManager downloadManager) {
		if (down == null) {
			return false;
		}

		String localPath = "";
		// Without a path on the Down, the path is read from download_task by URL; when several
		// rows match, the last row's local_path is used.
		if (TextUtils.isEmpty(down.getPath())) {
			DBHelper dbHelper = DBHelper.getInstance(context);
			Cursor c = dbHelper.query("download_task", null, "url = ?", new String[] { down.getLink() }, null, null, null);
			if (c != null) {
				while (c.moveToNext()) {
					localPath = c.getString(c.getColumnIndex("local_path"));
				}

				c.close();
			}
			// A null path or one of at most one character counts as missing, and a download error
			// is reported for the link.
			if (localPath == null || localPath.length() <= 1) {
				downloadManager.notifyDownloadError(down.getLink());
				return false;
			}

		} else {
			localPath = down.getPath();
		}
		File files = new File(localPath);
		// A missing file also drops the package from appFileMap and notifies the current base
		// activity before reporting the download error.
		if (!files.exists()) {
			if (Global.getBaseActivity() != null) {
				Global.getBaseActivity().sendMsg(101, down);
			}
			if (down.getPackagename() != null && appFileMap.get(down.getPackagename()) != null) {
				appFileMap.remove(down.getPackagename());
			}
			downloadManager.notifyDownloadError(down.getLink());
			return false;
		}
		Uri uri = Uri.fromFile(files);
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// NEW_TASK is needed because the context may be a non-activity context.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setDataAndType(uri, "application/vnd.android.package-archive");
		context.startActivity(intent);
		return true;
	}

	public static void installApp(String dowPath) {
		try {
			File files = new File(dowPath);
			Uri uri = Uri.fromFile(files);
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setDataAndType(uri, "application/vnd.android.package-archive");
			CynoToApp.getAppContext().startActivity(intent);
		} catch (NullPointerException e) {
			// A NullPointerException here is shown to the user as a missing-package toast.
			Toast.makeText(CynoToApp.getAppContext(), "安装包不存在！", Toast.LENGTH_LONG).show();
		}
	}

	public static boolean delAPK(Context context, String packageName) {
		if (TextUtils.isEmpty(packageName)) {
			return false;
		}
		String localPath = "";
		DBHelper dbHelper = DBHelper.getInstance(context);
		// Looks up by package name, keeping the last row; an empty result or null cursor falls
		// back to the path recorded in appFileMap.
		Cursor c = dbHelper.query("download_task", null, "package = ?", new String[] { packageName }, null, null, null);
		if (c != null) {
			while (c.moveToNext()) {
				localPath = c.getString(c.getColumnIndex("local_path"));
			}
			c.close();

			if (TextUtils.isEmpty(localPath) && appFileMap.get(packageName) != null) {
				localPath = appFileMap.get(packageName).getPath();
			}

		} else if (appFileMap.get(packageName) != null) {
			localPath = appFileMap.get(packageName).getPath();
		}

		if (localPath != null && localPath.length() > 1) {
			File files = new File(localPath);
			// The table row is removed whenever a usable path is found, even if the file is gone;
			// true is returned once delete is called, whatever its result.
			dbHelper.delete("download_task", "package = ?", new String[] { packageName });
			if (!files.exists()) {
				return false;
			}
			files.delete();
			return true;
		}

		return false;
	}

	public static String getSize(String size) {
		// size is a byte count as text; a non-numeric string throws NumberFormatException, and
		// "5242880" gives "5.00MB".
		double temp = Long.parseLong(size);
		temp = temp / 1024.0 / 1024.0;
		return new DecimalFormat("0.00").format(temp) + "MB";
	}

	/**
	 * @param packageName
	 *            包名
	 * @return 是否已安装
	 */
	public static boolean isInstalled(Context mContext, String packageName) {
		boolean hasInstalled = false;
		// Linear scan over all installed packages; a null packageName always yields false.
		List<PackageInfo> list = mContext.getPackageManager().getInstalledPackages(0);
		for (PackageInfo p : list) {
			if (packageName != null && packageName.equals(p.packageName)) {
				// 已经安装
				hasInstalled = true;
				break;
			}
		}
		return hasInstalled;
	}

	/**
	 * Shared between scanFile, installAPK and delAPK; scanFile clears and refills it.
	 */
	public static final Map<String, Down> appFileMap = new HashMap<String, Down>();

	public static Map<String, Down> scanFile(final Context context) {
		try {
			// Clearing first means that after a full scan the map holds only APKs now on disk.
			appFileMap.clear();
			String url = StorageUtils.getBaseDir(FileType.APK);
			File path = new File(url);
			if (path.exists()) {
				File[] files = path.listFiles();
				PackageManager pkgMgr = PackageControler.getPackagemanager();
				for (File file : files) {
					if (file != null) {
						String fileName = file.getAbsolutePath();
						if (fileName.toLowerCase(Locale.ENGLISH).endsWith(".apk")) {
							FileInputStream ins = new FileInputStream(file);
							try {
							// The archive is parsed without installing it; files that fail to
							// parse return null and are skipped.
							PackageInfo installedPackage = pkgMgr.getPackageArchiveInfo(fileName, PackageManager.GET_ACTIVITIES);
							if (installedPackage != null) {
								// The app's own package is left out of the map.
								if (!installedPackage.applicationInfo.packageName.equals(context.getPackageName())) {
									ApplicationInfo appInfo = installedPackage.applicationInfo;
									// Pointing sourceDir at the archive lets the label and icon be
									// loaded from the uninstalled file.
									appInfo.sourceDir = fileName;
									appInfo.publicSourceDir = fileName;

									Down app = new Down();
									app.setName(pkgMgr.getApplicationLabel(appInfo).toString());
									// available() on a freshly opened stream is used as the file
									// size.
									app.setTotalsize(ins.available());
									app.setPackagename(installedPackage.packageName);
									app.setVersionName(installedPackage.versionName);
									app.setVersionCode(installedPackage.versionCode);
									app.setAppIcon(appInfo.loadIcon(pkgMgr));
									app.setPath(fileName);
									// Two archives with the same package overwrite each other, and
									// the file listed later wins.
									appFileMap.put(app.getPackagename(), app);
								}
							}
							} finally {
								ins.close();
							}
						}
					}
				}
			}

			// 删除本地已没有安装包的下载完成记录
			if (context.getContentResolver() != null) {
				DBHelper dbHelper = DBHelper.getInstance(context);
				// Depends on appFileMap having just been rebuilt above, since each matching row is
				// checked against it.
				Cursor cursor = dbHelper.query("download_task", null, "status = ?", new String[] { "516" }, null, null, null);
				if (cursor != null) {
					while (cursor.moveToNext()) {
						String packageName = cursor.getString(cursor.getColumnIndex("package"));
						if (!appFileMap.containsKey(packageName)) {
							dbHelper.delete("download_task", "package = ?", new String[] { packageName });
						}
					}
					cursor.close();
				}
			}

		} catch (Exception e) {
			// Any exception ends the scan, and the map is returned with whatever was collected
			// before it.
			e.printStackTrace();
			Log.e("food", "Utils scanFile e = " + e.toString());
		}
		return appFileMap;
	}

	private static File apkDir;

	public static void initApkDir() {
		apkDir = new File(StorageUtils.getBaseDir(FileType.APK));
	}

	public static boolean checkSpace(long apksize) {
		if (apkDir == null) {
			apkDir = new File(StorageUtils.getBaseDir(FileType.APK));
		}
		Storage storage = FileUtils.checkState(apkDir.getAbsolutePath());
		// Free space must exceed twice the APK size: a 30 MB APK needs more than 60 MB free; a
		// null storage also gives false.
		if (storage == null || storage.getFreesize() <= apksize * 2) { // SD卡空间不足
			return false;
		}
		return true;
	}

	public static Storage getSpaceStorage() {
		if (apkDir == null) {
			apkDir = new File(StorageUtils.getBaseDir(FileType.APK));
		}
		return FileUtils.checkState(apkDir.getAbsolutePath());

	}

	public static int getDpi(Context context) {
		return context.getResources().getDisplayMetrics().densityDpi;
	}

	public static void reportMaxentPage(String title){
		PageViewedEvent pv = new PageViewedEvent();
		pv.setAttribute(AttributeType.PAGE_TITLE, title);
		MaxentTracking.reportUserEvent(pv.getEventData().toString());
	}

	public static void reportActivity(List<ActivityVisit> activitys){
		if(activitys == null){
			return;
		}
		if(activitys.size() != 0) {
			// The last visit has no following page, so its stay time is measured up to now.
			ActivityVisit av = activitys.get(activitys.size() - 1);
			av.setStayTime(System.currentTimeMillis() - av.getVisitTime()); // 加上最后一个页面的停留时间
		}

		Gson gson = Builder.DEFAULT.getDefaultInstance();

		List<RpcTrackPv> listTrackPv = new ArrayList<RpcTrackPv>();
		for(int i = 0; i < activitys.size(); i++) {
			ActivityVisit activityVisit = activitys.get(i);
			io.cynoto.utils.Utils.reportMaxentPage(activityVisit.toString());

			// A TreeMap iterates keys in sorted order, giving getMd5ByMap a fixed key order on
			// every call.
			Map<String,Object> params = new TreeMap<String,Object>();
			params.put("app_id", "android");
			params.put("sign_method", "md5");
			// The same seconds-based timestamp, load_span and uid go into both the signed params
			// and TrackPv so that they match.
			String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
			params.put("timestamp", timestamp);
			params.put("page_url", activityVisit.getView());
			params.put("referer_stay", activityVisit.getStayTime());
			params.put("load_span", "12");
			if (activityVisit.getReferer() != null) {
				params.put("referer", activityVisit.getReferer());
			}
			params.put("uid", Global.getSessionId());
			String sign = MD5Util.getMd5ByMap(params); // 签名
			TrackPv trackPv = new TrackPv(sign, Global.getSessionId(), "md5", timestamp,
					activityVisit.getView(), String.valueOf(activitys.get(i).getStayTime()), "12", "android", activitys.get(i).getReferer());
			// JSON-RPC ids are 1-based positions within this batch.
			RpcTrackPv rpcTrackPv = new RpcTrackPv("2.0", String.valueOf(i+1), "/v1/cli/track/pv", trackPv);
			listTrackPv.add(rpcTrackPv);
		}

		JSONArray jsonArray = null;
		try {
			// The list is serialized by Gson and then parsed into a JSONArray; if parsing fails,
			// data stays null and the request is still sent.
			jsonArray = new JSONArray(gson.toJson(listTrackPv));
			Log.e("md5String", "jsonArray length = " + jsonArray.length());
		} catch (JSONException e) {
			e.printStackTrace();
			BaseActivity.logException(Utils.class, e);
		}
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("data", jsonArray);
		ApiGlobal.executeSilentApi(ApiType.TYPE_POST_TRACK_STATISTICS, map, new SilentCallback<Jsonrpc>() {

			@Override
			public void call(CallResult<Jsonrpc> result) {
				// The callback only logs each result entry.
				Log.e("md5String", "result.getObjList.size = " + result.getObjList().size());
				for (int i = 0; i < result.getObjList().size(); i++) {
					Log.e("md5String", "result + pv= " + (result.getObjList()).get(i).toString());
				}
			}
		});

		// Action events are sent after the page views, for the same visit list.
		reportTrackEvent(activitys);

	}

	public static void reportTrackEvent(List<ActivityVisit> activitys){

		Gson gson = Builder.DEFAULT.getDefaultInstance();
		List<RpcTrackEvent> listTrackEvent = new ArrayList<RpcTrackEvent>();
		// index runs across all visits and actions so that every event id in the batch is unique.
		int index = 1;
		for (int i = 0; i < activitys.size(); i++) {
			for (int j = 0; j < activitys.get(i).getActionNames().size(); j++) {
				Map<String, Long> hashmap = activitys.get(i).getActionNames().get(j);
				for (Map.Entry<String, Long> entry : hashmap.entrySet()) {
					String key = entry.getKey();
					// Keys have the form page-action-category, so "home-click-banner" gives
					// page_url "home", action "click" and category "banner"; keys with fewer than
					// three parts are skipped.
					String[] eventKeys = key.split("-");
					if (eventKeys.length < 3) {
						L.s(eventKeys.toString());
						continue;
					}

					Map<String, Object> params = new TreeMap<String,Object>();
					params.put("app_id", "android");
					params.put("sign_method", "md5");
					String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
					params.put("timestamp", timestamp);
					params.put("page_url", eventKeys[0]);
					params.put("category", eventKeys[2]);
					params.put("action", eventKeys[1]);
					params.put("uid", Global.getSessionId());
					String sign = MD5Util.getMd5ByMap(params); // 签名
					TrackEvent trackEvent = new TrackEvent(eventKeys[0], eventKeys[2], eventKeys[1], Global.getSessionId(),
							"android", "md5", timestamp, sign);
					RpcTrackEvent rpcTrackEvent = new RpcTrackEvent("2.0", String.valueOf(index++), "/v1/cli/track/event", trackEvent);
					listTrackEvent.add(rpcTrackEvent);
				}
			}
		}

		JSONArray jsonArray = null;
		try {
			jsonArray = new JSONArray(gson.toJson(listTrackEvent));
			Log.e("md5String", "jsonArray length = " + jsonArray.length());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("data", jsonArray);
		ApiGlobal.executeSilentApi(ApiType.TYPE_POST_TRACK_STATISTICS, map, new SilentCallback<Jsonrpc>() {

			@Override
			public void call(CallResult<Jsonrpc> result) {
				Log.e("md5String", "result.getObjList.size = " + result.getObjList().size());

				for (int i = 0; i < result.getObjList().size(); i++) {
					Log.e("md5String", "result + event= " + (result.getObjList()).get(i).toString());
				}
			}
		});
	}
}
