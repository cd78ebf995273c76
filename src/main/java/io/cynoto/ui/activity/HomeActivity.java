/*
 * Hosts the app's main screen, where a radio group switches between three tab fragments declared
 * in the layout. The activity relays app-level events to those tabs through Handler objects that
 * the tabs register with setmCynotoHandler and setmUserHandler. onCreate wires everything in
 * order: version and activation checks, download service binding, a connectivity receiver, two
 * half-hourly timers, a delayed home-ad loader, then tab selection. onDestroy undoes the timers,
 * the service binding and the receiver. A splash interstitial appears on first start, and again
 * after a restart that follows more than a minute away, timed through the static stopTime. Deep
 * links stored in the application bundle pick the starting tab and may launch another screen, both
 * on creation and on each new intent.
 */
package io.cynoto.ui.activity;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torrobex.sdk.I2WAPI;
import com.torrobex.sdk.InterstitialAd;

import io.cynoto.CynoToApp;
import io.cynoto.R;
import io.cynoto.adview.AdImageView;
import io.cynoto.api.ApiCaller;
import io.cynoto.api.ApiType;
import io.cynoto.app.AppState;
import io.cynoto.bean.AdViewStatis;
import io.cynoto.bean.HomeAd;
import io.cynoto.bean.statistical.BaseListener;
import io.cynoto.constant.GuideTrigger;
import io.cynoto.constant.PrefKey;
import io.cynoto.data.source.DataManager;
import io.cynoto.download.DownloadManager2;
import io.cynoto.hybrid.WebviewActivity;
import io.cynoto.manager.AdViewType;
import io.cynoto.manager.HomeAdLoader;
import io.cynoto.manager.MessageManager;
import io.cynoto.manager.StatisticsReporter;
import io.cynoto.init.InitRegistry;
import io.cynoto.refresh.action.RefreshUserAction;
import io.cynoto.ui.activity.base.CommonActivity;
import io.cynoto.ui.activity.open.OpenAuthActivity;
import io.cynoto.ui.fragment.BaseFragment;
import io.cynoto.ui.fragment.CynoToFragment;
import io.cynoto.ui.fragment.IndexFragment;
import io.cynoto.ui.fragment.UserCenterFragment;
import io.cynoto.ui.view.CustomDialog;
import io.cynoto.ui.view.CustomDialogBuilder;
import io.cynoto.util.AppUtil;
import io.cynoto.util.DensityUtil;
import io.cynoto.util.LogUtils2;
import io.cynoto.util.PrefsStore;
import io.cynoto.net.check.NetworkMonitor;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Timer;

/**
 * The Class HomeActivity.
 */
public class HomeActivity extends CommonActivity {

    /** Tab buttons of the game, video and factory pages (this version has no such tab: they stay null). */
    public static RadioButton mGameRadio;
    public static RadioButton mVideoRadio;
    public static RadioButton mFactoryRadio;

    /** The page the game tab shows last. */
    public static String mGameWebviewUrl;

    /** Hears every touch of the screen before it is dispatched. */
    public interface MyOnTouchListener {
        /**
         * The return value is ignored by dispatchTouchEvent, so a listener can observe an event
         * but never consume it.
         */
        boolean onTouch(MotionEvent ev);
    }

    /**
     * Listeners kept in registration order; each one receives every touch event dispatched to this
     * activity.
     */
    private final java.util.List<MyOnTouchListener> onTouchListeners = new java.util.ArrayList<MyOnTouchListener>();

    public void registerMyOnTouchListener(MyOnTouchListener listener) {
        onTouchListeners.add(listener);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Each listener sees the event before the view hierarchy does. The event is then always
        // passed to super, whatever the listeners return.
        for (MyOnTouchListener listener : onTouchListeners) {
            listener.onTouch(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    /** The Constant TAB_INDEX. */
    private static final int TAB_INDEX = 1;

    /** The Constant TAB_CYNOTO. */
    private static final int TAB_CYNOTO = 2;

    /** The Constant TAB_USER. */
    private static final int TAB_USER = 3;

    /** The m radio group. */
    private RadioGroup mRadioGroup;

    /** The download manager. */
    private DownloadManager2 mDownloadManager;

    /** The my receiver. */
    private HomeReceiver mMyReceiver;

    /** The m user handler. */
    private Handler mUserHandler;

    /** The mhiwifi handler. */
    Handler mCynotoHandler;

    /** The mfragment manager. */
    private FragmentManager mFragmentManager;

    /** The mfragment transaction. */
    private FragmentTransaction mFragmentTransaction;

    /** The m ad view. */
    private AdImageView mAdView;

    /** The radio button group listener. */
    BaseListener onCheckedChangeListener = new TabCheckedListener(this);

    /** The m index fragment. */
    IndexFragment mIndexFragment;

    /** The m cynoto fragment. */
    CynoToFragment mCynoToFragment;

    /** The m ad banner. */
    private WebView mAdBanner;

    /** The m user fragment. */
    UserCenterFragment mUserFragment;

    /** The m ad banner cancel. */
    private ImageButton mAdBannerCancel;

    /** The m home ad manager. */
    HomeAdLoader mHomeAdManager;

    /** The update message timer. */
    private Timer refreshMessage;

    /** The timer. */
    private Timer timer;

    /** The show ad view runnable. */
    Runnable mRunnable = new ShowAdViewRunnable(this);

    /** The is load ok. */
    boolean isLoadOK = false;

    /** The is need show. */
    boolean isNeedShow = false;

    /** The m index radio. */
    RadioButton mIndexRadio;

    /** The constant for task complete notify */
    public static final int NOTIFY_TASK_COMPLETE = 101;

    /** Whether the splash interstitial has been shown. */
    static boolean firstShowCryital = false;

    /** The home notify message handler. */
    public Handler mHandler = new NotifyHandler(this);

    /** The is first show ad view. */
    boolean isAdFirstShow = true;

    /** Time of the last pause. */
    private static long stopTime;

    /** The m ad banner contanier. */
    FrameLayout mAdBannderContanier;

    /** The m guide. */
    private ImageView mGuide;

    /** The m guide confirm. */
    ImageView mGuideConfirm;

    /** The m account guide. */
    RelativeLayout mAccountGuide;

    /**
     * Reports an ad view statistic.
     */
    final void adViewStatics(final String name, final AdViewType adViewFrom) {
        // Wraps the ad name, the numeric value of the view type and the current time in
        // milliseconds. showAdView passes an empty name for its request event.
        StatisticsReporter.instance.reportAdView(new AdViewStatis(name, adViewFrom.getValue(), System
                .currentTimeMillis()));
    }

    /**
     * Check newbie days.
     */
    private void checkNewbieDays() {
        // Sent once per onCreate with no parameters; the whole reply is handled by
        // NewbieDaysResponse.
        ApiCaller.callAsync(ApiType.TYPE_GET_CHECK_NEWBIE_DAYS, null, new NewbieDaysResponse(this));
    }

    final void clearGuide() {
        // Drops the drawable as well as hiding the view, so the hidden guide no longer holds its
        // image.
        mGuide.setImageDrawable(null);
        mGuide.setVisibility(View.INVISIBLE);
    }

    /**
     * Daily report.
     */
    private void dailyReport() {
        // Formats the date as year-month-day in a fixed locale, so the digits do not vary with the
        // device locale. The stored string and today's string therefore match only on the same
        // calendar day.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        String today = df.format(new Date());
        String daily = PrefsStore.getStringPref("daily_login");
        // A missing pref counts as a new day. The request is sent only when the stored day
        // differs, and today's string is handed to the callback.
        if (TextUtils.isEmpty(daily) || !today.equals(daily)) {
            ApiCaller.callAsyncWithUICallback(ApiType.TYPE_GET_DAILY_LOGIN, null, new DailyLoginCallback(this, today));
        }
    }

    final boolean inRangeOfView(View anchor, MotionEvent event) {
        int[] location = new int[2];
        // Compares screen coordinates on both sides: the view's top-left from getLocationOnScreen
        // and the event's raw X and Y. Edges count as inside. For a view at x 100 with width 50, a
        // raw X from 100 to 150 returns true and 151 returns false.
        anchor.getLocationOnScreen(location);
        int x = location[0];
        int y = location[1];
        if (event.getRawX() < x || event.getRawX() > x + anchor.getWidth() || event.getRawY() < y
                || event.getRawY() > y + anchor.getHeight()) {
            return false;
        }
        return true;
    }

    /**
     * Inits the pkg filter.
     */
    private void initPkgFilter() {
        // Asked once from onCreate; the reply goes to PkgFilterCallback.
        ApiCaller.callAsync(ApiType.TYPE_GET_PACKAGE_FILTER, null, new PkgFilterCallback(this));
    }

    /**
     * Inits the tab.
     */
    private void initTab() {
        Bundle bundle = ((CynoToApp) getApplication()).getBundle();
        int defaultTab;
        // The guide pref, read as false when unset, makes the first tab the fallback; otherwise
        // the second tab is the fallback.
        if (PrefsStore.getBooleanPrefOr(PrefKey.SHOW_HIWIFIY_GUIDE.getKey(), false)) {
            defaultTab = TAB_INDEX;
        } else {
            defaultTab = TAB_CYNOTO;
        }
        // tabIndex is one-based and is turned into a radio group child index only at the end. For
        // example, tab_3 gives 3 and checks child index 2. Checking a button notifies
        // onCheckedChangeListener when the checked button changes.
        int tabIndex = defaultTab;
        // The bundle comes from the application object, not the intent, so onNewIntent re-reads
        // whatever the app last stored there.
        if (bundle != null) {
            String type = null;
            if (bundle.containsKey("type")) {
                type = bundle.getString("type");
            }
            String uri = null;
            if (bundle.containsKey("uri")) {
                uri = bundle.getString("uri");
                // Only the exact values tab_1, tab_2 and tab_3 select a tab. Any other uri falls
                // back to the default, including one that starts with tab but has another suffix.
                // A uri that names a class or a page leaves the default tab checked while the
                // launch below runs.
                if (android.text.TextUtils.isEmpty(uri) || !uri.startsWith("tab")) {
                    tabIndex = defaultTab;
                } else {
                    if (uri.equals("tab_1")) {
                        tabIndex = TAB_INDEX;
                    } else if (uri.equals("tab_2")) {
                        tabIndex = TAB_CYNOTO;
                    } else if (uri.equals("tab_3")) {
                        tabIndex = TAB_USER;
                    } else {
                        tabIndex = defaultTab;
                    }
                }

            }
            // Both type and uri must be non-empty for anything to be launched. An unknown type,
            // and fragment, launch nothing.
            if (!TextUtils.isEmpty(type) && !TextUtils.isEmpty(uri)) {
                Intent i = new Intent();
                if (type.equals("activity")) {
                    // For type activity the uri is used as a full class name inside this app's
                    // package. A uri naming HomeActivity is skipped so the home screen does not
                    // start itself again.
                    if (!uri.contains("HomeActivity")) {
                        i.setComponent(new ComponentName(getPackageName(), uri));
                        // AppInfoActivity gets the task id as its id extra only when the id is
                        // present and non-empty. OAuth2Activity gets the three client values
                        // copied as they are, which may be null.
                        if (uri.contains("AppInfoActivity")) {
                            if (bundle.containsKey("taskid")) {
                                String id = bundle.getString("taskid");
                                if (!TextUtils.isEmpty(id)) {
                                    i.putExtra("id", id);
                                }
                            }
                        } else if (uri.contains("OAuth2Activity")) {
                            i.putExtra("client_id", bundle.getString("client_id"));
                            i.putExtra("client_package", bundle.getString("client_package"));
                            i.putExtra("client_activity", bundle.getString("client_activity"));
                        }
                        startActivity(i);
                    }
                } else if (type.equals("webview")) {
                    // For type webview the uri is the address WebviewActivity is given to load.
                    i.setClass(HomeActivity.this, WebviewActivity.class);
                    i.putExtra("url", uri);
                    startActivity(i);
                } else if (type.equals("fragment")) {

                }
            }
        }
        ((RadioButton) mRadioGroup.getChildAt(tabIndex - 1)).setChecked(true);
    }

    /**
     * Loads and shows the splash interstitial ad.
     */
    final void showCryital() {
        // The ad is created for the OPEN_SPLASH placement and loaded asynchronously. Showing it
        // and anything after that is left to InterstitialAdListenerImpl, which also holds the ad
        // instance.
        InterstitialAd interstitialAd = new InterstitialAd(this, "OPEN_SPLASH");
        interstitialAd.setAdListener(new InterstitialAdListenerImpl(this, interstitialAd));
        interstitialAd.loadAd();
    }

    /**
     * Show dialog of account newbie days.
     * 
     * @param days
     *            the days
     * @param message
     *            the message
     */
    final void showDialogOfNewbieDays(int days, String message) {
        String title = "Skyport欢迎你";
        // OEM builds use a different welcome title; the message text comes from the caller.
        if (AppUtil.isOemBuild()) {
            title = "星河通欢迎你";
        }
        CustomDialogBuilder builder = new CustomDialogBuilder(this);
        builder.setCancelable(true);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButtonRes(R.string.btn_ok, new ClearDataDialogListener(this));
        // Building and showing are wrapped together, so any exception from either is logged
        // instead of crashing the activity.
        try {
            CustomDialog dialog = builder.create();
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        } catch (Exception e) {
            logException(e);
        }
    }

    /**
     * Start show cryital.
     */
    private void startCryital() {
        Handler showHandler = new Handler();
        // The runnable runs 800 ms later on the looper of the calling thread; the lifecycle
        // callbacks that call this run on the main thread.
        showHandler.postDelayed(new ShowCryitalRunnable(this), 800);
    }

    /**
     * Switch fragment.
     * 
     * @param target
     *            the target
     */
    final void switchFragment(BaseFragment target) {
        // Starts a new transaction each time: all three tab fragments are hidden and then only the
        // target is shown, so any of the three can be the target. commitAllowingStateLoss avoids
        // the exception a plain commit throws after state has been saved, but the change may then
        // be lost on restore.
        mFragmentTransaction = mFragmentManager.beginTransaction();
        mFragmentTransaction.hide(mIndexFragment);
        mFragmentTransaction.hide(mUserFragment);
        mFragmentTransaction.hide(mCynoToFragment);
        mFragmentTransaction.show(target);
        mFragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Try2send active.
     */
    private void try2sendActive() {
        // Compares the stored active version with the installed version code, and posts activation
        // only when they differ. Repeated launches therefore send nothing once the stored value
        // matches.
        int active = PrefsStore.getIntPref(PrefKey.ACTIVE_VERSION.getKey());
        int version = AppUtil.getVersionCode();
        if (active != version) {
            ApiCaller.callAsync(ApiType.TYPE_POST_ACTIVE, null, new ActiveVersionCallback(this));
        }
    }

    protected void bindDownloadService() {
        // Started before binding, so the service can keep running after onDestroy unbinds it.
        mDownloadManager.startService(this);
        mDownloadManager.bindService(this);
    }

    /**
     * Close ad view.
     */
    public void closeAdView() {
        mAdView.setVisibility(View.GONE);
    }

    @Override
    public void handleMessage(Object message) {
        // The user center handler gets two messages, codes 2102 and 2103, each carrying the same
        // object. The index fragment is refreshed without a null check, so it must already have
        // been found in onCreate.
        super.handleMessage(message);
        if (mUserHandler != null) {
            mUserHandler.obtainMessage(2102, message).sendToTarget();
            mUserHandler.obtainMessage(2103, message).sendToTarget();
        }
        mIndexFragment.refreshMessageState();
    }

    @Override
    public void handleMsg(Message msg) {
        super.handleMsg(msg);
        if (mCynotoHandler != null) {
            // Copies what, arg1, arg2 and obj into a new Message and nests it as obj of a code 103
            // message. This way the incoming msg instance itself is never enqueued again.
            Message copyMessage = new Message();
            copyMessage.what = msg.what;
            copyMessage.arg1 = msg.arg1;
            copyMessage.arg2 = msg.arg2;
            copyMessage.obj = msg.obj;
            Message message = new Message();
            message.what = 103;
            message.obj = copyMessage;
            mCynotoHandler.sendMessage(message);
        }

    }

    @Override
    public void handleProfile(Object profile) {
        // A profile change is signalled as code 101 to the main tab handler and as 2101 to the
        // user center handler; the profile object itself is not forwarded.
        if (mCynotoHandler != null) {
            mCynotoHandler.sendEmptyMessage(101);
        }
        if (mUserHandler != null) {
            mUserHandler.sendEmptyMessage(2101);
        }
    }

    @Override
    public void handlerNetInfo(Object netWorkInfo) {

    }

    public boolean isAdViewShown() {
        // Delegates to AdImageView; mAdView is set in onCreate, so this must not be called before
        // then.
        return mAdView.isShowing();
    }

    /**
     * Notify task complete.
     * 
     * @param taskId
     *            the task id
     */
    public void notifyTaskComplete(int taskId) {
        // The task id is boxed as obj of a code 111 message. With no handler registered, the
        // notification is dropped.
        if (mCynotoHandler != null) {
            mCynotoHandler.obtainMessage(111, Integer.valueOf(taskId)).sendToTarget();
        }

    }

    @Override
    public void onBackPressed() {
        // Back never leaves directly: it opens a confirm dialog, and the app exits only through
        // ExitDialogListener.
        new CustomDialogBuilder(this).setTitle(getResText(R.string.hint)).setMessage(getResText(R.string.exit_info))
                .setPositiveButton(getResText(R.string.btn_ok), new ExitDialogListener(this))
                .setNegativeButton(getResText(R.string.btn_cancel), new DialogDismissListener(this)).create().show();

    };

    @Override
    @SuppressLint("NewApi")
    protected void onCreate(Bundle savedInstanceState) {
        // When AppState is enabled, the home screen is replaced by OpenAuthActivity.
        // super.onCreate is still called because Android requires it in every onCreate. Returning
        // early skips all setup below, so mMyReceiver and the timers stay null and onDestroy's
        // null checks apply.
        if (AppState.isEnabled()) {
            openActivity(OpenAuthActivity.class);
            finish();
            super.onCreate(savedInstanceState);
            return;
        }
        // These calls run before super.onCreate and before the layout exists, so they must not
        // touch views.
        checkVersion(false);
        try2sendActive();
        InitRegistry.getGroup(GuideTrigger.CONNECTED_NETWORK).execute();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        ((CynoToApp) getApplication()).setHandler(mHandler);
        mAccountGuide = (RelativeLayout) findViewById(R.id.account_guide);
        mGuideConfirm = (ImageView) findViewById(R.id.guide_confirm);
        mGuide = (ImageView) findViewById(R.id.guide);
        // The download service is started and bound here and unbound in onDestroy.
        mDownloadManager = DownloadManager2.getInstance();
        bindDownloadService();

        // HomeReceiver gets connectivity broadcasts for as long as this activity lives; it is
        // unregistered in onDestroy.
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        mMyReceiver = new HomeReceiver(this);
        registerReceiver(mMyReceiver, filter);
        mFragmentManager = getSupportFragmentManager();
        mFragmentTransaction = mFragmentManager.beginTransaction();
        mRadioGroup = (RadioGroup) findViewById(R.id.radio_group);
        // The three tab fragments are declared in the layout, so they exist once setContentView
        // returns. switchFragment and handleMessage rely on these references.
        mIndexFragment = (IndexFragment) mFragmentManager.findFragmentById(R.id.fragment_index);
        mCynoToFragment = (CynoToFragment) mFragmentManager.findFragmentById(R.id.fragment_cynoto);
        mUserFragment = (UserCenterFragment) mFragmentManager.findFragmentById(R.id.fragment_user);
        // The listener is attached before initTab checks a button, so the initial selection
        // reaches it as well.
        mRadioGroup.setOnCheckedChangeListener(onCheckedChangeListener);
        mIndexRadio = (RadioButton) findViewById(R.id.index_radio);
        mIndexRadio.setOnClickListener(new IndexClickListener(this));
        // The ad SDK is set up before the ad views are looked up; it is told about every pause and
        // resume later on.
        I2WAPI.init(this.getApplicationContext(), false);
        mAdView = (AdImageView) findViewById(R.id.content_home);
        mAdBannderContanier = (FrameLayout) findViewById(R.id.ad_banner);
        mAdBannerCancel = (ImageButton) findViewById(R.id.homead_delete);
        mAdBanner = (WebView) findViewById(R.id.homead_banner);
        DataManager.getLikeApkIdsSource().refresh();
        NetworkMonitor.getInstance().refresh(this);
        dailyReport();
        timer = new Timer();
        // Both timers run their task at once and then every 30 minutes (30 x 60 x 1000 = 1,800,000
        // ms), each on its own background thread. Their tasks must therefore not touch views
        // directly.
        timer.schedule(new NetworkPingTask(this), 0, 30 * 60 * 1000);
        refreshMessage = new Timer();
        refreshMessage.schedule(new HomeRefreshTask(this), 0, 30 * 60 * 1000);
        checkNewbieDays();
        // The home ad loader is created now but started 10 seconds later through mHandler, which
        // keeps ad work out of startup.
        mHomeAdManager = new HomeAdLoader(this, mHandler);
        mHandler.postDelayed(new AdManagerRunnable(this), 10 * 1000);
        // Tab selection and deep-link handling come last, after the radio group, the fragments and
        // the change listener are ready.
        initTab();
        initPkgFilter();
    }

    @Override
    public void onDestroy() {
        LogUtils2.logError("home destroy");
        // Cancelling stops both timer threads; without it they would keep running their tasks
        // against a destroyed activity.
        if (timer != null) {
            timer.cancel();
        }
        if (refreshMessage != null) {
            refreshMessage.cancel();
        }
        unbindDownloadService();
        if (null != mMyReceiver) {
            unregisterReceiver(mMyReceiver);
        }
        super.onDestroy();
        // isNeedKillProcess comes from the base class. When it is set, the remaining activities
        // are destroyed and then the whole process is killed.
        if (isNeedKillProcess) {
            destroyActivities();
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtils2.logErrorFoos("newintent");
        // A new intent reapplies the deep link stored in the application bundle, which may change
        // the tab and launch another screen.
        initTab();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The pause time is static, so it outlives this instance; onRestart uses it to measure the
        // time spent away.
        stopTime = System.currentTimeMillis();
        I2WAPI.onActivityPause(this.getApplicationContext());
    }

    /**
     * On refresh wifi status.
     */
    public void onRefreshWifiStatus() {
        // Forwarded only when the index fragment was found; on the AppState path of onCreate it
        // stays null.
        if (mIndexFragment != null) {
            mIndexFragment.onRefreshWifiStatus();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        long currentTime = System.currentTimeMillis();
        // Shows the interstitial only after more than 60,000 ms away, and only once
        // firstShowCryital is true. If the app paused at time t, a restart at t + 61,000 shows it
        // and one at t + 30,000 does not.
        if (currentTime - stopTime > 60000 && firstShowCryital) {
            startCryital();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume refreshes the user, signals the tab handler through refreshView and
        // refreshes messages, then informs the ad SDK.
        new RefreshUserAction().execute();
        refreshView();
        MessageManager.instance.refresh2();
        I2WAPI.onActivityResume(this.getApplicationContext());
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Shows the interstitial on every start while firstShowCryital is false. Once it is true,
        // only the elapsed-time check in onRestart shows it again.
        if (!firstShowCryital) {
            startCryital();
        }

    }

    protected void unbindDownloadService() {
        // Any exception from unbinding is logged, so onDestroy goes on to unregister the receiver
        // and call super.
        try {
            mDownloadManager.unbindService(this);
        } catch (Exception e) {
            logException(e);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    /**
     * On window focus changed.
     * 
     * @param hasFocus
     *            the has focus
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // Each time the window gains focus, code 12 is sent to the handler registered with
            // setmCynotoHandler.
            mCynotoHandler.sendEmptyMessage(12);
        }
    }

    @Override
    public void refreshView() {
        if (mCynotoHandler != null) {
            // Codes 104 and 101 are queued in that order, so the handler processes them in that
            // order. 101 is the same code handleProfile sends.
            mCynotoHandler.sendEmptyMessage(104);
            mCynotoHandler.sendEmptyMessage(101);
        }
    }

    /**
     * Sets the mhiwifi handler.
     * 
     * @param mCynotoHandler
     *            the new mhiwifi handler
     */
    public void setmCynotoHandler(Handler mCynotoHandler) {
        // Set by the tab that owns this handler; until then, every relay that checks for null
        // skips it.
        this.mCynotoHandler = mCynotoHandler;
    }

    /**
     * Sets the m user handler.
     * 
     * @param mUserHandler
     *            the new m user handler
     */
    public void setmUserHandler(Handler mUserHandler) {
        // Until this is set, handleMessage and handleProfile send nothing to the user center.
        this.mUserHandler = mUserHandler;
    }

    /**
     * Show ad view.
     */
    public void showAdView() {
        // Hides the bottom banner first so only one ad surface is visible. The listener is set
        // before loading so that no callback is missed, and a request statistic is reported.
        if (mAdBannderContanier.getVisibility() == View.VISIBLE) {
            mAdBannderContanier.setVisibility(View.INVISIBLE);
        }
        mAdView.setAdListener(new AdViewListenerImpl(this));
        adViewStatics("", AdViewType.TYPE_REQUEST);
        mAdView.loadAd();
    }

    /**
     * Show guide.
     * 
     * @param resid
     *            the resid
     */
    public void showGuide(final int resid) {
        // Does nothing until onCreate has found the guide view.
        if (null == mGuide) {
            return;
        }
        mGuide.setImageResource(resid);
        mGuide.setVisibility(View.VISIBLE);
        // Both listeners receive the resource id of the guide being shown; clearGuide hides it
        // again.
        mGuide.setOnClickListener(new GuideClickListener(this, resid));
        mGuide.setOnTouchListener(new GuideTouchListener(this, resid));
    }

    /**
     * Shows the toast.
     * 
     * @param resId
     *            the res id
     */
    @Override
    public void showToast(int resId) {
        TextView tv = new TextView(this);
        // Builds a toast with a custom view: text sized in pixels from a dimension resource, and
        // 10 dp padding converted to pixels for the screen density. The text is white on a
        // translucent background, centred, and shown for the long duration.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.txt_size_xlsmall));
        tv.setText(resId);
        int padding = DensityUtil.dip2px(this, 10.0F);
        tv.setPadding(padding, padding, padding, padding);
        tv.setTextColor(android.graphics.Color.WHITE);
        tv.setBackgroundColor(Color.parseColor("#bb444444"));
        final Toast toast = new Toast(this);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(tv);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Show web ad bottom.
     * 
     * @param homeAd
     *            the home ad
     */
    public void showWebAdBottom(final HomeAd homeAd) {
        // An empty URL leaves both ad surfaces as they are. Otherwise the image ad is hidden, the
        // banner is shown and loaded, and its close button is bound to this ad.
        if (!TextUtils.isEmpty(homeAd.getUrl())) {
            if (mAdView.getVisibility() == View.VISIBLE) {
                mAdView.setVisibility(View.INVISIBLE);
            }
            mAdBannderContanier.setVisibility(View.VISIBLE);
            WebView webview = initWebView(mAdBanner);
            webview.loadUrl(homeAd.getUrl());
            mAdBannerCancel.setOnClickListener(new AdBannerCloseListener(this, homeAd));
        }
    }

}
