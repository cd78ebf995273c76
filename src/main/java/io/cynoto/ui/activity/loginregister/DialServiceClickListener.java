/*
 * Opens the phone dialer prefilled with a service number. The limit-version number is read from
 * resources when AppUtil reports a limit version, and the normal number otherwise.
 */
package io.cynoto.ui.activity.loginregister;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import io.cynoto.R;
import io.cynoto.util.AppUtil;

class DialServiceClickListener implements View.OnClickListener {
    final VerifyPhoneActivity activity;

    DialServiceClickListener(VerifyPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Uri uri;
        if (AppUtil.isLimitVersion())
            uri = Uri.parse(activity.getResText(R.string.tp_service_tel_limit));
        else
            uri = Uri.parse(activity.getResText(R.string.tp_service_tel));
        // ACTION_DIAL only fills in the dialer; the user still places the call.
        Intent intent = new Intent(Intent.ACTION_DIAL, uri);
        activity.startActivity(intent);
    }
}
