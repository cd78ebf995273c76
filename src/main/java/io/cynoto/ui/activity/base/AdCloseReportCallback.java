/*
 * Receives the result of an ad-close report request. It logs only when the report succeeded; a
 * failed report is passed over silently.
 */
package io.cynoto.ui.activity.base;

import io.cynoto.api.ApiResult;
import io.cynoto.api.ApiCallback;
import io.cynoto.util.LogUtils2;

class AdCloseReportCallback implements ApiCallback<Void> {
    final BaseActivity activity;
    AdCloseReportCallback(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ApiResult<Void> result) {
        if (result.isSuccess()) {
            LogUtils2.logError("ad close report success");
        }
    }
}
