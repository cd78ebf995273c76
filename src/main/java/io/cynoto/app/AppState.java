/*
 * Holds process-wide app state in static fields: config, version, user profile, auth data, network
 * info, session and device ids, the current activity and assorted flags, and drives startup and
 * the background service. init prepares preferences and device info, runs the first-launch
 * initializer group, loads a cached config if none is set and opens the database when logged in.
 * initialize does the heavier setup once, guarded by the initialized flag. The login, free-net,
 * first-launch, phone and session values go through PrefsStore so they outlive the process, while
 * most others live only in memory. Service actions all go through the single serviceConnection,
 * which startService starts and can bind.
 */
package io.cynoto.app;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import io.cynoto.CynoToApp;
import io.cynoto.api.ApiCaller;
import io.cynoto.api.ApiType;
import io.cynoto.bean.Activity;
import io.cynoto.bean.AppConfig;
import io.cynoto.bean.AppVersion;
import io.cynoto.bean.AutoAuth;
import io.cynoto.bean.NetInfo;
import io.cynoto.bean.NetWorkPrevilege;
import io.cynoto.bean.UserMonitor;
import io.cynoto.bean.UserProfile;
import io.cynoto.bean.WxUser;
import io.cynoto.constant.GuideTrigger;
import io.cynoto.constant.PrefKey;
import io.cynoto.message.ServiceCommand;
import io.cynoto.dao.DaoManager;
import io.cynoto.data.provider.UserProvider;
import io.cynoto.download.DownloadManager2;
import io.cynoto.init.InitRegistry;
import io.cynoto.refresh.startup.CacheAppConfigTask;
import io.cynoto.service.CynoToService;
import io.cynoto.service.connection.CynotoServiceConnection;
import io.cynoto.third.viewbuilder.click.ItemClickMonitorImpl;
import io.cynoto.ui.activity.base.BaseActivity;
import io.cynoto.ui.view.CacheDirectory;
import io.cynoto.ui.view.OnItemClickListener;
import io.cynoto.util.ImageLoaderHelper;
import io.cynoto.util.DeviceInfo;
import io.cynoto.util.LogUtils;
import io.cynoto.util.PrefsStore;
import io.cynoto.net.check.NetworkMonitor;
import io.cynoto.net.check.WifiTask;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AppState {
    public static String appKey = "a123456";
    public static String appSecret = "a654321";
    private static int mode = 0;
    private static volatile AppConfig appConfig;
    private static AppVersion appVersion;
    /**
     * Null until setUserProfile is called; getUserProfile hides this by returning a fresh empty
     * UserProfile instead.
     */
    private static volatile UserProfile userProfile;
    /**
     * Null until set; getAutoAuthData returns a fresh empty AutoAuthData while it is null.
     */
    private static volatile AutoAuth.AutoAuthData autoAuthData;
    private static NetInfo netInfo;
    private static WxUser wxUser;
    /**
     * Filled lazily by getDeviceId from the device MAC address the first time it is read while
     * still null.
     */
    private static volatile String deviceId;
    private static volatile String token;
    private static boolean pendingFlag = false;
    public static String tag = "";
    public static List<String> stringList = new ArrayList<>();

    static {
        // Static initializers run in textual order, so this block overwrites the values given in
        // the declarations of appKey and appSecret.
        appKey = "APP_KEY_PLACEHOLDER";
        appSecret = "APP_SECRET_PLACEHOLDER";
    }

    /**
     * setPendingIds replaces this list with the caller's own list object, and getPendingIds hands
     * that same object back, so changes on either side are shared.
     */
    private static List<Integer> pendingIds = new ArrayList<>();
    private static int sequenceNo = 0;
    private static NetWorkPrevilege netWorkPrivilege;
    private static volatile BaseActivity currentActivity;
    /**
     * Only assigned from the current activity's application context, so it stays null until a
     * non-null activity is set and keeps its old value when the activity is later set to null.
     */
    private static volatile Context appContext;
    private static int tabIndex = 0;
    private static volatile String sessionId;
    /**
     * Guards initialize so its setup runs only once, until resetInitialized clears it.
     */
    private static volatile boolean initialized = false;
    private static boolean checkToday = false;

    private static volatile CynotoServiceConnection serviceConnection = new CynotoServiceConnection();
    private static volatile boolean connected;

    public static void setMode(int mode) {
        AppState.mode = mode;
    }

    /**
     * PrefsStore is initialised first because isFirstIn reads it. When FIRST_IN is missing, the
     * FIRST_TIME group runs and may already set appConfig from the bundled asset, so the cache
     * task afterwards runs only if appConfig is still null. Nothing here marks the first launch as
     * done.
     */
    public static void init(Context context) {
        PrefsStore.initPrefs(context);
        DeviceInfo.init();
        if(isFirstIn()){
            InitRegistry.getGroup(GuideTrigger.FIRST_TIME).execute();
        }
        if(AppState.appConfig == null){
            new CacheAppConfigTask().run();
        }
        if (isLoggedIn()) {
            DaoManager.init(context);
        }

    }

    public static final OnItemClickListener itemClickMonitor = new ItemClickMonitorImpl();

    /**
     * Starts CynoToService, binds serviceConnection with BIND_AUTO_CREATE only when asked, and
     * asks the connection to log in whenever the stored login flag is set.
     */
    public static void startService(Context context, boolean bindService) {
        Intent serviceIntent = new Intent();
        serviceIntent.setClass(context, CynoToService.class);
        context.startService(serviceIntent);

        if (bindService) {
            context.bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
        }
        if (isLoggedIn()) {
            LogUtils.logError("triggleLogin");
            serviceConnection.triggleLogin();
        }
    }

    public static void fireEvent(ServiceCommand command, Map eventInfo) {
        if (serviceConnection != null) {
            serviceConnection.fireEvent(command, eventInfo);
        }
    }

    public static int counter = 0;

    public static void setAppConfig(AppConfig appConfig) {
        AppState.appConfig = appConfig;
    }

    public static void setAppVersion(AppVersion appVersion) {
        AppState.appVersion = appVersion;
    }

    public static void setAutoAuthData(AutoAuth.AutoAuthData autoAuthData) {
        AppState.autoAuthData = autoAuthData;
    }

    public static void setNetInfo(NetInfo netInfo) {
        AppState.netInfo = netInfo;
    }

    public static void setNetWorkPrevilege(NetWorkPrevilege netWorkPrevilege) {
        AppState.netWorkPrivilege = netWorkPrevilege;
    }

    /**
     * Stores the profile. When it is non-null and both the global context and
     * UserProvider.contentUri exist, it deletes from the provider with no selection, then inserts
     * one row holding only user_id. Passing null clears the field but leaves the provider
     * untouched.
     */
    public static void setUserProfile(UserProfile userProfile) {
        AppState.userProfile = userProfile;
        if (userProfile != null) {
            Context context = getGlobalContext();
            Uri contentUri = UserProvider.contentUri;
            if (context != null && contentUri != null) {
                userProfile.setNetEnd(userProfile.getNetEnd());
                getGlobalContext().getContentResolver().delete(contentUri, null, null);
                ContentResolver contentResolver = getGlobalContext().getContentResolver();
                ContentValues values = new ContentValues();
                values.put("user_id", userProfile.getId());
                contentResolver.insert(contentUri, values);
            }
        }
    }

    public static void setWxUser(WxUser wxUser) {
        AppState.wxUser = wxUser;
    }

    public static void setCurrentActivity(BaseActivity activity) {
        AppState.currentActivity = activity;
        if (AppState.currentActivity != null) {
            appContext = AppState.currentActivity.getApplicationContext();
        }
    }

    public static void setDeviceId(String deviceId) {
        AppState.deviceId = deviceId;
    }

    public static void setPendingIds(List<Integer> pendingIds) {
        AppState.pendingIds = pendingIds;
    }

    /**
     * Kept in PrefsStore rather than a field, so the value survives restarts; isFreeNet reads the
     * same key.
     */
    public static void setFreeNet(boolean freeNet) {
        PrefsStore.putBooleanPref(PrefKey.FREE_NET.getKey(), freeNet);
    }

    public static boolean isFreeNet() {
        return PrefsStore.getBooleanPref(PrefKey.FREE_NET.getKey());
    }

    public static int getMode() {
        return mode;
    }

    public static void setSequenceNo(int sequenceNo) {
        AppState.sequenceNo = sequenceNo;
    }

    /**
     * 初始化加载
     */
    public static void initialize(Context context) {
        // The image loader and the image-show listener are always set up. The download manager,
        // the database and the newbie check-in request run only when logged in, and a
        // download-manager failure is logged without stopping the rest. initialized is set last,
        // so an exception thrown before it leaves the flag false and a later call retries
        // everything.
        if (!initialized) {
            ImageLoaderHelper.initImageLoader(context);
            CacheDirectory.setListener(new ImageShowListener());
            if (isLoggedIn()) {
                try {
                    DownloadManager2.getInstance().init(context);
                } catch (Exception e) {
                    LogUtils.logThrowable(e);
                }
                DaoManager.init(context);
                //检查是否为新人签到
                ApiCaller.callAsync(ApiType.TYPE_GET_CHECK_NEWBIE_DAYS,null,new CheckNewbieCallback());
            }
            NetworkMonitor.getInstance().refresh(context);
            initialized = true;
        }

    }

    public static void setToken(String token) {
        AppState.token = token;
    }

    public static void setTodayChecked(boolean checkToday) {
        AppState.checkToday = checkToday;
    }

    public static void setTabIndex(int tabIndex) {
        AppState.tabIndex = tabIndex;
    }

    /**
     * Also written to PrefsStore, so getSessionId can recover it after a restart.
     */
    public static void setSessionId(String sessionId) {
        AppState.sessionId = sessionId;
        PrefsStore.putStringPref(PrefKey.SESSION_ID.getKey(), sessionId);
    }

    public static boolean isCheckToday() {
        return AppState.checkToday;
    }

    public static String getDeviceId() {
        if (deviceId == null) {
            deviceId = DeviceInfo.getMacAddress2();
        }
        return deviceId;
    }

    public static String getToken() {
        return token;
    }

    public static WxUser getWxUser() {
        return wxUser;
    }

    public static NetWorkPrevilege getNetWorkPrevilege() {
        return netWorkPrivilege;
    }

    /**
     * A missing FIRST_IN key counts as first launch because the default is true.
     */
    public static boolean isFirstIn() {
        return PrefsStore.getBooleanPrefOr(PrefKey.FIRST_IN.getKey(), true);
    }

    public static String getUserPhone() {
        return PrefsStore.getStringPref(PrefKey.USER_PHONE.getKey());
    }

    public static BaseActivity getCurrentActivity() {
        return currentActivity;
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static void resetInitialized() {
        initialized = false;
    }

    public static void logout(){
        serviceConnection.triggleLogout();
    }

    public static List<Integer> getPendingIds() {
        return pendingIds;
    }

    /**
     * Falls back to the stored value only when the field is null or empty, and caches that value
     * only if it is non-empty; otherwise the field is returned as is, which may be null or empty.
     */
    public static String getSessionId() {
        if (TextUtils.isEmpty(sessionId)) {
            String prefSessionId = PrefsStore.getStringPref(PrefKey.SESSION_ID.getKey());
            if (!TextUtils.isEmpty(prefSessionId)) {
                sessionId = prefSessionId;
            }
        }
        return sessionId;
    }

    /**
     * Comes from the application object, unlike getAppContext, which depends on an activity having
     * been set.
     */
    public static Context getGlobalContext() {
        return CynoToApp.getAppContext();
    }

    public static UserProfile getUserProfile() {
        return userProfile == null ? new UserProfile() : userProfile;
    }

    public static AutoAuth.AutoAuthData getAutoAuthData() {
        // AutoAuthData is an inner class, so a throwaway AutoAuth is created to serve as its
        // enclosing instance.
        return autoAuthData == null ? new AutoAuth().new AutoAuthData() : autoAuthData;
    }

    public static boolean isLegacyApi(){
        // Requires appConfig to have been set, since getAppConfig returns the raw field, which may
        // be null.
        return AppState.getAppConfig().getApiType() == 0;
    }

    public static NetInfo getNetInfo() {
        return netInfo;
    }

    public static String getUserAgent() {
        return userMonitor.getUA();
    }

    public static AppConfig getAppConfig() {
        return appConfig;
    }

    public static boolean isLoggedIn() {
        // Initialises preferences on every call, so this works even before init has run.
        PrefsStore.initPrefs(CynoToApp.getAppContext());
        return PrefsStore.getBooleanPref(PrefKey.IS_LOGIN.getKey());
    }

    public static List<WifiTask> items = new ArrayList<>();

    public static List<Activity> activities = new ArrayList<>();

    public static UserMonitor userMonitor = UserMonitor.getInstance();

    private static boolean enabled = false;

    public static boolean isEnabled() {
        return enabled;
    }

    public static void triggerScanUninstall() {
        if (serviceConnection != null){
            serviceConnection.triggleScanUninstall();
        }
    }

    public static void triggerPushMessage(){
        if (serviceConnection != null){
            serviceConnection.triggleGetPushMessage();
        }
    }
}
