/*
 * Handles the result of a version check for a CommonActivity. It stores the fetched AppVersion in
 * AppState, then compares the installed version code against the server's minimum and latest codes
 * to choose a forced update, an optional update or an up-to-date dialog. The showTip flag marks a
 * check the user can see: only then is the wait dialog closed, the up-to-date dialog shown, or a
 * network toast raised on failure. The flag is also passed on to AppUpdater.
 */
package io.cynoto.ui.activity.base;

import android.widget.Toast;

import io.cynoto.AppUpdater;
import io.cynoto.R;
import io.cynoto.api.ApiResult;
import io.cynoto.api.ResultListener;
import io.cynoto.app.AppState;
import io.cynoto.bean.AppVersion;
import io.cynoto.ui.view.CustomDialog;
import io.cynoto.ui.view.CustomDialogBuilder;
import io.cynoto.util.LogUtils2;

class AppVersionCallback implements ResultListener<AppVersion> {
    final CommonActivity activity;
    final boolean showTip;
    
    AppVersionCallback(
            CommonActivity activity, boolean showTip) {
        this.activity = activity;
        this.showTip = showTip;
    }

    @Override
    public void onResult(ApiResult<AppVersion> result) {
        LogUtils2.logErrorFoot("version_check");
        if(showTip){
            activity.waitDialogClose();
        }
        if (result.isSuccess()) {
            final AppVersion appVersion = result.getFirst();
            // The version is stored before the null check below, so a null first item is stored as
            // well.
            AppState.setAppVersion(appVersion);
            int curVersionCode = activity.getVersionCode();
            if (appVersion != null) {
                // The minimum-code test runs first, so a forced update wins over an optional one.
                // For example, with installed 10, important 12 and code 15 the update is forced,
                // while installed 13 gives an optional update.
                if (curVersionCode < appVersion.getImportant()) {// 如果当前版本号<线上可更新的最低版本，强制更新
                    AppUpdater.INSTANCE.startForcedUpdate(activity, appVersion, showTip);
                } else if (curVersionCode < appVersion.getCode()) {// 如果当前版本号<线上最新版本，非强制更新
                    AppUpdater.INSTANCE.startUpdate(activity,appVersion, showTip);
                } else {// 已经最新版本
                    if (showTip) {
                        CustomDialogBuilder builder = new CustomDialogBuilder(activity);
                        builder.setTitle(R.string.app_version_title);
                        builder.setMessage(activity.getResText(R.string.app_version_msg));
                        builder.setPositiveButton(R.string.app_version_btn_text, new DismissDialogListener(AppVersionCallback.this));
                        try {
                            CustomDialog cd =  builder.create();
                            cd.setCanceledOnTouchOutside(false);
                            cd.show();
                        } catch (Exception e) {
                            activity.logException(e);
                        }
                    }
                }
            }
        } else {
            if(showTip){
                Toast.makeText(activity, activity.getResText(R.string.network_is_unlink),Toast.LENGTH_SHORT).show();
            }
        }
    }


}
