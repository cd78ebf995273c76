package com.elderix.sdk.ad.card;

import android.content.Context;
import android.view.View;

/**
 * A transparent view laid over a card that tells its listener when the card's window becomes
 * visible or hidden.
 */
public class SlideshowIndicator extends View {

    private VisibilityListener listener = null;

    public SlideshowIndicator(Context context) {
        super(context);
    }

    public void setVideoListener(VisibilityListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (listener != null) {
            listener.onVisibilityChanged(visibility);
        }
    }
}
