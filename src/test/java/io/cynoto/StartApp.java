package io.cynoto;

import android.app.Activity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/**
 * Start command of the program (README "Start"): mvn -q -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 * Starts the stand-in servers, lets Robolectric create the Application the manifest names, starts the launcher
 * activity, runs the looper until a screen shows and prints that screen. On a fresh install that is the intro.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    private static StartSupport servers;

    @BeforeClass
    public static void startServers() throws Exception {
        servers = StartSupport.startServers();
    }

    @After
    public void endStart() {
        StartSupport.finish();
    }

    @AfterClass
    public static void stopServers() {
        servers.stop();
    }

    @Test
    public void start() throws Exception {
        Activity shown = StartSupport.follow(StartSupport.startLauncher(), 3000);
        System.out.println(StartSupport.screen(shown));
        assertEquals("io.cynoto.ui.activity.init.NewIntroActivity", shown.getClass().getName());
    }
}
