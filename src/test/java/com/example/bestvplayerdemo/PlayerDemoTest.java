package com.example.bestvplayerdemo;

import io.cynoto.StartSupport;
import local.backend.BackendServer;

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
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = BackendServer.start(0);
        System.setProperty("lanvezo.service.base", backend.videoServiceBase());
    }

    @After
    public void tearDown() {
        backend.stop();
        System.clearProperty("lanvezo.service.base");
    }

    /** Starts the demo, waits for the SDK, opens the on-demand test and returns it playing. */
    private SimpleTestActivity2 openVideoTest() throws Exception {
        return openTest(false);
    }

    private SimpleTestActivity2 openTest(boolean live) throws Exception {
        MainActivity2 main = Robolectric.buildActivity(MainActivity2.class).setup().get();
        assertTrue("SDK initialised", StartSupport.idleUntil(() -> main.firstButton.isEnabled()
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
        assertTrue("playing", StartSupport.idleUntil(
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
        assertTrue("playing", StartSupport.idleUntil(
                () -> test.videoView.IsPlayerPrepared() && "播放中".contentEquals(test.statusText.getText()), 10000));
        assertTrue(test.videoView.IsLiveStreamMode());
        test.stopButton.performClick();
        assertTrue(test.videoView.IsPlayerStop());
    }

    @Test
    public void unknownVideoReportsUrlErrorAndNoVipStreamIsPlayed() throws Exception {
        SimpleTestActivity2 test = openVideoTest();
        assertTrue(StartSupport.idleUntil(() -> test.videoView.IsPlayerPrepared(), 10000));

        // a vid the server does not know: the URL error (2001) reaches the listener
        test.videoView.StartPlay("999", "FDN0");
        assertTrue(StartSupport.idleUntil(() -> test.statusText.getText().toString().equals("错误2001"), 10000));
        assertFalse(test.videoView.IsPlayerPrepared());

        // only free streams are played: the sample (a members-only high stream and a free standard one) plays the
        // free one, a members-only programme plays nothing
        test.videoView.StartPlay("2185508", "FDNB1986682");
        assertTrue(StartSupport.idleUntil(() -> test.videoView.IsPlayerPrepared(), 10000));
        assertEquals(120000, test.videoView.getDuration());
        test.videoView.StartPlay("v3002", "v3002_e1");
        assertTrue(StartSupport.idleUntil(() -> test.statusText.getText().toString().equals("错误2001"), 10000));
        assertFalse(test.videoView.IsPlayerPrepared());
    }
}
