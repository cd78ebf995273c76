/*
 * Handler that turns two message codes into work on the owning activity: code 1 redraws the phase
 * descriptions, and code 2 fires an event asking the service to upload timing info for one task
 * step.
 */
package io.cynoto.ui.activity.appinfo;

import android.os.Handler;
import android.os.Message;

import io.cynoto.app.AppState;
import io.cynoto.message.ServiceCommand;

import java.util.HashMap;
import java.util.Map;

class AppInfoHandler extends Handler {

    final AppInfoActivity activity;

    AppInfoHandler(AppInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                activity.showPhaseDescs();
                break;
            case 2:
                Map<String, Object> map =
                        new HashMap<String, Object>();
                // arg1 carries the step index, and with the task id and package name it forms the
                // event payload, so mCurrentTask must already be loaded.
                map.put("index", msg.arg1);
                map.put("taskId", activity.mTaskId);
                map.put("packName", activity.mCurrentTask
                        .getApkPackage());
                AppState.fireEvent(ServiceCommand.UPLOAD_APPTASK_TIMINGINFO, map);
                break;
            default:
                break;
        }
    }

}
