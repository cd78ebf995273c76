/*
 * Callback for a screen-info report. On success it logs, then stores the uuid, a reported flag and
 * the app and SDK version strings in preferences; a failure stores nothing.
 */
package io.cynoto.ui.activity.base;

import io.cynoto.api.ApiCallback;
import io.cynoto.api.ApiResult;
import io.cynoto.util.LogUtils2;
import io.cynoto.util.PrefsStore;

class ScreenInfoReportCallback implements ApiCallback<Void> {
    final BaseActivity activity;
    final String uuid, appVersion, sdkVersion;

    ScreenInfoReportCallback(BaseActivity activity, String uuid, String appVersion, String sdkVersion) {
        this.activity = activity;
        this.uuid = uuid;
        this.appVersion = appVersion;
        this.sdkVersion = sdkVersion;
    }

    @Override
    public void onResult(ApiResult<Void> result) {
        if (result.isSuccess()) {
            LogUtils2.logError("reportScreenInfo success");
            // The keys are plain string literals rather than PrefKey entries, so any reader must
            // use the same literals.
            PrefsStore.putStringPref("uuid", uuid);
            PrefsStore.putBooleanPref("isScreenInfoReported", true);
            PrefsStore.putStringPref("appVersion", appVersion);
            PrefsStore.putStringPref("sdkVersion", sdkVersion);
        }
    }
}
