// Stand-in for the pull-to-refresh library: told when the list's end asks for more.
package com.chanven.commonpulltorefresh.loadmore;

import com.chanven.commonpulltorefresh.PtrFrameLayout;

public interface OnLoadMoreListener {
    void onLoadMoreBegin(PtrFrameLayout frame);
}
