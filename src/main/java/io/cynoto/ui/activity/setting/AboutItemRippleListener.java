/*
 * Opens the About page in WebviewActivity when the menu ripple completes, passing its address as
 * the url extra and reading the activity and menu holder from the AboutItemListener that created
 * it.
 */
package io.cynoto.ui.activity.setting;

import android.content.Intent;

import io.cynoto.api.PageUrl;
import io.cynoto.hybrid.WebviewActivity;
import io.cynoto.ui.view.RippleListener;
import io.cynoto.ui.view.RippleView;

class AboutItemRippleListener implements RippleListener {
    final AboutItemListener aboutItemListener;

    AboutItemRippleListener(AboutItemListener aboutItemListener) {
        this.aboutItemListener = aboutItemListener;
    }

    @Override
    public void onRipple(RippleView rippleView) {
        // Unregisters itself first, so a later ripple on the shared view does not open the page
        // again.
        aboutItemListener.dialogHolder.getRippleView().setOnRippleListener(null);
        Intent intent = new Intent(aboutItemListener.settingActivity, WebviewActivity.class);
        intent.putExtra("url", PageUrl.ABOUT.getUrl());
        aboutItemListener.settingActivity.startActivity(intent);
    }
}
