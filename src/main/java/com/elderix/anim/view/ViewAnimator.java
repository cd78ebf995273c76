package com.elderix.anim.view;

import android.view.View;

/**
 * Sets a view's animated properties at once.
 */
public class ViewAnimator {

    public static void setAlpha(View view, float alpha) {
        view.setAlpha(alpha);
    }

    public static void setRotationY(View view, float degrees) {
        view.setRotationY(degrees);
    }

    public static void setTranslationY(View view, float offset) {
        view.setTranslationY(offset);
    }
}
