package com.example.bestvplayerdemo;

import io.cynoto.StartSupport;
import local.backend.BackendServer;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvezo.app.login.BestvClientSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Start command of the player demo program (README): mvn -q test -Dtest=PlayerDemoMain
 * Starts the demo's launcher activity, opens its on-demand test, plays the sample video until it
 * plays, stops it, and prints each screen.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerDemoMain {
    @Test
    public void run() throws Exception {
        BackendServer backend = BackendServer.start(0);
        System.setProperty("lanvezo.service.base", backend.videoServiceBase());
        try {
            MainActivity2 main = Robolectric.buildActivity(MainActivity2.class).setup().get();
            StartSupport.idleUntil(() -> main.firstButton.isEnabled() && BestvClientSdk.getInstance().getInitComplete(), 10000);
            print(main);
            main.firstButton.performClick();
            Intent next = shadowOf(main).getNextStartedActivity();
            SimpleTestActivity2 test = Robolectric.buildActivity(SimpleTestActivity2.class, next).setup().get();
            StartSupport.idleUntil(() -> test.videoView.IsPlayerPrepared() && "播放中".contentEquals(test.statusText.getText()), 10000);
            StartSupport.idleUntil(() -> test.videoView.getCurrentPosition() >= 1000, 3000);
            print(test);
            test.stopButton.performClick();
            print(test);
        } finally {
            backend.stop();
            System.clearProperty("lanvezo.service.base");
        }
    }

    private static void print(Activity activity) {
        List<String> texts = new ArrayList<String>();
        collect(activity.getWindow().getDecorView(), texts);
        System.out.println("[" + activity.getClass().getName() + "] " + String.join(" | ", texts));
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
