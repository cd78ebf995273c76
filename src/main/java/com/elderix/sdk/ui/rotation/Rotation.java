package com.elderix.sdk.ui.rotation;

import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * Which way a video is turned to fill the screen, and the parts a rotation works with.
 */
public enum Rotation {
    LEFT, RIGHT;

    /** Told when a rotation has finished (apply) or was undone (reset). */
    public interface ClickStateListener {
        void apply();

        void reset();
    }

    /** Builds the layer that shows the rotated video. */
    public interface LayerFactory {
        boolean hasSurface();

        RelativeLayout createLayer(ViewGroup parent, TextureView source, Offset offset);
    }

    /** Where the source view sits on the screen. */
    public static class Offset {
        public int top;
        public int left;

        public Offset(int top, int left) {
            this.top = top;
            this.left = left;
        }
    }
}
