package io.cynoto.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.cynoto.R;
import io.cynoto.StartSupport;
import io.cynoto.constant.PrefKey;
import io.cynoto.message.StatisAction;
import io.cynoto.ui.activity.thirdparty.OAuth2Activity;
import io.cynoto.ui.view.pulltorefresh.PullRefreshLayout;
import io.cynoto.util.PrefsStore;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TreeSet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start as a new user meets it: the launcher with the stand-in backend, the intro, the login screen, the home
 * screen with its tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private static StartSupport servers;
    private static boolean backendDown;

    @BeforeClass
    public static void startServers() throws Exception {
        servers = StartSupport.startServers();
    }

    @After
    public void endStart() throws Exception {
        StartSupport.finish();
        if (backendDown) { // the next start meets servers that answer again
            servers.stop();
            servers = StartSupport.startServers();
            backendDown = false;
        }
    }

    @AfterClass
    public static void stopServers() {
        servers.stop();
    }

    @Test
    public void freshStartShowsTheIntroOnceThenTheLoginScreen() throws Exception {
        Activity loading = StartSupport.startLauncher();
        Activity intro = StartSupport.follow(loading, 3000);
        assertEquals("io.cynoto.ui.activity.init.NewIntroActivity", intro.getClass().getName());

        ViewPager pager = find(intro.getWindow().getDecorView(), ViewPager.class);
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        StartSupport.idleUntil(() -> false, 200);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).hasOnClickListeners()) {
                pager.getChildAt(i).performClick();
            }
        }
        assertEquals(Activity.RESULT_OK, shadowOf(intro).getResultCode());
        assertTrue(intro.isFinishing());

        shadowOf(loading).receiveResult(intro.getIntent(), Activity.RESULT_OK, null);
        Intent next = shadowOf(loading).getNextStartedActivity();
        assertEquals("io.cynoto.ui.activity.loginregister.LoginActivity", next.getComponent().getClassName());
        assertFalse(PrefsStore.getBooleanPrefOr(PrefKey.FIRST_IN.getKey(), true));
        assertFalse(StartSupport.open(next).isFinishing());
    }

    @Test
    public void loggedInStartShowsHomeWithTheServersModules() throws Exception {
        Activity home = openHome("13800000001");
        home.findViewById(R.id.index_radio).performClick();
        LinearLayout modules = (LinearLayout) home.findViewById(R.id.container_content);
        assertTrue(StartSupport.idleUntil(() -> modules.getChildCount() > 0, 10000));
        assertTrue(modules.isShown());
        int[] at = new int[2];
        home.findViewById(R.id.fragment_index).getLocationOnScreen(at);
        int statusBar = home.getResources().getDimensionPixelSize(home.getResources().getIdentifier("status_bar_height", "dimen", "android"));
        assertTrue("the modules start below the status bar", at[1] >= statusBar);
        System.out.println(StartSupport.screen(home));
        assertTrue("a shown image is counted", StartSupport.idleUntil(() -> ShadowLog.getLogsForTag("error").stream()
                .anyMatch(l -> l.msg.startsWith(StatisAction.IMAGE + ", ")), 5000));
    }

    /**
     * Each home module item opens its screen through the server's route (a web page, a screen by class name); the
     * screens only those routes reach show what the stand-in answers, and their next step opens and shows.
     */
    @Test
    public void homeModuleItemsOpenTheirScreens() throws Exception {
        String[][] steps = { // screen, a text it shows, texts tapped in turn, the next screen, a text it shows
                {"ui.activity.TaskPackActivity", "Weather", "套餐说明", "ui.activity.TaskPackInfoActivity", "套餐说明"},
                {"ui.activity.task.InvestigateTaskActivity", "满意度调查", "已参与", "ui.activity.task.ParticipationActivity", "已参与"},
                {"ui.activity.ForumActivity", "我的帖子"}, {"ui.activity.DiscoveryActivity", "新闻小说"},
                {"ui.activity.app.AppListActivity", ""}, {"ui.activity.game.GameDetailsActivity", "Reader 攻略"},
                {"video.VideoSearchActivity", "山谷", "山谷|山谷", "video.BesTVPlayActivity", "山谷 简介"},
                {"video.PlayRecordActivity", "山谷", "山谷", "video.BesTVPlayActivity", "山谷 简介"},
                {"ui.activity.factory.FactoryNewsActivity", "食堂菜单", "食堂菜单", "ui.activity.factory.FactoryNewsDetailsActivity", "食堂菜单"},
                {"ui.activity.factory.FactoryRepairActivity", "我的报修", "我要报修", "ui.activity.factory.WriteRepairListActivity", "提交"},
                {"ui.activity.factory.FactorySurveyActivity", "满意度调查", "满意度调查", "hybrid.WebviewActivity", "返回"},
        };
        Activity home = openHome("13800000005");
        home.findViewById(R.id.index_radio).performClick();
        ViewGroup modules = (ViewGroup) home.findViewById(R.id.container_content);
        List<View> items = new ArrayList<View>();
        assertTrue(StartSupport.idleUntil(() -> {
            items.clear();
            clickable(modules, items);
            return items.size() >= 15;
        }, 10000));
        Set<String> opened = new TreeSet<String>();
        for (View item : items) {
            item.performClick();
            Intent next = shadowOf(home).getNextStartedActivity();
            Activity screen = next == null ? null : StartSupport.open(next);
            if (screen == null || screen.isFinishing()) {
                continue;
            }
            String name = next.getComponent().getClassName().substring("io.cynoto.".length());
            opened.add(name);
            for (String[] step : steps) {
                if (step[0].equals(name)) {
                    assertTrue(name, StartSupport.idleUntil(() -> shows(screen, step[1]), 10000));
                    if (step.length > 2) {
                        for (String text : step[2].split("\\|")) {
                            assertTrue(name + ": " + text, StartSupport.idleUntil(() -> shows(screen, text), 10000));
                            tap(find(screen.getWindow().getDecorView(), text));
                        }
                        Intent then = shadowOf(screen).getNextStartedActivity();
                        assertEquals(name, "io.cynoto." + step[3], then.getComponent().getClassName());
                        Activity after = StartSupport.open(then);
                        assertTrue(step[3], StartSupport.idleUntil(() -> shows(after, step[4]), 10000));
                        after.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)); // leaves it
                        after.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                    }
                }
            }
        }
        assertEquals(new TreeSet<String>(Arrays.asList("hybrid.WebviewActivity", "ui.activity.appinfo.AppInfoActivity",
                "ui.activity.TaskPackActivity", "ui.activity.task.InvestigateTaskActivity", "ui.activity.ForumActivity",
                "ui.activity.DiscoveryActivity", "ui.activity.app.AppListActivity", "ui.activity.game.GameDetailsActivity",
                "video.VideoSearchActivity", "video.PlayRecordActivity", "ui.activity.factory.FactoryNewsActivity",
                "ui.activity.factory.FactoryRepairActivity", "ui.activity.factory.FactorySurveyActivity")), opened);
    }

    /** The screen shows the text, with no wait dialog left up and no retry panel. */
    private static boolean shows(Activity screen, String text) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof io.cynoto.ui.dialog.LoadingDialog && dialog.isShowing()) {
                return false;
            }
        }
        for (int id : new int[]{R.id.retry, R.id.button_retry, R.id.layout_offline}) {
            if (screen.findViewById(id) != null && screen.findViewById(id).isShown()) {
                return false;
            }
        }
        return StartSupport.screen(screen).contains(text);
    }

    /** A tap on a view: it, or the first of its parents that takes clicks or is a row of a list. */
    private static void tap(View view) {
        while (!view.hasOnClickListeners() && !(view.getParent() instanceof AdapterView)) {
            view = (View) view.getParent();
        }
        if (view.hasOnClickListeners()) {
            view.performClick();
        } else {
            AdapterView<?> list = (AdapterView<?>) view.getParent();
            list.performItemClick(view, list.getPositionForView(view), 0);
        }
    }

    /** The shown text view with this text. */
    private static View find(View view, String text) {
        if (view.isShown() && view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The views in this tree that have a click listener. */
    private static void clickable(View view, List<View> found) {
        if (view.hasOnClickListeners()) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                clickable(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }

    @Test
    public void tabsSwitchBetweenTheirFragments() throws Exception {
        Activity home = openHome("13800000002");
        View index = home.findViewById(R.id.container_content);
        View user = home.findViewById(R.id.container_user_center);
        home.findViewById(R.id.accountManage).performClick();
        StartSupport.idleUntil(() -> user.isShown(), 2000);
        assertTrue(user.isShown());
        assertFalse(index.isShown());
        home.findViewById(R.id.index_radio).performClick();
        StartSupport.idleUntil(() -> index.isShown(), 2000);
        assertTrue(index.isShown());
        assertFalse(user.isShown());
    }

    @Test
    public void newUsersFirstHomeShowsTheWifiGuideThatATapCloses() throws Exception {
        Activity home = openHome("13800000005");
        View guide = home.findViewById(R.id.guide);
        View user = home.findViewById(R.id.container_user_center);
        View userTab = home.findViewById(R.id.accountManage);
        assertTrue(StartSupport.idleUntil(guide::isShown, 5000));
        tap(home, userTab); // lands on the guide, which covers the tab bar
        assertTrue(StartSupport.idleUntil(() -> !guide.isShown(), 2000));
        assertFalse(user.isShown());
        tap(home, userTab);
        assertTrue(StartSupport.idleUntil(user::isShown, 2000));
    }

    @Test
    public void newUserGetsTheDailyLoginAndNewbieDaysRewards() throws Exception {
        openHome("13800000003");
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        assertTrue(StartSupport.idleUntil(() -> today.equals(PrefsStore.getStringPref("daily_login")), 5000));
        assertTrue(StartSupport.idleUntil(() -> dialogShows("欢迎你"), 10000));
    }

    @Test
    public void backOnHomeAsksBeforeExiting() throws Exception {
        Activity home = openHome("13800000004");
        home.onBackPressed();
        assertTrue(dialogShows(home.getString(R.string.exit_info)));
        assertFalse(home.isFinishing());
    }

    @Test
    public void connectTapOnTheWifiTabMeetsThePortalAndOffersNetTime() throws Exception {
        Activity home = openHome("13800000005");
        View connect = home.findViewById(R.id.net_connect_text);
        home.findViewById(R.id.cynoto_radio).performClick();
        assertTrue(StartSupport.idleUntil(connect::isShown, 2000));
        connect.performClick();
        assertTrue(StartSupport.idleUntil(() -> dialogShows(home.getString(R.string.charge_disable_message)), 10000));
    }

    @Test
    public void spinnerTapWithNetTimeLogsInAtThePortalAndShowsTheSuccessView() throws Exception {
        Activity home = openHome("13800000006");
        boughtADay("13800000006");
        View spinner = home.findViewById(R.id.net_connect_loading);
        home.findViewById(R.id.cynoto_radio).performClick();
        assertTrue(StartSupport.idleUntil(spinner::isShown, 2000));
        spinner.performClick();
        try {
            assertTrue(StartSupport.idleUntil(home.findViewById(R.id.net_success_view)::isShown, 10000));
            assertTrue(home.findViewById(R.id.net_status_allow_success).isShown());
        } finally { // the next test's start is a new process: off the hotspot, nothing online in memory
            servers.leaveHotspot();
            io.cynoto.net.check.NetworkMonitor.getInstance().setConnected(false);
        }
    }

    @Test
    public void wifiTabShowsTheRefreshButtonWhenTheBackendIsDown() throws Exception {
        Activity home = openHomeWithTheBackendDown();
        View refresh = home.findViewById(R.id.refresh_module);
        assertTrue(StartSupport.idleUntil(refresh::isShown, 10000));
        assertFalse(home.findViewById(R.id.loading_module).isShown());
    }

    @Test
    public void indexPageStopsRefreshingWhenTheBackendIsDown() throws Exception {
        Activity home = openHomeWithTheBackendDown();
        home.findViewById(R.id.index_radio).performClick();
        PullRefreshLayout pull = (PullRefreshLayout) home.findViewById(R.id.layout_content);
        assertTrue(StartSupport.idleUntil(() -> ShadowToast.showedToast("网络未连接，更新失败！"), 10000));
        assertFalse(pull.isRefreshing());
    }

    @Test
    public void aTaskPackAndAnOutsideAppsAuthorisationEndTheirWaitWhenTheBackendIsDown() throws Exception {
        Activity home = openHomeWithTheBackendDown();
        Activity pack = StartSupport.open(new Intent(home, TaskPackActivity.class).putExtra("groupId", "1"));
        assertTrue(StartSupport.idleUntil(() -> shows(pack, ""), 10000));
        Dialog packWait = ShadowDialog.getLatestDialog();
        StartSupport.open(new Intent(home, OAuth2Activity.class).putExtra("client_id", "demo"));
        assertTrue(StartSupport.idleUntil(() -> ShadowDialog.getLatestDialog() != packWait
                && !ShadowDialog.getLatestDialog().isShowing(), 10000));
    }

    /** A user logged in before starts the app while the backend is down (its stand-in stopped). */
    private static Activity openHomeWithTheBackendDown() throws Exception {
        PrefsStore.putBooleanPref(PrefKey.FIRST_IN.getKey(), false);
        PrefsStore.putBooleanPref(PrefKey.IS_LOGIN.getKey(), true);
        PrefsStore.putStringPref(PrefKey.USER_PHONE.getKey(), "13800000009");
        PrefsStore.putStringPref(PrefKey.USER_PWD.getKey(), "secret123");
        servers.backend.stop();
        backendDown = true;
        Activity home = StartSupport.follow(StartSupport.startLauncher(), 4000);
        assertEquals("io.cynoto.ui.activity.HomeActivity", home.getClass().getName());
        return home;
    }

    /** The user's purchase of a day of net time, in the backend stand-in's state (its billing answers unpaid). */
    private static void boughtADay(String phone) throws Exception {
        java.lang.reflect.Field state = servers.backend.getClass().getDeclaredField("state");
        state.setAccessible(true);
        java.lang.reflect.Field byPhone = state.getType().getDeclaredField("byPhone");
        byPhone.setAccessible(true);
        Object user = ((java.util.Map<?, ?>) byPhone.get(state.get(servers.backend))).get(phone);
        java.lang.reflect.Field end = user.getClass().getDeclaredField("netEndFull");
        end.setAccessible(true);
        end.setLong(user, System.currentTimeMillis() / 1000 + 86400);
    }

    /** A user made on the backend, saved as the app's login saves it, started from the launcher. */
    private static Activity openHome(String phone) throws Exception {
        servers.registerUser(phone, "secret123");
        PrefsStore.putBooleanPref(PrefKey.FIRST_IN.getKey(), false);
        PrefsStore.putBooleanPref(PrefKey.IS_LOGIN.getKey(), true);
        PrefsStore.putStringPref(PrefKey.USER_PHONE.getKey(), phone);
        PrefsStore.putStringPref(PrefKey.USER_PWD.getKey(), "secret123");
        Activity home = StartSupport.follow(StartSupport.startLauncher(), 4000);
        assertEquals("io.cynoto.ui.activity.HomeActivity", home.getClass().getName());
        return home;
    }

    private static boolean dialogShows(String text) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && StartSupport.screen(dialog.getWindow().getDecorView()).contains(text)) {
                return true;
            }
        }
        return false;
    }

    /** A finger's tap at the view's centre, delivered through the window as the screen does. */
    private static void tap(Activity activity, View target) {
        int[] at = new int[2];
        target.getLocationOnScreen(at);
        float x = at[0] + target.getWidth() / 2f;
        float y = at[1] + target.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
