/*
 * Shared base for the app's screens. On create it registers each instance in AppState.activities,
 * hides the title and applies a translucent, tinted status bar. On resume it records page visits
 * with stay times in a static trail; the trail is reported on logout or after a long stay. The
 * sendMsg variants post numbered messages to a handler built from this activity, and handleMsg
 * maps each number to an overridable hook such as handleDownload or refreshNewTask. The class also
 * builds push-message and network-change dialogs, configures ad web views, reports screen size
 * when versions change, and clears login state on logout.
 */
package io.cynoto.ui.activity.base;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import io.cynoto.CynoToApp;
import io.cynoto.R;
import io.cynoto.bean.Activity;
import io.cynoto.bean.ActivityVisit;
import io.cynoto.bean.HomeAd;
import io.cynoto.bean.PushMessage;
import io.cynoto.bean.UserProfile;
import io.cynoto.hybrid.WebviewActivity;
import io.cynoto.util.PrefsStore;
import io.cynoto.util.FileUtils;
import io.cynoto.util.SystemBarConfig;
import io.cynoto.util.SystemBarTint;
import io.cynoto.util.ApkUtils;
import io.cynoto.util.AppUtil;
import io.cynoto.util.BannerAds;
import io.cynoto.util.DeviceInfo;
import io.cynoto.util.ListUtil;
import io.cynoto.util.LogUtils2;
import io.cynoto.ui.activity.appinfo.AppInfoActivity;
import io.cynoto.ui.activity.loginregister.LoginActivity;
import io.cynoto.ui.activity.task.TaskCenterActivity;
import io.cynoto.ui.activity.task.TaskListActivity;
import io.cynoto.ui.view.GifView;
import io.cynoto.ui.view.CustomDialog;
import io.cynoto.ui.view.CustomDialogBuilder;
import io.cynoto.dialog.AdDialog;
import io.cynoto.app.AppState;
import io.cynoto.manager.FileUtil;
import io.cynoto.manager.MessageManager;
import io.cynoto.api.ApiCaller;
import io.cynoto.api.ApiType;
import io.cynoto.api.PageUrl;
import io.cynoto.constant.FileType;
import io.cynoto.constant.PrefKey;
import io.cynoto.constant.DeviceIdType;
import io.cynoto.net.check.NetworkMonitor;
import io.cynoto.download.DownloadManager2;
import io.cynoto.widget.base.PageTracker;
import io.cynoto.data.source.DataManager;

import java.io.File;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressLint({ "NewApi", "HandlerLeak" })
public class BaseActivity extends FragmentActivity {
	public static long sAppStartTime = 0;
    public static long sAppEndTime = 0;
    // A previous page whose stay exceeds this many milliseconds (1,800,000) makes
    // addActivityByName report the trail and empty it.
    private static long MAX_STAY_TIME = 30 * 60 * 1000;//30分钟
    // Delays in milliseconds used by initPopUp: the gif runnable runs after CANCEL_DELAY (2 s) and
    // the popup dismiss after SCORE_DELAY (5 s).
    private static final int SCORE_DELAY = 5000;
    private static final int CANCEL_DELAY = 2000;
    
    private View parent;
    private PopupWindow scorePopupWindow;
    private boolean rmDump = true;
    public boolean needForceUpdate = false;

    // The network-change dialog is kept so that handleNetChanged can dismiss an open one before
    // showing the next.
    CustomDialog dialog;
    // The push-message dialog is kept so that showMsgDialog can dismiss the previous one before
    // building a new one.
    public CustomDialog msgDialog;
    private final Handler handler = new ActivityMessageHandler(this);
    // logout clears this flag before it opens the login screen.
    protected boolean isNeedKillProcess = true;
    
    // This list is static, so the visit trail spans every screen in the process. Each entry holds
    // a page name, visit time, stay time, referrer and attached actions.
    private static List<ActivityVisit> activitys = new ArrayList<ActivityVisit>();
    private ActivityVisit currentActivityVisit;

	// Set when a 108 message arrives; onDestroy runs it again.
	RecycleInterface recycle;
	// Created on the first showAd and reused for later ads.
	AdDialog mAdDialog = null;

	// Logout cleanup shared by all screens. It reports the visit trail, deletes the data cache
	// directory and notifies the server with the device id and token. It then clears the session,
	// profile, saved login, the wx_ prefs, both message sources and both MessageManager lists.
	public static void clearData() {
		// 上报数据
		ApkUtils.reportPageVisits(activitys);

		// A failure to delete the cache is logged and ignored, so the remaining cleanup still
		// runs.
		try {
			FileUtil.deleteFile(new File(FileUtils.getDirPath(FileType.DATA_CACHE)));
		} catch (Exception e) {
			LogUtils2.logErrorFoos("BaseActivity logout e = " + e.toString());
		}

		// The device id and token are read before the session state below is reset, so the logout
		// call and LogoutCallback receive the current values.
		String mac = AppState.getDeviceId();
		String token = AppState.getToken();
		Map params = new HashMap();
		params.put("mac_id", mac);
		params.put("gw_id", token);
		LogUtils2.logError(" mac_id: " + mac + " gw_id: " + token);
		ApiCaller.callAsync(ApiType.TYPE_GET_NOTIFY_LOGOUT, params, new LogoutCallback(mac, token));
		AppState.setSessionId("");
		AppState.setUserProfile((UserProfile) null);
		PrefsStore.removePref(PrefKey.IS_LOGIN.getKey());
		PrefsStore.removePref(PrefKey.USER_PWD.getKey());
		PrefsStore.removePref("wx_icon_url");
		PrefsStore.removePref("wx_nick_name");
		PrefsStore.removePref("wx_open_id");
		PrefsStore.removePref("wx_sex");
		PrefsStore.removePref("wx_union_id");
		AppState.logout();
		DataManager.getMessagesSource().refresh(new ArrayList());
		DataManager.getNotificationsSource().refresh(new ArrayList());
		MessageManager.instance.getMessages().clear();
		MessageManager.instance.getNotifications().clear();
	}

	// Returns the package versionName, or null if the lookup throws. reportScreenInfo compares
	// this value with the stored appVersion.
	public static String getCurrentVersion() {
		String currentVersion = null;

		try {
			PackageInfo packageInfo = CynoToApp.getAppContext().getPackageManager().getPackageInfo(CynoToApp.getAppContext().getPackageName(), 0);
			currentVersion = packageInfo.versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return currentVersion;
	}

	// Collects the package names of installed packages into a set. The set is empty when the
	// package manager returns null or an empty list.
	private Set<String> getInstallPackages() {
		HashSet result = new HashSet();
		PackageManager pm = this.getPackageManager();
		List packageInfos = pm.getInstalledPackages(0);
		if(packageInfos != null && packageInfos.size() > 0) {
			Iterator iterator = packageInfos.iterator();

			while(iterator.hasNext()) {
				PackageInfo packageInfo = (PackageInfo)iterator.next();
				result.add(packageInfo.packageName);
			}
		}

		return result;
	}

	// Same lookup as getCurrentVersion; returns null on any failure.
	public static String getVersionName() {
		String versionName = null;

		try {
			PackageInfo packageInfo = CynoToApp.getAppContext().getPackageManager().getPackageInfo(CynoToApp.getAppContext().getPackageName(), 0);
			versionName = packageInfo.versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return versionName;
	}

    // Builds a full-screen, focusable popup that greets the nickname with the current score, and
    // sets parent to the content view. It schedules two runnables on the handler: a gif runnable
    // after CANCEL_DELAY and a dismiss after SCORE_DELAY. The popup is not shown in this method.
    private void initPopUp(String nickName) {
        View view = View.inflate(this, R.layout.layout_score, null);
        GifView gif = (GifView) view.findViewById(R.id.gif);
        View view_bg = view.findViewById(R.id.score_pop_bg);
        
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(view_bg.getLayoutParams());
        // The margins are percentages of the screen. Example: on a 1920 by 1080 screen, the top
        // margin is 480 px and each side margin is 162 px.
        params.topMargin = DeviceInfo.getScreenHeight() * 25 / 100;
        params.rightMargin = DeviceInfo.getScreenWidth() * 15 / 100;
        params.leftMargin = params.rightMargin;
        view_bg.setLayoutParams(params);
        
        // The score_title pattern receives the nickname as argument 0 and AppUtil.getScore() as
        // argument 1.
        String hqStr = MessageFormat.format(getString(R.string.score_title), nickName, AppUtil.getScore());
        TextView tview = (TextView) view.findViewById(R.id.score_title);
        tview.setText(hqStr);
        
        scorePopupWindow = new PopupWindow(view, RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
        scorePopupWindow.setFocusable(true);
        parent = this.getWindow().getDecorView().findViewById(android.R.id.content);
        
        handler.postDelayed(new GifViewClickRunnable(this, gif), CANCEL_DELAY);
        handler.postDelayed(new PopDismissRunnable(this), SCORE_DELAY);
    }
    
	// Logs text as Class.method.log=text. The method name is taken from frame index 3 of the
	// current thread's stack trace.
	public static void log(Class<?> clazz, String log) {
		String method = Thread.currentThread().getStackTrace()[3]
				.getMethodName();
		LogUtils2.logErrorFoos(clazz.getSimpleName() + "." + method + ".log=" + log);
	}

	public static void logException(Class<?> clazz, Exception e) {
		String method = Thread.currentThread().getStackTrace()[3]
				.getMethodName();
		LogUtils2.logErrorFoos(clazz.getSimpleName() + "." + method + ".e=" + e.toString());
		e.printStackTrace();
	}

	// Dismisses the popup only if it exists, is showing and the activity is not finishing. onPause
	// nulls the field, so a dismiss runnable that fires after a pause or close does nothing.
	final void onPopDismiss() {
		if(this.scorePopupWindow != null && this.scorePopupWindow.isShowing() && !this.isFinishing()) {
			this.scorePopupWindow.dismiss();
		}
	}
    
    // Sets or clears only the translucent-status bit and leaves the other window flags unchanged.
    @TargetApi(19)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

	private void updateUserProfile(UserProfile userProfile) {
		Map params = new HashMap();
		params.put("nick", userProfile.getNickname());
		params.put("sex", userProfile.getSex());
		ApiCaller.call(ApiType.TYPE_POST_PROFILE_UPDATE, params);
	}

    // Sends the ad id with action 2. AdCloseReportCallback receives the response.
    public void adCloseReport(HomeAd adInfo) {
        Map params = new HashMap();
        params.put("id", adInfo.getId());
        params.put("action", 2);
        ApiCaller.callSync(ApiType.TYPE_GET_HOME_AD_CLOSE, params, new AdCloseReportCallback(this));
    }

	// Works in two modes. With a method name, it attaches the map {method: staytime} to the latest
	// visit whose page name equals name. With method null, it starts a new visit for name at the
	// current time, sets the previous visit's stay time and uses its page as the referrer.
	public void addActivityByName(String name, String method, Long staytime) {
		if(method != null) {
			int index = activitys.size();

			// The search runs backwards from the newest entry. Example: for visits [A, B, A] and
			// name A, the action goes to the third entry.
			do {
				if(index <= 0) {
					// No visit has this name, so the action is dropped.
					return;
				}

				if(((ActivityVisit)activitys.get(index - 1)).getView().equals(name)) {
					HashMap map = new HashMap();
					map.put(method, staytime);
					((ActivityVisit)activitys.get(index - 1)).getActionNames().add(map);
					return;
				}

				--index;
			} while(index != 0);

		} else {
			// This timestamp is both the new visit's start time and the end of the previous visit.
			long stayTime = System.currentTimeMillis();
			this.currentActivityVisit = new ActivityVisit(stayTime, name);
			if(activitys.size() != 0) {
				ActivityVisit visit = activitys.get(activitys.size() - 1);
				// Example: a previous visit at 1,000 ms and a current time of 1,801,500 ms give a
				// stay of 1,800,500 ms. That exceeds MAX_STAY_TIME, so the trail is reported.
				visit.setStayTime(stayTime - visit.getVisitTime());
				this.currentActivityVisit.setReferer(visit.getView());
				if(visit.getStayTime() > MAX_STAY_TIME) {
					ApkUtils.reportPageVisits(activitys);
					// After the report the list is empty, so the new visit becomes the first
					// entry, though its referrer still names the previous page.
					this.clearActivities();
				}
			}
			activitys.add(this.currentActivityVisit);
		}
	}

	public void clearActivities() {
		if(activitys != null) {
			activitys.clear();
		}

	}

	// Finishes every tracked activity in AppState.activities, skipping null entries and wrappers
	// without an activity, then empties the list. Every BaseActivity adds itself in onCreate, so
	// the caller is normally finished too.
	public void destroyActivities() {
		if(!ListUtil.isEmpty(AppState.activities)) {
			Iterator iterator = AppState.activities.iterator();

			while(iterator.hasNext()) {
				Activity activity = (Activity)iterator.next();
				if(activity != null && activity.getActivity() != null) {
					activity.getActivity().finish();
				}
			}

			AppState.activities.clear();
		}

	}

	// Each call creates a new WebView, configured by initWebView.
	public WebView getAdWebView() {
		WebView adWebView = new WebView(this);
		adWebView = initWebView(adWebView);
		return adWebView;
	}

	public Handler getHandler() {
		return this.handler;
	}

	public String getResText(int resId) {
		return this.getResources().getString(resId);
	}

	public String getUserId_2() {
		return PrefsStore.getStringPref(PrefKey.USER_ID.getKey());
	}

	public String getUserToken() {
		return PrefsStore.getStringPref(PrefKey.USER_TOKEN.getKey());
	}

	// Returns the installed versionCode, or 0 when the package lookup throws
	// NameNotFoundException.
	protected int getVersionCode() {
		byte code = 0;

		int code1;
		try {
			PackageManager pm = this.getPackageManager();
			PackageInfo packageInfo = pm.getPackageInfo(this.getPackageName(), 0);
			code1 = packageInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			LogUtils2.logError("BaseActivity getVersionCode e = " + e.toString());
			code1 = code;
		}

		return code1;
	}

	// These hooks are empty here. handleMsg calls them for their message numbers, so a subclass
	// that overrides one receives those messages.
	public void handleComment(Object obj) {
	}

	public void handleDownload(Object obj) {
	}

	public void handleMessage(Object obj) {
	}

    // Maps each message number to a hook and ignores unlisted numbers. Example: a message with
    // what 102 runs both handleProfile and handlerNetInfo.
    public void handleMsg(Message msg) {
    	switch (msg.what) {
    		case 101:
    			this.handleDownload(msg.obj);
    			break;
    		case 102:
    			this.handleProfile(msg.obj);
    			// falls through to the net info handler
    		case 111:
    			this.handlerNetInfo(msg.obj);
    			break;
    		case 103:
    			this.handleScore(msg.obj);
    			break;
    		case 104:
    			this.handleComment(msg.obj);
    			break;
    		case 106:
    			this.handleNetChanged(msg.obj);
    			break;
    		case 107:
    			this.handleMessage(msg.obj);
    			break;
    		case 108:
    			Log.i("XML", "recycle");
    			// The object of a 108 message must implement RecycleInterface. It is stored so
    			// that onDestroy runs it again.
    			this.recycle = (RecycleInterface)msg.obj;
    			if(this.recycle != null) {
    				this.recycle.recycle();
    			}
    			break;
    		case 110:
    			this.showMsgDialog(msg.obj);
    			break;
    		case 112:
    			this.refreshNewTask();
    			break;
    		case 113:
    			this.refreshUnCompleteTask();
    			break;
    		case 114:
    			this.refreshCompleteTask();
    			break;
    		case 115:
    			this.refreshDailyTask();
    			break;
    		case 116:
    			this.refreshTaskInfoPhase();
    			break;
    		case 200:
    			this.handleTask(msg.obj);
    			break;
    		case 2000:
    			// The sendDefineMsg variant posts this number. Its object must be a String, or the
    			// cast throws ClassCastException.
    			Toast.makeText(this, (String)msg.obj, Toast.LENGTH_LONG).show();
    			break;
    		default:
    			break;
    	}

	}

	// Shows a network-change dialog only when the monitor asks for a check and at least one
	// download is unfinished. An open dialog is dismissed first, so only one exists at a time.
	public void handleNetChanged(Object obj) {
		if(NetworkMonitor.getInstance().isNeedCheck() && DownloadManager2.getInstance().countUnfinished() > 0) {
			CustomDialogBuilder builder = new CustomDialogBuilder(this);
			builder.setTitle(R.string.net_change_title);
			builder.setMessage(R.string.net_change_content);
			builder.setPositiveButton(R.string.action_ok, new DismissClickListener(this));

			// Showing a dialog can throw, for example when the activity window is gone. The error
			// is printed and the method returns normally.
			try {
				if(this.dialog != null && this.dialog.isShowing()) {
					this.dialog.dismiss();
				}

				this.dialog = builder.create();
				this.dialog.show();
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	public void handleProfile(Object obj) {
	}

	// The banner goes to AppState's current activity, which onResume sets, and not necessarily to
	// this instance.
	public void handleScore(Object obj) {
		BannerAds.show(AppState.getCurrentActivity());
	}

	public void handleTask(Object obj) {
	}

	public void handlerNetInfo(Object obj) {
	}

	public void hideNavigationBar(View view) {
		if(Build.VERSION.SDK_INT >= 11) {
		}

	}

	// Position 0 becomes the positive button and position 1 the negative button. Other positions
	// add nothing, so at most two push buttons appear.
	public void initDialogButton(CustomDialogBuilder builder, PushMessage push, int position) {
		if(position == 0) {
			builder.setPositiveButton(push.getButtons().get(position).getText(), new FirstButtonClickListener(this, push));
		} else if(position == 1) {
			builder.setNegativeButton(push.getButtons().get(position).getText(), new SecondButtonClickListener(this, push));
		}

	}

	// Routes on the button type. inactive_task and active_task open task screens. task_detail
	// opens the app info screen with the task id as a String extra "id". web and charge open the
	// web view with a "url" extra. Unknown types do nothing.
	public void initDialogButtonAction(PushMessage.Button button) {
		if("inactive_task".equals(button.getType())) {
			this.openActivity(TaskListActivity.class);
		} else if("task_detail".equals(button.getType())) {
			Intent intent = new Intent(this, AppInfoActivity.class);
			intent.putExtra("id", String.valueOf(button.getTaskId()));
			this.startActivity(intent);
		} else if("web".equals(button.getType())) {
			Intent intent1 = new Intent(this, WebviewActivity.class);
			intent1.putExtra("url", button.getUrl());
			this.startActivity(intent1);
		} else if("active_task".equals(button.getType())) {
			this.openActivity(TaskCenterActivity.class);
		} else if("charge".equals(button.getType())) {
			Intent intent2 = new Intent(this, WebviewActivity.class);
			intent2.putExtra("url", PageUrl.CHARGE.getUrl());
			this.startActivity(intent2);
		}

	}

	public void initSystemBar() {
		// FLAG_TRANSLUCENT_STATUS exists only from API 19, so older devices keep an opaque bar and
		// no padding.
		if(Build.VERSION.SDK_INT >= 19) {
			this.setTranslucentStatus(true);
			// The bar is drawn over the window: the content starts below the strip SystemBarTint paints.
			findViewById(android.R.id.content).setPadding(0, new SystemBarConfig(this, true, false).getStatusBarHeight(), 0, 0);
		}

		// Tinting runs on every API level, not only on 19 and above.
		SystemBarTint mTintManager = new SystemBarTint(this);
		mTintManager.setBarVisible(true);
		mTintManager.setStatusBarBackground(R.color.topBar_bg);
	}

	// Configures the given WebView in place and returns the same object. It enables JavaScript,
	// bypasses the cache and attaches clients built with this activity.
	public WebView initWebView(WebView webView) {
		webView.requestFocusFromTouch();
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setSupportZoom(false);
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);//设置渲染优先级
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);//关闭缓存功能
		webView.setWebViewClient(new ActivityWebViewClient(this));
		webView.setWebChromeClient(new ActivityWebChromeClient(this));
		return webView;
	}

	public boolean isRmDump() {
		return rmDump;
	}

	// Same format as the static variant, but it uses the runtime subclass name.
	public void logException(Exception e) {
		String method = Thread.currentThread().getStackTrace()[3].getMethodName();
		LogUtils2.logErrorFoos(this.getClass().getSimpleName() + "." + method + ".e=" + e.toString());
		e.printStackTrace();
	}

	// FLAG_ACTIVITY_CLEAR_TASK removes the existing task, so Back cannot return to screens opened
	// before login. This activity is also finished.
	public void login() {
		Intent intent = new Intent(this, LoginActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		this.startActivity(intent);
		this.finish();
	}

	// Wipes shared session data before login() replaces the task with the login screen.
	public void logout() {
		this.isNeedKillProcess = false;
		BaseActivity.clearData();
		this.login();
	}

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// Registering here lets destroyActivities finish this screen later.
		AppState.activities.add(new io.cynoto.bean.Activity(this));
		// requestWindowFeature must run before any content view is set, or Android throws
		// AndroidRuntimeException. Subclasses therefore have to call this onCreate before
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		PageTracker.getInstance().setCurrentPage(getLocalClassName());
		initSystemBar();

	}

	@Override
	protected void onDestroy() {
		// Runs the last recycle handler received through message 108, if any, before the framework
		// teardown.
		if(this.recycle != null) {
			this.recycle.recycle();
		}

		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		com.b.a.b.a(this);
        com.b.a.b.b(this.getClass().getName());
		// Dropping the reference makes a pending onPopDismiss skip its dismiss.
		if(this.scorePopupWindow != null) {
			this.scorePopupWindow = null;
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Makes this instance the target of AppState-based calls such as handleScore.
		AppState.setCurrentActivity(this);
		// Classes whose name contains WebViewActivity are left out of the visit trail. For all
		// others, a null method starts a new visit.
		if(!this.getClass().getName().contains("WebViewActivity")) {
			addActivityByName(this.getClass().getSimpleName(), null, null);
		}

		com.b.a.b.b(this);
        com.b.a.b.a(this.getClass().getName());

	}

	public void openActivity(Class<?> clazz) {
		openActivity(clazz, null);
	}

	// The Bundle extras are copied into the intent only when params is non-null.
	public void openActivity(Class<?> clazz, Bundle params) {
		Intent intent = new Intent(this, clazz);
		if(params != null) {
			intent.putExtras(params);
		}

		this.startActivity(intent);
	}

	public void refreshCompleteTask() {
	}

	public void refreshDailyTask() {
	}

	public void refreshNewTask() {
	}

	public void refreshTaskInfoPhase() {
	}

	public void refreshUnCompleteTask() {
	}

	public void refreshView() {
	}

	// Sends uuid, MAC and screen pixel size when any of these hold: appVersion or sdkVersion is
	// empty, either differs (ignoring case) from the current app version or Build.VERSION.RELEASE,
	// or the reported flag is false. Example: after an OS update from 9 to 10, the stored
	// sdkVersion "9" differs, so a report is sent. ScreenInfoReportCallback receives uuid and both
	// versions.
	protected void reportScreenInfo() {
		try {
			boolean reported = PrefsStore.getBooleanPrefOr("isScreenInfoReported", false);
			String appVersion = PrefsStore.getStringPref("appVersion");
			String sdkVersion = PrefsStore.getStringPref("sdkVersion");
			String currentVersion = getCurrentVersion();
			String osVersion = Build.VERSION.RELEASE;
			if(TextUtils.isEmpty(appVersion) || !appVersion.equalsIgnoreCase(currentVersion) || TextUtils.isEmpty(sdkVersion) || !sdkVersion.equalsIgnoreCase(osVersion) || !reported) {
				String uuid = PrefsStore.getStringPref("uuid");
				// Falls back to DeviceInfo.getUuid when no uuid is stored.
				if(TextUtils.isEmpty(uuid)) {
					uuid = DeviceInfo.getUuid();
				}

				HashMap params = new HashMap(3);
				params.put("uuid", uuid);
				params.put(DeviceIdType.MAC.getKey(), DeviceInfo.getMacAddress2());
				params.put("width", this.getResources().getDisplayMetrics().widthPixels);
				params.put("height", this.getResources().getDisplayMetrics().heightPixels);
				ApiCaller.callAsync(ApiType.TYPE_PUT_REPORT_SCREENINFO, params, new ScreenInfoReportCallback(this, uuid, currentVersion, osVersion));
			}
		} catch (Exception e) {
			LogUtils2.logError("HomeActivity reportScreenInfo e = " + e.toString());
		}

	}

	public void saveUserId(String userId) {
		PrefsStore.putStringPref(PrefKey.USER_ID.getKey(), userId);
	}

	public void saveUserToken(String token) {
		PrefsStore.putStringPref(PrefKey.USER_TOKEN.getKey(), token);
	}

	// Queues message 2000, which handleMsg shows as a long toast. obj must be a String.
	public void sendDefineMsg(Object obj) {
		Message msg = this.getHandler().obtainMessage(2000, obj);
		msg.sendToTarget();
	}

	public void sendMsg(int msgId) {
		this.getHandler().sendEmptyMessage(msgId);
	}

	// flag and remark travel as arg1 and arg2. handleMsg reads only what and obj.
	public void sendMsg(int msgId, int flag, int remark, Object obj) {
		Message msg = this.getHandler().obtainMessage(msgId, flag, remark, obj);
		msg.sendToTarget();
	}

	public void sendMsg(int msgId, Object obj) {
		Message msg = this.getHandler().obtainMessage(msgId, obj);
		msg.sendToTarget();
	}

	public void setRmDump(boolean rmDump) {
		this.rmDump = rmDump;
	}

	// The dialog and its WebView are built once from the first adInfo. Later calls only load the
	// new url and show the dialog if it is hidden.
	public void showAd(HomeAd adInfo) {
		if(this.mAdDialog == null) {
			this.mAdDialog = new AdDialog(adInfo, this.getAdWebView(), this);
		}

		this.mAdDialog.loadUrl(adInfo.getUrl());
		if (!this.mAdDialog.isShowing()) {
			this.mAdDialog.show();
		}
	}

	// obj must be a PushMessage. Any open message dialog is dismissed first. The new dialog cannot
	// be closed with Back or an outside tap, and errors while dismissing or showing are printed
	// and ignored.
	public void showMsgDialog(Object obj) {
		try {
			if(msgDialog != null && msgDialog.isShowing()) {
				msgDialog.dismiss();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		PushMessage push = (PushMessage) obj;
		CustomDialogBuilder builder = new CustomDialogBuilder(this);
		builder.setTitle(push.getTitle());
		builder.setMessage(push.getDetail());

		if(push.getButtons().size() > 0) {
			for (int i = 0; i < push.getButtons().size(); i++) {
				initDialogButton(builder, push, i);
			}
		}

		try {
			msgDialog = builder.create();
			msgDialog.setCancelable(false);
			msgDialog.setCanceledOnTouchOutside(false);
			msgDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void showNetErrorToast() {
		this.showToast(R.string.net_error);
	}

	public void showToast(int resId) {
		Toast.makeText(this, resId, Toast.LENGTH_LONG).show();
	}

	public void showToast(String str) {
		Toast.makeText(this, str, Toast.LENGTH_LONG).show();
	}
}
