package com.elderix.a.c;

import android.animation.Animator;
import android.view.View;

import com.elderix.anim.view.SynchController;

/**
 * SynchController under its short names: i = alpha, b = rotationYBy, f = translationYBy,
 * a(long) = duration, a(listener) = listener.
 */
public class b extends SynchController {

    private b(View view) {
        super(view);
    }

    public static b a(View view) {
        return new b(view);
    }

    public b i(float alpha) {
        alpha(alpha);
        return this;
    }

    public b b(float degrees) {
        rotationYBy(degrees);
        return this;
    }

    public b f(float offset) {
        translationYBy(offset);
        return this;
    }

    public b a(long duration) {
        setDuration(duration);
        return this;
    }

    public b a(Animator.AnimatorListener listener) {
        setListener(listener);
        return this;
    }
}
