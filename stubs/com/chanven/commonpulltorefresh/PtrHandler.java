// Stand-in for the pull-to-refresh library: what a frame asks before and tells at a refresh.
package com.chanven.commonpulltorefresh;

import android.view.View;

public interface PtrHandler {
    boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header);

    void onRefreshBegin(PtrFrameLayout frame);
}
