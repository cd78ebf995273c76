package com.example.bestvplayerdemo;

import android.content.Intent;

import com.lanvezo.app.login.BestvClientSdk;
import com.lanvezo.app.view.VideoViewShell;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PlayerDemoTest {
    private PlayerServiceFixture service;

    @Before
    public void setUp() throws Exception {
        service = new PlayerServiceFixture();
    }

    @After
    public void tearDown() {
        service.stop();
    }

    /** Starts the demo, waits for the SDK, opens the on-demand test and returns it playing. */
    private SimpleTestActivity2 openVideoTest() throws Exception {
        return openTest(false);
    }

    private SimpleTestActivity2 openTest(boolean live) throws Exception {
        MainActivity2 main = Robolectric.buildActivity(MainActivity2.class).setup().get();
        assertTrue("SDK initialised", PlayerServiceFixture.idleUntil(() -> main.firstButton.isEnabled()
                && BestvClientSdk.getInstance().getInitComplete(), 10000));
        (live ? main.secondButton : main.firstButton).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        ActivityController<SimpleTestActivity2> c = Robolectric.buildActivity(SimpleTestActivity2.class, next);
        return c.setup().get();
    }

    @Test
    public void demoPlaysSampleVideoThenStops() throws Exception {
        SimpleTestActivity2 test = openVideoTest();
        VideoViewShell video = test.videoView;
        assertTrue("playing", PlayerServiceFixture.idleUntil(
                () -> video.IsPlayerPrepared() && "播放中".contentEquals(test.statusText.getText()), 10000));
        assertFalse(video.IsPlayerStop());
        assertFalse(video.IsLiveStreamMode());
        assertEquals(120000, video.getDuration());
        assertEquals("/0:02:00", test.totalTimeText.getText().toString());

        test.playPauseButton.performClick();
        assertTrue(video.IsPlayerPaused());
        test.stopButton.performClick();
        assertTrue(video.IsPlayerStop());
        assertEquals("结束", test.statusText.getText().toString());
        assertTrue(test.playPauseButton.isEnabled());
    }

    @Test
    public void demoPlaysLiveChannel() throws Exception {
        SimpleTestActivity2 test = openTest(true);
        assertTrue("playing", PlayerServiceFixture.idleUntil(
                () -> test.videoView.IsPlayerPrepared() && "播放中".contentEquals(test.statusText.getText()), 10000));
        assertTrue(test.videoView.IsLiveStreamMode());
        test.stopButton.performClick();
        assertTrue(test.videoView.IsPlayerStop());
    }

    @Test
    public void unknownVideoReportsUrlErrorAndNoVipStreamIsPlayed() throws Exception {
        SimpleTestActivity2 test = openVideoTest();
        assertTrue(PlayerServiceFixture.idleUntil(() -> test.videoView.IsPlayerPrepared(), 10000));

        // a vid the server does not know: the URL error (2001) reaches the listener
        test.videoView.StartPlay("999", "FDN0");
        assertTrue(PlayerServiceFixture.idleUntil(() -> test.statusText.getText().toString().equals("错误2001"), 10000));
        assertFalse(test.videoView.IsPlayerPrepared());

        // only free streams are played: a VIP-only list plays nothing, a mixed list plays the free one
        service.videoStreams.put("7", "[{\"name\":\"HD\",\"bitrate\":\"2000\",\"is_vip\":1,\"url\":\"" + service.base() + "/media/2185508.m3u8\"}]");
        test.videoView.StartPlay("7", "FDN7");
        assertTrue(PlayerServiceFixture.idleUntil(() -> test.statusText.getText().toString().equals("错误2001"), 10000));
        service.videoStreams.put("8", "[{\"name\":\"HD\",\"bitrate\":\"2000\",\"is_vip\":1,\"url\":\"" + service.base() + "/media/none.m3u8\"},"
                + "{\"name\":\"SD\",\"bitrate\":\"800\",\"is_vip\":0,\"url\":\"" + service.base() + "/media/2185508.m3u8\"}]");
        test.videoView.StartPlay("8", "FDN8");
        assertTrue(PlayerServiceFixture.idleUntil(() -> test.videoView.IsPlayerPrepared(), 10000));
        assertEquals(120000, test.videoView.getDuration());
    }
}
