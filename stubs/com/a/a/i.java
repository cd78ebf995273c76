// Stand-in for the obfuscated animation library's property animator, run by android.animation.ObjectAnimator.
package com.a.a;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.animation.Interpolator;

public class i extends a_2 {
    private final ObjectAnimator animator;

    private i(ObjectAnimator animator) {
        this.animator = animator;
    }

    /** Animates the float property of target through values. */
    public static i a(Object target, String propertyName, float[] values) {
        return new i(ObjectAnimator.ofFloat(target, propertyName, values));
    }

    /** Duration in ms. */
    public i a(long duration) {
        animator.setDuration(duration);
        return this;
    }

    public void a(Interpolator interpolator) {
        animator.setInterpolator(interpolator);
    }

    /** Start. */
    public void a() {
        animator.start();
    }

    public void a(final b listener) {
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                listener.a(i.this);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                listener.b(i.this);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                listener.c(i.this);
            }
        });
    }
}
