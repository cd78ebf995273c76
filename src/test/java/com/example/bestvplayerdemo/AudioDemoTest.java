package com.example.bestvplayerdemo;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.lanvezo.app.login.BestvClientSdk;
import com.lanvezo.app.sdkservice.LiveAudioService;
import com.lanvezo.app.view.VideoViewShell;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AudioDemoTest {
    private PlayerServiceFixture service;

    @Before
    public void setUp() throws Exception {
        service = new PlayerServiceFixture();
    }

    @After
    public void tearDown() {
        service.stop();
    }

    @Test
    public void audioDemoPlaysLiveChannelThenStops() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent bind = new Intent(app, LiveAudioService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, LiveAudioService.class),
                Robolectric.buildService(LiveAudioService.class, bind).create().get().onBind(bind));
        VideoViewShell.InitShellApplicationContext(app, null);
        assertTrue(PlayerServiceFixture.idleUntil(() -> BestvClientSdk.getInstance().getInitComplete(), 10000));

        AudioTestActivity2 audio = Robolectric.buildActivity(AudioTestActivity2.class).setup().get();
        boolean ok = PlayerServiceFixture.idleUntil(
                () -> audio.statusText.getText().toString().startsWith("正在播放"), 10000);
        assertTrue("playing: " + audio.statusText.getText() + " " + service.hits, ok);
        audio.playButton.performClick();
        assertEquals("已暂停", audio.statusText.getText().toString());
        audio.stopButton.performClick();
        assertTrue(audio.player.isPlayerStop());
        assertEquals("已停止", audio.statusText.getText().toString());
    }
}
