package io.cynoto.ui.activity.factory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.MediaStore;
import android.widget.EditText;

import java.io.File;
import java.nio.file.Files;

import io.cynoto.CynoToApp;
import io.cynoto.R;
import io.cynoto.StartSupport;
import io.cynoto.service.CynoToService;
import io.cynoto.ui.activity.HomeActivity;
import io.cynoto.ui.activity.loginregister.LoginActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

/** The factory pages: an article, and a repair request filed with a photo. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CynoToApp.class)
public class FactoryJobsTest {

    static StartSupport servers;

    @BeforeClass
    public static void startServers() throws Exception {
        servers = StartSupport.startServers();
    }

    @AfterClass
    public static void stopServers() {
        servers.stop();
    }

    @Test
    public void articleOpensFromTheList() throws Exception {
        FactoryNewsActivity news = Robolectric.buildActivity(FactoryNewsActivity.class).setup().get();
        assertTrue(StartSupport.idleUntil(() -> news.mAdapter != null && news.mAdapter.getCount() > 0, 10000));
        news.mGridView.performItemClick(null, 0, 0);
        Intent open = shadowOf(news).getNextStartedActivity();
        FactoryNewsDetailsActivity details = Robolectric.buildActivity(FactoryNewsDetailsActivity.class, open).setup().get();
        assertTrue(StartSupport.idleUntil(() -> details.news_title.getText().length() > 0, 10000));
        assertEquals(news.mList.get(0).getTitle(), details.news_title.getText().toString());
    }

    @Test
    public void repairRequestIsFiledWithAPhoto() throws Exception {
        logIn("13900000021", "secret21");
        FactoryRepairActivity repairs = Robolectric.buildActivity(FactoryRepairActivity.class).setup().get();
        repairs.findViewById(R.id.menu_btn).performClick();
        WriteRepairListActivity form = Robolectric.buildActivity(WriteRepairListActivity.class,
                shadowOf(repairs).getNextStartedActivity()).setup().get();
        type(form, R.id.factory_building_num, "3");
        type(form, R.id.factory_rommming_num, "301");
        type(form, R.id.factory_repairer_name, "Tester");
        type(form, R.id.factory_advice, "灯不亮");
        assertTrue(StartSupport.idleUntil(() -> form.radioGroup.getChildCount() > 0, 10000));
        form.radioGroup.getChildAt(0).performClick();

        form.findViewById(R.id.add_picture).performClick();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.select_camera).performClick();
        Intent camera = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri photo = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Files.write(new File(photo.getPath()).toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        shadowOf(form).receiveResult(camera, Activity.RESULT_OK, null);
        assertTrue(StartSupport.idleUntil(() -> form.picturePath != null, 10000));

        form.findViewById(R.id.factory_submit).performClick();
        assertTrue(StartSupport.idleUntil(form::isFinishing, 10000));
        FactoryRepairActivity again = Robolectric.buildActivity(FactoryRepairActivity.class).setup().get();
        assertTrue(StartSupport.idleUntil(() -> again.list.size() == 1, 10000));
        assertEquals("301", again.list.get(0).getRoom());
        assertEquals(form.picturePath, again.list.get(0).getSmeta());
    }

    /** A user made on the backend logs in through the login screen (the app's service bound, on Wi-Fi). */
    private static void logIn(String phone, String password) throws Exception {
        servers.registerUser(phone, password);
        Application app = RuntimeEnvironment.getApplication();
        CynoToService service = Robolectric.setupService(CynoToService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, CynoToService.class),
                service.onBind(new Intent(app, CynoToService.class)));
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0,
                        true, NetworkInfo.State.CONNECTED));
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("HiWiFi");
        shadowOf(info).setBSSID("00:11:22:33:44:55");
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.layout_login_et_account, phone);
        type(login, R.id.et_password, password);
        login.findViewById(R.id.layout_login_bt_login).performClick();
        assertTrue(StartSupport.idleUntil(() -> {
            Intent next = shadowOf(login).peekNextStartedActivity();
            return next != null && HomeActivity.class.getName().equals(next.getComponent().getClassName());
        }, 10000));
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }
}
