/*
 * Click on one phase's reward button asks the server whether a reward can be claimed and hands the
 * answer to RewardCheckCallback. That callback reads the phase, its index and the two views stored
 * here.
 */
package io.cynoto.ui.activity.appinfo;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import io.cynoto.api.ApiCaller;
import io.cynoto.api.ApiType;
import io.cynoto.bean.PhaseDesc;
import io.cynoto.bean.statistical.BaseListener;

class PhaseRewardClickListener extends BaseListener {

    final AppInfoActivity activity;
    final PhaseDesc phase;
    final int index;
    final TextView titleView;
    final ProgressBar progressBar;

    PhaseRewardClickListener(AppInfoActivity activity, PhaseDesc phase,
            int index, TextView titleView, ProgressBar progressBar) {
        this.activity = activity;
        this.phase = phase;
        this.index = index;
        this.titleView = titleView;
        this.progressBar = progressBar;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // No parameters are sent; the phase-specific data stays in this listener for the callback
        // to use.
        ApiCaller.callAsyncWithUICallback(ApiType.TYPE_GET_IS_CAN_GET_REWARD,
                null, new RewardCheckCallback(this));
    }

}
