package io.cynoto.ui.fragment;

import android.content.Intent;
import android.view.View;

import io.cynoto.R;
import io.cynoto.bean.statistical.BaseListener;

/**
 * Click listener of the Wi-Fi tab: a ripple button gets the action its ripple ends with (exchange time, task list,
 * buy time), the network title opens the system Wi-Fi picker, the refresh button reloads the modules.
 */
class RippleActionHolder extends BaseListener {

    final CynoToFragment fragment;

    RippleActionHolder(CynoToFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.ripple_view_first) {
            fragment.rippleViewFirst.setListener(new ExChargeClickListener(this));
        } else if (id == R.id.ripple_view_second) {
            fragment.rippleViewSecond.setListener(new TaskListClickListener(this));
        } else if (id == R.id.ripple_view_third) {
            fragment.rippleViewThird.setListener(new BuyTimeClickListener(this));
        } else if (id == R.id.more_text) {
            fragment.startActivity(new Intent("android.net.wifi.PICK_WIFI_NETWORK"));
        } else if (id == R.id.refresh_module) {
            fragment.showLoading();
        }
    }
}
