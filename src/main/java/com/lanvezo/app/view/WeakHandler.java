package com.lanvezo.app.view;

import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;

/**
 * A main-looper Handler that holds its owner weakly, so queued messages do not keep it alive.
 */
public class WeakHandler<T> extends Handler {
    private final WeakReference<T> owner;

    public WeakHandler(T owner) {
        super(Looper.getMainLooper());
        this.owner = new WeakReference<T>(owner);
    }

    public T getOwner() {
        return owner.get();
    }
}
