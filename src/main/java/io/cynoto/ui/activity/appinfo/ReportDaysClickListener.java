/*
 * Button in the reward dialog that reports a phase together with a day count to the server,
 * passing ReportDaysCallback to update the phase views and close the dialog.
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

class ReportDaysClickListener implements android.view.View.OnClickListener {

    final AppInfoActivity activity;
    final int step;
    final int days;
    final TextView titleView;
    final ProgressBar progressBar;
    final CustomDialog dialog;

    ReportDaysClickListener(AppInfoActivity activity, int step, int days,
            TextView titleView, ProgressBar progressBar, CustomDialog dialog) {
        this.activity = activity;
        this.step = step;
        this.days = days;
        this.titleView = titleView;
        this.progressBar = progressBar;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("id", activity.mCurrentTask.getId());
        // The step is sent one-based: a step of 0 goes out as 1, matching how RewardCheckCallback
        // sends index + 1.
        map.put("step", (step + 1));
        map.put("days", days);
        // Uses the same API type as the plain step report; only the extra days entry differs.
        ApiCaller.callAsyncWithUICallback(
                ApiType.TYPE_GET_REPORT_TASK_PRORESS, map,
                new ReportDaysCallback(this));
    }

}
