package com.elderix.sdk.ui.ad.widget;

import com.elderix.sdk.ad.card.CardListener;
import com.elderix.sdk.ad.card.ProgressCallback;

/**
 * Dismisses the card once its progress reaches the dismiss time (ms); fires once.
 */
public class DismissTicker implements ProgressCallback {

    private final long dismissTime;
    private final CardListener callback;
    private boolean fired = false;

    private DismissTicker(long dismissTime, CardListener callback) {
        this.dismissTime = dismissTime;
        this.callback = callback;
    }

    public static DismissTicker create(long dismissTime, CardListener callback) {
        return new DismissTicker(dismissTime, callback);
    }

    @Override
    public void onProgress(int progress) {
        if (!fired && progress >= dismissTime && callback != null) {
            fired = true;
            callback.onDismiss();
        }
    }
}
