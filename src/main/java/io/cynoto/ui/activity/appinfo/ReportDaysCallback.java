/*
 * Handles the result of a days-based phase report: on success it marks the phase button completed
 * at progress 100 with the completed background, and on failure it shows a claim-failed toast. The
 * views come from the click listener that sent the report.
 */
package io.cynoto.ui.activity.appinfo;

import android.widget.Toast;

import io.cynoto.R;
import io.cynoto.api.ApiResult;
import io.cynoto.api.ResultListener;

class ReportDaysCallback implements ResultListener<String> {

    final ReportDaysClickListener parent;

    ReportDaysCallback(ReportDaysClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(ApiResult<String> result) {
        if (result.isSuccess()) {
            parent.activity.setPhaseButtonAttribute(
                    parent.titleView, parent.progressBar,
                    R.string.phase_completed, false, 100,
                    R.drawable.phase_completed_bg);
        } else {
            Toast.makeText(parent.activity, "领取失败！",
                Toast.LENGTH_SHORT).show();
        }
        // The dialog is closed on both outcomes.
        parent.dialog.dismiss();
    }

}
