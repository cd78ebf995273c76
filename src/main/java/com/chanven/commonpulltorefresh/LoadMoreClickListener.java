/*
 * Asks the layout to load more on every click, without checking the enabled or loading state.
 */
package com.chanven.commonpulltorefresh;

import android.view.View;

class LoadMoreClickListener implements View.OnClickListener {
    final PtrFrameLayout layout;

    LoadMoreClickListener(PtrFrameLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        layout.loadMore();
    }
}
