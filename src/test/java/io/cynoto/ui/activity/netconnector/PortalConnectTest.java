package io.cynoto.ui.activity.netconnector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import io.cynoto.CynoToApp;
import io.cynoto.app.AppState;
import io.cynoto.bean.NetWorkPrevilege;
import io.cynoto.bean.UserProfile;
import io.cynoto.net.check.NetworkMonitor;
import io.cynoto.third.gson.Builder;
import io.cynoto.ui.activity.HomeActivity;

import java.util.ArrayList;
import java.util.List;

import local.backend.BackendServer;
import local.gateway.GatewayServer;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

/**
 * The connect job on the Wi-Fi tab's background handler against the gateway and backend stand-ins: the probe meets
 * the portal, the net account is asked for, and the WiFiDog login lets the device in; without net time the score
 * decides between the exchange offer (104) and the buy page (105).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CynoToApp.class)
public class PortalConnectTest {

    private static BackendServer backend;
    private static final String MAC = "02:00:00:00:00:00";
    private GatewayServer gateway;
    private NormalNetWorkHandler handler;
    private final List<Integer> statuses = new ArrayList<Integer>();

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendServer.start(0);
        System.setProperty("cynoto.backend", backend.baseUrl());
    }

    @Before
    public void setUp() throws Exception {
        gateway = GatewayServer.start(0, "gw-local", MAC);
        Context context = RuntimeEnvironment.getApplication();
        System.setProperty("backend.gateway", gateway.baseUrl());
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(true);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("HiWiFi-01");
        shadowOf(info).setBSSID("02:11:22:33:44:55");
        shadowOf(info).setMacAddress(MAC);
        shadowOf(wifi).setConnectionInfo(info);
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        NetworkMonitor.getInstance().refresh(context);
        NetworkMonitor.getInstance().setConnected(false);

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).get();
        WlanLayout wlan = new WlanLayout(home);
        // the layout's own handler would draw status into views this test doesn't inflate
        wlan.mHandler.removeCallbacksAndMessages(null);
        wlan.mHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == WlanLayout.REFRESH_STATUS) {
                    statuses.add((Integer) msg.obj);
                }
            }
        };
        handler = new NormalNetWorkHandler(home, wlan);
    }

    @After
    public void tearDown() {
        gateway.stop();
    }

    private void waitForStatus(int status) throws InterruptedException {
        for (int i = 0; i < 200 && !statuses.contains(status); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue("statuses " + statuses, statuses.contains(status));
    }

    private static UserProfile profile(long netEndFull, int score) {
        return Builder.DEFAULT.getDefaultInstance().fromJson(
                "{\"net_end_full\":" + netEndFull + ",\"v_score\":" + score + "}", UserProfile.class);
    }

    @Test
    public void withANetAccountThePortalLoginLetsTheDeviceIn() throws Exception {
        AppState.setNetWorkPrevilege(Builder.DEFAULT.getDefaultInstance().fromJson(
                "{\"params\":{\"user\":\"13800000000\",\"password\":\"secret\"}}", NetWorkPrevilege.class));
        handler.sendEmptyMessage(NormalNetWorkHandler.TYPE_CONNECTING_NORMAL_GET_GATE);
        waitForStatus(WlanLayout.STATUS_NET_CONNECTED);
        assertTrue(gateway.isAdmitted());
        assertTrue(NetworkMonitor.getInstance().isConnected());
        assertEquals("gw-local", AppState.getToken());
    }

    @Test
    public void withoutNetTimeEnoughScoreOffersTheExchange() throws Exception {
        AppState.setUserProfile(profile(System.currentTimeMillis() / 1000 - 60, 300));
        handler.sendEmptyMessage(NetWorkHandler.TYPE_CONNECT_TO_NET);
        waitForStatus(WlanLayout.STATUS_NO_TIME_ENABLE_CHARGE);
        assertTrue(!gateway.isAdmitted());
    }

    @Test
    public void withoutNetTimeOrScoreSendsToTheBuyPage() throws Exception {
        AppState.setUserProfile(profile(System.currentTimeMillis() / 1000 - 60, 299));
        handler.sendEmptyMessage(NetWorkHandler.TYPE_CONNECT_TO_NET);
        waitForStatus(WlanLayout.STATUS_NO_TIME_DISABLE_CHARGE);
    }

    @Test
    public void aRefusedPortalLoginKeepsTheDeviceOut() throws Exception {
        AppState.setNetWorkPrevilege(Builder.DEFAULT.getDefaultInstance().fromJson(
                "{\"params\":{\"user\":\"\",\"password\":\"\"}}", NetWorkPrevilege.class));
        handler.sendEmptyMessage(NormalNetWorkHandler.TYPE_CONNECTING_NORMAL_GET_GATE);
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(!statuses.contains(WlanLayout.STATUS_NET_CONNECTED));
        assertTrue(!gateway.isAdmitted());
    }
}
