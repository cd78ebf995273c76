package com.example.bestvplayerdemo;

import io.cynoto.StartSupport;
import local.backend.BackendServer;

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

    @Test
    public void audioDemoPlaysLiveChannelThenStops() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent bind = new Intent(app, LiveAudioService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, LiveAudioService.class),
                Robolectric.buildService(LiveAudioService.class, bind).create().get().onBind(bind));
        VideoViewShell.InitShellApplicationContext(app, null);
        assertTrue(StartSupport.idleUntil(() -> BestvClientSdk.getInstance().getInitComplete(), 10000));

        AudioTestActivity2 audio = Robolectric.buildActivity(AudioTestActivity2.class).setup().get();
        boolean ok = StartSupport.idleUntil(
                () -> audio.statusText.getText().toString().startsWith("正在播放"), 10000);
        assertTrue("playing: " + audio.statusText.getText(), ok);
        audio.playButton.performClick();
        assertEquals("已暂停", audio.statusText.getText().toString());
        audio.stopButton.performClick();
        assertTrue(audio.player.isPlayerStop());
        assertEquals("已停止", audio.statusText.getText().toString());
    }
}
