package io.cynoto.ui.activity.loginregister;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.widget.EditText;

import java.util.concurrent.Callable;

import io.cynoto.CynoToApp;
import io.cynoto.R;
import io.cynoto.service.CynoToService;
import io.cynoto.ui.activity.HomeActivity;
import local.backend.BackendServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

/** The login, registration and password screens against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CynoToApp.class)
public class LoginFlowTest {

    static BackendServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = BackendServer.start(0);
        System.setProperty("cynoto.backend", server.baseUrl());
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
    }

    /** The device is on Wi-Fi; the app's service answers its binding (Robolectric binds nothing itself). */
    @Before
    public void onWifi() {
        Application app = RuntimeEnvironment.getApplication();
        CynoToService service = Robolectric.setupService(CynoToService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, CynoToService.class),
                service.onBind(new Intent(app, CynoToService.class)));
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("HiWiFi");
        shadowOf(info).setBSSID("00:11:22:33:44:55");
        shadowOf((WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE))
                .setConnectionInfo(info);
    }

    @Test
    public void newPhoneRegistersCompletesProfileAndLandsHome() {
        String phone = "13900000001";
        RegisterActivity register = next(click(start(LoginActivity.class), R.id.layout_login_bt_register), RegisterActivity.class);
        type(register, R.id.layout_register_etPhoneNum, phone);
        type(register, R.id.et_password, "secret1");
        click(register, R.id.layout_register_btRegiserNext);
        waitFor(() -> register.dialog != null && register.dialog.isShowing());
        register.dialog.findViewById(R.id.positiveButton).performClick();

        VerifyPhoneActivity verify = next(register, VerifyPhoneActivity.class);
        click(verify, R.id.bt_verify);
        waitFor(() -> server.lastSmsCode(phone) != null);
        waitFor(() -> verify.btVerify.getText().toString().endsWith("s")); // the 60 s resend countdown
        assertFalse(verify.btVerify.isClickable());
        type(verify, R.id.et_verify_num, server.lastSmsCode(phone));
        verify.clickTime -= 5000; // the screen takes one tap in five seconds
        click(verify, R.id.bt_verify_next);

        CompleteProfileActivity profile = next(verify, CompleteProfileActivity.class);
        type(profile, R.id.et_complete_info_nick_name, "Tester");
        click(profile, R.id.bt_complete_profile_ok);
        next(profile, HomeActivity.class);
    }

    @Test
    public void loggedOutUserLogsInAgain() {
        String phone = "13900000002";
        registerDirectly(phone, "secret2");
        LoginActivity login = start(LoginActivity.class);
        login.logout();
        login = start(LoginActivity.class);
        type(login, R.id.layout_login_et_account, phone);
        type(login, R.id.et_password, "secret2");
        next(click(login, R.id.layout_login_bt_login), HomeActivity.class);
    }

    @Test
    public void emptyPhoneAndWrongPasswordGiveTheAppsMessages() {
        registerDirectly("13900000003", "secret3");
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.layout_login_et_account, "");
        click(login, R.id.layout_login_bt_login);
        idle();
        assertEquals(login.getString(R.string.login_phone_invalid), ShadowToast.getTextOfLatestToast());

        type(login, R.id.layout_login_et_account, "13900000003");
        type(login, R.id.et_password, "wrong-one");
        click(login, R.id.layout_login_bt_login);
        waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aPlatformCodeRequestThatGetsNoAnswerSaysTheNetworkFailed() {
        VerifyPhoneActivity verify = start(VerifyPhoneActivity.class);
        new PlatformVCodeSentCallback(verify).onResult(new io.cynoto.api.ApiResult<io.cynoto.bean.AutoAuth>());
        idle();
        assertEquals(verify.getString(R.string.network_fail), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void forgotPasswordSetsANewOneThatLogsIn() {
        String phone = "13900000004";
        registerDirectly(phone, "secret4");
        FindPwdActivity find = next(click(start(LoginActivity.class), R.id.layout_login_tv_forget_password), FindPwdActivity.class);
        type(find, R.id.et_phone_to_find_pwd, phone);
        click(find, R.id.bt_find_pwd_get_code);
        waitFor(() -> server.lastSmsCode(phone) != null);
        type(find, R.id.et_verify_code, server.lastSmsCode(phone));
        click(find, R.id.bt_find_pwd_next);

        SetPwdActivity set = next(find, SetPwdActivity.class);
        type(set, R.id.et_password, "newpass4");
        click(set, R.id.layout_set_pwd_btSetPwdOK);
        LoginActivity login = next(set, LoginActivity.class);
        type(login, R.id.et_password, "newpass4");
        next(click(login, R.id.layout_login_bt_login), HomeActivity.class);
    }

    /** A login from a device other than the account's (the MAC it registered with) verifies the number first. */
    @Test
    public void loginFromAnotherDeviceVerifiesTheNumberThenLogsIn() {
        String phone = "13900000006";
        registerDirectly(phone, "secret6", "&mac=02:00:00:00:00:a1");
        registerDirectly("13900000007", "secret7", "&mac=02:00:00:00:00:a2"); // another device now at this address
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.layout_login_et_account, phone);
        type(login, R.id.et_password, "secret6");
        click(login, R.id.layout_login_bt_login);
        // the "verify your number" dialog, after the wait dialog
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();

        VerifyPhoneActivity verify = next(login, VerifyPhoneActivity.class);
        click(verify, R.id.bt_verify);
        waitFor(() -> server.lastSmsCode(phone) != null);
        type(verify, R.id.et_verify_num, server.lastSmsCode(phone));
        verify.clickTime -= 5000;
        click(verify, R.id.bt_verify_next);
        next(verify, HomeActivity.class);
    }

    /** The older four-step chain (nothing in the app opens its first step: started here by intent). */
    @Test
    public void fourStepRegistrationSetsThePasswordAndLandsHome() {
        String phone = "13900000005";
        RegisterStepOneActivity one = start(RegisterStepOneActivity.class);
        type(one, R.id.edit_phone, phone);
        one.onNext(null);
        RegisterStepTwoActivity two = next(one, RegisterStepTwoActivity.class);
        int[] boxes = {R.id.auth_code_1, R.id.auth_code_2, R.id.auth_code_3, R.id.auth_code_4};
        for (int i = 0; i < boxes.length; i++) {
            type(two, boxes[i], server.lastSmsCode(phone).substring(i, i + 1));
        }
        RegisterStepThreeActivity three = next(two, RegisterStepThreeActivity.class);
        type(three, R.id.edit_password, "secret5");
        three.onNext(null);
        RegisterStepFourActivity four = next(three, RegisterStepFourActivity.class);
        four.onNext(null);
        next(four, HomeActivity.class);
    }

    /** A user made through the backend's own calls (code, then registration). */
    private void registerDirectly(String phone, String pwd) {
        registerDirectly(phone, pwd, "");
    }

    /** The same, from a device ("&mac=..."). */
    private void registerDirectly(String phone, String pwd, String device) {
        try {
            java.net.URL vcode = new java.net.URL(server.baseUrl() + "/vcode?phone=" + phone + "&type=1");
            vcode.openStream().close();
            java.net.URL reg = new java.net.URL(server.baseUrl() + "/user/register?uname=" + phone + "&pwd=" + pwd
                    + "&key=" + server.lastSmsCode(phone) + device);
            reg.openStream().close();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    private static <T extends Activity> T start(Class<T> cls) {
        return Robolectric.buildActivity(cls).setup().get();
    }

    /** Waits for the screen to start the next one, then starts it with that intent. */
    private static <T extends Activity> T next(Activity from, Class<T> cls) {
        waitFor(() -> {
            Intent i = shadowOf(from).peekNextStartedActivity();
            return i != null && i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName());
        });
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (cls == HomeActivity.class) {
            return null;
        }
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static Activity click(Activity a, int id) {
        assertNotNull(a.findViewById(id));
        assertTrue(a.findViewById(id).performClick());
        return a;
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (requests run on their own threads). */
    private static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("timed out; last toast: " + ShadowToast.getTextOfLatestToast());
                }
                idle();
                Thread.sleep(20);
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        idle();
    }
}
