package com.torrobex.sdk;

import android.graphics.Rect;

/**
 * An ad the app holds; expirationTime is the time given to loadAd.
 */
public abstract class Ad {

    protected long expirationTime = 0L;

    public abstract int getAdId();

    public abstract String getEngageUrl();

    public abstract Rect getSize();

    public abstract void setSize(Rect rect);

    public abstract boolean hasVideoContent();
}
