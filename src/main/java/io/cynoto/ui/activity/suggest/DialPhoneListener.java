/*
 * Opens the phone dialer with the contact number when the contact line on the feedback screen is
 * tapped.
 */
package io.cynoto.ui.activity.suggest;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import io.cynoto.R;
import io.cynoto.util.AppUtil;

class DialPhoneListener implements View.OnClickListener {
    final SuggestActivity suggestActivity;

    DialPhoneListener(SuggestActivity suggestActivity) {
        this.suggestActivity = suggestActivity;
    }

    @Override
    public void onClick(View view) {
        // The HD build reads a different number resource. Either string is parsed into the URI for
        // ACTION_DIAL, which fills in the dialer without placing the call.
        Uri uri = null;
        if (AppUtil.isHdVersion()) {
            uri = Uri.parse(suggestActivity.getResText(R.string.contact_phone_number_hd));
        } else {
            uri = Uri.parse(suggestActivity.getResText(R.string.contact_phone_number));
        }
        Intent intent = new Intent(Intent.ACTION_DIAL, uri);
        suggestActivity.startActivity(intent);
    }
}
