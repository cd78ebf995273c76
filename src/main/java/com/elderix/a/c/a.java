package com.elderix.a.c;

import android.view.View;

import com.elderix.anim.view.ViewAnimator;

/**
 * ViewAnimator under its short names: a = alpha, b = rotationY, f = translationY.
 */
public class a extends ViewAnimator {

    public static void a(View view, float alpha) {
        setAlpha(view, alpha);
    }

    public static void b(View view, float degrees) {
        setRotationY(view, degrees);
    }

    public static void f(View view, float offset) {
        setTranslationY(view, offset);
    }
}
