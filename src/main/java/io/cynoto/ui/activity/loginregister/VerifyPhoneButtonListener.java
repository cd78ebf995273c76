/*
 * Click handler for the verify screen's two buttons. It extends BaseListener and calls its onClick
 * first. Both buttons stamp loginTime and share one clickTime throttle. bt_verify sends a code for
 * userName, while bt_verify_next also requires a network connection before calling clickNext.
 */
package io.cynoto.ui.activity.loginregister;

import android.view.View;

import io.cynoto.R;
import io.cynoto.bean.statistical.BaseListener;
import io.cynoto.util.NetworkUtils;

class VerifyPhoneButtonListener extends BaseListener {
    final VerifyPhoneActivity activity;

    VerifyPhoneButtonListener(VerifyPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The base handling runs before the id switch, so it happens even for throttled or unknown
        // clicks.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.bt_verify:
                activity.loginTime = System.currentTimeMillis();
                // ignore repeated clicks within 5 seconds
                if (System.currentTimeMillis() - activity.clickTime > 5000) {
                    activity.clickTime = System.currentTimeMillis();
                } else {
                    return;
                }
                activity.sendVCode(activity.userName);

                break;
            case R.id.bt_verify_next:
                activity.loginTime = System.currentTimeMillis();
                // clickTime is shared with bt_verify, so tapping next within 5 seconds of
                // requesting a code is ignored too. For example, a request at t=0 blocks next
                // until after t=5000 ms.
                if (System.currentTimeMillis() - activity.clickTime > 5000) {
                    activity.clickTime = System.currentTimeMillis();
                } else {
                    return;
                }
                // The network check follows the throttle stamp, so an offline tap still blocks
                // further taps for 5 seconds.
                if (!NetworkUtils.isNetworkConnected()) {
                    activity.showToast(R.string.no_network_notify);
                    return;
                }
                activity.clickNext();
                break;
            default:
                break;

        }
    }
}
