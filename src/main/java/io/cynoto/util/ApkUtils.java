/*
 * Helpers for downloaded APK files, app launch and install, and page-visit analytics. scanFile
 * rebuilds the shared apkInfos map from the APK directory, keyed by package name, and deletes
 * download-table rows whose package has no scanned file. openDownloadedFile removes an entry from
 * that same map when its file has vanished. reportPageVisits turns a visit list into signed
 * JSON-RPC page-view calls and posts them, then passes the same list to reportActionEvents, which
 * signs and posts one event per recorded action key.
 */
package io.cynoto.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.google.gson.Gson;

import io.cynoto.CynoToApp;
import io.cynoto.api.ApiCaller;
import io.cynoto.api.ApiType;
import io.cynoto.app.AppState;
import io.cynoto.bean.ActivityVisit;
import io.cynoto.bean.Down;
import io.cynoto.bean.RpcTrackEvent;
import io.cynoto.bean.RpcTrackPv;
import io.cynoto.bean.Storage;
import io.cynoto.bean.TrackEvent;
import io.cynoto.bean.TrackPv;
import io.cynoto.constant.FileType;
import io.cynoto.download.DownloadManager2;
import io.cynoto.downloaddb.DownloadDbHelper;
import io.cynoto.third.gson.Builder;
import io.cynoto.ui.activity.base.BaseActivity;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Map.Entry;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;

public class ApkUtils {

	/**
	 * Shared cache of scanned APKs keyed by package name: scanFile clears and refills it, and
	 * openDownloadedFile removes an entry whose file is missing.
	 */
	public static final Map<String, Down> apkInfos = new HashMap<String, Down>();

	/**
	 * APK directory, filled on first use by getApkStorage or at any time by initApkDir.
	 */
	private static File cachedApkDir;
	
	public static void hideSoftInput(Activity activity, View v) {
		// Uses the view's window token, so the view must be attached to a window for the keyboard
		// to close.
		InputMethodManager im = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		im.hideSoftInputFromWindow(v.getWindowToken(), 0);
	}
	public static void launchApp(Context context, Down down) {
        String packname = down.getPackagename();
        // Nothing happens when the package is not installed.
        if (isAppInstalled(context, packname)) {
            try {
                Intent intent = new Intent();
                // getLaunchIntentForPackage gives null for a package without a launcher entry; the
                // resulting exception on setFlags is swallowed by the catch below.
                intent = context.getPackageManager().getLaunchIntentForPackage(packname);
                // NEW_TASK together with CLEAR_TASK starts the app's launcher activity in a fresh
                // task, dropping whatever that task held.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                context.startActivity(intent);
            } catch (Exception e) {
            }
        }
    }
	
	public static void installApk(String path) {
		try{
		Uri uri = Uri.fromFile(new File(path));
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// The intent is started from the application context, which is not an activity, so
		// NEW_TASK is required.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		//MIME类型  
		String type = "application/vnd.android.package-archive";
		intent.setDataAndType(uri, type);
		CynoToApp.getInstance().startActivity(intent);
		}catch (NullPointerException e) {
			// Only a NullPointerException is turned into a long toast; other exceptions reach the
			// caller.
			Toast.makeText(CynoToApp.getInstance(), "\u5b89\u88c5\u5305\u4e0d\u5b58\u5728\uff01",
				Toast.LENGTH_LONG).show();
		}
	}
	
	public static void reportPageVisits(List<ActivityVisit> activityVisits) {
		// A null list sends nothing, neither page views nor events.
		if (activityVisits != null) {
			if (activityVisits.size() != 0) {
				// Only the last visit, the page still open, gets its stay time measured now;
				// earlier visits keep their stored stay time.
				ActivityVisit activityVisit = activityVisits
						.get(activityVisits.size() - 1);
				activityVisit.setStayTime(System.currentTimeMillis()
						- activityVisit.getVisitTime());
			}
			Gson gson = Builder.DEFAULT.getDefaultInstance();
			List<RpcTrackPv> list = new ArrayList<RpcTrackPv>();
			for (int i = 0; i < activityVisits.size(); i++) {
				ActivityVisit activityVisit = activityVisits
						.get(i);
				logMessage(activityVisit.toString());

				// A TreeMap keeps the keys sorted, so md5OfMap always sees the same field order
				// for the same values.
				Map<String, Object> keyValueMap = new TreeMap<String, Object>();

				keyValueMap.put("app_id", "android");
				keyValueMap.put("sign_method", "md5");
				// Timestamp in whole seconds; the same string goes into TrackPv, so the server
				// receives exactly the signed value.
				String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
				keyValueMap.put("timestamp", timestamp);
				keyValueMap.put("page_url", activityVisit.getView());
				keyValueMap.put("referer_stay",
						activityVisit.getStayTime());
				keyValueMap.put("load_span", String.valueOf(12));
				// referer is signed only when present, while TrackPv is given it either way.
				if (activityVisit.getReferer() != null) {
					keyValueMap.put("referer", activityVisit.getReferer());
				}
				keyValueMap.put("uid", AppState.getSessionId());
				String md5String = Md5Utils.md5OfMap(keyValueMap);

				TrackPv trackPv = new TrackPv(md5String,
						AppState.getSessionId(),
						"md5",
						timestamp,
						activityVisit.getView(),
						String.valueOf(activityVisits.get(i)
								.getStayTime()), "12", "android",activityVisits.get(i).getReferer());
				// Request ids are 1-based positions in the list, so the first visit gets id "1".
				RpcTrackPv jsonrpcObj = new RpcTrackPv(
						"2.0", String.valueOf(i+1),
						"/v1/cli/track/pv", trackPv);
				list.add(jsonrpcObj);
			}

			JSONArray jsonArray = null;
			try {
				// Gson output is reparsed into a JSONArray; on a parse error jsonArray stays null
				// and the post below still goes out.
				jsonArray = new JSONArray(gson.toJson(list));
				Log.e("md5String", "jsonArray = " + jsonArray.toString());

			} catch (JSONException e1) {
				e1.printStackTrace();
				BaseActivity.logException(ApkUtils.class, e1);
			}

			Map<String, Object> pMap = new HashMap<String, Object>();
			pMap.put("data", jsonArray);
			ApiCaller.callAsync(ApiType.TYPE_POST_TRACK_STATISTICS,
					pMap, new PvResultCallback());

			// Action events are sent as a second, separate post.
			reportActionEvents(activityVisits);
		}

	}
	
	public static void logMessage(String message) {
	}
	
	/**
	 * Returns true only once the install intent has been started; a null Down, no usable stored
	 * path, or a missing file give false, and the latter two also report an error for the link to
	 * downloadManager.
	 */
	public static boolean openDownloadedFile(Context context, Down down, DownloadManager2 downloadManager) {
		if (down == null) {
			return false;
		} else {
			String path = "";
			if (TextUtils.isEmpty(down.getPath())) {
				path = getPathFromDownLink(context, down);
				// 数据库中没有有效的本地路径
				if (path.length() <= 1) {
					downloadManager.notifyError(down.getLink());
					return false;
				}
			} else
				path = down.getPath();
			File file = new File(path);

			if (!file.exists()) {
				// A missing file is also signalled to the current activity, and the package's
				// stale entry is dropped from apkInfos.
				if(AppState.getCurrentActivity()!=null)
					AppState.getCurrentActivity().sendMsg(
						UpdateFileExcetpion, down);
				if (down.getPackagename() != null
						&& apkInfos.get(down.getPackagename()) != null)
					apkInfos.remove(down.getPackagename());
				downloadManager.notifyError(down.getLink());
				return false;
			}
			Uri uri = Uri.fromFile(file);  
            Intent intent = new Intent(Intent.ACTION_VIEW);  
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);        
            String type = "application/vnd.android.package-archive";  
            intent.setDataAndType(uri, type);  
            // Plain context is used with NEW_TASK added, so a non-activity context works too.
            context.startActivity(intent);  
            return true; 
		}
	}
	
	/**
	 * Looks up download_task rows by link; if several rows match, the last row's local_path wins,
	 * and null or one-character paths become "".
	 */
	private static String getPathFromDownLink(Context context, Down down) {
		String path = "";
		Cursor c = DownloadDbHelper.getInstance(context).query("download_task", null,"url = ?",new String[]{down.getLink()}, null, null, null);
		if(c!=null){
		while (c.moveToNext()) {
			path = c.getString(c.getColumnIndex("local_path"));
		}
		c.close();
		}
	   if (path==null || path.length() <= 1) {
			return "";
		}
		return path;
	}
	
	/**
	 * Installed means getApplicationInfo succeeds; GET_UNINSTALLED_PACKAGES also finds apps
	 * uninstalled with their data kept.
	 */
	public static boolean isAppInstalled(Context context, String packageName) {
		if (TextUtils.isEmpty(packageName)) {
			return false;
		} else {
			boolean installed = false;
			try {
				PackageManager pm = context.getPackageManager();
				pm.getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
				installed = true;
			} catch (PackageManager.NameNotFoundException e) {}
			return installed;
		}
	}
	
	// 取屏幕密度
	public static int getScreenDensity(Context context) {
		return context.getResources().getDisplayMetrics().densityDpi;
	}
	
	/* 扫描 APK 目录下所有的 apk 文件，并删除数据库中已不存在的已下载记录 */  
	public static Map<String, Down> scanFile(Context context) {
		try {
			// The map is cleared first, so the result holds only this scan; an exception part way
			// returns what was gathered until then.
			apkInfos.clear();
			String path = FileUtils.getDirPath(FileType.APK);
			File dir=new File(path);
			if (dir.exists()) {
			File[] files = dir.listFiles();
			PackageManager pm = PackageUtil.getPackageManager();
			Down info = null;
			for (File item : files) {
				if (item != null) {
					String fileAbsolutePath = item.getAbsolutePath();
					// Matches ".apk" case-insensitively, e.g. "Game.APK".
					if (fileAbsolutePath.toLowerCase(Locale.ENGLISH)
							.endsWith(".apk")) {
						FileInputStream req = new FileInputStream(item);
						// available() on a freshly opened file stream is used as the file size.
						int totalsize = req.available();
						req.close();
						PackageInfo info2 = pm.getPackageArchiveInfo(fileAbsolutePath,
								PackageManager.GET_ACTIVITIES);
						// Archives the package manager cannot parse are skipped, as is an APK of
						// this app itself.
						if (info2 != null) { 
							if (info2.applicationInfo.packageName.equals(context.getPackageName()))
								continue;
							
							ApplicationInfo appInfo = info2.applicationInfo;
							// Pointing sourceDir at the archive lets the label and icon load from
							// the APK file that is not installed.
							appInfo.sourceDir = fileAbsolutePath;
							appInfo.publicSourceDir = fileAbsolutePath;
							info = new Down();
							info.setName(pm.getApplicationLabel(appInfo).toString());
							info.setTotalsize(totalsize);
							info.setPackagename(info2.packageName);
							info.setVersionName(info2.versionName);
							info.setVersionCode(info2.versionCode);
							info.setAppIcon(appInfo.loadIcon(pm)); 
							info.setPath(fileAbsolutePath);
							// A later file with the same package name replaces the earlier one.
							apkInfos.put(info.getPackagename(), info);
							}
					}
				}
			}
			}
			
			
			if (context.getContentResolver() != null && "download_task" != null) {
				// Rows with status "516" whose package is absent from the fresh scan are deleted
				// from download_task.
				Cursor c = DownloadDbHelper.getInstance(context).query("download_task", null, "status = ?", new String[]{"516"} , null, null, null);
				if(c!=null) {
				while (c.moveToNext()) {
					String packagename = c.getString(c.getColumnIndex("package"));
					if (! apkInfos.containsKey(packagename)) {
						DownloadDbHelper.getInstance(context).delete("download_task", "package = ?", new String[]{packagename});
					}
				}
				c.close();
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
			Log.e("food", "Utils scanFile e = " + e.toString());
		}
		return apkInfos;
	}
	
    /**
     * Each action key is split on '-' into page, action and category, e.g. "home-click-banner"
     * gives page "home", action "click", category "banner"; keys with fewer than three parts are
     * logged and skipped, parts past the third are ignored. Unlike reportPageVisits it needs a
     * non-null list, and an empty list still posts an empty array.
     */
    public static void reportActionEvents(List<ActivityVisit> activityVisits) {
			Gson gson = Builder.DEFAULT.getDefaultInstance();
			
			List<RpcTrackEvent> list = new ArrayList<RpcTrackEvent>();
			
			// Running request id across all visits, starting at 1 and advanced only for events
			// actually added.
			int j=1;
			for (int i = 0; i < activityVisits.size(); i++) {
				for (int a = 0; a < activityVisits.get(i).getActionNames().size(); a++) {
					Map<String, Long> map = activityVisits.get(i)
							.getActionNames().get(a);
					Iterator<Entry<String, Long>> iterator = map.entrySet()
							.iterator();
					// Only the keys of each action map are used; the Long values are not sent.
					while (iterator.hasNext()) {
						Entry<String, Long> events = iterator.next();
						String key = events.getKey();
						String[] parames = key.split("-");
						if(parames.length<3){
							LogUtils2.logErrorFoos(parames.toString());
							continue;
						}
						Map<String, Object> keyValueMap = new TreeMap<String, Object>();

						keyValueMap.put("app_id", "android");
						keyValueMap.put("sign_method", "md5");
						String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
						keyValueMap.put("timestamp", timestamp);
						keyValueMap.put("page_url", parames[0]);
						keyValueMap.put("category",parames[2]);
						keyValueMap.put("action",parames[1]);
						keyValueMap.put("uid", AppState.getSessionId());
						String md5String = Md5Utils.md5OfMap(keyValueMap);

						TrackEvent trackEvent = new TrackEvent(
						                parames[0],
										parames[2],
										parames[1],
										AppState.getSessionId(),
										"android",
										"md5",
										timestamp, md5String);
						RpcTrackEvent jasonrpc = new RpcTrackEvent(
								"2.0",
								String.valueOf(j),
								"/v1/cli/track/event",
								trackEvent);
						list.add(jasonrpc);
						j++;
					}
				}
			}
			
			JSONArray jsonArray = null;
			try {
				jsonArray = new JSONArray(gson.toJson(list));
				Log.e("md5String", "jsonArray = " + jsonArray.toString());

			} catch (JSONException e1) {
				e1.printStackTrace();
			}

			Map<String, Object> pMap = new HashMap<String, Object>();
			pMap.put("data", jsonArray);
			ApiCaller.callAsync(ApiType.TYPE_POST_TRACK_STATISTICS,
					pMap, new EventResultCallback());
		}

    public static Storage getApkStorage() {
		// Lazily reads the APK directory path the first time storage is requested.
		if (cachedApkDir == null)
			cachedApkDir = new File(FileUtils.getDirPath(FileType.APK));
		return FileUtils2.openStorage(cachedApkDir.getAbsolutePath());
	}
	
	public static void initApkDir() {
		// Re-reads the path unconditionally, replacing any cached directory.
		cachedApkDir = new File(FileUtils.getDirPath(FileType.APK));
	}
	
	/**
	 * Message code sent to the current activity when a downloaded file is missing.
	 */
	private static final int UpdateFileExcetpion = 101;

}
