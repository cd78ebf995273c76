package com.elderix.sdk.ad.anim;

import android.app.Activity;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.RelativeLayout;

import com.elderix.sdk.ui.rotation.Rotation;

/**
 * Turns a video to fill the screen sideways: a layer built by the listener over the source view is
 * rotated by the angle and scaled to the screen, and restore turns it back and removes it.
 */
public class OrientationAnimator {

    public static final float LEFT_SIDE_UP = 90f;
    public static final float RIGHT_SIDE_UP = -90f;

    static final long DURATION = 300L;

    private final Activity activity;
    private final TextureView source;
    private final int screenWidth;
    private final int screenHeight;
    private Rotation.LayerFactory listener = null;
    private RelativeLayout layer = null;
    private ViewGroup parent = null;

    public OrientationAnimator(Activity activity, TextureView source, int screenWidth, int screenHeight) {
        this.activity = activity;
        this.source = source;
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
    }

    public void setListener(Rotation.LayerFactory listener) {
        this.listener = listener;
    }

    public void rotate(float angle, Interpolator interpolator, final Rotation.ClickStateListener done) {
        if (this.layer == null) {
            if (this.listener == null || this.activity == null) {
                return;
            }
            this.parent = (ViewGroup) this.activity.findViewById(android.R.id.content);
            int[] at = new int[2];
            int[] base = new int[2];
            this.source.getLocationInWindow(at);
            this.parent.getLocationInWindow(base);
            this.layer = this.listener.createLayer(this.parent, this.source,
                    new Rotation.Offset(at[1] - base[1], at[0] - base[0]));
        }
        int w = Math.max(1, this.source.getWidth());
        int h = Math.max(1, this.source.getHeight());
        View v = this.layer;
        float centerX = this.screenWidth / 2f - (v.getLeft() + w / 2f);
        float centerY = this.screenHeight / 2f - (v.getTop() + h / 2f);
        v.animate().rotation(angle).scaleX((float) this.screenHeight / w).scaleY((float) this.screenWidth / h)
                .translationX(centerX).translationY(centerY)
                .setInterpolator(interpolator).setDuration(DURATION)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        done.apply();
                    }
                });
    }

    public void restore(Interpolator interpolator, final Rotation.ClickStateListener done) {
        if (this.layer == null) {
            done.reset();
            return;
        }
        final View v = this.layer;
        v.animate().rotation(0f).scaleX(1f).scaleY(1f).translationX(0f).translationY(0f)
                .setInterpolator(interpolator).setDuration(DURATION)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        removeLayer();
                        done.apply();
                    }
                });
    }

    private void removeLayer() {
        if (this.layer != null && this.parent != null) {
            this.layer.animate().cancel();
            this.parent.removeView(this.layer);
        }
        this.layer = null;
    }

    public void release() {
        removeLayer();
        this.listener = null;
    }
}
