package io.cynoto.ui.activity.setting;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import io.cynoto.CynoToApp;
import io.cynoto.R;
import io.cynoto.StartSupport;
import io.cynoto.constant.PrefKey;
import io.cynoto.download.DownloadService;
import io.cynoto.hybrid.WebviewActivity;
import io.cynoto.service.CynoToService;
import io.cynoto.ui.activity.HomeActivity;
import io.cynoto.ui.activity.InviteActivity;
import io.cynoto.ui.activity.RecommedActivity;
import io.cynoto.ui.activity.decode.MipcaActivityCapture;
import io.cynoto.ui.activity.loginregister.LoginActivity;
import io.cynoto.ui.activity.loginregister.VerifyPhoneActivity;
import io.cynoto.ui.activity.message.MessageCenterActivity;
import io.cynoto.ui.activity.message.MessageDetailActivity;
import io.cynoto.ui.activity.suggest.SuggestActivity;
import io.cynoto.ui.activity.updatepasswd.CertifyOldPasswdActivity;
import io.cynoto.ui.activity.updatepasswd.UpdatePasswdActivity;
import io.cynoto.ui.activity.updateprofile.UpdateProfileActivity;
import io.cynoto.util.PrefsStore;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The user tab, settings and their screens, logged in as a new user against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CynoToApp.class)
public class AccountScreensTest {
    private static StartSupport servers;

    @BeforeClass
    public static void startServers() throws Exception {
        servers = StartSupport.startServers();
    }

    @AfterClass
    public static void stopServers() {
        servers.stop();
    }

    /** The device is on Wi-Fi; the app's services answer their binding (Robolectric binds nothing itself). */
    @Before
    public void onWifi() {
        Application app = RuntimeEnvironment.getApplication();
        CynoToService service = Robolectric.setupService(CynoToService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, CynoToService.class),
                service.onBind(new Intent(app, CynoToService.class)));
        DownloadService downloads = Robolectric.setupService(DownloadService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DownloadService.class),
                downloads.onBind(new Intent(app, DownloadService.class)));
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("HiWiFi");
        shadowOf(info).setBSSID("00:11:22:33:44:55");
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
    }

    @Test
    public void changedPasswordLogsIn() throws Exception {
        logIn("13700000001");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        CertifyOldPasswdActivity certify = open(row(settings, 0), CertifyOldPasswdActivity.class);
        type(certify, R.id.old_passwd, "secret123");
        UpdatePasswdActivity update = open(click(certify, R.id.txt_next_action), UpdatePasswdActivity.class);
        type(update, R.id.old_passwd, "newpass456");
        started(click(update, R.id.txt_next_action), SettingActivity.class);
        assertEquals("newpass456", PrefsStore.getStringPref(PrefKey.USER_PWD.getKey()));

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.layout_login_et_account, "13700000001");
        type(login, R.id.et_password, "newpass456");
        started(click(login, R.id.layout_login_bt_login), HomeActivity.class);
    }

    @Test
    public void feedbackIsSentAndAnEmptyOneIsRefused() throws Exception {
        logIn("13700000004");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        SuggestActivity empty = open(row(settings, 8), SuggestActivity.class);
        click(empty, R.id.confirm_text_view);
        StartSupport.idleUntil(() -> false, 1000);
        assertFalse(empty.isFinishing());

        SuggestActivity suggest = Robolectric.buildActivity(SuggestActivity.class).setup().get();
        type(suggest, R.id.contentEdittext, "网速很快");
        click(suggest, R.id.confirm_text_view);
        assertTrue(StartSupport.idleUntil(suggest::isFinishing, 5000));
    }

    @Test
    public void settingsRowsOpenTheirScreens() throws Exception {
        logIn("13700000005");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals(VerifyPhoneActivity.class.getName(), next(row(settings, 1)).getComponent().getClassName());
        assertEquals(SuggestActivity.class.getName(), next(row(settings, 8)).getComponent().getClassName());
        Intent terms = next(row(settings, 9));
        assertEquals(WebviewActivity.class.getName(), terms.getComponent().getClassName());
        assertTrue(terms.getStringExtra("url").endsWith("/mobile/eula"));
        assertEquals(WebviewActivity.class.getName(), next(row(settings, 10)).getComponent().getClassName());

        row(settings, 5);
        StartSupport.idleUntil(() -> false, 500);
        assertTrue(StartSupport.screen(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("安卓版本"));

        settings.findViewById(R.id.exit_login).performClick();
        Dialog logout = ShadowDialog.getLatestDialog();
        logout.findViewById(R.id.positiveButton).performClick();
        assertEquals(LoginActivity.class.getName(), next(settings).getComponent().getClassName());
    }

    @Test
    public void editedNicknameShowsOnTheProfileCard() throws Exception {
        ActivityController<HomeActivity> home = openHome("13700000002");
        Activity homeScreen = home.get();
        homeScreen.findViewById(R.id.accountManage).performClick();
        UpdateProfileActivity profile = open(click(homeScreen, R.id.layout_userInfo_edit), UpdateProfileActivity.class);
        EditText nick = find(profile.getWindow().getDecorView(), EditText.class);
        nick.setText("小明");
        ((TextView) textView(profile.getWindow().getDecorView(), "1990-01-01")).setText("1995-06-15");
        View save = textView(profile.getWindow().getDecorView(), profile.getString(R.string.txt_save));
        save.performClick();
        assertTrue(StartSupport.idleUntil(profile::isFinishing, 5000));
        assertEquals(Activity.RESULT_OK, shadowOf(profile).getResultCode()); // a web page's editProfile gets true

        TextView card = (TextView) homeScreen.findViewById(R.id.user_name);
        assertTrue(StartSupport.idleUntil(() -> {
            home.pause().resume();
            return "小明".equals(card.getText().toString());
        }, 5000));
        UpdateProfileActivity again = open(click(homeScreen, R.id.layout_userInfo_edit), UpdateProfileActivity.class);
        assertNotNull(textView(again.getWindow().getDecorView(), "1995-06-15"));
    }

    @Test
    public void readingAMessageLowersTheUnreadCountAndDeletedOnesStayDeleted() throws Exception {
        ActivityController<HomeActivity> home = openHome("13700000003");
        Activity homeScreen = home.get();
        homeScreen.findViewById(R.id.accountManage).performClick();
        TextView count = (TextView) homeScreen.findViewById(R.id.msg_num);
        assertTrue(StartSupport.idleUntil(() -> count.getText().toString().endsWith("个消息"), 5000));
        int before = Integer.parseInt(count.getText().toString().replace("个消息", ""));

        MessageCenterActivity center = open(row(homeScreen, R.id.msg_button), MessageCenterActivity.class);
        ListView list = (ListView) center.findViewById(R.id.account_message_list);
        assertTrue(StartSupport.idleUntil(() -> list.getAdapter().getCount() >= before, 5000));
        list.getAdapter().getView(0, null, list).performClick();
        StartSupport.idleUntil(() -> false, 500);

        home.pause().resume();
        String after = before - 1 > 0 ? (before - 1) + "个消息" : "";
        assertEquals(after, count.getText().toString());

        ShadowLog.clear(); // opened again, the list asks only for newer messages: none is stored twice
        MessageCenterActivity again = open(row(homeScreen, R.id.msg_button), MessageCenterActivity.class);
        StartSupport.idleUntil(() -> false, 500);
        assertTrue(ShadowLog.getLogsForTag("foos").stream().noneMatch(l -> l.msg.startsWith("save.SQLException")));

        MessageDetailActivity edit = open(click(again, R.id.ll_next_step), MessageDetailActivity.class);
        click(click(edit, R.id.account_message_select_all), R.id.account_message_delete); // deleted ones stay deleted
        ListView reloaded = (ListView) open(row(homeScreen, R.id.msg_button), MessageCenterActivity.class).findViewById(R.id.account_message_list);
        StartSupport.idleUntil(() -> false, 1000);
        assertEquals(0, reloaded.getAdapter().getCount());
    }

    @Test
    public void userTabRowsOpenTheirScreens() throws Exception {
        ActivityController<HomeActivity> home = openHome("13700000006");
        Activity tab = home.get();
        tab.findViewById(R.id.accountManage).performClick();
        assertTrue(next(click(tab, R.id.charge_button)).getStringExtra("url").contains("/mobile/charge/wifi"));
        assertTrue(next(click(tab, R.id.re_charge_button)).getStringExtra("url").matches(".*/mobile/pay\\?seid=.+"));
        assertEquals(SettingActivity.class.getName(), next(row(tab, R.id.set_button)).getComponent().getClassName());
        assertEquals(MipcaActivityCapture.class.getName(), next(row(tab, R.id.decode_net_button)).getComponent().getClassName());
        assertEquals(UpdateProfileActivity.class.getName(), next(click(tab, R.id.user_pic)).getComponent().getClassName());

        RecommedActivity referrer = open(row(tab, R.id.reco_button), RecommedActivity.class);
        InviteActivity invite = open(click(referrer, R.id.sendBtn), InviteActivity.class);
        invite.findViewById(R.id.invite_wx).performClick();
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
    }

    // ---- helpers ----

    /** A user made on the backend, logged in through the login screen. */
    private static void logIn(String phone) throws Exception {
        servers.registerUser(phone, "secret123");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.layout_login_et_account, phone);
        type(login, R.id.et_password, "secret123");
        started(click(login, R.id.layout_login_bt_login), HomeActivity.class);
    }

    /** Clicks the settings row at index (or the view with that id) and runs its ripple. */
    private static Activity row(Activity activity, int indexOrId) {
        View view = indexOrId > 0x7f000000 ? activity.findViewById(indexOrId)
                : ((LinearLayout) activity.findViewById(R.id.body_layout)).getChildAt(indexOrId);
        view.performClick();
        try {
            StartSupport.idleUntil(() -> false, 400);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        return activity;
    }

    private static Activity click(Activity activity, int id) {
        assertTrue(activity.findViewById(id).performClick());
        return activity;
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static Intent next(Activity from) throws InterruptedException {
        StartSupport.idleUntil(() -> shadowOf(from).peekNextStartedActivity() != null
                || shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 3000);
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent != null ? intent : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static Intent waitStarted(Activity from, Class<?> type) throws InterruptedException {
        assertTrue(StartSupport.idleUntil(() -> {
            Intent i = shadowOf(from).peekNextStartedActivity();
            if (i != null && !i.getComponent().getClassName().equals(type.getName())) {
                shadowOf(from).getNextStartedActivity();
                return false;
            }
            return i != null;
        }, 10000));
        return shadowOf(from).getNextStartedActivity();
    }

    private static void started(Activity from, Class<?> type) throws InterruptedException {
        waitStarted(from, type);
    }

    private static <T extends Activity> T open(Activity from, Class<T> type) throws InterruptedException {
        return Robolectric.buildActivity(type, waitStarted(from, type)).setup().get();
    }

    private static ActivityController<HomeActivity> openHome(String phone) throws Exception {
        servers.registerUser(phone, "secret123");
        PrefsStore.putBooleanPref(PrefKey.FIRST_IN.getKey(), false);
        PrefsStore.putBooleanPref(PrefKey.IS_LOGIN.getKey(), true);
        PrefsStore.putStringPref(PrefKey.USER_PHONE.getKey(), phone);
        PrefsStore.putStringPref(PrefKey.USER_PWD.getKey(), "secret123");
        Activity loading = StartSupport.open(StartSupport.launcherIntent());
        Intent home = waitStarted(loading, HomeActivity.class);
        return Robolectric.buildActivity(HomeActivity.class, home).setup();
    }

    /** Clicks the settings row at index (or the view with that id) and runs its ripple. */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                T found = find(((android.view.ViewGroup) view).getChildAt(i), type);
                if (found != null && found.isShown()) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View textView(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = textView(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
