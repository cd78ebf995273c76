package com.elderix.anim.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Fluent view animation: animate(view), then the properties, duration and listener. It starts on
 * the view's next frame unless start() is called first.
 */
public class SynchController {

    protected final View view;
    private final List<Animator> parts = new ArrayList<Animator>();
    private final AnimatorSet set = new AnimatorSet();
    private boolean started = false;

    protected SynchController(View view) {
        this.view = view;
        view.post(new Runnable() {
            @Override
            public void run() {
                start();
            }
        });
    }

    public static SynchController animate(View view) {
        return new SynchController(view);
    }

    public SynchController alpha(float value) {
        parts.add(ObjectAnimator.ofFloat(view, "alpha", value));
        return this;
    }

    public SynchController rotationYBy(float value) {
        parts.add(ObjectAnimator.ofFloat(view, "rotationY", view.getRotationY() + value));
        return this;
    }

    public SynchController translationYBy(float value) {
        parts.add(ObjectAnimator.ofFloat(view, "translationY", view.getTranslationY() + value));
        return this;
    }

    public SynchController setDuration(long duration) {
        set.setDuration(duration);
        return this;
    }

    public SynchController setListener(Animator.AnimatorListener listener) {
        set.addListener(listener);
        return this;
    }

    public void start() {
        if (!started) {
            started = true;
            set.playTogether(parts);
            set.start();
        }
    }

    public void pause() {
        set.pause();
    }

    public void cancel() {
        started = true;
        set.cancel();
    }

    public void stop() {
        cancel();
    }
}
