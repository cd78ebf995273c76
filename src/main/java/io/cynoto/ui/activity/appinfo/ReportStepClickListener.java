/*
 * Dialog button that reports a completed phase to the server by task id and step alone, then lets
 * ReportStepCallback update the phase views and close the dialog.
 */
package io.cynoto.ui.activity.appinfo;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import io.cynoto.api.ApiCaller;
import io.cynoto.api.ApiType;
import io.cynoto.ui.view.CustomDialog;

import java.util.HashMap;
import java.util.Map;

class ReportStepClickListener implements android.view.View.OnClickListener {

    final AppInfoActivity activity;
    final int step;
    final TextView titleView;
    final ProgressBar progressBar;
    final CustomDialog dialog;

    ReportStepClickListener(AppInfoActivity activity, int step,
            TextView titleView, ProgressBar progressBar, CustomDialog dialog) {
        this.activity = activity;
        this.step = step;
        this.titleView = titleView;
        this.progressBar = progressBar;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("id", activity.mCurrentTask.getId());
        // The stored step is sent plus one, so step 2 is reported as 3; unlike
        // ReportDaysClickListener, the map carries no days entry.
        map.put("step", (step + 1));
        ApiCaller.callAsyncWithUICallback(
                ApiType.TYPE_GET_REPORT_TASK_PRORESS, map,
                new ReportStepCallback(this));
    }

}
