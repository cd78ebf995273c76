package com.elderix.sdk.ui.ad.widget;

import android.view.View;

/**
 * What a touch on a video came to: a tap, a swipe down (open) or up (close), a sideways swipe
 * (dismiss), or nothing (cancel).
 */
public interface GestureListener {
    void onOpen(View view);

    void onClose(View view);

    void onCancel(View view);

    void onDismiss(View view);

    void onClick(View view);
}
