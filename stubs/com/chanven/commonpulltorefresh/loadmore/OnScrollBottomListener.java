// Stand-in for the pull-to-refresh library: told when the list is scrolled to its last item.
package com.chanven.commonpulltorefresh.loadmore;

public interface OnScrollBottomListener {
    void onScorllBootom();
}
