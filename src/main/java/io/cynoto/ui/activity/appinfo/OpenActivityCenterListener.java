/*
 * Dialog button that opens the configured activity-center page in WebviewActivity, passing it
 * under the key "url", and then closes the dialog.
 */
package io.cynoto.ui.activity.appinfo;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;

import io.cynoto.app.AppState;
import io.cynoto.hybrid.WebviewActivity;

class OpenActivityCenterListener implements DialogInterface.OnClickListener {

    final AppInfoActivity activity;

    OpenActivityCenterListener(AppInfoActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The page opens only when an app config exists and its activity-center URL is non-empty;
        // in every case the dialog is dismissed below.
        if (AppState.getAppConfig() != null
                && !TextUtils.isEmpty(AppState.getAppConfig()
                        .getActivityCenter())) {
            Intent intent = new Intent(activity, WebviewActivity.class);
            intent.putExtra("url", AppState.getAppConfig()
                    .getActivityCenter());
            activity.startActivity(intent);
        }
        dialog.dismiss();
    }
}
