/*
 * Opens the FAQ page in WebviewActivity when the menu ripple completes, passing its address as the
 * url extra and taking the activity from the FaqItemListener that created it.
 */
package io.cynoto.ui.activity.setting;

import android.content.Intent;

import io.cynoto.api.PageUrl;
import io.cynoto.hybrid.WebviewActivity;
import io.cynoto.ui.view.RippleListener;
import io.cynoto.ui.view.RippleView;

class FaqItemRippleListener implements RippleListener {
    final FaqItemListener faqItemListener;

    FaqItemRippleListener(FaqItemListener faqItemListener) {
        this.faqItemListener = faqItemListener;
    }

    @Override
    public void onRipple(RippleView rippleView) {
        // Unregisters itself first, so later ripples on the shared view do not reopen the page.
        faqItemListener.dialogHolder.getRippleView().setOnRippleListener(null);
        Intent intent = new Intent(faqItemListener.settingActivity, WebviewActivity.class);
        intent.putExtra("url", PageUrl.FAQ.getUrl());
        faqItemListener.settingActivity.startActivity(intent);
    }
}
