/*
 * Hands the seid login result to SeidLoginRunnable through runOnUiThread, so the activity state
 * and UI it touches are handled on the UI thread.
 */
package io.cynoto.ui.activity.loginregister;

import io.cynoto.api.ApiResult;
import io.cynoto.api.ResultListener;

class SeidLoginCallback implements ResultListener<String> {
    final VerifyPhoneActivity activity;

    SeidLoginCallback(VerifyPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ApiResult<String> result) {
        activity.runOnUiThread(new SeidLoginRunnable(this, result));
    }
}
