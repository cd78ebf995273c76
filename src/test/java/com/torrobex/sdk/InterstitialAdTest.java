package com.torrobex.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import local.adserver.AdServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class InterstitialAdTest {

    // One server for the class: the SDK keeps the ad list it loaded, with this server's URLs.
    private static AdServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new AdServer().start();
        // The SDK's hub is a static singleton: drop one an earlier test class loaded from its own server.
        java.lang.reflect.Field hub = com.elderix.sdk.adrequest.AdDispatcher.class.getDeclaredField("instance");
        hub.setAccessible(true);
        hub.set(null, null);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void splashInterstitialLoadsShowsAndClosesOnItsCloseButton() throws Exception {
        List<String> events = new ArrayList<String>();
        InterstitialAd ad = loadAndShow(events, false);
        assertEquals(1001, ad.getAdId());

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        ViewGroup root = (ViewGroup) dialog.getWindow().getDecorView();
        ImageView cover = find(root, ImageView.class);
        assertNotNull("the splash image is on screen", cover.getDrawable());
        assertTrue(events.contains("displayed"));
        assertTrue(events.contains("impression"));
        waitForHit("/track/impression");

        find(root, Button.class).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertTrue(events.contains("dismissed"));
    }

    @Test
    public void clickReportsTrackingAndClosesWhenAutoCloseIsOn() throws Exception {
        List<String> events = new ArrayList<String>();
        loadAndShow(events, true);
        Dialog dialog = ShadowDialog.getLatestDialog();
        find(dialog.getWindow().getDecorView(), ImageView.class).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(events.contains("clicked"));
        assertFalse("auto-close on engagement", dialog.isShowing());
        waitForHit("/track/click");
        waitForHit("/track/engage");
    }

    private InterstitialAd loadAndShow(List<String> events, boolean autoClose) throws InterruptedException {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        I2WAPI.init(activity.getApplicationContext(), false);
        final InterstitialAd ad = new InterstitialAd(activity, "OPEN_SPLASH");
        ad.setAutoCloseWhenEngaged(autoClose);
        ad.setAdListener(new Recorder(events) {
            @Override
            public void onAdLoaded(Ad a) {
                super.onAdLoaded(a);
                ad.show();
            }
        });
        ad.loadAd();
        for (int i = 0; i < 100 && !events.contains("loaded") && !events.contains("error"); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue(events.toString(), events.contains("loaded"));
        return ad;
    }

    private void waitForHit(String path) throws InterruptedException {
        for (int i = 0; i < 100 && !server.hits().contains(path); i++) {
            Thread.sleep(50);
        }
        assertTrue(server.hits().toString(), server.hits().contains(path));
    }

    private static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                T found = find(g.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static class Recorder implements InterstitialAd.InterstitialAdListener {
        final List<String> events;

        Recorder(List<String> events) {
            this.events = events;
        }

        public void onAdLoaded(Ad ad) { events.add("loaded"); }
        public void onError(Ad ad, AdError error) { events.add("error"); }
        public void onAdClicked(Ad ad) { events.add("clicked"); }
        public void onAdImpression(Ad ad) { events.add("impression"); }
        public void onAdMute(Ad ad) { }
        public void onAdUnmute(Ad ad) { }
        public void onInterstitialDisplayed(Ad ad) { events.add("displayed"); }
        public void onInterstitialDismissed(Ad ad) { events.add("dismissed"); }
        public void onVideoStart(Ad ad) { }
        public void onVideoProgress(Ad ad, int progress, int time) { }
        public void onVideoEnd(Ad ad) { }
    }
}
