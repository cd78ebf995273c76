package io.cynoto.adview;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import java.time.Duration;

import local.adserver.AdServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdImageViewTest {

    private AdServer server;

    @Before
    public void startServer() throws Exception {
        server = new AdServer().start();
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("elderix.adcfg");
        System.clearProperty("adview.api");
    }

    @Test
    public void bannerShowsTheFeedImageAndAClickFiresItsTrackingUrl() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdImageView banner = new AdImageView(activity);
        activity.setContentView(banner);
        banner.loadAd();
        for (int i = 0; i < 100 && banner.imageView.getDrawable() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertNotNull(server.hits().toString(), banner.imageView.getDrawable());
        assertTrue(banner.isShowing());
        waitForHit("/track/banner-show");

        banner.imageView.performClick();
        waitForHit("/track/banner-click");
    }

    private void waitForHit(String path) throws InterruptedException {
        for (int i = 0; i < 100 && !server.hits().contains(path); i++) {
            Thread.sleep(50);
        }
        assertTrue(server.hits().toString(), server.hits().contains(path));
    }
}
