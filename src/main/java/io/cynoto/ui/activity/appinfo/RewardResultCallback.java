/*
 * Result of a phase reported without a dialog: success marks the phase button completed at
 * progress 100, and failure shows a claim-failed toast.
 */
package io.cynoto.ui.activity.appinfo;

import android.widget.Toast;

import io.cynoto.R;
import io.cynoto.api.ApiResult;
import io.cynoto.api.ResultListener;

class RewardResultCallback implements ResultListener<String> {

    final RewardCheckCallback parent;

    RewardResultCallback(RewardCheckCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(ApiResult<String> result) {
        if (result.isSuccess()) {
            // The views are reached through RewardCheckCallback's parent, the click listener that
            // captured them; no dialog is involved, so nothing is dismissed.
            parent.parent.activity.setPhaseButtonAttribute(
                    parent.parent.titleView, parent.parent.progressBar,
                    R.string.phase_completed, false, 100,
                    R.drawable.phase_completed_bg);
        } else {
            Toast.makeText(parent.parent.activity, "领取失败！",
                Toast.LENGTH_SHORT).show();
        }
    }

}
