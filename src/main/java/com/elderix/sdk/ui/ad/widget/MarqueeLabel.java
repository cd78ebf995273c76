package com.elderix.sdk.ui.ad.widget;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

/**
 * A one-line text that scrolls when it does not fit.
 */
public class MarqueeLabel extends TextView {

    public MarqueeLabel(Context context) {
        super(context);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setMarqueeRepeatLimit(-1);
        setSelected(true);
    }
}
