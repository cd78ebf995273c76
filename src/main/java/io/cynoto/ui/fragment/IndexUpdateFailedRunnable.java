/*
 * Ends a failed index refresh by stopping the pull-to-refresh spinner and showing a
 * network-failure toast.
 */
package io.cynoto.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import io.cynoto.R;

class IndexUpdateFailedRunnable implements Runnable {

    final IndexFragment fragment;

    IndexUpdateFailedRunnable(final IndexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.refreshLayout.setRefreshing(false);
        fragment.activity.showToast("网络未连接，更新失败！");

        // The placeholder layout is added only when the container is empty, so content from an
        // earlier successful load stays on screen; the placeholder fills the container in both
        // directions.
        if (fragment.contentContainer.getChildCount() == 0) {
            View view = View.inflate(fragment.activity, R.layout.include_has_net_no_system, null);
            LinearLayout.LayoutParams parames = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            fragment.contentContainer.addView(view, parames);
        }
    }
}
