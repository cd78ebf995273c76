/*
 * Acts on the claim-eligibility answer for one phase. On failure it shows the failure dialog;
 * otherwise it either opens the reward dialog or reports the step directly.
 */
package io.cynoto.ui.activity.appinfo;

import java.util.HashMap;
import java.util.Map;

import io.cynoto.api.ApiCaller;
import io.cynoto.api.ApiResult;
import io.cynoto.api.ApiType;
import io.cynoto.api.ResultListener;
import io.cynoto.app.AppState;

class RewardCheckCallback implements ResultListener<String> {

    final PhaseRewardClickListener parent;

    RewardCheckCallback(PhaseRewardClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(ApiResult<String> result) {
        if (result.isSuccess()) {
            // A non-negative vScore takes the normal path, while a negative one still opens the
            // reward dialog but with 0 days.
            if (AppState.getUserProfile().getvScore() >= 0) {
                // Phases with a day count get the dialog, and phases with 0 days are reported at
                // once; for example, index 1 goes out as step 2, and RewardResultCallback then
                // updates the views.
                if (parent.phase.getDays() > 0) {
                    parent.activity.createGetRewardDialog(
                            parent.phase.getDays(), parent.phase.getScore(),
                            parent.index, parent.titleView,
                            parent.progressBar);
                } else {
                    Map<String, Object> map = new HashMap<String, Object>();
                    map.put("id", parent.activity.mCurrentTask.getId());
                    map.put("step", (parent.index + 1));
                    ApiCaller.callAsyncWithUICallback(
                            ApiType.TYPE_GET_REPORT_TASK_PRORESS, map,
                            new RewardResultCallback(this));
                }
            } else {
                parent.activity.createGetRewardDialog(0,
                        parent.phase.getScore(),
                        parent.index, parent.titleView,
                        parent.progressBar);
            }
        } else {
            parent.activity.showGetRewardFailureDialog();
        }

    }

}
