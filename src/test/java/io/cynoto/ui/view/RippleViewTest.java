package io.cynoto.ui.view;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class RippleViewTest {

    /** The callers' click listeners set the ripple listener under three names; each one fires after the ripple. */
    @Test
    public void everySetterNameGetsTheRippleAfterAClick() {
        final int[] fired = new int[3];
        for (int i = 0; i < 3; i++) {
            final int n = i;
            final RippleView view = new RippleView(RuntimeEnvironment.getApplication());
            final RippleListener listener = new RippleListener() {
                @Override
                public void onRipple(RippleView v) {
                    fired[n]++;
                }
            };
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (n == 0) {
                        view.setRippleListener(listener);
                    } else if (n == 1) {
                        view.setOnRippleListener(listener);
                    } else {
                        view.setListener(listener);
                    }
                }
            });
            view.performClick();
            assertEquals(0, fired[n]);
            ShadowLooper.idleMainLooper(RippleView.DURATION, java.util.concurrent.TimeUnit.MILLISECONDS);
            assertEquals(1, fired[n]);
        }
    }
}
