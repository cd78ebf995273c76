package com.elderix.sdk.ui.ad.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.elderix.sdk.ad.card.ProgressCallback;

/**
 * A one-line text that scrolls when it does not fit. It shows and hides with its card, together
 * with the views it is placed beside.
 */
public class MarqueeLabel extends TextView implements ProgressCallback {

    public View[] views = null;

    public MarqueeLabel(Context context) {
        super(context);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setMarqueeRepeatLimit(-1);
        setSelected(true);
    }

    @Override
    public void onProgress(int progress) {
    }

    @Override
    public void onShow() {
        setVisible(VISIBLE);
    }

    @Override
    public void onHide() {
        setVisible(GONE);
    }

    private void setVisible(int visibility) {
        setVisibility(visibility);
        if (views != null) {
            for (View v : views) {
                if (v != null) {
                    v.setVisibility(visibility);
                }
            }
        }
    }
}
