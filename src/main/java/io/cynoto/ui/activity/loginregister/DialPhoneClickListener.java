package io.cynoto.ui.activity.loginregister;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import io.cynoto.R;
import io.cynoto.util.AppUtil;

/**
 * Dials the service number shown on the forgot-password screen.
 */
class DialPhoneClickListener implements View.OnClickListener {
    final FindPwdActivity activity;

    DialPhoneClickListener(FindPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Uri uri = Uri.parse(activity.getResText(AppUtil.isNo4k() ? R.string.uri_dial_no4k : R.string.uri_dial));
        activity.startActivity(new Intent(Intent.ACTION_DIAL, uri));
    }
}
