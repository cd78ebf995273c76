/*
 * Sends the page back to the activity's title URL by starting a new WebviewActivity on
 * backToTitleUrl, with the GM flag carried over, and finishing the current one.
 */
package io.cynoto.hybrid;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import io.cynoto.bean.statistical.BaseListener;

class BackToTitleListener extends BaseListener {

    final WebviewActivity activity;

    BackToTitleListener(WebviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        // With no title URL set, the click does nothing.
        if (TextUtils.isEmpty(activity.backToTitleUrl)) {
            return;
        }

        String oldUrl = activity.mUrl;
        // When updatedUrl is set, it replaces the launch URL mUrl as the page being shown, so the
        // comparison below uses the newer address.
        if (!TextUtils.isEmpty(activity.updatedUrl)) {
            oldUrl = activity.updatedUrl;
        }

        // If the page already shows the title URL, nothing is relaunched.
        if (activity.backToTitleUrl.equals(oldUrl)) {
            return;
        }

        Intent webIntent = new Intent(activity, WebviewActivity.class);
        webIntent.putExtra("url", activity.backToTitleUrl);
        webIntent.putExtra("back_to_home_url", activity.backToTitleUrl);
        if (activity.isFromGm) {
            webIntent.putExtra("is_gm_news", true);
        }
        activity.startActivity(webIntent);
        activity.finish();
    }
}
