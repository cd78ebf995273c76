/*
 * Starts loading more when the list scrolls to its bottom, but only when the layout has auto-load
 * and load-more enabled and is not already loading.
 */
package com.chanven.commonpulltorefresh;

import com.chanven.commonpulltorefresh.loadmore.OnScrollBottomListener;

class AutoLoadMoreListener implements OnScrollBottomListener {
    final PtrFrameLayout layout;

    AutoLoadMoreListener(PtrFrameLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onScorllBootom() {
        if (layout.isAutoLoadMore && layout.isLoadMoreEnable && !layout.isLoading()) {
            layout.loadMore();
        }
    }
}
