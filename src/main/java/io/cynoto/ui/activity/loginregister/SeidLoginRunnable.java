/*
 * Completes a seid-based login on the UI thread. On success it parses the result string as JSON
 * and stores its seid as the session id. It then marks the user logged in, runs the network guide
 * group, starts CynoToService and the app services, and opens HomeActivity. A failed result does
 * nothing and leaves the verify screen open.
 */
package io.cynoto.ui.activity.loginregister;

import android.content.Intent;

import io.cynoto.api.ApiResult;
import io.cynoto.app.AppState;
import io.cynoto.constant.GuideTrigger;
import io.cynoto.constant.PrefKey;
import io.cynoto.init.InitRegistry;
import io.cynoto.service.CynoToService;
import io.cynoto.ui.activity.HomeActivity;
import io.cynoto.util.LogUtils2;
import io.cynoto.util.PrefsStore;

import org.json.JSONException;
import org.json.JSONObject;

class SeidLoginRunnable implements Runnable {
    final SeidLoginCallback callback;
    /**
     * Raw ApiResult; its first value is cast to String in run.
     */
    final ApiResult result;

    SeidLoginRunnable(SeidLoginCallback callback, ApiResult result) {
        this.callback = callback;
        this.result = result;
    }

    @Override
    public void run() {
        if (result.isSuccess()) {
            LogUtils2.logError("result = " + result);
            try {
                // Parsing happens first, so a body without a "seid" key throws before any login
                // flag or service is touched, and only the error is logged.
                AppState.setSessionId(new JSONObject((String) result.getFirst()).getString("seid"));
                PrefsStore.putBooleanPref(PrefKey.IS_LOGIN.getKey(), true);
                PrefsStore.putStringPref(PrefKey.USER_PHONE.getKey(), callback.activity.userName);
                InitRegistry.getGroup(GuideTrigger.CONNECTED_NETWORK).execute();
                Intent intent = new Intent();
                intent.setClass(callback.activity, CynoToService.class);
                callback.activity.startService(intent);
                AppState.resetInitialized();
                AppState.initialize(callback.activity.getApplicationContext());
                AppState.startService(callback.activity.getApplicationContext(), true);
                callback.activity.openActivity(HomeActivity.class);
            } catch (JSONException e) {
                LogUtils2.logError("VerifyPhoneActivity setReBindPhone e = " + e.toString());
            }
            // This call sits after the try block, so the screen closes on any success, even when
            // JSON parsing failed.
            callback.activity.finish();

        }
    }
}
