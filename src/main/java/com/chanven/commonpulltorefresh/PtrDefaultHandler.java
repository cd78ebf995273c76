/*
 * Decides whether a pull-to-refresh may begin. Refresh is allowed only when the content view
 * cannot scroll further up. checkCanDoRefresh passes the views to the static check, which returns
 * the inverse of canChildScrollUp. The header view and frame are accepted but not used in that
 * decision.
 */
package com.chanven.commonpulltorefresh;

import android.os.Build;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.widget.AbsListView;

/**
 *  ListView或GridView的默认实现 判断当前状态是否可以下拉
 *
 */
public abstract class PtrDefaultHandler implements PtrHandler {
    @Override
    public boolean checkCanDoRefresh(final PtrFrameLayout frame, View content, View header) {
        return checkContentCanBePulledDown(frame, content, header);
    }

    /**
     * Default implement for check can perform pull to refresh
     */
    public static boolean checkContentCanBePulledDown(PtrFrameLayout frame, View content,
                                                      View header) {
        return !canChildScrollUp(content);
    }


    /**
     * Before API 14, lists are judged by position: an empty list counts as not scrolled. With
     * first visible position 0, a first-child top of 5 and paddingTop 10, the list counts as
     * scrolled, so refresh is refused. Other views also count a scrollY above 0.
     */
    public static boolean canChildScrollUp(View mTarget) {
        if (Build.VERSION.SDK_INT < 14) {
            if (mTarget instanceof AbsListView) {
                final AbsListView absListView = (AbsListView) mTarget;
                //当childcount为0时肯定未发生滚动,为FALSE
                //返回0时表示当前是第一个子view,getChildAt（0）代表第一个位置的view（从0开始）
                return absListView.getChildCount() > 0
                        && (absListView.getFirstVisiblePosition() > 0 || absListView.getChildAt(0)
                        .getTop() < absListView.getPaddingTop());
            } else {
                //如果能上下直接滚动的话那整个视图肯定发生了滚动，滚动的距离scrollY＞0
                return ViewCompat.canScrollVertically(mTarget, -1) || mTarget.getScrollY() > 0;
            }
        } else {
            //如果能上下直接滚动的话那整个视图肯定发生了滚动
            return ViewCompat.canScrollVertically(mTarget, -1);
        }
    }
}
