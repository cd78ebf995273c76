package io.cynoto.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ImageView;

import com.elderix.sdk.adrequest.AdDispatcher;

import io.cynoto.CynoToApp;
import io.cynoto.R;
import io.cynoto.StartSupport;
import io.cynoto.adview.AdImageView;
import io.cynoto.constant.PrefKey;
import io.cynoto.util.PrefsStore;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = CynoToApp.class)
public class HomeAdsTest {
    private static StartSupport servers;

    @BeforeClass
    public static void startServers() throws Exception {
        servers = StartSupport.startServers();
    }

    @AfterClass
    public static void stopServers() {
        servers.stop();
    }

    @Test
    public void loggedInStartShowsTheSplashInterstitialAndTheHomeBanner() throws Exception {
        servers.registerUser("13800000021", "secret123");
        PrefsStore.putBooleanPref(PrefKey.FIRST_IN.getKey(), false);
        PrefsStore.putBooleanPref(PrefKey.IS_LOGIN.getKey(), true);
        PrefsStore.putStringPref(PrefKey.USER_PHONE.getKey(), "13800000021");
        PrefsStore.putStringPref(PrefKey.USER_PWD.getKey(), "secret123");
        // A new process: the ad SDK's hub (a static singleton) an earlier test loaded is dropped.
        java.lang.reflect.Field hub = AdDispatcher.class.getDeclaredField("instance");
        hub.setAccessible(true);
        hub.set(null, null);
        Activity home = StartSupport.follow(StartSupport.startLauncher(), 4000);
        assertEquals("io.cynoto.ui.activity.HomeActivity", home.getClass().getName());

        assertTrue(servers.adServer.hits().toString(), StartSupport.idleUntil(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing();
        }, 10000));
        assertTrue(servers.adServer.hits().contains("/cdn/adcfg"));

        AdImageView banner = (AdImageView) home.findViewById(R.id.content_home);
        assertTrue(servers.adServer.hits().toString(), StartSupport.idleUntil(() -> banner.isShown()
                && ((ImageView) banner.findViewById(0x101)).getDrawable() != null, 20000));
    }
}
