/*
 * Click listener that lets the base listener handle the click first, then hands every click to the
 * activity's clickAction.
 */
package io.cynoto.ui.activity.appinfo;

import android.view.View;

import io.cynoto.bean.statistical.BaseListener;

class AppInfoClickListener extends BaseListener {

    final AppInfoActivity activity;

    AppInfoClickListener(AppInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        activity.clickAction();
    }

}
